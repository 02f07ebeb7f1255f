/*
 * Keeps the markers drawn on one BaiduMap in separate groups, so each group can be removed alone.
 * newCollection gives a group tied to this manager's map. Each marker it adds is drawn on that map
 * and kept in the group's list, which clear() walks to remove them again.
 */
package com.evlevex.tonglian.common.utils.maputils.clusterutil.clustering;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图标记分组管理：每组（Collection）可以单独清除
 */
public class MarkerManager {

    private final BaiduMap mMap;

    public MarkerManager(BaiduMap map) {
        this.mMap = map;
    }

    public Collection newCollection() {
        return new Collection();
    }

    /**
     * 一组标记
     */
    public class Collection {

        private final List<Marker> mMarkers = new ArrayList<>();

        /**
         * Private, so a group can only come from newCollection and always draws on the outer map.
         */
        private Collection() {
        }

        public Marker addMarker(MarkerOptions options) {
            Marker marker = (Marker) mMap.addOverlay(options);
            mMarkers.add(marker);
            return marker;
        }

        public boolean contains(Marker marker) {
            return mMarkers.contains(marker);
        }

        /**
         * 从地图上移除这一组的全部标记
         */
        public void clear() {
            for (Marker marker : mMarkers) {
                marker.remove();
            }
            mMarkers.clear();
        }
    }
}
