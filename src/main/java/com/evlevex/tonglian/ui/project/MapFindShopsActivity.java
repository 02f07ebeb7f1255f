/*
 * Shows shops as clustered markers on a Baidu map and lets the user drill down to a single shop.
 * initView geocodes the cached or located city name, and the geocode callback centres the map,
 * creates the ClusterManager, registers the map and cluster listeners and asks the presenter for
 * level-1 area data. Each finished pan or zoom sends a new request for the visible centre, with a
 * level chosen by zoom, and either presenter result callback replaces every cluster item through
 * addMarkers. Below zoom 16 a click on a cluster or marker zooms in by two levels; at 16 or more a
 * marker click posts a MapSelectRefreshListEvent on RxBus and closes the screen.
 */
package com.evlevex.tonglian.ui.project;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.maputils.clusterutil.clustering.Cluster;
import com.evlevex.tonglian.common.utils.maputils.clusterutil.clustering.ClusterManager;
import com.evlevex.tonglian.contract.project.MapProjectContract;
import com.evlevex.tonglian.event.MapSelectRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.project.MapShopItem;
import com.evlevex.tonglian.presenter.project.MapProjectPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One object serves as the map-loaded, map-status, presenter-view and cluster-click listener, so
 * all these callbacks share the fields below.
 */
public class MapFindShopsActivity extends BaseActivity implements BaiduMap.OnMapLoadedCallback
        , BaiduMap.OnMapStatusChangeListener
        , MapProjectContract.View
        , ClusterManager.OnClusterClickListener<MapShopItem>
        , ClusterManager.OnClusterItemClickListener<MapShopItem> {

    /**
     * Set only in the geocode callback, which also registers every listener that reads it, so
     * those handlers cannot run before it is assigned.
     */
    BaiduMap mBaiduMap;
    @BindView(R.id.bmapView)
    MapView mMapView;
    /**
     * Last stored map status: the click handlers compare its zoom with 16, and onMapStatusChange
     * compares it with the live zoom to decide whether to re-cluster.
     */
    MapStatus mapStatus;
    /**
     * Centre in degrees, first from the geocode result or the fallback, then from the centre of
     * each finished map move.
     */
    private double centerLat;
    private double centerLon;
    private GeoCoder mSearch;
    /**
     * Earth radius in metres, so getDistance returns metres.
     */
    private final double EARTH_RADIUS = 6378137.0;
    /**
     * Used as the geocode address and city, as the city argument of every area-data request and
     * inside the selection event.
     */
    private String mCity;
    private MapProjectContract.Presenter mPresenter;

    private ClusterManager<MapShopItem> mClusterManager;
    private String mArea;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_map_find_shops;
    }

    @Override
    public void initView() {
        // Prefers a non-null, non-empty cached city and otherwise falls back to the located city.
        if (UserInfoUtils.getCacheCity(this) != null && !StringUtils.isEmpty(UserInfoUtils.getCacheCity(this))) {
            mCity = UserInfoUtils.getCacheCity(this);
        } else {
            mCity = UserInfoUtils.getLocationCity(this);
        }

        mPresenter = new MapProjectPresenter(this);
        //初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(listener);

        // Geocoding runs asynchronously, and the map is only configured once the result reaches
        // listener.
        mSearch.geocode(new GeoCodeOption()
                .city(mCity)
                .address(mCity));
    }

    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // A null or failed result falls back to fixed coordinates, so the map still opens and
            // data still loads.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                //地理编码失败时使用默认中心点
                centerLat = 31.236305;
                centerLon = 121.480237;
            } else {
                centerLat = result.getLocation().latitude;
                centerLon = result.getLocation().longitude;
            }

            // Zoom 12 is the top of the level-1 range in onMapStatusChangeFinish, so the first
            // view matches the level-1 request made below.
            mapStatus = new MapStatus.Builder().target(new LatLng(centerLat, centerLon))
                    .zoom(12.0f).build();
            mBaiduMap = mMapView.getMap();
            // Zoom is limited to between 11 and 21, so a pinch-out never goes below 11.
            mBaiduMap.setMaxAndMinZoomLevel(21f, 11f);
            mBaiduMap.setOnMapLoadedCallback(MapFindShopsActivity.this);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            // The ClusterManager is created before the status-change listener is registered
            // because onMapStatusChange calls it.
            mClusterManager = new ClusterManager<>(MapFindShopsActivity.this, mBaiduMap);
            mBaiduMap.setOnMapStatusChangeListener(MapFindShopsActivity.this);
            // Marker clicks go to the ClusterManager, and the two click listeners registered next
            // are this activity.
            mBaiduMap.setOnMarkerClickListener(mClusterManager);
            mClusterManager.setOnClusterClickListener(MapFindShopsActivity.this);
            mClusterManager.setOnClusterItemClickListener(MapFindShopsActivity.this);

            // The centre is passed as a single "lat,lng" string, with the same level-1 arguments
            // that onMapStatusChangeFinish uses at zoom 12 or below.
            mPresenter.loadAreaData(centerLat + "," + centerLon, 1, 1,mCity);
        }

        // Only forward geocoding is requested on mSearch, so this callback simply returns.
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }

        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean onClusterClick(Cluster<MapShopItem> cluster) {
        // Tests the stored field, not the live status. Below 16 the map centres on the cluster at
        // the current zoom plus 2, so 12 becomes 14. At 16 or above nothing happens.
        if (mapStatus.zoom < 16f) {
            // This local shadows the field, so the field changes only through the status
            // callbacks.
            MapStatus mapStatus = new MapStatus.Builder()
                    .zoom(mBaiduMap.getMapStatus().zoom + 2f)
                    .target(cluster.getPosition())
                    .build();

            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

        }
        return false;
    }

    @Override
    public boolean onClusterItemClick(final MapShopItem item) {
        // Below 16 this zooms in the same way as onClusterClick. At 16 or above the shop counts as
        // chosen: after 1000 ms its name and id are posted, with an empty second argument, and the
        // activity finishes.
        if (mapStatus.zoom < 16f) {
            MapStatus mapStatus = new MapStatus.Builder()
                    .zoom(mBaiduMap.getMapStatus().zoom + 2f)
                    .target(item.getPosition())
                    .build();

            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RxBus.getInstance().post(new MapSelectRefreshListEvent(mCity,
                            "", item.getName(), String.valueOf(item.getId())));
                    finish();
                }
            }, 1000L);
        }


        return false;
    }

    @Override
    public void onMapLoaded() {
        // Builds a status that sets only the zoom, and overwrites the stored status when the map
        // finishes loading.
        mapStatus = new MapStatus.Builder().zoom(12.0f).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }


    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        // Runs repeatedly during a move. The status is forwarded to the renderer only if the
        // renderer listens for it.
        if (mClusterManager.getRenderer() instanceof BaiduMap.OnMapStatusChangeListener) {
            ((BaiduMap.OnMapStatusChangeListener) mClusterManager.getRenderer())
                    .onMapStatusChange(mapStatus);
        }
        MapStatus ms = mBaiduMap.getMapStatus();

        // Re-clusters only when the zoom differs from the stored value, so a pan alone does not
        // re-cluster mid-gesture.
        if (this.mapStatus == null || this.mapStatus.zoom != ms.zoom) {
            this.mapStatus = mBaiduMap.getMapStatus();
            mClusterManager.cluster();
        }

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Re-clusters at the end of every move, even when the zoom is unchanged.
        mClusterManager.cluster();

        // Stores the settled status so the click handlers test the final zoom.
        this.mapStatus = mapStatus;

        float level = mapStatus.zoom;

        LatLng northeast = mapStatus.bound.northeast;  //地图可视区域的东北角坐标

        LatLng southwest = mapStatus.bound.southwest; //地图可视区域的西南角坐标

        LatLng mll = mapStatus.bound.getCenter();

        double centerLat = mll.latitude;
        double centerLng = mll.longitude;

        // Zoom 12 or below requests level 1. Above 12 and below 16 requests level 2. At 16 or
        // above nothing is requested and the current markers stay. The request uses the centre
        // of the newly visible area.
        if (mapStatus.zoom <= 12) {
            mPresenter.loadAreaData(centerLat + "," + centerLng,
                    1, 1,mCity);
        }else if(mapStatus.zoom > 12 && mapStatus.zoom < 16){
            mPresenter.loadAreaData(centerLat + "," + centerLng,
                    2, 1,mCity);
        }

        // The new centre is stored after the request.
        this.centerLat = mll.latitude;
        this.centerLon = mll.longitude;
    }

    @Override
    public void showProjectListResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            List<MapShopItem> mapShopItems;
            // Serialises the untyped payload to JSON and parses it back through a TypeToken to get
            // a typed List<MapShopItem>. Any code other than "200" leaves the markers as they are.
            mapShopItems = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<MapShopItem>>() {
            });

            addMarkers(mapShopItems);

        }
    }

    @Override
    public void showMapAreaNumResultView(BaseResponse response) {
        // Handled the same way as showProjectListResultView, and both replace the markers with the
        // returned list.
        if (response.getCode().equals("200")) {
            List<MapShopItem> mapShopItems;
            mapShopItems = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<MapShopItem>>() {
            });
            addMarkers(mapShopItems);
        }
    }

    public void addMarkers(List<MapShopItem> mapShopItems) {
        // Clears the items and both marker collections first, so each response replaces what is
        // shown rather than adding to it.
        mClusterManager.clearItems();

        mClusterManager.getClusterMarkerCollection().clear();

        mClusterManager.getMarkerCollection().clear();

        if (mapShopItems.size() > 0) {
            for (MapShopItem item : mapShopItems) {
                // Each item gets its LatLng from its own latitude and longitude, because the
                // cluster code places items by position.
                item.setPosition(new LatLng(item.getLatitude(), item.getLongitude()));
                item.setmContext(this);
            }
            mClusterManager.addItems(mapShopItems);
        }

        // Also runs for an empty list, after everything has been cleared.
        mClusterManager.cluster();

    }

    /**
     * Haversine great-circle distance in metres. Each point is passed longitude first, then
     * latitude.
     */
    public double getDistance(double longt1, double lat1, double longt2, double lat2) {
        double radLat1 = toRadians(lat1);
        double radLat2 = toRadians(lat2);

        double a = radLat1 - radLat2;
        double b = toRadians(longt1) - toRadians(longt2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds to four decimal places: 1234.567891 becomes 12345678.91, rounds to 12345679, then
        // 1234.5679.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must receive the activity's resume and pause calls.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
        // Releases the geocoder created in initView.
        mSearch.destroy();
    }

    private double toRadians(double d) {
        // Degrees to radians, so 180 gives π.
        return d * Math.PI / 180.0;
    }

    /**
     * Back closes the screen, and the filter menu opens ProjectSearchActivity with "from_normal".
     */
    @OnClick({R.id.rly_back, R.id.rly_filter_menu, R.id.rly_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_filter_menu:
                ProjectSearchActivity.start(MapFindShopsActivity.this, "from_normal");
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
