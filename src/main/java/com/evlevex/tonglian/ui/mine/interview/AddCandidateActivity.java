/*
 * Screen for adding a new candidate or editing an existing one, chosen by whether the launching
 * intent carries the id extra. When editing, the form is filled from intent extras, while sex,
 * source and city site are held in fields set by the radio group and two bottom pop-up lists. City
 * sites are fetched through the presenter on the first city tap and cached in mCitys. The pop-up
 * builds its list from mPopType, so each caller sets that field before showSourcePopView. Commit
 * checks the form, hands a parameter map to the presenter, and results come back through the
 * contract View callbacks.
 */
package com.evlevex.tonglian.ui.mine.interview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.AddCandidateContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.presenter.mine.AddCandidatePresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.interview.dialog.AddCandidateRepeatNameDialog;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description：新增候选人Activity
 */
public class AddCandidateActivity extends BaseActivity implements CustomPopWindow.ViewInterface,
        SourceTypePopListAdapter.ItemClickListener, CitySitePopListAdapter.ItemClickListener, AddCandidateContract.View {

    @BindView(R.id.etPhone1)
    EditText mEtPhone1;
    @BindView(R.id.etPhone2)
    EditText mEtPhone2;
    @BindView(R.id.etName)
    EditText mEtName;
    @BindView(R.id.etSource)
    EditText mEtSource;
    @BindView(R.id.etCity)
    EditText mEtCity;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private KProgressHUD mProgressHud;
    private CustomPopWindow mPopWindow;
    /**
     * Values for mPopType; handlePopUpWindowList shows the source list only for "source" and the
     * city list for any other value.
     */
    private static final String POP_WINDOW_SOURCE_FROM = "source";//Pop弹出框类型标识
    private static final String POP_WINDOW_CITY_SITE = "city_site";//Pop弹出框类型标识
    private String mPopType;
    /**
     * 0 means no sex chosen, 1 male, 2 female, as set by the radio group listener or the intent;
     * postDataToServer rejects 0.
     */
    private int mSex;
    /**
     * Empty until the first non-empty city fetch, and while empty a city tap fetches instead of
     * opening the pop-up.
     */
    private List<CityBean> mCitys = new ArrayList<>();
    /**
     * 0 until onCityItemClick runs, and commit refuses 0; only that method sets it, so an edit
     * also needs a city pick before commit goes through.
     */
    private int mCitySiteId;//所属城市站点id
    private AddCandidateContract.Presenter mPresenter;
    private static final String EXTRA_KEY_ID = "user_id";
    private static final String EXTRA_KEY_PHONE1 = "phone1";
    private static final String EXTRA_KEY_NAME = "name";
    private static final String EXTRA_KEY_SEX = "sex";
    private static final String EXTRA_KEY_SOUCE = "source";
    /**
     * Nonzero marks edit mode for both the commit parameters and the result handling.
     */
    private int mId;
    private String mPhone1;
    private String mName;
    /**
     * Source code from the intent or the pop-up; 0 means none chosen and blocks commit.
     */
    private int mSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_candidate;
    }

    @Override
    public void initView() {
        // Non-cancellable spinner shown while a commit is in flight and hidden in
        // showCommitResultView.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false);
        // Keeps mSex in step with the checked button; any other id leaves it unchanged.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbMale) {
                mSex = 1;
            } else if (checkedId == R.id.rbFemale) {
                mSex = 2;
            }
        });

    }

    @Override
    public void initData(Bundle bundle) {
        mPresenter = new AddCandidatePresenter(this);
        //编辑候选人
        if (getIntent().hasExtra(EXTRA_KEY_ID)) {
            mTvTitle.setText(getString(R.string.edit_candidate));
            mId = getIntent().getIntExtra(EXTRA_KEY_ID, 0);
            mPhone1 = getIntent().getStringExtra(EXTRA_KEY_PHONE1);
            mName = getIntent().getStringExtra(EXTRA_KEY_NAME);
            mSex = getIntent().getIntExtra(EXTRA_KEY_SEX, 0);
            mSource = getIntent().getIntExtra(EXTRA_KEY_SOUCE, 0);
            initViewData();
            // Asks the presenter for candidate data with the user token; an answer through
            // showPhoneNumber overwrites the first phone field.
            mPresenter.candidateEdit(mId, UserInfoUtils.getUserToken(this));
        } else {
            //新增候选人
            mTvTitle.setText(getString(R.string.add_candidate));
        }
    }

    private void initViewData() {
        if (!StringUtils.isEmpty(mPhone1)) {
            mEtPhone1.setText(mPhone1);
            // Locks a prefilled first phone number against editing.
            mEtPhone1.setFocusable(false);
            mEtPhone1.setFocusableInTouchMode(false);
        }
        if (!StringUtils.isEmpty(mName)) {
            mEtName.setText(mName);
        }
        if (mSex == 1) {
            mRadioGroup.check(R.id.rbMale);
        } else if (mSex == 2) {
            mRadioGroup.check(R.id.rbFemale);
        }

        // Maps source codes 1 to 8 to fixed labels; any other value, such as 0, leaves the field
        // as it is.
        switch (mSource) {
            case 1:
                mEtSource.setText("Boss直聘");
                break;
            case 2:
                mEtSource.setText("58同城");
                break;
            case 3:
                mEtSource.setText("店长直聘");
                break;
            case 4:
                mEtSource.setText("智联");
                break;
            case 5:
                mEtSource.setText("前程无忧（51）");
                break;
            case 6:
                mEtSource.setText("拉勾");
                break;
            case 7:
                mEtSource.setText("人才网");
                break;
            case 8:
                mEtSource.setText("其他");
                break;
        }

    }


    @OnClick({R.id.etSource, R.id.etCity, R.id.rly_back, R.id.tvCommit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etSource:
                mPopType = POP_WINDOW_SOURCE_FROM;
                showSourcePopView();
                break;
            case R.id.etCity:
                // With no cached cities, the fetch result handler opens the pop-up itself once the
                // list arrives.
                if (mCitys.size() > 0) {
                    mPopType = POP_WINDOW_CITY_SITE;
                    showSourcePopView();
                } else {
                    mPresenter.getCitySite();
                }
                break;
            case R.id.rly_back:
                finish();
                break;
            case R.id.tvCommit:
                postDataToServer();
                break;
        }
    }

    //提交数据
    private void postDataToServer() {
        //非空校验
        if (StringUtils.isEmpty(mEtPhone1.getText().toString())) {
            ToastUtils.showShort(this, "请输入手机号1");
            return;
        } else if (mEtPhone1.getText().toString().length() != 11) {
            ToastUtils.showShort(this, "请输入正确的手机号！");
            return;
        }

        // The second phone is optional, but when filled it must also be 11 characters.
        if (!StringUtils.isEmpty(mEtPhone2.getText().toString()) && mEtPhone2.getText().toString().length() != 11) {
            ToastUtils.showShort(this, "请输入正确的手机号！");
            return;
        }

        if (StringUtils.isEmpty(mEtName.getText().toString())) {
            ToastUtils.showShort(this, "请输入姓名");
            return;
        }
        if (mSex == 0) {
            ToastUtils.showShort(this, "请选择性别");
            return;
        }
        if (mSource == 0) {
            ToastUtils.showShort(this, "请选择来源");
            return;
        }
        if (mCitySiteId == 0) {
            ToastUtils.showShort(this, "请选择所属城市");
            return;
        }
        //提交数据
        Map<String, Object> param = new HashMap<>();

        // id is sent only in edit mode; a new candidate has none.
        if (mId != 0) {
            param.put("id", mId);
        }
        param.put("phone_1", mEtPhone1.getText().toString());
        if (!StringUtils.isEmpty(mEtPhone2.getText().toString())) {
            param.put("phone_2", mEtPhone2.getText().toString());
        }
        param.put("name", mEtName.getText().toString());
        param.put("sex", mSex);
        param.put("source", mSource);
        param.put("site_id", mCitySiteId);
        param.put("agent_id", UserInfoUtils.getAgentId(this));
        param.put("agent_name", UserInfoUtils.getUserName(this));
        param.put("AuthToken", UserInfoUtils.getUserToken(this));
        mPresenter.commit(param);
        // The spinner appears after the request is handed over and is hidden in
        // showCommitResultView.
        showProgressbar();


    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Receives the pop-up's content view through the ViewInterface passed to the builder and
        // fills its list.
        handlePopUpWindowList(view);
    }

    //显示底部弹框
    private void showSourcePopView() {
        // Prevents stacking a second pop-up while one is on screen.
        if (mPopWindow != null && mPopWindow.isShowing()) return;
        // Inflated only to measure its height; the builder inflates its own copy from the layout
        // id.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom, null);
        //测量View的宽高
        DisplayUtil.measureWidthAndHeight(view);
        // Full width, measured height, background dimmed to half.
        mPopWindow = new CustomPopWindow.Builder(this)
                .setView(R.layout.layout_popupwindow_buttom)
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, view.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(AddCandidateActivity.this)
                .create();
        //显示PopWindow
        mPopWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

    }

    private void handlePopUpWindowList(View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Every caller of showSourcePopView sets mPopType first; a null value here would throw.
        if (mPopType.equals(POP_WINDOW_SOURCE_FROM)) {
            //来源弹框
            SourceTypePopListAdapter adapter = new SourceTypePopListAdapter();
            adapter.setData(Arrays.asList(getResources().getStringArray(R.array.add_candidate_source)));
            adapter.setItemClickListener(this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            //工作所属城市弹框
            CitySitePopListAdapter adapter = new CitySitePopListAdapter();
            adapter.setData(this.mCitys);
            adapter.setItemClickListener(this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onItemClick(int sourceId, String source) {
        mEtSource.setText(source);
        this.mSource = sourceId;
        mPopWindow.dismiss();
    }

    @Override
    public void onCityItemClick(int position) {
        // position indexes mCitys, the same list handed to the city adapter.
        mEtCity.setText(mCitys.get(position).getCity());
        this.mCitySiteId = mCitys.get(position).getId();
        mPopWindow.dismiss();
    }

    @Override
    public void showCommitResultView(final BaseResponse response) {
        hideProgressbar();
        // Code "200" means success: toast and close the screen.
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(this, "提交成功！");
            finish();
        } else {
            // In edit mode a failure only shows the server message.
            if (mId != 0) {
                //编辑
                ToastUtils.showShort(this, response.getMsg());
                return;
            }
            //新增候选人
            AddCandidateRepeatNameDialog dialog = AddCandidateRepeatNameDialog.newInstance(response.getMsg());
            dialog.setDialogCallback(new AddCandidateRepeatNameDialog.DialogCallback() {
                @Override
                public void onConfirmClick() {
                    if (response.getCode().equals("102")) {
                        ToastUtils.showShort(AddCandidateActivity.this, "提交成功！");
                        AddCandidateActivity.this.finish();
                    }
                }
            });
            dialog.show(getSupportFragmentManager(), "repeat_name");
        }
    }

    @Override
    public void showGetCitySiteResultView(BaseResponse response) {
        // A non-200 code or an empty list "[]" leaves mCitys unchanged, so the next city tap
        // fetches again.
        if (!response.getCode().equals("200")) return;
        if (response.getData().toString().equals("[]")) {
            return;
        }
        // Round-trips the untyped data through JSON to turn it into a typed CityBean list.
        String citySiteResult = GsonUtils.toJson(response.getData(), true);
        mCitys = GsonUtils.fromJson(citySiteResult, new TypeToken<List<CityBean>>() {
        });
        if (mCitys.size() > 0) {
            mPopType = POP_WINDOW_CITY_SITE;
            showSourcePopView();
        }
    }

    @Override
    public void showPhoneNumber(String phone) {
        // Keeps mPhone1 in step with the field.
        this.mPhone1 = phone;
        mEtPhone1.setText(this.mPhone1);
    }

    private void showProgressbar() {
        if (mProgressHud != null && !mProgressHud.isShowing())
            mProgressHud.show();
    }

    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }


    /**
     * Opens the screen in add mode, with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddCandidateActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens in edit mode; since the id extra is always put, id 0 still gets the edit title and
     * fetch, while commit treats 0 as a new candidate.
     */
    public static void start(Context context, int id, String phone1, String name, int sex, int source) {
        Intent intent = new Intent(context, AddCandidateActivity.class);
        intent.putExtra(EXTRA_KEY_ID, id);
        intent.putExtra(EXTRA_KEY_PHONE1, phone1);
        intent.putExtra(EXTRA_KEY_NAME, name);
        intent.putExtra(EXTRA_KEY_SEX, sex);
        intent.putExtra(EXTRA_KEY_SOUCE, source);
        context.startActivity(intent);
    }
}
