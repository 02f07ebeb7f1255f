/*
 * Lets the user assign a role group to another agent, whose id arrives in the EXTRA_KEY_ID extra.
 * On start, the presenter loads that agent's details and group list; these fill the header texts
 * and later feed RoleTypeFragmentDialog. Submitting first asks the presenter for the signed-in
 * user's phone-check status. If an SMS code is required, SmsVerificationCodeDialog collects it and
 * hands it back through onCommitClick; otherwise the role change is sent at once. commit builds
 * the request map and shows a spinner that the result or network-error callbacks dismiss.
 */
package com.evlevex.tonglian.ui.mine.character_set;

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
import com.evlevex.tonglian.contract.mine.CharaterSetContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.AuthUserPhoneBean;
import com.evlevex.tonglian.model.newentity.mine.CharaterSetAgentInfo;
import com.evlevex.tonglian.presenter.mine.CharaterSetPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.dialog.SmsVerificationCodeDialog;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

public class CharacterSetActivity extends BaseActivity implements CharaterSetContract.View, SmsVerificationCodeDialog.OnDialogCallback {
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_agent_name)
    TextView mTvAgentName;
    @BindView(R.id.tv_agent_phone)
    TextView mTvAgentPhone;
    @BindView(R.id.tv_agent_role)
    TextView mTvAgentRole;
    @BindView(R.id.tv_account_type)
    TextView mTvAccountType;
    @BindView(R.id.et_role)
    EditText mEtRole;
    public static final String EXTRA_KEY_ID = "key_user_id";
    /**
     * Created on the first role tap and reused afterwards, so it keeps the group list it was built
     * with.
     */
    private RoleTypeFragmentDialog mDialog;
    private CharaterSetContract.Presenter mPresenter;
    private CharaterSetAgentInfo mCharaterSetAgentBean;
    private int mAgentId;//设置角色的代理人id
    /**
     * Group chosen in the role dialog; stays 0 until a choice is made.
     */
    private int mGroupId;
    private KProgressHUD mProgressHud;
    private SmsVerificationCodeDialog mSmsVertifyDialog;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_character_set;
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.mine_charater_set));
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is missing; start() always supplies it.
        mAgentId = getIntent().getIntExtra(EXTRA_KEY_ID,0);
        mPresenter = new CharaterSetPresenter(this,this);
        mPresenter.getAgentInfo(UserInfoUtils.getUserToken(this),mAgentId);
    }

    @OnClick(
            {R.id.et_role,R.id.rly_back,R.id.tv_commit}
    )
    void onClick(View view){
        switch (view.getId()){
            case R.id.et_role:
                // The dialog is built once from the loaded group list, so a tap does nothing
                // until showGetAgentInfoView has succeeded.
                if (mCharaterSetAgentBean == null){
                    break;
                }
                if (mDialog == null){
                    mDialog = RoleTypeFragmentDialog.newInstance(mCharaterSetAgentBean.getGroup_name_array());
                }
                // The callback is set again on every tap. It fills the role field and stores the
                // group id before closing the dialog.
                mDialog.show(getSupportFragmentManager(),"role_dialog");
                mDialog.setDialogCallback(new RoleTypeFragmentDialog.DialogCallback() {
                    @Override
                    public void onItemClick(CharaterSetAgentInfo.GroupNameArrayBean bean, int position) {
                        mEtRole.setText(bean.getTitle());
                        mGroupId = bean.getId();
                        mDialog.dismiss();
                    }
                });
                break;
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_commit:
                // Blocks submission while the role field is empty.
                if (StringUtils.isEmpty(mEtRole.getText().toString())){
                    ToastUtils.showShort(this,"请选择角色！");
                    return;
                }
                // The phone check is made for the signed-in agent and token, not for mAgentId; the
                // reply arrives in showGetAuthPhoneResultView.
                mPresenter.getAuthPhone(3,UserInfoUtils.getAgentId(this),UserInfoUtils.getUserToken(this));
                break;
        }
    }

    @Override
    public void onCommitClick(String phoneCode, int isShowCode) {
        // Closes the code dialog and submits the entered code; commit sends that code only when
        // isShowCode is 1.
        if (mSmsVertifyDialog != null){
            mSmsVertifyDialog.dismiss();
        }
        commit(phoneCode,isShowCode);
    }

    @Override
    public void showCommitResultView(BaseResponse response) {
        // Only commit shows the spinner, so it is hidden here. The server message is shown
        // whatever the outcome, and the + "" turns a null message into the text "null".
        if (mProgressHud != null && mProgressHud.isShowing()){
            mProgressHud.dismiss();
        }
        ToastUtils.showShort(this,response.getMsg() + "");
    }

    @Override
    public void showGetAgentInfoView(BaseResponse response) {
        if (response.getCode().equals("200")){
            // Round-trips the untyped data through JSON to get a CharaterSetAgentInfo. Any code
            // other than "200" is ignored, which leaves the role field inert.
            mCharaterSetAgentBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<CharaterSetAgentInfo>() {
            });
            setView();
        }
    }

    @Override
    public void showGetAuthPhoneResultView(BaseResponse response, int dialogType) {
        if (response.getCode().equals("200")){
            AuthUserPhoneBean bean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(),true),new TypeToken<AuthUserPhoneBean>(){});
            // A verify_note_is_send of 1 means an SMS code must be entered first. Any other value
            // commits immediately, and commit then sends code 0.
            if (bean.getVerify_note_is_send() == 1){
                mSmsVertifyDialog = SmsVerificationCodeDialog.newInstance(bean.getPhone(),dialogType,bean.getVerify_note_is_send());
                mSmsVertifyDialog.setDialogCallback(this);
                mSmsVertifyDialog.show(getSupportFragmentManager(),"show_sms_code");
            }else {
                commit("",bean.getVerify_note_is_send());
            }
        }else {
            ToastUtils.showShort(this,response.getMsg());
        }
    }

    @Override
    public void showVertifyAuthCodeResultView(BaseResponse response) {
        if (response.getCode().equals("200")){
            // On success only the dialog closes; on failure it stays open and the server message
            // is shown.
            mSmsVertifyDialog.dismiss();
        }else {
            ToastUtils.showShort(this,response.getMsg());
        }
    }

    private void commit(String phoneCode,int isShowCode){
        HashMap<String,Object> map = new HashMap<>();
        map.put("AuthToken",UserInfoUtils.getUserToken(this));
        map.put("agent_id",mAgentId);
        map.put("group_id",mGroupId);
        map.put("device_id", CommonUtils.getDeviceId(this));
        // The code entry is always present: the entered text when isShowCode is 1, otherwise the
        // number 0.
        if (isShowCode == 1){
            map.put("code",phoneCode);
        }else {
            map.put("code",0);
        }

        mPresenter.commit(map);
        if (mProgressHud != null){
            mProgressHud.show();
        }
    }

    @Override
    public void showNetErrorView(String message) {
        super.showNetErrorView(message);
        if (mProgressHud != null && mProgressHud.isShowing()){
            mProgressHud.dismiss();
        }
    }

    private void setView(){
        // Each text is set only when its value is non-empty, so the layout's defaults remain for
        // missing fields; role and account type get a label prefix.
        if (!StringUtils.isEmpty(mCharaterSetAgentBean.getName())){
            mTvAgentName.setText(mCharaterSetAgentBean.getName());
        }
        if (!StringUtils.isEmpty(mCharaterSetAgentBean.getPhone())){
            mTvAgentPhone.setText(mCharaterSetAgentBean.getPhone());
        }
        if (!StringUtils.isEmpty(mCharaterSetAgentBean.getGroup_name())){
            mTvAgentRole.setText("当前角色：" + mCharaterSetAgentBean.getGroup_name());
        }
        if (!StringUtils.isEmpty(mCharaterSetAgentBean.getLevel_name())){
            mTvAccountType.setText("账号类型：" + mCharaterSetAgentBean.getLevel_name());
        }

    }

    /**
     * Opening the screen this way guarantees EXTRA_KEY_ID is set for initData.
     */
    public static void start(Activity context,int userId){
        Intent intent = new Intent(context,CharacterSetActivity.class);
        intent.putExtra(EXTRA_KEY_ID,userId);
        context.startActivity(intent);
    }
}
