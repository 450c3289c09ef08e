/*
 * Cordova plugin that answers a "location" call with the JSON text held in the shared static json
 * field, parsing that text again on every call.
 */
package com.beltavia.bpzszh.phonegap;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接受百度地图传过来的地理位置
 */
public class BDMapPlugin extends CordovaPlugin {
    public static String json;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        //接收百度地图
        if ("location".equals(action)) {
            // Before any location has been stored, the caller still gets a success, with an empty
            // object, so the web side never sees an error here.
            if(json==null)
            {
                callbackContext.success(new JSONObject());
            }else {
                // Malformed stored text makes the parse throw JSONException, which execute passes
                // on to Cordova instead of calling error.
                JSONObject jsonObj = new JSONObject(json);
                callbackContext.success(jsonObj);
            }
        }
        // Returns true for every action, so unknown actions are accepted but get no callback.
        return true;
    }
}
