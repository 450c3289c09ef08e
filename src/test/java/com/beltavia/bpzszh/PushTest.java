/*
 * Checks the push side of the app. Binding an alias through the PushNotification plugin is checked
 * by waiting for its asynchronous log line; binding u2 after u1 leaves u2 as the only alias that
 * can be deleted. A notification tap opens AlertActivity with the expected extras, and its OK
 * button leads on to MainActivity. The time the main screen is visible is added to MobclickAgent's
 * running total.
 */
package com.beltavia.bpzszh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.beltavia.bpzszh.push.huawei.MipushTestActivity;
import com.umeng.message.PushAgent;

import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static void awaitLog(String tag, String message) throws InterruptedException {
        // Polls at most 100 times, 50 ms apart, so about 5 s. The log list is copied before each
        // pass because entries may be added from another thread while it is read.
        for (int i = 0; i < 100; i++) {
            for (ShadowLog.LogItem item : new ArrayList<>(ShadowLog.getLogsForTag(tag))) {
                if (item.msg.equals(message)) {
                    return;
                }
            }
            Thread.sleep(50);
        }
        fail("no log: " + message);
    }

    @Test
    public void pushNotificationBindsTheAlias() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CordovaPlugin plugin = Plugins.get(activity, "PushNotification");
        plugin.execute("bind", new JSONArray("[\"u1\"]"), new Plugins.Answer());
        awaitLog("bpzszh", "android别名绑定结果:alias u1 bound for BPZSZH_ANDROID");
        plugin.execute("bind", new JSONArray("[\"u2\"]"), new Plugins.Answer());
        awaitLog("bpzszh", "android别名绑定结果:alias u2 bound for BPZSZH_ANDROID");

        List<Boolean> deleted = new ArrayList<>();
        PushAgent agent = PushAgent.getInstance(activity);
        // Deleting u1 fails and deleting u2 succeeds, so binding u2 replaced u1 under the same
        // alias type.
        agent.deleteAlias("u1", "BPZSZH_ANDROID", (isSuccess, message) -> deleted.add(isSuccess));
        agent.deleteAlias("u2", "BPZSZH_ANDROID", (isSuccess, message) -> deleted.add(isSuccess));
        assertEquals(List.of(false, true), deleted);

        try {
            // With no alias in the arguments, reading the first argument throws JSONException out
            // of execute.
            plugin.execute("bind", new JSONArray(), new Plugins.Answer());
            fail("no alias, no JSONException");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void notificationTapShowsTheAlert() {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), MipushTestActivity.class).putExtra("body", "{}");
        MipushTestActivity screen = Robolectric.buildActivity(MipushTestActivity.class, tap).setup().get();
        // The content view must have a child, and the tap must start AlertActivity with all four
        // extras present.
        assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
        Intent alert = shadowOf(screen).getNextStartedActivity();
        assertEquals(AlertActivity.class.getName(), alert.getComponent().getClassName());
        for (String extra : new String[]{"obj", "iddata", "objtitle", "type"}) {
            assertTrue(extra, alert.hasExtra(extra));
        }

        // The extras made from the empty body are replaced with a readable title and message
        // before AlertActivity is built.
        alert.putExtra("objtitle", "通知").putExtra("obj", "会议改到三点");
        AlertActivity shown = Robolectric.buildActivity(AlertActivity.class, alert).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("通知", shadowOf(dialog).getTitle().toString());
        assertEquals("会议改到三点", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's click is delivered through the main looper, so the looper must idle before
        // the started activity can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown.isFinishing());
    }

    // the last "session S ms, total T ms" that MobclickAgent logged, as {S, T}
    private static long[] lastSession() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MobclickAgent");
        // For "session 1500 ms, total 2500 ms", splitting on spaces gives session, 1500, ms,,
        // total, 2500, ms, so index 1 holds S and index 4 holds T.
        String[] words = logs.get(logs.size() - 1).msg.split(" ");
        return new long[]{Long.parseLong(words[1]), Long.parseLong(words[4])};
    }

    @Test
    public void visibleTimeAddsToTheTotal() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Robolectric's SystemClock.sleep advances its fake clock at once rather than waiting.
        SystemClock.sleep(1500);
        controller.pause();
        long[] first = lastSession();
        controller.resume();
        SystemClock.sleep(1000);
        controller.pause();
        long[] second = lastSession();
        // The second session counts only the 1000 ms after resume, so the total grows by exactly
        // that session.
        assertTrue(first[0] >= 1500 && second[0] >= 1000 && second[0] < 1500);
        assertEquals(first[1] + second[0], second[1]);
    }
}
