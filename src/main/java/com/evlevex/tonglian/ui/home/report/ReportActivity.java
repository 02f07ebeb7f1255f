/*
 * Lets an agent file a report that registers a client for one or more shops, with a planned visit
 * time and a remark. The client comes from startForClient extras or a ReportClientInfoEvent, and
 * the shops come from the start extra or a TransferReportHouseEvent; both events arrive over
 * RxBus. mHouseList and the chips in mFlowLayout are changed together, and the list is what gets
 * submitted. Submitting validates the form, disables the button and hands a request map to
 * ReportPresenter. The presenter answers through showReportResultView or showNetErrorView, and
 * each of these hides the progress HUD; a failure also re-enables the button.
 */
package com.evlevex.tonglian.ui.home.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.ReportContract;
import com.evlevex.tonglian.event.RefreshReportEvent;
import com.evlevex.tonglian.event.ReportClientInfoEvent;
import com.evlevex.tonglian.event.TransferReportHouseEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.presenter.home.ReportPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.login.ProtocalWebActivity;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class ReportActivity extends BaseActivity implements ReportContract.View {

    @BindView(R.id.tv_title)
    TextView mTitleTv;

    @BindView(R.id.tvName)
    TextView mNameTv;
    @BindView(R.id.tvPhone)
    TextView mPhoneTv;
    @BindView(R.id.tv_select_date)
    TextView mDateTv;
    @BindView(R.id.edit_remark)
    EditText mRemarkEt;
    @BindView(R.id.flow_house_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.tv_house_add)
    TextView mHouseAddTv;
    @BindView(R.id.btn_report)
    Button mBtReport;

    /**
     * Created in initData and released in onDestroy; every server call in this screen goes through
     * it.
     */
    private ReportContract.Presenter mPresenter;
    private KProgressHUD mProgressHud;
    private TimePickerView pvTimeView;

    private static final String EXTRA_KEY_PROJECT = "project_key";
    private static final String EXTRA_KEY_NAME = "client_name";
    private static final String EXTRA_KEY_PHONE = "client_phone";
    private static final String EXTRA_KEY_ID = "user_id";
    private static final String EXTRA_KEY_SEX = "user_sex";

    private static final String EXTRA_KEY_PROJECT_ID = "project_id";
    private static final String EXTRA_KEY_PROJECT_NAME = "project_name";
    /**
     * Added to 1000 to form the view id of the chip made by initHouseAddView.
     */
    private int mark = 0;
    /**
     * Running index used to form chip view ids 200, 201, … in updateHouseAddView; reset to 0 on
     * each rebuild.
     */
    private int houseMark = 0;
    /**
     * Client id sent as "user_id"; stays 0 unless an intent extra or a ReportClientInfoEvent sets
     * it.
     */
    private int mSelectUserId;
    private List<ShopListBean> mHouseList = new ArrayList<>();


    /**
     * Store id reported by the presenter; 0 means none was received, so postDataToServer falls
     * back to the locally saved store id.
     */
    private int mStoreId;
    /**
     * Origin tag passed on to the shop selection screen and to applyReport; keeps "store" unless
     * the intent carries "tag_from".
     */
    private String mTagFom = "store";

    @Override
    public int getResLayoutId() {
        return R.layout.activity_project_report_main;
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.report_title));
        // Not cancellable, so the user cannot dismiss the spinner while a report request is still
        // running.
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(false);
        // The picker is built once here and reused on every date click.
        initDateSelectDialog();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created before the intent is read because getUserInfo is called further down in this
        // method.
        mPresenter = new ReportPresenter(this, this);
        if (getIntent().hasExtra("tag_from")) {
            mTagFom = getIntent().getStringExtra("tag_from");
        }
        // The shop passed by start() becomes the first selected shop and gets its chip straight
        // away.
        if (getIntent().hasExtra(EXTRA_KEY_PROJECT) && getIntent().hasExtra(EXTRA_KEY_PROJECT)) {
            ShopListBean mHouseB = (ShopListBean) getIntent().getSerializableExtra(EXTRA_KEY_PROJECT);
            mHouseList.add(mHouseB);
            initHouseAddView();
        }
        initClientReportState();
        // User info is requested only when both the agent id and the token are non-empty.
        if (!StringUtils.isEmpty(UserInfoUtils.getAgentId(this)) && !StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
            mPresenter.getUserInfo(UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
        }

    }

    @OnClick({R.id.rly_back, R.id.tv_guize, R.id.tv_select_date, R.id.btn_report, R.id.tvSelectClient, R.id.tv_house_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_report:
                // Validation runs before the network check, so a form error is reported even when
                // offline.
                if (checkRequestData()) {
                    if (!NetWorkUtil.isNetConnected(this)) {
                        ToastUtils.showShort(this, getString(R.string.net_not_connected));
                        return;
                    }
                    showProgressbar();
                    // Disabling and greying the button blocks a second submission;
                    // showReportResultView, showNetErrorView or a missing token in
                    // postDataToServer restore it.
                    mBtReport.setEnabled(false);
                    mBtReport.setBackgroundResource(R.drawable.click_enable_gray_shape);
                    postDataToServer();
                }
                break;
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_guize:
                Intent i = new Intent();
                i.setClass(this, ProtocalWebActivity.class);
                i.putExtra("web_which", "gui_ze");
                startActivity(i);
                break;
            case R.id.tvSelectClient:
                // The chosen client comes back as a ReportClientInfoEvent handled in
                // subscriptionEvents.
                ReportClientSearchActivity.start(this);
                break;
            case R.id.tv_house_add:
                if (mHouseList != null) {
                    LogUtils.e("houseList", "" + mHouseList.size());
                    // The selection screen gets its own copy of the current shops; its result
                    // comes back as a TransferReportHouseEvent.
                    ArrayList<ShopListBean> array = new ArrayList<>();
                    array.addAll(mHouseList);
                    ReportStoreSelectActivity.start(this, array, mTagFom);
                }
                break;
            case R.id.tv_select_date:
                pvTimeView.setDate(Calendar.getInstance());//弹出前重置为当前时间
                pvTimeView.show();
                break;
        }
    }

    @Override
    public void showReportResultView(BaseResponse response) {
        hideProgressbar();
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(this, getString(R.string.report_success));
            RxBus.getInstance().post(new RefreshReportEvent(true));
            finish();
        } else {
            ToastUtils.showShort(this, response.getMsg());
            mBtReport.setEnabled(true);
            mBtReport.setBackgroundResource(R.drawable.mine_setting_btn_shape);
        }
    }

    @Override
    public void showGetCenterV2ResultView(int id) {
        mStoreId = id;
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        hideProgressbar();
        mBtReport.setEnabled(true);
        mBtReport.setBackgroundResource(R.drawable.mine_setting_btn_shape);
    }

    @Override
    protected Subscription subscriptionEvents() {
        return RxBus.getInstance().toObservable().doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof TransferReportHouseEvent) {
                    updateHouseAddView((TransferReportHouseEvent) event);
                } else if (event instanceof ReportClientInfoEvent) {
                    updateNamePhoneView((ReportClientInfoEvent) event);
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }

    private void updateHouseAddView(TransferReportHouseEvent event) {
        // Chips are always inserted at index 0, so they fill the first children of the layout.
        // Removing child 0 once per old entry with a title (only those got a chip) clears them.
        for (int i = 0; i < mHouseList.size(); i++) {
            LogUtils.e("house-old--" + i, mHouseList.get(i).toString());
            if (!StringUtils.isEmpty(mHouseList.get(i).getTitle())) {
                mFlowLayout.removeViewAt(0);
            }
        }
        // The incoming list replaces the old selection rather than merging with it.
        mHouseList.clear();
        mHouseList.addAll(event.storeList);
        houseMark = 0;
        if (mHouseList != null) {
            for (int i = 0; i < mHouseList.size(); i++) {
                LogUtils.e("house-new--" + i, mHouseList.get(i).toString());
                // Each chip is inserted at index 0, so shops titled A, B, C appear on screen as C,
                // B, A.
                final View viewAdd = LayoutInflater.from(this).inflate(R.layout.item_report_house_add, null);
                final ShopListBean store = mHouseList.get(i);
                viewAdd.setId(200 + houseMark);
                TextView houseNameTv = viewAdd.findViewById(R.id.tv_house_name);
                ImageView houseClose = viewAdd.findViewById(R.id.iv_close);
                // The close button removes this exact entry from the list and its own chip, so
                // later removals do not depend on position.
                houseClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHouseList.remove(store);
                        mFlowLayout.removeView(viewAdd);
                    }
                });
                // An entry with an empty title stays in mHouseList, and so is sent in house_ids,
                // but gets no chip.
                if (!StringUtils.isEmpty(mHouseList.get(i).getTitle())) {
                    houseNameTv.setText(mHouseList.get(i).getTitle());
                    mFlowLayout.addView(viewAdd, 0);
                }
                // Advanced for every entry, titled or not, so ids follow list positions.
                houseMark++;
            }
        }
    }

    private void updateNamePhoneView(ReportClientInfoEvent event) {
        // The caption prefix is written in both branches, so the label keeps its caption when a
        // value is missing.
        if (!StringUtils.isEmpty(event.mUserData.getUser_nick())) {
            mNameTv.setText("客户姓名：" + event.mUserData.getUser_nick());
        } else {
            mNameTv.setText("客户姓名：");
        }
        if (!StringUtils.isEmpty(event.mUserData.getUser_phone())) {
            // The phone number is passed through PhoneUtil.xinPhone before it is shown.
            mPhoneTv.setText("客户电话：" + PhoneUtil.xinPhone(event.mUserData.getUser_phone()));
        } else {
            mPhoneTv.setText("客户电话：");
        }
        mSelectUserId = event.mUserData.getUser_id();
    }

    private void initClientReportState() {
        // Here the name and phone are shown without the caption prefix that updateNamePhoneView
        // adds.
        if (getIntent().hasExtra(EXTRA_KEY_NAME) && !StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_NAME))) {
            mNameTv.setText(getIntent().getStringExtra(EXTRA_KEY_NAME));
        }
        if (getIntent().hasExtra(EXTRA_KEY_PHONE) && !StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_PHONE))) {
            mPhoneTv.setText(PhoneUtil.xinPhone(getIntent().getStringExtra(EXTRA_KEY_PHONE)));
        }
        if (getIntent().hasExtra(EXTRA_KEY_ID)) {
            // If the extra was put without a value, 0 is used.
            mSelectUserId = getIntent().getIntExtra(EXTRA_KEY_ID, 0);
        }
    }

    /**
     * Checks fields in the order name, phone, shops, date; the first failure shows one toast and
     * returns false.
     */
    private boolean checkRequestData() {
        if (StringUtils.isEmpty("" + mNameTv.getText())) {
            ToastUtils.showShort(this, "请选择客户姓名");
            return false;
        }
        if (StringUtils.isEmpty("" + mPhoneTv.getText())) {
            ToastUtils.showShort(this, "请选择手机号码");
            return false;
        }
        if (mHouseList == null || mHouseList.size() == 0) {
            ToastUtils.showShort(this, "请选择报备商铺");
            return false;
        }
        // The picker placeholder counts as no date chosen, the same as empty text.
        if (StringUtils.isEmpty("" + mDateTv.getText()) || mDateTv.getText().toString().equals("请选择")) {
            ToastUtils.showShort(this, "请输入到场时间");
            return false;
        }
        return true;
    }

    private void postDataToServer() {
        // Without a token nothing is sent, and the UI is put back into its editable state.
        if (!StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
            Map<String, Object> requestMap = new HashMap<>();
            requestMap.put("report_agent_id", UserInfoUtils.getAgentId(this));
            // A store id from the presenter takes priority over the locally saved one.
            if (mStoreId != 0) {
                requestMap.put("report_store_id", mStoreId);
            } else {
                requestMap.put("report_store_id", UserInfoUtils.getStoreId(this));
            }
            requestMap.put("report_agent_phone", UserInfoUtils.getUserPhone(this));
            requestMap.put("user_id", mSelectUserId);
            requestMap.put("house_ids", getHouseIdString());
            requestMap.put("vehicle", "10");
            requestMap.put("intro", mRemarkEt.getText() + "");
            // The date text has the picker's "yyyy-MM-dd HH:mm:ss" form; its milliseconds are
            // divided by 1000 to send seconds, e.g. 1700000000123 ms becomes 1700000000.
            requestMap.put("predict_see_time", TimeUtils.string2Millis("" + mDateTv.getText())/1000);
            LogUtils.e("requestMap", "" + requestMap);
            // The token is added after the log line, so it does not appear in the logged map.
            requestMap.put("AuthToken", UserInfoUtils.getUserToken(this));
            mPresenter.applyReport(requestMap, mTagFom);
        } else {
            hideProgressbar();
            mBtReport.setEnabled(true);
            mBtReport.setBackgroundResource(R.drawable.mine_setting_btn_shape);
        }
    }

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
     * Calendar months are zero-based, so the range runs from January 1 of the start year to
     * December 31 of the end year.
     */
    private void initDateSelectDialog() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        endDate.set(2030, 11, 31);
        pvTimeView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mDateTv.setText(TimeUtils.date2String(date, "yyyy-MM-dd HH:mm:ss"));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 不显示秒
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(ContextCompat.getColor(this, R.color.font_house_black))//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.home_orange))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.home_orange))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(this, R.color.bg_house2))//标题背景颜色
                .setBgColor(ContextCompat.getColor(this, R.color.font_house_white))//滚轮背景颜色
                .setTextColorCenter(ContextCompat.getColor(this, R.color.font_house_black))//设置选中项的颜色
                .setTextColorOut(ContextCompat.getColor(this, R.color.font_house_gray))//设置没有被选中项的颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")//设置年月日时分秒单位
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    /**
     * Joins shop ids with commas and no trailing comma, e.g. ids 5, 9, 12 give "5,9,12"; an empty
     * list gives "".
     */
    private String getHouseIdString() {
        StringBuilder buffer = new StringBuilder();
        if (mHouseList.size() > 0) {
            for (int i = 0; i < mHouseList.size(); i++) {
                if (i == mHouseList.size() - 1) {
                    buffer.append("" + mHouseList.get(i).getId());
                } else {
                    buffer.append("" + mHouseList.get(i).getId());
                    buffer.append(",");
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Builds the single chip for the shop supplied by start(); assumes mHouseList already holds
     * that shop at index 0.
     */
    private void initHouseAddView() {
        final View viewAdd = LayoutInflater.from(this).inflate(R.layout.item_report_house_add, null);
        viewAdd.setId(mark + 1000);
        TextView houseNameTv = viewAdd.findViewById(R.id.tv_house_name);
        ImageView houseClose = viewAdd.findViewById(R.id.iv_close);
        houseClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing removes this chip and then the first list entry, if any remains.
                mFlowLayout.removeView(viewAdd);
                if (mHouseList.size() > 0) {
                    mHouseList.remove(0);
                }
            }
        });
        // As in updateHouseAddView, a shop with an empty title is kept in the list but shown
        // without a chip.
        if (!StringUtils.isEmpty(mHouseList.get(0).getTitle())) {
            houseNameTv.setText(mHouseList.get(0).getTitle());
            mFlowLayout.addView(viewAdd, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's pending work so no callback reaches this activity after it is
        // destroyed.
        mPresenter.unSubscribe();
    }

    /**
     * Opens the screen with one shop preselected; the bean is passed as a Serializable extra.
     */
    public static void start(Context activity, ShopListBean bean, String tagFrom) {
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra(EXTRA_KEY_PROJECT, bean);
        intent.putExtra("tag_from", tagFrom);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen with a client preselected; the name, phone and user id are read back in
     * initClientReportState.
     */
    public static void startForClient(Context activity, String clientName, String clientPhone, int userId, String tagFrom) {
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra(EXTRA_KEY_NAME, clientName);
        intent.putExtra(EXTRA_KEY_PHONE, clientPhone);
        intent.putExtra(EXTRA_KEY_ID, userId);
        intent.putExtra("tag_from", tagFrom);
        activity.startActivity(intent);
    }
}
