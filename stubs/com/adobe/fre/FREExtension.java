// Stand-in for the AIR runtime's FREExtension: the host part creates the extension and asks it for
// a context.
package com.adobe.fre;

public interface FREExtension {

	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
