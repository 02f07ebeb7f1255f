/*
 * Shows one agent's details and lets the user replace that agent's account phone number. initData
 * reads the agent id from the start intent and asks the presenter for the details, which come back
 * in showGetInfoResultView. Tapping commit with a non-empty number asks the presenter whether an
 * SMS code is needed. showGetAuthPhoneResultView then either opens SmsVerificationCodeDialog,
 * whose onCommitClick callback submits, or submits at once. editPhoneCommit sends the change, and
 * showEditResultView toasts the outcome and closes the screen on success.
 */
package com.evlevex.tonglian.ui.mine.edit_phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.CommonUtils;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.PhoneEditContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.AgentEditBean;
import com.evlevex.tonglian.model.newentity.mine.AuthUserPhoneBean;
import com.evlevex.tonglian.presenter.mine.PhoneEditPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.dialog.SmsVerificationCodeDialog;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

/**
 * 变更手机号码
 */
public class EditPhoneActivity extends BaseActivity implements PhoneEditContract.View, SmsVerificationCodeDialog.OnDialogCallback {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvStatus)
    TextView mTvStatus;
    @BindView(R.id.tvCity)
    TextView mTvCity;
    @BindView(R.id.tvStore)
    TextView mTvStore;
    @BindView(R.id.tvCreateTime)
    TextView mTvCreate;
    @BindView(R.id.tvRegisterPhone)
    TextView mTvRegisterPhone;
    @BindView(R.id.editPhone)
    EditText mEtPhone;
    @BindView(R.id.tvCommit)
    TextView mTvCommit;



    private PhoneEditContract.Presenter mPresenter;
    private static final String EXTRA_KEY_ID = "key_id";
    private SmsVerificationCodeDialog mSmsVertifyDialog;

    /**
     * Agent whose phone is being changed. It is read from the intent in initData, is 0 when the
     * extra is missing, and is sent as "id" in the change request.
     */
    private int mAgentId;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_edit_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.edit_phone));

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // EXTRA_KEY_ID is the same key that start writes, so only launches through start carry a
        // real id.
        mAgentId = getIntent().getIntExtra(EXTRA_KEY_ID, 0);
        mPresenter = new PhoneEditPresenter(this);
        //获取具体信息
        mPresenter.getAgentInfo(mAgentId, UserInfoUtils.getUserToken(this));
    }

    @OnClick({R.id.rly_back,R.id.tvCommit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            //提交
            case R.id.tvCommit:
                // Only an empty box is rejected; no format check is made on the number before the
                // request.
                if (StringUtils.isEmpty(mEtPhone.getText().toString())) {
                    ToastUtils.showShort(this, "请输入修改后的账号手机号！");
                    return;
                }
                // The lookup uses the logged-in agent id from UserInfoUtils, not mAgentId, and the
                // reply arrives in showGetAuthPhoneResultView.
                mPresenter.getAuthPhone(5, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));

                break;
        }
    }

    @Override
    public void onCommitClick(String input, int sendOperate) {
        // The dialog is created only when a code was required, so it can still be null here.
        if (mSmsVertifyDialog != null){
            mSmsVertifyDialog.dismiss();
        }
        editPhoneCommit(sendOperate, input);
    }

    /**
     * Builds the change request from the entered number, the token and the device id, and lets
     * sendOperate pick the code value. For sendOperate 1 and input "4821" the map gets code
     * "4821". For any other sendOperate it gets the integer 0, and input is ignored.
     */
    private void editPhoneCommit(int sendOperate, String input) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id",mAgentId);
        params.put("phone",mEtPhone.getText().toString());
        //Token
        params.put("AuthToken", UserInfoUtils.getUserToken(this));
        //设备ID
        params.put("device_id", CommonUtils.getDeviceId(this));
        if (sendOperate == 1) {
            params.put("code", input);
        } else {
            params.put("code", 0);

        }

        //提交变更
        mPresenter.editPhoneConfirm(params);
    }



    /**
     * 获取坐席注册手机号结果返回视图
     */
    @Override
    public void showGetAuthPhoneResultView(BaseResponse response, int sendOperate) {
        if (response.getCode().equals("200")) {
            // getData is serialized back to JSON and parsed again so that the untyped payload
            // becomes an AuthUserPhoneBean.
            AuthUserPhoneBean auth = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<AuthUserPhoneBean>() {
            });
            //需要发送验证码
            if (auth.getVerify_note_is_send() == 1) {
                // The dialog gets the phone and sendOperate, and its onCommitClick callback
                // supplies the entered code. When the flag is anything but 1, the else branch
                // passes that flag as sendOperate, so editPhoneCommit sends code 0.
                mSmsVertifyDialog = SmsVerificationCodeDialog.newInstance(
                        auth.getPhone(),
                        sendOperate,
                        auth.getVerify_note_is_send());
                mSmsVertifyDialog.setDialogCallback(this);
                mSmsVertifyDialog.show(getSupportFragmentManager(), "show_sms_code");
            } else {
                //提交修改
                editPhoneCommit(auth.getVerify_note_is_send(), "");
            }
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }


    /*
     * 修改结果返回视图
     */
    @Override
    public void showEditResultView(BaseResponse response) {
        // Only a code of "200" counts as success. Any other code shows the server message and
        // keeps the screen open with the entered number.
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(this, "修改成功");
            finish();
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    /*
     * 获取具体信息
     */
    @Override
    public void showGetInfoResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            // The details arrive as a list and go through the same JSON round trip as the phone
            // lookup.
            List<AgentEditBean> agentEdits = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<AgentEditBean>>() {
            });
            // Only the first agent in the list is shown; an empty or null list leaves the layout's
            // default texts.
            if (agentEdits!=null&&agentEdits.size()>0){
               AgentEditBean agentInfo = agentEdits.get(0);
                // Each field is written only when it is non-empty, so a blank value never
                // overwrites what the layout already shows.
                if (!StringUtils.isEmpty(agentInfo.getName())){
                    mTvName.setText(agentInfo.getName());
                }
                if (!StringUtils.isEmpty(agentInfo.getStatus_name())){
                    mTvStatus.setText(agentInfo.getStatus_name());
                }
                if (!StringUtils.isEmpty(agentInfo.getSite_city())){
                    mTvCity.setText(agentInfo.getSite_city());
                }
                if (!StringUtils.isEmpty(agentInfo.getStore_name())){
                    mTvStore.setText(agentInfo.getStore_name());
                }
                if (!StringUtils.isEmpty(agentInfo.getCreate_time())){
                    mTvCreate.setText(agentInfo.getCreate_time());
                }
                if (!StringUtils.isEmpty(agentInfo.getPhone())){
                    mTvRegisterPhone.setText(agentInfo.getPhone());

                }
            }

        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    /**
     * Entry point used by EditPhoneSearchActivity.onItemClick. It stores agentId under
     * EXTRA_KEY_ID, the key initData reads back.
     */
    public static void start(Activity activity, int agentId) {
        Intent intent = new Intent(activity, EditPhoneActivity.class);
        intent.putExtra(EXTRA_KEY_ID, agentId);
        activity.startActivity(intent);
    }

}
