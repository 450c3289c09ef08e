/*
 * Checks two parts of the indoor package. The first test checks that o, fed with simulated sensor
 * events, reports steps with a plausible length and the given heading. The second checks that
 * j.a(length, heading) moves g's point M, L and decides where the resulting location goes. That
 * depends on g's fields Z, U, ad and r.
 */
package com.baidu.location.indoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StepTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void detectorReportsStepsFromTheSensors() throws Exception {
        // Both sensors are registered with the shadow manager before o is started; without them
        // the shadow SensorManager has no sensor of either type to hand out.
        ShadowSensorManager sensors = shadowOf(app.getSystemService(SensorManager.class));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        sensors.addSensor(accelerometer);
        sensors.addSensor(orientation);
        // Synchronized because steps may be added from the Timer thread that runs q while this
        // thread reads the list.
        List<double[]> steps = Collections.synchronizedList(new ArrayList<>());
        o detector = new o(app, (length, heading) -> steps.add(new double[]{length, heading}));
        detector.a();
        // These still readings are repeated so that the azimuth, eased towards each reading in p,
        // settles at 90 and the level 9.8 acceleration is seen before walking starts.
        for (int i = 0; i < 30; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{90, 0, 0}).build());
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build());
        }
        // walking: a jolt of 100 ms every 500 ms, read every 20 ms
        for (int time = 0; time < 3000; time += 20) {
            float z = time % 500 < 100 ? 14f : 9.8f;
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, z}).build());
            Thread.sleep(20);
        }
        // b() is expected to unregister the listener held in o's field of the same name b.
        detector.b();
        assertFalse(sensors.hasListener(detector.b));
        assertTrue(steps.size() >= 3);
        for (double[] step : steps) {
            // Every reported step must have a length between 0.5 and 0.85 and the heading of 90
            // fed in above.
            assertTrue(step[0] >= 0.5 && step[0] <= 0.85);
            assertEquals(90.0, step[1], 0.01);
        }
    }

    @Test
    public void stepsMoveThePointAndAreHandedOn() {
        List<BDLocation> handed = new ArrayList<>();
        g engine = new g(app, new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                handed.add(location);
            }
        });
        // The engine's state is set by hand: the point starts at M = 39.9 and L = 116.4, and r is
        // true.
        engine.m.v = 20;
        engine.M = 39.9;
        engine.L = 116.4;
        engine.r = true;
        j step = new j(engine);

        // A step of 0.7 at heading 90 leaves M unchanged, raises L, and gives back 0.7 through n.a
        // of the old and new point. It also hands one location of network type dr2 to the
        // listener.
        step.a(0.7, 90.0);
        assertEquals(39.9, engine.M, 1e-7);
        assertEquals(0.7, n.a(39.9, 116.4, engine.M, engine.L), 1e-3);
        assertTrue(engine.L > 116.4);
        assertEquals(1, handed.size());
        assertEquals("dr2", handed.get(0).getNetworkLocationType());

        // With an active receiver in Z and U set to 3, the step's location goes to Z.last and the
        // listener gets nothing more. Z is cleared afterwards so the later steps do not reach it.
        engine.Z = new g.Receiver();
        engine.Z.active = true;
        engine.U = 3;
        step.a(0.7, 0.0);
        assertEquals("dr2", engine.Z.last.getNetworkLocationType());
        assertEquals(1, handed.size());
        engine.Z = null;

        // While ad holds a location, a step leaves M exactly as it was.
        engine.ad = new BDLocation();
        engine.ad.setLatitude(31.2);
        engine.ad.setLongitude(121.5);
        double latitude = engine.M;
        step.a(0.7, 0.0);
        assertEquals(latitude, engine.M, 0.0);
        engine.ad = null;

        // With r false, a step at heading 0 still raises M, but nothing more is handed on.
        engine.r = false;
        step.a(0.7, 0.0);
        assertTrue(engine.M > latitude);
        assertEquals(1, handed.size());
    }
}
