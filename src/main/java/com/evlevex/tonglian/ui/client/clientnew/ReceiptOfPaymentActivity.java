/*
 * Shows a payment voucher and runs one of two flows, chosen by the "from" extra that the two start
 * methods set. In the client-progress flow the payer enters the bank branch and up to four card
 * digits, and payVoucherCommit sends them; the answer arrives in showCommitResultView. In the
 * check flow the voucher is fetched by pay id and a QR code is drawn. Confirming then runs
 * checkOk, loads the seal image, snapshots the voucher layout to a file, uploads it and submits
 * its path with commitPic, each step started from the previous presenter callback. mFrom, mPayId,
 * mRequestId and mPayVoucherBean are shared by every handler, and setViewData needs
 * mPayVoucherBean set before it runs.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.rxview.RxViews;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.FileManagerUtils;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.PayVoucherContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.PayVoucherBean;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.presenter.client.clientnew.PayVoucherPresenter;
import com.evlevex.tonglian.ui.client.dialog.EditUserNameDialog;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.paying_voucher.PayVoucherActivity;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.ImageUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceiptOfPaymentActivity extends BaseActivity implements PayVoucherContract.View {
    @BindView(R.id.ll_payment_voucher)
    RelativeLayout mLayoutPaymentVoucher;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.ll_qr)
    LinearLayout mLayoutQr;
    @BindView(R.id.tv_request_id)
    TextView mTvRequestId;
    @BindView(R.id.tv_check_user)
    TextView mTvCheckUser;

    @BindView(R.id.tv_department)
    TextView mTvDepartment;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_pay_user)
    TextView mTvPayUser;
    @BindView(R.id.et_pay_user)
    EditText mEtPayUser;
    @BindView(R.id.tv_edit_name)
    TextView mTvEditName;
    @BindView(R.id.tv_collect_money)
    TextView mTvCollectMoney;
    @BindView(R.id.tv_collect_company)
    TextView mTvCollectCompany;
    @BindView(R.id.tv_collect_type)
    TextView mTvCollectType;
    @BindView(R.id.tv_collect_reason)
    TextView mTvCollectReason;
    @BindView(R.id.tv_agent)
    TextView mTvAgent;

    @BindView(R.id.et_bank)
    EditText mEtBank;
    @BindView(R.id.et_bank_number4)
    EditText mEtBankNumber4;
    @BindView(R.id.ll_bank)
    LinearLayout mLayoutBank;
    @BindView(R.id.ll_bank_number)
    LinearLayout mLayoutBankNumber4;
    @BindView(R.id.iv_qr)
    ImageView mIvQr;
    @BindView(R.id.iv_seal)
    ImageView mIvSeal;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;

    private KProgressHUD mProgressHud;
    /**
     * Created in initData. Every server call goes through it, and each result comes back through
     * one of the show* methods below.
     */
    PayVoucherContract.Presenter mPresenter;
    /**
     * Voucher on screen. It stays null until it arrives through the intent or showResultView, so
     * the check-mode commit and edit-name clicks return early until then.
     */
    private PayVoucherBean mPayVoucherBean;
    /**
     * mPayId is read from the intent in both modes and defaults to 0. mRequestId is set only in
     * check mode, so it stays 0 in client-progress mode; it is also the voucher_id sent with
     * commitPic.
     */
    private int mRequestId, mPayId;
    public static final String FROM_CHECK = "from_check";
    public static final String FROM_CLIENT_PROGRESS = "from_client_progress";
    /**
     * Holds FROM_CHECK or FROM_CLIENT_PROGRESS as read from the intent in initData; most branches
     * in this class compare against it.
     */
    private String mFrom;

    private static final String EXTRA_KEY_FROM = "from";
    private static final String EXTRA_KEY_ID = "key_id";
    private static final String EXTRA_KEY_PAY_ID = "key_pay_id";
    private static final String EXTRA_KEY_PAY_VOUCHER = "pay_voucher_data";


    /**
     * Opens client-progress mode with a voucher already in hand, passed as a Serializable extra;
     * no request id is sent.
     */
    public static void start(Activity activity, int payId, PayVoucherBean payVoucherBean) {
        Intent intent = new Intent(activity, ReceiptOfPaymentActivity.class);
        intent.putExtra(EXTRA_KEY_PAY_ID, payId);
        intent.putExtra(EXTRA_KEY_PAY_VOUCHER, payVoucherBean);
        intent.putExtra(EXTRA_KEY_FROM, FROM_CLIENT_PROGRESS);
        activity.startActivity(intent);
    }

    /**
     * Opens check mode without a voucher, so initData fetches it by pay id and showResultView
     * fills the screen.
     */
    public static void start(Activity activity, int payId, int requestId) {
        Intent intent = new Intent(activity, ReceiptOfPaymentActivity.class);
        intent.putExtra(EXTRA_KEY_PAY_ID, payId);
        intent.putExtra(EXTRA_KEY_ID, requestId);
        intent.putExtra(EXTRA_KEY_FROM, FROM_CHECK);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_receipt_of_payment;
    }

    @Override
    public void initView() {
        // One cancellable spinner, used across the check-mode commit chain.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
        // Each branch of initData sets this visibility again.
        mTvEditName.setVisibility(View.VISIBLE);
        // Each non-empty text change, as delivered by RxViews with the 1000 argument, sends the
        // typed payer name to editUserName, keyed by pay id. An emptied field sends nothing. The
        // result lands in showEditNameResultView.
        RxViews.textChangeWatcher(mEtPayUser, 1000, editable -> {
            if (editable != null && editable.length() > 0) {
                mPresenter.editUserName(String.valueOf(mPayId), editable.toString(), UserInfoUtils.getUserToken(ReceiptOfPaymentActivity.this));
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new PayVoucherPresenter(this, this);
        mFrom = getIntent().getStringExtra(EXTRA_KEY_FROM);
        if (mFrom.equals(FROM_CLIENT_PROGRESS)) {
            mTvCommit.setText(getResources().getString(R.string.receipt_oh_payment_infrom_confirm));
            mPayId = getIntent().getIntExtra(EXTRA_KEY_PAY_ID, 0);
            // A voucher passed in the intent is shown at once; without one it is fetched, and
            // setViewData then runs from showResultView.
            if (getIntent().getSerializableExtra(EXTRA_KEY_PAY_VOUCHER) != null) {
                mPayVoucherBean = (PayVoucherBean) getIntent().getSerializableExtra(EXTRA_KEY_PAY_VOUCHER);
                setViewData();
            } else {
                mPresenter.loadInfo(mPayId, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
            }
            // In this mode the payer is typed into the edit text, and the rename dialog action is
            // hidden.
            mEtPayUser.setVisibility(View.VISIBLE);
            mTvEditName.setVisibility(View.GONE);
        } else if (mFrom.equals(FROM_CHECK)) {
            mTvCommit.setText(getResources().getString(R.string.receipt_oh_payment_infrom_checked));
            mRequestId = getIntent().getIntExtra(EXTRA_KEY_ID, 0);
            mPayId = getIntent().getIntExtra(EXTRA_KEY_PAY_ID, 0);
            // Check mode always fetches the voucher, since its start method passes none.
            mPresenter.loadInfo(mPayId, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
            // Here the payer name is read-only text and can be changed only through the rename
            // dialog.
            mEtPayUser.setVisibility(View.GONE);
            mTvEditName.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.rly_back, R.id.tv_commit, R.id.tv_edit_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_commit:
                if (mFrom.equals(FROM_CLIENT_PROGRESS)) {
                    // Checks run in order and stop at the first failure with a toast: payer name,
                    // bank branch, then card digits.
                    if (StringUtils.isEmpty(mEtPayUser.getText().toString())) {
                        ToastUtils.showShort(ReceiptOfPaymentActivity.this, "请填写交款人/交款单位!");
                        return;
                    }
                    if (StringUtils.isEmpty(mEtBank.getText().toString())) {
                        ToastUtils.showShort(ReceiptOfPaymentActivity.this, "请填写客户回款银行开户行及支行!");
                        return;
                    }
                    if (StringUtils.isEmpty(mEtBankNumber4.getText().toString())) {
                        ToastUtils.showShort(ReceiptOfPaymentActivity.this, "请填写客户回款银行卡号后4位!");
                        return;
                    }
                    // Only more than four characters is rejected: "123" passes and is sent, while
                    // "12345" shows the toast.
                    if (mEtBankNumber4.getText().toString().length() > 4) {
                        ToastUtils.showShort(ReceiptOfPaymentActivity.this, "请填写客户回款银行卡号后4位!");
                        return;
                    }
                    mPresenter.payVoucherCommit(mPayId,
                            mEtBank.getText().toString(),
                            mEtBankNumber4.getText().toString(),
                            UserInfoUtils.getAgentId(this),
                            UserInfoUtils.getUserToken(this));
                } else {
                    // The spinner stays up through the whole chain: checkOk, seal snapshot,
                    // uploadImage, commitPic. It is hidden when any step fails or in
                    // showCommitPicResultView.
                    if (mPayVoucherBean == null) {
                        return;
                    }
                    // The approval is sent first, and its answer arrives in showCheckOkResultView,
                    // which continues the chain.
                    mPresenter.checkOk(mRequestId, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this),UserInfoUtils.getUserName(this));
                    showProgressbar();
                }
                break;
            case R.id.tv_edit_name:
                if (mPayVoucherBean == null) {
                    return;
                }
                // The dialog is built from the voucher's user id and phone.
                EditUserNameDialog dialog = EditUserNameDialog.newInstance(mPayVoucherBean.getUser_id(), mPayVoucherBean.getUser_phone());
                dialog.show(getSupportFragmentManager(), "dialog");
                // In check mode the label changes at once, before the server answers.
                // showEditNameResultView sets it again on success and shows a toast on failure.
                dialog.setDialogCallback(editName -> {
                    if (mFrom.equals(FROM_CHECK)) {
                        mTvPayUser.setText("交款人/交款单位：" + editName);
                    }
                    mPresenter.editUserName(String.valueOf(mPayId), editName, UserInfoUtils.getUserToken(ReceiptOfPaymentActivity.this));
                });
                break;
        }
    }

    @Override
    public void showResultView(BaseResponse response) {
        // Only code "200" is handled; any other response leaves the screen as it was. The data is
        // turned back into JSON and parsed as a PayVoucherBean.
        if (response.getCode().equals("200")) {
            mPayVoucherBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<PayVoucherBean>() {
            });
            setViewData();
        }
    }

    @Override
    public void showCommitResultView(BaseResponse response) {
        // On success this opens PayVoucherActivity but does not finish this screen; any other code
        // shows the server message.
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(ReceiptOfPaymentActivity.this, "提交成功");
            PayVoucherActivity.start(ReceiptOfPaymentActivity.this);
        } else {
            ToastUtils.showShort(ReceiptOfPaymentActivity.this, response.getMsg());
        }
    }

    @Override
    public void showCheckOkResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            // After approval the seal is shown and the rename action is hidden.
            mIvSeal.setVisibility(View.VISIBLE);
            mTvEditName.setVisibility(View.GONE);
            // Once the seal image is shown, snapshot the voucher layout and upload it
            runOnUiThread(() -> new Handler().postDelayed(() -> Glide.with(this)
                    .asBitmap()
                    .load(ApiHostManager.getInstance().getNewBaseUrl() + "static/seal_img/" + mPayVoucherBean.getImg())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Setting the seal bitmap before convertViewToBitmap puts the seal
                            // into the snapshot of mLayoutPaymentVoucher.
                            mIvSeal.setImageBitmap(resource);
                            Bitmap viewBitmap = ImageUtils.convertViewToBitmap(mLayoutPaymentVoucher);
                            String path = FileManagerUtils.saveBitmap(ReceiptOfPaymentActivity.this, viewBitmap);
                            // If saving the snapshot returns no path, nothing is uploaded, the
                            // spinner is hidden and the user is told.
                            if (!StringUtils.isEmpty(path)) {
                                mPresenter.uploadImage(path);
                            } else {
                                hideProgressbar();
                                ToastUtils.showLong(ReceiptOfPaymentActivity.this, "盖章凭证上传失败");
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            hideProgressbar();
                            ToastUtils.showLong(ReceiptOfPaymentActivity.this, "盖章凭证上传失败");
                        }
                    }), 500));
        } else {
            // A failed approval ends the chain here, before any image is loaded.
            hideProgressbar();
            ToastUtils.showShort(ReceiptOfPaymentActivity.this, response.getMsg());
        }
    }

    @Override
    public void showEditNameResultView(BaseResponse response, String name) {
        if (response.getCode().equals("200")) {
            if (mFrom.equals(FROM_CHECK)) {
                mTvPayUser.setText("交款人/交款单位：" + name);
            }
        } else {
            ToastUtils.showShort(ReceiptOfPaymentActivity.this, response.getMsg());
        }
    }

    @Override
    public void showUploadImageView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            // Only the first entry's img_path is sent, as voucher_img, together with voucher_id
            // set to mRequestId and the token. With null data or an empty list, no further call is
            // made.
            if (response.getData() != null) {
                List<UploadmageBean> list = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<UploadmageBean>>() {
                });
                if (list.size() > 0) {
                    Map<String, Object> objectMap = new HashMap<>();
                    objectMap.put("voucher_img", list.get(0).getImg_path());
                    objectMap.put("voucher_id", mRequestId);
                    objectMap.put("AuthToken", UserInfoUtils.getUserToken(ReceiptOfPaymentActivity.this));
                    mPresenter.commitPic(objectMap);
                }
            }
        } else {
            hideProgressbar();
            ToastUtils.showLong(ReceiptOfPaymentActivity.this, response.getMsg());
        }
    }

    @Override
    public void showCommitPicResultView(BaseResponse response) {
        // The spinner is hidden whatever the result. Success closes the screen; failure shows the
        // server message.
        hideProgressbar();
        if (response.getCode().equals("200")) {
            finish();
        } else {
            ToastUtils.showLong(ReceiptOfPaymentActivity.this, response.getMsg());
        }
    }

    /**
     * Fills every label from mPayVoucherBean. Client mode leaves request id and reviewer blank.
     * Check mode fills them, prefills and locks the bank fields, and draws the QR code.
     */
    private void setViewData() {
        mTvCreateTime.setText("创建时间：" + mPayVoucherBean.getCreate_time());
        if (mFrom.equals(FROM_CLIENT_PROGRESS)) {
            mTvRequestId.setText("申请ID：");
            mTvCheckUser.setText("审核人：");
        } else if (mFrom.equals(FROM_CHECK)) {
            mTvRequestId.setText("申请ID：" + mRequestId);
            mTvCheckUser.setText("审核人：" + UserInfoUtils.getUserName(ReceiptOfPaymentActivity.this));
            // Only a non-empty branch name overwrites the field.
            if (!StringUtils.isEmpty(mPayVoucherBean.getReturned_money_blank())) {
                mEtBank.setText(mPayVoucherBean.getReturned_money_blank());
            }
            // An empty, "0" or "0.0" number counts as none. Any decimal part is cut at the first
            // dot, so "1234.0" shows as "1234".
            if (!StringUtils.isEmpty(mPayVoucherBean.getBlank_no()) && !mPayVoucherBean.getBlank_no().equals("0") && !mPayVoucherBean.getBlank_no().equals("0.0")) {
                if (mPayVoucherBean.getBlank_no().contains(".")) {
                    mEtBankNumber4.setText(mPayVoucherBean.getBlank_no().substring(0, mPayVoucherBean.getBlank_no().indexOf(".")));
                } else {
                    mEtBankNumber4.setText(mPayVoucherBean.getBlank_no());
                }
            }
            // With focus, background and hint removed, the two bank fields read as plain text in
            // check mode.
            mEtBank.setFocusable(false);
            mEtBank.setBackground(null);
            mEtBank.setHint(null);
            mEtBankNumber4.setFocusable(false);
            mEtBankNumber4.setBackground(null);
            mEtBankNumber4.setHint(null);
            // Encodes getPaymentVoucherTime() followed by "AuthToken=<token>&pay_id=<pay
            // id>&referrer_source=20" into a square 230 dp wide, converted to pixels. A null
            // bitmap leaves the image view unchanged.
            Bitmap qrCode = CodeUtils.createImage(ApiHostManager.getInstance().getPaymentVoucherTime() + "AuthToken=" + UserInfoUtils.getUserToken(this) + "&pay_id=" + mPayVoucherBean.getPay_id() + "&referrer_source=20", DisplayUtil.dip2px(ReceiptOfPaymentActivity.this, 230), DisplayUtil.dip2px(ReceiptOfPaymentActivity.this, 230), null);
            if (qrCode != null) {
                mIvQr.setImageBitmap(qrCode);
            }
        }
        mTvDepartment.setText(String.format("所属分部：%s", mPayVoucherBean.getDistrict_name()));
        mTvAddress.setText(String.format("所在办公室名称：%s", mPayVoucherBean.getOffice_address()));

        // Only check mode shows the stored payer name; client mode leaves the label bare while the
        // name is typed into mEtPayUser.
        if (mFrom.equals(FROM_CHECK)) {
            mTvPayUser.setText(String.format("交款人/交款单位：%s", mPayVoucherBean.getUser_name()));
        } else {
            mTvPayUser.setText("交款人/交款单位：");
        }
        mTvCollectMoney.setText(String.format("收款金额：%s元", mPayVoucherBean.getMoney()));
        mTvCollectCompany.setText(String.format("收款单位：%s", mPayVoucherBean.getPay_unit()));
        mTvAgent.setText(String.format("经办人：%s", mPayVoucherBean.getAgent_name()));

        // Maps the numeric type code to a reason label. Codes 91 and 92 share a label, and any
        // unlisted code shows only the prefix.
        switch (mPayVoucherBean.getType()) {
            case 10:
                mTvCollectReason.setText("收款事由：意向金");
                break;
            case 20:
                mTvCollectReason.setText("收款事由：定金");
                break;
            case 30:
                mTvCollectReason.setText("收款事由：保管金");
                break;
            case 40:
                mTvCollectReason.setText("收款事由：押金");
                break;
            case 50:
                mTvCollectReason.setText("收款事由：租金");
                break;
            case 60:
                mTvCollectReason.setText("收款事由：进场费");
                break;
            case 70:
                mTvCollectReason.setText("收款事由：转让费");
                break;
            case 80:
                mTvCollectReason.setText("收款事由：其他");
                break;
            case 90:
                mTvCollectReason.setText("收款事由：佣金");
                break;
            case 91:
            case 92:
                mTvCollectReason.setText("收款事由：居间费");
                break;
            case 93:
                mTvCollectReason.setText("收款事由：会员费");
                break;
            default:
                mTvCollectReason.setText("收款事由：");
                break;
        }
        // Maps pay_type to a label for the receiving account or method. Any unlisted code shows
        // only the prefix.
        switch (mPayVoucherBean.getPay_type()) {
            case 10:
                mTvCollectType.setText("收款方式：钱经理支付宝");
                break;
            case 11:
                mTvCollectType.setText("收款方式：孙先生支付宝");
                break;
            case 12:
                mTvCollectType.setText("收款方式：周女士支付宝");
                break;
            case 13:
                mTvCollectType.setText("收款方式：王明支付宝");
                break;
            case 14:
                mTvCollectType.setText("收款方式：刘芳支付宝");
                break;
            case 20:
                mTvCollectType.setText("收款方式：钱经理微信");
                break;
            case 21:
                mTvCollectType.setText("收款方式：孙先生公司微信");
                break;
            case 22:
                mTvCollectType.setText("收款方式：周女士微信");
                break;
            case 23:
                mTvCollectType.setText("收款方式：王明微信");
                break;
            case 24:
                mTvCollectType.setText("收款方式：刘芳微信");
                break;
            case 25:
                mTvCollectType.setText("收款方式：备用收款-微信");
                break;
            case 26:
                mTvCollectType.setText("收款方式：孙先生私人微信");
                break;
            case 27:
                mTvCollectType.setText("收款方式：备用收款-支付宝");
                break;
            case 30:
                mTvCollectType.setText("收款方式：pos机器");
                break;
            case 40:
                mTvCollectType.setText("收款方式：地产转账");
                break;
            case 41:
                mTvCollectType.setText("收款方式：华庭公账");
                break;
            case 42:
                mTvCollectType.setText("收款方式：3000账号");
                break;
            case 50:
                mTvCollectType.setText("收款方式：现金");
                break;
            case 60:
                mTvCollectType.setText("收款方式：其他");
                break;
            case 70:
                mTvCollectType.setText("收款方式：上海金禾银行卡");
                break;
            case 71:
                mTvCollectType.setText("收款方式：周女士上海银行卡");
                break;
            case 72:
                mTvCollectType.setText("收款方式：孙先生建行卡");
                break;
            case 73:
                mTvCollectType.setText("收款方式：新宏远安家银行卡");
                break;
            case 74:
                mTvCollectType.setText("收款方式：王明招商银行卡");
                break;
            case 75:
                mTvCollectType.setText("收款方式：深圳金禾银行卡");
                break;
            case 76:
                mTvCollectType.setText("收款方式：北京安家公账");
                break;
            case 77:
                mTvCollectType.setText("收款方式：广州市宏远商业房地产有限公司");
                break;
            case 78:
                mTvCollectType.setText("支付方式：刘芳工商银行（卢湾金钟支行）");
                break;
            case 79:
                mTvCollectType.setText("支付方式：张伟兴业银行（上海市南支行）");
                break;
            case 80:
                mTvCollectType.setText("支付方式：李娜中国银行（上海市蒙自路支行）");
                break;
            case 81:
                mTvCollectType.setText("支付方式：张伟中国银行（上海黄浦支行）");
                break;
            case 82:
                mTvCollectType.setText("支付方式：赵敏建设银行（饶平支行）");
                break;
            case 83:
                mTvCollectType.setText("支付方式：李娜工商银行（卢湾金钟支行）");
                break;
            case 84:
                mTvCollectType.setText("支付方式：张伟农业银行（上海南外滩支行）");
                break;
            case 85:
                mTvCollectType.setText("支付方式：王明邮政银行（饶平支行）");
                break;
            default:
                mTvCollectType.setText("收款方式：");
        }
    }

    /**
     * Shows the spinner only if it is not already up, so repeated calls still leave a single
     * spinner.
     */
    private void showProgressbar() {
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    /**
     * Dismisses only a spinner that is showing, so any failure path in the chain can call this
     * without checking first.
     */
    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }
}
