/*
 * Lets the user pick a leave type and shows the remaining days for four of them. onResume asks the
 * presenter for the user's vacation data, and the presenter answers through
 * showMineVacationResultView. That callback stores the parsed MyVocationBean and fills the four
 * remaining-day labels. onClick then reads the stored bean: four types open AskForLeaveActivity
 * only when their balance is not "0", and the other types open it directly. mPresenter must
 * already exist when onResume runs, so initData has to be called before the first resume.
 */
package com.evlevex.tonglian.ui.mine.ask_leave;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.appglobal.Constants;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.AskForLeaveTypeContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.MyVocationBean;
import com.evlevex.tonglian.presenter.mine.AskForLeaveTypePresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

public class AskForLeaveTypeActivity extends BaseActivity implements AskForLeaveTypeContract.View {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_nianjia_remian_day)
    TextView mTvRemainNianjia;
    @BindView(R.id.tv_hunjia_remian_day)
    TextView mTvRemainHunjia;
    @BindView(R.id.tv_chanjia_remian_day)
    TextView mTvRemainChanjia;
    @BindView(R.id.tv_peichanjia_remian_day)
    TextView mTvRemainPeichanjia;

    /**
     * Created in initData and used on every resume to fetch the balances.
     */
    private AskForLeaveTypeContract.Presenter mPresenter;
    /**
     * Stays null until the first successful response, and while it is null the four
     * balance-checked types show the toast instead of opening the form.
     */
    private MyVocationBean mMyVacationBean;


    @Override
    public int getResLayoutId() {
        return R.layout.activity_ask_for_leave_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mTitleTv.setText(getResources().getString(R.string.ask_for_leave));
        mTvRight.setText(getResources().getString(R.string.leave_record));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new AskForLeaveTypePresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of once in initData re-reads the balances each time the screen
        // comes back to the foreground, so the labels and gates are refreshed after returning from
        // another screen.
        mPresenter.getMineVacation(UserInfoUtils.getUserToken(this));
    }

    /**
     * Every id in this list reaches the switch below, which tells the views apart by getId(); an
     * id listed here without a matching case does nothing.
     */
    @OnClick({R.id.rly_back, R.id.rly_right, R.id.rl_leave_for_personal_affairs, R.id.rl_leave_for_bingjia, R.id.rl_leave_for_nianjia, R.id.rl_leave_for_hunjia, R.id.rl_leave_for_chanjia, R.id.rl_leave_for_peichanjia, R.id.rl_leave_for_qinshujia, R.id.rl_sangjia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_right:
                AskLeaveRecordActivity.start(this);
                break;
            // TYPE_SANGJIA, TYPE_SHIJIA, TYPE_BINGJIA and TYPE_JIBINGJIA open the form without any
            // balance check.
            case R.id.rl_sangjia:
                AskForLeaveActivity.start(this, Constants.LeaveType.TYPE_SANGJIA);
                break;
            case R.id.rl_leave_for_personal_affairs: //事假
                AskForLeaveActivity.start(this, Constants.LeaveType.TYPE_SHIJIA);
                break;
            case R.id.rl_leave_for_bingjia://病假
                AskForLeaveActivity.start(this, Constants.LeaveType.TYPE_BINGJIA);
                break;
            case R.id.rl_leave_for_nianjia: //年假
                // The balance is compared as a string, so only an exact "0" blocks; for example
                // "0.5" or "00" passes the gate. A null bean, meaning no successful response yet,
                // shows the same toast.
                if (mMyVacationBean != null && !mMyVacationBean.getAnnual_leave().equals("0")) {
                    AskForLeaveActivity.start(this, Constants.LeaveType.TYPE_NIANJIA);
                } else {
                    ToastUtils.showShort(this, "剩余天数为0");
                }
                break;
            case R.id.rl_leave_for_hunjia://婚假
                // Same gate as above, applied to getMarriage_leave().
                if (mMyVacationBean != null && !mMyVacationBean.getMarriage_leave().equals("0")) {
                    AskForLeaveActivity.start(this, Constants.LeaveType.TYPE_HUNJIA);
                } else {
                    ToastUtils.showShort(this, "剩余天数为0");
                }

                break;
            case R.id.rl_leave_for_chanjia://产假
                // Same gate, applied to getMaternity_leave().
                if (mMyVacationBean != null && !mMyVacationBean.getMaternity_leave().equals("0")) {
                    AskForLeaveActivity.start(this, Constants.LeaveType.TYPE_CHANJIA);
                } else {
                    ToastUtils.showShort(this, "剩余天数为0");
                }

                break;
            case R.id.rl_leave_for_peichanjia://陪产假
                // Same gate, applied to getPaternity_leave().
                if (mMyVacationBean != null && !mMyVacationBean.getPaternity_leave().equals("0")) {
                    AskForLeaveActivity.start(this, Constants.LeaveType.TYPE_PEICHANJIA);
                } else {
                    ToastUtils.showShort(this, "剩余天数为0");
                }

                break;
            case R.id.rl_leave_for_qinshujia://亲属陪护假
                // The qinshujia row starts the form with TYPE_JIBINGJIA.
                AskForLeaveActivity.start(this, Constants.LeaveType.TYPE_JIBINGJIA);

                break;

        }
    }

    /**
     * Required by the contract; this screen does not use apply results.
     */
    @Override
    public void showApplyLeaveResultView(BaseResponse baseResponse) {

    }

    @Override
    public void showMineVacationResultView(BaseResponse baseResponse) {
        // Any code other than "200" leaves the previous bean and labels as they were.
        if (baseResponse.getCode().equals("200")) {
            // getData() is untyped, so it is serialized back to JSON and parsed again as
            // MyVocationBean.
            mMyVacationBean = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<MyVocationBean>() {
            });
            // Each raw balance string is inserted into the R.string.remain_day format, so a
            // balance of "5" is passed in unchanged as "5".
            String mNianjiaStr =  String.format(getResources().getString(R.string.remain_day),mMyVacationBean.getAnnual_leave());
            String mHunjiaStr = String.format(getResources().getString(R.string.remain_day),mMyVacationBean.getMarriage_leave());
            String mChanjiaStr =  String.format(getResources().getString(R.string.remain_day),mMyVacationBean.getMaternity_leave());
            String mPeichanjiaStr = String.format(getResources().getString(R.string.remain_day),mMyVacationBean.getPaternity_leave());
            mTvRemainNianjia.setText(mNianjiaStr);
            mTvRemainHunjia.setText(mHunjiaStr);
            mTvRemainChanjia.setText(mChanjiaStr);
            mTvRemainPeichanjia.setText(mPeichanjiaStr);
        }
    }

    /**
     * Starts this screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AskForLeaveTypeActivity.class);
        context.startActivity(starter);
    }

    /**
     * Required by the contract; this screen uploads no images.
     */
    @Override
    public void showUploadImageView(BaseResponse baseResponse) {

    }
}
