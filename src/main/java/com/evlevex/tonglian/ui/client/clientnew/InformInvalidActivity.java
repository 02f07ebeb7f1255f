/*
 * Shows invalidation notices for the receipts in the pay-ID string, loads them through the
 * presenter, and then either moves on to the payment-adjustment screen or collects a customer
 * signature and submits a snapshot. The "from" launch extra picks the mode in initData, and the
 * commit click and the presenter callbacks branch on it again. In verify mode the commit button's
 * text is the state. Signing switches it to the commit label. Committing saves the content layout
 * as an image, uploads it, and sends the returned path with the request ID. Success posts a
 * refresh event and closes.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.FileManagerUtils;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.InformInvalidBookContract;
import com.evlevex.tonglian.event.RefreshCheckVoucherListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.InformInvalidBooks;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.presenter.client.clientnew.InformInvalidBookPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.paying_voucher.SignActivity;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.ImageUtils;
import com.jasonxu.fuju.library.util.StringUtils;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作废通知
 */
public class InformInvalidActivity extends BaseActivity implements InformInvalidBookContract.View {

    /**
     * Button labels double as state: onClick compares mTvCommit's text with BUTTON_TEXT_SIGN and
     * BUTTON_TEXT_COMMIT. onActivityResult writes the same literal as BUTTON_TEXT_COMMIT, so the
     * two must stay equal.
     */
    private static final String BUTTON_TEXT_NEXT = "下一步";
    private static final String BUTTON_TEXT_SIGN = "客户签名";
    private static final String BUTTON_TEXT_COMMIT = "提交";

    /**
     * Extra keys shared by start, startVertify and initData. Only start puts the default pay ID,
     * and only startVertify puts the request ID.
     */
    private static final String EXTRA_KEY_PAY_ID = "key_pay_id";
    private static final String EXTRA_KEY_DEFAULT_PAY_ID = "key_default_pay_id";
    private static final String EXTRA_KEY_FROM = "from";
    private static final String EXTRA_KEY_REQUEST_ID = "key_request_id";

    /**
     * Values of the "from" extra, matched with equals in initData and onClick. Only progress and
     * verify modes act on the commit click; check mode and any other value leave it doing nothing.
     */
    public static final String FROM_CLIENT_PROGRESS = "from_client_progress";
    public static final String FROM_CLIENT_VERTIFY = "from_client_vertify";
    public static final String FROM_CHECK = "from_check";

    @BindView(R.id.rly_collect_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_book_content)
    LinearLayout mLayoutBookContent;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;

    private InformInvalidBookListAdapter mAdapter;

    private String mPayIds;
    private String mFrom;
    /**
     * Read only in progress mode and passed unchanged to ReceiptOfPaymentAdjustActivity.
     */
    private int mDefaultPayIds;
    private View mHeaderView;
    private View mFooterView;
    /**
     * Signature preview in the footer, filled by onActivityResult from the bytes SignActivity
     * returns.
     */
    ImageView mIvSignPic;
    /**
     * Handed to the adapter at construction, replaced by the parsed list when the load returns,
     * and used by onClick to choose the 1 or 0 flag in progress mode.
     */
    private List<InformInvalidBooks> mDatas = new ArrayList<>();
    private KProgressHUD mProgressHud;

    private InformInvalidBookContract.Presenter mPresenter;
    /**
     * Set only in verify mode and sent as voucher_id when the uploaded image is committed.
     */
    private int mRequestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_inform_invalid;
    }

    @Override
    public void initView() {
        // Cancellable spinner that stays up across the whole upload-then-commit chain and is
        // hidden by whichever callback ends it.
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);
        mAdapter = new InformInvalidBookListAdapter(this, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);

        // Header and footer are inflated without a parent and given to the adapter, which places
        // them at the first and last rows.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_inform_invaild_book_header, null);
        mAdapter.setHeaderView(mHeaderView);

        mFooterView = LayoutInflater.from(this).inflate(R.layout.layout_inform_invalid_book_footer, null);
        mAdapter.setFooterView(mFooterView);
        mIvSignPic = mFooterView.findViewById(R.id.iv_sign_pic);
        TextView tvSignDate = mFooterView.findViewById(R.id.tv_sign_date);
        // The footer date is the current date when the view is built, formatted as year-month-day.
        tvSignDate.setText(new StringBuilder().append("日期：").append(TimeUtils.getNowString("yyyy-MM-dd")));

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPayIds = getIntent().getStringExtra(EXTRA_KEY_PAY_ID);
        mFrom = getIntent().getStringExtra(EXTRA_KEY_FROM);

        // The mode sets the first button label. Only progress mode needs the default pay ID, and
        // only verify mode needs the request ID.
        if (mFrom.equals(FROM_CLIENT_PROGRESS)) {
            mTvCommit.setText(BUTTON_TEXT_NEXT);
            mDefaultPayIds = getIntent().getIntExtra(EXTRA_KEY_DEFAULT_PAY_ID, 0);
        } else if (mFrom.equals(FROM_CLIENT_VERTIFY)) {
            mRequestId = getIntent().getIntExtra(EXTRA_KEY_REQUEST_ID, 0);
            mTvCommit.setText(BUTTON_TEXT_SIGN);
        } else if (mFrom.equals(FROM_CHECK)) {
            mTvCommit.setText(BUTTON_TEXT_NEXT);
        }

        mPresenter = new InformInvalidBookPresenter(this, this);
        // The result comes back later in showInvalidBookListResultView.
        mPresenter.loadInvalidBookList(UserInfoUtils.getUserToken(this), mPayIds);

    }

    @OnClick({R.id.rly_back,R.id.tv_commit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_commit:
                // The last argument tells the next screen whether any notices were listed: 1 for a
                // non-empty list, 0 otherwise. This screen then closes.
                if (mFrom.equals(FROM_CLIENT_PROGRESS)) {
                    if (mDatas.size() > 0) {
                        ReceiptOfPaymentAdjustActivity.startProgress(this, mPayIds, mDefaultPayIds, mFrom, 1);
                    } else {
                        ReceiptOfPaymentAdjustActivity.startProgress(this, mPayIds, mDefaultPayIds, mFrom, 0);
                    }
                    finish();
                } else if (mFrom.equals(FROM_CLIENT_VERTIFY)) {
                    // Verify mode has two steps. The first click opens SignActivity with request
                    // code 1, which onActivityResult matches. After signing, the same button
                    // renders mLayoutBookContent to a bitmap file and uploads it.
                    if (mTvCommit.getText().toString().equals(BUTTON_TEXT_SIGN)) {
                        startActivityForResult(new Intent(InformInvalidActivity.this, SignActivity.class), 1);
                    } else if (mTvCommit.getText().toString().equals(BUTTON_TEXT_COMMIT)) {
                        String filePath = FileManagerUtils.saveBitmap(this, ImageUtils.convertViewToBitmap(mLayoutBookContent));
                        // If saving returns an empty path, no spinner shows and no upload starts.
                        if (!StringUtils.isEmpty(filePath)) {
                            showProgressbar();
                            mPresenter.uploadImage(filePath);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void showInvalidBookListResultView(BaseResponse response) {
        // Non-200 responses are ignored here, so the list stays as it was.
        if (response.getCode().equals("200")) {
            // An empty JSON array, detected by its string form, or a parse that gives null, means
            // there is nothing to invalidate. Progress mode then skips ahead with flag 0 and
            // closes; the other modes stay on an empty list.
            if (!response.getData().toString().equals("[]")) {
                // The data is re-serialised and parsed into typed records. The adapter receives
                // the same new list reference, which keeps mDatas and the adapter in step.
                mDatas = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<InformInvalidBooks>>() {
                });
                if (mDatas != null) {
                    mAdapter.setData(mDatas);
                } else {
                    if (mFrom.equals(FROM_CLIENT_PROGRESS)) {
                        ReceiptOfPaymentAdjustActivity.startProgress(this, mPayIds, mDefaultPayIds, mFrom, 0);
                        finish();
                    }
                }
            } else {
                if (mFrom.equals(FROM_CLIENT_PROGRESS)) {
                    ReceiptOfPaymentAdjustActivity.startProgress(this, mPayIds, mDefaultPayIds, mFrom, 0);
                    finish();
                }
            }
        }

    }

    @Override
    public void showUploadImageView(BaseResponse response) {
        // First step of the commit chain. On success the spinner stays up, and commitPic gets the
        // first returned image path, the request ID as voucher_id, and the user token. On failure
        // the spinner is hidden and the server message is shown.
        if (response.getCode().equals("200")) {
            if (response.getData() != null) {
                List<UploadmageBean> data = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<UploadmageBean>>() {
                });
                if (data.size() > 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("notification_img", data.get(0).getImg_path());
                    map.put("voucher_id", mRequestId);
                    map.put("AuthToken", UserInfoUtils.getUserToken(this));
                    mPresenter.commitPic(map);
                }
            }
        } else {
            hideProgressbar();
            ToastUtils.showLong(this, response.getMsg());
        }
    }

    @Override
    public void showCommitPicResultView(BaseResponse response) {
        // Last step of the chain, so the spinner is hidden on both outcomes. Success notifies
        // voucher-list subscribers through RxBus and closes.
        hideProgressbar();
        if (response.getCode().equals("200")) {
            RxBus.getInstance().post(new RefreshCheckVoucherListEvent(true));
            finish();
        } else {
            ToastUtils.showLong(this, response.getMsg());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the SignActivity launch from onClick. The returned "picture" bytes
        // become the footer preview, and the button switches to the commit label so the next click
        // uploads.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            byte[] picture = data.getByteArrayExtra("picture");
            mIvSignPic.setImageBitmap(ImageUtils.bytes2Bitmap(picture));
            mTvCommit.setText("提交");
        }
    }

    /**
     * 显示等待框
     */
    private void showProgressbar() {
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    /**
     * 隐藏等待框
     */
    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    /**
     * Puts the default pay ID, which initData reads only in progress mode. No request ID is sent,
     * so mRequestId stays 0.
     */
    public static void start(Activity activity, String payIds, int payId, String from) {
        Intent intent = new Intent(activity, InformInvalidActivity.class);
        intent.putExtra(EXTRA_KEY_PAY_ID, payIds);
        intent.putExtra(EXTRA_KEY_DEFAULT_PAY_ID, payId);
        intent.putExtra(EXTRA_KEY_FROM, from);
        activity.startActivity(intent);
    }

    /**
     * Puts the request ID that verify mode later sends as voucher_id.
     */
    public static void startVertify(Activity activity, String payIds, int requestId, String from) {
        Intent intent = new Intent(activity, InformInvalidActivity.class);
        intent.putExtra(EXTRA_KEY_PAY_ID, payIds);
        intent.putExtra(EXTRA_KEY_REQUEST_ID, requestId);
        intent.putExtra(EXTRA_KEY_FROM, from);
        activity.startActivity(intent);
    }
}
