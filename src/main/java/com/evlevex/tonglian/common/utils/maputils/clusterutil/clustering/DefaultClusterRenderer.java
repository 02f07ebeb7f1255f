/*
 * Draws clustering results as Baidu map markers and records which marker stands for which cluster
 * or item. Each onClustersChanged call clears both marker collections and both lookup maps before
 * redrawing. As a result, tap lookups only ever describe the latest drawing. Generated circle
 * icons are cached by their label for the lifetime of the renderer.
 */
package com.evlevex.tonglian.common.utils.maputils.clusterutil.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 把聚合结果画到地图上：两个点及以上的组画成带数量的圆，单独的点用它自己的图标。
 */
public class DefaultClusterRenderer<T extends ClusterItem> {

    /**
     * 少于这个数量的组不聚合，逐个显示
     */
    private static final int MIN_CLUSTER_SIZE = 2;

    /**
     * Screen density converts icon size, ring width and text size from dp to px.
     */
    private final float mDensity;
    private final MarkerManager.Collection mMarkers;
    private final MarkerManager.Collection mClusterMarkers;
    /**
     * Reverse lookups for marker taps; a marker is in at most one of the two maps, because items
     * and clusters are added through separate addMarker calls.
     */
    private final Map<Marker, T> mMarkerToItem = new HashMap<>();
    private final Map<Marker, Cluster<T>> mMarkerToCluster = new HashMap<>();
    /**
     * Icon cache keyed by label: "" for the plain dot and the count, such as "12", for clusters.
     * It gains one entry per distinct count and is never cleared.
     */
    private final Map<String, BitmapDescriptor> mIcons = new HashMap<>();

    public DefaultClusterRenderer(Context context, MarkerManager.Collection markers,
                                  MarkerManager.Collection clusterMarkers) {
        this.mDensity = context.getResources().getDisplayMetrics().density;
        this.mMarkers = markers;
        this.mClusterMarkers = clusterMarkers;
    }

    /**
     * 清掉旧的标记，按新的聚合结果重新画
     */
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        mMarkers.clear();
        mClusterMarkers.clear();
        mMarkerToItem.clear();
        mMarkerToCluster.clear();
        for (Cluster<T> cluster : clusters) {
            // With a minimum of 2, a one-item group is shown as that item's own marker at its own
            // position rather than as a circle labelled 1.
            if (cluster.getSize() < MIN_CLUSTER_SIZE) {
                for (T item : cluster.getItems()) {
                    BitmapDescriptor icon = item.getBitmapDescriptor();
                    if (icon == null) {
                        icon = getIcon("");
                    }
                    Marker marker = mMarkers.addMarker(new MarkerOptions().position(item.getPosition()).icon(icon));
                    mMarkerToItem.put(marker, item);
                }
            } else {
                Marker marker = mClusterMarkers.addMarker(new MarkerOptions()
                        .position(cluster.getPosition())
                        .icon(getIcon(String.valueOf(cluster.getSize()))));
                mMarkerToCluster.put(marker, cluster);
            }
        }
    }

    public T getClusterItem(Marker marker) {
        return mMarkerToItem.get(marker);
    }

    public Cluster<T> getCluster(Marker marker) {
        return mMarkerToCluster.get(marker);
    }

    /**
     * 蓝色圆形图标，中间写 text；text 为空时是单点用的小圆点
     */
    private BitmapDescriptor getIcon(String text) {
        BitmapDescriptor icon = mIcons.get(text);
        if (icon != null) {
            return icon;
        }
        // The dot is 16 dp and the cluster circle 40 dp, which is 48 px and 120 px at density 3.
        int size = (int) ((text.isEmpty() ? 16 : 40) * mDensity);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        circle.setColor(Color.WHITE);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, circle);
        circle.setColor(Color.rgb(51, 133, 255));
        // The blue disc's radius is 2 dp smaller than the white disc's, which leaves a 2 dp white
        // ring.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - 2 * mDensity, circle);
        if (!text.isEmpty()) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(14 * mDensity);
            paint.setTextAlign(Paint.Align.CENTER);
            // Ascent is negative, so subtracting the mean of descent and ascent lowers the
            // baseline enough to centre the text vertically.
            float baseline = size / 2f - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, size / 2f, baseline, paint);
        }
        icon = BitmapDescriptorFactory.fromBitmap(bitmap);
        mIcons.put(text, icon);
        return icon;
    }
}
