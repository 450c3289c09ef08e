package com.baidu.location.indoor.mapversion.a;

/** Stand-in for the location SDK's map matching. It holds no indoor map, so nothing matches. */
public class a {
    public static double[] a(String floor, double length, double heading) {
        return null;
    }
}
