/*
 * Checks what MainActivity and the application set up at launch. The push agent has a registration
 * id, and the id is logged under the bpzszh tag. The Cordova web view loads the launch page.
 * BDMapPlugin, PushNotification and SimplePlugin can all be looked up by name from the plugin
 * manager.
 */
package com.beltavia.bpzszh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.alsarix.mobile.plugin.pushnotification.PushNotification;
import com.beltavia.bpzszh.phonegap.BDMapPlugin;
import com.beltavia.bpzszh.phonegap.SimplePlugin;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void appStartRegistersPush() {
        // No activity is built here: the registration must already have happened while the
        // application was created for the test.
        String token = PushAgent.getInstance(RuntimeEnvironment.getApplication()).getRegistrationId();
        assertNotNull(token);
        // The log line must carry the same token the agent reports, not just any token.
        assertTrue(ShadowLog.getLogsForTag("bpzszh").stream()
                .anyMatch(log -> log.msg.equals("注册友盟成功token-->" + token)));
    }

    @Test
    public void mainScreenLoadsLaunchPageWithPlugins() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = (WebView) Plugins.appView(activity).getView();
        assertEquals("https://localhost/index.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(Plugins.get(activity, "BDMapPlugin") instanceof BDMapPlugin);
        assertTrue(Plugins.get(activity, "PushNotification") instanceof PushNotification);
        assertTrue(Plugins.get(activity, "SimplePlugin") instanceof SimplePlugin);
    }
}
