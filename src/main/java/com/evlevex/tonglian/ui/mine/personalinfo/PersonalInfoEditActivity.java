/*
 * A single screen that edits one field of the user's or shop's profile, with the field chosen by
 * the start-from extra that the static start methods put on the intent. initView reads that extra
 * to choose which of the bind-ID input, location picker or scale picker is shown and to set the
 * texts, and handleSubmit reads it again to check the input and pass a request to the presenter.
 * The presenter answers through the show...View callbacks, which hide the progress HUD, toast the
 * server message and, on status 0, post a RefreshPersonalInfoEvent and close the screen. Location
 * picks arrive as RefreshShopAddressEvent objects on RxBus and are kept in fields that the
 * location submit reads later.
 */
package com.evlevex.tonglian.ui.mine.personalinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.PersonalInfoEditContract;
import com.evlevex.tonglian.event.RefreshPersonalInfoEvent;
import com.evlevex.tonglian.event.RefreshShopAddressEvent;
import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.presenter.mine.PersonalInfoEditPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.dialog.ScaleFragmentDialog;
import com.evlevex.tonglian.ui.mine.shopregister.ShopLocationSearchActivity;
import com.evlevex.tonglian.ui.mine.shopregister.ShopSuggestion;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class PersonalInfoEditActivity extends BaseActivity implements PersonalInfoEditContract.View {

    /**
     * Shop id extra, put on the intent only by the location, details and scale starters and read
     * back only by the location and scale submits.
     */
    private static final String EXTRA_KEY_SHOP_ID = "shop_id";
    /**
     * Intent extra that selects the screen's mode; every static starter below sets it, and both
     * initView and handleSubmit switch on its value.
     */
    private static final String EXTRA_KEY_START_FROM = "start_form";
    private static final String EXTRA_VALUE_GROUP_EDIT = "group_edit"; //群改绑
    private static final String EXTRA_VALUE_PHONE_EDIT = "phone_edit"; //更换手机号
    private static final String EXTRA_VALUE_SHOP_EDIT = "shop_edit"; //改绑店面

    private static final String EXTRA_VALUE_LOCATION_EDIT = "location_edit"; //修改地址
    private static final String EXTRA_VALUE_DETAILS_EDIT = "details_edit"; //修改详细地址
    private static final String EXTRA_VALUE_SCALE_EDIT = "scale_edit"; //修改规模

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_bind_store)
    TextView mStoreTipTv;
    @BindView(R.id.edit_id)
    EditText mContentEdit;
    @BindView(R.id.ll_shop_location)
    LinearLayout mShopLocationLayout;
    @BindView(R.id.ll_shop_bindId)
    LinearLayout mShopBindLayout;
    @BindView(R.id.ll_shop_scale)
    LinearLayout mShopScaleLayout;
    @BindView(R.id.tv_size_select)
    TextView mScaleTv;
    @BindView(R.id.tv_select_details)
    TextView mSelectDetailsTv;
    @BindView(R.id.tv_select_city)
    TextView mSelectCityTv;

    /**
     * Created in initData; every submit and the scale list request go through it, and its results
     * come back through the show...View callbacks.
     */
    private PersonalInfoEditContract.Presenter mPresenter;

    /**
     * Built in initData as a cancellable spinner; the show and hide helpers check it for null, so
     * calling them before it exists does nothing.
     */
    private KProgressHUD mProgressHud;
    /**
     * The last place picked, set only by updateShopAddressView; it stays null until the first
     * RefreshShopAddressEvent, and the location submit sends nothing while it is null.
     */
    private ShopSuggestion mShopSuggestion;
    /**
     * City and district from the same event; the location submit sends them under the keys
     * "province" and "city" respectively.
     */
    private String mCityStr;
    private String mDistinctStr;

    /**
     * Built on the first successful scale list and then reused, so later list responses show the
     * list from the first one.
     */
    private ScaleFragmentDialog mScaleFragmentDialog;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_personal_stores;
    }

    @Override
    public void initView() {
        // Without the extra the three layouts keep the visibility set in the layout file; with it,
        // the bind input is shown and the other two are hidden unless a case below swaps them.
        if (getIntent().hasExtra(EXTRA_KEY_START_FROM)) {
            mShopLocationLayout.setVisibility(View.GONE);
            mShopScaleLayout.setVisibility(View.GONE);
            mShopBindLayout.setVisibility(View.VISIBLE);

            String formFlag = getIntent().getStringExtra(EXTRA_KEY_START_FROM);
            // There is no default case, so an unrecognised value keeps the bind input shown and
            // the layout's own texts.
            switch (formFlag) {
                case EXTRA_VALUE_PHONE_EDIT:
                    mTitleTv.setText(getString(R.string.personal_phone_bind));
                    mStoreTipTv.setText(getString(R.string.personal_phone));
                    mContentEdit.setHint(getString(R.string.personal_phone_tip));
                    break;
                case EXTRA_VALUE_GROUP_EDIT:
                    mTitleTv.setText(getString(R.string.personal_xiaozu_tip));
                    mStoreTipTv.setText(getString(R.string.personal_bind_xiaozu));
                    mContentEdit.setHint(getString(R.string.personal_bind_xiaozu_tip));
                    break;
                case EXTRA_VALUE_SHOP_EDIT:
                    mTitleTv.setText(getString(R.string.personal_mendian_tip));
                    mStoreTipTv.setText(getString(R.string.personal_bind_mendian_id));
                    mContentEdit.setHint(getString(R.string.personal_bind_mendian_tip));
                    break;
                case EXTRA_VALUE_DETAILS_EDIT: //详细地址
                    mTitleTv.setText(getString(R.string.mine_details_dizhi));
                    mStoreTipTv.setText(getString(R.string.mine_details_dizhi));
                    mContentEdit.setHint(getString(R.string.mine_details_dizhi_hint));
                    break;
                case EXTRA_VALUE_LOCATION_EDIT: //所在地区
                    // Location mode swaps the free-text input for the city and details pickers,
                    // whose text comes only from RefreshShopAddressEvent.
                    mShopLocationLayout.setVisibility(View.VISIBLE);
                    mShopBindLayout.setVisibility(View.GONE);

                    mTitleTv.setText(getString(R.string.mine_location_dizhi));
                    mStoreTipTv.setText(getString(R.string.mine_location_dizhi));
                    break;
                case EXTRA_VALUE_SCALE_EDIT:  //店面规模
                    // Scale mode shows only the scale picker and sets only the title; the value is
                    // chosen through the dialog opened from tv_size_select.
                    mShopScaleLayout.setVisibility(View.VISIBLE);
                    mShopBindLayout.setVisibility(View.GONE);

                    mTitleTv.setText(getString(R.string.mine_mendian_size));
                    break;
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new PersonalInfoEditPresenter(this);
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    /**
     * Each listed id is wired to this method by the binding class through a debouncing listener,
     * so every click reaches this one switch on view id.
     */
    @OnClick({R.id.rly_back,
            R.id.btn_submit, R.id.tv_select_details, R.id.tv_select_city, R.id.tv_size_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.btn_submit: //提交
                handleSubmit();
                break;
            case R.id.tv_size_select:  //选择店面规模
                mPresenter.getScaleList();
                break;
            case R.id.tv_select_city:
            case R.id.tv_select_details:
                // Both location views open the same search screen; this screen fills its location
                // fields only when a RefreshShopAddressEvent arrives on the bus, not from an
                // activity result.
                ShopLocationSearchActivity.startForUpdatePersonalInfo(this, "update");
                break;
        }
    }

    @Override
    public void showUpdateBindShopResultView(Response response) {
        hideProgressLoading();
        ToastUtils.showShort(this, "" + response.getMsg());
        if (response.getStatus() == 0) {
            //绑定成功，刷新我的信息界面
            LocalBroadcastManager.getInstance(PersonalInfoEditActivity.this).sendBroadcast(new Intent("mine_refresh"));
            RxBus.getInstance().post(new RefreshPersonalInfoEvent(true));
            finish();
        }
    }

    @Override
    public void showUpdateShopLocationView(Response response) {
        hideProgressLoading();
        ToastUtils.showShort(this, response.getMsg());
        if (response.getStatus() == 0) {
            //修改成功，刷新我的信息界面
            RxBus.getInstance().post(new RefreshPersonalInfoEvent(true));
            finish();
        }
    }

    @Override
    public void showUpdateShopAddressView(Response response) {
        hideProgressLoading();
        ToastUtils.showShort(this, response.getMsg());
        if (response.getStatus() == 0) {
            //修改成功，刷新我的信息界面
            RxBus.getInstance().post(new RefreshPersonalInfoEvent(true));
            finish();
        }
    }

    @Override
    public void showUpdateShopScaleView(Response response) {
        hideProgressLoading();
        ToastUtils.showShort(this, response.getMsg());
        if (response.getStatus() == 0) {
            //修改成功，刷新我的信息界面
            RxBus.getInstance().post(new RefreshPersonalInfoEvent(true));
            finish();
        }
    }

    /**
     * No spinner is shown for the list request, so this callback does not hide one.
     */
    @Override
    public void showGetScaleListResultView(ResponseT<List<String>> responseT) {
        // A non-zero status shows the server message and opens no dialog.
        if (responseT.getStatus() == 0) {
            if (mScaleFragmentDialog == null) {
                mScaleFragmentDialog = ScaleFragmentDialog.newInstance((ArrayList<String>) responseT.getData());
            }
            mScaleFragmentDialog.show(getSupportFragmentManager(), "scale_dialog");
            // The callback is set again on each show; the picked text is written to mScaleTv, and
            // the scale submit reads the value back from that view.
            mScaleFragmentDialog.setDialogCallback(new ScaleFragmentDialog.DialogCallback() {
                @Override
                public void onItemClick(String content, int position) {
                    mScaleTv.setText(content);
                }
            });

        } else {
            ToastUtils.showShort(this, responseT.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String err) {
        // Hiding the HUD here stops the spinner staying up after a failed request, since no result
        // callback will run.
        super.showNetErrorView(err);
        hideProgressLoading();
    }

    @Override
    protected Subscription subscriptionEvents() {

        // Every bus event passes through, but only RefreshShopAddressEvent is acted on; the
        // subscription is returned to BaseActivity.
        return RxBus.getInstance().toObservable().doOnNext(new Action1<Object>() {
            @Override
            public void call(Object obj) {
                if (obj instanceof RefreshShopAddressEvent) {
                    updateShopAddressView((RefreshShopAddressEvent) obj);
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Copies the event's suggestion, city and district into fields so the location submit can send
     * them later.
     */
    private void updateShopAddressView(RefreshShopAddressEvent event) {
        mShopSuggestion = event.shopSuggestion;
        mCityStr = event.cityStr;
        mDistinctStr = event.districtStr;

        // Builds the details text from the location key and details: key "Park" with details
        // "North gate" gives "Park (North gate)", a single non-empty one is shown alone, and when
        // both are empty the view keeps its previous text.
        if (!StringUtils.isEmpty(mShopSuggestion.getLocationKey()) && StringUtils.isEmpty(mShopSuggestion.getLocationDetails())) {
            mSelectDetailsTv.setText("" + mShopSuggestion.getLocationKey());
        } else if (StringUtils.isEmpty(mShopSuggestion.getLocationKey()) && !StringUtils.isEmpty(mShopSuggestion.getLocationDetails())) {
            mSelectDetailsTv.setText("" + mShopSuggestion.getLocationDetails());
        } else if (!StringUtils.isEmpty(mShopSuggestion.getLocationKey()) && !StringUtils.isEmpty(mShopSuggestion.getLocationDetails())) {
            mSelectDetailsTv.setText(mShopSuggestion.getLocationKey() + " (" + mShopSuggestion.getLocationDetails() + ")");
        }
        // City and district are joined with one space, so "A" and "B" become "A B".
        mSelectCityTv.setText(mCityStr + " " + mDistinctStr);
    }

    private void handleSubmit() {
        // The mode is read from the intent again rather than kept in a field.
        if (getIntent().hasExtra(EXTRA_KEY_START_FROM)) {
            String formFlag = getIntent().getStringExtra(EXTRA_KEY_START_FROM);
            switch (formFlag) {
                case EXTRA_VALUE_PHONE_EDIT:
                    break;
                case EXTRA_VALUE_GROUP_EDIT:
                    // Appending "" makes a String from the Editable, so an empty input reaches the
                    // toast branch instead of the request.
                    if (TextUtils.isEmpty(mContentEdit.getText() + "")) {
                        ToastUtils.showShort(this, getString(R.string.personal_bind_xiaozu_tip));
                    } else {
                        showProgressLoading();
                        // The request is posted to run 350 ms after the spinner is shown, on the
                        // Handler of the thread that handled the click, and the token and input
                        // are read when it runs, not at tap time.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Group and shop modes make this same updateBindShop call with the
                                // typed text; they differ only in the toast shown for empty input.
                                mPresenter.updateBindShop(UserInfoUtils.getUserToken(PersonalInfoEditActivity.this), mContentEdit.getText().toString());
                            }
                        }, 350);
                    }
                    break;
                case EXTRA_VALUE_SHOP_EDIT:
                    if (TextUtils.isEmpty(mContentEdit.getText() + "")) {
                        ToastUtils.showShort(this, getString(R.string.personal_bind_mendian_tip));
                    } else {
                        showProgressLoading();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.updateBindShop(UserInfoUtils.getUserToken(PersonalInfoEditActivity.this), mContentEdit.getText().toString());
                            }
                        }, 350);
                    }
                    break;
                case EXTRA_VALUE_DETAILS_EDIT:  //修改详细地址
                    if (TextUtils.isEmpty(mContentEdit.getText() + "")) {
                        ToastUtils.showShort(this, getString(R.string.mine_details_dizhi_tip));
                    } else {
                        showProgressLoading();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Details mode sends only the typed address and the token; it does
                                // not send the shop id.
                                Map<String, Object> map = new HashMap<>();
                                map.put("address", mContentEdit.getText().toString());
                                map.put("token", UserInfoUtils.getUserToken(PersonalInfoEditActivity.this));
                                mPresenter.updateShopAddress(map);
                            }
                        }, 350);
                    }

                    break;
                case EXTRA_VALUE_LOCATION_EDIT: //修改所在位置
                    // The toast appears only when both location views are empty; text in either
                    // one lets the submit go ahead.
                    if (TextUtils.isEmpty((mSelectCityTv.getText() + "")) && TextUtils.isEmpty(mSelectDetailsTv.getText() + "")) {
                        ToastUtils.showShort(this, getString(R.string.personal_shop_details_tip));
                    } else if (mShopSuggestion != null) {
                        showProgressLoading();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Map<String, Object> map = new HashMap<>();
                                // Coordinates come from the picked suggestion, while the landmark
                                // is taken from the text currently shown in the details view.
                                map.put("longitude", mShopSuggestion.getLongitude());
                                map.put("latitude", mShopSuggestion.getLatitude());
                                map.put("province", mCityStr);
                                map.put("city", mDistinctStr);
                                map.put("token", UserInfoUtils.getUserToken(PersonalInfoEditActivity.this));
                                map.put("id", getIntent().getStringExtra(EXTRA_KEY_SHOP_ID));
                                map.put("landmark", mSelectDetailsTv.getText().toString());
                                mPresenter.updateShopLocation(map);
                            }
                        }, 350);
                    }
                    break;
                case EXTRA_VALUE_SCALE_EDIT: //门店规模
                    // Only text equal to the placeholder string mine_mendian_where_hint is
                    // refused; any other value, an empty one included, is sent as the scale.
                    if (!StringUtils.isEmpty(mScaleTv.getText() + "") && mScaleTv.getText().toString().equals(getString(R.string.mine_mendian_where_hint))) {
                        ToastUtils.showShort(this, getString(R.string.mine_scale_empty));
                    } else {
                        showProgressLoading();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The shop id comes from the intent extra and the scale from the
                                // label set by the dialog callback.
                                mPresenter.updateShopScale(getIntent().getStringExtra(EXTRA_KEY_SHOP_ID), UserInfoUtils.getUserToken(PersonalInfoEditActivity.this), mScaleTv.getText().toString());
                            }
                        }, 350);
                    }
                    break;
            }
        }
    }

    /**
     * The starters differ only in the mode value and, for the location, details and scale modes,
     * in also passing the shop id.
     */
    public static void startForPhoneEdit(Context context) {
        Intent intent = new Intent(context, PersonalInfoEditActivity.class);
        intent.putExtra(EXTRA_KEY_START_FROM, EXTRA_VALUE_PHONE_EDIT);
        context.startActivity(intent);
    }

    public static void startForGroupEdit(Context context) {
        Intent intent = new Intent(context, PersonalInfoEditActivity.class);
        intent.putExtra(EXTRA_KEY_START_FROM, EXTRA_VALUE_GROUP_EDIT);
        context.startActivity(intent);

    }

    public static void startForShopEdit(Context context) {
        Intent intent = new Intent(context, PersonalInfoEditActivity.class);
        intent.putExtra(EXTRA_KEY_START_FROM, EXTRA_VALUE_SHOP_EDIT);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as startForShopEdit but returns it without starting it, leaving the
     * caller to decide how to launch it.
     */
    public static Intent launchForShopEdit(Context context) {
        Intent intent = new Intent(context, PersonalInfoEditActivity.class);
        intent.putExtra(EXTRA_KEY_START_FROM, EXTRA_VALUE_SHOP_EDIT);
        return intent;
    }

    public static void startForLocationEdit(Context context, String shopId) {
        Intent intent = new Intent(context, PersonalInfoEditActivity.class);
        intent.putExtra(EXTRA_KEY_START_FROM, EXTRA_VALUE_LOCATION_EDIT);
        intent.putExtra(EXTRA_KEY_SHOP_ID, shopId);
        context.startActivity(intent);
    }

    public static void startForDetailsEdit(Context context, String shopId) {
        Intent intent = new Intent(context, PersonalInfoEditActivity.class);
        intent.putExtra(EXTRA_KEY_START_FROM, EXTRA_VALUE_DETAILS_EDIT);
        intent.putExtra(EXTRA_KEY_SHOP_ID, shopId);

        context.startActivity(intent);
    }

    public static void startForScaleEdit(Context context, String shopId) {
        Intent intent = new Intent(context, PersonalInfoEditActivity.class);
        intent.putExtra(EXTRA_KEY_START_FROM, EXTRA_VALUE_SCALE_EDIT);
        intent.putExtra(EXTRA_KEY_SHOP_ID, shopId);

        context.startActivity(intent);
    }

    /**
     * Called before each delayed request so the spinner covers the 350 ms wait and the network
     * call.
     */
    private void showProgressLoading() {
        if (mProgressHud != null) {
            mProgressHud.show();
        }
    }

    private void hideProgressLoading() {
        // Checking isShowing lets every result and error path call this even when no spinner was
        // shown, such as after the scale list request.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

}
