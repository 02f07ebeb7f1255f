/*
 * Describes one group of map points: a representative position, the grouped items and their count.
 */
package com.evlevex.tonglian.common.utils.maputils.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.Collection;

/**
 * 一组聚合在一起的点
 */
public interface Cluster<T extends ClusterItem> {

    /**
     * 聚合点的位置（组内各点的平均位置）
     */
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
