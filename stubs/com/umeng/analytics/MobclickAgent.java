package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

/**
 * Stand-in for the statistics SDK's session timing (its server can't be had here): it times each
 * visible stretch from onResume to onPause and keeps the total, which it logs when
 * UMConfigure's log is enabled.
 */
public class MobclickAgent {
    private static long resumedAt = -1;
    private static long total;

    public static void onResume(Context context) {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public static void onPause(Context context) {
        if (resumedAt < 0) {
            return;
        }
        long session = SystemClock.elapsedRealtime() - resumedAt;
        resumedAt = -1;
        total += session;
        if (UMConfigure.isDebugLog()) {
            Log.i("MobclickAgent", "session " + session + " ms, total " + total + " ms");
        }
    }
}
