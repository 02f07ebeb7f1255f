/*
 * Describes a shop for the map: id, name and coordinates as doubles, plus a LatLng position and an
 * Android Context held only in memory. Implementing ClusterItem lets it be handed to the
 * clustering code.
 */
package com.evlevex.tonglian.model.newentity.project;

import android.content.Context;
import com.baidu.mapapi.model.LatLng;
import com.evlevex.tonglian.common.utils.maputils.clusterutil.clustering.ClusterItem;

public class MapShopItem implements ClusterItem {

    private int id;
    private String name;
    private double latitude;
    private double longitude;
    // position and mContext are set on the map screen before clustering; they are not part of the JSON
    private transient LatLng position;
    private transient Context mContext;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * position is never built from latitude and longitude here, so it stays null until setPosition
     * runs and can drift from them if only one side is updated.
     */
    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }
}
