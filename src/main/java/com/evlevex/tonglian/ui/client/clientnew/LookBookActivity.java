/*
 * Drives a contract-signing screen: it loads party and company details for an order, lets the
 * first party sign on a pad once a phone number is chosen, uploads that signature, then captures
 * the whole contract layout as a bitmap, uploads it and submits its path with the order id. The
 * presenter makes every network call and answers through the View callbacks, and the type string
 * "chat" or "inventory" tells showUploadImageView which upload finished. The two sign labels
 * double as a mode flag: "签名完成" means the pad is live and a tap saves it, while "重新签名" means a
 * saved signature is shown and a tap reopens the pad. The pad exists only after onActivityResult
 * has handled the phone selection.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxview.RxViews;
import com.evlevex.tonglian.common.utils.FileManagerUtils;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.LookBookContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.LookBookCompanyInfo;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.mine.AgentBankBean;
import com.evlevex.tonglian.presenter.client.clientnew.LookBookPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.ImageUtils;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class LookBookActivity extends BaseActivity implements LookBookContract.View{

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.et_jiafang)
    EditText mEtJiafangName;
    @BindView(R.id.et_phone)
    EditText mEtJiafangPhone;
    @BindView(R.id.et_idcard)
    EditText mEtJiafangIdcard;
    @BindView(R.id.et_address2)
    EditText mEtAddress2;
    @BindView(R.id.tv_yifang_name)
    TextView mTvYifangCompanyName;
    @BindView(R.id.et_jiafang_company)
    EditText mEtJiafangCompanyName;
    @BindView(R.id.et_daibiao_idcard)
    EditText mEtJiafangDaibiaoIdcard;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.iv_jiafang_sign)
    ImageView mIvJiafangSignPic;
    @BindView(R.id.tv_jiafang_sign_date)
    TextView mTvJiafangSignData;
    @BindView(R.id.tv_yifang_sign_date)
    TextView mTvyifangSignData;
    @BindView(R.id.tv_yifang_company_name)
    TextView mTvYifangCompany;
    @BindView(R.id.ll_book_content)
    LinearLayout mLayoutBookContent;
    @BindView(R.id.jiafang_sign)
    TextView mTvJiafangSign;
    @BindView(R.id.jiafang_sign1)
    TextView mTvJiafangSign1;
    @BindView(R.id.tv_content3)
    TextView mTvContent3;
    @BindView(R.id.tv_content1)
    TextView mTvContent1;
    @BindView(R.id.tv_chengban_sign)
    TextView mTvChengbanName;
    @BindView(R.id.ll_sign_name)
    FrameLayout mLayoutSign;
    @BindView(R.id.tv_sign_area)
    TextView mTvSignArea;

    /**
     * Not bound from the layout; it stays null until a phone result arrives, and a switch to
     * landscape replaces it.
     */
    SignaturePad mSignaturePad;

    /**
     * Null until loadBookInfo succeeds; taps on the signature frame are ignored while it is null.
     */
    private LookBookCompanyInfo mCompanyInfo;

    private LookBookContract.Presenter mPresenter;
    private static final String EXTRA_KEY_FROM = "from";
    private static final String EXTRA_KEY_ORDER_ID = "order_id";
    private static final String FROM_CLIENT_PROGRESS = "from_client_progress";
    /**
     * onActivityResult treats only results carrying this request code as a phone selection.
     */
    public static final int REQUEST_CODE_VERTIFY = 0x0b;
    private int mOrderId;
    private KProgressHUD mProgressHud;
    /**
     * Passed to ClientPhoneSelectActivity.start as the sign type.
     */
    private static final int TYPE_JIAFANG_SIGN = 1;
    /**
     * Set when a signature is saved and cleared on re-sign; commit refuses to proceed while it is
     * null.
     */
    private Bitmap mJiafangSignBitmap;
    /**
     * Raw number from the phone result; a non-empty value tells onConfigurationChanged that a pad
     * should exist.
     */
    private String mPhone;
    @Override
    public int getResLayoutId() {
        return R.layout.activity_look_book;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.look_book_title));
        // One cancellable spinner is shared through showProgressbar and hideProgressbar.
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new LookBookPresenter(this, this);
        // Falls back to 0 when the intent carries no order id.
        mOrderId = getIntent().getIntExtra(EXTRA_KEY_ORDER_ID,0);
        mPresenter.loadBookInfo(mOrderId, UserInfoUtils.getUserToken(this));
        // Runs independently of loadBookInfo and fills only the agent-name line.
        mPresenter.getAgentBankInfo();
        RxViews.clicks(mTvCommit, 1000, new Action1<View>() {
            @Override
            public void call(View view) {
                // Checks run in order: the first party's name, then a saved signature; the page is
                // captured only when both pass.
                if (StringUtils.isEmpty(mEtJiafangName.getText().toString())) {
                    ToastUtils.showShort(LookBookActivity.this, "甲方（委托方）不能为空！");
                } else if (mJiafangSignBitmap == null) {
                    ToastUtils.showShort(LookBookActivity.this, "请甲方或经办人/甲方委托代表签名！");
                } else {
                    // The sign labels are hidden so they don't appear in the captured contract
                    // image; every failure path shows them again.
                    mTvJiafangSign.setVisibility(View.GONE);
                    mTvJiafangSign1.setVisibility(View.GONE);
                    Bitmap bitmap = ImageUtils.convertViewToBitmap(mLayoutBookContent);
                    // An empty path means the save failed, so labels are restored and the button
                    // stays enabled.
                    String path = FileManagerUtils.saveBitmap(LookBookActivity.this,bitmap);
                    if (!StringUtils.isEmpty(path)) {
                        showProgressbar();
                        mPresenter.uploadImage(path,"chat");
                        // The button stays disabled and grey until an upload or commit failure
                        // re-enables it; a successful commit finishes the activity instead.
                        mTvCommit.setEnabled(false);
                        mTvCommit.setClickable(false);
                        mTvCommit.setTextColor(ContextCompat.getColor(LookBookActivity.this,R.color.font_house_black3));
                        mTvCommit.setBackgroundColor(getResources().getColor(R.color.line_house));
                    } else {
                        mTvJiafangSign.setVisibility(View.VISIBLE);
                        mTvJiafangSign1.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    @OnClick({R.id.rly_back,R.id.jiafang_sign,R.id.jiafang_sign1,R.id.ll_sign_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.jiafang_sign1:
            case R.id.jiafang_sign:
                // The label text, not a field, selects between saving the pad and reopening it.
                if (mTvJiafangSign.getText().toString().equals("签名完成") || mTvJiafangSign1.getText().toString().equals("签名完成")) {
                    if (mSignaturePad != null) {
                        if (mSignaturePad.isEmpty()) {
                            ToastUtils.showShort(this, "请签名!");
                        } else {
                            // The bitmap is kept before uploading so the "inventory" success
                            // branch can show it in the image view.
                            mJiafangSignBitmap = mSignaturePad.getSignatureBitmap();
                            String path = FileManagerUtils.saveBitmap(this, mJiafangSignBitmap);
                            if (!StringUtils.isEmpty(path)) {
                                showProgressbar();
                                // The "inventory" tag routes the reply to the branch that swaps
                                // the pad for the saved image.
                                mPresenter.uploadImage(path, "inventory");
                            }
                        }
                    } else {
                        // A null pad means no phone has been selected yet.
                        ToastUtils.showShort(this,"请在当前背景框内签名!");
                    }
                } else if (mTvJiafangSign.getText().toString().equals("重新签名") || mTvJiafangSign1.getText().toString().equals("重新签名")){
                    // Re-sign shows the pad frame again and drops the saved image and bitmap, so
                    // commit is blocked until a new signature is saved.
                    mLayoutSign.setVisibility(View.VISIBLE);
                    mIvJiafangSignPic.setVisibility(View.GONE);
                    mIvJiafangSignPic.setImageDrawable(null);
                    mJiafangSignBitmap = null;
                    mTvJiafangSign.setText("签名完成");
                    mTvJiafangSign1.setText("签名完成");
                }
                break;
            case R.id.ll_sign_name:
                // The user id comes from the loaded company info, so taps before it loads do
                // nothing.
                if (mCompanyInfo == null) {
                    break;
                }
                // The selected phone comes back through onActivityResult, which creates the
                // signature pad.
                ClientPhoneSelectActivity.start(this,mOrderId,mCompanyInfo.getUser_info().getUser_id(), "from_look_book",TYPE_JIAFANG_SIGN);
                mTvSignArea.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    public void showGetInfoResultView(BaseResponse baseResponse) {
        // Any code other than "200" leaves the fields unfilled without a message.
        if (baseResponse.getCode().equals("200")) {
            // The untyped payload is serialized to JSON and parsed back to get a typed
            // LookBookCompanyInfo.
            mCompanyInfo = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<LookBookCompanyInfo>() {
            });
            mEtJiafangPhone.setText(mCompanyInfo.getUser_info().getUser_phone());
            mTvYifangCompanyName.setText(mCompanyInfo.getCompany_info().getName());
            mTvYifangCompany.setText(mCompanyInfo.getCompany_info().getName());
            // Both dates are today's date at load time, not at commit time.
            mTvJiafangSignData.setText("日期：" + TimeUtils.getNowString("yyyy-MM-dd"));
            mTvyifangSignData.setText("日期：" + TimeUtils.getNowString("yyyy-MM-dd"));
            // Each format string's placeholder is filled with the agent name or the house address.
            String str3 = String.format(getResources().getString(R.string.look_book_content3), mCompanyInfo.getUser_info().getAgent_name());
            mTvContent3.setText(str3);
            String str1 = String.format(getResources().getString(R.string.look_book_content1), mCompanyInfo.getUser_info().getHouse_address());
            mTvContent1.setText(str1);
        }
    }
    @Override
    public void showUploadImageView(BaseResponse baseResponse,String type) {
        // The spinner is hidden first, whatever the outcome.
        hideProgressbar();
        if (baseResponse.getCode().equals("200")) {
            if (baseResponse.getData() != null) {
                if (type.equals("chat")) {
                    // Only the first entry's img_path is submitted; an empty list stops here with
                    // the commit button still disabled.
                    List<UploadmageBean> list = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<List<UploadmageBean>>() {
                    });
                    if (list.size() > 0) {
                        // commitPic receives img_name, order_id and AuthToken; its reply arrives
                        // in showCommitPicResultView.
                        Map<String,Object> map = new HashMap<>();
                        map.put("img_name",list.get(0).getImg_path());
                        map.put("order_id",mOrderId);
                        map.put("AuthToken",UserInfoUtils.getUserToken(this));
                        mPresenter.commitPic(map);
                    }
                } else if (type.equals("inventory")) {
                    // The labels flip to re-sign mode, the pad is cleared and hidden, and the
                    // saved bitmap is shown in its place.
                    mTvJiafangSign.setText("重新签名");
                    mTvJiafangSign1.setText("重新签名");
                    mSignaturePad.clear();
                    mLayoutSign.setVisibility(View.GONE);
                    mIvJiafangSignPic.setVisibility(View.VISIBLE);
                    mIvJiafangSignPic.setImageBitmap(mJiafangSignBitmap);
                }
            }
        } else {
            // A failed upload of either type shows the server message and returns labels and
            // commit button to their pre-commit state.
            hideProgressbar();
            ToastUtils.showLong(this,baseResponse.getMsg());
            mTvJiafangSign.setVisibility(View.VISIBLE);
            mTvJiafangSign1.setVisibility(View.VISIBLE);
            mTvCommit.setEnabled(true);
            mTvCommit.setClickable(true);
            mTvCommit.setTextColor(ContextCompat.getColor(this,R.color.font_house_white));
            mTvCommit.setBackgroundColor(getResources().getColor(R.color.home_orange));
        }
    }
    @Override
    public void showCommitPicResultView(BaseResponse baseResponse) {
        hideProgressbar();
        // Success closes the screen; failure restores the button and labels so the user can retry.
        if (baseResponse.getCode().equals("200")) {
            finish();
        } else {
            mTvCommit.setEnabled(true);
            mTvCommit.setClickable(true);
            mTvCommit.setTextColor(ContextCompat.getColor(this,R.color.font_house_white));
            mTvCommit.setBackgroundColor(getResources().getColor(R.color.home_orange));
            ToastUtils.showLong(this,baseResponse.getMsg());
            mTvJiafangSign.setVisibility(View.VISIBLE);
            mTvJiafangSign1.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void showGetAgentBankInfoView(BaseResponse baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            // A payload whose text is "[]" means no bank record, so the logged-in user name is
            // used, as it also is when the record has no id-card name.
            if (!baseResponse.getData().toString().equals("[]")) {
                AgentBankBean mAgentBankInfo = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(),true),new TypeToken<AgentBankBean>(){});
                if (!StringUtils.isEmpty(mAgentBankInfo.getId_card_name())) {
                    mTvChengbanName.setText(String.format("承办人：%s",mAgentBankInfo.getId_card_name()));
                } else {
                    mTvChengbanName.setText(String.format("承办人：%s",UserInfoUtils.getUserName(this)));
                }
            } else {
                mTvChengbanName.setText(String.format("承办人：%s",UserInfoUtils.getUserName(this)));
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_VERTIFY) {
            if (data != null) {
                data.getIntExtra("type",0);
                String phone = data.getStringExtra("phone");
                mPhone = phone;
                // The field shows PhoneUtil.xinPhone's form of the number while mPhone keeps the
                // raw value.
                mEtJiafangPhone.setText(PhoneUtil.xinPhone(phone));

                // Labels switch to save mode, and a fresh pad is added to the frame each time a
                // result arrives.
                mTvJiafangSign.setText("签名完成");
                mTvJiafangSign1.setText("签名完成");
                mSignaturePad = new SignaturePad(LookBookActivity.this, null);
                mSignaturePad.setPenColorRes(R.color.black);
                mLayoutSign.addView(mSignaturePad);
            }
        }
    }

    private void showProgressbar() {
        // Guarded so that repeated calls never show the spinner twice.
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        // Dismisses only a showing spinner, so the extra calls in the failure paths do nothing.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    /**
     * Passes the order id and a "from" marker; this class reads only the order id.
     */
    public static void start(Activity from, int orderId) {
        Intent intent = new Intent(from, LookBookActivity.class);
        intent.putExtra(EXTRA_KEY_FROM, FROM_CLIENT_PROGRESS);
        intent.putExtra(EXTRA_KEY_ORDER_ID,orderId);
        from.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // On a switch to landscape after a phone was chosen, the old pad is removed and replaced,
        // so unsaved strokes are lost; other orientation changes leave the pad as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!StringUtils.isEmpty(mPhone)) {
                if (mSignaturePad != null) {
                    mLayoutSign.removeView(mSignaturePad);
                }
                mSignaturePad = new SignaturePad(LookBookActivity.this, null);
                mSignaturePad.setPenColorRes(R.color.black);
                mLayoutSign.addView(mSignaturePad);
            }
        }
    }
}
