/*
 * Gives tests access to the Cordova web view that MainActivity builds and to the plugins it holds
 * by name. Answer is a callback that keeps the last result a plugin sends instead of passing it to
 * a page, so a test can read what an action answered.
 */
package com.beltavia.bpzszh;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;

import java.lang.reflect.Field;

/** The plugins that Cordova made from config.xml, and a callback that keeps what they answer. */
final class Plugins {
    static CordovaWebView appView(MainActivity activity) throws Exception {
        // appView is protected in CordovaActivity's package, which this test class is not in, so
        // it is read by reflection.
        Field appView = CordovaActivity.class.getDeclaredField("appView");
        appView.setAccessible(true);
        return (CordovaWebView) appView.get(activity);
    }

    static CordovaPlugin get(MainActivity activity, String name) throws Exception {
        return appView(activity).getPluginManager().getPlugin(name);
    }

    /**
     * Built with a null web view; overriding sendPluginResult keeps any result from being sent to
     * it. Each new result replaces the previous one.
     */
    static class Answer extends CallbackContext {
        PluginResult result;

        Answer() {
            super("test", null);
        }

        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            result = pluginResult;
        }

        boolean ok() {
            // getStatus returns an int, so it is compared with the ordinal of OK.
            return result.getStatus() == PluginResult.Status.OK.ordinal();
        }
    }
}
