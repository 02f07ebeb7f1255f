/*
 * Collects a phone number and an SMS verification code. The get-code button validates the number
 * and asks SmsCodeDialogPresenter for a code, and this fragment, as the contract's view, receives
 * the result in showAuthCodeResultView. A "200" result starts a 60-second TimeCount that locks the
 * get-code button, shows the seconds left and then re-enables it. Confirming passes the entered
 * code and the vertify flag to OnDialogCallback; closing clears both fields, dismisses and cancels
 * the timer.
 */
package com.evlevex.tonglian.ui.mine.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.CommonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.SmsCodeDialogContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.mine.SmsCodeDialogPresenter;
import com.jasonxu.fuju.library.util.CheckUtils;

public class SmsVerificationCodeDialog extends AppCompatDialogFragment implements SmsCodeDialogContract.View {

    private EditText mEtPhone;
    private EditText mEtSms;
    private TextView mTvGetSms;
    private TextView mTvConfirm;
    private TimeCount mTimeCount;
    private String mPhone;
    private OnDialogCallback mCallback;
    private SmsCodeDialogContract.Presenter mPresenter;
    private int mType;
    /**
     * Read from the "vertify" argument, 0 if absent, and passed back unchanged with the code on
     * confirm.
     */
    private int mPhoneVertify;//手机号设置是否验证


    public static SmsVerificationCodeDialog newInstance(String phone, int type, int phoneVertify) {
        SmsVerificationCodeDialog dialog = new SmsVerificationCodeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putInt("type", type);
        bundle.putInt("vertify", phoneVertify);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Adds the fragment with an open transition and a back-stack entry, committing with
     * commitAllowingStateLoss so it does not throw once the host's state is saved; returns the
     * commit identifier.
     */
    public int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(true);
        // Presenter and timer are created once per instance, before any view exists; the timer
        // starts only later, on a successful response.
        mPresenter = new SmsCodeDialogPresenter(this);
        // 60000 ms in total, with a tick every 1000 ms.
        mTimeCount = new SmsVerificationCodeDialog.TimeCount(60000, 1000);
        // getArguments() is read without a null check, so instances must come from newInstance;
        // missing ints default to 0.
        mPhone = getArguments().getString("phone");
        mType = getArguments().getInt("type", 0);
        mPhoneVertify = getArguments().getInt("vertify", 0);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sms_code, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ImageView ivClose = view.findViewById(R.id.ivClose);
        mEtPhone = view.findViewById(R.id.etPhone);

        // A phone number from the arguments is only prefilled; the field stays editable, and the
        // request reads the field, not mPhone.
        if (!StringUtils.isEmpty(mPhone))
            mEtPhone.setText(mPhone);
        mEtSms = view.findViewById(R.id.etSmsCode);
        mTvGetSms = view.findViewById(R.id.tvGetSms);
        mTvConfirm = view.findViewById(R.id.tvCommit);
        mTvGetSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(mEtPhone.getText().toString())) {
                    ToastUtils.showShort(getActivity(), getString(R.string.phone_not_empty));
                } else if (mEtPhone.getText().toString().length() == 11 && CheckUtils.isMobileNO(mEtPhone.getText().toString())) {
                    mPresenter.getAuthSmsCode(mType, mEtPhone.getText().toString(), UserInfoUtils.getAgentId(requireActivity()), CommonUtils.getDeviceId(requireActivity()), UserInfoUtils.getUserToken(requireActivity()));
                } else {
                    ToastUtils.showShort(getActivity(), getString(R.string.phone_not_correct));
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is cancelled so it stops updating the button of a dismissed dialog.
                clearText();
                SmsVerificationCodeDialog.this.dismiss();
                mTimeCount.cancel();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback registered, confirm does nothing, not even the empty-code
                // check.
                if (null != mCallback) {
                    if (StringUtils.isEmpty(mEtSms.getText().toString())) {
                        ToastUtils.showShort(getActivity(), getString(R.string.vcode_not_empty));
                    } else {
                        mCallback.onCommitClick(mEtSms.getText().toString(), mPhoneVertify);
                        // cancel() stops the countdown, and calling onFinish() directly resets the
                        // button at once to clickable with its retry text.
                        mTimeCount.cancel();
                        mTimeCount.onFinish();
                    }
                }
            }
        });
    }

    /*
     * 60秒倒计时
     * */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mTvGetSms.setClickable(true);
            mTvGetSms.setText("重新获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Each tick keeps the button unclickable; the label uses whole seconds, e.g. 45300 ms
            // left shows (45).
            mTvGetSms.setClickable(false);
            mTvGetSms.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }
    }

    @Override
    public void showLoading(String loading) {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void showTokenInvalidView(String msg, int errorCode, String operateType) {

    }

    @Override
    public void showNetErrorView(String error) {
        ToastUtils.showShort(getActivity(), error);
    }

    @Override
    public void showAuthCodeResultView(BaseResponse baseResponse) {
        // A null response is ignored. The code is compared as a string, and any value other than
        // "200" shows the response message as a toast without starting the timer.
        if (null != baseResponse) {
            if (baseResponse.getCode().equals("200")) {
                mTimeCount.start();
            } else {
                ToastUtils.showShort(getActivity(), baseResponse.getMsg());
            }
        }
    }

    /**
     * Must only be called after initView has assigned both fields.
     */
    public void clearText() {
        mEtPhone.setText("");
        mEtSms.setText("");
    }


    public interface OnDialogCallback {
        void onCommitClick(String result, int phoneVertify);
    }

    public void setDialogCallback(OnDialogCallback callback) {
        this.mCallback = callback;
    }


}
