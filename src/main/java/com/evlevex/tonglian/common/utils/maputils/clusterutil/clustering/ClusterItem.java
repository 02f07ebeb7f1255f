/*
 * Describes a point that can be clustered on a Baidu map: its position and, optionally, its own
 * marker icon.
 */
package com.evlevex.tonglian.common.utils.maputils.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * 可以聚合显示在地图上的点
 */
public interface ClusterItem {

    /**
     * 点的位置
     */
    LatLng getPosition();

    /**
     * 单独显示（没有被聚合）时的标记图标；返回 null（默认）时使用默认的圆点图标
     */
    default BitmapDescriptor getBitmapDescriptor() {
        return null;
    }
}
