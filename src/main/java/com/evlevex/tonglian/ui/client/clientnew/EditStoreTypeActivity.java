/*
 * Lets the user set a shop's type and its areas, send them to the server and, on success, move on
 * to EnterPlaceActivity. The chosen type lives in mStoreType. initData first sets it from the
 * launch extra, and the radio listener changes it later. It decides which fields are shown, which
 * are required in checkRequestData and which are sent in postDataToServer. A network check and
 * field validation run before the blocking progress dialog appears. The result callback hides the
 * dialog, then either moves on with the order extras passed through or shows the server message.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.EditStoreTypeContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.client.clientnew.EditStoreTypePresenter;
import com.evlevex.tonglian.ui.client.EnterPlaceActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑商铺性质（例如：沿街店面）
 */
public class EditStoreTypeActivity extends BaseActivity implements EditStoreTypeContract.View {

    /**
     * Keys shared by the two launchers and the code that reads them; the order, report, client and
     * video extras are only passed on to EnterPlaceActivity.
     */
    private static final String EXTRA_KEY_HOUSE_ID = "house_id";
    private static final String EXTRA_KEY_SHOP_TYPE = "shop_type";
    private static final String EXTRA_KEY_ORDER_ID = "order_id";
    private static final String EXTRA_KEY_ORDER_NO = "order_no";
    private static final String EXTRA_KEY_REPORT_ID = "report_id";
    private static final String EXTRA_KEY_VIDEO_PATH = "video_path";
    private static final String EXTRA_KEY_COVER_PATH = "cover_path";
    private static final String EXTRA_KEY_CLIENT_ID = "client_id";
    @BindView(R.id.tv_title)
    TextView mTitleTv;// 标题
    @BindView(R.id.rg_shop_type)
    RadioGroup mRgShopType;// 商铺性质
    @BindView(R.id.tv_store_area_zhi)
    TextView mAreaZhiTv;
    @BindView(R.id.tvShopArea1)
    TextView mTvShopArea1;// 商铺面积1
    @BindView(R.id.tvShopArea2)
    TextView mTvShopArea2;// 商铺面积2
    @BindView(R.id.edit_store_area_left)
    EditText mStoreAreaLeftEt;
    @BindView(R.id.edit_store_area_right)
    EditText mStoreAreaRightEt;
    @BindView(R.id.edit_business_area)
    EditText mBusinessAreaEt;// 经营面积
    @BindView(R.id.edit_priject_name)
    EditText mEtProjectName;// 项目名称
    @BindView(R.id.llProjectName)
    LinearLayout mLayoutProject;// 项目名称的布局
    private int mHouseId;// 商铺/房源Id
    /**
     * Type as a string: "0" matches rb_business, "1" rb_street and "2" rb_food_court, both in
     * initData and in the radio listener.
     */
    private String mStoreType = "";
    private EditStoreTypeContract.Presenter mPresenter;
    private KProgressHUD mProgressHud;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_edit_store_type;
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.edit_shop_type));
        // Not cancellable, so the user cannot dismiss it while a request runs; in this class only
        // hideProgressbar closes it.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false);
        setListener();
    }

    private void setListener() {
        mRgShopType.setOnCheckedChangeListener(new MyCheckChangeListener());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new EditStoreTypePresenter(this);
        mHouseId = getIntent().getIntExtra(EXTRA_KEY_HOUSE_ID, 0);
        // The int extra becomes a string, so a missing extra gives "0" and the business layout; a
        // value outside 0 to 2, such as 3, checks no button but is still kept and sent as
        // shop_type.
        mStoreType = String.valueOf(getIntent().getIntExtra(EXTRA_KEY_SHOP_TYPE, 0));
        if (mStoreType.equals("0")) {
            // The business type shows the start area field, its separator and the project name
            // row; the other two types hide them and relabel both area rows.
            mRgShopType.check(R.id.rb_business);
            mStoreAreaLeftEt.setVisibility(View.VISIBLE);
            mAreaZhiTv.setVisibility(View.VISIBLE);
            mLayoutProject.setVisibility(View.VISIBLE);
            mTvShopArea1.setText(getString(R.string.store_area));
            mTvShopArea2.setText(getString(R.string.store_business_area));
        } else if (mStoreType.equals("1")) {
            mRgShopType.check(R.id.rb_street);
            mStoreAreaLeftEt.setVisibility(View.GONE);
            mAreaZhiTv.setVisibility(View.GONE);
            mLayoutProject.setVisibility(View.GONE);
            mTvShopArea1.setText(getString(R.string.store_covered_area));
            mTvShopArea2.setText(getString(R.string.store_use_area));
        } else if (mStoreType.equals("2")) {
            mRgShopType.check(R.id.rb_food_court);
            mStoreAreaLeftEt.setVisibility(View.GONE);
            mAreaZhiTv.setVisibility(View.GONE);
            mLayoutProject.setVisibility(View.GONE);
            mTvShopArea1.setText(getString(R.string.store_covered_area));
            mTvShopArea2.setText(getString(R.string.store_use_area));
        }
    }

    @OnClick({R.id.rly_back, R.id.btn_summit_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.btn_summit_next:  // 下一步
                // The network check runs before validation, so an offline user only sees the
                // network toast.
                if (!NetWorkUtil.isNetConnected(this)) {
                    ToastUtils.showShort(this, getString(R.string.net_not_connected));
                    return;
                }
                checkRequestData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }

    private void checkRequestData() {
        if (StringUtils.isEmpty(mStoreType)) {
            ToastUtils.showLong(this, "请选择商铺类型");
            return;
        }
        // Business needs the total area and the project name, and the start area may stay empty;
        // any other type needs the right-hand area and the business area field.
        if (mStoreType.equals("0")) {
            // Appending an empty string turns the Editable into a String for the empty check.
            if (StringUtils.isEmpty(mBusinessAreaEt.getText()+"")) {
                ToastUtils.showShort(this, "请输入项目总面积");
                return;
            }
            if (StringUtils.isEmpty(mEtProjectName.getText()+"")) {
                ToastUtils.showShort(this, "请输入项目名称");
                return;
            }
        }else {
            if (StringUtils.isEmpty(mStoreAreaRightEt.getText()+"")) {
                ToastUtils.showShort(this, "请输入使用面积");
                return;
            }
            if (StringUtils.isEmpty(mBusinessAreaEt.getText()+"")) {
                ToastUtils.showShort(this, "请输入建筑面积");
                return;
            }
        }
        // The dialog is shown only after every check has passed, so a failed check never leaves it
        // open.
        showProgressbar();
        postDataToServer();
    }

    private void postDataToServer() {
        Map<String, Object> params = new HashMap<>();
        // The map always carries the token, house id and shop type; a type outside 0 to 2 sends
        // only these.
        params.put("AuthToken", UserInfoUtils.getUserToken(this));
        params.put("id", mHouseId);
        params.put("shop_type", mStoreType);
        if (mStoreType.equals("0")) {  // 商铺
            params.put("shop_area_start", mStoreAreaLeftEt.getText().toString());
            params.put("shop_area_end", mStoreAreaRightEt.getText().toString());
            params.put("project_name", mEtProjectName.getText().toString());
            params.put("market_area", mBusinessAreaEt.getText().toString());  // 经营面积
        } else if (mStoreType.equals("1") || mStoreType.equals("2")) {  //  沿街和美食城
            // Street and food court have one area, so the right-hand field fills both ends:
            // entering 50 sends shop_area_start 50 and shop_area_end 50.
            params.put("shop_area_start", mStoreAreaRightEt.getText().toString());
            params.put("shop_area_end", mStoreAreaRightEt.getText().toString());
            params.put("market_area", mBusinessAreaEt.getText().toString());
        }
        mPresenter.editStoreType(params);
    }

    @Override
    public void showEditResultView(BaseResponse response) {
        // Hidden before the code check, so the dialog closes on success and failure responses
        // alike.
        hideProgressbar();
        if (response.getCode().equals("200")) {
            // A video path extra, put only by startFromVideo, selects the video route; that
            // launcher stores no client id, so 0 is passed on.
            if (getIntent().hasExtra(EXTRA_KEY_VIDEO_PATH)) {
                EnterPlaceActivity.startFromVideo(this, getIntent().getIntExtra(EXTRA_KEY_ORDER_ID, 0),
                        getIntent().getStringExtra(EXTRA_KEY_ORDER_NO), getIntent().getIntExtra(EXTRA_KEY_REPORT_ID, 0),
                        getIntent().getStringExtra(EXTRA_KEY_VIDEO_PATH),
                        getIntent().getStringExtra(EXTRA_KEY_COVER_PATH),
                        getIntent().getIntExtra(EXTRA_KEY_CLIENT_ID, 0));
            } else {
                EnterPlaceActivity.start(this, getIntent().getIntExtra(EXTRA_KEY_ORDER_ID, 0),
                        getIntent().getStringExtra(EXTRA_KEY_ORDER_NO), getIntent().getIntExtra(EXTRA_KEY_REPORT_ID, 0),
                        getIntent().getIntExtra(EXTRA_KEY_CLIENT_ID, 0));
            }
            // Finished after the next screen starts, so going back does not return to this form.
            finish();
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    private void showProgressbar() {
        // Both helpers check the current state first, so repeated calls neither show nor dismiss
        // the dialog twice.
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    /**
     * Plain launcher; it passes a client id but no video paths, so showEditResultView takes the
     * plain EnterPlaceActivity route.
     */
    public static void start(Context context, int houseId, int shopType, int orderId, String orderNo, int reportId, int clientId) {
        Intent intent = new Intent(context, EditStoreTypeActivity.class);
        intent.putExtra(EXTRA_KEY_HOUSE_ID, houseId);
        intent.putExtra(EXTRA_KEY_SHOP_TYPE, shopType);
        intent.putExtra(EXTRA_KEY_ORDER_ID, orderId);
        intent.putExtra(EXTRA_KEY_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_KEY_REPORT_ID, reportId);
        intent.putExtra(EXTRA_KEY_CLIENT_ID, clientId);
        context.startActivity(intent);
    }

    /**
     * Video launcher; the video path extra is what switches the success route, and no client id is
     * stored.
     */
    public static void startFromVideo(Context context, int houseId, int shopType, int orderId, String orderNo, int reportId, String videoPath, String coverPath) {
        Intent intent = new Intent(context, EditStoreTypeActivity.class);
        intent.putExtra(EXTRA_KEY_HOUSE_ID, houseId);
        intent.putExtra(EXTRA_KEY_SHOP_TYPE, shopType);
        intent.putExtra(EXTRA_KEY_ORDER_ID, orderId);
        intent.putExtra(EXTRA_KEY_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_KEY_REPORT_ID, reportId);
        intent.putExtra(EXTRA_KEY_VIDEO_PATH, videoPath);
        intent.putExtra(EXTRA_KEY_COVER_PATH, coverPath);
        context.startActivity(intent);
    }

    /**
     * Keeps mStoreType and the visible fields in step with the checked button; each branch sets
     * the same layout that initData sets for that type.
     */
    private class MyCheckChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_street) {
                mStoreType = "1";
                mStoreAreaLeftEt.setVisibility(View.GONE);
                mAreaZhiTv.setVisibility(View.GONE);
                mTvShopArea1.setText(getString(R.string.store_covered_area));
                mTvShopArea2.setText(getString(R.string.store_use_area));
                mLayoutProject.setVisibility(View.GONE);
            } else if (checkedId == R.id.rb_business) {
                mStoreType = "0";
                mStoreAreaLeftEt.setVisibility(View.VISIBLE);
                mAreaZhiTv.setVisibility(View.VISIBLE);
                mTvShopArea1.setText(getString(R.string.store_area));
                mTvShopArea2.setText(getString(R.string.store_business_area));
                mLayoutProject.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.rb_food_court) {
                mStoreType = "2";
                mStoreAreaLeftEt.setVisibility(View.GONE);
                mAreaZhiTv.setVisibility(View.GONE);
                mTvShopArea1.setText(getString(R.string.store_covered_area));
                mTvShopArea2.setText(getString(R.string.store_use_area));
                mLayoutProject.setVisibility(View.GONE);
            }
        }
    }
}
