/*
 * Shows and edits the signed-in agent's profile: avatar, name, phone, ID card number, address,
 * images and validity dates, bank details and emergency contact. initData asks the presenter for
 * the agent's info, and showGetAgentInfoResultView fills the views and keeps AgentInfo in
 * mAgentInfo for the bank and contact editors. The ID number, address and validity dates are
 * posted as soon as each one is entered. Each ID card image is uploaded right after it is picked,
 * and Save then posts the two returned paths. A successful post broadcasts
 * RefreshPersonalInfoEvent, and the RxBus subscription reacts by reloading the agent info.
 */
package com.evlevex.tonglian.ui.mine.personalinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.mine.PersonalInfoContract;
import com.evlevex.tonglian.event.RefreshPersonalInfoEvent;
import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.PersonalInfo;
import com.evlevex.tonglian.model.entity.microbean.UploadImage;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.presenter.mine.PersonalInfoPresenter;
import com.evlevex.tonglian.ui.MainActivity;
import com.evlevex.tonglian.ui.client.clientnew.AddPicListAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.common.dialog.ConfirmFragmentDialog;
import com.evlevex.tonglian.ui.mine.dialog.IdCardTimeOutDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.jasonxu.fuju.library.widget.CircleImageView;
import com.jasonxu.fuju.library.widget.RoundImageView;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the presenter's view: each show* callback gets the result of one presenter request made
 * below.
 */
public class PersonalOtherInfoActivity extends BaseActivity implements PersonalInfoContract.View, AddPicListAdapter.OnItemClickListener {

    /**
     * The four relation buttons are display-only, since initView disables them.
     * showGetAgentInfoResultView checks one of them from the numeric relation code.
     */
    @BindView(R.id.rb_brothers_and_sisters)
    RadioButton mRbBrother;
    @BindView(R.id.rb_mother)
    RadioButton mRbMother;
    @BindView(R.id.rb_father)
    RadioButton mRbFather;
    @BindView(R.id.rb_man_and_wife)
    RadioButton mRbManAndWife;

    @BindView(R.id.img_head)
    CircleImageView mHeadView;
    @BindView(R.id.tv_personal_name)
    TextView mNameTv;
    @BindView(R.id.tv_personal_phone)
    TextView mPhoneTv;

    @BindView(R.id.tv_bank_user_name)
    TextView mTvBankUserName;
    @BindView(R.id.tv_bank_number)
    TextView mTvBankMunber;
    @BindView(R.id.tv_bank)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_type)
    TextView mTvBankType;
    @BindView(R.id.tv_bank_type_number)
    TextView tvBankTypeNumber;
    @BindView(R.id.iv_image_1)
    RoundImageView mIvIdcardFont;
    @BindView(R.id.iv_image_2)
    RoundImageView mIvIdcardBack;

    @BindView(R.id.tv_idcard_number)
    EditText mTvIdcardNumber;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.et_idcard_address)
    EditText mEtIdCardAddress;
    @BindView(R.id.rg_emergency)
    RadioGroup mRGEmergency;

    @BindView(R.id.et_idcard_time_start)
    EditText mEtIdcardTimeStart;
    @BindView(R.id.et_idcard_time_end)
    EditText mEtIdcardTimeEnd;

    @BindView(R.id.et_emergency_contact_name)
    EditText mEtContactName;
    @BindView(R.id.et_emergency_contact_phone)
    EditText mEtContactPhone;
    @BindView(R.id.ll_emergency_contact)
    LinearLayout mLayoutEmergencyContact;
    @BindView(R.id.tv_title)
    TextView mTitleTv;

    /**
     * One of these two values is stored in mTimeSelectType before the shared date picker opens, so
     * its callback knows which validity field to fill and post.
     */
    private static final String TIME_START = "invalid_start";
    private static final String TIME_END = "invalid_end";

    /**
     * These tags go to postIDCardMsg and come back as postType in showUploadIdcardImageResultView
     * to route the result. Only their being distinct matters; the string values are never read.
     */
    private static final String POST_IDCARD_IMAGE = "post_image";
    private static final String POST_IDCARD_TIME = "post_number";
    private static final String POST_IDCARD_NUMBER = "post_time";
    private static final String POST_IDCARD_ADDRESS = "post_address";

    private AgentInfo mAgentInfo;

    private ImageManager mManager;
    /**
     * Holds the server's upload result for the front image, set by showUploadIdCardImageView. Save
     * needs it non-empty and sends element 0's img_path. It is cleared after the image post
     * returns, whether or not that post succeeded.
     */
    private List<UploadmageBean> mUploadImagesFont = new ArrayList<>(); //要上传的身份证正面图片
    private List<UploadmageBean> mUploadImagesBack = new ArrayList<>(); //要上传的身份证反面图片
    private static final int REQUEST_CODE_SELECT = 0x12;
    /**
     * Passed to uploadImage as the upload type and returned as takeType, which decides whether the
     * result goes to the front list or the back list.
     */
    private static final String TAKE_PIC_1 = "take_pic_1";
    private static final String TAKE_PIC_2 = "take_pic_2";
    /**
     * Set just before the album opens. The album callback reads this field, not a captured copy,
     * when it starts the upload.
     */
    private String mTakePicTyep; //比如身份证框正面还是反面
    /**
     * Stays null until agent info loads. It is handed to PersonalHeadPicActivity when the avatar
     * row is tapped.
     */
    private String mHeadPicUrl; //个人头像
    private PersonalInfoContract.Presenter mPresenter;
    private KProgressHUD mProgressHud;
    /**
     * Shared by the ID number and address editors. showUploadIdcardImageResultView dismisses
     * whichever dialog this field points to when either post succeeds.
     */
    private EditIdCardNumberDialog mEditCardNumberDialog;
    /**
     * Null until a date field is tapped. Both click paths set it before show(), so the picker
     * callback's equals calls always have a value to work with.
     */
    private String mTimeSelectType;
    /**
     * Built once in initDateSelect and reused for both date fields.
     */
    private TimePickerView pvTimeView;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_personal_other_info;
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.personal_title));
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
        // The contact fields and relation buttons can't be edited here. Changes go through
        // EmergencyContactEditActivity, opened from fl_click.
        mEtContactName.setFocusable(false);
        mEtContactPhone.setFocusable(false);

        mRbFather.setEnabled(false);
        mRbMother.setEnabled(false);
        mRbBrother.setEnabled(false);
        mRbManAndWife.setEnabled(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The picker and image manager are created before the agent-info request. This ensures the
        // click handlers and the result handler, which loads images through mManager, have them
        // ready.
        initDateSelect();
        mManager = new ImageManager(this);
        mPresenter = new PersonalInfoPresenter(this, this);
        // The result arrives in showGetAgentInfoResultView.
        mPresenter.getAgentInfo(UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
    }

    @OnClick({R.id.rly_back, R.id.ll_head_layout, R.id.ll_phone_layout, R.id.ll_name_layout, R.id.rl_bank_msg
            , R.id.iv_image_1, R.id.iv_image_2, R.id.tv_idcard_number, R.id.tv_save, R.id.et_idcard_address
            , R.id.fl_click, R.id.et_idcard_time_start, R.id.et_idcard_time_end})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                // When the caller put a "which_fragment" extra in the launch intent, RESULT_OK is
                // returned before finishing. onBackPressed does the same.
                if (getIntent().hasExtra("which_fragment")) {
                    setResult(Activity.RESULT_OK, new Intent(this, MainActivity.class));
                }
                finish();
                break;
            case R.id.ll_head_layout:
                PersonalHeadPicActivity.start(this,mHeadPicUrl);
                break;
            case R.id.ll_name_layout:
                // The name and phone rows only show a confirmation dialog. Nothing is edited from
                // here.
                ConfirmFragmentDialog.newInstance(getString(R.string.confirm_dialog_title)).show(getSupportFragmentManager(), "dialog");
                break;
            case R.id.ll_phone_layout:
                ConfirmFragmentDialog.newInstance(getString(R.string.confirm_dialog_phone)).show(getSupportFragmentManager(), "dialog");
                break;
            case R.id.rl_bank_msg:
                // Tapping the bank row does nothing until agent info has loaded, because the
                // editor is seeded from mAgentInfo.
                if (mAgentInfo == null) {
                    break;
                }
                BankInfoEditActivity.startForScaleEdit(this,mAgentInfo.getBank(),mAgentInfo.getCard_no()
                   ,mAgentInfo.getAccount(),mAgentInfo.getBank_name(),mAgentInfo.getBank_code());
                break;
            case R.id.iv_image_1:
                mTakePicTyep = TAKE_PIC_1;
                // The picked photo is shown locally right away while it uploads. The server reply
                // then fills mUploadImagesFont through showUploadIdCardImageView. An empty
                // selection only shows a toast.
                MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, true, 1, new MediaUtils.AlbumCallBack() {
                    @Override
                    public void onSelectCallback(ArrayList<MediaFile> mediaFiles) {
                        if (!mediaFiles.isEmpty()) {
                            mManager.loadLocalImage(mediaFiles.get(0).path(), mIvIdcardFont);
                            mPresenter.uploadImage(mediaFiles, mTakePicTyep);
                        } else {
                            ToastUtils.showShort(PersonalOtherInfoActivity.this, "没有数据");
                        }
                    }
                });
                break;
            case R.id.iv_image_2:
                mTakePicTyep = TAKE_PIC_2;
                // This does the same as the front image, but for the back: the reply lands in
                // mUploadImagesBack.
                MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, true, 1, new MediaUtils.AlbumCallBack() {
                    @Override
                    public void onSelectCallback(ArrayList<MediaFile> mediaFiles) {
                        if (!mediaFiles.isEmpty()) {
                            mManager.loadLocalImage(mediaFiles.get(0).path(), mIvIdcardBack);
                            mPresenter.uploadImage(mediaFiles, mTakePicTyep);
                        } else {
                            ToastUtils.showShort(PersonalOtherInfoActivity.this, "没有数据");
                        }
                    }
                });
                break;
            case R.id.tv_idcard_number:
                // The callback is attached after show(). This works because it fires only when the
                // user confirms an entry.
                mEditCardNumberDialog = EditIdCardNumberDialog.newInstance(getResources().getString(R.string.input_idcard_number));
                mEditCardNumberDialog.show(getSupportFragmentManager(), "dialog");
                mEditCardNumberDialog.setDialogCallback(cardNumber-> {
                        // The entered number is shown at once and posted on its own with the agent
                        // id and token. The outcome is reported in
                        // showUploadIdcardImageResultView.
                        mTvIdcardNumber.setText(cardNumber);
                        Map map = new HashMap();
                        map.put("id_card", cardNumber);
                        map.put("agent_id", UserInfoUtils.getAgentId(this));
                        map.put("AuthToken", UserInfoUtils.getUserToken(this));
                        mPresenter.postIDCardMsg(map, POST_IDCARD_NUMBER);
                });
                break;
            case R.id.tv_save:
                // Save needs both sides uploaded first. Each list is filled only by a successful
                // upload that returned data.
                if (mUploadImagesFont == null || mUploadImagesFont.size() == 0) {
                    ToastUtils.showShort(this, "请选择身份证正面照片");
                    return;
                }
                if (mUploadImagesBack == null || mUploadImagesBack.size() == 0) {
                    ToastUtils.showShort(this, "请选择身份证反面照片");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                if (mUploadImagesFont.size() > 0) {
                    map.put("id_card_image_front", mUploadImagesFont.get(0).getImg_path());
                }
                if (mUploadImagesBack.size() > 0) {
                    map.put("id_card_image_back", mUploadImagesBack.get(0).getImg_path());
                }

                map.put("agent_id", UserInfoUtils.getAgentId(this));
                map.put("AuthToken", UserInfoUtils.getUserToken(this));
                mPresenter.postIDCardMsg(map, POST_IDCARD_IMAGE);
                // Save is hidden once the images are posted. A failed post makes it visible again.
                mTvSave.setVisibility(View.GONE);
                break;
            case R.id.et_idcard_address:
                mEditCardNumberDialog = EditIdCardNumberDialog.newInstance(getResources().getString(R.string.input_idcard_address));
                mEditCardNumberDialog.show(getSupportFragmentManager(), "dialog");
                // Like the ID number, the address is shown and posted immediately under its own
                // post type.
                mEditCardNumberDialog.setDialogCallback(address-> {
                        mEtIdCardAddress.setText(address);
                        Map map1 = new HashMap();
                        map1.put("id_card_address", address);
                        map1.put("agent_id", UserInfoUtils.getAgentId(this));
                        map1.put("AuthToken", UserInfoUtils.getUserToken(this));
                        mPresenter.postIDCardMsg(map1, POST_IDCARD_ADDRESS);
                });
                break;
            case R.id.et_idcard_time_start:
                mTimeSelectType = TIME_START;
                // The picker reopens on today's date each time, no matter which date is already in
                // the field.
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;
            case R.id.et_idcard_time_end:
                mTimeSelectType = TIME_END;
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;

            case R.id.fl_click:
                if (mAgentInfo == null) {
                    break;
                }
                // Opens the emergency contact editor seeded from the loaded agent info. Nothing
                // happens before the info arrives.
                EmergencyContactEditActivity.startForScaleEdit(this,mAgentInfo.getRelation(),
                        mAgentInfo.getEmergency_contact(),mAgentInfo.getUrgency_phone());
                break;
            default:
                break;
        }
    }

    /**
     * 初始化时间选择
     */
    private void initDateSelect() {
        // Calendar months are zero-based, so (2000, 0, 1) to (2050, 11, 31) limits the picker to 1
        // January 2000 through 31 December 2050.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        endDate.set(2050, 11, 31);
        pvTimeView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A start date may not be in the future or later than an existing end date. For
                // example, with an end date of 2030-05-01, picking 2031-01-01 as the start shows a
                // toast, and nothing is stored or posted.
                if (mTimeSelectType.equals(TIME_START)) {
                    if (TimeUtils.date2Millis(date) > TimeUtils.getNowMills()) {
                        ToastUtils.showShort(PersonalOtherInfoActivity.this, "有效期开始时间期不得大于当前时间！");
                        return;
                    }
                    if (!StringUtils.isEmpty(mEtIdcardTimeEnd.getText().toString())) {
                        // The end date is parsed from the field's yyyy-MM-dd text, so the
                        // comparison uses the millis for that text against the picked date's
                        // millis.
                        if (TimeUtils.date2Millis(date) > TimeUtils.string2Millis(mEtIdcardTimeEnd.getText().toString(), "yyyy-MM-dd")) {
                            ToastUtils.showShort(PersonalOtherInfoActivity.this, "有效期开始时间大于结束时间！");
                            return;
                        }
                    }
                    mEtIdcardTimeStart.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                }

                // An end date may not be earlier than the current time, and may not come before an
                // existing start date.
                if (mTimeSelectType.equals(TIME_END)) {
                    if (TimeUtils.date2Millis(date) < TimeUtils.getNowMills()) {
                        ToastUtils.showShort(PersonalOtherInfoActivity.this, "有效期结束时间不得小于当前时间！");
                        return;
                    }
                    if (!StringUtils.isEmpty(mEtIdcardTimeStart.getText().toString())) {
                        if (TimeUtils.string2Millis(mEtIdcardTimeStart.getText().toString(), "yyyy-MM-dd") > TimeUtils.date2Millis(date)) {
                            ToastUtils.showShort(PersonalOtherInfoActivity.this, "有效期开始时间大于结束时间！");
                            return;
                        }
                    }
                    mEtIdcardTimeEnd.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                }

                // Only the field just changed is sent. Each rejected pick has already returned, so
                // this runs only after the field text was updated.
                Map<String, Object> map = new HashMap<>();
                if (mTimeSelectType.equals(TIME_START)) {
                    map.put("validity_date_start", mEtIdcardTimeStart.getText().toString());
                } else if (mTimeSelectType.equals(TIME_END)) {
                    map.put("validity_date_end", mEtIdcardTimeEnd.getText().toString());
                }

                map.put("agent_id", UserInfoUtils.getAgentId(PersonalOtherInfoActivity.this));
                map.put("AuthToken", UserInfoUtils.getUserToken(PersonalOtherInfoActivity.this));
                // On success, showUploadIdcardImageResultView broadcasts a refresh, which reloads
                // the agent info and re-applies the enabled states of the date fields.
                mPresenter.postIDCardMsg(map, POST_IDCARD_TIME);

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(ContextCompat.getColor(PersonalOtherInfoActivity.this, R.color.font_house_black))//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(PersonalOtherInfoActivity.this, R.color.home_orange))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(PersonalOtherInfoActivity.this, R.color.home_orange))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(PersonalOtherInfoActivity.this, R.color.bg_house2))//标题背景颜色
                .setBgColor(ContextCompat.getColor(PersonalOtherInfoActivity.this, R.color.font_house_white))//滚轮背景颜色
                .setTextColorCenter(ContextCompat.getColor(PersonalOtherInfoActivity.this, R.color.font_house_black))//滚轮文字颜色
                .setTextColorOut(ContextCompat.getColor(PersonalOtherInfoActivity.this, R.color.font_house_gray))//滚轮外侧文字颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    @Override
    public void deletePic(int position) {

    }

    @Override
    public void clickLayout(int position, String clickType) {


    }

    @Override
    public void showUploadIdCardImageView(BaseResponse baseResponse, String takeType) {
        hideProgressbar();
        if (baseResponse.getCode().equals("200")) {
            if (baseResponse.getData() != null) {
                // The untyped data is turned back into JSON and parsed as a list of
                // UploadmageBean.
                List<UploadmageBean> mUploadImageBean = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true),
                        new TypeToken<List<UploadmageBean>>() {
                        });
                if (mUploadImageBean.size() > 0) {
                    if (takeType.equals(TAKE_PIC_1)) {
                        mUploadImagesFont = mUploadImageBean;
                    } else if (takeType.equals(TAKE_PIC_2)) {
                        mUploadImagesBack = mUploadImageBean;
                    }
                }
            }

        } else {
            ToastUtils.showLong(this, baseResponse.getMsg());
        }
    }

    @Override
    public void showGetPersonalInfoResultView(PersonalInfo personalInfo) {

    }

    @Override
    public void showUploadShopPhotoView(ResponseT<UploadImage> response) {

    }

    @Override
    public void showUploadShopPhotoErrorView(String msg) {

    }

    @Override
    public void showDeleteShopPhotoResultView(Response response, int position) {

    }

    @Override
    public void showGetAgentInfoResultView(BaseResponse<Object> baseResponse) {
        // A null response is ignored and leaves the current views as they are.
        if (baseResponse == null) {
            return;
        }
        if (baseResponse.getCode().equals("200")) {
            Gson gson = new Gson();
            // The generic data object is round-tripped through Gson to bind it to AgentInfo.
            mAgentInfo = gson.fromJson(gson.toJson(baseResponse.getData()).toString(), AgentInfo.class);
            mHeadPicUrl = mAgentInfo.getImg();
            if (!TextUtils.isEmpty(mAgentInfo.getImg())) {
                mManager.loadUrlImage3(mAgentInfo.getImg(), mHeadView);
            } else {
                mManager.loadResImage(R.drawable.icon_head, mHeadView);
            }

            if (!TextUtils.isEmpty(mAgentInfo.getPhone())) {
                mPhoneTv.setText(mAgentInfo.getPhone());
            }
            if (!TextUtils.isEmpty(mAgentInfo.getName())) {
                mNameTv.setText(mAgentInfo.getName());
            }
            // A value the server already has locks its field, so a saved number or address can't
            // be changed here. An empty value leaves the field open for input.
            if (!StringUtils.isEmpty(mAgentInfo.getId_card())) {
                mTvIdcardNumber.setText(mAgentInfo.getId_card());
                mTvIdcardNumber.setEnabled(false);
            } else {
                mTvIdcardNumber.setEnabled(true);
            }
            if (!StringUtils.isEmpty(mAgentInfo.getId_card_address())) {
                mEtIdCardAddress.setText(mAgentInfo.getId_card_address());
                mEtIdCardAddress.setEnabled(false);
            } else {
                mEtIdCardAddress.setEnabled(true);
            }
            // Both images must be present to be shown. Their stored paths are appended to the base
            // personal-image URL, and then both pickers and Save are turned off. If either side is
            // missing, the pickers stay usable.
            if (!StringUtils.isEmpty(mAgentInfo.getId_card_image_front()) && !StringUtils.isEmpty(mAgentInfo.getId_card_image_back())) {
                mManager.loadUrlImage(ApiHostManager.getInstance().getBasePersonalImageUrl() + mAgentInfo.getId_card_image_front(), mIvIdcardFont);
                mManager.loadUrlImage(ApiHostManager.getInstance().getBasePersonalImageUrl() + mAgentInfo.getId_card_image_back(), mIvIdcardBack);
                mIvIdcardFont.setEnabled(false);
                mIvIdcardBack.setEnabled(false);
                mTvSave.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(mAgentInfo.getAccount())) {
                // Each bank field is shown with its label prefix, and only when the server value
                // is non-empty.
                mTvBankUserName.setText(String.format("%s%s", "户名：", mAgentInfo.getAccount()));
            }

            if (!StringUtils.isEmpty(mAgentInfo.getCard_no())) {
                mTvBankMunber.setText(String.format("%s%s", "卡号：", mAgentInfo.getCard_no()));
            }

            if (!StringUtils.isEmpty(mAgentInfo.getBank())) {
                mTvBankName.setText(String.format("%s%s", "开户行支行：", mAgentInfo.getBank()));
            }
            if (!StringUtils.isEmpty(mAgentInfo.getBank_name())) {
                mTvBankType.setText(String.format("%s%s", "开户行：", mAgentInfo.getBank_name()));
            }

            if (!StringUtils.isEmpty(mAgentInfo.getBank_code())) {
                tvBankTypeNumber.setText(String.format("%s%s", "支行行号：", mAgentInfo.getBank_code()));
            }

            // Codes 1 to 4 select father, mother, siblings and spouse, and 0 clears the selection.
            // Any other value leaves the current check as it is.
            switch (mAgentInfo.getRelation()) {
                case 1:
                    mRGEmergency.check(R.id.rb_father);
                    break;
                case 2:
                    mRGEmergency.check(R.id.rb_mother);
                    break;
                case 3:
                    mRGEmergency.check(R.id.rb_brothers_and_sisters);
                    break;
                case 4:
                    mRGEmergency.check(R.id.rb_man_and_wife);
                    break;
                case 0:
                    mRGEmergency.clearCheck();
                    break;
                default:
                    break;
            }

            if (!StringUtils.isEmpty(mAgentInfo.getEmergency_contact())) {
                mEtContactName.setText(mAgentInfo.getEmergency_contact());
            }

            if (!StringUtils.isEmpty(mAgentInfo.getUrgency_phone())) {
                mEtContactPhone.setText(mAgentInfo.getUrgency_phone());
            }

            if (!StringUtils.isEmpty(mAgentInfo.getValidity_date_start())) {
                mEtIdcardTimeStart.setText(mAgentInfo.getValidity_date_start());
            }

            if (!StringUtils.isEmpty(mAgentInfo.getValidity_date_end())) {
                mEtIdcardTimeEnd.setText(mAgentInfo.getValidity_date_end());

                // An end date before now shows the expiry dialog and unlocks both date fields for
                // re-entry. A current end date locks them. When there is no end date, their
                // enabled state is not touched.
                if (TimeUtils.string2Millis(mAgentInfo.getValidity_date_end(), "yyyy-MM-dd") < TimeUtils.getNowMills()) {
                    IdCardTimeOutDialog.newInstance().show(getSupportFragmentManager(), "timeout_dialog");
                    mEtIdcardTimeStart.setEnabled(true);
                    mEtIdcardTimeEnd.setEnabled(true);
                } else {
                    mEtIdcardTimeStart.setEnabled(false);
                    mEtIdcardTimeEnd.setEnabled(false);
                }
            }
        } else if (baseResponse.getCode().equals("300")) {
            // Code "300" is treated as an invalid token and passed to the base class with 300 and
            // "mine_fragment".
            showTokenInvalidView(baseResponse.getMsg(), 300, "mine_fragment");
        } else {
            ToastUtils.showShort(this, baseResponse.getMsg());
        }
    }

    @Override
    public void showUploadIdcardImageResultView(BaseResponse baseResponse, String postType) {
        // Results are routed by the post type given to postIDCardMsg. This method does not hide
        // the progress indicator.
        if (postType.equals(POST_IDCARD_IMAGE)) {
            if (baseResponse.getCode().equals("200")) {
                ToastUtils.showShort(this, "上传成功");
                mIvIdcardFont.setEnabled(false);
                mIvIdcardBack.setEnabled(false);
                RxBus.getInstance().post(new RefreshPersonalInfoEvent(true));
            } else {
                ToastUtils.showShort(this, "上传失败");
                mTvSave.setVisibility(View.VISIBLE);
            }
            // Both lists are cleared even after a failure. A retry needs both images picked and
            // uploaded again, or Save stops at its empty-list check.
            mUploadImagesBack.clear();
            mUploadImagesFont.clear();
        } else if (postType.equals(POST_IDCARD_TIME)) {
            if (baseResponse.getCode().equals("200")) {
                ToastUtils.showShort(this, "上传成功");
                RxBus.getInstance().post(new RefreshPersonalInfoEvent(true));
            } else {
                ToastUtils.showShort(this, "上传失败");
            }
        } else if (postType.equals(POST_IDCARD_NUMBER) || postType.equals(POST_IDCARD_ADDRESS)) {
            if (baseResponse.getCode().equals("200")) {
                ToastUtils.showShort(this, "上传成功");
                // The edit dialog is dismissed only on success.
                mEditCardNumberDialog.dismiss();
                RxBus.getInstance().post(new RefreshPersonalInfoEvent(true));
            } else {
                ToastUtils.showShort(this, "上传失败");
            }
        }


    }

    @Override
    protected Subscription subscriptionEvents() {
        // Events are handled on the main thread. Every RefreshPersonalInfoEvent reloads agent
        // info, including the ones this activity posts after its own saves.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof RefreshPersonalInfoEvent) {
                            mPresenter.getAgentInfo(UserInfoUtils.getAgentId(PersonalOtherInfoActivity.this),
                                    UserInfoUtils.getUserToken(PersonalOtherInfoActivity.this));
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // The presenter's subscriptions are released before the activity is torn down.
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }

    private void showProgressbar() {
        // The isShowing check keeps the indicator from being shown twice.
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalOtherInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * The intent carries no extras, so a caller that wants the RESULT_OK behaviour must add
     * "which_fragment" itself.
     */
    public static Intent launchIntent(Context context) {
        return new Intent(context, PersonalOtherInfoActivity.class);
    }

    @Override
    public void onBackPressed() {
        // This mirrors the back button in the title bar, so both exits set the same result.
        if (getIntent().hasExtra("which_fragment")) {
            setResult(Activity.RESULT_OK, new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }
}
