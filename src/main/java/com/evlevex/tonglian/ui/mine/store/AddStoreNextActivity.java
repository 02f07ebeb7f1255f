/*
 * Second step of a store-listing form: it collects address, business circle, lease terms, tags,
 * images and landlord rows, validates them and posts one request map through
 * AddStoreNextPresenter. On success it opens the new project's detail page. It builds on an
 * EditProjectBean handed over by the previous screen. The form is then filled from a locally
 * cached draft (add mode with the cache flag) or from the presenter's detail responses (edit mode,
 * marked by the edit extra plus a project id). Presenter results arrive on the show… callbacks,
 * while RxBus events bring back a picked location or contact. Three image lists share the type
 * codes "1", "2" and "4" across upload, delete and re-render, and leaving an unfinished add offers
 * to save the draft or clear both cached steps.
 */
package com.evlevex.tonglian.ui.mine.store;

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
import com.evlevex.tonglian.contract.project.AddStoreNextContract;
import com.evlevex.tonglian.event.AddStoreCacheNextEvent;
import com.evlevex.tonglian.event.AddStorePhoneEvent;
import com.evlevex.tonglian.event.RefreshShopAddressEvent;
import com.evlevex.tonglian.model.entity.newbean.AddStoreNext;
import com.evlevex.tonglian.model.entity.newbean.EditProjectDetails;
import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.mine.AddFangdongBean;
import com.evlevex.tonglian.model.newentity.mine.EditProjectBean;
import com.evlevex.tonglian.model.newentity.project.AddStoreBusinessCircle;
import com.evlevex.tonglian.presenter.project.AddStoreNextPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.evlevex.tonglian.ui.mine.shopregister.ShopLocationSearchActivity;
import com.evlevex.tonglian.ui.mine.shopregister.ShopSuggestion;
import com.evlevex.tonglian.ui.mine.store.dialog.CacheStoreSelectDialog;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.evlevex.tonglian.ui.project.fangdong.RoleTypePopListAdapter;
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
 * Implements the adapter and pop-up listener interfaces itself, so the landlord list, the three
 * pop-up lists and the CustomPopWindow all call straight back into this activity and change its
 * fields directly.
 */
public class AddStoreNextActivity extends BaseActivity implements AddStoreNextContract.View, AddFangdongListAdapter.AddItemClickListener,
        CustomPopWindow.ViewInterface, StoreFromPopListAdapter.ItemClickListener, StoreBusinessCircleListAdapter.ItemClickListener,
        RoleTypePopListAdapter.RoleTypeItemClickListener {
    /**
     * Intent extra keys. Edit mode is decided only by whether EXTRA_KEY_PROJECT_EDIT is present,
     * never by its value, in initView, initData, checkRequestData, postDataToServer and
     * onBackPressed.
     */
    private static final String EXTRA_KEY_PROJECT_EDIT = "edit_project";
    private static final String EXTRA_KEY_PROJECT_ID = "project_id";
    private static final String EXTRA_KEY_PROJECT_INFO = "edit_project_info";
    private static final String EXTRA_KEY_IS_USE_CACHE = "is_use_cache";
    /**
     * Codes stored in SELECT_POP_TYPE to tell getChildView which list to build into the shared
     * bottom pop-up.
     */
    private static final int SELECT_POP_TYPE_FROM_SOURCE = 1;

    private static final int SELECT_POP_TYPE_BUSINESS_CIRCLE = 2;
    private static final int SELECT_POP_TYPE_ROLE_TYPE = 3;
    /**
     * Must be set before showPopUpWindowFromView is called, because the pop-up builder calls
     * getChildView while it is being created, and that method reads this value to pick the list.
     */
    private int SELECT_POP_TYPE;
    @BindView(R.id.tv_business_date)
    TextView mStartDateTv;
    @BindView(R.id.edit_zhaoshang_date)
    EditText mEtZhaoShangTime;
    @BindView(R.id.edit_opening_date)
    EditText mEtOpeningTime;
    @BindView(R.id.tv_start_date)
    TextView mStartTimeTv;
    @BindView(R.id.tv_end_date)
    TextView mEndTimeTv;
    @BindView(R.id.rg_showpic_gas)
    RadioGroup mRgShowPic;
    @BindView(R.id.rg_dujia_gas)
    RadioGroup mRgDujia;
    @BindView(R.id.hor_scrollview)
    HorizontalScrollView mHorScrollView;
    @BindView(R.id.hor_hetong_scrollview)
    HorizontalScrollView mHeTongScrollView;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_location_address)
    TextView mSelectDetailsTv;
    @BindView(R.id.tv_out_select_city)
    TextView mOutSelectCityTv;
    @BindView(R.id.edit_address_details)
    EditText mAddressDetailsEt;
    @BindView(R.id.edit_sign_year)
    EditText mEtSignYear;
    @BindView(R.id.edit_sign_year_end)
    EditText mEtSignYearEnd;
    @BindView(R.id.textHasIn)
    TextView mTextHasIn;
    @BindView(R.id.llData)
    LinearLayout mLayoutData;
    @BindView(R.id.edit_traffic)
    EditText mTrafficEt;
    @BindView(R.id.tv_dujia_name)
    TextView mDuJiaTv;
    @BindView(R.id.edit_start_date)
    EditText mStartDateEt;
    @BindView(R.id.edit_commission_rule)
    EditText mCommissionRuleEt;
    @BindView(R.id.edit_rent_pay)
    EditText mEtRentPay;
    @BindView(R.id.edit_rent_deposit)
    EditText mEtRentDeposit;
    @BindView(R.id.edit_project_goodness)
    EditText mProjectGoodnessEt;
    @BindView(R.id.edit_project_out_goodness)
    EditText mOutGoodnessEt;
    @BindView(R.id.edit_project_out_goodness2)
    EditText mOutGoodnessEt2;
    @BindView(R.id.edit_project_out_goodness3)
    EditText mOutGoodnessEt3;
    @BindView(R.id.edit_project_out_goodness_other)
    EditText mOutGoodnessEtOther;
    @BindView(R.id.fangdong_note)
    EditText mFangDongNote;
    @BindView(R.id.rvAddFangdong)
    RecyclerView mRecyclerViewFangdong;
    @BindView(R.id.flow_tag_layout)
    TagFlowLayout mFlowTagLayout;
    @BindView(R.id.layoutParent)
    LinearLayout mLayoutParent;
    @BindView(R.id.ll_cover_container)
    LinearLayout mCoverContainer;
    @BindView(R.id.ll_details_container)
    LinearLayout mDetailsContainer;
    @BindView(R.id.ll_hetong_container)
    LinearLayout mDuJiaContainer;
    @BindView(R.id.ll_dujia_fang_layout)
    LinearLayout mDujiaFangLayout;
    @BindView(R.id.ll_dujia_time_layout)
    LinearLayout mDujiaTimeLayout;
    @BindView(R.id.ll_dujia_hetong_layout)
    LinearLayout mDujiaHetongLayout;
    @BindView(R.id.tv_source_from)
    TextView mTvSourceFrom;
    @BindView(R.id.et_store_business_circle)
    EditText mEtBusinessCircle;
    @BindView(R.id.ll_out_goodness)
    LinearLayout mOutGoodnessLayout;

    private static final int IMAGE_PICKER_COVER = 0X12;
    private static final int IMAGE_PICKER_DETAILS = 0X14;
    private static final int IMAGE_PICKER_DU_JIA = 0X16;

    private String mTagsStr;
    private CustomPopWindow mPopWindow;
    private TimePickerView mTimeView;

    /**
     * "1" by default. MyCheckChangeListener switches it between "1" and "0" along with the three
     * related layouts, and cacheData stores it as the exclusive type.
     */
    private String mDuJia = "1";
    /**
     * Selects which field the shared date picker writes to: 2 and 3 go to the two shop-type-"0"
     * date fields, 4 to the start text and 5 to the end text. onClick sets it just before show().
     */
    private int mTimeTag;
    private Date mDujiaDateStart, mDujiaDateEnd;
    /**
     * mNamePhoneId stays "" until a contact arrives through AddStorePhoneEvent, and
     * postDataToServer sends it as exclusive_ids.
     */
    private String mNamePhoneId = "", mDuJiaNamePhoneId;
    /**
     * Holds at most the one contact last picked, because updateNamePhoneView clears it before
     * adding. cacheData saves it with the draft.
     */
    private List<ProjectNamePhone> exclusiveArray = new ArrayList<>();

    private KProgressHUD mProgressHud;
    /**
     * Names of the chosen tags. It is filled from a restored shop_sign in showProjectDetailsView
     * and rebuilt from chip positions by the flow layout's select listener. postDataToServer joins
     * it into shop_sign.
     */
    private List<String> mTagSelectList = new ArrayList<>();

    /**
     * Each list holds MediaFile entries whose name() is what the server receives and whose path()
     * is what Glide displays. The cover list is held to one entry and the other two to 15 by the
     * pickers in onClick.
     */
    private ArrayList<MediaFile> mCoverImages = new ArrayList<>();
    private ArrayList<MediaFile> mDetailsImages = new ArrayList<>();
    private ArrayList<MediaFile> mDuJiaImages = new ArrayList<>();
    private AddStoreNextContract.Presenter mPresenter;
    /**
     * Every tag name received from the server, in display order. It is used to turn restored tag
     * names back into chip indices.
     */
    private List<String> mTagList = new ArrayList<>();
    private AddFangdongListAdapter mFangdongAdapter;
    /**
     * Starts with one blank row from addFangDongView and grows to at most three through
     * onAddFangDClick. showProjectDetailsView may replace the reference with a restored list.
     */
    private List<AddFangdongBean> mFangDongList = new ArrayList<>();
    private TagAdapter<String> mTagAdapter;
    /**
     * An empty id marks add mode for image deletion: without an id, a delete only changes the
     * local list, and with one it goes to the server first.
     */
    private String mProjectIdStr;
    private String mProvince;
    private String mCityStr;
    private String mDistinctStr;
    private String mLongitude;
    private String mLatitude;
    private ShopSuggestion mShopSuggestion;
    private EditProjectBean mEditProjectBean;
    /**
     * Source names from the resource array. A name's index plus one is the source code sent to the
     * server (see onItemClick).
     */
    private List<String> mFromTypes;
    /**
     * 0 means no source chosen yet, which validation rejects. Other values are list position + 1,
     * or 11 for the special entry.
     */
    private int mSourceFrom;
    private TimePickerView mZhaoshangTimeView;
    private TimePickerView mOpeningTimeView;
    /**
     * Business circles for the current province, city and district. It is empty until
     * showBusinessCircleView delivers them and is cleared on every location change.
     */
    private List<AddStoreBusinessCircle> mBusinessCircles = new ArrayList<>();
    /**
     * 0 means no circle chosen. Validation then blocks submit only when circles exist for the
     * area.
     */
    private int mBusinessCircleId;
    /**
     * -1 until the show-picture radio group is set by the user or by restored data, and validation
     * refuses -1. Otherwise 1 (yes) or 0 (no).
     */
    private int mIsShowPic = -1;
    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_store_next_main;
    }

    /**
     * Creates the bean, date picker, HUD and landlord adapter that initData and
     * showProjectDetailsView later use, so it has to have run before them.
     */
    @Override
    public void initView() {
        if (getIntent().hasExtra(EXTRA_KEY_PROJECT_EDIT)) {
            mTitleTv.setText(getString(R.string.store_edit));
            // Edit mode hides the landlord rows. checkRequestData and postDataToServer likewise
            // skip landlord validation and the landlord_phone field when editing.
            mRecyclerViewFangdong.setVisibility(View.GONE);
        } else {
            mTitleTv.setText(getString(R.string.store_add));
        }
        // Falls back to an empty EditProjectBean when the info extra is missing or holds null, so
        // mEditProjectBean is not null after this block.
        if (getIntent().hasExtra(EXTRA_KEY_PROJECT_INFO)) {
            if (getIntent().getSerializableExtra(EXTRA_KEY_PROJECT_INFO) != null) {
                mEditProjectBean = (EditProjectBean) getIntent().getSerializableExtra(EXTRA_KEY_PROJECT_INFO);
            } else {
                mEditProjectBean = new EditProjectBean();
            }
        } else {
            mEditProjectBean = new EditProjectBean();
        }
        initDateDialog();
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false);
        //添加房东
        mFangdongAdapter = new AddFangdongListAdapter(this, mFangDongList, getIntent().hasExtra(EXTRA_KEY_PROJECT_EDIT), this);
        mRecyclerViewFangdong.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewFangdong.setAdapter(mFangdongAdapter);
        // Seeds one empty row so an input pair is visible at once. In add mode checkRequestData
        // then requires that row to be filled.
        addFangDongView();
        // Keeps mIsShowPic in step with the show-picture radio buttons.
        mRgShowPic.setOnCheckedChangeListener(new MyCheckChangeListener());
    }

    private void addFangDongView() {
        mFangDongList.add(new AddFangdongBean("", ""));
        mFangdongAdapter.setData(mFangDongList);
    }

    /**
     * Starts the tag request, then fills the form in one of three ways: edit mode fetches details
     * from the server, add mode with the cache flag restores the saved draft, and otherwise the
     * form starts empty.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // The array order must match the codes decoded in showProjectDetailsView, which reads
        // entry source - 1.
        mFromTypes = Arrays.asList(getResources().getStringArray(R.array.source_from_store));
        mPresenter = new AddStoreNextPresenter(this, this);
        // The tags come back through showGetStoreTagsResultView. If they have not arrived when a
        // draft is restored below, mTagList is empty and no chips are pre-checked, though
        // mTagSelectList still holds the restored names.
        mPresenter.getStoreTagsList(this);
        // A present but empty id counts as add mode, so mProjectIdStr becomes "" and image deletes
        // stay local.
        if (getIntent().hasExtra(EXTRA_KEY_PROJECT_ID) && !StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_PROJECT_ID))) {
            mProjectIdStr = getIntent().getStringExtra(EXTRA_KEY_PROJECT_ID);
        } else {
            mProjectIdStr = "";
            // Restores the cached draft only when the caller asked for it with
            // EXTRA_KEY_IS_USE_CACHE = true and a cached bean exists.
            if (UserInfoUtils.getCacheProjectAddDataFSecond(this) != null && getIntent().hasExtra(EXTRA_KEY_IS_USE_CACHE) &&
                    getIntent().getBooleanExtra(EXTRA_KEY_IS_USE_CACHE, false)) {
                EditProjectBean mEditProject = UserInfoUtils.getCacheProjectAddDataFSecond(this);
                if (mEditProject != null) {
                    // Puts the previous screen's shop type into the cached bean.
                    // showProjectDetailsView skips all filling when the shop type is empty, and
                    // the page layout branches on this screen's own type.
                    mEditProject.setShop_type(mEditProjectBean.getShop_type());
                    showProjectDetailsView(mEditProject);
                }
            }
        }
        // Shop type is compared with equals on the returned value, so it must not be null here.
        // Type "0" shows the two extra date fields, which postDataToServer sends only for that
        // type. Other types hide them and change the label text.
        if (mEditProjectBean.getShop_type().equals("0")) {
            mLayoutData.setVisibility(View.VISIBLE);
        } else {
            mLayoutData.setVisibility(View.GONE);
            mTextHasIn.setText("当前经营");
        }
        //获取编辑项目详情
        if (getIntent().hasExtra(EXTRA_KEY_PROJECT_EDIT) && !StringUtils.isEmpty(mProjectIdStr)) {
            mPresenter.getProjectDetails(mProjectIdStr, UserInfoUtils.getUserToken(this));
        }

    }


    /**
     * One picker serves several date fields. mTimeTag, set by onClick just before show(), decides
     * which field receives the chosen date.
     */
    private void initDateDialog() {
        Calendar mSelectedDate = Calendar.getInstance();
        Calendar mStartDate = Calendar.getInstance();
        Calendar mEndDate = Calendar.getInstance();
        // Calendar months are zero-based, so set(1990, 0, 1) is 1 January 1990 and set(2050, 11,
        // 31) is 31 December 2050. These are the wheel limits passed to setRangDate.
        mStartDate.set(1990, 0, 1);
        mEndDate.set(2050, 11, 31);

        mTimeView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Tag 4 keeps the Date object as well as the text, so the tag 5 branch can compare
                // against it without parsing.
                if (mTimeTag == 4) {
                    mDujiaDateStart = date;
                    mStartTimeTv.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                } else if(mTimeTag == 5){
                    mDujiaDateEnd = date;
                    // If the start date was not picked in this session (for example, restored as
                    // text), it is parsed back from the start field before the comparison.
                    if (mDujiaDateStart == null) {
                        mDujiaDateStart = TimeUtils.string2Date(mStartTimeTv.getText().toString(), "yyyy-MM-dd");
                    }
                    // The check is a strict after(), so an end date equal to the start date is
                    // rejected and the end field keeps its old value. With no start date yet, the
                    // end is taken as picked; the submit check compares the two later.
                    if (mDujiaDateStart == null || mDujiaDateEnd.after(mDujiaDateStart)) {
                        mEndTimeTv.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    } else {
                        ToastUtils.showShort(AddStoreNextActivity.this, "结束时间不能早于开始时间");
                    }

                }else if(mTimeTag == 2){
                    // Tags 2 and 3 write plain text only. No ordering check is made between these
                    // two dates.
                    mEtZhaoShangTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));

                }else if(mTimeTag == 3){
                    mEtOpeningTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));

                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(ContextCompat.getColor(this, R.color.font_house_black))
                .setSubmitColor(ContextCompat.getColor(this, R.color.home_orange))
                .setCancelColor(ContextCompat.getColor(this, R.color.home_orange))
                .setTitleBgColor(ContextCompat.getColor(this, R.color.bg_house2))
                .setBgColor(ContextCompat.getColor(this, R.color.font_house_white))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.font_house_black))
                .setTextColorOut(ContextCompat.getColor(this, R.color.font_house_gray))
                .setDate(mSelectedDate)
                .setRangDate(mStartDate, mEndDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
    }


    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    /**
     * One handler for all clickable views. Pickers and pop-ups launched here report back through
     * separate callbacks, not through return values.
     */
    @OnClick({R.id.tv_location_address, R.id.rly_back,
            R.id.tv_source_from, R.id.tv_out_select_city, R.id.img_cover_add, R.id.img_details_add, R.id.img_hetong_add,
            R.id.tv_dujia_name, R.id.edit_address_details, R.id.tv_business_date, R.id.btn_summit_next, R.id.tv_start_date,
            R.id.tv_end_date, R.id.edit_zhaoshang_date, R.id.edit_opening_date, R.id.et_store_business_circle
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                onBackPressed();
                break;
            case R.id.tv_location_address:  //所在城市
                // The chosen location does not come back through onActivityResult. It arrives as a
                // RefreshShopAddressEvent in subscriptionEvents.
                ShopLocationSearchActivity.startForShopVisitAdd(this, "add");
                break;
            case R.id.tv_out_select_city:
                // This field is filled from the chosen location, so a tap only warns while it is
                // empty and otherwise does nothing.
                String s = mOutSelectCityTv.getText() + "";
                if (StringUtils.isEmpty(s)) {
                    ToastUtils.showShort(this, "请先选择对内商铺地址");
                }
                break;
            case R.id.edit_address_details: //对内详细地址
                // Request code 0. The address comes back in onActivityResult under result code 1.
                Intent intentSearch = new Intent(this, StoreAddressSearchRepeatActivity.class);
                startActivityForResult(intentSearch, 0);
                break;

            case R.id.tv_source_from: //来源
                // The type is set before the pop-up is shown, because getChildView reads it while
                // the window is built.
                SELECT_POP_TYPE = SELECT_POP_TYPE_FROM_SOURCE;
                showPopUpWindowFromView();
                break;
            case R.id.et_store_business_circle: //商圈
                SELECT_POP_TYPE = SELECT_POP_TYPE_BUSINESS_CIRCLE;
                // Circles load asynchronously after a location is known. An empty list, whether
                // still loading or none for the area, shows a toast instead of an empty pop-up.
                if (mBusinessCircles.size() > 0) {
                    showPopUpWindowFromView();
                } else {
                    ToastUtils.showShort(this, "该区域暂无商圈信息");

                }
                break;
            case R.id.tv_business_date: //开始营业开始日期
                mTimeTag = 1;
                // Each date tap resets the wheels to today rather than to the date already in the
                // field.
                mTimeView.setDate(Calendar.getInstance());
                mTimeView.show();
                break;
            case R.id.edit_zhaoshang_date: //招商日期
                mTimeTag = 2;
                mTimeView.setDate(Calendar.getInstance());
                mTimeView.show();
                break;
            case R.id.edit_opening_date: //开业日期
                mTimeTag = 3;
                mTimeView.setDate(Calendar.getInstance());
                mTimeView.show();
                break;
            case R.id.tv_dujia_name:   //添加独家代理人姓名
                // The "du_jia" tag comes back on the AddStorePhoneEvent, and subscriptionEvents
                // passes only events with that tag to updateNamePhoneView.
                StorePhoneSearchActivity.start(this, "du_jia", null);
                break;
            case R.id.tv_start_date: //独家代理开始日期
                mTimeTag = 4;
                mTimeView.setDate(Calendar.getInstance());
                mTimeView.show();
                break;
            case R.id.tv_end_date:  //独家代理结束日期
                mTimeTag = 5;
                mTimeView.setDate(Calendar.getInstance());
                mTimeView.show();
                break;
            case R.id.img_cover_add: //封面图添加
                // At most one cover. The album opens with a limit of 1 only while the list is
                // empty.
                if (mCoverImages != null && mCoverImages.size() >= 1) {
                    ToastUtils.showShort(this, "只能上传一张封面图");
                } else {
                    int selectItem = 1;
                    MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO,
                            true, selectItem, new MediaUtils.AlbumCallBack() {
                                @Override
                                public void onSelectCallback(ArrayList<MediaFile> mediaSelectedList) {
                                    showProgressbar();
                                    // The HUD is shown before the upload and hidden in
                                    // showUploadStorePhotoView or showUploadStorePhotoErrorView.
                                    // The "1" code is echoed back there to choose the cover list.
                                    mPresenter.uploadStorePhoto(UserInfoUtils.getUserToken(AddStoreNextActivity.this), "1", mediaSelectedList);
                                }
                            });
                }
                break;
            case R.id.img_details_add: //详情图添加
                if (mDetailsImages != null && mDetailsImages.size() >= 15) {
                    ToastUtils.showShort(this, "最多上传15张详情图");
                } else {
                    int operateCount = 0;
                    if (mDetailsImages != null) {
                        operateCount = mDetailsImages.size();
                    }
                    // The album limit is the remaining room: with 12 detail images, 15 - 12 = 3
                    // more can be picked.
                    int selectItem = 15 - operateCount;
                    MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO,
                            true, selectItem, new MediaUtils.AlbumCallBack() {
                                @Override
                                public void onSelectCallback(ArrayList<MediaFile> mediaSelectedList) {
                                    showProgressbar();
                                    mPresenter.uploadStorePhoto(UserInfoUtils.getUserToken(AddStoreNextActivity.this), "2", mediaSelectedList);
                                }
                            });
                }
                break;
            case R.id.img_hetong_add:  //合同添加
                if (mDuJiaImages != null && mDuJiaImages.size() >= 15) {
                    ToastUtils.showShort(this, "最多上传15张详情图");
                } else {
                    // Same remaining-room arithmetic as the details list, using type code "4" for
                    // the upload.
                    int selectItem = 15;
                    if (mDuJiaImages != null) {
                        selectItem = 15 - mDuJiaImages.size();
                    }
                    MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO,
                            true, selectItem, new MediaUtils.AlbumCallBack() {
                                @Override
                                public void onSelectCallback(ArrayList<MediaFile> mediaSelectedList) {
                                    showProgressbar();
                                    mPresenter.uploadStorePhoto(UserInfoUtils.getUserToken(AddStoreNextActivity.this), "4", mediaSelectedList);
                                }
                            });
                }
                break;
            case R.id.btn_summit_next:  //提交
                // Validation runs first and shows its own toast on failure. The network check
                // comes next. The HUD is then dismissed by showAddStoreNextResultView or
                // showNetErrorView.
                if (checkRequestData()){
                    if (!NetWorkUtil.isNetConnected(this)) {
                        String message = getString(R.string.net_not_connected);
                        ToastUtils.showShort(this, message);
                    } else {
                        showProgressbar();
                        postDataToServer();
                    }
                }

                break;
            default:
                break;

        }


    }

    /**
     * A second call while the window is open does nothing. The layout is inflated once here only
     * to measure its height; the builder inflates its own copy from the resource id and hands it
     * to getChildView.
     */
    private void showPopUpWindowFromView() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            return;
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom, null);
            DisplayUtil.measureWidthAndHeight(view);
            mPopWindow = new CustomPopWindow.Builder(this)
                    .setView(R.layout.layout_popupwindow_buttom)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, view.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.mypopwindow_anim_style)
                    .setViewOnclickListener(this)
                    .create();
            mPopWindow.showAtLocation(mLayoutParent, Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * Called by CustomPopWindow with the inflated pop-up view. The RecyclerView inside is filled
     * according to SELECT_POP_TYPE, and an unknown type leaves it empty.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        if (SELECT_POP_TYPE == SELECT_POP_TYPE_FROM_SOURCE) {
            handlePopUpWindowList(view);
        } else if (SELECT_POP_TYPE == SELECT_POP_TYPE_BUSINESS_CIRCLE) {
            handleBusinessCircleWindowList(view);
        } else if (SELECT_POP_TYPE == SELECT_POP_TYPE_ROLE_TYPE) {
            handleRoleTypePopUpWindowList(view);
        }
    }

    /**
     * Shows the circles currently in mBusinessCircles. A tap returns the circle's id and name
     * through onBusinessCircleItemClick.
     */
    private void handleBusinessCircleWindowList(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        StoreBusinessCircleListAdapter adapter = new StoreBusinessCircleListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setData(mBusinessCircles);
        adapter.notifyDataSetChanged();
        adapter.setItemClickListener(this);
    }

    private void handlePopUpWindowList(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        StoreFromPopListAdapter adapter = new StoreFromPopListAdapter();
        adapter.setData(mFromTypes);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Role names come from a resource array. The integer role delivered to onFangdongRoleItemClick
     * is supplied by the adapter.
     */
    private void handleRoleTypePopUpWindowList(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        RoleTypePopListAdapter adapter = new RoleTypePopListAdapter();
        adapter.setData(Arrays.asList(getResources().getStringArray(R.array.fangdong_role_type)));
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Source codes are list position + 1, so the third entry becomes 3. The entry named "贴条"
     * becomes 11 wherever it sits. showProjectDetailsView reverses this with mFromTypes.get(source
     * - 1) and the same special case.
     */
    @Override
    public void onItemClick(int position, String data) {
        mPopWindow.dismiss();
        mTvSourceFrom.setText(data);
        if (data.equals("贴条")) {
            mSourceFrom = 11;
        } else {
            mSourceFrom = position + 1;
        }
    }

    /**
     * The id is sent as business_district_id. Validation also checks that the text field is not
     * empty.
     */
    @Override
    public void onBusinessCircleItemClick(int businessCircleId, String data) {
        mPopWindow.dismiss();
        mEtBusinessCircle.setText(data);
        mBusinessCircleId = businessCircleId;
    }

    /**
     * mPosition was stored by getRole when the row's role field was tapped, so the chosen role is
     * written to that row before the list is refreshed.
     */
    @Override
    public void onFangdongRoleItemClick(int role, String data) {
        mPopWindow.dismiss();
        mFangDongList.get(mPosition).setLandlord_role(role);
        mFangdongAdapter.setData(mFangDongList);
    }

    /**
     * Handles the address search started with request code 0. Only result code 1 is read, and an
     * empty address leaves the field as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            String address = data.getStringExtra("address");
            if (!StringUtils.isEmpty(address)) {
                mAddressDetailsEt.setText(address);
            }
        }
    }

    /**
     * 封面图加载
     */
    private void updateCoverImageLayout() {
        // Rebuilds every thumbnail from the list on each call. The positions captured by the click
        // listeners therefore match the current indices, even after an earlier removal shifted
        // them.
        mCoverContainer.setVisibility(View.VISIBLE);
        mCoverContainer.removeAllViews();
        for (int i = 0; i < mCoverImages.size(); i++) {
            // A final copy is needed so the anonymous listeners can capture the loop index.
            final int position = i;
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_image_pick_layout, null);
            ImageView selectedImage = itemView.findViewById(R.id.iv_selected_image);
            ImageView deleteImage = itemView.findViewById(R.id.iv_delete_image);
            selectedImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddStoreNextActivity.this, ImageScanActivity.class);
                    intent.putExtra("images", mCoverImages);
                    intent.putExtra("current_position", position);
                    // Only the cover preview passes this flag to ImageScanActivity.
                    intent.putExtra("is_edit_shop_image",true);
                    startActivity(intent);
                }
            });
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In add mode the image is removed at once. In edit mode the server delete
                    // runs first, and showDeleteStorePhotoResultView removes the same position and
                    // type when the response comes back.
                    if(StringUtils.isEmpty(mProjectIdStr)){
                        deleteImgRefreshView(position, "1");
                    }else {
                        showProgressbar();
                        mPresenter.deleteStorePhoto(mCoverImages.get(position).name(),mProjectIdStr, UserInfoUtils.getUserToken(AppApplication.getInstance()), position, "1");
                    }
                }
            });
            // Loads path(), which for uploaded images is the host URL plus the stored path, with a
            // radius-4 rounded transform and a colour placeholder.
            Glide.with(this)
                    .load(mCoverImages.get(i).path())
                    .placeholder(R.color.font_black_6)
                    .error(R.color.font_black_6)
                    .transform(new GlideRoundTransform(4))
                    .into(selectedImage);
            mCoverContainer.addView(itemView);
        }
    }

    /**
     * 详情图加载
     */
    private void updateDetailsImageLayout() {
        // Same rebuild scheme as the cover list, applied to the details images.
        mDetailsContainer.setVisibility(View.VISIBLE);
        mDetailsContainer.removeAllViews();
        for (int i = 0; i < mDetailsImages.size(); i++) {
            final int position = i;
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_image_pick_layout, null);
            ImageView selectedImage = itemView.findViewById(R.id.iv_selected_image);
            ImageView deleteImage = itemView.findViewById(R.id.iv_delete_image);
            selectedImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddStoreNextActivity.this, ImageScanActivity.class);
                    intent.putExtra("images", mDetailsImages);
                    intent.putExtra("current_position", position);
                    startActivity(intent);
                }
            });
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(StringUtils.isEmpty(mProjectIdStr)){
                        deleteImgRefreshView(position, "2");
                    }else {
                        showProgressbar();
                        mPresenter.deleteStorePhoto(mDetailsImages.get(position).name(),mProjectIdStr, UserInfoUtils.getUserToken(AppApplication.getInstance()), position, "2");
                    }
                }
            });
            Glide.with(this)
                    .load(mDetailsImages.get(i).path())
                    .placeholder(R.color.font_black_6)
                    .error(R.color.font_black_6)
                    .transform(new GlideRoundTransform(4))
                    .into(selectedImage);
            mDetailsContainer.addView(itemView);
        }
        // The 500 ms delay gives the container time to lay out the new thumbnails before the
        // horizontal strip scrolls to its right end, where the newest image sits.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHorScrollView.fullScroll(ScrollView.FOCUS_RIGHT);
            }
        }, 500);

    }

    /**
     * 合同图加载
     */
    private void updateDuJiaImageLayout() {
        // Same rebuild, delete and scroll scheme as the details list, using type code "4" and its
        // own scroll view.
        mDuJiaContainer.setVisibility(View.VISIBLE);
        mDuJiaContainer.removeAllViews();
        for (int i = 0; i < mDuJiaImages.size(); i++) {
            final int position = i;
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_image_pick_layout, null);
            ImageView selectedImage = itemView.findViewById(R.id.iv_selected_image);
            ImageView deleteImage = itemView.findViewById(R.id.iv_delete_image);
            selectedImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddStoreNextActivity.this, ImageScanActivity.class);
                    intent.putExtra("images", mDuJiaImages);
                    intent.putExtra("current_position", position);
                    startActivity(intent);
                }
            });
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(StringUtils.isEmpty(mProjectIdStr)){
                        deleteImgRefreshView(position, "4");
                    }else {
                        showProgressbar();
                        mPresenter.deleteStorePhoto(mDuJiaImages.get(position).name(),
                                mProjectIdStr, UserInfoUtils.getUserToken(AppApplication.getInstance()), position, "4");
                    }

                }
            });
            Glide.with(this)
                    .load(mDuJiaImages.get(i).path())
                    .placeholder(R.color.font_black_6)
                    .error(R.color.font_black_6)
                    .transform(new GlideRoundTransform(4))
                    .into(selectedImage);
            mDuJiaContainer.addView(itemView);
        }
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHeTongScrollView.fullScroll(ScrollView.FOCUS_RIGHT);
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes the presenter when the screen goes away.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void showProjectDetailsView(EditProjectBean mEditProject) {
        if(!StringUtils.isEmpty(mEditProject.getShop_type())){
        // shop_sign is a comma-separated list of tag names. With mTagList [A, B, C] and sign
        // "C,A", the loops collect indices [0, 2], in tag-list order. addAll appends to names
        // already held.
        String[] split = StringUtils.splitString(mEditProject.getShop_sign(), ",");
        if (split != null) {
            mTagSelectList.addAll(Arrays.asList(split));
            List<Integer> selectList = new ArrayList<>();
            for (int i = 0; i < mTagList.size(); i++) {
                for (int j = 0; j < mTagSelectList.size(); j++) {
                    if (mTagList.get(i).equals(mTagSelectList.get(j))) {
                        selectList.add(i);
                    }
                }
            }
            int[] integers = new int[selectList.size()];
            for (int i = 0; i < selectList.size(); i++) {
                integers[i] = selectList.get(i);
            }
            // an empty tag list leaves mTagAdapter unset, and then no tag is shown selected
            if (mTagAdapter != null) {
                mTagAdapter.setSelectedList(integers);
            }
        }
        // The landmark text is preferred. Without it, the field falls back to "city district".
        if (!StringUtils.isEmpty(mEditProject.getLandmark())) {
            mSelectDetailsTv.setText(mEditProject.getLandmark());
        } else if (!StringUtils.isEmpty(mEditProject.getCity())) {
            mSelectDetailsTv.setText(mEditProject.getCity() + " " + mEditProject.getDisc());
        }
        if (!StringUtils.isEmpty(mEditProject.getInternal_address())) {
            mAddressDetailsEt.setText(mEditProject.getInternal_address());
        }
        if (!StringUtils.isEmpty(mEditProject.getTraffic())) {
            mTrafficEt.setText(mEditProject.getTraffic());

        }
        if (!StringUtils.isEmpty(mEditProject.getDo_business_date())) {
            mStartDateEt.setText(mEditProject.getDo_business_date());
        }

        // Uses the shop type of the bean from the previous screen, not the argument's, to decide
        // whether the two extra date fields show and are filled.
        if (mEditProjectBean.getShop_type().equals("0")) {
            mLayoutData.setVisibility(View.VISIBLE);
            mEtZhaoShangTime.setText(mEditProject.getOpening_date());
            mEtOpeningTime.setText(mEditProject.getStart_business_date());
        } else {
            mLayoutData.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(mEditProject.getFee_rule())) {
            mCommissionRuleEt.setText(mEditProject.getFee_rule());
        }
        if (!StringUtils.isEmpty(mEditProject.getInternal_item_advantage())) {
            mProjectGoodnessEt.setText(mEditProject.getInternal_item_advantage());
        }
        if (!StringUtils.isEmpty(mEditProject.getPayment_month())) {
            mEtRentPay.setText(mEditProject.getPayment_month());
        }
        if (!StringUtils.isEmpty(mEditProject.getDeposit_month())) {
            mEtRentDeposit.setText(mEditProject.getDeposit_month());
        }
        // age_limit is "start-end", as written by postDataToServer and cacheData. "3-5" fills 3
        // and 5. "-5" has its dash at index 0, so only the end becomes 5. A value with no dash
        // leaves both fields untouched.
        if (!StringUtils.isEmpty(mEditProject.getAge_limit())) {
            if (mEditProject.getAge_limit().contains("-")) {
                if (mEditProject.getAge_limit().indexOf("-") > 0) {
                    String ageS = mEditProject.getAge_limit().substring(0, mEditProject.getAge_limit().indexOf("-"));
                    mEtSignYear.setText(ageS + "");
                }
                if (mEditProject.getAge_limit().length() > mEditProject.getAge_limit().indexOf("-")) {
                    String ageE = mEditProject.getAge_limit().substring(mEditProject.getAge_limit().indexOf("-") + 1, mEditProject.getAge_limit().length());
                    mEtSignYearEnd.setText(ageE + "");
                }
            }
        }
        //获取商圈数据
        if (!StringUtils.isEmpty(mEditProject.getProvince())) {
            mProvince = mEditProject.getProvince();
        }
        if (!StringUtils.isEmpty(mEditProject.getCity())) {
            mCityStr = mEditProject.getCity();
        }
        if (!StringUtils.isEmpty(mEditProject.getDisc())) {
            mDistinctStr = mEditProject.getDisc();
        }
        // Reloads business circles for the restored region so a circle can be picked, even when
        // some of the three parts are still null.
        mPresenter.loadBusinessCircle(mProvince, mCityStr, mDistinctStr);
        //获取经纬度
        if (!StringUtils.isEmpty(mEditProject.getLatitude())) {
            mLatitude = mEditProject.getLatitude();
        }

        if (!StringUtils.isEmpty(mEditProject.getLongitude())) {
            mLongitude = mEditProject.getLongitude();
        }
        // When the value is not 1, the "no" button is checked. If the change listener is attached,
        // that check sets mIsShowPic to 0, so a draft saved with -1 comes back as 0.
        mIsShowPic = mEditProject.getIs_show_image();
        if (mEditProject.getIs_show_image() == 1) {
            mRgShowPic.check(R.id.rb_showpic_yes);
        } else {
            mRgShowPic.check(R.id.rb_showpic_no);
        }

        if (!StringUtils.isEmpty(mEditProject.getRim_mating())) {
            mOutGoodnessEt.setText(mEditProject.getRim_mating());
        }
        if (!StringUtils.isEmpty(mEditProject.getSection())) {
            mOutGoodnessEt2.setText(mEditProject.getSection());
        }
        if (!StringUtils.isEmpty(mEditProject.getCrowd())) {
            mOutGoodnessEt3.setText(mEditProject.getCrowd());
        }
        if (!StringUtils.isEmpty(mEditProject.getOther())) {
            mOutGoodnessEtOther.setText(mEditProject.getOther());
        }
        if (!StringUtils.isEmpty(mEditProject.getCity())) {
            mOutSelectCityTv.setText(mEditProject.getCity() + " " + mEditProject.getDisc());
        }
        if (!StringUtils.isEmpty(mEditProject.getLandlord_remark())) {
            mFangDongNote.setText(mEditProject.getLandlord_remark());
        }
        // Replaces the list reference. Later row edits and validation then work on the restored
        // rows.
        if (mEditProject.getLandlord_phone_array() != null && mEditProject.getLandlord_phone_array().size() > 0) {
            mFangDongList = mEditProject.getLandlord_phone_array();
            mFangdongAdapter.setData(mFangDongList);
        }


        //详情图
        if (mEditProject.getSlide_show() != null && mEditProject.getSlide_show().size() > 0) {
            List<EditProjectBean.SlideShowBean> showBeans = mEditProject.getSlide_show();
            mDetailsImages.clear();
            for (EditProjectBean.SlideShowBean bean : showBeans) {
                String save_path = bean.getSave_path();
                String file_name = bean.getFile_name();
                mDetailsImages.add(new MediaFileImp(save_path, file_name));
            }
            updateDetailsImageLayout();
        }


        //封面图
        if (mEditProject.getCover() != null && !StringUtils.isEmpty(mEditProject.getCover().getFile_name())) {
            mCoverImages.clear();
            String save_path = mEditProject.getCover().getSave_path();
            String file_name = mEditProject.getCover().getFile_name();
            mCoverImages.add(new MediaFileImp(save_path, file_name));
            updateCoverImageLayout();
        }

        if (mEditProject.getExclusive_img() != null && mEditProject.getExclusive_img().size() > 0) {
            List<EditProjectBean.SlideShowBean> showBeans = mEditProject.getExclusive_img();
            mDuJiaImages.clear();
            for (EditProjectBean.SlideShowBean bean : showBeans) {
                String save_path = bean.getSave_path();
                String file_name = bean.getFile_name();
                mDuJiaImages.add(new MediaFileImp(save_path, file_name));
            }
            updateDuJiaImageLayout();
        }
        // 0 leaves the source label blank while mSourceFrom stays 0, so validation still asks for
        // a source. 11 maps to the special entry, and other values index mFromTypes at source - 1.
        mSourceFrom = mEditProject.getSource();

        if (mEditProject.getSource() == 11) {
            mTvSourceFrom.setText("贴条");
        } else {
            if (mEditProject.getSource() != 0) {
                mTvSourceFrom.setText(mFromTypes.get(mEditProject.getSource() - 1));
            }
        }
        if (!StringUtils.isEmpty(mEditProject.getBusiness_name())) {
            mEtBusinessCircle.setText(mEditProject.getBusiness_name());
        }
        // The restored circle id is kept as is, even before the circle list for the area has
        // loaded.
        mBusinessCircleId = mEditProject.getBusiness_district_id();

        }
    }

    @Override
    public void showEditProjectDetails(EditProjectDetails editProjectDetails) {
        if (editProjectDetails.getStatus() == 0 && editProjectDetails.getData() != null) {
            if (editProjectDetails.getData().getHouse_imgs2() != null && editProjectDetails.getData().getHouse_imgs2().size() > 0) {
                mDetailsImages.clear();
                for (EditProjectDetails.DataBean.HouseImgsBean bean : editProjectDetails.getData().getHouse_imgs2()) {
                    String id = bean.getId();
                    String imagename = bean.getImagename();
                    mDetailsImages.add(new MediaFileImp(id, imagename));
                }
                updateDetailsImageLayout();
            }
            //封面图
            if (editProjectDetails.getData().getHouse_imgs1() != null) {
                mCoverImages.clear();
                String id = editProjectDetails.getData().getHouse_imgs1().getId();
                String imagename = editProjectDetails.getData().getHouse_imgs1().getImagename();
                mCoverImages.add(new MediaFileImp(id, imagename));
                updateCoverImageLayout();
            }
            if (!StringUtils.isEmpty(editProjectDetails.getData().getLandmark())) {
                mSelectDetailsTv.setText(editProjectDetails.getData().getLandmark());
            }
            // Unlike the details branch, this accepts an empty list, which clears the images
            // already shown.
            if (editProjectDetails.getData().getHouse_imgs6() != null) {
                mDuJiaImages.clear();
                for (EditProjectDetails.DataBean.HouseImgsBean bean : editProjectDetails.getData().getHouse_imgs6()) {
                    String id = bean.getId();
                    String imagename = bean.getImagename();
                    mDuJiaImages.add(new MediaFileImp(id, imagename));
                }
                updateDuJiaImageLayout();
            }
        }
    }

    @Override
    public void showGetStoreTagsResultView(List<String> mStoreTagsList) {
        if (mStoreTagsList == null || mStoreTagsList.size() == 0) {
            return;
        }
        mTagList.addAll(mStoreTagsList);
        mTagAdapter = new TagAdapter<String>(mStoreTagsList) {
            @Override
            public View getView(FlowLayout parent, int position, String tags) {
                View view = LayoutInflater.from(AddStoreNextActivity.this).inflate(R.layout.item_store_type_view, parent, false);
                TextView tagName = (TextView) view.findViewById(R.id.tv_type_name);
                tagName.setText(tags);
                return view;
            }
        };
        mFlowTagLayout.setAdapter(mTagAdapter);
        // Rebuilds the chosen names from the position set on every change. Positions {0, 2} over
        // [A, B, C] give [A, C], and duplicate names are added once.
        mFlowTagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                mTagSelectList.clear();
                for (int position : selectPosSet) {
                    if (!mTagSelectList.contains(mStoreTagsList.get(position))) {
                        mTagSelectList.add(mStoreTagsList.get(position));
                    }
                }
            }
        });

    }

    @Override
    public void showDeleteStorePhotoResultView(BaseResponse response, int position, String deleteImgType) {
        hideProgressbar();
        if (response.getCode().equals("200")) {
            deleteImgRefreshView(position, deleteImgType);
        } else if (response.getCode().equals("101") && getIntent().hasExtra(EXTRA_KEY_PROJECT_EDIT)) {
            if (response.getMsg().contains("没有该文件")) {
                deleteImgRefreshView(position, deleteImgType);
            }
        }
    }

    /**
     * 删除图片之后刷新布局
     *
     * @param position      position
     * @param deleteImgType 删除图片的类型
     */
    private void deleteImgRefreshView(int position, String deleteImgType) {
        if (deleteImgType.equals("1")) { //封面图
            mCoverImages.remove(position);
            updateCoverImageLayout();
        } else if (deleteImgType.equals("2")) { //详情图
            mDetailsImages.remove(position);
            updateDetailsImageLayout();
        } else if (deleteImgType.equals("4")) { //合同图
            mDuJiaImages.remove(position);
            updateDuJiaImageLayout();
        }
    }

    @Override
    public void showUploadStorePhotoView(BaseResponse responseObject, String type) {
        hideProgressbar();
        if (responseObject.getCode().equals("200")) {
            if (responseObject.getData() == null) {
                return;
            }
            String response = GsonUtils.toJson(responseObject.getData(), true);
            List<UploadmageBean> uploadmageBeans = GsonUtils.fromJson(response, new TypeToken<List<UploadmageBean>>() {
            });
            ArrayList<MediaFile> mMDetailImageList = new ArrayList<>();
            if (uploadmageBeans.size() > 0) {
                for (int i = 0; i < uploadmageBeans.size(); i++) {
                    String imageUrl = ApiHostManager.getInstance().getAddHousePhotoUrl() + uploadmageBeans.get(i).getImg_path();
                    String name = uploadmageBeans.get(i).getImg_path();
                    mMDetailImageList.add(new MediaFileImp(name, imageUrl));
                }
            }
            // The type code echoed back from onClick picks which list receives the new entries. No
            // count limit is re-checked here; the album limits in onClick cap each pick.
            if (type.equals("1")) {
                mCoverImages.addAll(mMDetailImageList);
                updateCoverImageLayout();
            } else if (type.equals("2")) {
                mDetailsImages.addAll(mMDetailImageList);
                updateDetailsImageLayout();
            } else if (type.equals("4")) {
                mDuJiaImages.addAll(mMDetailImageList);
                updateDuJiaImageLayout();
            }

        } else {
            ToastUtils.showShort(this, responseObject.getMsg());
        }

    }

    @Override
    public void showUploadStorePhotoErrorView(String message) {
        if (!StringUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        hideProgressbar();
    }

    @Override
    public void showAddStoreNextResultView(BaseResponse responseObject) {
        hideProgressbar();
        if (responseObject.getCode().equals("200")) {
            if (responseObject.getData() != null) {
                //添加成功
                if (!responseObject.getData().toString().equals("[]")) {
                    String response = GsonUtils.toJson(responseObject.getData(), true);
                    AddStoreNext mAddStoreNext = GsonUtils.fromJson(response, new TypeToken<AddStoreNext>() {
                    });
                    ProjectDetailsActivity.startForBannerItem(this, mAddStoreNext.getHouse_id(), mEditProjectBean.getInternal_title());
                    UserInfoUtils.clearCacheProjectFirstInfo(this);
                    UserInfoUtils.clearCacheProjectSecondInfo(this);
                    RxBus.getInstance().post(new AddStoreCacheNextEvent(true, "store"));
                    finish();
                }
            } else {
                ToastUtils.showShort(this, responseObject.getMsg());
            }

        } else {
            ToastUtils.showShort(this, responseObject.getMsg());
        }

    }

    @Override
    public void showBusinessCircleView(BaseResponse responseObject) {
        if (responseObject.getCode().equals("200")) {
            String response = GsonUtils.toJson(responseObject.getData(), true);
            mBusinessCircles = GsonUtils.fromJson(response, new TypeToken<List<AddStoreBusinessCircle>>() {
            });
        }
    }

    @Override
    public void showNetErrorView(String errorMessage) {
        super.showNetErrorView(errorMessage);
        hideProgressbar();
    }

    @Override
    protected Subscription subscriptionEvents() {
        return RxBus.getInstance().toObservable().doOnNext(
                new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof RefreshShopAddressEvent) {
                            updateShopAddressView((RefreshShopAddressEvent) event);
                        }else if (event instanceof AddStorePhoneEvent) {
                            AddStorePhoneEvent mTypeEvent = (AddStorePhoneEvent)event;
                            // Contacts picked for other phone fields share the event class, so
                            // only the "du_jia" tag set in onClick is handled here.
                            if(mTypeEvent.mPhoneType.equals("du_jia")){
                                updateNamePhoneView(mTypeEvent);
                            }
                        }
                    }
                }
        ).subscribe(RxBus.defaultSubscriber());
    }

    private void updateNamePhoneView(AddStorePhoneEvent event) {
        // Keeps only the latest contact. Its id becomes exclusive_ids, and the label shows "name
        // phone".
        if (event.mPhoneType == null) {
            return;
        }
        ProjectNamePhone mEditDuJia = event.mNamePhone;
        exclusiveArray.clear();
        exclusiveArray.add(mEditDuJia);
        mNamePhoneId = mEditDuJia.getId();
        mDuJiaNamePhoneId = mEditDuJia.getId()+ "-" + mEditDuJia.getName() + "-" + mEditDuJia.getPhone();
        mDuJiaTv.setText(mEditDuJia.getName() + " " + mEditDuJia.getPhone());
    }

    private void updateShopAddressView(RefreshShopAddressEvent event) {
        // A new location clears the chosen circle and the loaded list, because circle ids belong
        // to the previous district. The list is then reloaded for the new region.
        mBusinessCircleId = 0;
        mBusinessCircles.clear();
        mEtBusinessCircle.setText("");
        mShopSuggestion = event.shopSuggestion;
        mLongitude = "" + mShopSuggestion.getLongitude();
        mLatitude = "" + mShopSuggestion.getLatitude();
        mProvince = event.mProvince;
        mCityStr = event.cityStr;
        mDistinctStr = event.districtStr;
        mOutSelectCityTv.setText(mCityStr + " " + mDistinctStr);

        // The label shows the location key alone, the details alone, or "key (details)" when both
        // exist. With neither, the old text stays.
        if (!StringUtils.isEmpty(mShopSuggestion.getLocationKey()) && StringUtils.isEmpty(mShopSuggestion.getLocationDetails())) {
            mSelectDetailsTv.setText("" + mShopSuggestion.getLocationKey());
        } else if (StringUtils.isEmpty(mShopSuggestion.getLocationKey()) && !StringUtils.isEmpty(mShopSuggestion.getLocationDetails())) {
            mSelectDetailsTv.setText("" + mShopSuggestion.getLocationDetails());
        } else if (!StringUtils.isEmpty(mShopSuggestion.getLocationKey()) && !StringUtils.isEmpty(mShopSuggestion.getLocationDetails())) {
            mSelectDetailsTv.setText(mShopSuggestion.getLocationKey() + " (" + mShopSuggestion.getLocationDetails() + ")");
        }
        mPresenter.loadBusinessCircle(mProvince,mCityStr,mDistinctStr);
    }

    private boolean checkRequestData() {
        // In add mode every landlord row must have a name, an 11-character phone and a role other
        // than 0. The first failing row shows its toast and stops the check.
        if (!getIntent().hasExtra(EXTRA_KEY_PROJECT_EDIT)) {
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
                    } else if (phone.length() != 11) {
                        ToastUtils.showShort(this, "请填写正确的手机号");
                        return false;
                    } else if (mFangDongList.get(i).getLandlord_role() == 0) {
                        ToastUtils.showShort(this, "请选择房东角色！");
                        return false;
                    }
                }
            }
        }
        // is_show "0" runs openYesCheckRequestData and any other value runs
        // openNoCheckRequestData. getIs_show() must not be null here.
        if (mEditProjectBean.getIs_show().equals("0")) {
            return   openYesCheckRequestData();
        } else {
            return   openNoCheckRequestData();
        }
    }

    private boolean openYesCheckRequestData(){
        // The first failing check shows its toast and falls through to the final return false;
        // true comes only from the last else. A circle is required only when circles exist for the
        // area, and details images need at least two, so one image triggers the "at least 2"
        // toast.
        if (StringUtils.isEmpty("" + mSelectDetailsTv.getText()) || mSelectDetailsTv.getText().toString().equals("请选择")) {
            ToastUtils.showShort(this, "请选择对内商铺地址");
        } else if (StringUtils.isEmpty("" + mAddressDetailsEt.getText())) {
            ToastUtils.showShort(this, "请输入对内详细地址");
        } else if ((mBusinessCircleId == 0 || StringUtils.isEmpty(mEtBusinessCircle.getText().toString())) && mBusinessCircles.size() > 0) {
            ToastUtils.showShort(this, "请选择商圈");
        } else if (StringUtils.isEmpty("" + mTrafficEt.getText())) {
            ToastUtils.showShort(this, "请输入交通地址");
        } else if (StringUtils.isEmpty("" + mStartDateEt.getText())) {
            ToastUtils.showShort(this, "请选择营业时间");
        }  else if (StringUtils.isEmpty("" + mCommissionRuleEt.getText())) {
            ToastUtils.showShort(this, "请输入佣金规则");
        }   else if (StringUtils.isEmpty("" + mOutGoodnessEt.getText())) {
            ToastUtils.showShort(this, "请输入周边配套");
        } else if (StringUtils.isEmpty("" + mOutGoodnessEt2.getText())) {
            ToastUtils.showShort(this, "请输入所属地段");
        } else if (StringUtils.isEmpty("" + mOutGoodnessEt3.getText())) {
            ToastUtils.showShort(this, "请输入附近人流");
        } else if (StringUtils.isEmpty(mOutGoodnessEtOther.getText().toString())) {
            ToastUtils.showShort(this, "请输入其他补充");
        } else if (StringUtils.isEmpty("" + mEtRentPay.getText())) {
            ToastUtils.showShort(this, "请输入付款几个月");
        } else if (StringUtils.isEmpty("" + mEtRentDeposit.getText())) {
            ToastUtils.showShort(this, "请输入付押金几个月");
        } else if (StringUtils.isEmpty("" + mEtSignYear.getText())) {
            ToastUtils.showShort(this, "请输入签约年限");
        }  else if (mTagSelectList == null || mTagSelectList.size() == 0) {
            ToastUtils.showShort(this, "请选择商铺标签");
        } else if (mDetailsImages == null || mDetailsImages.size() == 0) {
            ToastUtils.showShort(this, "请添加详情图");
        } else if (mDetailsImages.size() < 2){
            ToastUtils.showShort(this, "请至少添加2张详情图");
        }else if(mIsShowPic == -1){
            ToastUtils.showShort(this,"请选择是否对客户展示对内详情图");
        } else if (mSourceFrom == 0) {
            ToastUtils.showShort(this, "选择来源");
            return false;
        } else
        {
            return true;
        }
        return false;
    }

    private boolean openNoCheckRequestData(){
        // Runs the same checks in the same order as openYesCheckRequestData, with the same toasts
        // and the same fall-through to return false.
        if (StringUtils.isEmpty("" + mSelectDetailsTv.getText()) || mSelectDetailsTv.getText().toString().equals("请选择")) {
            ToastUtils.showShort(this, "请选择对内商铺地址");
        } else if (StringUtils.isEmpty("" + mAddressDetailsEt.getText())) {
            ToastUtils.showShort(this, "请输入对内详细地址");
        } else if ((mBusinessCircleId == 0 || StringUtils.isEmpty(mEtBusinessCircle.getText().toString())) && mBusinessCircles.size() > 0) {
            ToastUtils.showShort(this, "请选择商圈");
        } else if (StringUtils.isEmpty("" + mTrafficEt.getText())) {
            ToastUtils.showShort(this, "请输入交通地址");
        } else if (StringUtils.isEmpty("" + mStartDateEt.getText())) {
            ToastUtils.showShort(this, "请选择营业时间");
        } else if (StringUtils.isEmpty("" + mCommissionRuleEt.getText())) {
            ToastUtils.showShort(this, "请输入佣金规则");
        }else if (StringUtils.isEmpty("" + mOutGoodnessEt.getText())) {
            ToastUtils.showShort(this, "请输入周边配套");
        } else if (StringUtils.isEmpty("" + mOutGoodnessEt2.getText())) {
            ToastUtils.showShort(this, "请输入所属地段");
        } else if (StringUtils.isEmpty("" + mOutGoodnessEt3.getText())) {
            ToastUtils.showShort(this, "请输入附近人流");
        } else if (StringUtils.isEmpty(mOutGoodnessEtOther.getText().toString())) {
            ToastUtils.showShort(this, "请输入其他补充");
        } else if (StringUtils.isEmpty("" + mEtRentPay.getText())) {
            ToastUtils.showShort(this, "请输入付款几个月");
        } else if (StringUtils.isEmpty("" + mEtRentDeposit.getText())) {
            ToastUtils.showShort(this, "请输入付押金几个月");

        } else if (StringUtils.isEmpty("" + mEtSignYear.getText())) {
            ToastUtils.showShort(this, "请输入签约年限");
        }  else if (mTagSelectList == null || mTagSelectList.size() == 0) {
            ToastUtils.showShort(this, "请选择商铺标签");
        } else if (mDetailsImages == null || mDetailsImages.size() == 0) {
            ToastUtils.showShort(this, "请添加详情图");
        } else if (mDetailsImages.size() < 2){
            ToastUtils.showShort(this, "请至少添加2张详情图");
        }else if(mIsShowPic == -1){
            ToastUtils.showShort(this,"请选择是否对客户展示对内详情图");
        } else if (mSourceFrom == 0) {
            ToastUtils.showShort(this, "选择来源");
            return false;
        } else
        {
            return true;
        }
        return false;
    }

    private boolean checkIsDuJia() {
        if (mDuJia.equals("1")) {   //独家代理
            //姓名与电话  独家代理日期 独家代理合同 需要判断
            if (StringUtils.isEmpty(mNamePhoneId)) {
                ToastUtils.showShort(this, "请选择输入独家方的手机号或姓名");
                return false;
            } else if (StringUtils.isEmpty("" + mStartTimeTv.getText())) {
                ToastUtils.showShort(this, "请选择独家代理有效期的起始时间");
                return false;
            } else if (StringUtils.isEmpty("" + mEndTimeTv.getText())) {
                ToastUtils.showShort(this, "请选择独家代理有效期的结束时间");
                return false;
            } else if (mDuJiaImages == null || mDuJiaImages.size() == 0) {
                ToastUtils.showShort(this, "请上传独家合同");
                return false;
            }
            mDujiaDateStart = TimeUtils.string2Date(mStartTimeTv.getText().toString(), "yyyy-MM-dd");
            mDujiaDateEnd = TimeUtils.string2Date(mEndTimeTv.getText().toString(), "yyyy-MM-dd");
            if (!mDujiaDateEnd.after(mDujiaDateStart)) {
                ToastUtils.showShort(this, "结束时间不能早于开始时间");
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the full request from the previous screen's bean plus this screen's fields and sends
     * it as one map through the presenter.
     */
    private void postDataToServer() {
        // The presenter turns the chosen tags and the two arrays carried over from the first
        // screen into request strings.
        mTagsStr = mPresenter.getStoreTagsStr(mTagSelectList);
        String houseTypeStr = mPresenter.getAgentIdsStr(mEditProjectBean.getDish_name_arr());
        String areaStr = mPresenter.getAdminIdsStr(mEditProjectBean.getAgents_name_arr());

        Map<String, Object> mRequestMap = new HashMap<>();
        mRequestMap.put("AuthToken", UserInfoUtils.getUserToken(this));
        mRequestMap.put("user_id", UserInfoUtils.getAgentId(this));

        //基本数据
        mRequestMap.put("shop_type", mEditProjectBean.getShop_type());
        // Shop type "2" adds slotting_fee_type, and external_slotting_fee only when that type is
        // 2. Shop type "1" always adds external_slotting_fee.
        if (mEditProjectBean.getShop_type().equals("2")) {
            mRequestMap.put("slotting_fee_type", mEditProjectBean.getSlotting_fee_type());
            if (mEditProjectBean.getSlotting_fee_type() == 2) {
                mRequestMap.put("external_slotting_fee", mEditProjectBean.getExternal_slotting_fee());
            }
        }
        mRequestMap.put("is_show", mEditProjectBean.getIs_show());
        mRequestMap.put("internal_title", mEditProjectBean.getInternal_title());
        mRequestMap.put("agent_dish", houseTypeStr);
        mRequestMap.put("agent_data", areaStr);
        mRequestMap.put("rent_type", mEditProjectBean.getRent_type());
        mRequestMap.put("rent_price", mEditProjectBean.getRent_price());
        mRequestMap.put("management_fee", mEditProjectBean.getManagement_fee());
        mRequestMap.put("slotting_fee", mEditProjectBean.getSlotting_fee());
        mRequestMap.put("shop_area_start", mEditProjectBean.getShop_area_start());
        mRequestMap.put("shop_area_end", mEditProjectBean.getShop_area_end());
        if (mEditProjectBean.getShop_type().equals("1")) {
            mRequestMap.put("external_slotting_fee", mEditProjectBean.getExternal_slotting_fee());
        }
        mRequestMap.put("residue_num", mEditProjectBean.getResidue_num());
        mRequestMap.put("total", mEditProjectBean.getTotal());
        mRequestMap.put("market_area", mEditProjectBean.getMarket_area());
        mRequestMap.put("industry_type", mEditProjectBean.getIndustry_type());
        mRequestMap.put("is_has_gas", mEditProjectBean.getIs_has_gas());
        mRequestMap.put("area_width", mEditProjectBean.getArea_width());
        mRequestMap.put("depth", mEditProjectBean.getDepth());
        mRequestMap.put("electric_quantity", mEditProjectBean.getElectric_quantity());
        mRequestMap.put("voltage", mEditProjectBean.getVoltage());
        mRequestMap.put("exhaust_fume", mEditProjectBean.getExhaust_fume());
        mRequestMap.put("running_water", mEditProjectBean.getRunning_water());
        mRequestMap.put("downriver", mEditProjectBean.getDownriver());
        mRequestMap.put("business_scope", mEditProjectBean.getBusiness_scope());
        mRequestMap.put("decoration", mEditProjectBean.getDecoration());
        mRequestMap.put("project_name", mEditProjectBean.getProject_name());
        mRequestMap.put("fit_industry_type", mEditProjectBean.getFit_industry_type());
        mRequestMap.put("floor", mEditProjectBean.getFloor());

        //对内信息

        if (!StringUtils.isEmpty(mProvince)) {
            mRequestMap.put("province", mProvince);
        }
        mRequestMap.put("city", "" + mCityStr);
        mRequestMap.put("disc", "" + mDistinctStr);
        mRequestMap.put("longitude", "" + mLongitude);
        mRequestMap.put("latitude", "" + mLatitude);
        mRequestMap.put("internal_address", mAddressDetailsEt.getText().toString()); //对内商铺详细地址
        mRequestMap.put("landmark", mSelectDetailsTv.getText().toString());  //对内所在城市地址
        mRequestMap.put("traffic", mTrafficEt.getText().toString());
        mRequestMap.put("do_business_date", mStartDateEt.getText().toString());
        mRequestMap.put("fee_rule", mCommissionRuleEt.getText().toString());
        mRequestMap.put("internal_item_advantage", mProjectGoodnessEt.getText().toString());
        mRequestMap.put("shop_sign", mTagsStr);


        mRequestMap.put("exclusive_ids", "" + mNamePhoneId);



        //对外信息
        mRequestMap.put("external_item_advantage", mOutGoodnessEt.getText().toString());
        mRequestMap.put("rim_mating", mOutGoodnessEt.getText().toString());  //周边配套
        mRequestMap.put("section", mOutGoodnessEt2.getText().toString());   //所在地段
        mRequestMap.put("crowd", mOutGoodnessEt3.getText().toString());   //附近人流
        mRequestMap.put("other", mOutGoodnessEtOther.getText().toString());//其他补充


        // Editing sends the project id and no landlord list. Adding sends the filled rows as a
        // JSON array string, with remark included only when present.
        if (getIntent().hasExtra(EXTRA_KEY_PROJECT_EDIT)) {
            mRequestMap.put("id", mProjectIdStr);
        }else{
            JSONArray jsonArray = new JSONArray();
            if (mFangDongList.size() > 0) {
                for (int i = 0; i < mFangDongList.size(); i++) {
                    if (!StringUtils.isEmpty(mFangDongList.get(i).getName())  && !StringUtils.isEmpty(mFangDongList.get(i).getPhone())) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("name",mFangDongList.get(i).getName());
                            jsonObject.put("phone",mFangDongList.get(i).getPhone());
                            jsonObject.put("id",mFangDongList.get(i).getId());
                            jsonObject.put("landlord_role",mFangDongList.get(i).getLandlord_role());
                            if(!StringUtils.isEmpty(mFangDongList.get(i).getRemark())) {
                                jsonObject.put("remark", mFangDongList.get(i).getRemark());
                            }
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                mRequestMap.put("landlord_phone", jsonArray.toString());
            }
        }


        // Images are sent by name() only. path(), the display URL, stays local.
        JSONArray coverJSONArray = new JSONArray();
        for (int i = 0; i < mCoverImages.size(); i++) {
            coverJSONArray.put(mCoverImages.get(i).name());
        }


        mRequestMap.put("cover", coverJSONArray);  //封面图

        JSONArray detailJSONArray = new JSONArray();
        for (int i = 0; i < mDetailsImages.size(); i++) {
            detailJSONArray.put(mDetailsImages.get(i).name());
        }
        mRequestMap.put("slide_show", detailJSONArray);     //详情图


        // These two dates are sent only for shop type "0", the type that shows their fields.
        if(mEditProjectBean.getShop_type().equals("0")) {
            mRequestMap.put("start_business_date", mEtOpeningTime.getText().toString());
            mRequestMap.put("opening_date", mEtZhaoShangTime.getText().toString());
        }
        // An empty end year is copied from the start year, so a start of "3" with no end is sent
        // as "3-3". The end field on screen is changed as well.
        if(StringUtils.isEmpty(mEtSignYearEnd.getText().toString())){
            mEtSignYearEnd.setText(mEtSignYear.getText().toString());
        }
        mRequestMap.put("age_limit",mEtSignYear.getText().toString() + "-" + mEtSignYearEnd.getText().toString());
        mRequestMap.put("payment_month", mEtRentPay.getText().toString());
        mRequestMap.put("deposit_month", mEtRentDeposit.getText().toString());
        mRequestMap.put("source", mSourceFrom);
        if (!StringUtils.isEmpty(mEtBusinessCircle.getText().toString())) {
            mRequestMap.put("business_name", mEtBusinessCircle.getText().toString());
        }
        mRequestMap.put("business_district_id", mBusinessCircleId);
        mRequestMap.put("is_show_image", mIsShowPic);
        // 日志中不输出登录令牌
        Map<String, Object> mLogMap = new HashMap<>(mRequestMap);
        mLogMap.remove("AuthToken");
        LogUtils.e("requestMap",mLogMap+"");
        mPresenter.postAddStoreNext(mRequestMap);
    }

    @Override
    public void onAddFangDClick(int position) {
        if (mFangDongList.size() < 3) {
            mFangDongList.add(new AddFangdongBean("", ""));
            mFangdongAdapter.setData(mFangDongList);
        } else {
            ToastUtils.showShort(this, "最多可添加三组房东手机号");
        }
    }

    @Override
    public void onRemoveFangDClick(int position) {
        mFangDongList.remove(position);
        mFangdongAdapter.setData(mFangDongList);
    }

    @Override
    public void getPhone(int position, String inputPhone) {
        mFangDongList.get(position).setPhone(inputPhone);
    }

    @Override
    public void getName(int position, String inputName) {
        mFangDongList.get(position).setName(inputName);
    }

    private int mPosition;

    @Override
    public void getRole(int position) {
        SELECT_POP_TYPE = SELECT_POP_TYPE_ROLE_TYPE;
        mPosition = position;
        showPopUpWindowFromView();
    }

    @Override
    public void getRemark(int position, String inputRemark) {
        mFangDongList.get(position).setRemark(inputRemark);
    }

    /**
     * mIsShowPic follows the two show-picture buttons, and mDuJia follows the two dujia buttons,
     * which also show or hide their three layouts together.
     */
    private class MyCheckChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (group == mRgShowPic) {
                if (checkedId == R.id.rb_showpic_yes) {
                    mIsShowPic = 1;
                } else if (checkedId == R.id.rb_showpic_no) {
                    mIsShowPic = 0;
                }
            }else if(group == mRgDujia){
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

    /**
     * Shows the HUD only if it is not already visible and hides it only if it is, so repeated or
     * unmatched calls do nothing extra.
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

    private CacheStoreSelectDialog mIsCacheDialog;

    /**
     * In add mode, a dialog asks whether to keep a draft. Yes saves it, closes and posts
     * AddStoreCacheNextEvent. No clears both cached steps and closes. Editing closes at once.
     */
    @Override
    public void onBackPressed() {
        if (!getIntent().hasExtra(EXTRA_KEY_PROJECT_EDIT)) {
            mIsCacheDialog = CacheStoreSelectDialog.newInstance();
            mIsCacheDialog.show(getSupportFragmentManager(), "isShowCacheDialog");
            mIsCacheDialog.setDialogCallback(new CacheStoreSelectDialog.DialogCallback() {
                @Override
                public void clickYes() {
                    cacheData();
                    mIsCacheDialog.dismiss();
                    finish();
                    RxBus.getInstance().post(new AddStoreCacheNextEvent(true, "store"));

                }

                @Override
                public void clickNo() {
                    UserInfoUtils.clearCacheProjectFirstInfo(AddStoreNextActivity.this);
                    UserInfoUtils.clearCacheProjectSecondInfo(AddStoreNextActivity.this);
                    mIsCacheDialog.dismiss();
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Copies this screen's fields into the carried-over bean, converts it to JSON and stores it in
     * a private SharedPreferences file. apply() writes it in the background.
     */
    private void cacheData() {
        if(mEditProjectBean == null){
            mEditProjectBean = new EditProjectBean();
        }

        mEditProjectBean.setProvince(mProvince);
        mEditProjectBean.setCity(mCityStr);
        mEditProjectBean.setDisc(mDistinctStr);
        mEditProjectBean.setLongitude(mLongitude);
        mEditProjectBean.setLatitude(mLatitude);
        mEditProjectBean.setInternal_address(mAddressDetailsEt.getText().toString());
        mEditProjectBean.setLandmark(mSelectDetailsTv.getText().toString());
        mEditProjectBean.setTraffic(mTrafficEt.getText().toString());
        mEditProjectBean.setDo_business_date(mStartDateEt.getText().toString());
        mEditProjectBean.setFee_rule(mCommissionRuleEt.getText().toString());
        mEditProjectBean.setInternal_item_advantage(mProjectGoodnessEt.getText().toString());
        String storeTagsStr = mPresenter.getStoreTagsStr(mTagSelectList);
        mEditProjectBean.setShop_sign(storeTagsStr);
        mEditProjectBean.setIs_exclusive_type(mDuJia);
        mEditProjectBean.setAgent_start_time(mStartTimeTv.getText().toString());
        mEditProjectBean.setAgent_end_time(mEndTimeTv.getText().toString());
        mEditProjectBean.setExclusive_ids(mNamePhoneId);
        mEditProjectBean.setExclusive_name_arr(exclusiveArray);
        mEditProjectBean.setExternal_item_advantage(mOutGoodnessEt.getText().toString());
        mEditProjectBean.setRim_mating(mOutGoodnessEt.getText().toString());  //周边配套
        mEditProjectBean.setSection(mOutGoodnessEt2.getText().toString());   //所在地段
        mEditProjectBean.setCrowd(mOutGoodnessEt3.getText().toString());   //附近人流
        mEditProjectBean.setOther(mOutGoodnessEtOther.getText().toString());//其他补充
        mEditProjectBean.setLandlord_phone_array(mFangDongList);
        mEditProjectBean.setLandlord_remark(mFangDongNote.getText().toString());
        mEditProjectBean.setStart_business_date(mEtOpeningTime.getText().toString());
        mEditProjectBean.setOpening_date(mEtZhaoShangTime.getText().toString());
        mEditProjectBean.setAge_limit(mEtSignYear.getText().toString() + "-" + mEtSignYearEnd.getText().toString());
        mEditProjectBean.setPayment_month(mEtRentPay.getText().toString());
        mEditProjectBean.setDeposit_month(mEtRentDeposit.getText().toString());
        mEditProjectBean.setSource(mSourceFrom);
        mEditProjectBean.setBusiness_name(mEtBusinessCircle.getText().toString());
        mEditProjectBean.setBusiness_district_id(mBusinessCircleId);
        mEditProjectBean.setIs_show_image(mIsShowPic);
        // One cover entry is stored, built from the first image, in line with the one-cover limit.
        if (mCoverImages.size() > 0) {
            List<EditProjectBean.SlideShowBean> coverImageArray = new ArrayList<>();
            for (int i = 0; i < mCoverImages.size(); i++) {
                EditProjectBean.SlideShowBean mSlideShow = new EditProjectBean.SlideShowBean();
                mSlideShow.setFile_name(mCoverImages.get(0).path());
                mSlideShow.setSave_path(mCoverImages.get(0).name());
                mEditProjectBean.setCover(mSlideShow);
            }
        }
        // file_name gets path() and save_path gets name(). showProjectDetailsView rebuilds each
        // MediaFileImp from save_path then file_name, restoring the pairs in the order they were
        // uploaded.
        if (mDetailsImages.size() > 0) {
            List<EditProjectBean.SlideShowBean> detailImageArray = new ArrayList<>();
            for (int i = 0; i < mDetailsImages.size(); i++) {
                EditProjectBean.SlideShowBean mSlideShow = new EditProjectBean.SlideShowBean();
                mSlideShow.setFile_name(mDetailsImages.get(i).path());
                mSlideShow.setSave_path(mDetailsImages.get(i).name());
                detailImageArray.add(mSlideShow);
                mEditProjectBean.setSlide_show(detailImageArray);
            }
        }
        if (mDuJiaImages.size() > 0) {
            List<EditProjectBean.SlideShowBean> detailImageArray = new ArrayList<>();
            for (int i = 0; i < mDuJiaImages.size(); i++) {
                EditProjectBean.SlideShowBean mSlideShow = new EditProjectBean.SlideShowBean();
                mSlideShow.setFile_name(mDuJiaImages.get(i).path());
                mSlideShow.setSave_path(mDuJiaImages.get(i).name());
                detailImageArray.add(mSlideShow);
                mEditProjectBean.setExclusive_img(detailImageArray);
            }
        }

        String mAddStoreSecond = GsonUtils.toJson(mEditProjectBean, true);
        SharedPreferences mSharedPreferences = getSharedPreferences("project_cache_info_secong", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString("cacheAddProjectSecond", mAddStoreSecond);
        mEditor.apply();
    }

    /**
     * Opens the screen in edit mode. The edit extra's value is not read; only its presence
     * matters.
     */
    public static void startForEdit(Context context, String houseId, EditProjectBean editStore) {
        Intent intent = new Intent(context, AddStoreNextActivity.class);
        intent.putExtra(EXTRA_KEY_PROJECT_EDIT, "edit");
        intent.putExtra(EXTRA_KEY_PROJECT_ID, houseId);
        intent.putExtra(EXTRA_KEY_PROJECT_INFO, editStore);
        context.startActivity(intent);
    }

    /**
     * Opens the screen in add mode. isUseCache lets initData restore a saved draft for this step
     * when one exists.
     */
    public static void start(Context context,EditProjectBean  mEditProjectBean, boolean isUseCache) {
        Intent intent = new Intent(context, AddStoreNextActivity.class);
        intent.putExtra(EXTRA_KEY_PROJECT_INFO, mEditProjectBean);
        intent.putExtra(EXTRA_KEY_IS_USE_CACHE, isUseCache);
        context.startActivity(intent);
    }
}
