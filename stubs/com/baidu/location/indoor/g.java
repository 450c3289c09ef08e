package com.baidu.location.indoor;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the location SDK's indoor engine: it owns the step detector m, whose steps j turns
 * into dead-reckoned locations, and holds the state that j reads and writes.
 */
public class g {
    boolean a;
    boolean b;
    double N;
    double L;
    double M;
    boolean af;
    boolean ag;
    String z;
    final List<Float> ah = new ArrayList<>();
    double O;
    BDLocation ad;
    boolean Y;
    final SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String A;
    String C;
    int F;
    String E;
    boolean r;
    int w;
    final List<Step> R = new ArrayList<>();
    final o m;
    int x;
    Receiver Z;
    int U;
    private final BDAbstractLocationListener listener;

    public g(Context context, BDAbstractLocationListener listener) {
        this.listener = listener;
        m = new o(context, new j(this));
    }

    // the point length metres from (lat, lon) along heading degrees (0 north, 90 east)
    double[] a(double lat, double lon, double length, double heading) {
        double angle = length / n.EARTH_RADIUS;
        double bearing = Math.toRadians(heading);
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(angle) + Math.cos(lat1) * Math.sin(angle) * Math.cos(bearing));
        double lon2 = Math.toRadians(lon) + Math.atan2(Math.sin(bearing) * Math.sin(angle) * Math.cos(lat1),
                Math.cos(angle) - Math.sin(lat1) * Math.sin(lat2));
        return new double[]{Math.toDegrees(lat2), Math.toDegrees(lon2)};
    }

    // hands a location on to the listener; code tells why it did not go to Z
    void deliver(BDLocation location, int code) {
        listener.onReceiveLocation(location);
    }

    /** A recorded step. */
    class Step {
        final int step;
        final double length;
        final double heading;

        Step(int step, double length, double heading) {
            this.step = step;
            this.length = length;
            this.heading = heading;
        }
    }

    /** Another receiver of dead-reckoned locations, used while it is active. */
    static class Receiver {
        boolean active;
        BDLocation last;

        boolean c() {
            return active;
        }

        void a(BDLocation location) {
            last = location;
        }
    }
}
