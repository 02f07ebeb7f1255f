/*
 * Collects the second step of an office listing form: rent terms, commission rule, tags, detail
 * photos, landlord contacts, source and exclusive-agency data. It submits these together with the
 * first-step fields carried in the EditOfficeBean passed through the intent. The presenter loads
 * tags, uploads and deletes photos and posts the form, and its results come back through the
 * show...View callbacks, which update the shared image lists and hide the progress HUD. The form
 * is filled from the server in edit mode or from a locally cached draft. In add mode, leaving the
 * screen can write a draft to SharedPreferences. A picked exclusive-agency contact arrives as an
 * RxBus event from the search screen.
 */
package com.evlevex.tonglian.ui.office.add;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.uielements.GlideRoundTransform;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.office.AddOfficeNextContract;
import com.evlevex.tonglian.event.AddStoreCacheNextEvent;
import com.evlevex.tonglian.event.AddStorePhoneEvent;
import com.evlevex.tonglian.model.entity.newbean.AddStoreNext;
import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.mine.AddFangdongBean;
import com.evlevex.tonglian.model.newentity.office.EditOfficeBean;
import com.evlevex.tonglian.presenter.office.AddOfficeNextPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.evlevex.tonglian.ui.mine.store.AddFangdongListAdapter;
import com.evlevex.tonglian.ui.mine.store.StoreFromPopListAdapter;
import com.evlevex.tonglian.ui.mine.store.StorePhoneSearchActivity;
import com.evlevex.tonglian.ui.mine.store.dialog.CacheStoreSelectDialog;
import com.evlevex.tonglian.ui.office.OfficeDetailsActivity;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.jasonxu.fuju.library.widget.flowlayout.FlowLayout;
import com.jasonxu.fuju.library.widget.flowlayout.TagAdapter;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Serves as the presenter's view and as the listener for the landlord row adapter, the bottom
 * popup and the source list, so every callback reads and changes the fields below directly.
 */
public class AddOfficeNextActivity extends BaseActivity implements AddOfficeNextContract.View,
        AddFangdongListAdapter.AddItemClickListener, CustomPopWindow.ViewInterface, StoreFromPopListAdapter.ItemClickListener {

    private static final String EXTRA_KEY_PROJECT_ID = "project_id";
    private static final String EXTRA_KEY_PROJECT_INFO = "edit_project_info";
    /**
     * Only the presence of this extra is checked, never its value. It switches the title, the "id"
     * request field, the handling of a "101" delete result and the back behaviour to edit mode.
     */
    private static final String EXTRA_KEY_PROJECT_EDIT = "edit_project";
    private static final String EXTRA_KEY_IS_USE_CACHE = "is_use_cache";

    private static final int IMAGE_PICKER_DETAILS = 20;
    private static final int IMAGE_PICKER_DU_JIA = 22;
    /**
     * Values for SELECT_POP_TYPE; getChildView fills the popup only when the type is the source
     * one.
     */
    private static final int SELECT_POP_TYPE_FROM_SOURCE = 1;
    private static final int SELECT_POP_TYPE_BUSINESS_CIRCLE = 2;
    @BindView(R.id.layoutParent)
    LinearLayout mLayoutParent;
    //来源
    @BindView(R.id.tv_source_from)
    TextView mTvSourceFrom;
    @BindView(R.id.rvAddFangdong)
    RecyclerView mRecyclerViewFangdong;
    @BindView(R.id.edit_rent_pay)
    EditText mEtRentPay;
    @BindView(R.id.edit_rent_deposit)
    EditText mEtRentDeposit;
    //签约年限
    @BindView(R.id.edit_sign_year)
    EditText mEtSignYear;
    @BindView(R.id.edit_sign_year_end)
    EditText mEtSignYearEnd;
    @BindView(R.id.edit_commission_rule)
    EditText mCommissionRuleEt;
    @BindView(R.id.flow_tag_layout)
    TagFlowLayout mFlowTagLayout;
    @BindView(R.id.ll_details_container)
    LinearLayout mDetailsContainer;
    @BindView(R.id.hor_scrollview)
    HorizontalScrollView mHorScrollView;
    @BindView(R.id.fangdong_note)
    EditText mFangDongNote;
    /**
     * "1" marks an exclusive listing and "0" a non-exclusive one; the radio group toggles it, it
     * is sent as is_exclusive_type, and exclusive fields are validated only while it is "1".
     */
    private String mDuJia = "1";
    @BindView(R.id.rg_dujia_gas)
    RadioGroup mRgDujia;
    @BindView(R.id.tv_dujia_name)
    TextView mDuJiaTv;
    /**
     * Holds the contact picked last by updateNamePhoneView, or the list loaded from a saved bean;
     * it is written into the draft so the name can be shown again.
     */
    private List<ProjectNamePhone> exclusiveArray = new ArrayList<>();
    /**
     * Id of the exclusive contact; it starts empty, so checkIsDuJia rejects an exclusive
     * submission until a contact is picked or loaded.
     */
    private String mNamePhoneId = "";
    /**
     * Built in updateNamePhoneView as id, name and phone joined by hyphens, e.g. id 7 and name Li
     * give "7-Li-" followed by the phone.
     */
    private String mDuJiaNamePhoneId;
    @BindView(R.id.ll_hetong_container)
    LinearLayout mDuJiaContainer;
    @BindView(R.id.hor_hetong_scrollview)
    HorizontalScrollView mHeTongScrollView;
    @BindView(R.id.tv_start_date)
    TextView mStartTimeTv;
    @BindView(R.id.tv_end_date)
    TextView mEndTimeTv;
    /**
     * Bounds of the exclusive period; the picker sets them, and checkIsDuJia re-parses both from
     * the text fields before comparing.
     */
    private Date mDujiaDateStart;
    private Date mDujiaDateEnd;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    //独家
    @BindView(R.id.ll_dujia_fang_layout)
    LinearLayout mDujiaFangLayout;
    @BindView(R.id.ll_dujia_time_layout)
    LinearLayout mDujiaTimeLayout;
    @BindView(R.id.ll_dujia_hetong_layout)
    LinearLayout mDujiaHetongLayout;

    /**
     * Names of the chosen tags, not positions; the flow layout listener rebuilds it and the
     * presenter joins it for shop_sign.
     */
    private List<String> mTagSelectList = new ArrayList<>();
    private TagAdapter<String> mTagAdapter;
    /**
     * Detail photos in display order; the positions captured by updateDetailsImageLayout index
     * into this list, so the strip is rebuilt after every change.
     */
    private ArrayList<MediaFile> mDetailsImages = new ArrayList<>();
    /**
     * Exclusive contract images, handled like the detail photos but under upload type "4".
     */
    private ArrayList<MediaFile> mDuJiaImages = new ArrayList<>();
    private AddOfficeNextContract.Presenter mPresenter;
    private KProgressHUD mProgressHud;
    /**
     * Empty for a new listing; while it is empty, photo deletions stay local and no server call is
     * made.
     */
    private String mProjectIdStr;
    /**
     * Set in initView from the intent extra or as a new bean; its first-step fields are copied
     * into the submit map and it is the object written as the draft.
     */
    private EditOfficeBean mEditProjectBean;
    private CacheStoreSelectDialog mIsCacheDialog;
    /**
     * All tags the server offers, used to map saved tag names back to flow layout positions.
     */
    private List<String> mTagList = new ArrayList<>();
    private String mTagsStr;
    private TimePickerView mTimeView;
    /**
     * 4 means the start date field and 5 the end date field; the shared picker's callback uses it
     * to decide which one to fill.
     */
    private int mTimeTag = 0;
    /**
     * Backing list for the landlord adapter; rows are added blank, edited in place through getName
     * and getPhone, and capped at three.
     */
    private List<AddFangdongBean> mFangDongList = new ArrayList<>();
    private AddFangdongListAdapter mAdapter;
    //来源
    private CustomPopWindow mPopWindow;
    /**
     * Set just before the popup is shown, because getChildView is called back with only the view
     * and needs to know what to put in it.
     */
    private int SELECT_POP_TYPE;
    private List<String> mFromTypes;
    /**
     * One-based index into mFromTypes; 0 means no source has been chosen, which blocks submission.
     */
    private int mSourceFrom;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_office_next_main;
    }

    @Override
    public void initView() {
        // The title depends only on whether the edit extra is present.
        if (getIntent().hasExtra(EXTRA_KEY_PROJECT_EDIT)) {
            mTitleTv.setText(getString(R.string.office_edit));
        } else {
            mTitleTv.setText(getString(R.string.office_new_add));
        }
        if (getIntent().hasExtra(EXTRA_KEY_PROJECT_INFO)) {
            mEditProjectBean = (EditOfficeBean) getIntent().getSerializableExtra(EXTRA_KEY_PROJECT_INFO);
        } else {
            mEditProjectBean = new EditOfficeBean();
        }
        initDateDialog();
        // Not cancellable, so the user cannot dismiss it while a request runs; the response and
        // error callbacks call hideProgressbar.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false);

        mAdapter = new AddFangdongListAdapter(this, mFangDongList, false, this);
        mRecyclerViewFangdong.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewFangdong.setAdapter(mAdapter);
        // Starts the form with one blank landlord row, so there is always an entry to type into.
        addFangDongView();
        mRgDujia.setOnCheckedChangeListener(new MyCheckChangeListener());
    }

    /**
     * Appends a blank name and phone row and hands the whole list back to the adapter.
     */
    private void addFangDongView() {
        mFangDongList.add(new AddFangdongBean("", ""));
        mAdapter.setData(mFangDongList);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order of this array defines the source codes: the item at index i is sent as i + 1.
        mFromTypes = Arrays.asList(getResources().getStringArray(R.array.source_from));
        mPresenter = new AddOfficeNextPresenter(this, this);
        // Tags arrive later in showGetStoreTagsResultView; until then mTagList is empty.
        mPresenter.getStoreTagsList(this);

        // A non-empty project id marks an existing listing; otherwise the id is blank and a draft
        // may be restored.
        if (getIntent().hasExtra(EXTRA_KEY_PROJECT_ID) && !StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_PROJECT_ID))) {
            mProjectIdStr = getIntent().getStringExtra(EXTRA_KEY_PROJECT_ID);
        } else {
            mProjectIdStr = "";
            // The draft is restored only when there is no project id and the caller passed the
            // use-cache flag as true.
            if (UserInfoUtils.getCacheOfficeAddDataSecond(this) != null && getIntent().hasExtra(EXTRA_KEY_IS_USE_CACHE)
                    && getIntent().getBooleanExtra(EXTRA_KEY_IS_USE_CACHE, false)) {
                EditOfficeBean bean = UserInfoUtils.getCacheOfficeAddDataSecond(this);
                if (bean != null) {
                    showProjectDetailsView(bean);
                }
            }
        }

        // Details are fetched only in edit mode with an id; the answer arrives in
        // showProjectDetailsView.
        if (getIntent().hasExtra(EXTRA_KEY_PROJECT_EDIT) && !StringUtils.isEmpty(mProjectIdStr)) {
            mPresenter.getProjectDetails(mProjectIdStr, UserInfoUtils.getUserToken(this));
        }
    }

    /**
     * Builds one date picker shared by the start and end fields; mTimeTag, set by the click
     * handler, decides which field receives the result.
     */
    private void initDateDialog() {
        Calendar calendar = Calendar.getInstance();
        //选中的时间
        Calendar startDate = Calendar.getInstance();
        //设置开始时间
        Calendar endDate = Calendar.getInstance();
        //设置结束时间
        startDate.set(1990, 0, 1);
        endDate.set(2050, 11, 31);

        //时间选择器
        mTimeView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Start selection is stored as picked without any check against the end date.
                if (mTimeTag == 4) {
                    mDujiaDateStart = date;
                    mStartTimeTv.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                } else if (mTimeTag == 5) {
                    mDujiaDateEnd = date;
                    if (mDujiaDateStart == null) {
                        // When the start value came from the server or a draft rather than the
                        // picker, it is recovered by parsing the start text field.
                        mDujiaDateStart = TimeUtils.string2Date(mStartTimeTv.getText().toString(), "yyyy-MM-dd");
                    }
                    // The end must be strictly after the start, so picking the same day for both
                    // is rejected and the end field stays as it was. With no start date yet, the
                    // end is taken as picked; the submit check compares the two later.
                    if (mDujiaDateStart == null || mDujiaDateEnd.after(mDujiaDateStart)) {
                        mEndTimeTv.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    } else {
                        ToastUtils.showShort(AddOfficeNextActivity.this, "结束时间不能早于开始时间");
                    }
                }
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
                .setTitleColor(ContextCompat.getColor(this, R.color.font_house_black))//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.home_orange))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.home_orange))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(this, R.color.bg_house2))//标题背景颜色
                .setBgColor(ContextCompat.getColor(this, R.color.font_house_white))//滚轮背景颜色
                .setTextColorCenter(ContextCompat.getColor(this, R.color.font_house_black))
                .setTextColorOut(ContextCompat.getColor(this, R.color.font_house_gray))
                .setDate(calendar)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();

    }


    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);

    }

    @OnClick({R.id.img_details_add, R.id.rly_back, R.id.tv_source_from, R.id.btn_summit_next, R.id.tv_dujia_name,
            R.id.img_hetong_add, R.id.tv_start_date, R.id.tv_end_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_date:
                mTimeTag = 4;
                // Both fields reopen the picker on today's date, not on the value already shown.
                mTimeView.setDate(Calendar.getInstance());
                mTimeView.show();
                break;
            case R.id.tv_end_date:
                mTimeTag = 5;
                mTimeView.setDate(Calendar.getInstance());
                mTimeView.show();
                break;
            case R.id.rly_back:
                onBackPressed();
                break;
            case R.id.tv_source_from:
                SELECT_POP_TYPE = SELECT_POP_TYPE_FROM_SOURCE;
                showSourceFromView();
                break;
            case R.id.btn_summit_next:
                // Validation runs first and shows its own message; the network check, HUD and
                // request follow only if it passes.
                if (checkRequestData()) {
                    if (!NetWorkUtil.isNetConnected(this)) {
                        ToastUtils.showShort(this, getString(R.string.net_not_connected));
                    } else {
                        showProgressbar();
                        postDataToServer();
                    }
                }
                break;
            case R.id.img_details_add:
                // Each image group is capped at 15, and the album is asked only for the remaining
                // slots, e.g. 12 images shown allows 3 more.
                if (mDetailsImages != null && mDetailsImages.size() >= 15) {
                    ToastUtils.showShort(this, "最多上传15张详情图");
                    return;
                }
                int settedCount = mDetailsImages != null ? 15 - mDetailsImages.size() : 15;
                MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, false, settedCount, new MediaUtils.AlbumCallBack() {
                    @Override
                    public void onSelectCallback(ArrayList<MediaFile> photos) {
                        if (photos.isEmpty()) {
                            ToastUtils.showShort(AddOfficeNextActivity.this, "没有数据");
                            return;
                        }
                        showProgressbar();
                        // Type "2" marks detail photos; the presenter passes it back to
                        // showUploadStorePhotoView, which picks the list by it.
                        mPresenter.uploadStorePhoto(UserInfoUtils.getUserToken(AddOfficeNextActivity.this), "2", photos);
                    }
                });
                break;
            case R.id.img_hetong_add:
                if (mDuJiaImages != null && mDuJiaImages.size() >= 15) {
                    ToastUtils.showShort(this, "最多上传15张详情图");
                    return;
                }
                int settedCountDuJia = mDuJiaImages != null ? 15 - mDuJiaImages.size() : 15;
                MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, false, settedCountDuJia, photos -> {
                    if (photos.isEmpty()) {
                        ToastUtils.showShort(this, "没有数据");
                        return;
                    }
                    showProgressbar();
                    // Type "4" routes the uploaded files into mDuJiaImages instead of the detail
                    // list.
                    mPresenter.uploadStorePhoto(UserInfoUtils.getUserToken(this), "4", photos);
                });
                break;
            case R.id.tv_dujia_name:
                // The tag "dujia_offical" is the one subscriptionEvents matches when the search
                // screen posts its AddStorePhoneEvent.
                StorePhoneSearchActivity.start(this, "dujia_offical", null);
                break;
            default:
                break;
        }
    }

    //来源
    private void showSourceFromView() {
        // Returning early keeps a second popup from being stacked over one that is already
        // visible.
        if (mPopWindow != null && mPopWindow.isShowing()) {
            return;
        }
        View rootView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom, null);
        // A separate inflation is measured only to learn the content height, so the popup spans
        // the screen width and is as tall as its list.
        DisplayUtil.measureWidthAndHeight(rootView);
        mPopWindow = new CustomPopWindow.Builder(this).setView(R.layout.layout_popupwindow_buttom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, rootView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this)
                .create();
        mPopWindow.showAtLocation(mLayoutParent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Called back by CustomPopWindow with the inflated popup view; only the source popup type
        // is filled.
        if (SELECT_POP_TYPE == SELECT_POP_TYPE_FROM_SOURCE) {
            handlePopUpWindowList(view);
        }
    }

    /**
     * Fills the popup list with the source names; a tap is reported to onItemClick with its
     * position.
     */
    private void handlePopUpWindowList(View view) {
        RecyclerView mRecyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        StoreFromPopListAdapter adapter = new StoreFromPopListAdapter();
        adapter.setData(mFromTypes);
        adapter.setItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int pos, String item) {
        // Example: tapping the third entry gives pos 2, so mSourceFrom becomes 3;
        // showProjectDetailsView later maps 3 back to index 2.
        mPopWindow.dismiss();
        mTvSourceFrom.setText(item);
        mSourceFrom = pos + 1;
    }

    /**
     * Clears and rebuilds every thumbnail from mDetailsImages, so each view's captured position
     * matches the list again after additions or removals.
     */
    private void updateDetailsImageLayout() {
        mDetailsContainer.setVisibility(View.VISIBLE);
        mDetailsContainer.removeAllViews();
        for (int i = 0; i < mDetailsImages.size(); i++) {
            View child = LayoutInflater.from(this).inflate(R.layout.item_image_pick_layout, null);
            ImageView ivImage = child.findViewById(R.id.iv_selected_image);
            ImageView ivDelete = child.findViewById(R.id.iv_delete_image);

            final int position = i;
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddOfficeNextActivity.this, ImageScanActivity.class);
                    intent.putExtra("images", mDetailsImages);
                    intent.putExtra("current_position", position);
                    startActivity(intent);
                }
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a new listing the image is dropped at once. Otherwise the server is
                    // asked first, and the removal happens in showDeleteStorePhotoResultView with
                    // this same position and type.
                    if (StringUtils.isEmpty(mProjectIdStr)) {
                        deleteImgRefreshView(position, "2");
                    } else {
                        showProgressbar();
                        mPresenter.deleteStorePhoto(mDetailsImages.get(position).name(), mProjectIdStr,
                                UserInfoUtils.getUserToken(AppApplication.getInstance()), position, "2");
                    }
                }
            });

            Glide.with(this).load(mDetailsImages.get(i).path())
                    .placeholder(R.color.font_black_6)
                    .error(R.color.font_black_6)
                    .transform(new GlideRoundTransform(4))
                    .into(ivImage);
            mDetailsContainer.addView(child);
        }
        // After 500 ms the strip scrolls to its right end, so the newest image is visible.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                mHorScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 500);
    }

    /**
     * Same rebuild as the detail strip, but over mDuJiaImages and with delete type "4".
     */
    private void updateDuJiaImageLayout() {
        mDuJiaContainer.setVisibility(View.VISIBLE);
        mDuJiaContainer.removeAllViews();
        for (int i = 0; i < mDuJiaImages.size(); i++) {
            View child = LayoutInflater.from(this).inflate(R.layout.item_image_pick_layout, null);
            ImageView ivImage = child.findViewById(R.id.iv_selected_image);
            ImageView ivDelete = child.findViewById(R.id.iv_delete_image);

            final int position = i;
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddOfficeNextActivity.this, ImageScanActivity.class);
                    intent.putExtra("images", mDuJiaImages);
                    intent.putExtra("current_position", position);
                    startActivity(intent);
                }
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isEmpty(mProjectIdStr)) {
                        deleteImgRefreshView(position, "4");
                    } else {
                        showProgressbar();
                        mPresenter.deleteStorePhoto(mDuJiaImages.get(position).name(), mProjectIdStr,
                                UserInfoUtils.getUserToken(AppApplication.getInstance()), position, "4");
                    }
                }
            });

            Glide.with(this).load(mDuJiaImages.get(i).path())
                    .placeholder(R.color.font_black_6)
                    .error(R.color.font_black_6)
                    .transform(new GlideRoundTransform(4))
                    .into(ivImage);
            mDuJiaContainer.addView(child);
        }
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                mHeTongScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's subscriptions so no result arrives after the screen is gone.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void showProjectDetailsView(EditOfficeBean bean) {
        // Each saved tag name is matched to its position in mTagList. If the tag list came empty,
        // mTagAdapter is unset and no tag is pre-selected.
        String[] tagsArr = StringUtils.splitString(bean.getShop_sign(), ",");
        // Example: mTagList [A, B, C] with saved "C,A" gives posList [0, 2]; the saved names are
        // appended to mTagSelectList, not replacing what it held.
        if (tagsArr != null) {
            mTagSelectList.addAll(Arrays.asList(tagsArr));
            List<Integer> posList = new ArrayList<>();
            for (int i = 0; i < mTagList.size(); i++) {
                for (int k = 0; k < mTagSelectList.size(); k++) {
                    if (mTagList.get(i).equals(mTagSelectList.get(k))) {
                        posList.add(i);
                    }
                }
            }
            int[] posArr = new int[posList.size()];
            for (int j = 0; j < posList.size(); j++) {
                posArr[j] = posList.get(j);
            }
            if (mTagAdapter != null) {
                mTagAdapter.setSelectedList(posArr);
            }
        }
        if (!StringUtils.isEmpty(bean.getFee_rule())) {
            mCommissionRuleEt.setText(bean.getFee_rule());
        }
        if (!StringUtils.isEmpty(bean.getPayment_month())) {
            mEtRentPay.setText(bean.getPayment_month());
        }
        if (!StringUtils.isEmpty(bean.getDeposit_month())) {
            mEtRentDeposit.setText(bean.getDeposit_month());
        }
        if (!StringUtils.isEmpty(bean.getAge_limit_start())) {
            mEtSignYear.setText(bean.getAge_limit_start() + "");
        }
        if (!StringUtils.isEmpty(bean.getAge_limit_end())) {
            mEtSignYearEnd.setText(bean.getAge_limit_end() + "");
        }
        //独家信息
        mDuJia = bean.getIs_exclusive_type();
        // Checking a radio button also fires MyCheckChangeListener, which sets mDuJia and the
        // section visibility again; a value other than "1" or "0" leaves the radio group as it
        // was.
        if (bean.getIs_exclusive_type().equals("1")) {
            mRgDujia.check(R.id.rb_dujia_yes);
            mDujiaFangLayout.setVisibility(View.VISIBLE);
            mDujiaTimeLayout.setVisibility(View.VISIBLE);
            mDujiaHetongLayout.setVisibility(View.VISIBLE);

            if (!StringUtils.isEmpty(bean.getExclusive_ids())) {
                // Only the first contact is shown; mNamePhoneId takes the saved id string as it
                // is.
                if (bean.getExclusive_name_arr() != null && (exclusiveArray = bean.getExclusive_name_arr()).size() > 0) {
                    mDuJiaTv.setText(exclusiveArray.get(0).getName() + " " + exclusiveArray.get(0).getPhone());
                }
                mNamePhoneId = bean.getExclusive_ids();
            }
            if (!StringUtils.isEmpty(bean.getAgent_start_time())) {
                mStartTimeTv.setText(bean.getAgent_start_time());
            }
            if (!StringUtils.isEmpty(bean.getAgent_end_time())) {
                mEndTimeTv.setText(bean.getAgent_end_time());
            }
        } else if (bean.getIs_exclusive_type().equals("0")) {
            mRgDujia.check(R.id.rb_dujia_no);
            mDujiaFangLayout.setVisibility(View.GONE);
            mDujiaTimeLayout.setVisibility(View.GONE);
            mDujiaHetongLayout.setVisibility(View.GONE);
        }
        if (bean.getLandlord_phone_array() != null && bean.getLandlord_phone_array().size() > 0) {
            // The adapter now edits the bean's own list, so later name and phone edits change
            // those entries.
            mFangDongList = bean.getLandlord_phone_array();
            mAdapter.setData(mFangDongList);
        }
        if (!StringUtils.isEmpty(bean.getLandlord_remark())) {
            mFangDongNote.setText(bean.getLandlord_remark());
        }
        if (bean.getSlide_show() != null && bean.getSlide_show().size() > 0) {
            // Server and draft images go through the same path: the image host is put back in
            // front of each file name.
            mDetailsImages.clear();
            for (EditOfficeBean.SlideShowBean slideShowItem : bean.getSlide_show()) {
                String filePath = slideShowItem.getSave_path();
                String name = ApiHostManager.getInstance().getBaseImageUrl() + slideShowItem.getFile_name();
                mDetailsImages.add(new MediaFileImp(filePath, name));
            }
            updateDetailsImageLayout();
        }
        if (bean.getExclusive_img() != null && bean.getExclusive_img().size() > 0) {
            mDuJiaImages.clear();
            for (EditOfficeBean.SlideShowBean slideShowItem : bean.getExclusive_img()) {
                String filePath = slideShowItem.getSave_path();
                String name = ApiHostManager.getInstance().getBaseImageUrl() + slideShowItem.getFile_name();
                mDuJiaImages.add(new MediaFileImp(filePath, name));
            }
            updateDuJiaImageLayout();
        }
        //来源
        mSourceFrom = bean.getSource();
        // 0 means no source was saved; otherwise the one-based code selects the label, e.g. 2
        // shows mFromTypes index 1.
        if (bean.getSource() != 0) {
            mTvSourceFrom.setText(mFromTypes.get(bean.getSource() - 1));
        }
    }

    @Override
    public void showGetStoreTagsResultView(final List<String> tagsList) {
        // A null or empty list leaves the flow layout without an adapter and nothing can be
        // selected, which blocks submission.
        if (tagsList != null && tagsList.size() != 0) {
            mTagList.addAll(tagsList);
            mTagAdapter = new TagAdapter<String>(tagsList) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    View view = LayoutInflater.from(AddOfficeNextActivity.this)
                            .inflate(R.layout.item_store_type_view, parent, false);
                    TextView tvTag = view.findViewById(R.id.tv_type_name);
                    tvTag.setText(o);
                    return view;
                }
            };
            mFlowTagLayout.setAdapter(mTagAdapter);
            mFlowTagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    // The list is rebuilt from the whole selected position set each time; the
                    // contains check keeps a name once even if two positions carry it.
                    mTagSelectList.clear();
                    for (int i : selectPosSet) {
                        if (!mTagSelectList.contains(tagsList.get(i))) {
                            mTagSelectList.add(tagsList.get(i));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void showDeleteStorePhotoResultView(BaseResponse resEntity, int position, String type) {
        hideProgressbar();
        // "200" removes the image; "101" removes it only in edit mode; any other code leaves the
        // strip unchanged.
        if (resEntity.getCode().equals("200")) {
            deleteImgRefreshView(position, type);
        } else if (resEntity.getCode().equals("101") && getIntent().hasExtra(EXTRA_KEY_PROJECT_EDIT)) {
            deleteImgRefreshView(position, type);
        }
    }

    /**
     * The type picks the list ("2" detail, "4" contract) and the position is the index captured
     * when the strip was drawn.
     */
    private void deleteImgRefreshView(int position, String type) {
        if (type.equals("2")) {
            mDetailsImages.remove(position);
            updateDetailsImageLayout();
        } else if (type.equals("4")) {
            mDuJiaImages.remove(position);
            updateDuJiaImageLayout();
        }
    }

    @Override
    public void showUploadStorePhotoView(BaseResponse resEntity, String type) {
        hideProgressbar();
        // The data is turned back into JSON and parsed as a list of UploadmageBean; each img_path
        // is prefixed with the photo host to form the display URL.
        if (resEntity.getCode().equals("200")) {
            if (resEntity.getData() != null) {
                String imageData = GsonUtils.toJson(resEntity.getData(), true);
                List<UploadmageBean> imageBeanList = GsonUtils.fromJson(imageData, new TypeToken<List<UploadmageBean>>() {
                });
                ArrayList<MediaFile> mediaFileList = new ArrayList<>();
                if (imageBeanList.size() > 0) {
                    for (int i = 0; i < imageBeanList.size(); i++) {
                        String url = ApiHostManager.getInstance().getAddHousePhotoUrl() + imageBeanList.get(i).getImg_path();
                        String path = imageBeanList.get(i).getImg_path();
                        mediaFileList.add(new MediaFileImp(path, url));
                    }
                }
                // The type sent with the upload picks which list and strip receive the new images.
                if (type.equals("2")) {
                    mDetailsImages.addAll(mediaFileList);
                    updateDetailsImageLayout();
                } else if (type.equals("4")) {
                    mDuJiaImages.addAll(mediaFileList);
                    updateDuJiaImageLayout();
                }
            }
        } else {
            ToastUtils.showShort(this, resEntity.getMsg());
        }
    }

    @Override
    public void showUploadStorePhotoErrorView(String errorMsg) {
        // The HUD is hidden even when the message is empty.
        if (!StringUtils.isEmpty(errorMsg)) {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        }
        hideProgressbar();
    }

    @Override
    public void showAddStoreNextResultView(BaseResponse resEntity) {
        hideProgressbar();
        if (resEntity.getCode().equals("200")) {
            if (resEntity.getData() != null) {
                // A success whose data prints as "[]" only hides the HUD; the screen stays open.
                if (!resEntity.getData().toString().equals("[]")) {
                    String addStoreNextString = GsonUtils.toJson(resEntity.getData(), true);
                    final AddStoreNext addStoreNext = GsonUtils.fromJson(addStoreNextString, new TypeToken<AddStoreNext>() {
                    });
                    // is_alert 1 shows a confirm dialog first. Both paths open the office details,
                    // clear both draft stages, post the cache event and finish.
                    if (addStoreNext.getIs_alert() == 1) {
                        final AddOfficeCommitDialog dialog = AddOfficeCommitDialog.newInstance();
                        dialog.show(getSupportFragmentManager(), null);
                        dialog.setDialogCallback(new AddOfficeCommitDialog.DialogCallback() {
                            @Override
                            public void clickOk() {
                                dialog.dismiss();
                                //跳转至办公楼详情界面
                                OfficeDetailsActivity.startForHomeItem(AddOfficeNextActivity.this, addStoreNext.getHouse_id(), mEditProjectBean.getBuilding_data().getTitle());
                                //清理本地缓存数据
                                UserInfoUtils.clearCacheOfficeFirstInfo(AddOfficeNextActivity.this);
                                UserInfoUtils.clearCacheOfficeSecondInfo(AddOfficeNextActivity.this);
                                RxBus.getInstance().post(new AddStoreCacheNextEvent(true, "office"));
                                finish();
                            }
                        });
                    } else {
                        //跳转至办公楼详情界面
                        OfficeDetailsActivity.startForHomeItem(AddOfficeNextActivity.this, addStoreNext.getHouse_id(), mEditProjectBean.getBuilding_data().getTitle());
                        //清理本地缓存数据
                        UserInfoUtils.clearCacheOfficeFirstInfo(AddOfficeNextActivity.this);
                        UserInfoUtils.clearCacheOfficeSecondInfo(AddOfficeNextActivity.this);
                        RxBus.getInstance().post(new AddStoreCacheNextEvent(true, "office"));
                        finish();
                    }

                }
            } else {
                ToastUtils.showShort(this, resEntity.getMsg());
            }
        } else {
            ToastUtils.showShort(this, resEntity.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String error) {
        super.showNetErrorView(error);
        hideProgressbar();
    }

    @Override
    protected Subscription subscriptionEvents() {
        // Listens on the bus for phone events tagged "dujia_offical", the tag this screen passes
        // to StorePhoneSearchActivity.
        return RxBus.getInstance()
                .toObservable()
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (object instanceof AddStorePhoneEvent) {
                            AddStorePhoneEvent event = (AddStorePhoneEvent) object;
                            if (event.mPhoneType.equals("dujia_offical")) {
                                updateNamePhoneView(event);

                            }
                        }

                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Replaces any earlier exclusive contact with the picked one and updates the id that
     * validation and submit read.
     */
    private void updateNamePhoneView(AddStorePhoneEvent event) {
        if (event.mPhoneType == null) {
            return;
        }
        ProjectNamePhone mNamePhone = event.mNamePhone;
        exclusiveArray.clear();
        exclusiveArray.add(mNamePhone);
        mNamePhoneId = mNamePhone.getId();
        mDuJiaNamePhoneId = mNamePhone.getId() + "-" + mNamePhone.getName() + "-" + mNamePhone.getPhone();
        mDuJiaTv.setText(mNamePhone.getName() + " " + mNamePhone.getPhone());
    }


    /**
     * Checks run in order and stop at the first failure with a single toast. Every landlord row
     * needs a name and a phone of exactly 11 characters, so a 10-character entry is rejected.
     */
    private boolean checkRequestData() {
        if (mFangDongList.size() <= 0) {
            ToastUtils.showShort(this, "请至少填写一组房东手机号");
            return false;
        }
        if (mFangDongList.size() > 0) {
            for (int i = 0; i < mFangDongList.size(); i++) {
                if (StringUtils.isEmpty(mFangDongList.get(i).getName())) {
                    ToastUtils.showShort(this, "请填写房东称呼");
                    return false;
                }
                String phone = mFangDongList.get(i).getPhone();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShort(this, "房东手机号请填写完整");
                    return false;
                }
                if (phone.length() != 11) {
                    ToastUtils.showShort(this, "请填写正确的手机号或固话");
                    return false;
                }
            }
        }
        if (openYesCheckRequestData()) return true;
        return false;
    }

    /**
     * getText() + "" turns each Editable into a String. The chain also requires one or more tags,
     * two or more detail images and a chosen source before checkIsDuJia runs.
     */
    private boolean openYesCheckRequestData() {
        if (StringUtils.isEmpty(mCommissionRuleEt.getText() + "")) {
            ToastUtils.showShort(this, "请输入佣金规则");
        } else if (StringUtils.isEmpty(mEtRentPay.getText() + "")) {
            ToastUtils.showShort(this, "请输入付款几个月");
        } else if (StringUtils.isEmpty(mEtRentDeposit.getText() + "")) {
            ToastUtils.showShort(this, "请输入付押金几个月");
        } else if (StringUtils.isEmpty(mEtSignYear.getText() + "")||StringUtils.isEmpty(mEtSignYearEnd.getText() + "")) {
            ToastUtils.showShort(this, "请输入签约年限");
        } else if (mTagSelectList == null || mTagSelectList.size() == 0) {
            ToastUtils.showShort(this, "请选择办公楼标签");
        } else if (mDetailsImages == null || mDetailsImages.size() == 0) {
            ToastUtils.showShort(this, "请添加详情图");
        } else if (mDetailsImages.size() < 2) {
            ToastUtils.showShort(this, "请至少添加2张详情图");
        } else if (mSourceFrom == 0) {
            ToastUtils.showShort(this, "选择来源");
        } else {
            if (checkIsDuJia()) return true;
        }
        return false;
    }

    /**
     * Skipped entirely unless mDuJia is "1"; then it needs a contact, both dates, a contract image
     * and an end strictly after the start.
     */
    private boolean checkIsDuJia() {
        //独家信息
        if (mDuJia.equals("1")) {
            if (StringUtils.isEmpty(mNamePhoneId)) {
                ToastUtils.showShort(this, "请选择输入独家方的手机号或姓名");
                return false;
            }
            if (StringUtils.isEmpty(mStartTimeTv.getText() + "")) {
                ToastUtils.showShort(this, "请选择独家代理有效期的起始时间");
                return false;
            }
            if (StringUtils.isEmpty(mEndTimeTv.getText() + "")) {
                ToastUtils.showShort(this, "请选择独家代理有效期的结束时间");
                return false;
            }
            if (mDuJiaImages == null || mDuJiaImages.size() == 0) {
                ToastUtils.showShort(this, "请上传独家合同");
                return false;
            }
            // Both dates are re-parsed from the text, because the fields may have been filled from
            // a draft or the server without the picker; the strict after() rejects a same-day end.
            mDujiaDateStart = TimeUtils.string2Date(mStartTimeTv.getText().toString(), "yyyy-MM-dd");
            mDujiaDateEnd = TimeUtils.string2Date(mEndTimeTv.getText().toString(), "yyyy-MM-dd");
            if (mDujiaDateEnd.after(mDujiaDateStart)) {
            } else {
                ToastUtils.showShort(this, "结束时间不能早于开始时间");
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the request from two sources: first-step fields from mEditProjectBean and this page's
     * values from the views and lists.
     */
    private void postDataToServer() {
        mTagsStr = mPresenter.getStoreTagsStr(mTagSelectList);
        String agentIdsStr = mPresenter.getAgentIdsStr(mEditProjectBean.getDish_name_arr());
        String adminIdsStr = mPresenter.getAdminIdsStr(mEditProjectBean.getAgents_name_arr());

        Map<String, Object> requestMap = new HashMap<>();
        // "id" is added only in edit mode; a new listing is sent without it.
        if (getIntent().hasExtra(EXTRA_KEY_PROJECT_EDIT)) {
            requestMap.put("id", mProjectIdStr);
        }
        requestMap.put("AuthToken", UserInfoUtils.getUserToken(this));
        requestMap.put("building_id", mEditProjectBean.getBuilding_id());
        if (mEditProjectBean.getBuilding_data() != null) {
            requestMap.put("title", mEditProjectBean.getBuilding_data().getTitle());
        }
        requestMap.put("is_rent", mEditProjectBean.getIs_rent());
        requestMap.put("mansion", mEditProjectBean.getMansion());
        requestMap.put("floor", mEditProjectBean.getFloor());
        requestMap.put("room_number", mEditProjectBean.getRoom_number());
        requestMap.put("floor_tag", mEditProjectBean.getFloor_tag());
        requestMap.put("station_start", mEditProjectBean.getStation_start());
        requestMap.put("station_end", mEditProjectBean.getStation_end());
        requestMap.put("area", mEditProjectBean.getArea());
        requestMap.put("is_register", mEditProjectBean.getIs_register());
        requestMap.put("rent_free", mEditProjectBean.getRent_free());
        requestMap.put("agent_dish", agentIdsStr);
        requestMap.put("agent_data", adminIdsStr);
        requestMap.put("price_total", mEditProjectBean.getPrice_total());
        requestMap.put("price", mEditProjectBean.getPrice());
        requestMap.put("management_fee", mEditProjectBean.getManagement_fee());
        requestMap.put("slotting_fee", mEditProjectBean.getSlotting_fee());
        requestMap.put("decoration", mEditProjectBean.getDecoration());
        requestMap.put("is_partition", mEditProjectBean.getIs_partition());
        requestMap.put("enter_date", mEditProjectBean.getEnter_data());
        requestMap.put("carport", mEditProjectBean.getCarport());
        requestMap.put("payment_month", mEtRentPay.getText().toString());
        requestMap.put("deposit_month", mEtRentDeposit.getText().toString());
        requestMap.put("age_limit_start", mEtSignYear.getText().toString());
        requestMap.put("age_limit_end", mEtSignYearEnd.getText().toString());
        requestMap.put("fee_rule", mCommissionRuleEt.getText().toString());
        requestMap.put("shop_sign", mTagsStr);
        // Each image is sent by its name() value, in display order.
        JSONArray slideShowArray = new JSONArray();
        for (int i = 0; i < mDetailsImages.size(); i++) {
            slideShowArray.put(mDetailsImages.get(i).name());
        }
        requestMap.put("slide_show", slideShowArray);
        JSONArray landlordArray = new JSONArray();
        if (mFangDongList.size() > 0) {
            for (int i = 0; i < mFangDongList.size(); i++) {
                // Rows with an empty name or phone are skipped rather than sent.
                if (StringUtils.isEmpty(mFangDongList.get(i).getName()) || StringUtils.isEmpty(mFangDongList.get(i).getPhone())) {
                } else {
                    JSONObject fangDongObject = new JSONObject();
                    try {
                        fangDongObject.put("name", mFangDongList.get(i).getName());
                        fangDongObject.put("phone", mFangDongList.get(i).getPhone());
                        fangDongObject.put("id", mFangDongList.get(i).getId());
                        landlordArray.put(fangDongObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The landlord list is sent as a JSON string, while the two image arrays go into the
            // map as JSONArray objects.
            requestMap.put("landlord_phone", landlordArray.toString());
        }
        if (!StringUtils.isEmpty(mFangDongNote.getText().toString())) {
            requestMap.put("landlord_remark", mFangDongNote.getText().toString());
        }

        // Exclusive fields are sent whatever mDuJia holds; with "0" they carry whatever the hidden
        // fields contain.
        requestMap.put("is_exclusive_type", mDuJia);
        requestMap.put("exclusive_ids", mNamePhoneId + "");
        requestMap.put("agent_start_time", mStartTimeTv.getText().toString());
        requestMap.put("agent_end_time", mEndTimeTv.getText().toString());
        JSONArray exclusiveImgArray = new JSONArray();
        for (int i = 0; i < mDuJiaImages.size(); i++) {
            exclusiveImgArray.put(mDuJiaImages.get(i).name());
        }
        requestMap.put("exclusive_img", exclusiveImgArray);
        requestMap.put("source", mSourceFrom);

        LogUtils.e("requestMap", requestMap + "");
        mPresenter.postAddOfficeNext(requestMap);
    }

    @Override
    public void onAddFangDClick(int pos) {
        // At most three landlord rows; a fourth add only shows a toast.
        if (mFangDongList.size() < 3) {
            mFangDongList.add(new AddFangdongBean("", ""));
            mAdapter.setData(mFangDongList);
        } else {
            ToastUtils.showShort(this, "最多可添加三组房东手机号");
        }
    }

    @Override
    public void onRemoveFangDClick(int pos) {
        // Removes the row at the adapter's position and redraws the list.
        mFangDongList.remove(pos);
        mAdapter.setData(mFangDongList);
    }

    @Override
    public void getPhone(int position, String phone) {
        // The adapter reports each edit here, so validation and submit read the typed values from
        // these beans.
        mFangDongList.get(position).setPhone(phone);
    }

    @Override
    public void getName(int position, String name) {
        mFangDongList.get(position).setName(name);
    }

    @Override
    public void getRemark(int position, String remarkStr) {
    }

    @Override
    public void getRole(int position) {
    }

    /**
     * Both guards make repeated show or hide calls harmless.
     */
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

    @Override
    public void onBackPressed() {
        // In add mode the user chooses whether to keep a draft; in edit mode the screen just
        // closes.
        if (!getIntent().hasExtra(EXTRA_KEY_PROJECT_EDIT)) {
            mIsCacheDialog = CacheStoreSelectDialog.newInstance();
            mIsCacheDialog.show(getSupportFragmentManager(), "isShowCacheDialog");
            mIsCacheDialog.setDialogCallback(new CacheStoreSelectDialog.DialogCallback() {
                @Override
                public void clickYes() {
                    // The draft is written before finish so it is saved when the screen closes.
                    cacheData();
                    mIsCacheDialog.dismiss();
                    finish();
                    RxBus.getInstance().post(new AddStoreCacheNextEvent(true, "office"));
                }

                @Override
                public void clickNo() {
                    // Discarding clears both the first-step and second-step drafts.
                    UserInfoUtils.clearCacheOfficeFirstInfo(AddOfficeNextActivity.this);
                    UserInfoUtils.clearCacheOfficeSecondInfo(AddOfficeNextActivity.this);
                    mIsCacheDialog.dismiss();
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Copies the view values into mEditProjectBean, so the draft also keeps the first-step fields
     * the bean already carries.
     */
    private void cacheData() {
        if (mEditProjectBean == null) {
            mEditProjectBean = new EditOfficeBean();
        }
        mEditProjectBean.setPayment_month(mEtRentPay.getText().toString());
        mEditProjectBean.setDeposit_month(mEtRentDeposit.getText().toString());
        mEditProjectBean.setAge_limit_start(mEtSignYear.getText().toString());
        mEditProjectBean.setAge_limit_end(mEtSignYearEnd.getText().toString());
        mEditProjectBean.setFee_rule(mCommissionRuleEt.getText().toString());
        mEditProjectBean.setLandlord_phone_array(mFangDongList);
        mEditProjectBean.setSource(mSourceFrom);
        //房东备注
        mEditProjectBean.setLandlord_remark(mFangDongNote.getText().toString());
        mEditProjectBean.setLandlord_remark(mFangDongNote.getText().toString());
        // Detail images are stored only when there are any; otherwise the bean keeps its previous
        // slide_show.
        if (mDetailsImages.size() > 0) {
            List<EditOfficeBean.SlideShowBean> slideShowList = new ArrayList<>();
            for (int i = 0; i < mDetailsImages.size(); i++) {
                EditOfficeBean.SlideShowBean slideShowBean = new EditOfficeBean.SlideShowBean();
                // file_name is kept without the image host, which showProjectDetailsView puts
                // back in front of it when the draft is read
                slideShowBean.setFile_name(mDetailsImages.get(i).path().substring(ApiHostManager.getInstance().getBaseImageUrl().length()));
                slideShowBean.setSave_path(mDetailsImages.get(i).name());
                slideShowList.add(slideShowBean);
                mEditProjectBean.setSlide_show(slideShowList);
            }
        }
        mEditProjectBean.setIs_exclusive_type(mDuJia);//是否独家
        // Exclusive contract images, dates and contact are stored only when the listing is marked
        // exclusive.
        if (mDuJia.equals("1")) {
            if (mDuJiaImages.size() > 0) {
                List<EditOfficeBean.SlideShowBean> exclusiveImgList = new ArrayList<>();
                for (int i = 0; i < mDuJiaImages.size(); i++) {
                    EditOfficeBean.SlideShowBean slideShowBean = new EditOfficeBean.SlideShowBean();
                    slideShowBean.setFile_name(mDuJiaImages.get(i).path().substring(ApiHostManager.getInstance().getBaseImageUrl().length()));
                    slideShowBean.setSave_path(mDuJiaImages.get(i).name());
                    exclusiveImgList.add(slideShowBean);
                    mEditProjectBean.setExclusive_img(exclusiveImgList);
                }
            }
            mEditProjectBean.setAgent_start_time(mStartTimeTv.getText().toString());
            mEditProjectBean.setAgent_end_time(mEndTimeTv.getText().toString());
            mEditProjectBean.setExclusive_ids(mNamePhoneId);
            mEditProjectBean.setExclusive_name_arr(exclusiveArray);
        }
        mEditProjectBean.setShop_sign(mPresenter.getStoreTagsStr(mTagSelectList));

        // The bean is serialized with Gson and stored under this preferences file and key.
        String dataString = GsonUtils.toJson(mEditProjectBean, true);
        SharedPreferences preferences = getSharedPreferences("office_cache_info_secong", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("cacheAddOfficeSecond", dataString);
        editor.apply();
    }

    /**
     * Opens the screen in edit mode with the project id and loaded bean; initData then fetches the
     * details from the server.
     */
    public static void startForEdit(Context context, String projectId, EditOfficeBean editOfficeBean) {
        Intent intent = new Intent(context, AddOfficeNextActivity.class);
        intent.putExtra(EXTRA_KEY_PROJECT_EDIT, "edit");
        intent.putExtra(EXTRA_KEY_PROJECT_ID, projectId);
        intent.putExtra(EXTRA_KEY_PROJECT_INFO, editOfficeBean);
        context.startActivity(intent);
    }

    /**
     * Opens the screen in add mode with no project id, so photo deletions stay local and the draft
     * is read only when useCache is true.
     */
    public static void start(Context context, EditOfficeBean info, boolean useCache) {
        Intent intent = new Intent(context, AddOfficeNextActivity.class);
        intent.putExtra(EXTRA_KEY_PROJECT_INFO, info);
        intent.putExtra(EXTRA_KEY_IS_USE_CACHE, useCache);
        context.startActivity(intent);
    }

    /**
     * Shows or hides the contact, period and contract sections and sets mDuJia from the checked
     * button; other ids change nothing.
     */
    private class MyCheckChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (group == mRgDujia) {
                if (checkedId == R.id.rb_dujia_yes) {
                    mDuJia = "1";
                    mDujiaFangLayout.setVisibility(View.VISIBLE);
                    mDujiaTimeLayout.setVisibility(View.VISIBLE);
                    mDujiaHetongLayout.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_dujia_no) {
                    mDuJia = "0";
                    mDujiaFangLayout.setVisibility(View.GONE);
                    mDujiaTimeLayout.setVisibility(View.GONE);
                    mDujiaHetongLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
