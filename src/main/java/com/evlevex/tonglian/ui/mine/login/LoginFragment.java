/*
 * Runs the login form: it checks the agreement box, phone and password, calls
 * LoginContract.Presenter after a short delay, and routes the user according to the response.
 * initView creates the presenter and spinner, shows the version name, and makes two ranges of the
 * agreement text clickable, each opening ProtocalWebActivity. On code "200" it either forces a
 * password change, when the typed password fails StringUtils.isPasswordForm, or sets a push alias
 * and opens MainActivity. Code "102" shows the message in a dialog, and a message containing a
 * fixed push-account substring initializes PushManager and retries the same login. The spinner
 * shown before a request is dismissed by the result and net-error callbacks.
 */
package com.evlevex.tonglian.ui.mine.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.AppUtil;
import com.evlevex.tonglian.common.utils.CommonUtils;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.LoginContract;
import com.evlevex.tonglian.model.newentity.AgentUserBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.model.newentity.mine.GetAmercementIsPayResult;
import com.evlevex.tonglian.presenter.mine.LoginPresenter;
import com.evlevex.tonglian.ui.MainActivity;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.common.dialog.ConfirmFragmentDialog;
import com.evlevex.tonglian.ui.home.dialog.HomeWorkTipsDialog;
import com.evlevex.tonglian.ui.home.salary.SalarySureActivity;
import com.evlevex.tonglian.ui.mine.daily_operation_fine.DailyOperationFineActivity;
import com.evlevex.tonglian.ui.mine.dialog.PasswordEditTipsDialog;
import com.evlevex.tonglian.ui.mine.fine.FineAccountActivity;
import com.evlevex.tonglian.ui.mine.setting.SettingUpdatePwdActivity;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.kaopiz.kprogresshud.KProgressHUD;

public class LoginFragment extends BaseFragment implements LoginContract.View {
    @BindView(R.id.edit_phone)
    EditText mPhone;
    @BindView(R.id.edit_password)
    EditText mPassWord;
    @BindView(R.id.tvVersion)
    TextView mTvVersion;
    @BindView(R.id.tvProtocal)
    TextView mTvProtocal;
    @BindView(R.id.cbProtoval)
    CheckBox mcbProtocal;

    /**
     * Created in initView; this fragment implements the LoginContract.View methods through which
     * results come back.
     */
    private LoginContract.Presenter mPresenter;
    /**
     * Cancellable spinner shown before each login request and dismissed in showLoginResultView and
     * showNetErrorView.
     */
    private KProgressHUD mProgressHud;

    public static LoginFragment newInstance(boolean isFisrtIn) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putBoolean("isFirstIn", isFisrtIn);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_login_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(View view) {
        mPresenter = new LoginPresenter(this, getActivity());

        // Loading样式的进度框
        mProgressHud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);
        // 显示版本名称信息
        String text = "同联经纪人当前版本 <font color=\"#ff9419\">" + "V" + AppUtil.getVersionName(getActivity());
        mTvVersion.setText(Html.fromHtml(text));

        String source = getResources().getString(R.string.protocal_tips);
        SpannableStringBuilder style = new SpannableStringBuilder(source);
        // The two spans split protocal_tips by character offset: 7 to 18 (end exclusive) opens
        // "login_protocal" and 18 to the end opens "Privacy_policy". The offsets are tied to the
        // string resource, so they must change if its text changes.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ProtocalWebActivity.class);
                intent.putExtra("web_which", "login_protocal");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#ff9419"));
                // Gives the link text the same orange as the version label, without the default
                // underline.
                ds.setUnderlineText(false);
            }
        }, 7, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ProtocalWebActivity.class);
                intent.putExtra("web_which", "Privacy_policy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#ff9419"));
                ds.setUnderlineText(false);
            }
        }, 18, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        mTvProtocal.setMovementMethod(LinkMovementMethod.getInstance());
        mTvProtocal.setText(style);
    }

    @OnClick({R.id.btn_login, R.id.tv_forget_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login: // 登录
                // The agreement check runs before any field validation, so an unchecked box blocks
                // login even when the fields are valid.
                if (!mcbProtocal.isChecked()) { // 是否勾选了协议
                    ToastUtils.showShort(requireActivity(), "请先勾选《同联经纪人服务协议》和《同联商业隐私政策》！");
                    return;
                }
                goLogin();
                break;
            case R.id.tv_forget_pwd: // 忘记密码
                Intent intent = new Intent();
                intent.setClass(getActivity(), ForgetPwdActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void goLogin() {
        // Checks run in order: empty phone, phone shorter than 11 characters, then empty password;
        // the first failure shows a toast and stops. E.g. "1380013800" (10 characters) fails the
        // length check, while longer input passes it.
        if (StringUtils.isEmpty("" + mPhone.getText())) {
            ToastUtils.showShort(getActivity(), getString(R.string.phone_not_empty));
            return;
        }

        if (mPhone.getText().toString().length() < 11) {
            ToastUtils.showShort(getActivity(), getString(R.string.phone_not_correct));
            return;
        }

        if (StringUtils.isEmpty("" + mPassWord.getText())) {
            ToastUtils.showShort(getActivity(), getString(R.string.pwd_not_empty));
            return;
        }

        // When offline, neither the spinner nor a request is started; only a toast is shown.
        if (NetWorkUtil.isNetConnected(getActivity())) {
            if (mProgressHud != null) mProgressHud.show();
            // Calls the presenter 500 ms after the spinner shows, unless the screen was left by
            // then. The fields are read when the call runs, so edits made during the delay are
            // what get sent.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) return;
                    mPresenter.onLogin(mPhone.getText().toString(), mPassWord.getText().toString(),
                            CommonUtils.getDeviceId(getActivity()), Build.MODEL, UserInfoUtils.getClientId(getActivity()),
                            UserInfoUtils.getLacationAddress(requireActivity()), UserInfoUtils.getLatitude(getActivity()), UserInfoUtils.getLontitude(getActivity()));
                }
            }, 500);
        } else {
            ToastUtils.showShort(getActivity(), getString(R.string.net_not_connected));
        }

    }

    @Override
    public void showLoginResultView(final BaseResponse response) {
        // The spinner is dismissed first, so every branch below runs with it hidden.
        if (mProgressHud != null && mProgressHud.isShowing()) mProgressHud.dismiss();
        if (response.getCode().equals("200")) { // 登录成功
            // Even on a successful login, a password failing isPasswordForm sends the user to
            // SettingUpdatePwdActivity instead of the main screen once the dialog is confirmed.
            if (!StringUtils.isPasswordForm(mPassWord.getText().toString())) {
                PasswordEditTipsDialog dialog = new PasswordEditTipsDialog();
                dialog.setDialogCallback(new PasswordEditTipsDialog.DialogCallback() {
                    @Override
                    public void onConfirmClick() {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), SettingUpdatePwdActivity.class);
                        // The token must be read into the intent before clearUserInfo runs two
                        // lines below, or the update screen would get the cleared value.
                        intent.putExtra("token", UserInfoUtils.getUserToken(requireActivity()));
                        startActivity(intent);
                        UserInfoUtils.clearUserInfo(requireActivity());
                        // Finishing the host activity after clearing user info leaves the user
                        // outside this screen and no longer signed in.
                        requireActivity().finish();
                    }
                });
                dialog.show(getActivity().getSupportFragmentManager(), "dialog");
            } else {
                // 获取用户信息
                AgentUserBean userBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), AgentUserBean.class);
                mPhone.setText("");
                mPassWord.setText("");
                // 设置极光推送别名
                if (!CommonUtils.isMIUI() && !CommonUtils.isHUAWEI()) {
                    // The alias is the user id prefixed with "B_" (id 42 gives "B_42") with
                    // sequence 1; it is skipped on MIUI and Huawei devices.
                    JPushInterface.setAlias(getActivity(), 1, "B_" + userBean.getId());
                }
                MainActivity.start(getActivity(), "from_login");
            }
        } else if (response.getCode().equals("102")) {
            ConfirmFragmentDialog dialog = ConfirmFragmentDialog.newInstance(response.getMsg());
            dialog.show(getActivity().getSupportFragmentManager(), "dialog");
        } else if (response.getMsg().contains("个推账号")) { // 提示绑定个推
            // After initializing the push SDK, the same login is retried 500 ms later with the
            // current field values; the spinner dismissed above is not shown again for this retry.
            PushManager.getInstance().initialize(getActivity().getApplicationContext());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) return;
                    mPresenter.onLogin(mPhone.getText().toString(), mPassWord.getText().toString(),
                            CommonUtils.getDeviceId(requireActivity()), Build.MODEL, UserInfoUtils.getClientId(requireActivity()),
                            UserInfoUtils.getLacationAddress(requireActivity()), UserInfoUtils.getLatitude(getActivity()), UserInfoUtils.getLontitude(getActivity()));
                }
            }, 500);
        } else {
            // Any other response only shows its message, leaving the fields as typed.
            ToastUtils.showShort(getActivity(), response.getMsg());
        }
    }

    @Override
    public void showGetAmercementIsPlayResultView(BaseResponse response) {
        // Code "200" goes straight to MainActivity; otherwise getData is parsed into
        // GetAmercementIsPayResult and its type selects the dialog shown.
        if (response.getCode().equals("200")) {
            MainActivity.start(getActivity(), "from_login");
        } else {
            GetAmercementIsPayResult result = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<GetAmercementIsPayResult>() {
            });
            HomeWorkTipsDialog dialog = HomeWorkTipsDialog.newInstance(result.getType());
            dialog.show(requireActivity().getSupportFragmentManager(), "dialog");
            dialog.setDialogCallback(new HomeWorkTipsDialog.DialogCallback() {
                @Override
                public void onConfirmClick(String type) {
                    // The confirmed type string picks the destination: the fine account, daily
                    // fine management, or salary confirmation.
                    if (type.equals("amercement")) {
                        // 获取用户信息
                        String userInfo = UserInfoUtils.getUserInfo(requireActivity());
                        // The stored user info is JSON for AgentInfo; without it, 0 is passed for
                        // the can-add-fine value.
                        if (userInfo != null) {
                            AgentInfo info = GsonUtils.fromJson(userInfo, new TypeToken<AgentInfo>() {
                            });
                            FineAccountActivity.start(requireActivity(), "0", info.getIs_can_add_amercement(), "from_mine_check_fine_account");
                        } else {
                            FineAccountActivity.start(requireActivity(), "0", 0, "from_mine_check_fine_account");
                        }
                    } else if (type.equals("amercement_manage")) {
                        DailyOperationFineActivity.start(requireActivity(), "from_mine_check_fine_account");
                    } else if (type.equals("confirm_salary")) {
                        Intent intent = new Intent(requireActivity(), SalarySureActivity.class);
                        startActivity(intent);
                    }
                }
            });
            // The toast appears together with the dialog, not instead of it.
            ToastUtils.showShort(getActivity(), response.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String errorMsg) {
        super.showNetErrorView(errorMsg);
        // Dismissed after the base handling so a failed request does not leave the spinner
        // spinning.
        if (mProgressHud != null && mProgressHud.isShowing()) mProgressHud.dismiss();
    }
}
