/*
 * Edits the user's bank card details in a five-field form: holder name, card number, bank type,
 * opening bank and branch number. Fields are prefilled from intent extras, written by
 * startForScaleEdit (all five) or launchNotificationIntent (three). The bank type is picked from a
 * bottom popup list. getChildView fills that list through BankTypePopListAdapter, and onItemClick
 * writes the choice back and closes the popup. Submit checks that every field is filled, then
 * sends them through the presenter with a spinner showing. A "200" result refreshes user info,
 * notifies other screens by a local broadcast and an RxBus event, and closes the form.
 */
package com.evlevex.tonglian.ui.mine.personalinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.BankEditContract;
import com.evlevex.tonglian.event.RefreshPersonalInfoEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.mine.BankEditPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class BankInfoEditActivity extends BaseActivity implements
        BankEditContract.View, CustomPopWindow.ViewInterface
        , BankTypePopListAdapter.ItemClickListener {
    /**
     * Extra keys for the five prefilled fields, shared by the two launch helpers below and read
     * back in initData.
     */
    public static final String EXTRA_KEY_BANK_NAME = "bank_name";
    public static final String EXTRA_KEY_BANK_NUMBER = "bank_number";
    public static final String EXTRA_KEY_BANK_USER_NAME = "bank_user_name";
    public static final String EXTRA_KEY_BANK_TYPE = "bank_type";
    public static final String EXTRA_KEY_BANK_CODE = "bank_code";

    private BankEditContract.Presenter mPresenter;

    /**
     * Rebuilt each time the popup opens; kept so a second popup is not opened over a visible one,
     * and so a pick can dismiss it.
     */
    private CustomPopWindow mPopWindow;

    @BindView(R.id.et_bank_name)
    EditText mEtBankName;
    @BindView(R.id.et_bank_number)
    EditText mEtBankNumber;
    @BindView(R.id.et_bank_type)
    EditText mEtBankType;
    @BindView(R.id.et_bank_type_number)
    EditText mEtBankTypeNumber;
    @BindView(R.id.tv_user_name)
    EditText mEtUserName;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    /**
     * Created in initData; both show and hide check it for null.
     */
    private KProgressHUD mProgressHud;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_bind_bank_edit;
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.personal_bank_card));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each field is set only when its extra is present and non-null, so
        // launchNotificationIntent's three extras leave bank type and branch number blank.
        if (getIntent().hasExtra(EXTRA_KEY_BANK_NAME)) {
            if (getIntent().getStringExtra(EXTRA_KEY_BANK_NAME) != null) {
                mEtBankName.setText(getIntent().getStringExtra(EXTRA_KEY_BANK_NAME));
            }
        }
        if (getIntent().hasExtra(EXTRA_KEY_BANK_NUMBER)) {
            if (getIntent().getStringExtra(EXTRA_KEY_BANK_NUMBER) != null) {
                mEtBankNumber.setText(getIntent().getStringExtra(EXTRA_KEY_BANK_NUMBER));
            }
        }
        if (getIntent().hasExtra(EXTRA_KEY_BANK_USER_NAME)) {
            if (getIntent().getStringExtra(EXTRA_KEY_BANK_USER_NAME) != null) {
                mEtUserName.setText(getIntent().getStringExtra(EXTRA_KEY_BANK_USER_NAME));
            }
        }
        if (getIntent().hasExtra(EXTRA_KEY_BANK_TYPE)) {
            if (getIntent().getStringExtra(EXTRA_KEY_BANK_TYPE) != null) {
                mEtBankType.setText(getIntent().getStringExtra(EXTRA_KEY_BANK_TYPE));
            }
        }
        if (getIntent().hasExtra(EXTRA_KEY_BANK_CODE)) {
            if (getIntent().getStringExtra(EXTRA_KEY_BANK_CODE) != null) {
                mEtBankTypeNumber.setText(getIntent().getStringExtra(EXTRA_KEY_BANK_CODE));
            }
        }


        // Presenter and spinner are created after the prefill; both must exist before submit or
        // any result callback runs.
        mPresenter = new BankEditPresenter(this, this);
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @OnClick({R.id.rly_back, R.id.btn_submit, R.id.et_bank_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.btn_submit:
                // Checks run in this order and stop at the first empty field with its own toast,
                // e.g. a blank holder name and a blank card number give only the holder-name
                // toast.
                if (StringUtils.isEmpty(mEtUserName.getText().toString())) {
                    ToastUtils.showShort(this, "请输入户名！");
                    break;
                }
                if (StringUtils.isEmpty(mEtBankNumber.getText().toString())) {
                    ToastUtils.showShort(this, "请输入卡号！");
                    break;
                }
                if (StringUtils.isEmpty(mEtBankType.getText().toString())) {
                    ToastUtils.showShort(this, "请选择银行！");
                    break;
                }
                if (StringUtils.isEmpty(mEtBankName.getText().toString())) {
                    ToastUtils.showShort(this, "请输入开户行！");
                    break;
                }
                if (StringUtils.isEmpty(mEtBankTypeNumber.getText().toString())) {
                    ToastUtils.showShort(this, "请输入支行行号！");
                    break;
                }
                // Passes agent id and token, then bank name, card number, holder name, bank type
                // and branch number, in the order the presenter method takes them.
                mPresenter.editBankConfirm(UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this), mEtBankName.getText().toString(), mEtBankNumber.getText().toString(),
                        mEtUserName.getText().toString(), mEtBankType.getText().toString(), mEtBankTypeNumber.getText().toString());
                // Hidden again by showBankEditResultView on any server answer or by
                // showNetErrorView on a network failure.
                showProgressLoading();
                break;
            case R.id.et_bank_type:
                showBankTypePopView();
                break;
        }
    }

    public void showBankTypePopView() {
        // Tapping the bank type field while the popup is open does nothing.
        if (null != mPopWindow && mPopWindow.isShowing()) {
            return;
        }
        // Inflated only to measure its height; the popup inflates the same layout itself and is
        // sized to this measured height at full width.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom, null);
        DisplayUtil.measureWidthAndHeight(view);
        mPopWindow = new CustomPopWindow.Builder(this)
                .setView(R.layout.layout_popupwindow_buttom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, view.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this)
                .create();
        // Anchored to the activity's content root so it slides in at the bottom of the screen.
        mPopWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    private void handlePopUpWindowList(View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        BankTypePopListAdapter listAdapter = new BankTypePopListAdapter();
        // Fixed list of four bank names; the tapped text becomes the bank type field's value as
        // is.
        List<String> data = new ArrayList<>();
        data.add("建设银行");
        data.add("民生银行");
        data.add("招商银行");
        data.add("其他银行");
        listAdapter.setData(data);
        listAdapter.setItemClickListener(this);
        recyclerView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void getChildView(View contentView, int layoutResId) {
        handlePopUpWindowList(contentView);
    }

    @Override
    public void onItemClick(String content) {
        mEtBankType.setText(content);
        // mPopWindow is always set here, since the list can only be tapped while the popup it was
        // built for is showing.
        mPopWindow.dismiss();
    }

    @Override
    public void showBankEditResultView(BaseResponse response) {
        hideProgressLoading();
        // On success the activity finishes right after asking the presenter to reload user info;
        // the broadcast and RxBus event let other screens refresh.
        if (response.getCode().equals("200")) {
            mPresenter.getUserInfo(UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
            Intent intent = new Intent("mine_refresh");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            RxBus.getInstance().post(new RefreshPersonalInfoEvent(true));
            finish();
        } else {
            // Prefixing "" turns a null message into the text "null" rather than passing null to
            // the toast.
            ToastUtils.showShort(this, "" + response.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        // Keeps the base class's error handling and also hides the spinner, so it doesn't stay up
        // after a failed request.
        super.showNetErrorView(msg);
        hideProgressLoading();
    }

    /**
     * Starts the form with all five fields prefilled.
     */
    public static void startForScaleEdit(Context context, String bankName, String bankNumber, String userName, String bankType, String bankCode) {
        Intent intent = new Intent(context, BankInfoEditActivity.class);
        intent.putExtra(EXTRA_KEY_BANK_NAME, bankName);
        intent.putExtra(EXTRA_KEY_BANK_NUMBER, bankNumber);
        intent.putExtra(EXTRA_KEY_BANK_USER_NAME, userName);
        intent.putExtra(EXTRA_KEY_BANK_TYPE, bankType);
        intent.putExtra(EXTRA_KEY_BANK_CODE, bankCode);
        context.startActivity(intent);
    }

    /**
     * Returns the intent rather than starting it; it carries only three fields and a custom
     * action.
     */
    public static Intent launchNotificationIntent(Context context, String bankName, String bankNumber, String userName) {
        Intent intent = new Intent(context, BankInfoEditActivity.class);
        intent.putExtra(EXTRA_KEY_BANK_NAME, bankName);
        intent.putExtra(EXTRA_KEY_BANK_NUMBER, bankNumber);
        intent.putExtra(EXTRA_KEY_BANK_USER_NAME, userName);
        intent.setAction("com.notification.nobancard");
        return intent;
    }


    private void showProgressLoading() {
        // Unlike the hide method it skips an isShowing check and calls show directly.
        if (mProgressHud != null) {
            mProgressHud.show();
        }
    }

    private void hideProgressLoading() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }
}
