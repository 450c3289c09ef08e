package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the statistics and push SDK's set-up (its servers can't be had here): it keeps the
 * app's key, which the push stand-in needs before it registers.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean logEnabled;
    private static String appkey;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        // Keeps only the key; the real SDK also uses the channel and push secret.
        UMConfigure.appkey = appkey;
    }

    public static boolean isDebugLog() {
        return logEnabled;
    }

    public static String getAppkey() {
        return appkey;
    }
}
