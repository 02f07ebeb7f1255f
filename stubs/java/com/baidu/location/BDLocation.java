// Stand-in for the Baidu location SDK's BDLocation: a plain holder of one location fix (no positioning is done).
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int locType;
    private double latitude;
    private double longitude;
    private float radius;
    private String time;
    private String addrStr;
    private String city;

    public BDLocation() {
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * The fix the stand-in delivers: built from the System properties stub.location.lat,
     * stub.location.lon, stub.location.address and stub.location.city, or a failed fix
     * (TypeServerError) when latitude or longitude is absent or not a number.
     */
    static BDLocation fromSetting() {
        BDLocation location = new BDLocation();
        try {
            location.latitude = Double.parseDouble(System.getProperty("stub.location.lat"));
            location.longitude = Double.parseDouble(System.getProperty("stub.location.lon"));
        } catch (RuntimeException e) {
            location.latitude = 0.0;
            location.longitude = 0.0;
            location.locType = TypeServerError;
            return location;
        }
        location.locType = TypeNetWorkLocation;
        location.addrStr = System.getProperty("stub.location.address");
        location.city = System.getProperty("stub.location.city");
        return location;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    /** The heading of the fix in degrees: the stand-in has no compass, so it is always 0. */
    public float getDirection() {
        return 0f;
    }

    public String getTime() {
        return time;
    }

    public String getLocationID() {
        return null;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return null;
    }

    public String getCountryCode() {
        return null;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getStreetNumber() {
        return null;
    }

    public String getLocationDescribe() {
        return null;
    }

    /** No points of interest are known to the stand-in, so the list is empty. */
    public List<String> getPoiList() {
        return new ArrayList<>();
    }

    public String getBuildingID() {
        return null;
    }

    public String getBuildingName() {
        return null;
    }

    public String getFloor() {
        return null;
    }
}
