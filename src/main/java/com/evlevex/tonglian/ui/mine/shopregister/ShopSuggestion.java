/*
 * Holds one chosen store location (detail address, city, key, uid and coordinates) and lets it
 * pass between Android components as a Parcelable. Setters fill it; writeToParcel writes seven
 * fields and CREATOR reads them back. Because a Parcel is read positionally, those two must list
 * the fields in the same order and with the same types.
 */
package com.evlevex.tonglian.ui.mine.shopregister;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * 描述 门店实体信息
 */
public class ShopSuggestion implements Parcelable {
    /**
     * 门店详情地址
     */
    private String locationDetails;
    /**
     * 门店所属在城市
     */
    private String locationCity;
    private String locationKey;
    /**
     * A plain stored int carried through the parcel; it is separate from the describeContents()
     * method, which ignores it.
     */
    private int describeContents;
    /**
     * Coordinates are also kept as two doubles in latitude and longitude; those doubles, not this
     * LatLng, are what writeToParcel writes.
     */
    private LatLng locationPt;
    private String locationUid;
    private double latitude;
    private double longitude;

    public String getLocationDetails() {
        return locationDetails;
    }

    public void setLocationDetails(String locationDetails) {
        this.locationDetails = locationDetails;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public String getLocationKey() {
        return locationKey;
    }

    public void setLocationKey(String locationKey) {
        this.locationKey = locationKey;
    }

    public void setDescribeContents(int describeContents) {
        this.describeContents = describeContents;
    }

    public LatLng getLocationPt() {
        return locationPt;
    }

    public void setLocationPt(LatLng locationPt) {
        this.locationPt = locationPt;
    }

    public String getLocationUid() {
        return locationUid;
    }

    public void setLocationUid(String locationUid) {
        this.locationUid = locationUid;
    }

    public int getDescribeContents() {
        return describeContents;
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

    @Override
    public String toString() {
        // Prints six fields for logging, quoting even the int; latitude and longitude are not
        // included.
        return "ShopSuggestion{" +
                "locationDetails='" + locationDetails + '\'' +
                ", locationCity='" + locationCity + '\'' +
                ", locationKey='" + locationKey + '\'' +
                ", describeContents='" + describeContents + '\'' +
                ", locationPt='" + locationPt + '\'' +
                ", locationUid='" + locationUid + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors; the describeContents field has no
        // effect on this.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order: details, city, key, the int, latitude, longitude, uid. createFromParcel
        // reads exactly this sequence, so adding a field on only one side shifts every later read.
        parcel.writeString(locationDetails);
        parcel.writeString(locationCity);
        parcel.writeString(locationKey);
        parcel.writeInt(describeContents);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeString(locationUid);
    }

    public static final Creator<ShopSuggestion> CREATOR = new Creator<ShopSuggestion>() {
        @Override
        public ShopSuggestion createFromParcel(Parcel parcel) {
            // Builds an empty instance and assigns fields directly, bypassing the setters;
            // anything not read here keeps its default.
            ShopSuggestion shopSuggestion = new ShopSuggestion();
            shopSuggestion.locationDetails = parcel.readString();
            shopSuggestion.locationCity = parcel.readString();
            shopSuggestion.locationKey = parcel.readString();
            shopSuggestion.describeContents = parcel.readInt();
            shopSuggestion.latitude = parcel.readDouble();
            shopSuggestion.longitude = parcel.readDouble();
            shopSuggestion.locationUid = parcel.readString();
            return shopSuggestion;
        }

        @Override
        public ShopSuggestion[] newArray(int i) {
            // Required by Creator so the platform can allocate typed arrays when unparceling
            // lists.
            return new ShopSuggestion[i];
        }
    };
}
