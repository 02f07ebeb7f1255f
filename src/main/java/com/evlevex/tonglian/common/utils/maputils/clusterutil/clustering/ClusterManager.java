package com.evlevex.tonglian.common.utils.maputils.clusterutil.clustering;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 地图点聚合
 * <p>
 * Items are grouped on a grid laid over the map in screen space: at the current zoom each cell is
 * about 100 px wide (Web Mercator, 256 px world at zoom 0), and the items in one cell form one
 * cluster placed at their average position. cluster() regroups at the map's current zoom and
 * redraws the markers, so call it after adding or clearing items and after a zoom change.
 * <p>
 * Set the manager as the map's OnMarkerClickListener; a tap on a cluster marker goes to the
 * OnClusterClickListener, a tap on a single item to the OnClusterItemClickListener.
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMarkerClickListener {

    /**
     * 网格边长（px）
     */
    private static final int GRID_SIZE = 100;

    private final BaiduMap mMap;
    private final List<T> mItems = new ArrayList<>();
    private final MarkerManager.Collection mMarkers;
    private final MarkerManager.Collection mClusterMarkers;
    private final DefaultClusterRenderer<T> mRenderer;

    private OnClusterClickListener<T> mOnClusterClickListener;
    private OnClusterItemClickListener<T> mOnClusterItemClickListener;

    public ClusterManager(Context context, BaiduMap map) {
        this.mMap = map;
        MarkerManager markerManager = new MarkerManager(map);
        mMarkers = markerManager.newCollection();
        mClusterMarkers = markerManager.newCollection();
        mRenderer = new DefaultClusterRenderer<>(context, mMarkers, mClusterMarkers);
    }

    public void addItems(Collection<T> items) {
        synchronized (mItems) {
            mItems.addAll(items);
        }
    }

    public void clearItems() {
        synchronized (mItems) {
            mItems.clear();
        }
    }

    /**
     * 按当前缩放级别重新聚合并刷新地图标记
     */
    public void cluster() {
        float zoom = mMap.getMapStatus().zoom;
        mRenderer.onClustersChanged(getClusters(zoom));
    }

    Set<Cluster<T>> getClusters(double zoom) {
        long numCells = (long) Math.ceil(256 * Math.pow(2, zoom) / GRID_SIZE);
        Map<Long, StaticCluster<T>> cells = new HashMap<>();
        Set<Cluster<T>> clusters = new HashSet<>();
        synchronized (mItems) {
            for (T item : mItems) {
                if (item.getPosition() == null) {
                    continue;
                }
                double x = item.getPosition().longitude / 360 + 0.5;
                double siny = Math.sin(Math.toRadians(item.getPosition().latitude));
                siny = Math.max(-0.9999, Math.min(0.9999, siny));
                double y = 0.5 * Math.log((1 + siny) / (1 - siny)) / -(2 * Math.PI) + 0.5;
                long cellX = (long) Math.floor(numCells * x);
                long cellY = (long) Math.floor(numCells * y);
                long key = numCells * cellX + cellY;
                StaticCluster<T> cluster = cells.get(key);
                if (cluster == null) {
                    cluster = new StaticCluster<>();
                    cells.put(key, cluster);
                    clusters.add(cluster);
                }
                cluster.add(item);
            }
        }
        return clusters;
    }

    public DefaultClusterRenderer<T> getRenderer() {
        return mRenderer;
    }

    /**
     * 单独显示的点的标记
     */
    public MarkerManager.Collection getMarkerCollection() {
        return mMarkers;
    }

    /**
     * 聚合点的标记
     */
    public MarkerManager.Collection getClusterMarkerCollection() {
        return mClusterMarkers;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        mOnClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        mOnClusterItemClickListener = listener;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = mRenderer.getCluster(marker);
        if (cluster != null) {
            return mOnClusterClickListener != null && mOnClusterClickListener.onClusterClick(cluster);
        }
        T item = mRenderer.getClusterItem(marker);
        if (item != null) {
            return mOnClusterItemClickListener != null && mOnClusterItemClickListener.onClusterItemClick(item);
        }
        return false;
    }

    /**
     * 点击聚合点
     */
    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    /**
     * 点击单独的点
     */
    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }
}
