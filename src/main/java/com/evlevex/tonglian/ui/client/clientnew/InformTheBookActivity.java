/*
 * Shows a client notification document in one of three modes, chosen by the "from" extra that the
 * three start methods set: client progress, client verification or voucher review. initData reads
 * the extras and sets the commit button label. It then either asks the presenter for voucher info
 * (progress), fills the text from the company name (verification), or shows a remote image of an
 * already signed document (review). In verification mode the button first leads through signing in
 * SignActivity, then captures the content layout as an image, uploads it and submits the uploaded
 * path. Results come back through the show*View callbacks, and mFrom together with the button text
 * decides what a commit tap does.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.FileManagerUtils;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.PayVoucherContract;
import com.evlevex.tonglian.event.RefreshCheckVoucherListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.PayVoucherBean;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.presenter.client.clientnew.PayVoucherPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.paying_voucher.SignActivity;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.ImageUtils;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 受邀客户告知书
 */

public class InformTheBookActivity extends BaseActivity implements PayVoucherContract.View {

    //这个是从客户进度那边过来的
    private static final String FROM_CLIENT_PROGRESS = "from_client_progress";

    //这个是客户验证进来的
    private static final String FROM_CLIENT_VERTIFY = "from_client_vertify";

    //审核客户收款凭证进来的
    private static final String FROM_CHECK = "from_check";

    /**
     * Intent extra keys shared by the start methods and initData; a value must be read under the
     * same key it was written with, and EXTRA_KEY_ID carries the request id later sent as
     * voucher_id.
     */
    private static final String EXTRA_KEY_FROM = "from";
    private static final String EXTRA_KEY_PAY_ID = "pay_id";
    private static final String EXTRA_KEY_COMPANY_NAME = "company_name";
    private static final String EXTRA_KEY_ID = "request_id";
    private static final String EXTRA_KEY_INFORM_BOOK_PIC = "inform_book_pic";

    @BindView(R.id.tv_content)
    TextView mTvBookContent;                   //告知书内容

    @BindView(R.id.tv_sign_date)
    TextView mTvSignDate;                      //签名的日期

    @BindView(R.id.tv_commit)
    TextView mTvCommit;                        //签约 上传告知书界面的提交按钮

    @BindView(R.id.iv_sign_pic)
    ImageView mIvSignPic;                     //签名的图片

    @BindView(R.id.ll_book_content)
    LinearLayout mLayoutBookContent;           //要截图的部分布局

    @BindView(R.id.iv_book_image)
    ImageView mIvPic;                         //审核时显示告知书图片，校对填写内容是否正确

    /**
     * The labels also act as state: onClick compares the button's current text with these
     * constants, so changing a label changes both what is shown and which branch runs.
     */
    private static final String BUTTON_TEXT_COMMIT = "提交";
    private static final String BUTTON_TEXT_SIGN = "客户签名";
    private static final String BUTTON_TEXT_NEXT = "下一步";

    /**
     * Entry mode, read once in initData and checked again on every commit tap.
     */
    private String mFrom;
    private PayVoucherContract.Presenter mPresenter;
    private KProgressHUD mProgressHud;

    /**
     * Set only in progress and review modes, and 0 when the extra is absent.
     */
    private int mPayId;
    /**
     * Filled by showResultView in progress mode and handed to ReceiptOfPaymentActivity; it stays
     * null until that load succeeds.
     */
    private PayVoucherBean payVoucherBean;

    private String mCompanyName;          //公司名称
    /**
     * Set in verification and review modes; sent as voucher_id when the uploaded image is
     * submitted.
     */
    private int mRequestId;               //请求的ID

    private String mBookPicUrl;           //审核客户告知书的地址

    /**
     * Progress-mode entry: only the pay id is passed, and the document text is filled later from
     * the loaded voucher.
     */
    public static void start(Activity context, int payId) {
        Intent intent = new Intent(context, InformTheBookActivity.class);
        intent.putExtra(EXTRA_KEY_FROM, FROM_CLIENT_PROGRESS);
        intent.putExtra(EXTRA_KEY_PAY_ID, payId);
        context.startActivity(intent);
    }

    /**
     * Verification-mode entry: the company name fills both placeholders of the document text, and
     * the request id is used later as voucher_id.
     */
    public static void startFromVertify(Activity context, String companyName,int requestId) {
        Intent intent = new Intent(context, InformTheBookActivity.class);
        intent.putExtra(EXTRA_KEY_FROM, FROM_CLIENT_VERTIFY);
        intent.putExtra(EXTRA_KEY_COMPANY_NAME, companyName);
        intent.putExtra(EXTRA_KEY_ID, requestId);
        context.startActivity(intent);
    }

    /**
     * Review-mode entry: carries the image URL of the signed document plus the pay and request
     * ids, which are forwarded to ReceiptOfPaymentActivity on the next tap.
     */
    public static void start(Activity context, String bookPicUrl, int payId, int requestId) {
        Intent intent = new Intent(context, InformTheBookActivity.class);
        intent.putExtra(EXTRA_KEY_FROM, FROM_CHECK);
        intent.putExtra(EXTRA_KEY_INFORM_BOOK_PIC, bookPicUrl);
        intent.putExtra(EXTRA_KEY_PAY_ID, payId);
        intent.putExtra(EXTRA_KEY_ID, requestId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_inform_the_book;
    }

    @Override
    public void showResultView(BaseResponse response) {
        // Only a code of exactly "200" is handled. The generic data is serialized to JSON and
        // parsed back to get a typed PayVoucherBean, and pay_unit fills both format placeholders,
        // as the company name does in verification mode.
        if (response.getCode().equals("200")) {
            payVoucherBean =
                    GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<PayVoucherBean>() {
                    });
            String content = String.format(getResources().getString(R.string.inform_the_book_content1), payVoucherBean.getPay_unit(), payVoucherBean.getPay_unit());
            mTvBookContent.setText(content);
            mTvSignDate.setText("日" + "  期：" + TimeUtils.getNowString("yyyy-MM-dd"));
        }
    }

    @Override
    public void showCommitResultView(BaseResponse response) {
        //走这个请求的不是在本类啊
    }

    @Override
    public void showCheckOkResultView(BaseResponse response) {
        //这里不需要用，所以不用暴露
    }

    @Override
    public void showEditNameResultView(BaseResponse response, String name) {
        //这里不需要用，所以不用暴露
    }

    @Override
    public void showCommitPicResultView(BaseResponse response) {
        // The spinner shown before the upload is hidden in both outcomes; on success
        // RefreshCheckVoucherListEvent(true) is posted so RxBus subscribers reload their voucher
        // list, then the screen closes.
        hideProgressbar();
        if (response.getCode().equals("200")) {
            RxBus.getInstance().post(new RefreshCheckVoucherListEvent(true));
            finish();
        } else {
            ToastUtils.showLong(this, response.getMsg());
        }
    }

    @Override
    public void showUploadImageView(BaseResponse response) {
        // Second step of the verification submit: only the first uploaded entry's path is sent as
        // notification_img, together with mRequestId and the user token, and the answer arrives in
        // showCommitPicResultView. On a non-200 code the spinner is hidden and the server message
        // is shown.
        if (response.getCode().equals("200")) {
            if (response.getData() != null) {
                List<UploadmageBean> imagelist = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<UploadmageBean>>() {
                });
                if (imagelist.size() > 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("notification_img", imagelist.get(0).getImg_path());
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
    public void initView() {
        // Created once; showProgressbar and hideProgressbar check isShowing first, so repeated
        // calls neither show it twice nor dismiss a hidden one.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter must exist before the branches below, because progress mode calls loadInfo
        // right away.
        mPresenter = new PayVoucherPresenter(this, this);
        mFrom = getIntent().getStringExtra(EXTRA_KEY_FROM);
        if (mFrom.equals(FROM_CLIENT_PROGRESS)) {
            mTvCommit.setText(BUTTON_TEXT_NEXT);
            mPayId = getIntent().getIntExtra(EXTRA_KEY_PAY_ID, 0);
            mPresenter.loadInfo(mPayId, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
        } else if (mFrom.equals(FROM_CLIENT_VERTIFY)) {
            mCompanyName = getIntent().getStringExtra(EXTRA_KEY_COMPANY_NAME);
            mRequestId = getIntent().getIntExtra(EXTRA_KEY_ID, 0);
            mTvCommit.setText(BUTTON_TEXT_SIGN);
            String content = getResources().getString(R.string.inform_the_book_content1);
            content = String.format(content, mCompanyName, mCompanyName);
            mTvBookContent.setText(content);
            mTvSignDate.setText("日" + "  期：" + TimeUtils.getNowString("yyyy-MM-dd"));
        } else if (mFrom.equals(FROM_CHECK)) {
            mTvCommit.setText(BUTTON_TEXT_NEXT);
            mPayId = getIntent().getIntExtra(EXTRA_KEY_PAY_ID, 0);
            mRequestId = getIntent().getIntExtra(EXTRA_KEY_ID, 0);
            mBookPicUrl = getIntent().getStringExtra(EXTRA_KEY_INFORM_BOOK_PIC);
            // In review mode the remote image replaces the layout that verification mode captures,
            // so only the signed picture is visible.
            mIvPic.setVisibility(View.VISIBLE);
            mLayoutBookContent.setVisibility(View.GONE);
            new ImageManager(this).loadUrlImage(mBookPicUrl, mIvPic);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the SignActivity launch in onClick. The signature arrives as
        // bytes under "picture" and is shown in mIvSignPic, and the label becomes 提交 so the next
        // tap takes the submit branch.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            byte[] datas = data.getByteArrayExtra("picture");
            mIvSignPic.setImageBitmap(ImageUtils.bytes2Bitmap(datas));
            mTvCommit.setText(BUTTON_TEXT_COMMIT);
        }
    }

    @OnClick({R.id.rly_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_commit:
                if (mFrom.equals(FROM_CLIENT_PROGRESS)) {
                    ReceiptOfPaymentActivity.start(this, mPayId, payVoucherBean);
                } else if (mFrom.equals(FROM_CLIENT_VERTIFY)) {
                    // Two-tap flow: the label 客户签名 opens SignActivity for a result. Once
                    // onActivityResult has relabeled the button 提交, a tap turns mLayoutBookContent
                    // (text, date and signature) into a bitmap, saves it to a file and uploads
                    // that file. If saving returns an empty path, nothing is uploaded and no
                    // spinner appears.
                    if (mTvCommit.getText().toString().equals(BUTTON_TEXT_SIGN)) {
                        final Intent intent = new Intent(this, SignActivity.class);
                        startActivityForResult(intent, 1);
                    } else if (mTvCommit.getText().toString().equals(BUTTON_TEXT_COMMIT)) {
                        Bitmap bitmap = ImageUtils.convertViewToBitmap(mLayoutBookContent);
                        String imgPath = FileManagerUtils.saveBitmap(this, bitmap);
                        if (!StringUtils.isEmpty(imgPath)) {
                            showProgressbar();
                            mPresenter.uploadImage(imgPath);
                        }
                    }
                } else if (mFrom.equals(FROM_CHECK)) {
                    // Review mode forwards both ids and closes this screen, while progress mode
                    // leaves it on the back stack.
                    ReceiptOfPaymentActivity.start(this, mPayId, mRequestId);
                    finish();
                }
                break;
        }
    }

    private void showProgressbar() {
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }
}
