/*
 * Checks location tracking through MainActivity and BDMapPlugin's "location" action against the
 * stub LocationClient. Fixes are planted as Android's GPS location, and addresses through the
 * SharedGeocoder shadow. The tests cover the permission request and both answers to it, how
 * BDMapService.isChangeLocation tells a new value from a repeat, and the path from start1 through
 * BDMapServer to a started client.
 */
package com.beltavia.bpzszh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.beltavia.bpzszh.phonegap.BDMapPlugin;
import com.beltavia.bpzszh.phonegap.BDMapServer;
import com.beltavia.bpzszh.phonegap.BDMapService;
import com.beltavia.bpzszh.util.LocationUtil;

import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.SharedGeocoder.class)
public class LocationTest {
    /**
     * MainActivity must request exactly these permissions in this order;
     * asksForPermissionsAndFollowsTheAnswer compares the lists.
     */
    private static final String[] FIVE = {permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION,
            permission.READ_PHONE_STATE, permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetEarlierTracking() {
        // These static fields outlive a single test, so each test starts with no client and no
        // stored answer.
        BDMapService.mLocationClient = null;
        BDMapPlugin.json = null;
    }

    /** Robolectric's Geocoder answers per instance; this one gives every instance the same address. */
    @Implements(Geocoder.class)
    public static class SharedGeocoder {
        /**
         * Empty until moveTo runs, so a fix has no address; static because the stub client makes a
         * new Geocoder for every fix.
         */
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    private static void moveTo(double latitude, double longitude, String address) {
        Application app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The stub client reads the GPS provider's last known location first, so the simulated fix
        // is what the next scan reports.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        Address found = new Address(Locale.CHINA);
        found.setAddressLine(0, address);
        SharedGeocoder.addresses = Collections.singletonList(found);
    }

    /**
     * The plugin must answer synchronously; otherwise answer.result is still null and reading its
     * message throws.
     */
    private static JSONObject askLocation(MainActivity activity) throws Exception {
        CordovaPlugin plugin = Plugins.get(activity, "BDMapPlugin");
        Plugins.Answer answer = new Plugins.Answer();
        plugin.execute("location", new JSONArray(), answer);
        return new JSONObject(answer.result.getMessage());
    }

    @Test
    public void tracksWhileVisibleAndAnswersThePage() throws Exception {
        // With all five permissions granted, MainActivity starts tracking without asking.
        shadowOf(app).grantPermissions(FIVE);
        moveTo(39.9, 116.4, "北京市东城区");
        // setup() idles the main looper, so the first fix, asked for at 3000 ms, has come
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        JSONObject fix = askLocation(controller.get());
        assertEquals(39.9, fix.getDouble("latitude"), 1e-9);
        assertEquals(116.4, fix.getDouble("lontitude"), 1e-9);
        assertEquals("北京市东城区", fix.getString("address"));
        // Starting from the activity sets a 30000 ms interval.
        assertEquals(30000, LocationUtil.time);

        // The first fix came at 3000 ms, so the next scan is due at 33000 ms. Idling 3 s reaches
        // only 6000 ms and the old fix remains; 27 s more reaches 33000 ms and the new fix and
        // address arrive.
        moveTo(31.2, 121.5, "上海市黄浦区");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(39.9, askLocation(controller.get()).getDouble("latitude"), 1e-9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(27));
        fix = askLocation(controller.get());
        assertEquals(31.2, fix.getDouble("latitude"), 1e-9);
        assertEquals("上海市黄浦区", fix.getString("address"));

        // Stopping the activity must stop the shared client.
        controller.stop();
        assertFalse(BDMapService.mLocationClient.isStarted());
    }

    @Test
    public void asksForPermissionsAndFollowsTheAnswer() throws Exception {
        // Without granted permissions the action answers an empty object, shows a toast, requests
        // the five permissions and creates no client.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, askLocation(activity).length());
        assertEquals("没有权限,请手动开启定位权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(FIVE), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertTrue(BDMapService.mLocationClient == null);

        // A single grant result stands for all five permissions here; with the same request code
        // 100, denial shows a toast and still creates no client.
        activity.onRequestPermissionsResult(100, FIVE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("获取位置权限失败，请手动开启", ShadowToast.getTextOfLatestToast());
        assertTrue(BDMapService.mLocationClient == null);

        activity.onRequestPermissionsResult(100, FIVE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(BDMapService.mLocationClient.isStarted());
    }

    @Test
    public void isChangeLocationTellsANewLocation() {
        // True for a value not seen before, false for an immediate repeat, false for an empty
        // string, and true again for a different value.
        assertTrue(BDMapService.isChangeLocation("39.9,116.4"));
        assertFalse(BDMapService.isChangeLocation("39.9,116.4"));
        assertFalse(BDMapService.isChangeLocation(""));
        assertTrue(BDMapService.isChangeLocation("31.2,121.5"));
    }

    @Test
    public void start1StartsTheServiceThatTracks() {
        // The service intent sent by start1 must resolve through the manifest to BDMapServer, and
        // running that service's start command must leave the shared client started.
        BDMapService.init(app);
        BDMapService.start1();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BDMapServer.class.getName(),
                app.getPackageManager().resolveService(started, 0).serviceInfo.name);
        Robolectric.buildService(BDMapServer.class, started).create().startCommand(0, 1);
        assertTrue(BDMapService.mLocationClient.isStarted());
    }
}
