/*
 * An SMS-code verification step that continues one of two flows, chosen by the "from" extra. Its
 * launchers pass a request id, phone, user id, mode and a type, and initData reads these and
 * creates the presenter. Tapping get-code asks the presenter for a code along the mode's path. A
 * successful reply starts a 60-second countdown that disables that button. Confirm posts the
 * verify call after a short delay. The presenter's verify reply then either opens a follow-up
 * screen or returns a result to the caller, depending on the mode.
 */
package com.evlevex.tonglian.ui.mine.paying_voucher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.ClientVertifySmsContract;
import com.evlevex.tonglian.model.entity.UpdatePwd;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.ClientVertifyBean;
import com.evlevex.tonglian.presenter.mine.ClientVertifySmsPresenter;
import com.evlevex.tonglian.ui.client.clientnew.InformInvalidActivity;
import com.evlevex.tonglian.ui.client.clientnew.InformTheBookActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

public class GetSmsActivity extends BaseActivity implements ClientVertifySmsContract.View {

    /**
     * These are the values of the "from" extra. Each one picks both the code request and the
     * verify call the presenter makes.
     */
    public static final String FROM_VOUCHER = "from_voucher";
    public static final String FROM_LOOK_BOOK = "from_look_book";
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.edit_phone)
    EditText mPhone;
    @BindView(R.id.edit_code)
    EditText mCode;
    @BindView(R.id.btn_get_code)
    Button mGetCode;

    /**
     * This is filled from the data of a successful code response, parsed as UpdatePwd.
     */
    private String mToken;

    private TimeCount mTimeCount;
    private String mVertifyText;
    private int mUserId;
    private String mClientPhone;
    private ClientVertifySmsContract.Presenter mPresenter;
    private int mRequestId;
    private String mFrom;
    private KProgressHUD mProgressHud;
    /**
     * mType is set only when the intent has a "type" extra, which start writes. It goes back to
     * the caller in the result on the non-voucher path.
     */
    private int mType;
    private String mPayIds;
    /**
     * A value of 0 leads to InformTheBookActivity and 1 to InformInvalidActivity after voucher
     * verification. It is set only when launched through startVertify.
     */
    private int mVoucherType;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_get_sms;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)//菊花
                .setCancellable(true);
        // Missing int extras default to 0, and missing string extras come back null.
        mRequestId = getIntent().getIntExtra("requestId", 0);
        mFrom = getIntent().getStringExtra("from");
        mClientPhone = getIntent().getStringExtra("phone");
        mUserId = getIntent().getIntExtra("userId", 0);
        //初始化
        mPhone.setText(mClientPhone);
        // The phone number comes from the caller and cannot be edited on this screen.
        mPhone.setFocusable(false);
        //支付凭证
        if (getIntent().hasExtra("type")) {
            mType = getIntent().getIntExtra("type", 0);
        }

        // voucher_type and payIds are read together because startVertify writes both of them.
        if (getIntent().hasExtra("voucher_type")) {
            mVoucherType = getIntent().getIntExtra("voucher_type", 0);
            mPayIds = getIntent().getStringExtra("payIds");
        }
        mPresenter = new ClientVertifySmsPresenter(this);
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.client_sign_vertify));
        //初始化验证计时器
        mTimeCount = new TimeCount(60000, 1000);
    }

    @OnClick({R.id.rly_back, R.id.btn_get_code, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                onBackPressed();
                break;
            case R.id.btn_confirm:
                // Connectivity is checked before the fields are validated, so an offline tap shows
                // only the network message.
                if (NetWorkUtil.isNetConnected(GetSmsActivity.this)) {
                    commit();
                } else {
                    ToastUtils.showShort(GetSmsActivity.this, getString(R.string.net_not_connected));
                }
                break;
            case R.id.btn_get_code://获取验证码
                // Concatenating with "" turns the Editable into a String for the emptiness check.
                if (StringUtils.isEmpty(mPhone.getText() + "")) {
                    ToastUtils.showShort(this, getString(R.string.phone_not_empty));
                } else {
                    // Only the two known modes send a code request. Any other non-null mode sends
                    // nothing.
                    if (mFrom.equals(FROM_VOUCHER)) {
                        mPresenter.getSmsVoucher(mRequestId, mUserId, UserInfoUtils.getUserToken(this));
                    } else if (mFrom.equals(FROM_LOOK_BOOK)) {
                        mPresenter.getSmsLookBook(mRequestId, mPhone.getText().toString(), mUserId, UserInfoUtils.getUserToken(this));
                    }
                }
                break;
        }
    }

    private void commit() {
        if (StringUtils.isEmpty(mPhone.getText() + "")) {
            ToastUtils.showShort(this, getString(R.string.phone_not_empty));
        } else if (StringUtils.isEmpty(mCode.getText() + "")) {
            ToastUtils.showShort(this, getString(R.string.vcode_not_empty));
        } else {//请求服务器提交
            if (mProgressHud != null) {
                mProgressHud.show();
            }
            // The verify call runs 400 ms later on the main thread, after the progress indicator
            // is shown. The phone and code are read when the Runnable runs, not when confirm is
            // tapped.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (mFrom.equals(FROM_VOUCHER)) {
                        mPresenter.vertify(mRequestId, mPhone.getText().toString(), mCode.getText().toString(), UserInfoUtils.getUserToken(GetSmsActivity.this), mUserId);
                    } else if (mFrom.equals(FROM_LOOK_BOOK)) {
                        mPresenter.vertifyLookBook(mPhone.getText().toString(), mUserId, mCode.getText().toString(), UserInfoUtils.getUserToken(GetSmsActivity.this));
                    }
                }
            }, 400);
        }
    }

    @Override
    public void showAuthCodeResultView(BaseResponse baseResponse) {
        // Codes are compared as strings and only "200" counts as success. Any other code shows the
        // server message and leaves the button clickable, with no countdown.
        if (baseResponse.getCode().equals("200")) {//请求验证码成功
            mTimeCount.start();
            if (baseResponse.getData() != null) {
                Gson gson = new Gson();//服务端返回参数
                // The data arrives as a generic object, so it is serialized back to JSON and
                // parsed into UpdatePwd to read the token.
                String jsonData = gson.toJson(baseResponse.getData()).toString();
                mToken = gson.fromJson(jsonData, UpdatePwd.class).getToken();
            }
        } else {//请求验证码出错
            ToastUtils.showShort(this, baseResponse.getMsg());
        }
    }

    @Override
    public void showVertifyResultView(BaseResponse baseResponse) {
        // The indicator is hidden before branching, so it goes away on both success and failure.
        if (mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        if (baseResponse.getCode().equals("200")) {//验证成功
            if (mFrom.equals(FROM_VOUCHER)) {
                // The same JSON round-trip turns the generic data into ClientVertifyBean, whose
                // name is passed to the follow-up screen.
                String result = GsonUtils.toJson(baseResponse.getData(), true);
                ClientVertifyBean clientVertifyBean = GsonUtils.fromJson(result, new TypeToken<ClientVertifyBean>() {
                });
                // Any voucher type other than 0 or 1 opens nothing, but the screen still finishes
                // below.
                if (mVoucherType == 0) {  //0是支付凭证  1是作废凭证
                    InformTheBookActivity.startFromVertify(this, clientVertifyBean.getName(), mRequestId);
                } else if (mVoucherType == 1) {
                    InformInvalidActivity.startVertify(this, mPayIds, mRequestId, "from_client_vertify");
                }
            } else {
                // On any non-voucher mode, the caller that used start, with request code 11, gets
                // type and phone back under RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("type", mType);
                intent.putExtra("phone", mClientPhone);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        } else {//验证失败
            ToastUtils.showShort(this, baseResponse.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        // The null and showing checks let this run whether or not the indicator was ever shown.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        super.showNetErrorView(msg);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter unsubscribes and the timer is cancelled so later replies and ticks do not
        // touch views of the destroyed activity.
        mPresenter.unSubscribe();
        mTimeCount.cancel();
    }

    /**
     * This is an inner class so its callbacks can reach mGetCode. Each tick disables the button
     * and onFinish re-enables it.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔  
        }

        @Override
        public void onFinish() {
            mGetCode.setClickable(true);
            mGetCode.setText("重新获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mGetCode.setClickable(false);
            // Integer division drops the fraction, so 59500 ms remaining shows 59.
            mGetCode.setText("(" + millisUntilFinished / 1000 + ") " + "秒后可重新发送");
        }
    }


    /**
     * This launcher uses startActivity, so no result comes back. Its type argument is stored as
     * voucher_type, not as type.
     */
    public static void startVertify(Activity context, int requestId, String payIds, String from, int type, String phone, int userId) {
        Intent intent = new Intent(context, GetSmsActivity.class);
        intent.putExtra("requestId", requestId);
        intent.putExtra("payIds", payIds);
        intent.putExtra("voucher_type", type);
        intent.putExtra("from", from);
        intent.putExtra("phone", phone);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * This uses startActivityForResult with request code 11, which is why it needs an Activity
     * rather than a Context. The caller receives the RESULT_OK intent set in
     * showVertifyResultView.
     */
    public static void start(Activity context, int requestId, String phone, int userId, String from, int payVoucherType) {
        Intent intent = new Intent(context, GetSmsActivity.class);
        intent.putExtra("requestId", requestId);
        intent.putExtra("phone", phone);
        intent.putExtra("userId", userId);
        intent.putExtra("from", from);
        intent.putExtra("type", payVoucherType);
        context.startActivityForResult(intent, 11);
    }

}
