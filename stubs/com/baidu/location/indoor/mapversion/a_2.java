package com.baidu.location.indoor.mapversion;

/**
 * Stand-in for the location SDK's map heading source. Nothing in this app starts it, so it never
 * runs and o keeps to its own orientation readings.
 */
public class a_2 {
    private static boolean running;
    private static final double[] heading = new double[3];

    public static boolean b() {
        return running;
    }

    public static double[] c() {
        return heading;
    }

    public static void a() {
        running = false;
    }
}
