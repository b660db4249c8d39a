/*
 * Great-circle distance on a sphere with the mean Earth radius (haversine formula), plus a
 * formatter that turns meters into short "m" or "km" text.
 */
package com.bralarel.robnewgrain.tool.ordinary;

import java.text.DecimalFormat;

/**
 * 两点间距离。参数顺序：对方纬度、对方经度、自己纬度、自己经度。
 */
public class LocationHelper {

    /** 地球平均半径，米 */
    private static final double EARTH_RADIUS = 6371000.0;

    /** 距离文字：不到 1000 米显示 "350m"，否则显示 "1.2km" */
    public static String calculationDistance(double lat1, double lng1, double lat2, double lng2) {
        double meters = calculationDistanceTwo(lat1, lng1, lat2, lng2);
        // Examples: 349.6 gives "350m"; 1234 gives "1.2km". A value of 999.6 is still under 1000
        // and so prints "1000m".
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        return new DecimalFormat("0.0").format(meters / 1000) + "km";
    }

    /** 距离，米（球面大圆距离） */
    public static Double calculationDistanceTwo(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat1 - radLat2;
        double dLng = Math.toRadians(lng1) - Math.toRadians(lng2);
        // s is the central angle in radians, and times the radius it is meters. The formula is
        // symmetric, so swapping the two points gives the same result.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(dLng / 2), 2)));
        return s * EARTH_RADIUS;
    }
}
