package com.pelvaro;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class ANEExtensionContext extends FREContext {

	public ANEExtensionContext() {
	}

	@Override
	public void dispose() {
		// Events that arrive later are saved until baiduPush is called on a live context.
		if (ANEBaiDuPush._context == this) {
			ANEBaiDuPush._context = null;
		}
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		SDLog.Log("FREContext.map");
		// A new map on each call; the keys are the function names the AIR side calls.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("getDeviceID", new ANEDeviceInfo());// 读取设备信息
		functionMap.put("baiduPush", new ANEBaiDuPush());// 启动百度推送服务
		functionMap.put("readNotify", new ANEGetNotify());// 读取保存的通知内容
		return functionMap;
	}
}
