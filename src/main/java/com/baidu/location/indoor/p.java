/*
 * Turns raw sensor events into state on the owning o. It writes o's fields directly and calls o's
 * helpers a and i, so it keeps no state of its own. Whatever reads q, v, r, P and Q in o sees the
 * values as this listener leaves them after each event. Events from any other sensor type change
 * nothing.
 */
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
    final o owner;

    p(o owner) {
        this.owner = owner;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                owner.q = owner.a(event.values[0], event.values[1], event.values[2]);
                // v rises by one per accelerometer event, whether or not the new q differs from
                // the old one.
                owner.v++;
                break;
            case Sensor.TYPE_ORIENTATION:
                double azimuth = owner.a(owner.r[0], event.values[0], 0.5);
                // Java's % keeps the sign of the dividend, so the 360 is added first to bring an
                // eased value in (-360, 0) into [0, 360); for example -10 becomes 350 rather than
                // staying -10.
                owner.r[0] = (azimuth + 360.0) % 360.0;
                owner.r[1] = event.values[1];
                owner.r[2] = event.values[2];
                // P is a ring of recent azimuths: O is the slot written next and wraps to 0 after
                // N-1, so P must hold at least N entries and the oldest value is overwritten once
                // the ring is full.
                owner.P[owner.O] = owner.r[0];
                owner.O = (owner.O + 1) % owner.N;
                // Q is recomputed only after the ring is updated, so it always includes this
                // reading.
                owner.Q = owner.i();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
