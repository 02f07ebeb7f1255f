/*
 * Shows one payment voucher's details. start passes an id and an origin tag, initData reads them
 * and asks the presenter for the detail using the user's token, and the presenter replies through
 * showPayVoucherDetailResultView. That callback turns the response data into a
 * PayVoucherAdjustBean, and setViewData fills the labels, shows or hides the voucher and notice
 * images, and stores the full image URLs in two lists. Tapping either image opens
 * ImageScanActivity with the matching list, starting at its first picture.
 */
package com.evlevex.tonglian.ui.mine.paying_voucher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.contract.mine.PayVoucherDetailContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.PayVoucherAdjustBean;
import com.evlevex.tonglian.presenter.mine.PayVoucherDetailPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Locale;

public class PayVoucherDetailActivity extends BaseActivity implements PayVoucherDetailContract.View {

    /**
     * Intent extra keys written by start and read back in initData; the two must stay equal.
     */
    private final static String EXTRA_KEY_ID = "key_id";
    private final static String EXTRA_KEY_FROM = "from";

    /**
     * Origin values that callers pass as the from argument of start.
     */
    public final static String FROM_CHECK = "from_check";
    public final static String FROM_CLIENT_PROGRESS = "from_client_progress";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_request_id)
    TextView mTvRequestId;
    @BindView(R.id.tv_department)
    TextView mTvDepartment;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_pay_user)
    TextView mTvPayUser;
    @BindView(R.id.tv_collect_reason)
    TextView mTvCollectReason;
    @BindView(R.id.tv_collect_money)
    TextView mTvCollectMoney;
    @BindView(R.id.tv_collect_id)
    TextView mTvCollectId;
    @BindView(R.id.tv_collect_company)
    TextView mTvCollectCompany;
    @BindView(R.id.tv_agent)
    TextView mTvAgent;
    @BindView(R.id.tv_check_user)
    TextView mTvCheckUser;
    @BindView(R.id.iv_pay_voucher_pic)
    ImageView mIvVoucherPic;
    @BindView(R.id.iv_invalid_book)
    ImageView mIvInformPic;
    @BindView(R.id.tv_inform_type)
    TextView mTvInformTypeText;

    @BindView(R.id.tv_bank)
    TextView mTVBank;

    @BindView(R.id.tv_bank_no)
    TextView mTVBankNO;

    private PayVoucherDetailContract.Presenter mPresenter;

    /**
     * Filled by setViewData with full image URLs and handed whole to ImageScanActivity when the
     * matching image is tapped; a list with no entries is passed as is.
     */
    private ArrayList<MediaFile> mInformImages = new ArrayList<>();
    private ArrayList<MediaFile> mVoucherImages = new ArrayList<>();
    private String mFrom;
    private int mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_pay_voucher_detail;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.pay_voucher_detail));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mFrom = getIntent().getStringExtra(EXTRA_KEY_FROM);
        // A missing id falls back to 0, and that 0 is still sent to the presenter.
        mId = getIntent().getIntExtra(EXTRA_KEY_ID, 0);
        mPresenter = new PayVoucherDetailPresenter(this);
        // The result comes back later through showPayVoucherDetailResultView, so the views are
        // filled only after that call.
        mPresenter.getPayVoucherDetail(mId, UserInfoUtils.getUserToken(this));
    }

    /**
     * The back row finishes the screen, and each image opens the viewer on its own list at index
     * 0.
     */
    @OnClick({R.id.rly_back, R.id.iv_pay_voucher_pic, R.id.iv_invalid_book})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.iv_pay_voucher_pic:
                Intent intent = new Intent(this, ImageScanActivity.class);
                intent.putExtra("images", mVoucherImages);
                intent.putExtra("current_position", 0);
                startActivity(intent);
                break;
            case R.id.iv_invalid_book:
                Intent intentt = new Intent(this, ImageScanActivity.class);
                intentt.putExtra("images", mInformImages);
                intentt.putExtra("current_position", 0);
                startActivity(intentt);
                break;
        }
    }

    @Override
    public void showPayVoucherDetailResultView(BaseResponse response) {

        // The screen is filled only when the code is "200" and the data's string form is not "[]".
        // Any other response leaves the layout's default texts in place.
        if (response.getCode().equals("200") && !response.getData().toString().equals("[]")) {
            // The untyped data is written back to JSON and read again with a TypeToken, so
            // whatever object the response holds becomes a typed bean.
            String json = GsonUtils.toJson(response.getData(), true);
            PayVoucherAdjustBean PayVoucherAdjustBean = GsonUtils.fromJson(json, new TypeToken<PayVoucherAdjustBean>() {
            });

            setViewData(PayVoucherAdjustBean);

        }
    }

    private void setViewData(PayVoucherAdjustBean data) {
        mTvCreateTime.setText(String.format("创建时间：%s", data.getCreate_time()));
        // Integer fields use %d with Locale.CHINESE, and string fields use %s.
        mTvRequestId.setText(String.format(Locale.CHINESE, "申请ID：%d", data.getId()));
        mTvDepartment.setText(String.format("所属分部：%s", data.getDistrict_name()));
        mTvAddress.setText(String.format("所在办公室名称：%s", data.getOffice_address()));
        mTvPayUser.setText(String.format("交款人/交款单位：%s", data.getUser_name()));
        mTvCollectMoney.setText(String.format("总收款金额：%s元", data.getMoney()));
        mTvCollectCompany.setText(String.format("收款单位：%s", data.getPay_unit()));
        String banktxt = data.getReturned_money_blank();
        // Without this, String.format would print "null" after the label.
        banktxt = banktxt == null ? "" : banktxt;
        mTVBank.setText(String.format("客户回款银行开户行及支行：%s", banktxt));


        // The card text is cut at its first dot, so "1234.0" shows as "1234". A null value shows
        // an empty value after the label.
        String bankno = data.getBlank_no();
        if (bankno != null) {
            if (bankno.contains(".")) {
                int indexOf = bankno.indexOf(".");
                bankno = bankno.substring(0, indexOf);
            }
            mTVBankNO.setText(String.format("客户回款银行卡号后4位：%s",bankno));

        } else {
            mTVBankNO.setText(String.format("客户回款银行卡号后4位：%s", ""));
        }

        mTvCheckUser.setText(String.format("审核人：%s", data.getCheck_agent_name()));
        mTvAgent.setText(String.format("经办人：%s", data.getAgent_name()));
        // Type 0 shows the intent-money notice label and the integer pay id. Type 1 shows the
        // invalid-notice label and the pay log id string. Any other type leaves both views as laid
        // out.
        if (data.getVoucher_type() == 0) {
            mTvInformTypeText.setText("意向金告知书：");
            mTvCollectId.setText(String.format(Locale.CHINESE, "收款ID：%d", data.getPay_id()));
        } else if (data.getVoucher_type() == 1) {
            mTvInformTypeText.setText("无效告知书：");
            mTvCollectId.setText(String.format("收款ID：%s", data.getPay_log_id_str()));
        }


        // The full URL is the base image URL, then img_path, then the file name. The same URL goes
        // into the viewer list and into the image loader. An empty name hides the voucher image.
        if (!StringUtils.isEmpty(data.getVoucher_img())) {
            mVoucherImages.add(new MediaFileImp(ApiHostManager.getInstance().getBaseImageUrl() + data.getImg_path() + data.getVoucher_img()));
            new ImageManager(this).loadUrlImage(ApiHostManager.getInstance().getBaseImageUrl() + data.getImg_path() + data.getVoucher_img(), mIvVoucherPic);
        } else {
            mIvVoucherPic.setVisibility(View.GONE);
        }


        if (data.getVoucher_type() == 1) {
            // A null source list leaves the label's visibility untouched.
            if (data.getSource_list() != null) {
                // the notice label is shown only if some source has type 2
                boolean flag = false;
                for (int i = 0; i < data.getSource_list().size(); i++) {
                    PayVoucherAdjustBean.SourceListBean listBean = data.getSource_list().get(i);
                    if (listBean.getSource() == 2) {
                        flag = true;
                        break;
                    }
                }

                if (flag) {
                    mTvInformTypeText.setVisibility(View.VISIBLE);
                } else {
                    mTvInformTypeText.setVisibility(View.GONE);
                }
            }

        } else {
            // When the pay reason is exactly "保管金", both the label and the image are hidden.
            if (data.getPay_reason() != null && data.getPay_reason().equals("保管金")) {
                mTvInformTypeText.setVisibility(View.GONE);
                mIvInformPic.setVisibility(View.GONE);
            }
        }

        // This runs after the visibility rules above. A missing notice image hides both views
        // either way, but a present image never re-shows views hidden earlier.
        if (!StringUtils.isEmpty(data.getNotification_img())) {
            mInformImages.add(new MediaFileImp(ApiHostManager.getInstance().getBaseImageUrl() + data.getImg_path() + data.getNotification_img()));
            new ImageManager(this).loadUrlImage(ApiHostManager.getInstance().getBaseImageUrl() + data.getImg_path() + data.getNotification_img(), mIvInformPic);
        } else {
            mIvInformPic.setVisibility(View.GONE);
            mTvInformTypeText.setVisibility(View.GONE);
        }


        // A null or empty pay reason leaves the label with nothing after the colon.
        if (data.getPay_reason() != null && !StringUtils.isEmpty(data.getPay_reason())) {
            mTvCollectReason.setText("收款事由：" + data.getPay_reason());
        } else {
            mTvCollectReason.setText("收款事由：");
        }
    }

    /**
     * Puts the id and origin under the same keys initData reads, then starts the activity from the
     * given one.
     */
    public static void start(Activity activity, String from, int id) {
        Intent intent = new Intent(activity, PayVoucherDetailActivity.class);
        intent.putExtra(EXTRA_KEY_ID, id);
        intent.putExtra(EXTRA_KEY_FROM, from);
        activity.startActivity(intent);
    }
}
