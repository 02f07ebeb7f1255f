/*
 * Runs the form for adding a building: the user picks a location, completes name and address, and
 * submits them to the server through the presenter. Tapping the location field opens the search
 * screen, and the location comes back only through the RxBus handler in subscriptionEvents, which
 * stores the coordinates and region names and pre-fills the text fields. Commit checks the fields
 * in a fixed order, shows the spinner and builds the request map. The presenter reports back
 * through showCommitBuildResultView, which on success returns a filled BuildResultBean as the
 * Activity result and closes the screen.
 */
package com.evlevex.tonglian.ui.secondary_house.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.secondary_house.AddBuildContract;
import com.evlevex.tonglian.event.RefreshShopAddressEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.secondary_house.BuildResultBean;
import com.evlevex.tonglian.presenter.secondary_house.AddBuildPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.shopregister.ShopLocationSearchActivity;
import com.evlevex.tonglian.ui.mine.shopregister.ShopSuggestion;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class AddBuildActivity extends BaseActivity implements AddBuildContract.View {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.etBuildName)
    EditText mEtBuildName;
    @BindView(R.id.etBuildAddress)
    EditText mEtBuildAddress;
    @BindView(R.id.etLocation)
    EditText mEtLocation;

    //位置搜索返回结果
    private ShopSuggestion mShopSuggestion;
    /**
     * Coordinates as text, set only by the RxBus handler; they stay null until a location is
     * picked, and the commit check relies on that.
     */
    private String mLongitude;
    private String mLatitude;
    /**
     * Region names from the same event; each is sent to the server only when non-empty.
     */
    private String mProvince;
    private String mCityStr;
    private String mDistinctStr;

    private AddBuildContract.Presenter mPresenter;

    private KProgressHUD mProgressHud;

    /**
     * Intent extra key under which the completed BuildResultBean is returned to the caller.
     */
    public static final String EXTRA_KEY_BUILD_BREAN = "build_bean";

    private BuildResultBean mBuildResultBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_build;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.add_build));

        // Built once here and reused; shown before the request is sent and dismissed when the
        // result callback arrives.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter must exist before the commit button or onDestroy can use it.
        mPresenter = new AddBuildPresenter(this);


    }

    @Override
    public void showNetErrorView(String errorMsg) {
        super.showNetErrorView(errorMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions when the screen goes away.
        mPresenter.unSubscribe();
    }

    @Override
    protected Subscription subscriptionEvents() {
        // Receives every bus event but acts only on RefreshShopAddressEvent. The returned
        // Subscription is passed back to the base class.
        Subscription subscription = RxBus.getInstance().toObservable().doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof RefreshShopAddressEvent) {
                    RefreshShopAddressEvent refreshShopAddressEvent = (RefreshShopAddressEvent) o;
                    mShopSuggestion = refreshShopAddressEvent.shopSuggestion;
                    mLongitude = mShopSuggestion.getLongitude() + "";
                    mLatitude = mShopSuggestion.getLatitude() + "";
                    mProvince = refreshShopAddressEvent.mProvince;
                    mCityStr = refreshShopAddressEvent.cityStr;
                    mDistinctStr = refreshShopAddressEvent.districtStr;
                    // The location key fills both the location field and the name field; an empty
                    // key or empty details leave the current text unchanged.
                    if (!StringUtils.isEmpty(mShopSuggestion.getLocationKey())) {
                        mEtLocation.setText(mShopSuggestion.getLocationKey());
                    }

                    if (!StringUtils.isEmpty(mShopSuggestion.getLocationDetails())) {
                        mEtBuildAddress.setText(mShopSuggestion.getLocationDetails());

                    }
                    if (!StringUtils.isEmpty(mShopSuggestion.getLocationKey())) {

                        mEtBuildName.setText(mShopSuggestion.getLocationKey());
                    }

                }
            }
        }).subscribe(RxBus.defaultSubscriber());

        return subscription;
    }

    @OnClick({R.id.etLocation, R.id.rly_back, R.id.tvCommit})
    public void onTopBarClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            // No activity result is handled here; the pick is read only from the
            // RefreshShopAddressEvent above.
            case R.id.etLocation://楼盘定位
                ShopLocationSearchActivity.startForShopVisitAdd(this, "add");
                break;
            case R.id.tvCommit://确定新增
                // Checks run in order and the first failure shows a toast and stops. Coordinates
                // are checked last because they can only come from a picked location, not from
                // typing.
                if (StringUtils.isEmpty(mEtLocation.getText().toString())) {
                    ToastUtils.showShort(this, "请选择楼盘！");
                    return;
                }

                if (StringUtils.isEmpty(mEtBuildName.getText().toString())) {
                    ToastUtils.showShort(this, "请输入楼盘名称！");
                    return;
                }


                if (StringUtils.isEmpty(mEtBuildAddress.getText().toString())) {
                    ToastUtils.showShort(this, "请输入楼盘地址！");
                    return;
                }

                if (StringUtils.isEmpty(mLatitude) || StringUtils.isEmpty(mLongitude)) {
                    ToastUtils.showShort(this, "地理位置不准确！请检查是否选择了楼盘定位");
                    return;
                }
                //显示加载弹框
                showProgressbar();


                postDataToServer();


                break;
        }
    }

    private void postDataToServer() {

        // Region keys are omitted when empty, while every other key is always sent; coordinates
        // were already checked non-empty on commit.
        Map<String, Object> params = new HashMap<>();

        params.put("upload_id", UserInfoUtils.getAgentId(this) );
        params.put("AuthToken", UserInfoUtils.getUserToken(this));
        params.put("title", mEtBuildName.getText().toString());

        if (!StringUtils.isEmpty(mProvince)) {
            params.put("province", mProvince);

        }
        if (!StringUtils.isEmpty(mCityStr)) {

            params.put("city", mCityStr);
        }
        if (!StringUtils.isEmpty(mDistinctStr)) {
            params.put("disc", mDistinctStr);

        }
        params.put("longitude", mLongitude);
        params.put("latitude", mLatitude);
        params.put("address", mEtBuildAddress.getText().toString());
        mPresenter.commitBuild(params);

    }

    private void showProgressbar() {
        // The isShowing guard keeps repeated calls from showing the spinner twice.
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        // Safe to call when the spinner is already gone, because it dismisses only a showing
        // spinner.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    @Override
    public void showCommitBuildResultView(BaseResponse baseResponse) {
        hideProgressbar();
        // Only code "200" counts as success. Any other code shows the server message and keeps the
        // form open, so the user can submit again.
        if (baseResponse.getCode().equals("200")) {
            // The untyped data object is serialized back to JSON and parsed again to get a
            // BuildResultBean.
            String dataStr = GsonUtils.toJson(baseResponse.getData(), true);
            mBuildResultBean = GsonUtils.fromJson(dataStr, new TypeToken<BuildResultBean>() {
            });
            //用表单中的值补全返回对象
            mBuildResultBean.setAddress(mEtBuildAddress.getText().toString());
            mBuildResultBean.setCity(mCityStr);
            mBuildResultBean.setProvince(mProvince);
            mBuildResultBean.setDisc(mDistinctStr);
            mBuildResultBean.setLatitude(mLatitude);
            mBuildResultBean.setLongitude(mLongitude);
            mBuildResultBean.setTitle(mEtBuildName.getText().toString());
            mBuildResultBean.setUpload_id(Integer.valueOf(UserInfoUtils.getAgentId(this)));
            // The bean's id is taken from the area_id returned by the server.
            mBuildResultBean.setId(mBuildResultBean.getArea_id());
            Intent data = new Intent();
            data.putExtra(EXTRA_KEY_BUILD_BREAN, mBuildResultBean);
            // The bean travels in the result Intent under EXTRA_KEY_BUILD_BREAN.
            setResult(RESULT_OK, data);
            finish();
        } else {
            ToastUtils.showShort(this, baseResponse.getMsg());
        }
    }

    public static void start(Activity activity) {

        // Launches with startActivity, so the result set after a successful commit reaches only
        // callers that start this screen for a result themselves.
        activity.startActivity(new Intent(activity, AddBuildActivity.class));
    }
}
