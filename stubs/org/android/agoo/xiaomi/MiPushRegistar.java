package org.android.agoo.xiaomi;

import android.content.Context;
import android.os.Build;
import android.util.Log;

/** Stand-in for the push SDK's Xiaomi channel: it registers only on Xiaomi phones. */
public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
        // Only logs and ignores appKey; the real one registers with Xiaomi push.
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            Log.i("MiPushRegistar", "Xiaomi push channel registered for " + appId);
        }
    }
}
