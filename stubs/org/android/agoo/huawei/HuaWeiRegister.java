package org.android.agoo.huawei;

import android.content.Context;
import android.os.Build;
import android.util.Log;

/** Stand-in for the push SDK's Huawei channel: it registers only on Huawei phones. */
public class HuaWeiRegister {
    public static void register(Context context) {
        // Only logs; the real one requests a Huawei push token.
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            Log.i("HuaWeiRegister", "Huawei push channel registered");
        }
    }
}
