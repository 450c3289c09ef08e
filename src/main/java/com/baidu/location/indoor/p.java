package com.baidu.location.indoor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Sensor listener of o. Accelerometer readings become the linear acceleration q, counted in v.
 * Orientation readings become r, with the azimuth eased towards each new reading; the last N
 * azimuths are kept in P, and Q tells whether they give a live heading.
 */
class p implements SensorEventListener {
    final o a;

    p(o owner) {
        this.a = owner;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case 1:
                a.q = a.a(event.values[0], event.values[1], event.values[2]);
                a.v++;
                break;
            case 3:
                double azimuth = a.a(a.r[0], event.values[0], 0.5);
                a.r[0] = (azimuth + 360.0) % 360.0;
                a.r[1] = event.values[1];
                a.r[2] = event.values[2];
                a.P[a.O] = a.r[0];
                a.O = (a.O + 1) % a.N;
                a.Q = a.i();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
