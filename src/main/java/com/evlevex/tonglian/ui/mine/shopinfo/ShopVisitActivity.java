/*
 * Records a sales visit to a shop: it fills in the shop's details, finds the user's current
 * position, takes and uploads one photo, then submits the visit. The shop comes from one of three
 * launch modes, checked in initData: case-manager extras, a serialized ShopSearch, or a phone
 * number the user types. A location listener stores the current coordinates and passes the address
 * through MyHandler. handleMessage then shows the address and recomputes the shop distance, either
 * from the shop's stored coordinates or through an asynchronous geocode. The upload returns an id,
 * and submitting needs that id, the address and every form field before the presenter posts the
 * request map.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.GlideRoundTransform;
import com.evlevex.tonglian.common.utils.BankUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.MapDistanceUtils;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.mine.ShopVisitContract;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.ShopInfo;
import com.evlevex.tonglian.model.entity.microbean.ShopSearch;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.ExcuteUploadPic;
import com.evlevex.tonglian.presenter.mine.ShopVisitPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 拜访店面
 */
public class ShopVisitActivity extends BaseActivity implements ShopVisitContract.View, OnGetGeoCoderResultListener {
    /**
     * Only the presence of this key is checked; startForCaseManager stores the key itself as its
     * value.
     */
    public static final String EXTRA_KEY_CASE_MANAGER_VISIT="case_manager_visit";
    public static final String EXTRA_KEY_CASE_MANAGER_PHONE="case_manager_phone";
    public static final String EXTRA_KEY_CASE_MANAGER_OWNER="case_manager_owner";
    public static final String EXTRA_KEY_CASE_MANAGER_NAME="case_manager_name";

    /**
     * Presence selects search mode, and the ShopSearch object itself is read from
     * EXTRA_KEY_SHOP_SEARCH.
     */
    public static final String EXTRA_KEY_SHOP_VISIT_SEARCH="shop_visit_search";
    public static final String EXTRA_KEY_SHOP_SEARCH="shop_search";

    @BindView(R.id.tv_mendian_name)
    TextView mMenDianTv;
    @BindView(R.id.tv_dizhang_name)
    TextView mDianZhangNameTv;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_right)
    TextView mRightTv;
    @BindView(R.id.rly_right)
    RelativeLayout mRightLayout;
    @BindView(R.id.edit_phone)
    EditText mPhoneEt;
    @BindView(R.id.edit_beizhu)
    EditText mBeiZhuEt;
    @BindView(R.id.tv_location)
    TextView mLocationTv;
    @BindView(R.id.ic_pic_add)
    ImageView mLocationPic;
    @BindView(R.id.btn_visit_confirm)
    Button mConfirmBtn;
    @BindView(R.id.tv_select_city)
    TextView mSelectCityTv;
    @BindView(R.id.tv_select_details)
    TextView mSelectDetailsTv;
    @BindView(R.id.tv_shop_details)
    TextView mShopDetailsTv;
    @BindView(R.id.ll_container)
    LinearLayout mContainer;

    /**
     * Created in initView; the location listener posts through it, and onDestroy clears its queue.
     */
    private MyHandler handler;
    private KProgressHUD mProgressHud;

    /**
     * Non-null only in search mode; it supplies leader_phone and shop_id, and each new address
     * message recomputes the distance from it.
     */
    private ShopSearch mShopSearch;

    /**
     * Stays null if privacy consent or construction throws, in which case no location is requested
     * and the address never fills in.
     */
    public LocationClient mLocationClient = null;
    private MyLocationListener myListener;
    private LocationFailureFragmentDialog locationFailureFragmentDialog;

    /**
     * Both stay 0.0 until the first non-null fix, and are sent as-is as latitude and longitude.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private ShopVisitContract.Presenter mPresenter;
    /**
     * Holds at most one photo, because the add button refuses a second.
     */
    private ArrayList<MediaFile> mSelectImages;
    private GeoCoder mGeoCoder;
    /**
     * Cleared whenever a photo is taken or deleted, and set again only by a successful upload
     * response; postShopVisit refuses to submit while it is empty.
     */
    private String mUploadPicId;
    /**
     * 0.0 until computed, and -1 when geocoding fails. It is recomputed when a location fix with
     * an address arrives.
     */
    private double mDistance=0.0;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_shop_visit_main;
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.shop_visit_title));
        mRightTv.setText(getString(R.string.shop_visit_record));
        mRightLayout.setVisibility(View.GONE);
        // Created before any camera callback or upload response can append to or read from it.
        mSelectImages=new ArrayList<>();
        mPresenter = new ShopVisitPresenter(this);
        //定位
        try {
            // Consent is set before the client is built; if either call throws, the client stays
            // null and the block below is skipped.
            LocationClient.setAgreePrivacy(true);
            mLocationClient = new LocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        myListener = new MyLocationListener();

        if (mLocationClient!=null) {
            // Options are applied before start() so that the first fix already carries an address
            // string.
            initLocation();
            // 注册监听函数
            mLocationClient.registerNotifyLocationListener(myListener);
            // 开始定位
            mLocationClient.start();
        }


        // Holds the activity only weakly, so queued location messages do not keep a destroyed
        // screen in memory.
        handler = new MyHandler(this);
        locationFailureFragmentDialog = LocationFailureFragmentDialog.newInstance();

        mGeoCoder = GeoCoder.newInstance();
        // Geocode results for shops without stored coordinates arrive asynchronously in
        // onGetGeoCodeResult.
        mGeoCoder.setOnGetGeoCodeResultListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Modes are checked in order, and a case-manager extra wins over a search extra. In both
        // of those modes the phone field is locked.
        if (getIntent().hasExtra(EXTRA_KEY_CASE_MANAGER_VISIT)){
            mPhoneEt.setEnabled(false);

            if (!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_CASE_MANAGER_PHONE))){
                // The field shows the phone after BankUtils.xinBankNumber2, while the lookup uses
                // the raw extra. For the same reason postShopVisit sends the raw value, not the
                // field text.
                mPhoneEt.setText(""+BankUtils.xinBankNumber2(getIntent().getStringExtra(EXTRA_KEY_CASE_MANAGER_PHONE)));
                mPresenter.getShopInfoByPhone(getIntent().getStringExtra(EXTRA_KEY_CASE_MANAGER_PHONE));
            }else {
                mPhoneEt.setText("");
            }

            if (!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_CASE_MANAGER_OWNER))){
                mDianZhangNameTv.setText(""+getIntent().getStringExtra(EXTRA_KEY_CASE_MANAGER_OWNER));
            }else {
                mDianZhangNameTv.setText("");
            }

            if (!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_CASE_MANAGER_NAME))){
                mMenDianTv.setText(""+getIntent().getStringExtra(EXTRA_KEY_CASE_MANAGER_NAME));
            }else {
                mMenDianTv.setText("");
            }
        }else if (getIntent().hasExtra(EXTRA_KEY_SHOP_VISIT_SEARCH)){
            mPhoneEt.setEnabled(false);
            mShopSearch=(ShopSearch)getIntent().getSerializableExtra(EXTRA_KEY_SHOP_SEARCH);
            // Fills the form and starts the distance calculation from the passed shop.
            setShopView();
        }else {
            mPhoneEt.setEnabled(true);
        }

        // Added after the prefill above, so setting the phone text in the two locked modes does
        // not fire a second lookup.
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lookup fires only when the text is exactly 11 characters. Typing the eleventh
                // digit triggers it, and a twelfth does not trigger it again.
                if (!TextUtils.isEmpty(""+s)&&s.toString().length()==11){
                    LogUtils.e("length",""+s.toString().length());
                    mPresenter.getShopInfoByPhone(mPhoneEt.getText().toString());
                }
            }
        });

        mConfirmBtn.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A new HUD is built on each click, but it is shown only once postShopVisit passes
                // validation.
                mProgressHud = KProgressHUD.create(ShopVisitActivity.this)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setCancellable(true);

                // Without a network connection only a toast appears, and nothing is validated or
                // sent.
                if (!NetWorkUtil.isNetConnected(ShopVisitActivity.this)){
                    ToastUtils.showShort(ShopVisitActivity.this,getString(R.string.net_not_connected));
                }else {
                    postShopVisit();
                }
            }
        });
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            // The message carries the address string from a location fix. Filling the text
            // satisfies the location check in postShopVisit. The distance is recomputed here
            // because the coordinates have just been updated.
            case 0:
                if (mLocationTv != null) {
                    mLocationTv.setText(""+msg.obj);
                }
                if (mShopSearch != null) {
                    handleShopInfo(mShopSearch);
                }
                break;
            // Any fix type other than GPS, network or offline ends up here and shows the failure
            // dialog.
            case 1:
                if (locationFailureFragmentDialog != null)
                    locationFailureFragmentDialog.show(getSupportFragmentManager(), null);
                break;

            default:
                break;
        }
    }

    @Override
    public void showShopInfoGetResultView(ResponseT<ShopInfo> infoResponseT) {
        LogUtils.e(infoResponseT.getMsg());
        // Only a non-zero status is surfaced to the user, as a toast of the response message.
        if (infoResponseT.getStatus()!=0){
            ToastUtils.showShort(this,infoResponseT.getMsg());
        }
    }

    /**
     * Does nothing without a ShopSearch, which happens when search mode is entered with no object
     * under EXTRA_KEY_SHOP_SEARCH.
     */
    private void setShopView(){
        if (mShopSearch==null){
            return;
        }
        if (!StringUtils.isEmpty(mShopSearch.getPhone())) {
            mPhoneEt.setText(""+BankUtils.xinBankNumber2(mShopSearch.getPhone()));
        }else {
            mPhoneEt.setText("");
        }
        mMenDianTv.setText(""+mShopSearch.getStore_name());
        mDianZhangNameTv.setText(""+mShopSearch.getName());


        // The placeholder appears only when both province and city are empty; otherwise both
        // values are joined with a space.
        if (StringUtils.isEmpty(mShopSearch.getProvince()) &&StringUtils.isEmpty(mShopSearch.getCity()) ){
            mSelectCityTv.setText("暂无");
        }else {
            mSelectCityTv.setText(mShopSearch.getProvince()+" "+mShopSearch.getCity());
        }

        // The district is put in front only when present. For example, district "D" and address
        // "A" display as "DA", and an empty address shows the placeholder whatever the district.
        if (StringUtils.isEmpty(mShopSearch.getAddress())){
            mSelectDetailsTv.setText("暂无");
        }else if (StringUtils.isEmpty(mShopSearch.getDistrict())){
            mSelectDetailsTv.setText(""+mShopSearch.getAddress());
        }else {
            mSelectDetailsTv.setText(mShopSearch.getDistrict()+mShopSearch.getAddress());
        }


        if (StringUtils.isEmpty(mShopSearch.getAddress())){
            mShopDetailsTv.setText("暂无");
        }else {
            mShopDetailsTv.setText(""+mShopSearch.getAddress());
        }

        handleShopInfo(mShopSearch);
    }


    /**
     * With stored coordinates, the distance is set at once; otherwise a geocode is started and
     * mDistance is updated later by the callback. Double.valueOf throws NumberFormatException on a
     * non-numeric coordinate string.
     */
    private void handleShopInfo(ShopSearch info){
        //计算距离
        if (!StringUtils.isEmpty(info.getLatitude())&&!StringUtils.isEmpty(info.getLongitude())){

            double lat=Double.valueOf(info.getLatitude());
            double lon=Double.valueOf(info.getLongitude());

            LogUtils.e("latLng",lat+"-"+lon);

            mDistance=MapDistanceUtils.getDistance(lat,lon,mCurrentLat,mCurrentLon);
            LogUtils.e("latLng-distance",""+mDistance);
        }else {
            //geoCode
            mGeoCoder.geocode(new GeoCodeOption().city(info.getProvince()).address(info.getCity()+info.getAddress()));
        }

    }


    @Override
    public void showPostVisitAgentResultView(BaseResponse baseResponse) {
        // The HUD is dismissed first so that it never stays up after either outcome.
        if (mProgressHud != null && mProgressHud.isShowing())
            mProgressHud.dismiss();
        if (baseResponse!=null){
            // Only code "200" counts as success; it opens the visit records and closes this
            // screen. Any other code shows the message and keeps the form for another try.
            if (baseResponse.getCode().equals("200")){
                ToastUtils.showShort(this,"拜访门店成功");

                //跳转到拜访记录并关闭本页面
                startActivity(new Intent(ShopVisitActivity.this,ShopVisitRecordActivity.class));
                finish();

            }else {
                ToastUtils.showShort(this,""+baseResponse.getMsg());
            }
        }
    }

    @Override
    public void showUploadPicResultView(BaseResponse<ExcuteUploadPic> baseResponse) {
        if (baseResponse.getCode().equals("200")){
            // The id is kept only if a photo is still selected when the response arrives.
            // postShopVisit needs that id before it submits.
            if (baseResponse.getData()!=null&&mSelectImages!=null&&mSelectImages.size()>0){
                mUploadPicId=baseResponse.getData().getId();
            }
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        // Dismisses the submit HUD before the base class handles the error, so a failed request
        // does not leave the spinner running.
        if (mProgressHud!=null&&mProgressHud.isShowing()){
            mProgressHud.dismiss();
        }
        super.showNetErrorView(msg);
    }

    @OnClick({R.id.rly_back,R.id.ic_pic_add,R.id.tv_look_demo,R.id.rly_right})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rly_back:
                finish();
                break;
            case R.id.ic_pic_add:
                // Enforces the one-photo limit that mSelectImages relies on.
                if (mSelectImages!=null&&mSelectImages.size()>=1){
                    ToastUtils.showShort(this,"只能上传一张照片");
                }else {
                    MediaUtils.getInstance().openCamera(this, MediaUtils.MediaType.PHOTO, result -> {
                        // The new photo is appended, the old id is cleared, and index 0 is
                        // uploaded at once; the list always has exactly one item at this point.
                        mSelectImages.add(result);
                        mUploadPicId=null;
                        mPresenter.uploadPic(mSelectImages.get(0).path(), UserInfoUtils.getUserToken(this));
                        updateImageLayout();
                    });
                }
                break;
            case R.id.tv_look_demo:
                ShopPicSampleDialog.newInstance().show(getSupportFragmentManager(), "dialog_sample");
                break;
            case R.id.rly_right:
                startActivity(new Intent(ShopVisitActivity.this,ShopVisitRecordActivity.class));
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own toast. The shop and
     * owner name checks both point the user back to the phone number, because a lookup fills those
     * fields.
     */
    private void postShopVisit(){
        //1.判断相关数据是否为空
        if (StringUtils.isEmpty(""+mPhoneEt.getText())){
            ToastUtils.showShort(this,"请输入店长或业务员手机号");
        }else if (StringUtils.isEmpty(""+mDianZhangNameTv.getText())){
            ToastUtils.showShort(this,"请确定店长或业务员手机号是否正确");
        }else if (StringUtils.isEmpty(""+mMenDianTv.getText())){
            ToastUtils.showShort(this,"请确定店长或业务员手机号是否正确");
        }else if (StringUtils.isEmpty(""+mBeiZhuEt.getText())){
            ToastUtils.showShort(this,"请输入跟进内容");
        }else if (StringUtils.isEmpty(""+mLocationTv.getText())){
            ToastUtils.showShort(this,"定位失败，无法拜访");
        }else if (mSelectImages==null||mSelectImages.size()<=0){
            ToastUtils.showShort(this,"请选择拍照上传图片");
        }else if (StringUtils.isEmpty(mUploadPicId)){
            ToastUtils.showShort(this,"图片未上传成功，请稍后或重新拍照");
        }else {

            // The HUD is shown only after validation passes; the result or network error callbacks
            // dismiss it.
            if (mProgressHud != null)
                mProgressHud.show();

            //2.提交拜访记录
            Map<String,Object> requestMap=new HashMap<>();
            requestMap.put("id",mUploadPicId);
            requestMap.put("AuthToken", UserInfoUtils.getUserToken(this));
            // These are the last stored fix values, or 0.0 if no fix has arrived.
            requestMap.put("longitude",mCurrentLon);
            requestMap.put("latitude",mCurrentLat);
            requestMap.put("address",mLocationTv.getText().toString());
            requestMap.put("remarks",""+mBeiZhuEt.getText());
            requestMap.put("agentshopname",mMenDianTv.getText().toString());
            requestMap.put("leader_name",mDianZhangNameTv.getText().toString());

            // Priority goes to the search object's phone, then the raw case-manager extra, then
            // the typed text. The first two avoid sending the displayed form of the number.
            String leaderPhone=mShopSearch!=null?mShopSearch.getPhone()
                    :getIntent().hasExtra(EXTRA_KEY_CASE_MANAGER_VISIT)?getIntent().getStringExtra(EXTRA_KEY_CASE_MANAGER_PHONE)
                    :mPhoneEt.getText().toString();
            requestMap.put("leader_phone",""+leaderPhone);
            requestMap.put("distance",mDistance);

            // Only search mode has a store id; the other modes send an empty string.
            requestMap.put("shop_id",mShopSearch!=null?mShopSearch.getStore_id():"");
            requestMap.put("visit_type","0");
            // 日志中不输出登录凭证
            Map<String,Object> logMap=new HashMap<>(requestMap);
            logMap.remove("AuthToken");
            LogUtils.e("requestMap",""+logMap);

            mPresenter.postVisitAgentShop(requestMap);
        }

    }


    /**
     * Runs only on a non-null client and before start(), because both initView calls depend on it.
     */
    private void initLocation() {

        LocationClientOption option = new LocationClientOption();

        /**
         * 设置定位模式：高精度
         */
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        /**
         * 设置返回经纬度坐标类型：
         * gcj02：国测局坐标；
         * bd09ll：百度经纬度坐标；
         * bd09：百度墨卡托坐标；
         */
        option.setCoorType("bd09ll");

        /**
         * 需要地址信息、位置描述及周边POI
         */
        option.setIsNeedAddress(true);

        /**
         * 设置是否使用gps
         * 使用高精度和仅用设备两种定位模式的，参数必须设置为true
         */
        option.setOpenGps(true);

        /**
         * 设置是否当GPS有效时按照1S/1次频率输出GPS结果
         */
        option.setLocationNotify(false);

        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);

        /**
         * 设置是否在stop的时候杀死定位进程
         */
        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        /**
         * 设置是否需要过滤GPS仿真结果，参数为false表示需要过滤
         */
        option.setEnableSimulateGps(false);

        mLocationClient.setLocOption(option);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // A successful geocode measures from the geocoded point to the current coordinates. A null
        // result or any error sets the distance to -1.
        if (geoCodeResult!=null&&geoCodeResult.error==SearchResult.ERRORNO.NO_ERROR){
            double lat=geoCodeResult.getLocation().latitude;
            double lon=geoCodeResult.getLocation().longitude;
            LogUtils.e("latLng-geocode",lat+"-"+lon);

            mDistance= MapDistanceUtils.getDistance(lat,lon,mCurrentLat,mCurrentLon);
            LogUtils.e("latLng-geocode-distance",""+mDistance);
        }else {
            mDistance=-1;
            LogUtils.e("latLng-geocode-distance",""+mDistance);
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }

    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Every non-null fix updates the coordinates, whatever its type, before the type is
            // checked.
            if (location == null)
                return;

            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            LogUtils.e("latLng-current",mCurrentLat+"-"+mCurrentLon);

            //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                String addr = location.getAddrStr();
                if (location.getAddrStr() != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    msg.obj = addr;
                    handler.sendMessage(msg);
                }
            }
            //网络定位结果
            else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                String addr = location.getAddrStr();
                if (location.getAddrStr() != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    msg.obj = addr;
                    handler.sendMessage(msg);
                }
            }
            //离线定位结果
            else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                String addr = location.getAddrStr();
                if (location.getAddrStr() != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    msg.obj = addr;
                    handler.sendMessage(msg);
                }
            } else {
                // Every other fix type counts as a failure and posts message 1.
                Log.e("location", "定位失败");
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }
    }


    /**
     * Static, so it holds no hidden reference to the activity; only the weak reference below links
     * them.
     */
    private static class MyHandler extends Handler {

        WeakReference<Activity> mActivityReference;

        MyHandler(Activity activity) {

            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The cast holds because the constructor is only ever called with a ShopVisitActivity.
            final ShopVisitActivity activity = (ShopVisitActivity) mActivityReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * 刷新选择图片区域
     */
    private void updateImageLayout() {
        // The whole container is rebuilt from the list each time, so the index captured by each
        // item's listeners matches its place in the list.
        mContainer.removeAllViews();
        for (int i = 0; i < mSelectImages.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_image_pick_layout, null);
            ImageView imageView = view.findViewById(R.id.iv_selected_image);
            ImageView deleteImage = view.findViewById(R.id.iv_delete_image);
            // Captured per item so that preview and delete act on the image at this index.
            int position = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ShopVisitActivity.this, ImageScanActivity.class);
                    // The whole list is passed to the preview screen together with the tapped
                    // index.
                    intent.putExtra("images", mSelectImages);
                    intent.putExtra("current_position", position);
                    startActivity(intent);
                }
            });
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting drops the image and its upload id, so a new photo and a new upload
                    // are needed before submitting.
                    mSelectImages.remove(position);
                    mUploadPicId=null;
                    updateImageLayout();
                }
            });
            Glide.with(this).load(mSelectImages.get(i).path())
                    .placeholder(R.color.font_black_6)
                    .error(R.color.font_black_6)
                    .transform(new GlideRoundTransform(4))
                    .into(imageView);
            mContainer.addView(view);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed so handleMessage does not run after destroy. The geocoder
        // is destroyed, and the location listener is unregistered before the client stops.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (mGeoCoder!=null){
            mGeoCoder.destroy();
        }
        if (mLocationClient!=null){
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Starts with no extras, which selects the manual mode where the phone field is editable.
     */
    public static void start(Activity activity){
        Intent intent=new Intent(activity, ShopVisitActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The case-manager flag, phone, owner name and shop name are read back by initData.
     */
    public static void startForCaseManager(Activity activity, String phone, String ownerName, String shopName){
        Intent intent=new Intent(activity, ShopVisitActivity.class);
        intent.putExtra(EXTRA_KEY_CASE_MANAGER_VISIT,EXTRA_KEY_CASE_MANAGER_VISIT);
        intent.putExtra(EXTRA_KEY_CASE_MANAGER_PHONE,phone);
        intent.putExtra(EXTRA_KEY_CASE_MANAGER_OWNER,ownerName);
        intent.putExtra(EXTRA_KEY_CASE_MANAGER_NAME,shopName);

        activity.startActivity(intent);
    }

    /**
     * The ShopSearch goes in as a serializable extra, and initData casts it back when the search
     * key is present.
     */
    public static void startForShopVisitSearch(Context context, ShopSearch shopSearch){
        Intent intent=new Intent(context, ShopVisitActivity.class);
        intent.putExtra(EXTRA_KEY_SHOP_VISIT_SEARCH,EXTRA_KEY_SHOP_VISIT_SEARCH);
        intent.putExtra(EXTRA_KEY_SHOP_SEARCH,shopSearch);

        context.startActivity(intent);

    }


}
