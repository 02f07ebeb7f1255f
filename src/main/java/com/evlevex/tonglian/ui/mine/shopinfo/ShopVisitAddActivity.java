/*
 * Screen where a user records a visit to a shop. It gathers the manager's phone number and name,
 * the shop and branch names, an address, follow-up notes, exactly two camera photos and the
 * device's current location. The address comes back from ShopLocationSearchActivity as a
 * RefreshShopAddressEvent on RxBus. Location comes from a Baidu LocationClient, whose listener
 * stores coordinates and posts Messages to MyHandler, which updates the location text or shows a
 * failure dialog. Typing an 11-character phone number asks the presenter whether it is registered.
 * The submit button validates every field, builds a request map plus image paths for the
 * presenter, and on success opens ShopVisitRecordActivity.
 */
package com.evlevex.tonglian.ui.mine.shopinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.GlideRoundTransform;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.MapDistanceUtils;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.mine.ShopVisitAddContract;
import com.evlevex.tonglian.event.RefreshShopAddressEvent;
import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.presenter.mine.ShopVisitAddPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.evlevex.tonglian.ui.mine.shopregister.ShopLocationSearchActivity;
import com.evlevex.tonglian.ui.mine.shopregister.ShopSuggestion;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 拜访门店添加界面
 */
public class ShopVisitAddActivity extends BaseActivity implements ShopVisitAddContract.View {

    /**
     * Views injected by ButterKnife from ids in the layout that getResLayoutId returns.
     */
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.et_dianzhang_phone)
    EditText mPhoneEt;
    @BindView(R.id.et_shop_name)
    EditText mShopNameEt;
    @BindView(R.id.et_fendian_name)
    EditText mFendianNameEt;
    /**
     * Both address views are filled only by updateShopAddressView, and applyShopVisit refuses to
     * submit while either is empty.
     */
    @BindView(R.id.tv_select_details)
    TextView mSelectDetailsTv;
    @BindView(R.id.tv_select_city)
    TextView mSelectCityTv;
    @BindView(R.id.et_shop_details)
    EditText mShopDetailsEt;
    @BindView(R.id.et_dianzhang_name)
    EditText mDianZhangNameEt;
    @BindView(R.id.et_genjin_detials)
    EditText mGenJinEt;
    /**
     * Set from the location handler's what-0 message; it stays empty until a fix with an address
     * arrives, and an empty value blocks submission.
     */
    @BindView(R.id.tv_location)
    TextView mLocationTv;
    @BindView(R.id.btn_visit_next)
    Button mVisitBtn;
    /**
     * Holds one thumbnail row per selected photo; updateImageLayout rebuilds it completely on
     * every change.
     */
    @BindView(R.id.ll_container)
    LinearLayout mContainer;

    private static final int REQUEST_CODE_SELECT = 0x13;//跳转照片选择对应码

    /**
     * Created once in initView and reused whenever the handler gets a what-1 (location failed)
     * message.
     */
    private LocationFailureFragmentDialog locationFailureFragmentDialog;

    private ShopVisitAddContract.Presenter mPresenter;
    /**
     * Photos taken with the camera; the add button caps it at two, and submission needs exactly
     * two.
     */
    private ArrayList<MediaFile> mSelectImages;

    /**
     * A new HUD is built on each submit click; applyShopVisit shows it, and the result and
     * network-error views dismiss it.
     */
    private KProgressHUD mProgressHud;

    //定位
    public LocationClient mLocationClient;
    /**
     * Both are created in initView; the listener posts its results through handler.
     */
    private MyLocationListener myListener;
    private MyHandler handler;
    //当前位置的经纬度
    private double mCurrentLat = 0;
    /**
     * Left at 0 until onReceiveLocation runs, which stores them before posting the address
     * message, so they hold that fix once mLocationTv shows text.
     */
    private double mCurrentLon = 0;

    /**
     * Filled from RefreshShopAddressEvent; the shop coordinates and both strings are read when the
     * request is built.
     */
    private ShopSuggestion mShopSuggestion;
    private String mCityStr;
    private String mDistinctStr;
    //手机号是否注册
    private boolean mHasRegister;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_shop_visit_add;
    }

    /**
     * Creates the presenter first because the phone watcher and submit path call it. Location
     * setup is in a try block: if the SDK throws, mLocationClient stays null, no fix is requested,
     * mLocationTv stays empty and the visit can't be submitted.
     */
    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.shop_visit_add_btn));

        mSelectImages = new ArrayList<>();

        mPresenter = new ShopVisitAddPresenter(this);
        try {
            // Privacy agreement is set on the SDK before the client is constructed.
            LocationClient.setAgreePrivacy(true);
            //定位初始化
            mLocationClient = new LocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        myListener = new MyLocationListener();
        if (mLocationClient != null) {
            // Options must be applied and the listener registered before start(), or the first
            // result could be lost or use default options.
            initLocation();
            mLocationClient.registerNotifyLocationListener(myListener);
            //开始定位
            mLocationClient.start();
        }

        handler = new MyHandler(this);

        // Built once here so handleMessage can show it without recreating it.
        locationFailureFragmentDialog = LocationFailureFragmentDialog.newInstance();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //检查手机号
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check fires only when the field holds exactly 11 characters. Shorter or
                // longer input sends no request, and mHasRegister blocks submission until a check
                // of the current number passes.
                mHasRegister = true;
                // Appending "" turns the Editable into a String for the emptiness test.
                if (!TextUtils.isEmpty(s + "")) {
                    if (s.length() == 11) {
                        LogUtils.e("s", s + "");
                        //检查手机号是否注册
                        mPresenter.checkPhoneRegisterState(mPhoneEt.getText().toString(), UserInfoUtils.getUserToken(ShopVisitAddActivity.this));
                    }
                }
            }
        });
        mVisitBtn.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The HUD is built before validation so applyShopVisit finds it non-null when it
                // reaches the send step; cancellable lets the user dismiss it by hand.
                mProgressHud = KProgressHUD.create(ShopVisitAddActivity.this)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setCancellable(true);
                // Offline clicks only show a toast; no validation runs.
                if (!NetWorkUtil.isNetConnected(ShopVisitAddActivity.this)) {
                    ToastUtils.showShort(ShopVisitAddActivity.this, getString(R.string.net_not_connected));
                } else {
                    applyShopVisit();
                }
            }
        });
    }

    @OnClick({R.id.ic_pic_add, R.id.tv_select_details, R.id.tv_select_city, R.id.tv_look_demo, R.id.rly_back})
    public void onClick(View view) {
        // Every id listed in @OnClick is handled here; an id not matched by a case does nothing.
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_look_demo:
                ShopPicSampleDialog sampleDialog = ShopPicSampleDialog.newInstance();
                sampleDialog.show(getSupportFragmentManager(), "dialog_sample");
                break;
            case R.id.ic_pic_add:
                // Refuses a third photo before the camera opens; the delete icon in
                // updateImageLayout frees a slot.
                if (mSelectImages != null && mSelectImages.size() >= 2) {
                    ToastUtils.showShort(this, "只能上传两张照片");
                    return;
                }
                MediaUtils.getInstance().openCamera(this, MediaUtils.MediaType.PHOTO, new MediaUtils.CameraCallBack() {
                    @Override
                    public void onTakeCallback(MediaFile mediaFile) {
                        // The camera callback appends the photo and redraws the whole thumbnail
                        // strip.
                        mSelectImages.add(mediaFile);
                        updateImageLayout();
                    }
                });
                break;
            case R.id.tv_select_details:
            case R.id.tv_select_city:
                // Both address views open the same search screen; its choice returns
                // asynchronously through RxBus, not through an activity result.
                ShopLocationSearchActivity.startForShopVisitAdd(this, "add");
                break;
        }
    }

    @Override
    public void showPhoneStateResultView(Response response) {
        // Status 0 means the number may be used, so the submit block is lifted; any other status
        // keeps it blocked and shows the server message.
        if (response.getStatus() == 0) {
            mHasRegister = false;
        } else {
            mHasRegister = true;
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showShopVisitAddResultView(Response response) {
        // Dismissed before the status check so the HUD closes on both success and failure.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        // On success the record list opens and this screen finishes; on failure the form stays
        // filled so the user can submit again.
        if (response.getStatus() == 0) {
            ToastUtils.showShort(this, "拜访门店成功");
            Intent intent = new Intent(this, ShopVisitRecordActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String error) {
        // Clears the spinner from a failed submit before the base class shows the error.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        super.showNetErrorView(error);
    }

    @Override
    protected Subscription subscriptionEvents() {
        // Listens to every RxBus event but acts only on RefreshShopAddressEvent.
        return RxBus.getInstance().toObservable().doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof RefreshShopAddressEvent) {
                    updateShopAddressView((RefreshShopAddressEvent) o);
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * 更新门店地址
     *
     * @param event
     */
    private void updateShopAddressView(RefreshShopAddressEvent event) {
        mShopSuggestion = event.shopSuggestion;
        mCityStr = event.cityStr;
        mDistinctStr = event.districtStr;
        // Picks the label: key only, details only, or both as "key (details)"; for key "A" and
        // details "B" the text is "A (B)". If both are empty the old text stays.
        if (!StringUtils.isEmpty(mShopSuggestion.getLocationKey()) && StringUtils.isEmpty(mShopSuggestion.getLocationDetails())) {
            mSelectDetailsTv.setText("" + mShopSuggestion.getLocationKey());
        } else if (StringUtils.isEmpty(mShopSuggestion.getLocationKey()) && !StringUtils.isEmpty(mShopSuggestion.getLocationDetails())) {
            mSelectDetailsTv.setText("" + mShopSuggestion.getLocationDetails());
        } else if (!StringUtils.isEmpty(mShopSuggestion.getLocationKey()) && !StringUtils.isEmpty(mShopSuggestion.getLocationDetails())) {
            mSelectDetailsTv.setText(mShopSuggestion.getLocationKey() + " (" + mShopSuggestion.getLocationDetails() + ")");
        }
        // City and district share one view, separated by a space.
        mSelectCityTv.setText(mCityStr + " " + mDistinctStr);
    }

    /**
     * Checks run in a fixed order and only the first failing check shows its toast, so each click
     * reports at most one problem. Only when all pass are the request map and image list built and
     * sent.
     */
    private void applyShopVisit() {
        //申请拜访
        if (StringUtils.isEmpty(mPhoneEt.getText() + "")) {
            ToastUtils.showShort(this, "请输入店长号码");
        } else if (StringUtils.isEmpty(mDianZhangNameEt.getText() + "")) {
            ToastUtils.showShort(this, "请输入店长姓名");
        } else if (StringUtils.isEmpty(mShopNameEt.getText() + "")) {
            ToastUtils.showShort(this, "请输入门店名称");
        } else if (StringUtils.isEmpty(mFendianNameEt.getText() + "")) {
            ToastUtils.showShort(this, "请输入分店名称");
        } else if (StringUtils.isEmpty(mSelectCityTv.getText() + "") || StringUtils.isEmpty(mSelectDetailsTv.getText() + "")) {
            ToastUtils.showShort(this, "请选择门店地址");
        } else if (StringUtils.isEmpty(mShopDetailsEt.getText() + "")) {
            ToastUtils.showShort(this, "请输入详细地址");
        } else if (StringUtils.isEmpty(mGenJinEt.getText() + "")) {
            ToastUtils.showShort(this, "请输入拜访跟进");
        } else if (StringUtils.isEmpty(mLocationTv.getText() + "")) {
            ToastUtils.showShort(this, "定位失败，无法拜访");
        } else if (mHasRegister) {
            ToastUtils.showShort(this, "该手机号无法注册");
        } else if (mSelectImages == null || mSelectImages.size() != 2) {
            ToastUtils.showShort(this, "请选择拍照上传两张图片");
        } else {
            if (mProgressHud != null) {
                mProgressHud.show();
            }
            // Arguments are the selected shop's latitude and longitude first, then the current
            // fix; the result goes into the request as "distance".
            double distance = MapDistanceUtils.getDistance(mShopSuggestion.getLatitude(), mShopSuggestion.getLongitude(), mCurrentLat, mCurrentLon);
            LogUtils.e("latLng-distance", distance + "");
            //请求参数
            Map<String, Object> requestMap = new HashMap<>();
            requestMap.put("user_id", UserInfoUtils.getAgentId(this));// 申请业务员id
            requestMap.put("usertable", UserInfoUtils.getUserType(this));// 业务员/巡店员身份
            requestMap.put("visitor", UserInfoUtils.getUserPhone(this));// 业务员/巡店员电话
            requestMap.put("visitor_name", UserInfoUtils.getUserName(this));// 业务员/巡店员名称
            requestMap.put("agentshopname", mShopNameEt.getText() + "");// 门店名
            requestMap.put("sub_shopname", mFendianNameEt.getText() + "");// 分店名
            requestMap.put("leader_name", mDianZhangNameEt.getText() + "");// 店长姓名
            requestMap.put("leader_phone", mPhoneEt.getText() + "");// 店长号码
            requestMap.put("remarks", mGenJinEt.getText() + "");// 拜访跟进详细
            requestMap.put("version", "4.1.9");// app版本号
            // The event's city string is sent under "province" and its district string under
            // "city".
            requestMap.put("province", mCityStr);// 省份
            requestMap.put("city", mDistinctStr);// 城市
            requestMap.put("landmark", mSelectDetailsTv.getText() + "");// 门店位置
            requestMap.put("address", mLocationTv.getText() + "");// 当前定位地址
            // These are the raw coordinates from the last onReceiveLocation call, in the
            // coordinate type set in initLocation.
            requestMap.put("longitude", mCurrentLon);// 当前定位经纬度
            requestMap.put("latitude", mCurrentLat);
            requestMap.put("shop_address", mShopDetailsEt.getText() + "");// 门店详细地址
            requestMap.put("shop_longitude", mShopSuggestion.getLongitude());// 选择门店返回的经纬度
            requestMap.put("shop_latitude", mShopSuggestion.getLatitude());
            requestMap.put("distance", distance);//选择的门店地址和定位地址的直线距离
            requestMap.put("token", UserInfoUtils.getUserToken(this));//用户token值

            ArrayList<String> images = new ArrayList<>();
            // Only file paths are sent; the presenter receives them alongside the map.
            for (MediaFile mediaFile : mSelectImages) {
                images.add(mediaFile.path());
            }
            //网络请求
            mPresenter.applyShopVisitAdd(requestMap, images);
            // 日志中不输出token
            Map<String, Object> logMap = new HashMap<>(requestMap);
            logMap.remove("token");
            LogUtils.e("requestMap", logMap + "");
        }
    }

    /**
     * 更新门店图片布局
     */
    private void updateImageLayout() {
        // Every call discards all rows and rebuilds one per photo, so row indexes always match
        // list indexes.
        mContainer.setVisibility(View.VISIBLE);
        mContainer.removeAllViews();
        for (int i = 0; i < mSelectImages.size(); i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_image_pick_layout, null);
            ImageView imageView = itemView.findViewById(R.id.iv_selected_image);
            ImageView deleteImg = itemView.findViewById(R.id.iv_delete_image);
            // Each row captures its own index. This stays correct because every delete triggers a
            // full rebuild: with [a, b], deleting index 0 leaves [b], and the rebuilt row for b
            // gets index 0.
            int position = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ShopVisitAddActivity.this, ImageScanActivity.class);
                    // Passes the whole list and the tapped index so the viewer opens on that
                    // photo.
                    intent.putExtra("images", mSelectImages);
                    intent.putExtra("current_position", position);
                    startActivity(intent);
                }
            });

            deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by index, then rebuilds; the container stays visible even when the
                    // list becomes empty.
                    mSelectImages.remove(position);
                    updateImageLayout();
                }
            });

            // Loads the photo from its file path, with a colour placeholder while loading and on
            // error, and a rounded-corner transform.
            Glide.with(this)
                    .load(mSelectImages.get(i).path())
                    .placeholder(R.color.font_black_6)
                    .error(R.color.font_black_6)
                    .transform(new GlideRoundTransform(4))
                    .into(imageView);
            mContainer.addView(itemView);
        }
    }

    /**
     * Static, so pending messages don't hold the activity strongly; messages for a collected
     * activity are dropped, and onDestroy also clears the queue.
     */
    private static class MyHandler extends Handler {
        WeakReference<Activity> mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Activity activity = mActivityReference.get();
            if (activity != null) {
                ((ShopVisitAddActivity) activity).handleMessage(msg);
            }
        }
    }

    public void handleMessage(Message msg) {
        // what 0 carries an address string for the location view; what 1 means the fix failed and
        // shows the dialog. Case 1 falls into default, which only breaks.
        switch (msg.what) {
            case 0:
                // Null check on the view before setting text; the Message's obj is turned into a
                // String by prepending "".
                if (mLocationTv != null) {
                    mLocationTv.setText("" + msg.obj);
                }
                break;
            case 1:
                if (locationFailureFragmentDialog != null) {
                    locationFailureFragmentDialog.show(getSupportFragmentManager(), null);
                }
            default:
                break;
        }
    }

    /**
     * 定位监听器，返回定位结果
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null == location) {
                return;
            }
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            LogUtils.e("latLng-current", mCurrentLat + "-" + mCurrentLon);
            if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                if (location.getAddrStr() != null) {
                    // obtainMessage takes a pooled Message already targeted at this handler.
                    Message message = handler.obtainMessage();
                    message.what = 0;
                    message.obj = location.getAddrStr();
                    handler.sendMessage(message);
                }
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                if (location.getAddrStr() != null) {
                    Message message = handler.obtainMessage();
                    message.what = 0;
                    message.obj = location.getAddrStr();
                    handler.sendMessage(message);
                }
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                if (location.getAddrStr() != null) {
                    Message message = handler.obtainMessage();
                    message.what = 0;
                    message.obj = location.getAddrStr();
                    handler.sendMessage(message);
                }
            } else {
                Log.e("location", "定位失败");
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * 初始化定位请求参数
     */
    private void initLocation() {
        // Address and description are requested so getAddrStr can be filled for the listener. The
        // coordinate type chosen here sets the system of the latitude and longitude sent with the
        // visit. Simulated GPS is disabled.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll"); //百度经纬度坐标
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(false);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    @Override
    protected void onDestroy() {
        // Pending location messages are dropped first so none reach a destroyed activity. Then the
        // listener is unregistered and the client stopped before the base class tears down.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Plain launcher; it passes no extras, since the screen needs none.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ShopVisitAddActivity.class));
    }
}
