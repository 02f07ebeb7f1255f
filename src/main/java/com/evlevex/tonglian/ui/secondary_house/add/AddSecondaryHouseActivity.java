/*
 * Runs the form that adds a second-hand house listing or edits one: building, room numbers, layout
 * counts, prices, panfang and dujia contacts, owner contacts, pictures, one video and a source,
 * all posted through AddSecondaryHousePresenter. In edit mode initData asks the presenter for
 * details, and showProjectDetailsView fills the fields and keeps the server ids of the owners and
 * media. Choices come back by three routes: bottom pop windows call onSelectItemClick or
 * onItemClick, building and video screens return through onActivityResult, and contact searches
 * post AddStorePhoneEvent on the RxBus. checkRequestData checks the fields in a fixed order and
 * stops at the first gap. postDataToServer then builds one request map and picks the add or edit
 * call by whether mHouseId is nonzero. Upload callbacks, delete handlers and the two layout
 * rebuilders share the media lists, and separate lists hold only what was added during an edit.
 */
package com.evlevex.tonglian.ui.secondary_house.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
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
import com.evlevex.tonglian.common.utils.DecimalDigitsInputFilter;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.secondary_house.AddSecondaryHouseContract;
import com.evlevex.tonglian.event.AddStoreCacheNextEvent;
import com.evlevex.tonglian.event.AddStorePhoneEvent;
import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.home.ShopDetailBean;
import com.evlevex.tonglian.model.newentity.mine.AddFangdongBean;
import com.evlevex.tonglian.model.newentity.office.EditOfficeBean;
import com.evlevex.tonglian.model.newentity.secondary_house.BuildResultBean;
import com.evlevex.tonglian.model.newentity.secondary_house.SecondaryHouseDetailBean;
import com.evlevex.tonglian.presenter.secondary_house.AddSecondaryHousePresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.evlevex.tonglian.ui.mine.store.StoreFromPopListAdapter;
import com.evlevex.tonglian.ui.mine.store.StorePhoneSearchActivity;
import com.evlevex.tonglian.ui.mine.store.dialog.CacheStoreSelectDialog;
import com.evlevex.tonglian.ui.mine.store.dialog.UseProjectCacheDialog;
import com.evlevex.tonglian.ui.project.video.PlayVideoActivity;
import com.evlevex.tonglian.ui.project.video.UploadVideoActivity;
import com.evlevex.tonglian.ui.secondary_house.SelectPopListAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.jasonxu.fuju.library.widget.flowlayout.FlowLayout;
import com.jasonxu.fuju.library.widget.flowlayout.TagAdapter;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.picture.lib.PictureSelector;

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

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Implements the presenter's view, the pop window's content builder and both pop list click
 * listeners, so every upload result, list pick and pop window layout ends up setting fields of
 * this one activity.
 */
public class AddSecondaryHouseActivity extends BaseActivity implements AddSecondaryHouseContract.View, CustomPopWindow.ViewInterface, SelectPopListAdapter.ItemClickListener, StoreFromPopListAdapter.ItemClickListener {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_right)
    TextView tvAddBuild;

    @BindView(R.id.llParent)
    LinearLayout mLayoutParent;
    @BindView(R.id.et_build_name)
    EditText mEtBuildName;
    @BindView(R.id.edit_address)
    TextView mTvAddress;

    @BindView(R.id.edit_building)
    EditText mEtBuilding;
    @BindView(R.id.edit_floor)
    EditText mEditFloor;
    @BindView(R.id.edit_room)
    EditText mEtRoomNumber;
    @BindView(R.id.tv_house_state)
    EditText mEtState;
    @BindView(R.id.edit_business_area)
    EditText mEtBusinessArea;
    @BindView(R.id.edit_shi)
    EditText mEtShiNum;
    @BindView(R.id.edit_ting)
    EditText mEtTingNum;
    @BindView(R.id.edit_wei)
    EditText mEtWeiNum;
    @BindView(R.id.edit_chu)
    EditText mEtChuNum;
    @BindView(R.id.flow_store_decorate)
    TagFlowLayout mFlowDecorate;
    @BindView(R.id.edit_floor_all)
    EditText mEtFloorAll;
    @BindView(R.id.edit_price)
    EditText mEtPrice;
    @BindView(R.id.edit_price_low)
    EditText mEtLowPrice;
    @BindView(R.id.ll_panFang_add)
    LinearLayout mPanFangAddLayout;
    @BindView(R.id.edit_panFang_name)
    EditText mPanFangPhoneNameEt;
    @BindView(R.id.rg_dujia)
    RadioGroup mRgDujia;
    @BindView(R.id.ll_dujia_fang_layout)
    LinearLayout mDujiaFangLayout;
    @BindView(R.id.tv_dujia_name)
    TextView mTvDuJia;
    @BindView(R.id.tv_start_date)
    TextView mStartTimeTv;
    @BindView(R.id.tv_end_date)
    TextView mEndTimeTv;
    @BindView(R.id.tv_yaoshi_name)
    TextView mTvYaoshi;
    @BindView(R.id.ll_yaoshi_layout)
    LinearLayout mYaoshiLayout;
    @BindView(R.id.tv_source_from)
    TextView mTvSourceFrom;
    @BindView(R.id.edit_house_remark)
    EditText mEtHouseRemark;
    //上传多张图片
    @BindView(R.id.hor_scrollview_image)
    HorizontalScrollView mHorScrollViewImage;
    @BindView(R.id.ll_details_container_image)
    LinearLayout mDetailsContainerImage;

    @BindView(R.id.hor_scrollview_video)
    HorizontalScrollView mHorScrollViewVideo;
    @BindView(R.id.ll_details_container_video)
    LinearLayout mDetailsContainerVideo;

    @BindView(R.id.edit_yezhu_name1)
    EditText mEtYezhuName1;
    @BindView(R.id.edit_yezhu_phone1)
    EditText mEtYezhuPhone1;
    @BindView(R.id.edit_yezhu_name2)
    EditText mEtYezhuName2;
    @BindView(R.id.edit_yezhu_phone2)
    EditText mEtYezhuPhone2;
    @BindView(R.id.edit_yezhu_relate)
    EditText mEtYezhuRelateName;
    @BindView(R.id.edit_yezhu_relate_phone)
    EditText mEtYezhuRelatePhone;
    @BindView(R.id.edit_yezhu_remark)
    EditText mEtYezhuRemark;

    /**
     * Extra EditTexts made by panFangAddView, in screen order. Row k shows mPanFangList entry k+1,
     * because entry 0 always goes to mPanFangPhoneNameEt.
     */
    private List<EditText> mPanFangListView = new ArrayList<>();
    /**
     * Chosen panfang contacts. checkRequestData turns their ids into mAgentIdsStr through the
     * presenter and refuses to submit when that string is empty.
     */
    private List<ProjectNamePhone> mPanFangList = new ArrayList<>();
    /**
     * Holds the chosen dujia contact. updateDujiaNamePhoneView clears it before adding, so a new
     * pick replaces the old one instead of adding a second entry.
     */
    private List<ProjectNamePhone> exclusiveArray =new ArrayList<>();  //独家方是一个人
    //装修
    private List<String> mDecorates;
    private TagAdapter<String> mDecorateTagAdapter;
    /**
     * Rebuilt from scratch on each selection event. With one selection allowed it holds at most
     * one label.
     */
    private List<String> mDecorateSelectList = new ArrayList<>();

    private SecondaryHouseDetailBean mSecondaryHouseInfo;

    /**
     * Only one pop window exists at a time: showPopWindowView returns early while one is showing,
     * and both item callbacks dismiss it before acting on the pick.
     */
    private CustomPopWindow mPopWindow;
    private static final String POP_WINDOW_CHU_NUMBER = "chu_number";
    private static final String POP_WINDOW_WEI_NUMBER = "wei_number";
    private static final String POP_WINDOW_TING_NUMBER = "ting_number";
    private static final String POP_WINDOW_SHI_NUMBER = "shi_number";
    private static final String POP_WINDOW_SALE_STATE = "sale_state";
    private static final String POP_WINDOW_FROM_SOURCE = "source_from";

    /**
     * Set by onClick just before showPopWindowView. getChildView reads it to pick which list to
     * build, and onSelectItemClick reads it to pick the target field, so it must be assigned
     * before any window opens.
     */
    private String mPopSelectType;

    /**
     * -1 means nothing chosen and blocks submission. Otherwise it is the tag index in the decorate
     * string array, sent as fitment. Edit mode loads the server's fitment value straight in as
     * that index.
     */
    private int mDecorate = -1;
    /**
     * -1 until a sale-state row is picked or edit data loads. The row position is sent as
     * sell_status, so the order of the sale-state array must match the values the server uses.
     */
    private int mSaleState = -1;
    /**
     * Running count used as the view id of each extra panfang row. Only setPanFangView increments
     * it.
     */
    private int mPanFangMark = 0;
    /**
     * Stays -1 until the radio group fires or edit data loads, and checkRequestData refuses -1. It
     * becomes 1 or 0 and is sent as is_exclusive_type.
     */
    private int mIsDujia = -1;
    //来源
    private int mSourceFrom;
    private List<String> mFromTypes;

    //独家业务员参数
    private String mNamePhoneId = "";
    private String mYaoshiId = "";
    //中介
    private String mAgentIdsStr;

    private UseProjectCacheDialog mDialog;

    private AddSecondaryHouseContract.Presenter mPresenter;

    private KProgressHUD mProgressHud;

    //编辑时的参数
    private int mHouseId;
    /**
     * Set by either building screen or rebuilt from edit details. postDataToServer sends the area,
     * address and region fields only while this is non-null.
     */
    private BuildResultBean mBuildingBean;
    /**
     * Zero means no building chosen, and checkRequestData stops there. setBuildView or the edit
     * details set it.
     */
    private int mBuildingId;
    private CacheStoreSelectDialog mIsCacheDialog;

    private boolean mIsUseCache;

    //详情名称电话对应的id
    private int mYezhuRelateId;
    /**
     * Server ids and raw phones of the loaded owners. The phone fields show PhoneUtil.xinPhone's
     * form, so postDataToServer sends these raw values in edit mode whenever they are non-empty.
     */
    private int mYezhuId1;
    private String mYezhuPhone1;
    private int mYezhuId2;
    private String mYezhuPhone2;
    private String mYezhuRelatePhone;

    private static final String EXTRA_KEY_EDIT_PROJECT = "edit";

    //添加详情，视频
    private static final int REQUEST_FOR_ADD_BUILD = 21;
    private static final int REQUEST_FOR_SELECT_BUILD = 22;
    public static final int VIDEO_RECORD_DETAILS = 20;
    private static final String EXTRA_KEY_PROJECT_ID = "project_id";
    //选择详情图片，图片
    private ArrayList<MediaFile> mDetailsImages = new ArrayList<>();     //当前图片
    /**
     * Images uploaded during an edit, in upload order. Only these are sent as img_arr when
     * mHouseId is nonzero.
     */
    private ArrayList<MediaFile> mEditAddImages = new ArrayList<>();     //编辑时新添加的图片
    //videos
    private List<UploadmageBean> mVideos = new ArrayList<>();
    private List<UploadmageBean> mEditVideos = new ArrayList<>();
    //输入时间
    private TimePickerView mTimeView;
    /**
     * Dates picked in this session. When a date was only loaded as text in edit mode, the picker
     * callback parses it from the TextView the first time it needs it.
     */
    private Date mDujiaDateStart;
    private Date mDujiaDateEnd;
    /**
     * 4 means the picker is filling the start date and 5 the end date. onClick sets it just before
     * showing the shared picker.
     */
    private int mTimeTag = 0;
    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_secondary_house;
    }

    /**
     * Edit mode is detected by the presence of the edit extra. It changes the title, makes the
     * address text non-focusable and hides the manual add-building button. The dujia listener is
     * attached before any details load, so checking a button later from the loaded data also sets
     * mIsDujia and the layout visibility.
     */
    @Override
    public void initView() {
        // setFilters replaces the whole filter array of each field, so any filter set in the
        // layout is dropped in favour of the two-decimal filter.
        mEtBusinessArea.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});  //输入框保留两位小数
        mEtPrice.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});  //两个金额输入保留两位小数
        mEtLowPrice.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});  //两个金额输入保留两位小数

        // The order of this array fixes the meaning of mSourceFrom: entry p is stored and sent as
        // p + 1, and edit mode reads it back with get(source - 1).
        mFromTypes = Arrays.asList(getResources().getStringArray(R.array.secondary_house_source_from));

        if (getIntent().hasExtra(EXTRA_KEY_EDIT_PROJECT)) {
            mTitleTv.setText(getString(R.string.edit_secondary_house));
            mTvAddress.setFocusable(false);
            tvAddBuild.setVisibility(View.GONE);
        } else {
            mTitleTv.setText(getString(R.string.add_secondary_house));
            tvAddBuild.setText(getString(R.string.add_build_house));
            tvAddBuild.setTextColor(ContextCompat.getColor(this, R.color.home_orange));
        }

        // The HUD cannot be cancelled by the user, so it stays up until hideProgressbar runs from
        // a result or error callback.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false);
        mRgDujia.setOnCheckedChangeListener(new MyCheckChangeListener());
        initDateDialog();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created here rather than in initView because getEditDetails below and every later upload
        // or submit call need it.
        mPresenter = new AddSecondaryHousePresenter(this, this);
        mDecorates = Arrays.asList(getResources().getStringArray(R.array.secondary_house_decorate));
        mDecorateTagAdapter = new TagAdapter<String>(mDecorates) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(AddSecondaryHouseActivity.this).inflate(R.layout.item_store_type_view, parent, false);
                TextView typeNameTv = view.findViewById(R.id.tv_type_name);
                typeNameTv.setText(s);
                return view;
            }
        };
        mFlowDecorate.setAdapter(mDecorateTagAdapter);
        // With one selection allowed, the loop below sets mDecorate to the single chosen index, or
        // leaves it -1 when the tag is deselected.
        mFlowDecorate.setMaxSelectCount(1);
        mFlowDecorate.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Cleared before the loop so that deselecting every tag leaves mDecorate at -1,
                // which checkRequestData rejects.
                mDecorateSelectList.clear();
                mDecorate = -1;
                // Example: selecting the tag at position 2 leaves the list holding that one label
                // and sets mDecorate to 2.
                for (int position : selectPosSet) {    //foreach循环遍历
                    if (!mDecorateSelectList.contains(mDecorates.get(position))) {
                        mDecorateSelectList.add(mDecorates.get(position));
                        mDecorate = position;
                    }
                }
                LogUtils.e("mDecorateSelectList", mDecorateSelectList.size() + "------position=" + mDecorate);
            }
        });
        // Only startForEdit puts this extra, so only edit mode loads details. The answer arrives
        // in showProjectDetailsView.
        if (getIntent().hasExtra(EXTRA_KEY_PROJECT_ID)) {
            mHouseId = getIntent().getIntExtra(EXTRA_KEY_PROJECT_ID, 0);
            mPresenter.getEditDetails(mHouseId, UserInfoUtils.getUserToken(this));
        }
    }

    /**
     * Builds one date picker shared by both date fields. mTimeTag, set on each click, decides
     * which field a pick fills, and each branch checks the pick against the other date before
     * accepting it.
     */
    private void initDateDialog() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1990, 0, 1);
        endDate.set(2050, 11, 31);
        mTimeView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Start-date branch. When an end date is shown, a start later than it is refused
                // with a toast and nothing changes. With no end date any pick is taken.
                if (mTimeTag == 4) {
                    // Lazily parses the end date from its text, which covers dates set only as
                    // text by showProjectDetailsView.
                    if (mDujiaDateEnd == null){
                        mDujiaDateEnd = TimeUtils.string2Date(mEndTimeTv.getText().toString(),"yyyy-MM-dd");
                    }
                    if (!StringUtils.isEmpty(mEndTimeTv.getText().toString())){
                        if (date.after(mDujiaDateEnd)){
                            ToastUtils.showShort(AddSecondaryHouseActivity.this, "结束时间不能早于开始时间");
                        }else {
                            mDujiaDateStart = date;
                            mStartTimeTv.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                        }
                    }else {
                        mDujiaDateStart = date;
                        mStartTimeTv.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    }
                } else if (mTimeTag == 5) {
                    if (mDujiaDateStart == null){
                        mDujiaDateStart = TimeUtils.string2Date(mStartTimeTv.getText().toString(),"yyyy-MM-dd");
                    }
                    if (StringUtils.isEmpty(mStartTimeTv.getText().toString()) || date.after(mDujiaDateStart)) {
                        mDujiaDateEnd = date;
                        mEndTimeTv.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    } else {
                        ToastUtils.showShort(AddSecondaryHouseActivity.this, "结束时间不能早于开始时间");
                    }
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false}) // 只显示年月日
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
                .setTextColorCenter(ContextCompat.getColor(this, R.color.font_house_black))//设置选中项文字颜色
                .setTextColorOut(ContextCompat.getColor(this, R.color.font_house_gray))
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    /**
     * ButterKnife routes every listed view id to this one switch. Several cases only record which
     * pop list to build before opening the shared window.
     */
    @OnClick({R.id.rly_back, R.id.img_details_add, R.id.et_build_name, R.id.edit_chu, R.id.edit_wei,
            R.id.edit_ting, R.id.edit_shi, R.id.tv_house_state, R.id.tv_source_from,
            R.id.video_details_add, R.id.tv_right, R.id.btn_summit_next, R.id.tv_dujia_name,
            R.id.tv_yaoshi_name, R.id.rl_build_select,R.id.edit_panFang_name, R.id.tv_start_date, R.id.tv_end_date})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                onBackPressed();
                break;
            case R.id.tv_start_date:
                mTimeTag = 4;
                mTimeView.setDate(Calendar.getInstance());// 注：根据需求来决定是否使用该方法（一般是精确到秒的情况），此项可以在弹出选择器的时候重新设置当前时间，避免在初始化之后由于时间已经设定，导致选中时间与当前时间不匹配的问题。
                mTimeView.show();
                break;
            case R.id.tv_end_date:
                mTimeTag = 5;
                mTimeView.setDate(Calendar.getInstance());// 注：根据需求来决定是否使用该方法（一般是精确到秒的情况），此项可以在弹出选择器的时候重新设置当前时间，避免在初始化之后由于时间已经设定，导致选中时间与当前时间不匹配的问题。
                mTimeView.show();
                break;
            case R.id.rl_build_select:
            case R.id.et_build_name:
                // Building search opens only in add mode. In edit mode the loaded building stays
                // fixed.
                if (mHouseId == 0)
                    startActivityForResult(new Intent(this, AddSecondaryHouseSearchActivity.class), REQUEST_FOR_SELECT_BUILD);
                break;
            case R.id.tv_right:  //手动添加楼盘
                startActivityForResult(new Intent(AddSecondaryHouseActivity.this, AddBuildActivity.class), REQUEST_FOR_ADD_BUILD);
                break;
            case R.id.edit_chu:
                // The four layout-count fields share one pop window showing "1" to "10".
                // mPopSelectType tells onSelectItemClick which field gets the chosen text.
                mPopSelectType = POP_WINDOW_CHU_NUMBER;
                showPopWindowView();
                break;
            case R.id.edit_wei:
                mPopSelectType = POP_WINDOW_WEI_NUMBER;
                showPopWindowView();
                break;
            case R.id.edit_ting:
                mPopSelectType = POP_WINDOW_TING_NUMBER;
                showPopWindowView();
                break;
            case R.id.edit_shi:
                mPopSelectType = POP_WINDOW_SHI_NUMBER;
                showPopWindowView();
                break;
            case R.id.tv_house_state:
                mPopSelectType = POP_WINDOW_SALE_STATE;
                showPopWindowView();
                break;
            case R.id.edit_panFang_name:
                // Opens the contact search for the main panfang field, in replace or add mode
                // depending on its current text.
                panFangSelect(mPanFangPhoneNameEt);
                break;
            case R.id.tv_source_from:
                mPopSelectType = POP_WINDOW_FROM_SOURCE;
                showPopWindowView();
                break;
            case R.id.img_details_add:  //详情图片添加
                // Caps images at 10. The album is told how many more may be picked: with 7 images
                // already present, 10 - 7 = 3 more.
                if (mDetailsImages != null && mDetailsImages.size() >= 10) {
                    ToastUtils.showShort(this, "最多上传10张详情图");
                } else {
                    MediaUtils.getInstance().openAlbum(AddSecondaryHouseActivity.this, MediaUtils.MediaType.PHOTO, true, 10 - (mDetailsImages == null ? 0 : mDetailsImages.size()), result -> {
                        // Picked files are not shown right away. Their paths are uploaded, and the
                        // thumbnails appear only when showUploadStorePhotoView adds the names the
                        // server returns.
                        showProgressbar();
                        ArrayList<String> filePathList = new ArrayList<>(result.size());
                        for (MediaFile mediaFile : result) {
                            filePathList.add(mediaFile.path());
                        }
                        mPresenter.uploadStorePhoto(UserInfoUtils.getUserToken(AddSecondaryHouseActivity.this), filePathList);
                    });
                }
                break;
            case R.id.video_details_add: //详情视频添加
                // Only one video is allowed, counting loaded and newly added ones alike.
                if (mVideos != null && mVideos.size() >= 1) {
                    ToastUtils.showShort(this, "最多上传1个视频！");
                } else {
                    // The start and end values go to UploadVideoActivity together with mHouseId
                    // and the secondary_house tag.
                    ShopDetailBean.ShopVideosLengthBean bean = new ShopDetailBean.ShopVideosLengthBean();
                    bean.setS_video_start_time("5");
                    bean.setS_video_end_time("15");
                    UploadVideoActivity.start(this,mHouseId,bean,"secondary_house");
                }
                break;
            case R.id.tv_dujia_name:  //独家方选择1人
                // The search screen gets a type string. Its result comes back as an
                // AddStorePhoneEvent with the same string, which subscriptionEvents uses to route
                // it.
                StorePhoneSearchActivity.start(this, "dujia_secondary_house",null);
                break;
            case R.id.tv_yaoshi_name:
                StorePhoneSearchActivity.start(this, "yaoshi_secondary_house",null);
                break;
            case R.id.btn_summit_next:  //提交
                // Connectivity is checked before validation, so an offline tap shows only the
                // network toast.
                if (!NetWorkUtil.isNetConnected(this)) {
                    ToastUtils.showShort(this, getString(R.string.net_not_connected));
                    return;
                }
                checkRequestData();
                break;
        }
    }

    @Override
    public void onSelectItemClick(final int position,final String selectName) {
        mPopWindow.dismiss();
        // mPopSelectType decides which field receives the picked text. For the sale-state list,
        // the row position becomes the sale state that is submitted.
        if (mPopSelectType.equals(POP_WINDOW_SALE_STATE)) {
            mEtState.setText(selectName);
            mSaleState = position;
        } else if (mPopSelectType.equals(POP_WINDOW_SHI_NUMBER)) {
            mEtShiNum.setText(selectName);
        } else if (mPopSelectType.equals(POP_WINDOW_TING_NUMBER)) {
            mEtTingNum.setText(selectName);
        } else if (mPopSelectType.equals(POP_WINDOW_WEI_NUMBER)) {
            mEtWeiNum.setText(selectName);
        } else if (mPopSelectType.equals(POP_WINDOW_CHU_NUMBER)) {
            mEtChuNum.setText(selectName);
        }
    }

    @Override
    public void onItemClick(int position, final String selectName) {
        mPopWindow.dismiss();
        mTvSourceFrom.setText(selectName);
        mSourceFrom= position+1;
    }

    /**
     * Inflates the pop layout once only to measure its height, then builds the real window with
     * that height. The builder calls getChildView to fill its own inflated view.
     */
    private void showPopWindowView() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom, null);
        // Measuring before building lets the window height follow the content height instead of a
        // fixed size.
        DisplayUtil.measureWidthAndHeight(contentView);
        mPopWindow = new CustomPopWindow.Builder(this).setView(R.layout.layout_popupwindow_buttom).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                contentView.getMeasuredHeight()).setBackGroundLevel(0.5f).setAnimationStyle(R.style.mypopwindow_anim_style).setViewOnclickListener(this).create();
        mPopWindow.showAtLocation(mLayoutParent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // The source list uses its own adapter and listener (onItemClick). Every other type goes
        // through SelectPopListAdapter and onSelectItemClick.
        if (mPopSelectType.equals(POP_WINDOW_FROM_SOURCE)) {
            handlePopUpWindowSourceFrom(view);
        } else {
            handlePopUpWindowList(view);
        }
    }

    private void handlePopUpWindowList(View view) {
        RecyclerView lv = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        lv.setLayoutManager(manager);
        SelectPopListAdapter adapter = new SelectPopListAdapter();
        List<String> dataArray = new ArrayList<>();
        // Sale state rows come from the resource array, so a row position maps straight to the
        // submitted sell_status value.
        if (mPopSelectType.equals(POP_WINDOW_SALE_STATE)) {
            dataArray = Arrays.asList(getResources().getStringArray(R.array.secondary_house_sale_state));
        } else {
            // Builds the strings "1" to "10" for the shi, ting, wei and chu fields.
            for (int i = 1; i <= 10; i++) {
                dataArray.add(String.valueOf(i));
            }
        }
        adapter.setData(dataArray);
        adapter.setItemClickListener(this);
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void handlePopUpWindowSourceFrom(View view) {
        RecyclerView lv = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        lv.setLayoutManager(manager);
        StoreFromPopListAdapter adapter = new StoreFromPopListAdapter();
        List<String> dataArray;
        // Uses the same mFromTypes list that showProjectDetailsView indexes, which keeps positions
        // and stored source values in step.
        dataArray = mFromTypes;
        adapter.setData(dataArray);
        adapter.setItemClickListener(this);
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    //编辑时接口数据填充
    @Override
    public void showProjectDetailsView(BaseResponse data) {
        if (data.getCode().equals("200")) {
            if (data.getData() != null) {
                // getData() gives an untyped object, so it is serialized back to JSON and parsed
                // again as SecondaryHouseDetailBean.
                mSecondaryHouseInfo = new Gson().fromJson(new Gson().toJson(data.getData()), SecondaryHouseDetailBean.class);
                // The building id comes from area_id. The rebuilt bean lets postDataToServer send
                // the area fields in edit mode too, even though no building screen was used.
                mBuildingId = mSecondaryHouseInfo.getRoom_info().getArea_id();
                mBuildingBean = new BuildResultBean();
                mBuildingBean.setProvince(mSecondaryHouseInfo.getRoom_info().getProvince());
                mBuildingBean.setCity(mSecondaryHouseInfo.getRoom_info().getCity());
                mBuildingBean.setDisc(mSecondaryHouseInfo.getRoom_info().getDisc());
                mBuildingBean.setTitle(mSecondaryHouseInfo.getRoom_info().getArea_title());
                mBuildingBean.setAddress(mSecondaryHouseInfo.getRoom_info().getAddress());
                if (!StringUtils.isEmpty(mSecondaryHouseInfo.getRoom_info().getArea_title())) {
                    mEtBuildName.setText(mSecondaryHouseInfo.getRoom_info().getArea_title());
                }
                if (!StringUtils.isEmpty(mSecondaryHouseInfo.getRoom_info().getAddress())) {
                    mTvAddress.setText(mSecondaryHouseInfo.getRoom_info().getAddress());
                }
                mEtBuilding.setText(mSecondaryHouseInfo.getRoom_info().getNumber() + "");
                mEditFloor.setText(mSecondaryHouseInfo.getRoom_info().getFloor() + "");
                mEtRoomNumber.setText(mSecondaryHouseInfo.getRoom_info().getRoom_number() + "");
                // The server value goes straight into mSaleState. The switch below sets the label
                // only for 0, 1 and 2, so another value is kept but shown with no text.
                mSaleState = mSecondaryHouseInfo.getRoom_info().getSell_status();
                switch (mSecondaryHouseInfo.getRoom_info().getSell_status()) {  //销售状态 0 正常销售 1 暂不销售 2 已售
                    case 0:
                        mEtState.setText("正常出售");
                        break;
                    case 1:
                        mEtState.setText("暂不出售");
                        break;
                    case 2:
                        mEtState.setText("已出售");
                        break;
                }

                mEtBusinessArea.setText(mSecondaryHouseInfo.getRoom_info().getCovered_area() + "");
                mEtShiNum.setText(mSecondaryHouseInfo.getRoom_info().getRoom() + "");
                mEtTingNum.setText(mSecondaryHouseInfo.getRoom_info().getHall() + "");
                mEtWeiNum.setText(mSecondaryHouseInfo.getRoom_info().getToilet() + "");
                mEtChuNum.setText(mSecondaryHouseInfo.getRoom_info().getKitchen() + "");
                // The fitment value is used as the tag index, so the decorate array order must
                // match the server's numbering.
                mDecorate = mSecondaryHouseInfo.getRoom_info().getFitment();
                mDecorateTagAdapter.setSelectedList(mDecorate);

                mEtFloorAll.setText(mSecondaryHouseInfo.getRoom_info().getFloor_total() + "");
                if (!StringUtils.isEmpty(mSecondaryHouseInfo.getRoom_info().getListed_price())) {
                    mEtPrice.setText(mSecondaryHouseInfo.getRoom_info().getListed_price());
                }
                if (!StringUtils.isEmpty(mSecondaryHouseInfo.getRoom_info().getBase_price())) {
                    mEtLowPrice.setText(mSecondaryHouseInfo.getRoom_info().getBase_price());
                }

                // An agent_id of zero means none. A loaded agent becomes the single panfang entry,
                // which setPanFangView puts in the main field without adding rows.
                if (mSecondaryHouseInfo.getRoom_info().getAgent_id() != 0) {
                    ProjectNamePhone namePhone = new ProjectNamePhone(String.valueOf(mSecondaryHouseInfo.getRoom_info().getAgent_id()),
                            mSecondaryHouseInfo.getRoom_info().getAgent_name(),
                            mSecondaryHouseInfo.getRoom_info().getAgent_phone());
                    mPanFangList.add(namePhone);
                    setPanFangView();
                }

                //独家业务员
                mIsDujia = mSecondaryHouseInfo.getRoom_info().getIs_exclusive_type();
                if (mSecondaryHouseInfo.getRoom_info().getIs_exclusive_type() == 1) {  //是否独家类型	int	 0非独家 1独家
                    mRgDujia.check(R.id.rb_dujia_yes);
                    mDujiaFangLayout.setVisibility(View.VISIBLE);
                    if (mSecondaryHouseInfo.getRoom_info().getExclusive_agent_id() != 0) {
                        mNamePhoneId = String.valueOf(mSecondaryHouseInfo.getRoom_info().getExclusive_agent_id());
                        ProjectNamePhone namePhone = new ProjectNamePhone(String.valueOf(mSecondaryHouseInfo.getRoom_info().getExclusive_agent_id()),
                                mSecondaryHouseInfo.getRoom_info().getExclusive_agent_name(),
                                mSecondaryHouseInfo.getRoom_info().getExclusive_agent_phone());
                        exclusiveArray.add(namePhone);
                        // The dujia field shows "name phone" with one space, while panfang fields
                        // use two.
                        mTvDuJia.setText(exclusiveArray.get(0).getName() + " " + exclusiveArray.get(0).getPhone());
                    }
                    if (!StringUtils.isEmpty(mSecondaryHouseInfo.getRoom_info().getAgent_start_time())) {
                        mStartTimeTv.setText(mSecondaryHouseInfo.getRoom_info().getAgent_start_time());
                    }
                    if (!StringUtils.isEmpty(mSecondaryHouseInfo.getRoom_info().getAgent_end_time())) {
                        mEndTimeTv.setText(mSecondaryHouseInfo.getRoom_info().getAgent_end_time());
                    }
                } else if (mSecondaryHouseInfo.getRoom_info().getIs_exclusive_type() == 0) {
                    mRgDujia.check(R.id.rb_dujia_no);
                    mDujiaFangLayout.setVisibility(View.GONE);
                }

                // A key agent id of zero means none, and mYaoshiId then stays empty.
                if (mSecondaryHouseInfo.getRoom_info().getKey_agent_id() != 0) {
                    mYaoshiId = String.valueOf(mSecondaryHouseInfo.getRoom_info().getKey_agent_id());
                    mTvYaoshi.setText(mSecondaryHouseInfo.getRoom_info().getKey_agent_name() + " " +
                            mSecondaryHouseInfo.getRoom_info().getKey_agent_phone());
                }
                if (!StringUtils.isEmpty(mSecondaryHouseInfo.getRoom_info().getIntro())) {
                    mEtHouseRemark.setText(mSecondaryHouseInfo.getRoom_info().getIntro());
                }

                if (!StringUtils.isEmpty(mSecondaryHouseInfo.getRoom_info().getOwner_intro())) {
                    mEtYezhuRemark.setText(mSecondaryHouseInfo.getRoom_info().getOwner_intro());
                }
                // Linkman type 0 fills the third contact fields, type 1 owner 1 and type 2 owner
                // 2. Phones are shown in PhoneUtil.xinPhone form and locked, while the raw phone
                // is kept for submission.
                if (mSecondaryHouseInfo.getRoom_linkman_phone() != null && mSecondaryHouseInfo.getRoom_linkman_phone().size() > 0) {
                    for (AddFangdongBean fangdongBean : mSecondaryHouseInfo.getRoom_linkman_phone()) {
                        if (fangdongBean.getType() == 0) {
                            mYezhuRelateId = fangdongBean.getId();
                            if (!StringUtils.isEmpty(fangdongBean.getName())) {
                                mEtYezhuRelateName.setText(fangdongBean.getName());
                            }
                            if (!StringUtils.isEmpty(fangdongBean.getPhone())) {
                                mYezhuRelatePhone = fangdongBean.getPhone();
                                mEtYezhuRelatePhone.setText(PhoneUtil.xinPhone(fangdongBean.getPhone()));
                                mEtYezhuRelatePhone.setFocusable(false);
                            }
                        } else if (fangdongBean.getType() == 1) {
                            mYezhuId1 = fangdongBean.getId();
                            if (!StringUtils.isEmpty(fangdongBean.getName())) {
                                mEtYezhuName1.setText(fangdongBean.getName());
                            }
                            if (!StringUtils.isEmpty(fangdongBean.getPhone())) {
                                mYezhuPhone1 = fangdongBean.getPhone();
                                mEtYezhuPhone1.setText(PhoneUtil.xinPhone(fangdongBean.getPhone()));
                                mEtYezhuPhone1.setFocusable(false);
                            }
                        } else if (fangdongBean.getType() == 2) {
                            mYezhuId2 = fangdongBean.getId();
                            if (!StringUtils.isEmpty(fangdongBean.getName())) {
                                mEtYezhuName2.setText(fangdongBean.getName());
                            }
                            if (!StringUtils.isEmpty(fangdongBean.getPhone())) {
                                mYezhuPhone2 = fangdongBean.getPhone();
                                mEtYezhuPhone2.setText(PhoneUtil.xinPhone(fangdongBean.getPhone()));
                                mEtYezhuPhone2.setFocusable(false);
                            }
                        }
                    }
                }

                //详情图片，视频
                if (mSecondaryHouseInfo.getRoom_img() != null && mSecondaryHouseInfo.getRoom_img().size() > 0) {
                    // Both lists are cleared first so a repeated detail response does not
                    // duplicate thumbnails.
                    mDetailsImages.clear();
                    mVideos.clear();
                    for (SecondaryHouseDetailBean.RoomImgBean imgBean : mSecondaryHouseInfo.getRoom_img()) {
                        // For videos, img_name becomes img_path, which later forms the remote URL.
                        // For images, MediaFileImp gets the name first and the path second,
                        // matching how upload results are built.
                        if (imgBean.getImg_type() == 2) {         //type 1:图片 2:视频
                            UploadmageBean videoBean = new UploadmageBean();
                            videoBean.setImg_path(imgBean.getImg_name());
                            videoBean.setName(imgBean.getImage_path());
                            videoBean.setId(imgBean.getId());
                            mVideos.add(videoBean);
                        } else if (imgBean.getImg_type() == 1){
                            MediaFileImp mediaFile = new MediaFileImp(imgBean.getImg_name(), imgBean.getImage_path());
                            mediaFile.setId(imgBean.getId());
                            mDetailsImages.add(mediaFile);
                        }
                    }
                    updateDetailsImageLayout();
                    // Null paths make every video thumbnail load from the base image URL plus
                    // img_path, and make a tap open the remote video.
                    updateVideoViewLayout(null,null);
                }
                //业务来源
                mSourceFrom = mSecondaryHouseInfo.getRoom_info().getSource();
                if (mSecondaryHouseInfo.getRoom_info().getSource() != 0) {
                    mTvSourceFrom.setText(mFromTypes.get(mSourceFrom - 1));
                }

            }
        } else {
            ToastUtils.showShort(this, data.getMsg());
        }
    }

    //盘方有几个加几个
    private void setPanFangView() {
        if (mPanFangList.size() > 1) {
            mPanFangAddLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < mPanFangList.size() - 1; i++) {
                View v = panFangAddView();
                mPanFangAddLayout.addView(v);
                mPanFangMark++;
            }
        }
        showPanFangViewData();
    }

    @Override
    public void showNetErrorView(String error) {
        super.showNetErrorView(error);
        hideProgressbar();
    }

    @Override
    protected Subscription subscriptionEvents() {
        Observable<Object> observable = RxBus.getInstance().toObservable();
        Subscription subscription = observable.doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof AddStorePhoneEvent) {   //编辑框姓名电话
                    AddStorePhoneEvent storePhoneEvent = (AddStorePhoneEvent) event;
                    if (storePhoneEvent.mPhoneType.equals("dujia_secondary_house")||storePhoneEvent.mPhoneType.equals("yaoshi_secondary_house")) {
                        updateDujiaNamePhoneView(storePhoneEvent,storePhoneEvent.mPhoneType);
                    } else if (storePhoneEvent.mPhoneType.equals("panfang_secondary_house")) {
                        updateNamePhoneView(storePhoneEvent);
                    }
                } else if (event instanceof AddStoreCacheNextEvent) {
                    AddStoreCacheNextEvent cacheNextEvent = (AddStoreCacheNextEvent) event;
                    // Only an event with the first-finish flag and the "office" tag closes the
                    // activity. Others are ignored.
                    if (cacheNextEvent.mFirstFinish && cacheNextEvent.getTag().equals("office")) {
                        finish();
                    }
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
        return subscription;
    }

    /**
     * With a default contact (a row being edited), every entry with a matching id is replaced in
     * place. Without one the new contact is appended. Duplicates by id are then dropped. Example:
     * [A, B] editing B to C gives [A, C]. Adding A again gives [A, C, A], which dedupe turns into
     * [A, C].
     */
    private void updateNamePhoneView(AddStorePhoneEvent storePhoneEvent) {
        if (storePhoneEvent.mPhoneType == null) {
            return;
        }
        ProjectNamePhone namePhone = storePhoneEvent.mNamePhone;
        ProjectNamePhone defaultPhone = storePhoneEvent.mDefaultNamePhone;
        switch (storePhoneEvent.mPhoneType) {
            case "panfang_secondary_house":   //盘方
                if (defaultPhone != null) {   //编辑
                    for (int i = 0; i < mPanFangList.size(); i++) {
                        if (defaultPhone.getId() .equals(mPanFangList.get(i).getId()) ) {
                            mPanFangList.remove(i);
                            mPanFangList.add(i, namePhone);
                        }
                    }
                } else {  //添加
                    mPanFangList.add(namePhone);
                }
                //过滤重复的盘方
                removeDuplicate(mPanFangList);
                showPanFangViewData();
                break;
        }
    }

    //盘方数据显示
    private void showPanFangViewData() {
        if (mPanFangList.size() == 1) {
            mPanFangPhoneNameEt.setText(mPanFangList.get(0).getName() + "  " + mPanFangList.get(0).getPhone());
        } else if (mPanFangList.size() >= 2) {
            mPanFangPhoneNameEt.setText(mPanFangList.get(0).getName() + "  " + mPanFangList.get(0).getPhone());
            if (mPanFangList.size() - 1 == mPanFangListView.size()) {
                for (int i = 1; i < mPanFangList.size(); i++) {
                    mPanFangListView.get(i - 1).setText(mPanFangList.get(i).getName() + "  " + mPanFangList.get(i).getPhone());
                }
            } else if (mPanFangList.size() - 1 < mPanFangListView.size()) {
                for (int i = 1; i < mPanFangList.size(); i++) {
                    mPanFangListView.get(i - 1).setText(mPanFangList.get(i).getName() + "  " + mPanFangList.get(i).getPhone());
                }
            } else if (mPanFangList.size() - 1 > mPanFangListView.size()) {
                for (int i = 0; i < mPanFangListView.size(); i++) {
                    mPanFangListView.get(i).setText(mPanFangList.get(i + 1).getName() + "  " + mPanFangList.get(i + 1).getPhone());
                }
            }
        }
    }

    /**
     * Builds one extra panfang row and registers its EditText in mPanFangListView. Delete removes
     * the row together with every list entry whose phone appears in the row's text. Tapping the
     * text opens the contact search to replace that entry.
     */
    private View panFangAddView() {
        View view = LayoutInflater.from(this).inflate(R.layout.listitem_store_name_phone_add_item, null);
        view.setId(mPanFangMark);
        final EditText phoneEt = (EditText) view.findViewById(R.id.edit_phone);
        ImageButton deleteIv = view.findViewById(R.id.imgBtn_minus_phone);
        deleteIv.setOnClickListener(new View.OnClickListener() {  //删除
            @Override
            public void onClick(View v) {
                String s = phoneEt.getText() + "";
                if (!StringUtils.isEmpty(s)) {
                    for (int i = 0; i < mPanFangList.size(); i++) {
                        // Matches by contains because the row text is "name  phone". The i-- makes
                        // the loop recheck the index that the removal shifted.
                        if (mPanFangList.get(i).getPhone() != null && s.contains(mPanFangList.get(i).getPhone())) {
                            mPanFangList.remove(i);
                            i--;
                        }
                    }
                }
                mPanFangAddLayout.removeView(view);
                mPanFangListView.remove(phoneEt);
                if (mPanFangListView != null && mPanFangListView.size() == 0) {
                    // The extra-row container is hidden once its last row is deleted.
                    mPanFangAddLayout.setVisibility(View.GONE);
                }
            }
        });
        phoneEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {         //编辑他人的
                panFangSelect(phoneEt);
            }
        });
        mPanFangListView.add(phoneEt);
        return view;
    }

    /**
     * When the field has text, the search opens with the first entry whose phone appears in that
     * text as the default, so the result replaces it. An empty field opens the search in add mode.
     * Text that matches no entry opens nothing.
     */
    private void panFangSelect(EditText phoneEt) {
        String s = phoneEt.getText() + "";
        if (!StringUtils.isEmpty(s)) {
            for (ProjectNamePhone namePhone : mPanFangList) {
                if (namePhone.getPhone() != null && s.contains(namePhone.getPhone())) {
                    StorePhoneSearchActivity.start(AddSecondaryHouseActivity.this, "panfang_secondary_house",namePhone);
                    break;
                }
            }
        }else{
            StorePhoneSearchActivity.start(AddSecondaryHouseActivity.this, "panfang_secondary_house",null);
        }
    }

    /**
     * Dujia results replace the single dujia contact and its id. Yaoshi results set the key
     * contact text and mYaoshiId. Other types are not handled here.
     */
    private void updateDujiaNamePhoneView(AddStorePhoneEvent storePhoneEvent, String type) {
        if (storePhoneEvent.mPhoneType == null) {
            return;
        }
        ProjectNamePhone namePhone = storePhoneEvent.mNamePhone;
        if (type.equals("dujia_secondary_house")){
            exclusiveArray.clear();
            exclusiveArray.add(namePhone);
            mNamePhoneId = namePhone.getId();
            mTvDuJia.setText(namePhone.getName() + " " + namePhone.getPhone());
        }else if (type.equals("yaoshi_secondary_house")){
            mTvYaoshi.setText(namePhone.getName() + " " + namePhone.getPhone());
            mYaoshiId = namePhone.getId();
        }

    }

    /**
     * Validates the form in screen order and shows a toast for the first problem only. Owner 1 and
     * the third contact must have phones of at least 11 characters. Owner 2's phone is optional,
     * but if filled it must also have 11. Dujia details are checked only when mIsDujia is 1.
     */
    private void checkRequestData() {

        // Recomputed before any check so that the panfang test further down sees the current list.
        mAgentIdsStr = mPresenter.getAgentIdsStr(mPanFangList);
        if (mBuildingId == 0) {
            ToastUtils.showShort(this, "请选择楼盘");
            return;
        }
        if (StringUtils.isEmpty(mEtBuilding.getText().toString())) {
            ToastUtils.showShort(this, "请输入楼号/栋");
            return;
        }
        if (StringUtils.isEmpty(mEditFloor.getText().toString() + "")) {
            ToastUtils.showShort(this, "请输入所在楼层");
            return;
        }
        if (StringUtils.isEmpty(mEtRoomNumber.getText() + "")) {
            ToastUtils.showShort(this, "请输入房号");
            return;
        }
        if (mSaleState == -1) {
            ToastUtils.showShort(this, "请选择出售状态");
            return;
        }
        if (StringUtils.isEmpty(mEtBusinessArea.getText() + "")) {
            ToastUtils.showShort(this, "请输入建筑面积");
            return;
        }
        if (StringUtils.isEmpty(mEtShiNum.getText().toString()) || StringUtils.isEmpty(mEtTingNum.getText().toString()) || StringUtils.isEmpty(mEtWeiNum.getText().toString())
                || StringUtils.isEmpty(mEtChuNum.getText().toString())) {
            ToastUtils.showShort(this, "请选择几室几厅几卫几厨！");
            return;
        }
        if (mDecorate == -1) {
            ToastUtils.showShort(this, "请选择装修情况！");
            return;
        }
        if (StringUtils.isEmpty(mEtFloorAll.getText().toString())) {
            ToastUtils.showShort(this, "请输入总楼层数！");
            return;
        }

        if (StringUtils.isEmpty(mEtPrice.getText().toString())) {
            ToastUtils.showShort(this, "请输入挂牌价！");
            return;
        }
        if ( StringUtils.isEmpty(mEtLowPrice.getText().toString())) {
            ToastUtils.showShort(this, "请输入底价！");
            return;
        }
        if (StringUtils.isEmpty(mAgentIdsStr)) {
            ToastUtils.showShort(this, "请输入盘方");
            return;
        }

        // Either list counts, so in edit mode loaded images alone meet the picture requirement.
        if (mDetailsImages.size() <=0 && mEditAddImages.size() <=0 ) {
            ToastUtils.showShort(this, "请选择房源图片！");
            return;
        }
        if (mSourceFrom == 0) {
            ToastUtils.showShort(this, "选择来源");
            return;
        }
        if (mIsDujia == -1){
            ToastUtils.showShort(this, "请选择是否独家！");
            return;
        }
        if (mIsDujia == 1){
            if (StringUtils.isEmpty(mTvDuJia.getText().toString())) {
                ToastUtils.showShort(this, "请选择独家方！");
                return;
            }
            if (StringUtils.isEmpty(mStartTimeTv.getText().toString())) {
                ToastUtils.showShort(this, "请选择独家有效期开始时间！");
                return;
            }
            if (StringUtils.isEmpty(mEndTimeTv.getText().toString())) {
                ToastUtils.showShort(this, "请选择独家有效期结束时间！");
                return;
            }
        }
        if (StringUtils.isEmpty(mEtYezhuName1.getText().toString())) {
            ToastUtils.showShort(this, "请输入业主姓名1！");
            return;
        }
        if (StringUtils.isEmpty(mEtYezhuPhone1.getText().toString())) {
            ToastUtils.showShort(this, "请输入业主手机号1！");
            return;
        }else if (mEtYezhuPhone1.getText().toString().length() < 11){
            ToastUtils.showShort(this, "请输入正确的业主手机号1！");
            return;
        }
        if (!StringUtils.isEmpty(mEtYezhuPhone2.getText().toString())) {
            if (mEtYezhuPhone2.getText().toString().length() < 11){
                ToastUtils.showShort(this, "请输入正确的业主手机号2！");
                return;
            }
        }
        if (StringUtils.isEmpty(mEtYezhuRelateName.getText().toString())) {
            ToastUtils.showShort(this, "请输入业主姓名3！");
            return;
        }
        if (StringUtils.isEmpty(mEtYezhuRelatePhone.getText().toString())) {
            ToastUtils.showShort(this, "请输入业主手机号3！");
            return;
        }else if (mEtYezhuRelatePhone.getText().toString().length() < 11){
            ToastUtils.showShort(this, "请输入正确的业主手机号3！");
            return;
        }
        // The HUD goes up before posting and is hidden by the result or network-error callback.
        showProgressbar();
        postDataToServer();
    }

    /**
     * Builds the flat request map. Text fields are sent as entered, picked values as their stored
     * indices or ids, media as JSON arrays, and each contact as a JSON string. The map then goes
     * to the edit or add call.
     */
    private void postDataToServer() {
        Map<String, Object> requestMap = new HashMap<>();
        // Only edit mode sends an id, and the presence of this key is what separates the edit
        // request from the add request in the map.
        if (mHouseId != 0) {
            requestMap.put("id", mHouseId);
        }
        requestMap.put("AuthToken", UserInfoUtils.getUserToken(this));
        if (mBuildingBean != null) {
            requestMap.put("area_id", mBuildingId);
            requestMap.put("area_title", mEtBuildName.getText().toString());
            requestMap.put("address", mTvAddress.getText().toString());
            requestMap.put("province", mBuildingBean.getProvince());
            requestMap.put("city", mBuildingBean.getCity());
            requestMap.put("disc", mBuildingBean.getDisc());
        }
        requestMap.put("number", mEtBuilding.getText().toString());
        requestMap.put("floor", mEditFloor.getText().toString());
        requestMap.put("room_number", mEtRoomNumber.getText().toString());
        requestMap.put("sell_status", mSaleState);
        requestMap.put("covered_area", mEtBusinessArea.getText().toString());
        requestMap.put("room", mEtShiNum.getText().toString());
        requestMap.put("hall", mEtTingNum.getText().toString());
        requestMap.put("kitchen", mEtChuNum.getText().toString());
        requestMap.put("toilet", mEtWeiNum.getText().toString());
        requestMap.put("fitment", mDecorate);
        requestMap.put("floor_total", mEtFloorAll.getText().toString());
        requestMap.put("listed_price", mEtPrice.getText().toString());
        requestMap.put("base_price", mEtLowPrice.getText().toString());
        requestMap.put("agent_id", mAgentIdsStr);
        requestMap.put("is_exclusive_type", mIsDujia);
        // The dujia id and dates are sent even when mIsDujia is 0. They are then empty or whatever
        // was picked before switching.
        requestMap.put("exclusive_agent_id", mNamePhoneId);
        requestMap.put("agent_start_time", mStartTimeTv.getText().toString());
        requestMap.put("agent_end_time", mEndTimeTv.getText().toString());
        requestMap.put("key_agent_id", mYaoshiId);
        requestMap.put("source", mSourceFrom);
        //详情图片，视频
        JSONArray imageArray = new JSONArray();
        //新增
        if (mHouseId == 0) {
            for (int i = 0; i < mDetailsImages.size(); i++) {
                imageArray.put(mDetailsImages.get(i).name());
            }
        } else {
            for (int i = 0; i < mEditAddImages.size(); i++) {
                imageArray.put(mEditAddImages.get(i).name());
            }
        }

        requestMap.put("img_arr", imageArray);

        JSONArray videoArray = new JSONArray();
        // Same rule for videos: all of mVideos when adding, only mEditVideos when editing.
        if (mHouseId == 0) {
            for (int i = 0; i < mVideos.size(); i++) {
                videoArray.put(mVideos.get(i).getImg_path());
            }
        } else {
            for (int i = 0; i < mEditVideos.size(); i++) {
                videoArray.put(mEditVideos.get(i).getImg_path());
            }
        }

        requestMap.put("video_arr", videoArray);

        requestMap.put("intro", mEtHouseRemark.getText().toString());
        requestMap.put("owner_intro", mEtYezhuRemark.getText().toString());

        JSONObject linkman = new JSONObject();
        try {
            // In edit mode the loaded record id and raw phone are sent, because the field shows
            // the xinPhone form. The field text is used when nothing was loaded. Add mode always
            // sends id 0.
            if (mHouseId != 0) {
                linkman.put("id", mYezhuRelateId);
                if (!StringUtils.isEmpty(mYezhuRelatePhone)) {
                    linkman.put("phone", mYezhuRelatePhone);
                } else {
                    linkman.put("phone", mEtYezhuRelatePhone.getText().toString());
                }
            } else {
                linkman.put("id", 0);
                linkman.put("phone", mEtYezhuRelatePhone.getText().toString());
            }
            linkman.put("name", mEtYezhuRelateName.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each contact goes into the map as a JSON string, not as a nested object.
        requestMap.put("linkman", linkman.toString());

        JSONObject owner1 = new JSONObject();
        try {
            // Same edit and add rule as the linkman block, using owner 1's loaded id and raw
            // phone.
            if (mHouseId != 0) {
                owner1.put("id", mYezhuId1);
                if (!StringUtils.isEmpty(mYezhuPhone1)) {
                    owner1.put("phone", mYezhuPhone1);
                } else {
                    owner1.put("phone", mEtYezhuPhone1.getText().toString());
                }
            } else {
                owner1.put("id", 0);
                owner1.put("phone", mEtYezhuPhone1.getText().toString());
            }
            owner1.put("name", mEtYezhuName1.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestMap.put("owner_1", owner1.toString());

        JSONObject owner2 = new JSONObject();
        try {
            // Owner 2 follows the same rule. When no owner 2 was loaded in edit mode, id is 0 and
            // the phone comes from the field.
            if (mHouseId != 0) {
                owner2.put("id", mYezhuId2);
                if (!StringUtils.isEmpty(mYezhuPhone2)) {
                    owner2.put("phone", mYezhuPhone2);
                } else {
                    owner2.put("phone", mEtYezhuPhone2.getText().toString());
                }
            } else {
                owner2.put("id", 0);
                owner2.put("phone", mEtYezhuPhone2.getText().toString());
            }
            owner2.put("name", mEtYezhuName2.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestMap.put("owner_2", owner2.toString());
        LogUtils.e("requestMap", requestMap + "");

        if (mHouseId != 0) {
            mPresenter.postEditSecondaryHouseParams(requestMap);
        } else {
            mPresenter.postAddSecondaryHouseParams(requestMap);
        }
        // Calls show again after checkRequestData already did. The isShowing guard makes the
        // second call do nothing.
        showProgressbar();
    }

    @Override
    public void onBackPressed() {
        // Closes straight away, with no confirmation and no saving of the typed data.
        finish();
    }

    /**
     * Copies part of the form into an EditOfficeBean and, in add mode only, stores it as JSON in
     * private SharedPreferences. The floor field must hold an integer, since Integer.valueOf
     * throws NumberFormatException otherwise.
     */
    private EditOfficeBean cacheData() {
        EditOfficeBean officeBean = new EditOfficeBean();
        if (mBuildingBean != null) {
            officeBean.setBuilding_id(mBuildingBean.getId());
        }
        officeBean.setFloor(Integer.valueOf(mEditFloor.getText().toString()));
        officeBean.setRoom_number(mEtRoomNumber.getText().toString());
        officeBean.setIs_rent(mSaleState);
        officeBean.setArea(mEtBusinessArea.getText().toString());
        officeBean.setDish_name_arr(mPanFangList);
        officeBean.setDecoration(mDecorate);
        officeBean.setMansion(mEtBuilding.getText().toString());

        if (!getIntent().hasExtra(EXTRA_KEY_EDIT_PROJECT)){
            String office = GsonUtils.toJson(officeBean, true);
            SharedPreferences sp = getSharedPreferences("office_cache_info_first", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("cacheAddOfficeFirst", office);
            editor.apply();
        }
        return officeBean;
    }

    private void showProgressbar() {
        // The isShowing guard keeps repeated calls from stacking dialogs.
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        // The isShowing guard makes the many callback calls do nothing when nothing is showing.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode  == REQUEST_FOR_SELECT_BUILD){
                mBuildingBean = (BuildResultBean) data.getSerializableExtra("build_msg");
                setBuildView();
            } else if (requestCode == REQUEST_FOR_ADD_BUILD) {
                mBuildingBean = (BuildResultBean) data.getSerializableExtra("build_bean");
                setBuildView();
            } else if (requestCode == VIDEO_RECORD_DETAILS) {
                // A video result without "video_result" is ignored.
                if (data.getSerializableExtra("video_result") != null) {
                    UploadmageBean uploadmageBeans = (UploadmageBean) data.getSerializableExtra("video_result");
                    String filePath = data.getStringExtra("video_path");
                    String video_cover = data.getStringExtra("video_cover");
                    // In edit mode the new video also joins mEditVideos, so it is submitted and
                    // can be deleted locally without a server call.
                    if (mHouseId != 0) {
                        mEditVideos.add(uploadmageBeans);
                    }
                    mVideos.add(uploadmageBeans);
                    // The local file path and cover are passed, so the thumbnails show the cover
                    // and a tap plays the local file.
                    updateVideoViewLayout(filePath,video_cover);
                }
            }
        }
    }

    /**
     * Taking the id from the bean clears the "choose a building" check. Empty title or address
     * values leave the existing text unchanged.
     */
    private void setBuildView() {
        mBuildingId = mBuildingBean.getId();
        if (!StringUtils.isEmpty(mBuildingBean.getTitle())) {
            mEtBuildName.setText(mBuildingBean.getTitle());
        }
        if (!StringUtils.isEmpty(mBuildingBean.getAddress())) {
            mTvAddress.setText(mBuildingBean.getAddress());
        }
    }

    //详情图片上传多张
    private void updateDetailsImageLayout() {
        mDetailsContainerImage.setVisibility(View.VISIBLE);
        mDetailsContainerImage.removeAllViews();
        for (int i = 0; i < mDetailsImages.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_image_pick_layout, null, false);
            final ImageView itemIv = view.findViewById(R.id.iv_selected_image);
            ImageView iv_delete = view.findViewById(R.id.iv_delete_image);
            final int position = i;
            itemIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//大图查看
                    Intent intent = new Intent(AddSecondaryHouseActivity.this, ImageScanActivity.class);
                    intent.putExtra("images", mDetailsImages);
                    intent.putExtra("current_position", position);
                    startActivity(intent);
                }
            });
            iv_delete.setOnClickListener(new View.OnClickListener() {//删除
                @Override
                public void onClick(View v) {
                    if (mHouseId == 0) {  //新增刷新
                        deleteImgRefreshView(position, "image");
                    } else {  //编辑时，如果删除是新添加的刷新，否则走接口
                        // New images are the last mEditAddImages.size() entries. Example: 5 images
                        // with 2 new makes positions 3 and 4 new. Position 4 removes
                        // mEditAddImages index 4 - (5 - 2) = 1. Earlier positions are deleted on
                        // the server first.
                        if (position > mDetailsImages.size() - mEditAddImages.size() - 1) {
                            mEditAddImages.remove(position - (mDetailsImages.size() - mEditAddImages.size()));
                            deleteImgRefreshView(position, "image");
                        } else {
                            showProgressbar();
                            // The row stays on screen until showDeleteStorePhotoResultView reports
                            // the outcome with the same position and type.
                            mPresenter.deleteStorePhoto(mDetailsImages.get(position).id(),
                                    UserInfoUtils.getUserToken(AppApplication.getInstance()), position, "image");
                        }
                    }
                }
            });
            Glide.with(this).load(mDetailsImages.get(i).path())
                    .placeholder(R.color.font_black_6)
                    .error(R.color.font_black_6)
                    .transform(new GlideRoundTransform(4))
                    .into(itemIv);
            mDetailsContainerImage.addView(view);
        }
        //滑动到最后一个
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            public void run() {
                mHorScrollViewImage.fullScroll(ScrollView.FOCUS_RIGHT);
            }
        };
        timer.schedule(timerTask, 500);
    }

    @Override
    public void showDeleteStorePhotoResultView(BaseResponse data, final int position, final String type) {
        hideProgressbar();
        if (data.getCode().equals("200")) {
            deleteImgRefreshView(position, type);
        } else if (data.getCode().equals("101") && getIntent().hasExtra(EXTRA_KEY_EDIT_PROJECT)) {
            //编辑时返回101也刷新列表
            deleteImgRefreshView(position, type);
        }
    }

    /**
     * Removes by the position that row captured when it was built, then rebuilds the strip so
     * every row gets fresh indices.
     */
    private void deleteImgRefreshView(int position, String type) {
        if (type.equals("image")) {
            mDetailsImages.remove(position);
            updateDetailsImageLayout();
        } else if (type.equals("video")) {
            mVideos.remove(position);
            updateVideoViewLayout(null, null);
        }
    }

    @Override
    public void showUploadStorePhotoView(BaseResponse data) {
        hideProgressbar();
        if (data.getCode().equals("200")) {
            if (data.getData() != null) {
                String path = GsonUtils.toJson(data.getData(), true);
                List<UploadmageBean> uploadmageBeans = GsonUtils.fromJson(path, new TypeToken<List<UploadmageBean>>() {
                });
                ArrayList<MediaFile> mediaFiles = new ArrayList<>();
                if (uploadmageBeans.size() > 0) {
                    for (int i = 0; i < uploadmageBeans.size(); i++) {
                        String mFilePath = uploadmageBeans.get(i).getImg_path();
                        String url = ApiHostManager.getInstance().getBaseImageUrl() + "static/rooms/"
                                + uploadmageBeans.get(i).getImg_path();
                        mediaFiles.add(new MediaFileImp(mFilePath, url));
                    }
                }
                if (mHouseId != 0) {
                    mEditAddImages.addAll(mediaFiles);
                }
                mDetailsImages.addAll(mediaFiles);
                updateDetailsImageLayout();
            }
        } else {
            ToastUtils.showShort(this, data.getMsg());
        }
    }

    @Override
    public void showUploadStorePhotoErrorView(String error) {
        if (!StringUtils.isEmpty(error)) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        }
        hideProgressbar();
    }

    @Override
    public void showUploadVideoFileResultView(BaseResponse data) {//视频
        hideProgressbar();
        if (data.getCode().equals("200")) {
            if (data.getData() != null && !data.getData().toString().equals("[]")) {
                String path = GsonUtils.toJson(data.getData(), true);
                UploadmageBean uploadmageBean = GsonUtils.fromJson(path, new TypeToken<UploadmageBean>() {
                });
                //编辑,存储新添加的
                if (mHouseId != 0) {
                    mEditVideos.add(uploadmageBean);
                }
                mVideos.add(uploadmageBean);
                updateVideoViewLayout(null,null);
            }
        } else {
            ToastUtils.showShort(this, data.getMsg());
            if (mProgressHud != null && mProgressHud.isShowing()) {
                mProgressHud.dismiss();
            }
        }
    }

    @Override
    public void showAddHouseResultView(BaseResponse data) {//提交房源结果
        hideProgressbar();
        if (data.getCode().equals("200")) {
            finish();
        } else {
            ToastUtils.showShort(this, data.getMsg());
        }
    }

    //视频
    private void updateVideoViewLayout(final String videoPath, final String coverPath) {
        mDetailsContainerVideo.setVisibility(View.VISIBLE);
        mDetailsContainerVideo.removeAllViews();
        for (int i = 0; i < mVideos.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_image_pick_layout, null, false);
            final ImageView itemIv = view.findViewById(R.id.iv_selected_image);
            ImageView iv_delete = view.findViewById(R.id.iv_delete_image);
            final int position = i;
            itemIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//大图查看或视频
                    if (!StringUtils.isEmpty(videoPath)){
                        Intent intent = new Intent(AddSecondaryHouseActivity.this, PlayVideoActivity.class);
                        intent.putExtra("video_uri", videoPath);
                        intent.putExtra("video_screenshot", coverPath);
                        intent.putExtra("from", "video_check-log");
                        startActivity(intent);
                    }else if (!StringUtils.isEmpty(mVideos.get(position).getImg_path())){
                        PictureSelector.create(AddSecondaryHouseActivity.this)
                                .externalPictureVideo(ApiHostManager.getInstance().getBaseImageUrl() + "static/rooms/" + mVideos.get(position).getImg_path());
                    }
                }
            });
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//删除  video
                    if (mHouseId == 0) {      //新增刷新
                        deleteImgRefreshView(position, "video");
                    } else {  //编辑时，如果删除是新添加的刷新，否则走接口
                        // Same tail arithmetic as for images: with 2 videos of which 1 is new,
                        // position 1 removes mEditVideos index 1 - (2 - 1) = 0. Position 0 goes to
                        // the server.
                        if (position > mVideos.size() - mEditVideos.size() - 1) {
                            mEditVideos.remove(position - (mVideos.size() - mEditVideos.size()));
                            deleteImgRefreshView(position, "video");
                        } else {
                            showProgressbar();
                            mPresenter.deleteStorePhoto(mVideos.get(position).getId(),
                                    UserInfoUtils.getUserToken(AppApplication.getInstance()), position, "video");
                        }
                    }
                }
            });
            if (!StringUtils.isEmpty(videoPath)){
                Glide.with(this).load(coverPath)
                        .placeholder(R.color.font_black_6)
                        .error(R.color.font_black_6)
                        .transform(new GlideRoundTransform(4))
                        .into(itemIv);
            }else {
                Glide.with(this).load(ApiHostManager.getInstance().getBaseImageUrl() + "static/rooms/" +
                        mVideos.get(i).getImg_path())
                        .placeholder(R.color.font_black_6)
                        .error(R.color.font_black_6)
                        .transform(new GlideRoundTransform(4))
                        .into(itemIv);
            }

            mDetailsContainerVideo.addView(view);
        }
        //滑动到最后一个
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            public void run() {
                mHorScrollViewVideo.fullScroll(ScrollView.FOCUS_RIGHT);
            }
        };
        timer.schedule(timerTask, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes the presenter's requests so their callbacks do not reach a destroyed
        // activity.
        mPresenter.unSubscribe();
    }

    /**
     * Opens the form in add mode with no extras, so mHouseId stays 0.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AddSecondaryHouseActivity.class));
    }

    /**
     * Puts both extras: the edit flag changes the title and locks some fields, and the id triggers
     * the detail load in initData.
     */
    public static void startForEdit(Context context, int id) {
        Intent intent = new Intent(context, AddSecondaryHouseActivity.class);
        intent.putExtra(EXTRA_KEY_EDIT_PROJECT, "edit_project");
        intent.putExtra(EXTRA_KEY_PROJECT_ID, id);
        context.startActivity(intent);
    }

    //按id去除重复项
    public static void removeDuplicate(List<ProjectNamePhone> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getId() .equals( list.get(i).getId()) ) {
                    list.remove(j);
                }
            }
        }
        System.out.println(list);
    }

    /**
     * Turns the dujia radio choice into mIsDujia and shows or hides the dujia contact and date
     * layout. Other groups are ignored.
     */
    private class MyCheckChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (group == mRgDujia) { //是否独家
                if (checkedId == R.id.rb_dujia_yes) {  //独家
                    mIsDujia = 1;
                    mDujiaFangLayout.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_dujia_no) {
                    mIsDujia = 0;
                    mDujiaFangLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
