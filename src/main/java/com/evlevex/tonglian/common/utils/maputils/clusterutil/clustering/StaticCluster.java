/*
 * A cluster whose position is the plain mean of its items' positions, kept as running latitude and
 * longitude sums that each add updates.
 */
package com.evlevex.tonglian.common.utils.maputils.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 位置固定的聚合
 */
class StaticCluster<T extends ClusterItem> implements Cluster<T> {

    private final List<T> mItems = new ArrayList<>();
    private double mLatitudeSum;
    private double mLongitudeSum;

    void add(T item) {
        mItems.add(item);
        mLatitudeSum += item.getPosition().latitude;
        mLongitudeSum += item.getPosition().longitude;
    }

    @Override
    public LatLng getPosition() {
        // With items at latitude 30.0 and 31.0 this gives 30.5. With no items, both divisions are
        // 0.0 / 0 and yield NaN.
        return new LatLng(mLatitudeSum / mItems.size(), mLongitudeSum / mItems.size());
    }

    @Override
    public Collection<T> getItems() {
        return mItems;
    }

    @Override
    public int getSize() {
        return mItems.size();
    }
}
