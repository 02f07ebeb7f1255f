/*
 * Form screen that submits a brand contact together with the areas that contact covers, in one of
 * two modes. The mode depends on whether the launching intent has a "user_name" extra: startBind
 * adds it with user and brand details, which prefill and lock fields and lead to bindBrandRelate
 * with a user_id; start adds nothing, so the user types a name and phone and the form goes to
 * addBrandRelate. The brand comes back from BrandStoreHouseSearchActivity through onActivityResult
 * and sets mBrandId. The presenter reports through showAddResultView or showNetErrorView, and both
 * hide the progress HUD shown on submit.
 */
package com.evlevex.tonglian.ui.mine.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.AddBrandRelateContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.mine.BrandStoreHouseListBean;
import com.evlevex.tonglian.presenter.mine.AddBrandRelatePresenter;
import com.evlevex.tonglian.ui.client.clientnew.MoreCityListAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌申请/关联品牌
 */
public class NewAddBrandRelateActivity extends BaseActivity implements AddBrandRelateContract.View {

  @BindView(R.id.tv_title)
  TextView mTitle;
  @BindView(R.id.etSelectBrand)
  EditText mEtSelectBrand;
  @BindView(R.id.etBrandRelate)
  EditText mEtBrandRelate;
  @BindView(R.id.etPhone)
  EditText mEtPhone;
  @BindView(R.id.etWorkPhone)
  EditText mEtWorkPhone;
  @BindView(R.id.etPosition)
  EditText mEtPosiotion;
  @BindView(R.id.rcyResponsibleArea)
  RecyclerView mRecyclerView;
  @BindView(R.id.tvCommit)
  TextView mTvCommit;
  @BindView(R.id.layoutParent)
  LinearLayout mLayoutParent;

  /**
   * Fixed-size list from Arrays.asList over the string array; it is only read to build mAreas.
   */
  private List<String> mResponsibleArea;
  /**
   * The same list instance goes to the adapter in initView and again to updata in initData, so
   * initView must run first or mAdapter is still null.
   */
  private List<CityBean> mAreas = new ArrayList<>();
  private MoreCityListAdapter mAdapter;
  private KProgressHUD mProgressHud;
  private AddBrandRelateContract.Presenter mPresenter;
  /**
   * Zero means no brand chosen yet, and commit refuses to send in that case; bind mode reads it
   * from the "brand_id" extra, which defaults to 0.
   */
  private int mBrandId;

  @Override
  public int getResLayoutId() {
    return R.layout.activity_new_add_brand_relate;
  }


  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void initView() {
    // The key alone picks bind mode: startBind always puts "user_name", even when the value is
    // null, so hasExtra is still true.
    if (getIntent().hasExtra("user_name")) {
      mTitle.setText(getString(R.string.bind_brand));
      if (!StringUtils.isEmpty(getIntent().getStringExtra("user_name"))) {
        mEtBrandRelate.setText(getIntent().getStringExtra("user_name"));
        // Non-focusable keeps a prefilled name fixed, while an empty or missing name leaves the
        // field editable.
        mEtBrandRelate.setFocusable(false);
      }
      if (!StringUtils.isEmpty(getIntent().getStringExtra("user_phone"))) {
        mEtPhone.setText(getIntent().getStringExtra("user_phone"));
        mEtPhone.setFocusable(false);
      }
      mBrandId = getIntent().getIntExtra("brand_id", 0);
      if (!StringUtils.isEmpty(getIntent().getStringExtra("brand_name"))) {
        mEtSelectBrand.setText(getIntent().getStringExtra("brand_name"));
        // A disabled brand field also stops its click from opening the brand search, so a
        // prefilled brand cannot be replaced.
        mEtSelectBrand.setEnabled(false);
      }
    } else {
      mTitle.setText(getString(R.string.add_brand));
    }
    // A cancellable HUD can be dismissed with back while a request is still running.
    mProgressHud = KProgressHUD.create(this)
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setCancellable(true);
    // Four area chips per row, for example twelve areas fill three rows.
    mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    mRecyclerView.setHasFixedSize(true);
    mAdapter = new MoreCityListAdapter(mAreas, this);
    mRecyclerView.setAdapter(mAdapter);
  }

  @Override
  public void initData(final Bundle savedInstanceState) {
    mPresenter = new AddBrandRelatePresenter(this);
    // Each string becomes a CityBean with only its city set, which is the shape
    // MoreCityListAdapter shows and checks.
    mResponsibleArea = Arrays.asList(getResources().getStringArray(R.array.resposible_area));
    for (String area : mResponsibleArea) {
      CityBean bean = new CityBean();
      bean.setCity(area);
      mAreas.add(bean);
    }
    mAdapter.updata(mAreas);
  }

  @OnClick({R.id.etSelectBrand, R.id.tvCommit, R.id.rly_back})
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.rly_back:
        finish();
        break;
      case R.id.etSelectBrand://选择品牌
        Intent intent = new Intent(this, BrandStoreHouseSearchActivity.class);
        // Request code 0 must match the check in onActivityResult, or the selected brand is
        // ignored.
        intent.putExtra("from", "add_search");
        startActivityForResult(intent, 0);
        break;
      case R.id.tvCommit://提交申请
        // The checks run in order and the first failure shows its toast and sends nothing; for
        // example, with a brand and name set but an empty phone, only the phone prompt appears.
        if (mBrandId == 0) {
          ToastUtils.showShort(this, "请选择品牌！");
        } else if (StringUtils.isEmpty(mEtBrandRelate.getText().toString())) {
          ToastUtils.showShort(this, "请输入品牌联系人姓名！");
        } else if (StringUtils.isEmpty(mEtPhone.getText().toString())) {
          ToastUtils.showShort(this, "请输入联系方式！");
        } else if (StringUtils.isEmpty(mEtPosiotion.getText().toString())) {
          ToastUtils.showShort(this, "请输入联系人职位！");
        } else if (mAdapter.getCheckedData() == null
            || mAdapter.getCheckedData().size() <= 0) {
          ToastUtils.showShort(this, "请选择负责区域！");
        } else {
          Map<String, Object> params = new HashMap<>();
          params.put("brand_id", mBrandId);
          // The work phone is optional and is left out of the request when it is blank.
          if (!StringUtils.isEmpty(mEtWorkPhone.getText().toString())) {
            params.put("work_phone", mEtWorkPhone.getText().toString());
          }
          params.put("position", mEtPosiotion.getText().toString());
          // Checked areas are joined into one string by StringUtils.listToString and sent only if
          // the result is non-empty.
          String area = StringUtils.listToString(mAdapter.getCheckedArea());
          if (!StringUtils.isEmpty(area)) {
            params.put("area", area);
          }
          params.put("AuthToken", UserInfoUtils.getUserToken(this));
          // Bind mode sends user_id (0 if the extra is absent) instead of the name and phone; add
          // mode sends the typed name and phone.
          if (getIntent().hasExtra("user_name")) {
            params.put("user_id", getIntent().getIntExtra("user_id", 0));
            mPresenter.bindBrandRelate(params);
          } else {
            params.put("user_name", mEtBrandRelate.getText().toString());
            params.put("user_phone", mEtPhone.getText().toString());
            mPresenter.addBrandRelate(params);
          }
          // The HUD is shown after dispatch and hidden only in the presenter callbacks below.
          showProgressbar();
        }
        break;
    }
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode,
      final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Null data means the search screen returned nothing, so the current brand is kept; resultCode
    // is not checked.
    if (data != null) {
      if (requestCode == 0) {
        // Expects a Serializable BrandStoreHouseListBean under "select_data"; its id replaces
        // mBrandId.
        BrandStoreHouseListBean selectedData = (BrandStoreHouseListBean) data.getSerializableExtra("select_data");
        mEtSelectBrand.setText(selectedData.getBrand_name());
        mBrandId = selectedData.getId();
      }
    }
  }

  @Override
  public void showAddResultView(final BaseResponse response) {
    hideProgressbar();
    // Success is the string "200", which closes the form; any other code keeps the form open and
    // toasts the server message.
    if (response.getCode().equals("200")) {
      ToastUtils.showShort(this, "新增成功");
      finish();
    } else {
      ToastUtils.showShort(this, "" + response.getMsg());
    }
  }

  @Override
  public void showNetErrorView(final String message) {
    super.showNetErrorView(message);
    hideProgressbar();
    // Puts the commit button back in its enabled state with its normal background after a network
    // failure.
    mTvCommit.setBackground(getResources().getDrawable(R.drawable.mine_setting_btn_shape));
    mTvCommit.setEnabled(true);
  }

  @Override
  public void showCityResultView(final BaseResponse response) {

  }

  /**
   * The isShowing checks keep repeated calls from showing or dismissing the HUD twice.
   */
  private void showProgressbar() {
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
   * Launches add mode: with no extras the form starts empty and submits through addBrandRelate.
   */
  public static void start(Activity activity) {
    Intent intent = new Intent(activity, NewAddBrandRelateActivity.class);
    activity.startActivity(intent);
  }

  /**
   * Launches bind mode; these extras prefill the form and route the submit through
   * bindBrandRelate.
   */
  public static void startBind(Activity activity, int userId, String userName, String userPhone,
      int brandId, String brandName) {
    Intent intent = new Intent(activity, NewAddBrandRelateActivity.class);
    intent.putExtra("brand_id", brandId);
    intent.putExtra("brand_name", brandName);
    intent.putExtra("user_id", userId);
    intent.putExtra("user_name", userName);
    intent.putExtra("user_phone", userPhone);
    activity.startActivity(intent);
  }
}
