package com.baidu.location.indoor;

/** Stand-in for the location SDK's indoor geometry: distances on the earth's surface. */
class n {
    static final double EARTH_RADIUS = 6378137.0;

    // distance in metres between two points (degrees), by the haversine formula
    static double a(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }
}
