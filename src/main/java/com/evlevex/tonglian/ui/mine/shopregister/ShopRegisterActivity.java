/*
 * Collects the first step of a shop registration (manager phone and name, company and branch
 * names, address, scale, area and up to four photos) and submits it through the presenter. Address
 * text arrives by local broadcast from the location search screen, while the scale and area lists
 * are fetched by the presenter and picked in dialogs. registerShop validates the form, shows the
 * progress HUD and either uploads the photos or goes straight to showUploadImageSuccessView, which
 * builds the request map for applyRegister. showRegisterResultView closes the HUD and, once a shop
 * id is returned, opens the next registration screen.
 */
package com.evlevex.tonglian.ui.mine.shopregister;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.uielements.GlideRoundTransform;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.mine.ShopRegisterFirstContract;
import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.City;
import com.evlevex.tonglian.model.entity.microbean.ShopRegisterFirst;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.mine.ShopRegisterFirstPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.common.dialog.CommonFragmentDialog;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.evlevex.tonglian.ui.mine.dialog.LocationFragmentDialog;
import com.evlevex.tonglian.ui.mine.dialog.ScaleFragmentDialog;
import com.jasonxu.fuju.library.util.CheckUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopRegisterActivity extends BaseActivity implements ShopRegisterFirstContract.View {

    /**
     * Only logged when received; the receiver is registered for both actions in initData.
     */
    public static final String BROAD_CASTER_RECEIVER_UPLOAD_ACTION_ONE = "upload.image.receiver.one";
    /**
     * Carries optional extras location_map (a ShopSuggestion), location_city and
     * location_district, which the receiver copies into the address fields.
     */
    public static final String BROAD_CASTER_RECEIVER_REFRESH = "broad_caster_refresh";
    /**
     * 获取图片的code
     */
    private static final int IMAGE_PICKER = 0x011;

    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.edit_dianzhang_phone)
    EditText mDianZhangPhone;

    @BindView(R.id.ll_phone_layout)
    LinearLayout mPhoneTipLayout;

    @BindView(R.id.tv_phone_tip)
    TextView mPhoneTip;

    @BindView(R.id.edit_dianzhang_name)
    EditText mDianZhangName;

    @BindView(R.id.edit_company_name)
    EditText mCompanyName;

    @BindView(R.id.edit_fendian_name)
    EditText mFenDianName;

    @BindView(R.id.tv_select_city)
    TextView mCityTv;

    @BindView(R.id.tv_select_details)
    TextView mDetailsTv;

    @BindView(R.id.edit_shop_details)
    EditText mShopDetails;

    @BindView(R.id.tv_size_select)
    TextView mScaleName;

    @BindView(R.id.tv_area_select)
    TextView mAreaName;


    /**
     * 上传第一张图片
     */
    @BindView(R.id.img_first)
    ImageView mFirstImage;

    @BindView(R.id.ll_container)
    LinearLayout mContainer;

    private UploadImageSuccessBroadcastReceiver mBroadCastReceiver;

    private KProgressHUD mProgressHud;

    private LocationFragmentDialog mLocationFragmentDialog;

    /**
     * Handed to LocationFragmentDialog so it reopens at the province last chosen, and updated from
     * that dialog's callback.
     */
    private int mProvinceSelectPosition = 0;

    /**
     * Sent under the "province" key of the request map; written both by the refresh broadcast and
     * by the area dialog, so whichever ran last wins.
     */
    private String mCityStr;

    /**
     * Sent under the "city" key; set to "" when a refresh broadcast has a city but no district, so
     * an older district is not kept.
     */
    private String mDistrictStr;

    private ScaleFragmentDialog mScaleFragmentDialog;

    private ShopRegisterFirstContract.Presenter mPresenter;

    private ArrayList<MediaFile> mSelectImages;

    /**
     * Photo limit; the album is asked for the remaining slots, e.g. with 1 photo held it may
     * return up to 3.
     */
    private int mSelectSize = 4;

    private int mLocationPosition;

    /**
     * Holds the chosen address point and its coordinates, read by the validation in registerShop
     * and by the request map.
     */
    private ShopSuggestion mShopSuggestion;


    {
        // Created up front so registerShop and showUploadImageSuccessView can read it before any
        // refresh broadcast has arrived; a broadcast replaces it with the received object.
        mShopSuggestion = new ShopSuggestion();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_register_mendian_first;
    }

    //图片上传成功及门店地址刷新的广播
    private class UploadImageSuccessBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions match the filter built in initData, so getAction() is one of the two
            // constants here.
            if (intent.getAction().equals(BROAD_CASTER_RECEIVER_UPLOAD_ACTION_ONE)) {
                LogUtils.e("receiver_upload_pic", "upload_pic_success");
            } else if (intent.getAction().equals(BROAD_CASTER_RECEIVER_REFRESH)) {
                if (intent.hasExtra("location_map")) {
                    mShopSuggestion = (ShopSuggestion) intent.getSerializableExtra("location_map");
                    // Picks the detail text from the key and the details: key only shows the key,
                    // details only shows the details, both give e.g. key "A" and details "B" as "A
                    // (B)"; when both are empty the previous text stays.
                    if (!StringUtils.isEmpty(mShopSuggestion.getLocationKey()) && StringUtils.isEmpty(mShopSuggestion.getLocationDetails())) {
                        mDetailsTv.setText("" + mShopSuggestion.getLocationKey());
                    } else if (StringUtils.isEmpty(mShopSuggestion.getLocationKey()) && !StringUtils.isEmpty(mShopSuggestion.getLocationDetails())) {
                        mDetailsTv.setText("" + mShopSuggestion.getLocationDetails());
                    } else if (!StringUtils.isEmpty(mShopSuggestion.getLocationKey()) && !StringUtils.isEmpty(mShopSuggestion.getLocationDetails())) {
                        mDetailsTv.setText(mShopSuggestion.getLocationKey() + " (" + mShopSuggestion.getLocationDetails() + ")");
                    }
                }
                if (intent.hasExtra("location_city")) {
                    mCityStr = intent.getStringExtra("location_city");
                    // The district is optional; when present the city view reads "city district",
                    // otherwise just the city.
                    if (intent.hasExtra("location_district")) {
                        mDistrictStr = intent.getStringExtra("location_district");
                        mCityTv.setText(intent.getStringExtra("location_city") + " " + intent.getStringExtra("location_district"));
                    } else {
                        mDistrictStr = "";
                        mCityTv.setText(intent.getStringExtra("location_city"));
                    }
                }
            }
        }

    }

    ImageManager imageManager;

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.mine_mendian_first_title));
        mPresenter = new ShopRegisterFirstPresenter(this);
        // Cancellable spinner shown by registerShop and dismissed by showNetErrorView and
        // showRegisterResultView.
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        imageManager=new ImageManager(this);
        mSelectImages = new ArrayList<>();
        //上传图片的广播
        mBroadCastReceiver = new UploadImageSuccessBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROAD_CASTER_RECEIVER_UPLOAD_ACTION_ONE);
        filter.addAction(BROAD_CASTER_RECEIVER_REFRESH);
        // Local broadcasts only reach this process; the matching unregister is in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadCastReceiver, filter);
        initListener();
    }

    private void initListener() {
        mDianZhangPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text changes nothing; at exactly 11 characters the server is asked whether
                // the phone is registered, and any other length hides the tip, so deleting the
                // 11th digit clears a stale warning.
                if (!TextUtils.isEmpty(s + "")) {
                    if ((s.toString()).length() == 11) {
                        LogUtils.e("length", (s.toString()).length() + "");
                        mPresenter.getPhoneRegisterState(UserInfoUtils.getUserToken(ShopRegisterActivity.this), UserInfoUtils.getClientId(ShopRegisterActivity.this), mDianZhangPhone.getText().toString());
                    } else {
                        mPhoneTipLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    @OnClick({R.id.rly_back, R.id.img_first, R.id.btn_register_next,
            R.id.tv_select_city, R.id.tv_select_details, R.id.tv_size_select, R.id.tv_area_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;

            case R.id.img_first:
                // mSelectImages is created in initData, so this branch is taken once four photos
                // are held.
                if (mSelectImages != null && mSelectImages.size() >= 4) {
                    ToastUtils.showShort(this, "只能上传四张照片");
                } else {
                    int selectedSize;
                    if (mSelectImages != null) {
                        selectedSize = mSelectSize - mSelectImages.size();
                    } else {
                        selectedSize = mSelectSize;
                    }
                    MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, true, selectedSize, new MediaUtils.AlbumCallBack() {

                        @Override
                        public void onSelectCallback(ArrayList<MediaFile> list) {
                            // New picks are appended to the existing ones and the whole thumbnail
                            // row is rebuilt.
                            if (!list.isEmpty()) {
                                mSelectImages.addAll(list);
                                updateImageLayout();
                            } else {
                                ToastUtils.showShort(ShopRegisterActivity.this, "没有数据");
                            }
                        }
                    });
                }
                break;

            case R.id.btn_register_next:
                registerShop();
                break;

            case R.id.tv_select_city:
            // Both address fields open the same search screen; its result comes back through the
            // refresh broadcast, not an activity result.
            case R.id.tv_select_details:
                //选择门店地址
                ShopLocationSearchActivity.start(this);
                break;

            case R.id.tv_size_select:
                // The list comes back in showGetScaleListResultView.
                mPresenter.getScaleList();
                break;

            case R.id.tv_area_select:
                // The list comes back in showGetLocationListResultView.
                mPresenter.getLocationList(UserInfoUtils.getUserToken(this), UserInfoUtils.getClientId(this));
                break;

        }
    }

    /**
     * Checks run in order and stop at the first failure with one toast; only a form passing every
     * check shows the HUD and starts submission.
     */
    private void registerShop() {

        if (StringUtils.isEmpty(mDianZhangPhone.getText() + "")) {
            ToastUtils.showShort(this, getString(R.string.mine_user_phone_empty));
        } else if (!((mDianZhangPhone.getText().toString()).length() == 11) || !CheckUtils.isMobileNO(mDianZhangPhone.getText().toString())) {
            ToastUtils.showShort(this, getString(R.string.phone_not_correct));
        } else if (StringUtils.isEmpty(mDianZhangName.getText() + "")) {
            ToastUtils.showShort(this, getString(R.string.mine_user_name_empty));
        } else if (StringUtils.isEmpty(mCompanyName.getText() + "")) {
            ToastUtils.showShort(this, getString(R.string.mine_company_name_hint));
        } else if (StringUtils.isEmpty(mFenDianName.getText() + "")) {
            ToastUtils.showShort(this, getString(R.string.mine_fendian_name_hint));
        } else if (StringUtils.isEmpty(mCityTv.getText() + "") || StringUtils.isEmpty(mDetailsTv.getText() + "")) {
            ToastUtils.showShort(this, "请选择门店地址");
        } else if (StringUtils.isEmpty(mShopDetails.getText() + "")) {
            ToastUtils.showShort(this, getString(R.string.mine_details_dizhi_tip));
        } else if (StringUtils.isEmpty(mScaleName.getText() + "")) {
            ToastUtils.showShort(this, getString(R.string.mine_scale_empty));
        } else if (!StringUtils.isEmpty(mScaleName.getText() + "") && (mScaleName.getText().toString()).equals(getString(R.string.mine_mendian_where_hint))) {
            ToastUtils.showShort(this, getString(R.string.mine_scale_empty));
        } else if (!NetWorkUtil.isNetConnected(this)) {
            ToastUtils.showShort(this, "网络未连接");
        } else if (StringUtils.isEmpty(mShopSuggestion.getLocationPt() + "")) {
            //门店地址必填项
            ToastUtils.showShort(this, getString(R.string.mine_details_dizhi_tip2));
        } else {

            if (mProgressHud != null) {
                mProgressHud.show();
            }

            // With photos the presenter uploads them first; without photos the request is built
            // straight away.
            if (mSelectImages != null && mSelectImages.size() > 0) {
                mPresenter.uploadImageToSever(mSelectImages);
            } else {
                showUploadImageSuccessView();
            }
        }
    }

    @Override
    public void showGetLocationListResultView(BaseResponse<List<City>> listBaseResponse) {
        LogUtils.e("response-location-list", "" + listBaseResponse);
        // Success is the string code "200"; a new dialog is built on each call, seeded with the
        // last province position.
        if (listBaseResponse.getCode().equals("200")) {
            mLocationFragmentDialog = LocationFragmentDialog.newInstance((ArrayList) (listBaseResponse.getData()), mProvinceSelectPosition);
            mLocationFragmentDialog.show(getSupportFragmentManager(), "dialog");
            mLocationFragmentDialog.setDialogCallback(new LocationFragmentDialog.DialogCallback() {
                @Override
                public void onLocationSelect(String cityStr, String districtStr, int provinceSelectPosition) {
                    mCityStr = cityStr;
                    mDistrictStr = districtStr;
                    if (StringUtils.isEmpty(districtStr)) {
                        mAreaName.setText("" + cityStr);
                    } else {
                        mAreaName.setText(cityStr + " " + districtStr);
                    }
                    mProvinceSelectPosition = provinceSelectPosition;
                }
            });
        } else {
            ToastUtils.showShort(this, listBaseResponse.getMsg());
        }
    }

    @Override
    public void showGetScaleListResultView(ResponseT<List<String>> listResponseT) {
        // Status 0 is success. The dialog is built only once, so later calls reuse the list from
        // the first successful response, but the callback is set again each time.
        if (listResponseT.getStatus() == 0) {
            if (mScaleFragmentDialog == null) {
                mScaleFragmentDialog = ScaleFragmentDialog.newInstance((ArrayList) (listResponseT.getData()));
            }
            mScaleFragmentDialog.show(getSupportFragmentManager(), "scale_dialog");
            mScaleFragmentDialog.setDialogCallback(new ScaleFragmentDialog.DialogCallback() {
                @Override
                public void onItemClick(String scale, int position) {
                    mScaleName.setText(scale);
                }
            });
        } else {
            ToastUtils.showShort(this, listResponseT.getMsg());
        }
    }

    @Override
    public void showGetPhoneIsRegisterResultView(Response response) {
        LogUtils.e("response-location-list", "" + response);
        // A non-empty message from the server is shown as the phone tip; an empty one hides it.
        if (!TextUtils.isEmpty(response.getMsg())) {
            mPhoneTipLayout.setVisibility(View.VISIBLE);
            mPhoneTip.setText(response.getMsg());
        } else {
            mPhoneTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Serves as the contract's upload-success callback and is also called directly by registerShop
     * when no photo was picked.
     */
    @Override
    public void showUploadImageSuccessView() {
        //上传图片到服务器成功

        Map map = new HashMap();

        map.put("phone", mDianZhangPhone.getText() + "");
        map.put("realname", mDianZhangName.getText() + "");
        map.put("agentshopname", mCompanyName.getText() + "");
        map.put("sub_shopname", mFenDianName.getText() + "");
        // mCityStr goes under "province" and mDistrictStr under "city", matching the fields set by
        // the area dialog and the broadcast.
        map.put("province", mCityStr + "");
        map.put("city", mDistrictStr + "");
        map.put("address", mShopDetails.getText() + "");
        map.put("scale", mScaleName.getText() + "");
        map.put("token", UserInfoUtils.getUserToken(this));
        // Coordinates are taken from the last ShopSuggestion received, while "landmark" below uses
        // the text shown in the detail view.
        map.put("longitude", mShopSuggestion.getLongitude());
        map.put("latitude", mShopSuggestion.getLatitude());
        map.put("landmark", mDetailsTv.getText() + "");

        LogUtils.e("requestMap", "" + map);
        mPresenter.applyRegister(map);
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Closes the spinner so a failed request does not leave the screen blocked.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    @Override
    public void showRegisterResultView(final ResponseT<ShopRegisterFirst> registerFirstResponseT) {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }

        // Status 0 and -6 are both handled as success, but the flow continues only when the
        // response carries a non-empty shop id.
        if (registerFirstResponseT.getStatus() == 0 || registerFirstResponseT.getStatus() == -6) {
            if (!StringUtils.isEmpty(registerFirstResponseT.getData().getId())) {
                CommonFragmentDialog.Builder builder = new CommonFragmentDialog.Builder(getString(R.string.mine_mendian_first_tip));
                // No cancel button and not dismissable, so the user must confirm to continue.
                builder.setHasCancelBtn(false).setIsCancelBle(false);
                CommonFragmentDialog dialog = builder.create();
                dialog.setCommonDialogCallback(new CommonFragmentDialog.CommonDialogCallback() {
                    @Override
                    public void confirmClick(View view) {
                        // Passes the new shop id to the next step and closes this screen so back
                        // navigation skips it.
                        HouseConnectionPersonActivity.start(ShopRegisterActivity.this, registerFirstResponseT.getData().getId());
                        finish();
                    }

                    @Override
                    public void cancelClick(View view) {

                    }
                });
                dialog.show(getSupportFragmentManager(), "common_dialog");
            } else {
                ToastUtils.showShort(this, "获取门店id失败");
            }
        } else {
            ToastUtils.showShort(this, registerFirstResponseT.getMsg());
        }
    }

    /**
     * Rebuilds every thumbnail from mSelectImages; the container stays visible even when the list
     * becomes empty.
     */
    private void updateImageLayout() {
        mContainer.setVisibility(View.VISIBLE);
        mContainer.removeAllViews();
        //初始化view
        for (int i = 0; i < mSelectImages.size(); i++) {
            View itemImageView = LayoutInflater.from(this).inflate(R.layout.item_image_pick_layout, null);
            ImageView ivImage = itemImageView.findViewById(R.id.iv_selected_image);
            ImageView ivDelete = itemImageView.findViewById(R.id.iv_delete_image);

            // Each item captures its index at build time; deletion rebuilds the row, so after
            // removing index 1 of three photos the remaining two are rebuilt as 0 and 1 and no
            // captured index goes stale.
            final int position = i;
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ShopRegisterActivity.this, ImageScanActivity.class);
                    // The whole list and the tapped index are passed so the viewer can open at
                    // that photo.
                    intent.putExtra("images", mSelectImages);
                    intent.putExtra("current_position", position);
                    startActivity(intent);
                }
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectImages.remove(position);
                    updateImageLayout();
                }
            });

            String path = mSelectImages.get(i).path();
            // Loads the local file path with rounded corners, using the same color as placeholder
            // and error image.
            Glide.with(this).load(path).placeholder(R.color.font_black_6).error(R.color.font_black_6).transform(new GlideRoundTransform(4)).into(ivImage);
            mContainer.addView(itemImageView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter and unregisters the broadcast receiver registered in initData.
        mPresenter.unSubscribe();
        if (mBroadCastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadCastReceiver);
        }
    }

}
