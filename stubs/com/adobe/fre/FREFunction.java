// Stand-in for the AIR runtime's FREFunction: a function the AIR side calls by name.
package com.adobe.fre;

public interface FREFunction {

	FREObject call(FREContext pContext, FREObject[] args);
}
