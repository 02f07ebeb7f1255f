/*
 * Computes the great-circle distance in metres between two latitude/longitude points, using the
 * haversine formula on a sphere with the equatorial radius.
 */
package com.evlevex.tonglian.common.utils;

/**
 * 两个经纬度之间的直线距离
 */
public class MapDistanceUtils {

    /**
     * 地球半径（米）
     */
    private static final double EARTH_RADIUS = 6378137.0;

    private MapDistanceUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 球面距离（米），纬度在前，例如同一经度上相差一度纬度约为 111319 米。
     */
    public static double getDistance(double lat1, double lon1, double lat2, double lon2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        // s is the central angle in radians, so s times the radius gives the arc length.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }
}
