/*
 * Detects steps from acceleration magnitude and reports each one as a step length and heading to
 * listener c. a() registers listener b for the accelerometer and orientation sensors and starts an
 * "UpdateData" timer running task q every 30 ms. l() reads the acceleration array q and
 * orientation array r, which this class only reads, and keeps ring buffers of magnitudes. On a
 * detected step it calls c.a(length, heading). b() undoes a(). c() and d() report motion bits and
 * the step count once v reaches 20.
 */
package com.baidu.location.indoor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.baidu.location.indoor.mapversion.a_2;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class o {
    Timer a;
    private boolean e;
    int v;
    int w;
    private final long j;
    boolean k;
    private boolean l;
    private boolean m;
    volatile int n;
    private int o;
    private float[] p;
    float[] q;
    double[] r;
    private int s;
    private double[] t;
    private int u;
    private double[] x;
    private int y;
    private long B;
    private int C;
    private int D;
    private double E;
    private double F;
    private double G;
    private double H;
    private double I;
    private double J;
    private double K;
    private int L;
    private float M;
    int N;
    int O;
    double[] P;
    boolean Q;
    private double R;
    private String S;
    public SensorEventListener b;
    private double z;
    private int A;
    SensorManager d;
    private int f;
    private Sensor g;
    Sensor h;
    private Sensor i;
    private a c;

    /**
     * Sensor lookup failures are swallowed. The gyroscope is looked up only when a_2.b() is true,
     * and j() runs last so it can use d.
     */
    private o(Context context, int f) {
        j = 30L;
        k = true;
        l = false;
        m = false;
        n = 1;
        o = 1;
        p = new float[3];
        q = new float[]{0.0F, 0.0F, 0.0F};
        r = new double[]{0.0, 0.0, 0.0};
        s = 31;
        t = new double[s];
        u = 0;
        x = new double[6];
        y = 0;
        B = 0L;
        C = 0;
        D = 0;
        E = 0.0;
        F = 0.0;
        G = 100.0;
        H = 0.5;
        I = H;
        J = 0.85;
        K = 0.42;
        L = -1;
        M = 0.0F;
        N = 20;
        O = 0;
        P = new double[N];
        Q = false;
        R = -1.0;
        S = null;
        b = new p(this);
        // z is the drop in magnitude that b(z) needs to see, and A is the minimum gap in
        // milliseconds between two counted steps.
        z = 1.6;
        A = 440;
        try {
            d = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            this.f = f;
            g = d.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            h = d.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (a_2.b()) {
                i = d.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            }
            j();
        } catch (Exception e) {
        }
    }

    public o(Context context, a c) {
        this(context, SensorManager.SENSOR_DELAY_GAME);
        this.c = c;
    }

    // interpolates from angle d towards d1 (degrees) along the shorter arc
    double a(double d, double d1, double d2) {
        // Example: d = 350, d1 = 10, d2 = 0.5 gives delta -340, which wraps to 20, so the result
        // is 360; the result is not wrapped back into 0..360.
        double delta = d1 - d;
        if (delta < -180.0) {
            delta += 360.0;
        } else if (delta > 180.0) {
            delta -= 360.0;
        }
        return d + d2 * delta;
    }

    // sample variance
    private double a(double[] values) {
        int length = values.length;
        double sum = 0.0;
        double squares = 0.0;
        for (int k = 0; k < length; k++) {
            sum += values[k];
        }
        double mean = sum / length;
        for (int k = 0; k < length; k++) {
            squares += (values[k] - mean) * (values[k] - mean);
        }
        // Divides by length - 1, so the 31 values of t give squares / 30.
        return squares / (length - 1);
    }

    /**
     * Writes into the 6-slot ring x; y stays in 0..5 and names the next slot to write.
     */
    private void a(double d) {
        x[y % 6] = d;
        y++;
        y %= 6;
    }

    /**
     * ORs flag into o, so bits only accumulate until f() clears them.
     */
    private synchronized void a(int flag) {
        o = flag | o;
    }

    // removes the low-pass filtered gravity part from the acceleration
    float[] a(float f, float f1, float f2) {
        float[] linear = new float[3];
        p[0] = p[0] * 0.8F + f * 0.19999999F;
        p[1] = p[1] * 0.8F + f1 * 0.19999999F;
        p[2] = p[2] * 0.8F + 0.19999999F * f2;
        linear[0] = f - p[0];
        linear[1] = f1 - p[1];
        linear[2] = f2 - p[2];
        return linear;
    }

    // true when one of the previous five magnitudes exceeds the latest one by more than d
    private boolean b(double d) {
        for (int k = 1; k <= 5; k++) {
            // (y - 1 + 6) % 6 is the newest slot, and adding 12 before subtracting keeps the index
            // non-negative. For example, y = 0 reads slot 5 as the newest and slots 4 down to 0 as
            // the older ones.
            if (x[(y - 1 - k + 6 + 6) % 6] - x[(y - 1 + 6) % 6] > d) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any of the N = 20 entries of P is above 1e-07.
     */
    final boolean i() {
        for (int k = 0; k < N; k++) {
            if (P[k] > 1e-07) {
                return true;
            }
        }
        return false;
    }

    // builds a '0'/'1' string telling which sensor types the device has
    private void j() {
        try {
            List<Sensor> sensorList = d.getSensorList(Sensor.TYPE_ALL);
            HashMap<Integer, Integer> map = new HashMap<>();
            map.put(Sensor.TYPE_ACCELEROMETER, 0);
            map.put(Sensor.TYPE_LINEAR_ACCELERATION, 1);
            map.put(Sensor.TYPE_GRAVITY, 2);
            map.put(Sensor.TYPE_GYROSCOPE, 3);
            map.put(Sensor.TYPE_MAGNETIC_FIELD, 4);
            map.put(Sensor.TYPE_ROTATION_VECTOR, 5);
            map.put(Sensor.TYPE_PRESSURE, 6);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                map.put(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED, 7);
                map.put(Sensor.TYPE_GYROSCOPE_UNCALIBRATED, 8);
            }
            // On API 18 or later the map has 9 entries, otherwise 7, so S has that many
            // characters.
            int size = map.size();
            char[] flags = new char[size];
            for (int k = 0; k < size; k++) {
                flags[k] = '0';
            }
            for (Sensor sensor : sensorList) {
                int type = sensor.getType();
                if (map.get(type) == null) {
                    continue;
                }
                int index = map.get(type);
                if (index >= size) {
                    continue;
                }
                flags[index] = '1';
            }
            S = new String(flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing k stops l() from taking the heading from a_2.c().
     */
    private void k() {
        k = false;
    }

    final void l() {
        // Before v reaches 20, no buffer changes and no step is counted.
        if (v < 20) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        float[] accel = new float[3];
        int i = 0;
        System.arraycopy(q, 0, accel, 0, 3);
        double[] orientation = new double[3];
        System.arraycopy(r, 0, orientation, 0, 3);
        double magnitude = Math.sqrt(accel[0] * accel[0] + accel[1] * accel[1] + accel[2] * accel[2]);
        // Each magnitude goes into both t (variance window) and x (peak ring); D counts samples
        // since the last step.
        t[u] = magnitude;
        a(magnitude);
        D++;
        if (magnitude > F) {
            F = magnitude;
        } else if (magnitude < G) {
            G = magnitude;
        }
        u++;
        // After every 31 samples, n stays 0 only if it already was 0 and the variance is under
        // 0.3; otherwise n becomes 1 and bit 1 is set in o. l() never moves n from 1 back to 0.
        if (u == s) {
            u = 0;
            double variance = a(t);
            if (n == 0 && variance < 0.3) {
                a(0);
                n = 0;
            } else {
                a(1);
                n = 1;
            }
        }
        // A step counts only if more than A = 440 ms has passed since the previous one and one of
        // the five earlier magnitudes exceeds the newest by more than z = 1.6.
        if (currentTimeMillis - B > A && b(z)) {
            C++;
            B = currentTimeMillis;
            double d = orientation[0];
            // The a_2 heading is used only when k, l and a_2.b() all hold and its value is a
            // non-negative number. i = 1 is set whenever this branch runs, even when the heading
            // falls back to the orientation.
            if (k && l && a_2.b()) {
                d = a_2.c()[0];
                if (Double.isNaN(d) || d < 0.0) {
                    d = orientation[0];
                }
                i = 1;
            }
            // step length estimated from the spread of the acceleration magnitude
            if (D < 40 && D > 0) {
                // Example: F - G = 4 gives sqrt(sqrt(4)) = 1.414, and times K = 0.42 that is 0.59.
                // F - G = 1 gives 0.42, which is raised to H = 0.5. With 40 or more samples since
                // the last step, H is used.
                I = Math.sqrt(Math.sqrt(F - G)) * K;
                if (I > J) {
                    I = J;
                } else if (I < H) {
                    I = H;
                }
            } else {
                I = H;
            }
            // M is added as a heading offset and the sum is wrapped once into 0..360.
            double d3 = d + M;
            if (d3 > 360.0) {
                d3 -= 360.0;
            }
            if (d3 < 0.0) {
                d3 += 360.0;
            }
            D = 1;
            F = magnitude;
            G = magnitude;
            R = d3;
            // The listener hears the step only when Q is set or the a_2 heading branch ran.
            if (Q || i != 0) {
                c.a(I, d3);
            }
        }
    }

    /**
     * Starts only once, because e is set only when accelerometer g exists. Task q first runs 500
     * ms after this call, and a failed registration clears k.
     */
    public void a() {
        if (!this.e) {
            if (g != null) {
                try {
                    d.registerListener(b, g, f);
                } catch (Exception e) {
                    k = false;
                }
                a = new Timer("UpdateData", false);
                a.schedule(new q(this), 500L, j);
                this.e = true;
            }
            if (h != null) {
                try {
                    d.registerListener(b, h, f);
                } catch (Exception e) {
                    k = false;
                }
            }
        }
    }

    /**
     * The first true after a start clears k through k(); m stops later calls from repeating this
     * until b() resets m.
     */
    public void a(boolean l) {
        this.l = l;
        if (l && !m) {
            k();
            m = true;
        }
    }

    public void b() {
        // b() resets e and m so that a() can start everything again. The listener is
        // unregistered even when e is false, as a() registers h without g.
        try {
            d.unregisterListener(b);
        } catch (Exception e) {
        }
        // Timer and a_2 cleanup run only if a() actually started the timer.
        if (this.e) {
            if (a_2.b()) {
                a_2.a();
            }
            a.cancel();
            a.purge();
            a = null;
            this.e = false;
            m = false;
        }
    }

    public synchronized int c() {
        if (v < 20) {
            return 1;
        }
        return o;
    }

    public synchronized int d() {
        if (v < 20) {
            return -1;
        }
        return C;
    }

    /**
     * Heading of the last step, or -1 before any step.
     */
    public double e() {
        return R;
    }

    public synchronized void f() {
        o = 0;
    }

    public boolean g() {
        return l;
    }

    protected String h() {
        return S;
    }

    public interface a {
        void a(double d, double d2);
    }
}
