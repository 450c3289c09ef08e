/*
 * Cordova plugin that, for any action name, takes the first argument as a token and passes it to
 * MyApplication.bindUID.
 */
package com.alsarix.mobile.plugin.pushnotification;

import com.beltavia.bpzszh.util.MyApplication;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 本类实现推送消息的绑定功能
 * @ClassName: PushNotification
 * 
 * @Description: 本类实现推送消息的绑定功能，调用
*               com.beltavia.bpzszh.util.MyApplication bindUID（）方法实现绑定功能
 */
public class PushNotification extends CordovaPlugin {
	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		super.initialize(cordova, webView);
		// getString throws JSONException when args is empty, so execute leaves before bindUID is
		// called.
		String token = args.getString(0);
		if (token != null)
			MyApplication.bindUID(token);
		// NO_RESULT with keepCallback set leaves the JavaScript callback pending instead of firing
		// or releasing it.
		PluginResult r = new PluginResult(PluginResult.Status.NO_RESULT);
		r.setKeepCallback(true);
		callbackContext.sendPluginResult(r);
		return true;
	}
}
