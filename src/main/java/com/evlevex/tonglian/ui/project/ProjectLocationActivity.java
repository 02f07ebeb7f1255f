/*
 * startForLocation packs the name, coordinate strings, address and city into the intent; initData
 * reads them back, parses the coordinates once into mLatLng and centres and marks the map only
 * when that parse succeeds. The navigation tap checks mLatLng before any URI is built, and both
 * map URIs read it when the user picks an app. The MapView needs the activity's resume, pause and
 * destroy calls, which the last three overrides forward.
 */
package com.evlevex.tonglian.ui.project;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.dialog.MapSelectFragmentDialog;

/**
 * 描述：房源位置
 * Shows one house on the map with its address. The navigation button hands the point to the
 * Baidu or Gaode map app, picked in MapSelectFragmentDialog.
 */
public class ProjectLocationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys shared by startForLocation and initData; both sides must use the same constant.
     */
    private static final String EXTRA_KEY_NAME = "location_name";
    private static final String EXTRA_KEY_LONGITUDE = "location_longitude";
    private static final String EXTRA_KEY_LATITUDE = "location_latitude";
    private static final String EXTRA_KEY_ADDRESS = "location_address";
    private static final String EXTRA_KEY_CITY = "location_city";

    private MapView mMapView;
    private String mName;
    private String mAddress;
    private String mCity;
    /**
     * Stays null when the coordinates are missing or not numbers; then no marker is drawn and
     * navigation is refused.
     */
    private LatLng mLatLng;

    /**
     * The coordinates come as the strings the detail screens hold; either may be empty.
     */
    public static void startForLocation(Context context, String name, String longitude, String latitude,
                                        String address, String city) {
        Intent intent = new Intent(context, ProjectLocationActivity.class);
        intent.putExtra(EXTRA_KEY_NAME, name);
        intent.putExtra(EXTRA_KEY_LONGITUDE, longitude);
        intent.putExtra(EXTRA_KEY_LATITUDE, latitude);
        intent.putExtra(EXTRA_KEY_ADDRESS, address);
        intent.putExtra(EXTRA_KEY_CITY, city);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_project_location;
    }

    @Override
    public void initView() {
        mMapView = findViewById(R.id.bmapView);
        // The activity itself is the click listener for both taps, and onClick tells them apart by
        // view id.
        findViewById(R.id.rly_back).setOnClickListener(this);
        findViewById(R.id.tv_navigation).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle save) {
        Intent intent = getIntent();
        mName = intent.getStringExtra(EXTRA_KEY_NAME);
        mAddress = intent.getStringExtra(EXTRA_KEY_ADDRESS);
        // City and address are joined with no separator and a null address becomes empty: city "C"
        // with address "D 5" shows "CD 5", and an empty city shows only the address.
        mCity = intent.getStringExtra(EXTRA_KEY_CITY);
        ((TextView) findViewById(R.id.tv_title)).setText(mName);
        ((TextView) findViewById(R.id.tv_address)).setText(StringUtils.isEmpty(mCity)
                ? emptyIfNull(mAddress) : mCity + emptyIfNull(mAddress));

        // Latitude is passed first to toLatLng, the reverse of startForLocation's argument order;
        // both extras must be present and numeric to give a point.
        mLatLng = toLatLng(intent.getStringExtra(EXTRA_KEY_LATITUDE), intent.getStringExtra(EXTRA_KEY_LONGITUDE));
        if (mLatLng != null) {
            BaiduMap baiduMap = mMapView.getMap();
            baiduMap.addOverlay(new MarkerOptions().position(mLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mine_location)));
            // Moves the camera to the point at zoom level 17 with animation.
            MapStatus mapStatus = new MapStatus.Builder().target(mLatLng).zoom(17f).build();
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        }
    }

    private static String emptyIfNull(String text) {
        // Keeps null out of the shown text and out of the encoded URI parameters.
        return text == null ? "" : text;
    }

    private static LatLng toLatLng(String latitude, String longitude) {
        // Empty or missing strings give null before any parsing is tried.
        if (StringUtils.isEmpty(latitude) || StringUtils.isEmpty(longitude)) {
            return null;
        }
        try {
            // Latitude "30.5" and longitude "114.3" give LatLng(30.5, 114.3); a value such as
            // "abc" throws NumberFormatException and also yields null.
            return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_navigation:
                // Without a parsed point there is nothing to navigate to, so only a toast is shown
                // and no dialog opens.
                if (mLatLng == null) {
                    ToastUtils.showShort(this, "暂无位置信息");
                    return;
                }
                MapSelectFragmentDialog dialog = MapSelectFragmentDialog.newInstance();
                dialog.setClickCallback(new MapSelectFragmentDialog.Callback() {
                    @Override
                    public void onBaiDuClick() {
                        // Baidu's URI takes latitude then longitude in one location value, marked
                        // as bd09ll coordinates, with the name and address URL-encoded; the
                        // package name is sent as src.
                        openMapApp("baidumap://map/marker?location=" + mLatLng.latitude + "," + mLatLng.longitude
                                + "&title=" + Uri.encode(emptyIfNull(mName))
                                + "&content=" + Uri.encode(emptyIfNull(mAddress))
                                + "&coord_type=bd09ll&src=" + getPackageName(), "未安装百度地图");
                    }

                    @Override
                    public void onGaoDeClick() {
                        // Gaode's URI takes lat and lon as separate parameters and the encoded
                        // name as poiname; the package name identifies the calling app.
                        openMapApp("androidamap://viewMap?sourceApplication=" + getPackageName()
                                + "&poiname=" + Uri.encode(emptyIfNull(mName))
                                + "&lat=" + mLatLng.latitude + "&lon=" + mLatLng.longitude + "&dev=0", "未安装高德地图");
                    }
                });
                dialog.show(getSupportFragmentManager(), "map_select");
                break;
            default:
                break;
        }
    }

    private void openMapApp(String uri, String missingTip) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // resolveActivity returns null when no installed app handles the URI, so a missing map app
        // gets the toast instead of startActivity throwing ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtils.showShort(this, missingTip);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before super.onDestroy runs.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
