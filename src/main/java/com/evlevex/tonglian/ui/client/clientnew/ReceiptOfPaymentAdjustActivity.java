/*
 * Shows a payment voucher for adjustment in one of two modes picked by the "from" extra. In
 * client-progress mode the user types payer, bank and card digits and submits them. In check mode
 * the loaded voucher is shown read-only and approved. initData picks the mode and asks
 * PayVoucherAdjustPresenter to load data, and the presenter answers through the show...View
 * callbacks, which fill the header, footer and list from the shared mPayVoucherBean. Approval is a
 * chain: checkOk, then the seal is drawn onto the voucher layout, the layout is saved as a file
 * and uploaded, and its server path is committed with mRequestId.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.rxview.RxViews;
import com.evlevex.tonglian.common.utils.FileManagerUtils;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.PayVoucherAdjustContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.PayVoucherAdjustBean;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.presenter.client.clientnew.PayVoucherAdjustPresenter;
import com.evlevex.tonglian.ui.client.dialog.EditUserNameDialog;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.paying_voucher.PayVoucherActivity;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.ImageUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @marker:  调整交款凭证
 */
public class ReceiptOfPaymentAdjustActivity extends BaseActivity implements PayVoucherAdjustContract.View {
    @BindView(R.id.rly_collect_list)
    RecyclerView                         mRecyclerView;
    @BindView(R.id.iv_seal)
    ImageView                            mIvSeal;
    @BindView(R.id.tv_collect_detail)
    TextView                             mTvCollectDetail;
    @BindView(R.id.tv_commit)
    TextView                             mTvCommit;
    @BindView(R.id.ll_payment_voucher)
    RelativeLayout                       mLayoutPaymentVoucher;
    @BindView(R.id.ll_bank)
    LinearLayout                         mLayoutBank;
    @BindView(R.id.ll_bank_number)
    LinearLayout                         mLayoutBankNumber4;

    // ------- headerView -------
    @BindView(R.id.tv_edit_name)
    TextView mTvEditName;
    @BindView(R.id.tv_department)
    TextView mTvDepartment;
    @BindView(R.id.tv_office_name)
    TextView mTvOfficeName;
    @BindView(R.id.tv_pay_user)
    TextView mTvPayUser;
    @BindView(R.id.tv_collect_reason)
    TextView mTvCollectReason;
    @BindView(R.id.tv_collect_money)
    TextView mTvCollectMoney;
    @BindView(R.id.tv_collect_ids)
    TextView mTvCollectIds;
    @BindView(R.id.tv_collect_company)
    TextView mTvCollectCompany;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_apply_id)
    TextView mTvApplyId;

    // ------- footerView -------
    @BindView(R.id.tv_agent)
    TextView mTvAgent;
    @BindView(R.id.tv_check_user)
    TextView mTvCheckUser;
    @BindView(R.id.et_pay_user)
    EditText mEtPayUser;
    @BindView(R.id.et_bank)
    EditText mEtBank;
    @BindView(R.id.et_bank_number4)
    EditText mEtBankNumber4;


    /**
     * Revoke state from the is_revoke extra, read only in client-progress mode (default 0) and
     * passed unchanged to payAdjustVoucherCommit.
     */
    private int mIsRevoke;
    /**
     * Read from key_pay_id in both modes; sent to loadInfo and the commit, and used as the key for
     * name edits in check mode.
     */
    private String mPayIds;
    /**
     * Application id from key_id, set only in check mode (0 if absent); used by loadCheckInfo,
     * checkOk, the header's apply ID and the voucher_id of the picture commit.
     */
    private int mRequestId;
    /**
     * Read from key_default_pay_id only in client-progress mode and stays 0 in check mode; it keys
     * loadInfo, the commit and name edits in that mode.
     */
    private int mDefaultPayId;
    /**
     * Spinner shown while the check approval chain runs; created in initView, so the null guards
     * in show/hideProgressbar only matter before that.
     */
    private KProgressHUD                 mProgressHud;
    private ReceiptOfAdjustPaymentListAdapter mAdapter;
    private final List<PayVoucherAdjustBean.SourceListBean> mDatas = new ArrayList<>();
    /**
     * Null until a successful showResultView; commit in check mode and the edit-name tap return
     * early while it is unset, because both read its fields.
     */
    private PayVoucherAdjustBean mPayVoucherBean;
    public static final String FROM_CHECK = "from_check";

    public static final int INVALID_NO = 0;
    public static final int INVALID_HAS = 1;

    /**
     * initData compares this extra with FROM_CLIENT_PROGRESS and FROM_CHECK; any other value loads
     * nothing and leaves the screen empty.
     */
    private static final String EXTRA_KEY_from = "from";

    /**
     * Written only by startProgress, together with is_revoke.
     */
    private static final String EXTRA_KEY_ID1 = "key_default_pay_id";
    private static final String EXTRA_KEY_PAY_ID = "key_pay_id";
    private static final String EXTRA_KEY_IS_REVOKE = "is_revoke";

    PayVoucherAdjustContract.Presenter mPresenter;
    private String mFrom;

    public static final String FROM_CLIENT_PROGRESS = "from_client_progress";// 客户进度
    /**
     * Written only by start, which is the check-mode entry.
     */
    private static final String EXTRA_KEY_ID = "key_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_receipt_of_payment_adjust;
    }


    @Override
    public void initView() {

        // The user may cancel the spinner by hand, since it is set cancellable.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);

        // The adapter starts on the empty mDatas list; rows arrive later through setData in
        // showResultView.
        mAdapter = new ReceiptOfAdjustPaymentListAdapter(this, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);

        mTvEditName.setVisibility(View.VISIBLE);
        // Each text change that RxViews.textChangeWatcher reports for the payer field, with a
        // 1000L argument, sends the text to editUserName under mDefaultPayId. An empty field sends
        // nothing. The field is visible only in client-progress mode.
        RxViews.textChangeWatcher(mEtPayUser, 1000L, editable -> {
            if (editable != null && editable.length() > 0) {
                mPresenter.editUserName(String.valueOf(mDefaultPayId), editable.toString(), UserInfoUtils.getUserToken(this));
            }
        });




    }

    private void setHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_receipt_of_adjust_payment_header, null);
        mAdapter.setHeaderView(headerView);
        mTvEditName = headerView.findViewById(R.id.tv_edit_name);
        mTvEditName.setVisibility(View.VISIBLE);

        mTvDepartment = headerView.findViewById(R.id.tv_department);
        mTvOfficeName = headerView.findViewById(R.id.tv_office_name);
        mTvPayUser = headerView.findViewById(R.id.tv_pay_user);
        mTvCollectReason = headerView.findViewById(R.id.tv_collect_reason);
        mTvCollectMoney = headerView.findViewById(R.id.tv_collect_money);
        mTvCollectIds = headerView.findViewById(R.id.tv_collect_ids);
        mTvCollectCompany = headerView.findViewById(R.id.tv_collect_company);
        mTvCreateTime = headerView.findViewById(R.id.tv_create_time);
        mTvApplyId = headerView.findViewById(R.id.tv_apply_id);

        mTvEditName.setOnClickListener(v -> {
            EditUserNameDialog dialog = EditUserNameDialog.newInstance(mPayVoucherBean.getUser_id(), mPayVoucherBean.getUser_phone());
            dialog.show(getSupportFragmentManager(), "dialog");
            dialog.setDialogCallback(name -> {
                if(mFrom.equals(FROM_CHECK)) {
                    mPresenter.editUserName(mPayIds, name, UserInfoUtils.getUserToken(this));
                } else {
                    mPresenter.editUserName(String.valueOf(mDefaultPayId), name, UserInfoUtils.getUserToken(this));
                }
            });
        });
    }

    private void setFooterView() {
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_receipt_of_adjust_payment_footer, null);
        mAdapter.setFooterView(footerView);
        mTvAgent = footerView.findViewById(R.id.tv_agent);
        mTvCheckUser = footerView.findViewById(R.id.tv_check_user);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter must exist before the mode branches below, since both call it at once.
        mPresenter = new PayVoucherAdjustPresenter(this, this);

        mFrom = getIntent().getStringExtra(EXTRA_KEY_from);
        mPayIds = getIntent().getStringExtra(EXTRA_KEY_PAY_ID);

        //  FROM_CLIENT_PROGRESS：来自客户进度
        //  FROM_CHECK：审核
        if(mFrom.equals(FROM_CLIENT_PROGRESS)) {
            mIsRevoke = getIntent().getIntExtra(EXTRA_KEY_IS_REVOKE, 0);
            mDefaultPayId = getIntent().getIntExtra(EXTRA_KEY_ID1, 0);

            mTvCommit.setText(getResources().getString(R.string.receipt_oh_payment_infrom_confirm));
            mPresenter.loadInfo(mPayIds, mDefaultPayId, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
            mEtPayUser.setVisibility(View.VISIBLE);
            mTvEditName.setVisibility(View.GONE);
        } else if(mFrom.equals(FROM_CHECK)){
            mTvCommit.setText(getResources().getString(R.string.receipt_oh_payment_infrom_checked));
            mRequestId = getIntent().getIntExtra(EXTRA_KEY_ID, 0);
            mPresenter.loadCheckInfo(mRequestId, UserInfoUtils.getUserToken(this));

            mRecyclerView.setVisibility(View.GONE);
            mTvCollectDetail.setVisibility(View.GONE);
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
                // Client-progress commit checks the three fields in order; the first failure shows
                // its message and returns without sending anything.
                if(mFrom.equals(FROM_CLIENT_PROGRESS)) {
                    if(StringUtils.isEmpty(mEtPayUser.getText().toString())){
                        ToastUtils.showShort(this, "请填写交款人/交款单位!");
                        return;
                    }

                    if(StringUtils.isEmpty(mEtBank.getText().toString())){
                        ToastUtils.showShort(this, "请填写客户回款银行开户行及支行!");
                        return;
                    }

                    if(StringUtils.isEmpty(mEtBankNumber4.getText().toString())){
                        ToastUtils.showShort(this, "请填写客户回款银行卡号后4位!");
                        return;
                    }

                    // Only the upper bound is checked here, because emptiness was caught above. So
                    // 1 to 4 characters pass: "12" is accepted and "12345" is rejected.
                    if(mEtBankNumber4.getText().toString().length() > 4){
                        ToastUtils.showShort(this, "请填写客户回款银行卡号后4位!");
                        return;
                    }

                    // Sent with a literal 1 and the revoke state from the intent; the reply lands
                    // in showCommitResultView.
                    mPresenter.payAdjustVoucherCommit(mPayIds, mDefaultPayId, UserInfoUtils.getAgentId(this),
                            UserInfoUtils.getUserToken(this), 1, mIsRevoke, mEtBank.getText().toString(), mEtBankNumber4.getText().toString());
                } else {
                    // In check mode nothing is sent until the voucher has loaded.
                    if (mPayVoucherBean == null) {
                        return;
                    }
                    mPresenter.checkOk(mRequestId, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this), UserInfoUtils.getUserName(this));
                    // Shown after checkOk is sent. It is hidden again when any step fails or when
                    // the picture commit returns.
                    showProgressbar();
                }
                break;
            case R.id.tv_edit_name:
                // The dialog needs the loaded user id and phone, so the tap is ignored before the
                // data arrives.
                if(mPayVoucherBean != null) {
                    EditUserNameDialog dialog = EditUserNameDialog.newInstance(mPayVoucherBean.getUser_id(), mPayVoucherBean.getUser_phone());
                    dialog.show(getSupportFragmentManager(), "dialog");
                    dialog.setDialogCallback(name -> {
                        // The shown name is updated only after the server answers.
                        // showEditNameResultView sets it on success in check mode and shows
                        // the message on failure.
                        if(mFrom.equals(FROM_CHECK)) {
                            mPresenter.editUserName(mPayIds, name, UserInfoUtils.getUserToken(this));
                        } else {
                            mPresenter.editUserName(String.valueOf(mDefaultPayId), name, UserInfoUtils.getUserToken(this));
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void showResultView(BaseResponse response) {
        // Any code other than "200" leaves the screen unfilled and shows no message.
        if (response.getCode().equals("200")) {
            // The untyped data is turned into JSON and parsed back, which converts it into a
            // PayVoucherAdjustBean.
            mPayVoucherBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<PayVoucherAdjustBean>() {
            });

            // Both fill methods branch on mFrom and the header also uses mRequestId, so they rely
            // on initData having run.
            setHeaderViewData();
            setFooterViewData();

            // 收款分类详情列表
            if (mPayVoucherBean.getSource_list() != null) {
                mAdapter.setData(mPayVoucherBean.getSource_list());
            }
        }
    }

    @Override
    public void showCommitResultView(BaseResponse response) {
        // Client-progress commit reply: on "200" it opens PayVoucherActivity and closes this
        // screen; otherwise it shows the server message and keeps the typed input.
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(this, "提交成功");
            PayVoucherActivity.start(this);
            finish();
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showCheckOkResultView(BaseResponse response) {
        // Second step of the approval chain. On failure the chain stops here with the spinner
        // hidden and the server message shown.
        if (response.getCode().equals("200")) {
            // The seal view must be visible before the layout is drawn into a bitmap below, or the
            // snapshot would lack it.
            mIvSeal.setVisibility(View.VISIBLE);
            mTvEditName.setVisibility(View.GONE);

            // The seal image is loaded 500 ms later from the API base URL plus static/seal_img/
            // and the bean's img name.
            runOnUiThread(() -> new Handler().postDelayed(() -> Glide.with(this).asBitmap()
                    .load(ApiHostManager.getInstance().getNewBaseUrl() + "static/seal_img/" + mPayVoucherBean.getImg())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The bitmap is set before convertViewToBitmap, so the snapshot of
                            // mLayoutPaymentVoucher includes the seal.
                            mIvSeal.setImageBitmap(resource);

                            Bitmap bitmap = ImageUtils.convertViewToBitmap(mLayoutPaymentVoucher);
                            String path = FileManagerUtils.saveBitmap(ReceiptOfPaymentAdjustActivity.this, bitmap);
                            // An empty path is treated as a failed save, and the chain ends with
                            // the spinner hidden and an upload-failed message.
                            if (!com.jasonxu.fuju.library.util.StringUtils.isEmpty(path)) {
                                // 先上传图片
                                mPresenter.uploadImage(path);
                            } else {
                                hideProgressbar();
                                ToastUtils.showLong(ReceiptOfPaymentAdjustActivity.this, "盖章凭证上传失败");
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // If the seal image cannot be loaded, nothing is snapshotted or
                            // uploaded.
                            hideProgressbar();
                            ToastUtils.showLong(ReceiptOfPaymentAdjustActivity.this, "盖章凭证上传失败");
                        }
                    }), 500));
        } else {
            hideProgressbar();
            ToastUtils.showLong(this, response.getMsg());
        }
    }

    @Override
    public void showEditNameResultView(BaseResponse response, String name) {
        // Only check mode shows the new name in the header. In client-progress mode the typed name
        // is already in mEtPayUser.
        if (response.getCode().equals("200")) {
            // 说明是审核 调整交款凭证
            if(mFrom.equals(FROM_CHECK)) {
                mTvPayUser.setText(String.format("交款人/交款单位：%s", name));
            }
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showUploadImageView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            if (response.getData() != null) {
                // Third step: the reply data is parsed as a list of uploaded images, and only the
                // first entry's path is used.
                List<UploadmageBean> list = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<UploadmageBean>>() {
                });
                if (list.size() > 0) {
                    // This map is the picture commit body. It holds the uploaded path as
                    // voucher_img, mRequestId as voucher_id, and the token. The reply goes to
                    // showCommitPicResultView.
                    Map<String, Object> infoMap = new HashMap<>();
                    infoMap.put("voucher_img", list.get(0).getImg_path());
                    infoMap.put("voucher_id", mRequestId);
                    infoMap.put("AuthToken", UserInfoUtils.getUserToken(this));
                    mPresenter.commitPic(infoMap);
                }
            }
        } else {
            hideProgressbar();
            ToastUtils.showLong(this, response.getMsg());
        }
    }

    @Override
    public void showCommitPicResultView(BaseResponse response) {
        // Last step: the spinner is hidden whatever the result, and success closes the screen.
        hideProgressbar();

        if (response.getCode().equals("200")) {
            finish();
        } else {
            ToastUtils.showLong(this, response.getMsg());
        }
    }

    /**
     * @marker: header数据
     */
    private void setHeaderViewData() {
        // Fills the header from mPayVoucherBean. The collect reason is a fixed label, not taken
        // from the data.
        mTvDepartment.setText(String.format("所属分部：%s", mPayVoucherBean.getDistrict_name()));
        // Falls back to the office address when the office name is empty.
        if(!com.jasonxu.fuju.library.util.StringUtils.isEmpty(mPayVoucherBean.getOffice_name())) {
            mTvOfficeName.setText(String.format("所在办公室名称：%s", mPayVoucherBean.getOffice_name()));
        } else {
            mTvOfficeName.setText(String.format("所在办公室名称：%s", mPayVoucherBean.getOffice_address()));
        }

        mTvCollectMoney.setText(String.format("收款金额：%s元", mPayVoucherBean.getMoney()));
        mTvCollectCompany.setText(String.format("收款单位：%s", mPayVoucherBean.getPay_unit()));
        mTvCollectReason.setText("收款事由：居间费");
        mTvCollectIds.setText(String.format("收款ID：%s", mPayVoucherBean.getPay_log_id_str()));

        // 从审核进入
        if(mFrom.equals(FROM_CHECK)) {
            mTvApplyId.setVisibility(View.VISIBLE);
            mTvCreateTime.setVisibility(View.VISIBLE);
            // A fixed locale keeps the number's format independent of the device setting.
            mTvApplyId.setText(String.format(Locale.CHINESE, "申请ID：%d", mRequestId));
            mTvCreateTime.setText(String.format("创建时间：%s", mPayVoucherBean.getCreate_time()));
            mTvPayUser.setText(String.format("交款人/交款单位：%s", mPayVoucherBean.getUser_name()));
        } else {
            mTvPayUser.setText("交款人/交款单位：");
        }
    }

    /**
     * @marker: footer 数据
     */
    private void setFooterViewData() {
        // Fills the footer. In client-progress mode the checker is still unknown, so its label
        // stays empty.
        mTvAgent.setText(String.format("经办人：%s", mPayVoucherBean.getAgent_name()));
        if(mFrom.equals(FROM_CLIENT_PROGRESS)) {
            mTvCheckUser.setText("审核人：");
        } else if(mFrom.equals(FROM_CHECK)){
            mTvCheckUser.setText(String.format("审核人：%s", mPayVoucherBean.getCheck_agent_name()));

            // In check mode the bank fields are prefilled from the voucher, and empty values leave
            // them blank.
            if(!com.jasonxu.fuju.library.util.StringUtils.isEmpty(mPayVoucherBean.getReturned_money_blank())) {
                mEtBank.setText(mPayVoucherBean.getReturned_money_blank());
            }

            if(!com.jasonxu.fuju.library.util.StringUtils.isEmpty(mPayVoucherBean.getBlank_no())) {
                // A blank_no of "0" or "0.0" counts as no card number. A value like "1234.0" is
                // cut at the first dot to "1234", while "5678" is shown as is.
                if(!mPayVoucherBean.getBlank_no().equals("0") && !mPayVoucherBean.getBlank_no().equals("0.0")) {
                    if(mPayVoucherBean.getBlank_no().contains(".")) {
                        mEtBankNumber4.setText(mPayVoucherBean.getBlank_no().substring(0, mPayVoucherBean.getBlank_no().indexOf(".")));
                    } else {
                        mEtBankNumber4.setText(mPayVoucherBean.getBlank_no());
                    }
                }
            }

            // Both bank fields become read-only and lose background and hint, so in check mode
            // they read as plain text.
            mEtBank.setFocusable(false);
            mEtBank.setBackground(null);
            mEtBank.setHint(null);

            mEtBankNumber4.setFocusable(false);
            mEtBankNumber4.setBackground(null);
            mEtBankNumber4.setHint(null);
        }
    }

    private void showProgressbar() {
        // The isShowing guard keeps repeated calls from showing the spinner twice.
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        // The isShowing guard makes the several failure paths of the chain harmless if they hide
        // it more than once.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    /**
     * @param defaultPayId 默认收款单id
     * @param isRevoke     撤回状态
     * @param from         来源：客户进度或审核
     */
    public static void startProgress(Activity context, String payIds, int defaultPayId, String from, int isRevoke) {
        // Opens the client-progress mode; from should be FROM_CLIENT_PROGRESS for initData to read
        // the default pay id and revoke state and load data.
        Intent intent = new Intent(context, ReceiptOfPaymentAdjustActivity.class);
        intent.putExtra(EXTRA_KEY_PAY_ID, payIds);
        intent.putExtra(EXTRA_KEY_ID1, defaultPayId);
        intent.putExtra(EXTRA_KEY_from, from);
        intent.putExtra(EXTRA_KEY_IS_REVOKE, isRevoke);
        context.startActivity(intent);
    }

    /**
     * @param id 单据申请id
     */
    public static void start(Activity context, String payIds, int id, String from) {
        // Opens the check mode; id is stored under key_id, which initData reads only when from is
        // FROM_CHECK.
        Intent intent = new Intent(context, ReceiptOfPaymentAdjustActivity.class);
        intent.putExtra(EXTRA_KEY_PAY_ID, payIds);
        intent.putExtra(EXTRA_KEY_ID, id);
        intent.putExtra(EXTRA_KEY_from, from);
        context.startActivity(intent);
    }
}
