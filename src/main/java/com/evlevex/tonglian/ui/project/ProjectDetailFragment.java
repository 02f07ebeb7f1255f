/*
 * Shows one shop listing's detail screen and a paged list of nearby shops in a single
 * RecyclerView. onRefresh asks the presenter for the detail by id, and the presenter answers
 * through the show* callbacks. In normal mode the detail widgets live in a header view attached to
 * the nearby adapter and are filled by setProjectDetailsView. In "nearby" mode no header is made,
 * and each detail reply is used only for its coordinates to request the first page of nearby
 * shops. Paging is driven by a scroll listener that shares the isLoading, hasMore and isRefresh
 * flags with showNearbyListView, while call and follow-up dialogs report back through callbacks
 * that build request maps for the presenter.
 */
package com.evlevex.tonglian.ui.project;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.CommonUtils;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.ProjectDetailsFragmentContract;
import com.evlevex.tonglian.event.RefreshProjectDteailEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.home.ShopDetailBean;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.model.newentity.mine.AddFangdongBean;
import com.evlevex.tonglian.model.newentity.project.CallPhone;
import com.evlevex.tonglian.model.newentity.project.ProjectFacilityBean;
import com.evlevex.tonglian.model.newentity.project.ShopDetailAddressBean;
import com.evlevex.tonglian.presenter.project.ProjectDetailsFragmentPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.home.adapter.home.ProjectDetailsHouseAdapter;
import com.evlevex.tonglian.ui.mine.MineWebActivity;
import com.evlevex.tonglian.ui.project.adapter.ProjectDetailFacilityAdapter;
import com.evlevex.tonglian.ui.project.adapter.ProjectDetailRelateListAdapter;
import com.evlevex.tonglian.ui.project.adapter.ProjectDetailTopImageAdapter;
import com.evlevex.tonglian.ui.project.adapter.ProjectNearbyAdapter;
import com.evlevex.tonglian.ui.project.browserecord.ShopDetailClientBrowseRecordActivity;
import com.evlevex.tonglian.ui.project.dialog.LookNumUseUpDialog;
import com.evlevex.tonglian.ui.project.dialog.ProjectDetailGenjinDialog;
import com.evlevex.tonglian.ui.project.dialog.ProjectDetailYinhaoDialog;
import com.evlevex.tonglian.ui.project.dialog.ProjectUnbindRemindDialog;
import com.evlevex.tonglian.ui.project.dujia.DujiaDetailActivity;
import com.evlevex.tonglian.ui.project.fangdong.ProjectFangDongListAdapter;
import com.evlevex.tonglian.ui.project.negotiation.NegotiationsActivity;
import com.evlevex.tonglian.ui.project.relate.RelateShopSearchActivity;
import com.evlevex.tonglian.ui.project.video.UploadVideoActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is itself the callback target for the landlord list adapter, both dialogs, the
 * nearby and related-shop adapters, pull-to-refresh and the header's clickable views; header
 * clicks all arrive in onClick and are told apart by view id.
 */
public class ProjectDetailFragment extends BaseFragment implements ProjectDetailsFragmentContract.View,
    ProjectFangDongListAdapter.OnCustomerClickListener, ProjectDetailGenjinDialog.OnDialogCallback,
    ProjectDetailYinhaoDialog.OnDialogCallback, ProjectNearbyAdapter.OnItemClickListener,
    ProjectDetailRelateListAdapter.ItemClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * The four floating actions bound here (browse record, negotiations, relate, close) are hidden
     * at once in nearby mode, and the close button hides all four, itself included.
     */
    @BindView(R.id.tv_browse_record)
    TextView mBrowseRecord;
    @BindView(R.id.tv_negotiations)
    TextView mTvNegotiations;
    @BindView(R.id.tv_relate)
    TextView mIvRelate;
    @BindView(R.id.iv_close)
    ImageView mIvCLose;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mSwipeRefreshLayout;
    TextView mProjectTitleTv;
    TextView mProjectPriceTv;
    TextView mWuYePriceTv;
    TextView mJinChangPriceTv;
    TextView mTagOneTv;
    TextView mTagTwoTv;
    TextView mTagThreeTv;
    TextView mStoreNumTv;
    TextView mStoreAreaTv;
    TextView mBusinessAreaTv;
    TextView mProjectTypeTv;
    TextView mProjectManageTv;
    TextView mHasInTv;
    TextView mYongJinTv;
    TextView mYouShiTv;
    TextView mBusinessDateTv;
    TextView mZhaoShangDateTv;
    TextView mStartDateTv;
    TextView mAddressTv;
    TextView mTrafficTv;
    @BindView(R.id.rcNearby)
    RecyclerView mRecyclerViewNearby;
    ImageView mMapView;
    RecyclerView mHousePicListView;
    TextView mNumberTv;
    LinearLayout mStoreNumLayout;
    LinearLayout mZhaoShangLayout;
    LinearLayout mStartDataLayout;
    LinearLayout mUseageAreaLayout;
    LinearLayout mHousePicLayout;
    LinearLayout mDownloadLayout;
    LinearLayout mLayoutProjectName;
    RecyclerView mRecyclerViewFangdong;
    TextView mTvFangdongRemark, mTvFeeType, mTvUploadPeople, mTvUpdateTime, mTvDujia, mTvDujiaTime, mTvIsDujia;
    TextView mTvExternalTitle, mTvExternalAddress, mTvPriceText, mTvSuoPan;
    TextView mTvExternalAdvantage, mTvExternalAdvantage2, mTvExternalAdvantage3, mTvExternalAdvantage4;
    TextView mTvCreateTime, mTvExternalSlotFee, mTvSourceFrom, mTvHasInText, mTvAreaText,
        mTvProjectAreaText, mTvProjectName;
    TextView mTvSetZhupan;
    TextView mTvTagZhupan;
    TextView mTvTagVip, mTvSignYear, mTvPayType;
    //项目展示部分控件
    TextView mTvBestIndustry;
    //项目经理部分控件
    TextView mTvPanPart, mTvAnchang;
    //视频部分
    TextView mTvUploadVideo;
    //独家信息
    TextView mTvExclusiveInfo;
    //获取详细地址
    TextView mTvLookDetailAddress;
    /**
     * Layouts toggled by flags from the detail reply: hidden or visible landlord block, customer
     * block, exclusive block and the external fee row.
     */
    LinearLayout mLayoutFangdongHide, mLayoutFangdongMsg, mLayoutCustomer, mLayoutDujia, mLayoutExternalSlotFee;
    RecyclerView mRecyclerViewFacilities;
    TextView mTvStoreWidth, mTvStoreDeep, mTvStoreLiscense, mTvStoreDecorate, mTvTextIndustry;

    /**
     * Spinner HUD, created in initView; it is dismissed in showNetErrorView.
     */
    private KProgressHUD mProgressHud;
    /**
     * One follow-up dialog instance is reused for every call; it is shown with the tag "genjin"
     * and is given new call data each time a dial finishes.
     */
    private ProjectDetailGenjinDialog mDialog;
    private ProjectDetailYinhaoDialog mYinhaoDialog;

    /**
     * Copies of detail fields, taken in setProjectDetailsView and read later by onClick to open
     * the map screen or dial the exclusive agent.
     */
    private String mShareHouseName, mLatitude, mLongitude, mLocationCity, mLocationAddress, mFileUrl, mDujiaPhone;
    /**
     * Stays 0 until initData reads "project_id"; onRefresh sends no request while it is 0.
     */
    private int mShareHouseId;
    /**
     * Footer states for the nearby list: showNearbyListView shows the loading row while hasMore is
     * true and the end-of-list row otherwise.
     */
    private RelativeLayout mLoadingView, mEmptyView;
    private View mHeaderView, mFooterView;
    private ProjectNearbyAdapter mNearbyAdapter;
    private ImageManager mImageManager;
    private ProjectDetailsHouseAdapter mImageAdapter;
    private ProjectDetailFacilityAdapter mFacilityAdapter;
    /**
     * mHouseImages keeps the same instance and is refilled with clear and addAll, while
     * mBannerImages is replaced on each banner build; each is the list handed to the image viewer
     * by its click listener.
     */
    private ArrayList<String> mHouseImages = new ArrayList<>();
    private ArrayList<String> mBannerImages = new ArrayList<>();
    /**
     * Given to the facility adapter when it is built, then replaced with the freshly built list on
     * each render.
     */
    private List<ProjectFacilityBean> mFacilities = new ArrayList<>();

    LinearLayout mLayoutRelate;
    RecyclerView mRecyclerViewRelates;
    private ProjectDetailRelateListAdapter mRelateListAdapter;

    /**
     * Set in onCall before the hidden-number dialog opens, so onCallCommitClick can send the
     * chosen landlord's id and the follow-up dialog can be told which row was called.
     */
    private int mCallPosition;
    private AddFangdongBean mCallFangdongPhone;
    /**
     * The dialog's confirm button, disabled when a follow-up or unbind request is sent and enabled
     * again by the matching result callback whether or not it succeeded.
     */
    private TextView mTvConfirm;
    /**
     * hasMore is set from the size of each nearby page, isRefresh makes the next nearby reply
     * replace the list rather than append to it, isLoading blocks further load-more requests while
     * one is pending, and mIsNearby picks the nearby-only layout.
     */
    private boolean hasMore = true, isRefresh = true, isLoading = false, mIsNearby;
    private ProjectDetailsFragmentContract.Presenter mPresenter;
    private List<ShopListBean> mNearbyLists = new ArrayList<>();
    /**
     * Cleared by the first render in setProjectDetailsView; while true, onRefresh shows the
     * loading indicator and the remaining-views toast may still appear. In nearby mode nothing
     * clears it, so every refresh shows the indicator.
     */
    private boolean mIsFirstLoadViewData = true;
    /**
     * Null until the first successful detail reply; the relate click, the scroll loader, the call
     * handlers and several onClick branches read it.
     */
    private ShopDetailBean projectInfo;
    //已上传的视频数量
    private int mShopVideoNumber;
    private ProjectFangDongListAdapter mfdAdapter;

    private ProjectDetailTopImageAdapter mTopBannerDetailAdapter;
    RecyclerView mTopBannerListView;

    /**
     * Layout resource for this fragment's root view.
     */
    @Override public int getResLayoutId() {
        return R.layout.fragment_project_detail_msg;
    }

    /**
     * Builds the presenter, the nearby adapter with its footer, and, unless the "nearby" argument
     * is true, the header holding every detail widget. The adapter must exist before setFooterView
     * and setHeaderView are called on it, and getArguments() must be non-null because it is read
     * without a check.
     */
    @Override public void initView(View view) {
        mProgressHud = KProgressHUD.create(getActivity())
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);
        mPresenter = new ProjectDetailsFragmentPresenter(this);
        mImageManager = new ImageManager(getActivity());

        mNearbyAdapter = new ProjectNearbyAdapter(mNearbyLists, this);
        mRecyclerViewNearby.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewNearby.setAdapter(mNearbyAdapter);

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.home_orange));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The footer is inflated without a parent, and both of its rows start hidden, so nothing
        // shows below the list until the first nearby reply sets one of them.
        mFooterView = LayoutInflater.from(requireActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        TextView textView = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        textView.setText(getString(R.string.shop_visit_record_end_tip2));
        mNearbyAdapter.setFooterView(mFooterView);

        // With no "nearby" argument mIsNearby stays false, so the full detail page is the default.
        if (getArguments().containsKey("nearby")) {
            mIsNearby = getArguments().getBoolean("nearby");
        }

        // The header must be attached and its views found before any detail reply arrives, since
        // setProjectDetailsView writes to all of them.
        if (!mIsNearby) {
            mHeaderView = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_project_detail_header_view, null);
            mNearbyAdapter.setHeaderView(mHeaderView);
            //初始化headview里的各个组件
            initHeaderView();
        } else {
            mBrowseRecord.setVisibility(View.GONE);
            mIvRelate.setVisibility(View.GONE);
            mTvNegotiations.setVisibility(View.GONE);
            mIvCLose.setVisibility(View.GONE);
        }

        //跟进，报销失效，报销成功处理
        mDialog = ProjectDetailGenjinDialog.newInstance("from_detail_call");
        mDialog.setDialogCallback(this);
        //隐号弹框处理
        mYinhaoDialog = ProjectDetailYinhaoDialog.newInstance();
        mYinhaoDialog.setDialogCallback(this);
    }

    /**
     * Reads the shop id and name, which are read only when "project_id" is present, and wires the
     * floating actions and the load-more scroll listener. mShareHouseName is used only as the
     * guard for opening the map screen.
     */
    @Override public void initData(Bundle savedInstanceState) {
        if (getArguments().containsKey("project_id")) {
            mShareHouseId = getArguments().getInt("project_id");
            mShareHouseName = getArguments().getString("project_name");
        }

        mBrowseRecord.setOnClickListener(view -> {
            ShopDetailClientBrowseRecordActivity.start(getActivity(), mShareHouseId);
        });

        // Does nothing until a detail has loaded. The related list has already had this shop
        // removed by setProjectDetailsView, so the limit counts only other shops: with 8 related
        // shops a toast is shown, and with 7 the presenter is asked for permission with action
        // "relate", and its reply arrives in showGetRelatePermissionView.
        mIvRelate.setOnClickListener(view -> {
            if (projectInfo != null) {
                if (projectInfo.getRelation_shop_list() != null && projectInfo.getRelation_shop_list().size() >= 8) {
                    ToastUtils.showShort(requireActivity(), "最多可关联8套商铺！");
                } else {
                    mPresenter.getRelatePermission(mShareHouseId, "relate", 0, 0);
                }
            }
        });

        mTvNegotiations.setOnClickListener(view -> {
            Intent intent = new Intent(requireActivity(), NegotiationsActivity.class);
            intent.putExtra("house_id", mShareHouseId);
            requireActivity().startActivity(intent);
        });
        // Hides the four floating actions, this button included; nothing in this fragment shows
        // them again.
        mIvCLose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                mIvCLose.setVisibility(View.GONE);
                mBrowseRecord.setVisibility(View.GONE);
                mIvRelate.setVisibility(View.GONE);
                mTvNegotiations.setVisibility(View.GONE);
            }
        });

        // Loads the next nearby page when the user scrolls down to the end of the list.
        mRecyclerViewNearby.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int visibleItemCount = layoutManager.getChildCount();//能见item数
                    int totalItemCount = layoutManager.getItemCount();//item总数
                    int pastVisiblesItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();//第一个可见item的位置
                    // Only downward scrolls (dy > 0) can trigger a load, so layout passes and
                    // upward scrolls never page.
                    if (dy > 0) {
                        if (hasMore && !isLoading) {
                            // The end is reached when visible children plus the first visible
                            // position cover the item count; for example 5 visible children
                            // starting at position 16 give 21, which meets a count of 21 and
                            // triggers the load.
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                // Setting isLoading here stops repeated scroll events from queuing
                                // more requests. It is cleared when a nearby reply or a network
                                // error arrives, or when no detail has loaded yet.
                                isLoading = true;
                                // The next page is requested after 300 ms. An empty list (the
                                // shop page before its first scroll, or after a resume) asks for
                                // the first page with the shop's coordinates, so it needs the
                                // detail; later pages reuse the map of that request.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (projectInfo == null) {
                                            isLoading = false;
                                            return;
                                        }
                                        if (mNearbyLists.isEmpty()) {
                                            Map<String, Object> httpMap = new HashMap<>();
                                            httpMap.put("id", mShareHouseId);
                                            httpMap.put("longitude", projectInfo.getLongitude());
                                            httpMap.put("latitude", projectInfo.getLatitude());
                                            httpMap.put("AuthToken", UserInfoUtils.getUserToken(getActivity()));
                                            mPresenter.getNearbyLists(httpMap);
                                        } else {
                                            mPresenter.loadMore();
                                        }
                                    }
                                }, 300);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Finds every header widget by id and sends clicks on the map image, exclusive agent,
     * upload-video, exclusive info, detail-address, set-main-listing and the two call icons to
     * onClick. It must run after mHeaderView is inflated and before any detail is rendered.
     */
    private void initHeaderView() {
        mProjectTitleTv = mHeaderView.findViewById(R.id.tv_project_title);
        mProjectPriceTv = mHeaderView.findViewById(R.id.tv_project_price);
        mWuYePriceTv = mHeaderView.findViewById(R.id.tv_wuye_price);
        mJinChangPriceTv = mHeaderView.findViewById(R.id.tv_jinchang_price);
        mTagOneTv = mHeaderView.findViewById(R.id.tv_tag_one);
        mTagTwoTv = mHeaderView.findViewById(R.id.tv_tag_two);
        mTagThreeTv = mHeaderView.findViewById(R.id.tv_tag_three);
        mStoreNumTv = mHeaderView.findViewById(R.id.tv_store_num);
        mStoreAreaTv = mHeaderView.findViewById(R.id.tv_store_area);
        mBusinessAreaTv = mHeaderView.findViewById(R.id.tv_business_area);
        mProjectTypeTv = mHeaderView.findViewById(R.id.tv_project_type);
        mProjectManageTv = mHeaderView.findViewById(R.id.tv_project_manage);
        mHasInTv = mHeaderView.findViewById(R.id.tv_has_in);
        mYongJinTv = mHeaderView.findViewById(R.id.tv_yong_jin);
        mYouShiTv = mHeaderView.findViewById(R.id.tv_project_youShi);
        mBusinessDateTv = mHeaderView.findViewById(R.id.tv_business_date);
        mZhaoShangDateTv = mHeaderView.findViewById(R.id.tv_zhaoshang_date);
        mStartDateTv = mHeaderView.findViewById(R.id.tv_start_date);
        mTvCreateTime = mHeaderView.findViewById(R.id.tv_create_date);
        mAddressTv = mHeaderView.findViewById(R.id.tv_details_address);
        mTrafficTv = mHeaderView.findViewById(R.id.tv_details_traffic);
        mMapView = mHeaderView.findViewById(R.id.image_traffic_pic);
        mHousePicListView = mHeaderView.findViewById(R.id.rcy_house_pic_list);
        mNumberTv = mHeaderView.findViewById(R.id.tv_project_number);
        mStoreNumLayout = mHeaderView.findViewById(R.id.ll_store_num);
        mUseageAreaLayout = mHeaderView.findViewById(R.id.ll_use_area);
        mHousePicLayout = mHeaderView.findViewById(R.id.ll_house_pic_layout);
        mDownloadLayout = mHeaderView.findViewById(R.id.ll_download_layout);
        mRecyclerViewFangdong = mHeaderView.findViewById(R.id.rcy_fangdong_list);
        mTvFangdongRemark = mHeaderView.findViewById(R.id.tv_fangdong_note);
        mTvFeeType = mHeaderView.findViewById(R.id.tvFeeType);
        mTvUploadPeople = mHeaderView.findViewById(R.id.tv_project_upload_people);
        mTvUpdateTime = mHeaderView.findViewById(R.id.tv_project_last_edit_time);
        mTvDujia = mHeaderView.findViewById(R.id.tv_dujia);
        mTvDujiaTime = mHeaderView.findViewById(R.id.tv_dujia_time);
        mTvExternalTitle = mHeaderView.findViewById(R.id.tv_external_title);
        mTvExternalAddress = mHeaderView.findViewById(R.id.tv_external_address);
        mTvExternalAdvantage = mHeaderView.findViewById(R.id.tv_external_advantage);
        mTvExternalAdvantage2 = mHeaderView.findViewById(R.id.tv_external_advantage2);
        mTvExternalAdvantage3 = mHeaderView.findViewById(R.id.tv_external_advantage3);
        mTvExternalAdvantage4 = mHeaderView.findViewById(R.id.tv_external_advantage4);
        mTvAreaText = mHeaderView.findViewById(R.id.tv_store_area_text);
        mTvProjectAreaText = mHeaderView.findViewById(R.id.tvProjectAreaText);
        mLayoutCustomer = mHeaderView.findViewById(R.id.llShowCustomer);
        mLayoutDujia = mHeaderView.findViewById(R.id.llDujia);
        mTvExternalSlotFee = mHeaderView.findViewById(R.id.tv_external_slotting_fee);
        mLayoutExternalSlotFee = mHeaderView.findViewById(R.id.ll_external_slot_fee);
        mTvStoreWidth = mHeaderView.findViewById(R.id.tv_store_width);
        mTvStoreDeep = mHeaderView.findViewById(R.id.tv_store_deep);
        mTvStoreLiscense = mHeaderView.findViewById(R.id.tv_store_license);
        mTvStoreDecorate = mHeaderView.findViewById(R.id.tv_store_decorate);
        mRecyclerViewFacilities = mHeaderView.findViewById(R.id.rcFacilities);
        mTvSourceFrom = mHeaderView.findViewById(R.id.tv_project_from);
        mTvHasInText = mHeaderView.findViewById(R.id.tvHasInText);
        mZhaoShangLayout = mHeaderView.findViewById(R.id.ll_zhaoshang_date);
        mStartDataLayout = mHeaderView.findViewById(R.id.ll_start_date);
        mTvIsDujia = mHeaderView.findViewById(R.id.tv_tag_dujia);
        mTvSuoPan = mHeaderView.findViewById(R.id.tv_tag_suopan);
        mTvTextIndustry = mHeaderView.findViewById(R.id.textView5);
        mTvSignYear = mHeaderView.findViewById(R.id.tv_sign_year);
        mTvPayType = mHeaderView.findViewById(R.id.tv_pay_type);

        mLayoutProjectName = mHeaderView.findViewById(R.id.ll_project_name);
        mTvProjectName = mHeaderView.findViewById(R.id.tv_project_name);
        mTvPriceText = mHeaderView.findViewById(R.id.textviewPrice);
        mTvTagVip = mHeaderView.findViewById(R.id.tv_tag_vip);
        mLayoutFangdongHide = mHeaderView.findViewById(R.id.llFangdongHide);
        mLayoutFangdongMsg = mHeaderView.findViewById(R.id.llFangDong);

        mTvBestIndustry = mHeaderView.findViewById(R.id.tv_best_industry);

        mTopBannerListView = mHeaderView.findViewById(R.id.rcTopGridView);
        mTvUploadVideo = mHeaderView.findViewById(R.id.tv_upload_video);
        mTvExclusiveInfo = mHeaderView.findViewById(R.id.tv_exclusice_info);
        mTvPanPart = mHeaderView.findViewById(R.id.tv_project_pan_part);
        mTvAnchang = mHeaderView.findViewById(R.id.tv_project_anchang);
        mTvLookDetailAddress = mHeaderView.findViewById(R.id.tv_look_details_address);

        mTvTagZhupan = mHeaderView.findViewById(R.id.tv_project_tag);
        mTvSetZhupan = mHeaderView.findViewById(R.id.tv_set_tag);

        mRecyclerViewRelates = mHeaderView.findViewById(R.id.recycler_view);
        mLayoutRelate = mHeaderView.findViewById(R.id.ll_relate);

        mMapView.setOnClickListener(this);
        mTvDujia.setOnClickListener(this);
        mTvUploadVideo.setOnClickListener(this);
        mTvExclusiveInfo.setOnClickListener(this);
        mTvLookDetailAddress.setOnClickListener(this);
        mTvSetZhupan.setOnClickListener(this);
        mHeaderView.findViewById(R.id.iv_call_upload_user).setOnClickListener(this);
        mHeaderView.findViewById(R.id.iv_call_panfang).setOnClickListener(this);
    }

    /**
     * Request code 0 is the one used when the related-shop search is opened in
     * showGetRelatePermissionView. On RESULT_OK the chosen shop's "house_id" string is sent to
     * relateShop, whose reply arrives in showRelateShopView; cancelled or empty results are
     * ignored.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String houseId = data.getStringExtra("house_id");
                    mPresenter.relateShop(houseId, mShareHouseId, UserInfoUtils.getUserToken(getActivity()));
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clearing the nearby list makes the scroll listener's next request start again from the first
     * page with the shop's coordinates, and onRefresh then reloads the detail, so every return to
     * this screen fetches fresh data unless the id is still 0.
     */
    @Override public void onResume() {
        super.onResume();
        mNearbyLists.clear();
        mNearbyAdapter.notifyDataSetChanged();
        onRefresh();
    }

    /**
     * Handles the detail reply: it stops the pull-to-refresh spinner and hides the loading
     * indicator first, so both end on success and on failure alike.
     */
    @Override public void showProjectDetailsView(BaseResponse response) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        hideLoading();
        // Only code "200" with data renders; "200" without data does nothing more and posts no
        // event.
        if (response.getCode().equals("200")) {
            if (response.getData() != null) {
                // The response data is an untyped object, so it is written back to JSON and parsed
                // again as ShopDetailBean.
                projectInfo = new Gson().fromJson(new Gson().toJson(response.getData()), ShopDetailBean.class);
                if (!mIsNearby) {
                    setProjectDetailsView(projectInfo);
                } else {
                    // Nearby mode asks for the first nearby page straight away, and isRefresh
                    // makes that reply replace whatever list is already shown.
                    isRefresh = true;
                    Map<String, Object> httpMap = new HashMap<>();
                    httpMap.put("id", mShareHouseId);
                    httpMap.put("longitude", projectInfo.getLongitude());
                    httpMap.put("latitude", projectInfo.getLatitude());
                    httpMap.put("AuthToken", UserInfoUtils.getUserToken(getActivity()));
                    mPresenter.getNearbyLists(httpMap);
                }
                // Seeds the counter that setUploadVideoButtonEnable raises; if the detail has no
                // video list the previous count is kept.
                if (projectInfo.getShop_videos() != null) {
                    mShopVideoNumber = projectInfo.getShop_videos().size();
                }

                // Listeners on the bus receive the parsed detail with the code; on failure they
                // receive null with the failing code.
                RxBus.getInstance().post(new RefreshProjectDteailEvent(projectInfo, response.getCode()));
            }
        } else {
            RxBus.getInstance().post(new RefreshProjectDteailEvent(null, response.getCode()));
            // Code "102" opens the dialog shown when the view count has run out; any other failure
            // code just toasts the server message.
            if (response.getCode().equals("102")) {
                //提示查看次数用完
                LookNumUseUpDialog dialog = LookNumUseUpDialog.newInstance();
                dialog.show(getActivity().getSupportFragmentManager(), "look");
            } else {
                ToastUtils.showLong(getActivity(), response.getMsg());
            }
        }
    }

    /**
     * Builds the top banner list with video thumbnails first and then the listing images prefixed
     * by the path, and tells the adapter how many leading entries are videos. For example 2 videos
     * and 3 images give 5 entries, with the images at positions 2 to 4. It needs projectInfo and
     * mTopBannerDetailAdapter, both set before setProjectDetailsView calls it.
     */
    public void showProjectBannerView(String path, List<ShopDetailBean.ImagesBean> imagesBeans) {
        List<String> list = new ArrayList<>();
        int videoSize = 0;
        if (projectInfo.getShop_videos() != null && !"null".equals(projectInfo.getShop_videos())) {
            videoSize = projectInfo.getShop_videos().size();
            for (ShopDetailBean.ShopVideosBean videosBean : projectInfo.getShop_videos()) {
                list.add(videosBean.getVideo_image());
            }
        }
        if (imagesBeans != null) {
            for (ShopDetailBean.ImagesBean imagesBean : imagesBeans) {
                list.add(path + imagesBean.getImg_name());
            }
        }
        // The list was created as an ArrayList, so the cast holds; this same list is what the
        // banner click listener passes to the image viewer, so viewer positions match adapter
        // positions.
        mBannerImages = (ArrayList<String>) list;
        mTopBannerDetailAdapter.setData(videoSize, list);
    }

    /**
     * On success the follow-up text is cleared, the dialog closed, the detail reloaded through
     * onRefresh and a refresh event posted; on failure the dialog stays open with its text so the
     * user can retry.
     */
    @Override public void showCommitGenjinResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            mDialog.clearText();
            mDialog.dismiss();
            ToastUtils.showShort(getActivity(), getString(R.string.account_submit_success));
            onRefresh();
            RxBus.getInstance().post(new RefreshProjectDteailEvent(true, 1));
        } else {
            ToastUtils.showShort(getActivity(), response.getMsg());
        }
        // Runs in both branches, because onGenjinCommitClick disabled this button when it sent the
        // request.
        mTvConfirm.setEnabled(true);
    }

    /**
     * On success the reply carries the number to dial and a follow id. If that number is
     * non-empty, PhoneUtil dials it, and its callback sets up the follow-up dialog with the called
     * row, the follow id, the phone the user entered and the dialed number. The hidden-number
     * dialog closes on any "200", even when there is nothing to dial.
     */
    @Override public void showBindPhoneResultView(BaseResponse response, String phone) {
        if (response.getCode().equals("200")) {
            if (response.getData() != null) {
                CallPhone callPhone = new Gson().fromJson(new Gson().toJson(response.getData()), CallPhone.class);
                if (!StringUtils.isEmpty(callPhone.getPhone())) {
                    PhoneUtil.call(getActivity(), callPhone.getPhone(), new PhoneUtil.DialCallBack() {
                        @Override public void onCallBack() {
                            // The follow-up dialog is shown 100 ms after the dial callback rather
                            // than inside it.
                            new Handler().postDelayed(new Runnable() {
                                @Override public void run() {
                                    if (mDialog != null) {
                                        // If the dialog is already attached it is dismissed
                                        // instead of shown; setCallPosition still runs in both
                                        // branches, so the dialog always holds the latest call
                                        // data.
                                        if (mDialog.isAdded()) {
                                            mDialog.dismiss();
                                        } else {
                                            mDialog.show(getActivity().getSupportFragmentManager(), "genjin");
                                        }
                                        //重置id和通话入口
                                        mDialog.setCallPosition(mCallPosition, callPhone.getFollow_id(), phone, callPhone.getPhone());
                                    }
                                }
                            }, 100);
                        }
                    });
                }
            }
            mYinhaoDialog.dismiss();
        } else {
            ToastUtils.showShort(getActivity(), response.getMsg());
        }
    }

    /**
     * Reply to the call-invalid request from the follow-up dialog: on success the dialog is
     * cleared and closed and a refresh event posted, with no toast and no reload here; on failure
     * a toast is shown and the dialog stays open.
     */
    @Override public void showUnBindResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            mDialog.clearText();
            mDialog.dismiss();
            RxBus.getInstance().post(new RefreshProjectDteailEvent(true, 1));
        } else {
            ToastUtils.showShort(getActivity(), response.getMsg());
        }
        mTvConfirm.setEnabled(true);
    }

    /**
     * On success it shows the internal address when the reply has one, and hides the "look at
     * detail address" button even when no address came back, so that request is not offered again
     * until a later render shows the button.
     */
    @Override public void showDetailAddressResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            ShopDetailAddressBean addressBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<ShopDetailAddressBean>() {
            });

            if (addressBean.getHouseData() != null && !StringUtils.isEmpty(addressBean.getHouseData().getInternal_address())) {
                // Falls back to finding the view in the header if it was never looked up; this
                // depends on mHeaderView, which exists only outside nearby mode.
                if (mAddressTv == null) {
                    mAddressTv = mHeaderView.findViewById(R.id.tv_details_address);
                }
                mAddressTv.setText(addressBean.getHouseData().getInternal_address());
            }
            if (mTvLookDetailAddress == null) {
                mTvLookDetailAddress = mHeaderView.findViewById(R.id.tv_look_details_address);
            }
            mTvLookDetailAddress.setVisibility(View.GONE);
        } else {
            ToastUtils.showShort(getActivity(), response.getMsg());
        }
    }

    /**
     * The progress HUD is closed and load-more is allowed again on a network error, in addition to
     * the base class handling.
     */
    @Override public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        isLoading = false;
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    //设置页面布局数据
    private void setProjectDetailsView(ShopDetailBean projectInfo) {
        mHousePicListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override public boolean canScrollVertically() {
                return false;
            }
        });
        mHousePicListView.setHasFixedSize(true);
        mImageAdapter = new ProjectDetailsHouseAdapter(new ArrayList<>(), R.layout.listitem_house_details_type_image, getActivity());
        mHousePicListView.setAdapter(mImageAdapter);
        //房东信息adapter
        mfdAdapter = new ProjectFangDongListAdapter(
            getActivity(), new ArrayList<>(), this, "fron_detail");
        mRecyclerViewFangdong.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewFangdong.setAdapter(mfdAdapter);

        mFacilityAdapter = new ProjectDetailFacilityAdapter(getActivity(), mFacilities);
        // Facilities are laid out five to a row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        mRecyclerViewFacilities.setLayoutManager(layoutManager);
        mRecyclerViewFacilities.setAdapter(mFacilityAdapter);

        mTopBannerDetailAdapter = new ProjectDetailTopImageAdapter(getActivity(), new ArrayList<>());
        mTopBannerListView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mTopBannerListView.setHasFixedSize(true);
        mTopBannerListView.setAdapter(mTopBannerDetailAdapter);

        mRelateListAdapter = new ProjectDetailRelateListAdapter(getActivity(), new ArrayList<>());
        mRecyclerViewRelates.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewRelates.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewRelates.setAdapter(mRelateListAdapter);
        mRelateListAdapter.setItemClickListener(this);

        //查看商铺次数信息
        if (projectInfo.getLookShopArr() != null) {
            //判断是否第一次加载
            if (mIsFirstLoadViewData) {
                //判断是否还有次数
                if (projectInfo.getLookShopArr().getResidue_num() > 0) {
                    //是否存在盘方数据
                    if (projectInfo.getLookShopArr().isExist() || projectInfo.getLookShopArr().isPanParty()) {
                        ToastUtils.showShort(getActivity(), "你今天还能看" + projectInfo.getLookShopArr().getResidue_num() + "套商铺");
                    } else {
                        ToastUtils.showShort(getActivity(), "你今天还能看" + (projectInfo.getLookShopArr().getResidue_num() - 1) + "套商铺");
                    }
                }
                mIsFirstLoadViewData = false;
            }
            // The detail-address button is hidden for the listing's own side or when the exclusive
            // phone matches the signed-in user's phone; otherwise it keeps its current visibility.
            if (projectInfo.getLookShopArr().isPanParty() || (!StringUtils.isEmpty(projectInfo.getExclusive_phone())
                && projectInfo.getExclusive_phone().equals(UserInfoUtils.getUserPhone(requireActivity()))))
                mTvLookDetailAddress.setVisibility(View.GONE);
        }

        // bind_id 0 means this listing is the main one. The text set here is compared again
        // further down to decide whether to offer the set-main-listing button, so both string
        // literals must stay identical.
        if (projectInfo.getBind_id() == 0) {
            mTvTagZhupan.setText("主盘");
        } else {
            mTvTagZhupan.setText("重盘");
        }

        // The related list can include this shop itself, so the first entry with this shop's id is
        // removed from projectInfo's own list; the relate click's limit check later reads this
        // shortened list.
        if (projectInfo.getRelation_shop_list() != null && projectInfo.getRelation_shop_list().size() > 0) {
            //遍历去除本身
            for (int i = 0; i < projectInfo.getRelation_shop_list().size(); i++) {
                if (projectInfo.getRelation_shop_list().get(i).getId() == mShareHouseId) {
                    projectInfo.getRelation_shop_list().remove(i);
                    break;
                }
            }
            // The related block, the main/duplicate tag and the set-main button show only when
            // some other shop remains; the set-main button shows only on a duplicate listing.
            if (projectInfo.getRelation_shop_list().size() > 0) {
                mLayoutRelate.setVisibility(View.VISIBLE);
                mRelateListAdapter.setData(projectInfo.getRelation_shop_list());
                mTvTagZhupan.setVisibility(View.VISIBLE);

                if (mTvTagZhupan.getText().toString().equals("重盘")) {
                    mTvSetZhupan.setVisibility(View.VISIBLE);
                } else {
                    mTvSetZhupan.setVisibility(View.GONE);
                }
            } else {
                mLayoutRelate.setVisibility(View.GONE);
                mTvTagZhupan.setVisibility(View.GONE);
                mTvSetZhupan.setVisibility(View.GONE);
            }

        } else {
            mLayoutRelate.setVisibility(View.GONE);
            mTvTagZhupan.setVisibility(View.GONE);
            mTvSetZhupan.setVisibility(View.GONE);
        }

        // is_upload_video 0 disables the upload button and gives it the inactive background; any
        // other value enables it.
        if (projectInfo.getIs_upload_video() == 0) {
            mTvUploadVideo.setBackgroundResource(R.drawable.bg_check_video);
            mTvUploadVideo.setEnabled(false);
        } else {
            mTvUploadVideo.setBackgroundResource(R.drawable.bg_baigain_yonhjin);
            mTvUploadVideo.setEnabled(true);
        }

        // The floor is appended with its unit to the title, for example title "A" and floor "2"
        // give "A2楼"; with no floor nothing is appended.
        String floor = projectInfo.getFloor();
        if (!StringUtils.isEmpty(floor)) {
            floor = floor + "楼";
        } else {
            floor = "";
        }
        if (!StringUtils.isEmpty(projectInfo.getTitle())) {
            mProjectTitleTv.setText(projectInfo.getTitle() + floor);
        } else {
            mProjectTitleTv.setText("" + floor);
        }

        if (!StringUtils.isEmpty("" + projectInfo.getManagement_fee())) {
            mWuYePriceTv.setText(projectInfo.getManagement_fee() + "元/月");
        } else {
            mWuYePriceTv.setText("0元/月");
        }

        // shop_type 0 uses the mall labels and the mall-only rows, while 1 and 2 share the street
        // layout and differ only in the type text. Any other value skips the switch and leaves
        // these labels as they were.
        if (!StringUtils.isEmpty("" + projectInfo.getShop_type())) {
            switch (projectInfo.getShop_type()) {
                case 0:
                    mProjectTypeTv.setText("商场");
                    mTvFeeType.setText("进场费（元）");
                    mTvTextIndustry.setText("适合经营范围：");
                    if (!StringUtils.isEmpty("" + projectInfo.getSlotting_fee())) {
                        mJinChangPriceTv.setText("" + projectInfo.getSlotting_fee());
                    } else {
                        mJinChangPriceTv.setText("0");
                    }

                    // The area shows as a range when both ends are present: start 20 and end 50
                    // give "20-50", start alone gives "20", end alone gives "0-50", and neither
                    // gives "0".
                    if (StringUtils.isEmpty("" + projectInfo.getShop_area_start()) && StringUtils.isEmpty("" + projectInfo.getShop_area_end())) {
                        mStoreAreaTv.setText("0");
                    } else if (!StringUtils.isEmpty("" + projectInfo.getShop_area_start()) && !StringUtils.isEmpty("" + projectInfo.getShop_area_end())) {
                        mStoreAreaTv.setText(projectInfo.getShop_area_start() + "-" + projectInfo.getShop_area_end());
                    } else if (!StringUtils.isEmpty("" + projectInfo.getShop_area_start())) {
                        mStoreAreaTv.setText(projectInfo.getShop_area_start());
                    } else if (!StringUtils.isEmpty("" + projectInfo.getShop_area_end())) {
                        mStoreAreaTv.setText("0" + "-" + projectInfo.getShop_area_end());
                    }
                    mTvAreaText.setText("商铺面积（m²）");
                    mTvProjectAreaText.setText("项目总面积：");
                    mLayoutExternalSlotFee.setVisibility(View.GONE);
                    mLayoutProjectName.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(projectInfo.getProject_name())) {
                        mTvProjectName.setText(projectInfo.getProject_name());
                    }

                    break;
                // Street-type listings hide the shop-count, opening-date, start-date and
                // project-name rows.
                case 1:
                case 2:
                    mStoreNumLayout.setVisibility(View.GONE);
                    mZhaoShangLayout.setVisibility(View.GONE);
                    mStartDataLayout.setVisibility(View.GONE);
                    mLayoutProjectName.setVisibility(View.GONE);

                    if (projectInfo.getShop_type() == 1) {
                        mProjectTypeTv.setText("街铺");
                    } else {
                        mProjectTypeTv.setText("美广");
                    }

                    mTvFeeType.setText("转让费（元）");
                    mTvHasInText.setText("当前经营：");
                    if (!StringUtils.isEmpty("" + projectInfo.getSlotting_fee())) {
                        mJinChangPriceTv.setText(String.valueOf(projectInfo.getSlotting_fee()));
                    } else {
                        mJinChangPriceTv.setText("0");
                    }

                    // Unlike the mall case, no range is shown here: the start is used when
                    // present, otherwise the end, otherwise "0".
                    if (StringUtils.isEmpty("" + projectInfo.getShop_area_start()) && StringUtils.isEmpty("" + projectInfo.getShop_area_end())) {
                        mStoreAreaTv.setText("0");
                    } else if (!StringUtils.isEmpty("" + projectInfo.getShop_area_start())) {
                        mStoreAreaTv.setText(String.valueOf(projectInfo.getShop_area_start()));
                    } else if (!StringUtils.isEmpty("" + projectInfo.getShop_area_end())) {
                        mStoreAreaTv.setText(String.valueOf(projectInfo.getShop_area_end()));
                    }
                    mTvAreaText.setText("建筑面积（m²）");
                    mTvProjectAreaText.setText("使用面积：");

                    mLayoutExternalSlotFee.setVisibility(View.VISIBLE);
                    // An external fee of -1 shows the negotiable text instead of an amount; any
                    // other value is shown with the 元 suffix, for example 3000 gives "3000元".
                    if (projectInfo.getExternal_slotting_fee() == -1) {
                        mTvExternalSlotFee.setText("面议");
                    } else {
                        mTvExternalSlotFee.setText(String.format("%s元", projectInfo.getExternal_slotting_fee()));
                    }

                    break;
            }
        }

        // Shows the remaining count over the total, for example 3 of 10 gives "3/10".
        if (!StringUtils.isEmpty("" + projectInfo.getResidue_num())) {
            mStoreNumTv.setText(projectInfo.getResidue_num() + "/" + projectInfo.getTotal());
        } else {
            mStoreNumTv.setText("0/0");
        }

        // A market area of 0 shows a bare "0" with no unit; any other value gets the ㎡ suffix.
        if (projectInfo.getMarket_area() != 0) {
            mBusinessAreaTv.setText(String.format("%s㎡", String.valueOf(projectInfo.getMarket_area())));
        } else {
            mBusinessAreaTv.setText("0");
        }

        if (!StringUtils.isEmpty(projectInfo.getIndustry_type())) {
            mProjectManageTv.setText(projectInfo.getIndustry_type());
        }

        if (!StringUtils.isEmpty(projectInfo.getEnter_num())) {
            mHasInTv.setText(projectInfo.getEnter_num());
        }

        if (!StringUtils.isEmpty(projectInfo.getFee_rule())) {
            mYongJinTv.setText(projectInfo.getFee_rule());
        } else {
            mYongJinTv.setText("信息暂无");
        }

        if (!StringUtils.isEmpty(projectInfo.getItem_advantage())) {
            mYouShiTv.setText(projectInfo.getItem_advantage());
        } else {
            mYouShiTv.setText("信息暂无");
        }

        if (!StringUtils.isEmpty(projectInfo.getAge_limit())) {
            mTvSignYear.setText(projectInfo.getAge_limit());
        }
        if (!StringUtils.isEmpty(projectInfo.getPayment_deposit())) {
            mTvPayType.setText(projectInfo.getPayment_deposit());
        }

        if (!StringUtils.isEmpty(projectInfo.getDo_business_date())) {
            mBusinessDateTv.setText(projectInfo.getDo_business_date());
        }

        if (!StringUtils.isEmpty(projectInfo.getOpening_date())) {
            mZhaoShangDateTv.setText(projectInfo.getOpening_date());
        }

        if (!StringUtils.isEmpty(projectInfo.getStart_business_date())) {
            mStartDateTv.setText(projectInfo.getStart_business_date());
        }

        if (!StringUtils.isEmpty(projectInfo.getAddress())) {
            mAddressTv.setText(projectInfo.getAddress());
        }

        if (!StringUtils.isEmpty(projectInfo.getTraffic())) {
            mTrafficTv.setText(projectInfo.getTraffic());
        }

        if (!StringUtils.isEmpty(projectInfo.getLandlord_remark())) {
            mTvFangdongRemark.setText(projectInfo.getLandlord_remark());
        }

        if (StringUtils.isEmpty(String.valueOf(projectInfo.getId()))) {
            mNumberTv.setText("");
        } else {
            mNumberTv.setText("" + projectInfo.getId());
        }

        // These copies are what onClick uses for the map screen and the exclusive agent's number,
        // so they reflect the latest render.
        mFileUrl = projectInfo.getFile_path();
        mLatitude = projectInfo.getLatitude();
        mLongitude = projectInfo.getLongitude();
        mLocationAddress = projectInfo.getAddress();
        mLocationCity = projectInfo.getCity();
        mDujiaPhone = projectInfo.getExclusive_phone();

        //设置标签
        showTagView(projectInfo.getShop_sign());
        showHouseImageView(projectInfo.getApi_path(), projectInfo.getPlan_images());
        showPriceView(projectInfo.getRent_type(), String.valueOf(projectInfo.getRent_price()));
        if (!StringUtils.isEmpty(mFileUrl)) {
            mDownloadLayout.setVisibility(View.VISIBLE);
        } else {
            mDownloadLayout.setVisibility(View.GONE);
        }
        // The static map is shown when at least one coordinate is present.
        if (!StringUtils.isEmpty(mLatitude) || !StringUtils.isEmpty(mLongitude)) {
            mMapView.setVisibility(View.VISIBLE);
            showLocationImage();
        } else {
            mMapView.setVisibility(View.GONE);
        }

        //独家合作
        if (projectInfo.getIs_exclusive_type() == 0) {
            // An exclusive type of 0 hides both the exclusive tag and the exclusive block; any
            // other value shows them.
            mTvIsDujia.setVisibility(View.GONE);
            mLayoutDujia.setVisibility(View.GONE);
        } else {
            mTvIsDujia.setVisibility(View.VISIBLE);
            mLayoutDujia.setVisibility(View.VISIBLE);
        }
        //付费后显示房东信息
        if (projectInfo.getIs_vip() == 1) {
            // The landlord list is shown only for VIP listings that also allow it; for non-VIP
            // listings both landlord layouts keep whatever visibility they already had.
            mTvTagVip.setVisibility(View.VISIBLE);
            //is_show_landlord是否显示房东信息字段判断是否添加隐藏布局
            if (projectInfo.getIs_show_landlord() == 1) {
                //显示房东列表
                mLayoutFangdongHide.setVisibility(View.GONE);
                mLayoutFangdongMsg.setVisibility(View.VISIBLE);
            } else {
                //显示隐藏房东
                mLayoutFangdongHide.setVisibility(View.VISIBLE);
                mLayoutFangdongMsg.setVisibility(View.GONE);
            }
        } else {
            mTvTagVip.setVisibility(View.GONE);

        }
        //锁盘显示
        if (projectInfo.getIs_lock() == 1) {
            mTvSuoPan.setVisibility(View.VISIBLE);
        } else {
            mTvSuoPan.setVisibility(View.GONE);
        }

        //用户是否可以查看项目的隐藏信息。
        if (projectInfo.getIs_show() == 0) {
            // is_show 0 shows the customer block and any other value hides it.
            mLayoutCustomer.setVisibility(View.VISIBLE);
        } else {
            mLayoutCustomer.setVisibility(View.GONE);
        }
        //外场信息
        if (!StringUtils.isEmpty(projectInfo.getExternal_title())) {
            mTvExternalTitle.setText(projectInfo.getExternal_title());
        }

        if (!StringUtils.isEmpty(projectInfo.getExternal_address())) {
            mTvExternalAddress.setText(projectInfo.getExternal_address());
        }

        if (!StringUtils.isEmpty(projectInfo.getRim_mating())) {
            // The label prefix has five characters ending in a full-width colon; the span covers
            // characters 0 to 4, so only the four label characters are darkened and the colon
            // keeps the default colour.
            SpannableString spannableString = new SpannableString("周边配套：" + projectInfo.getRim_mating());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#111111"));
            spannableString.setSpan(colorSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvExternalAdvantage.setText(spannableString);
        }

        if (!StringUtils.isEmpty(projectInfo.getSection())) {
            SpannableString spannableString = new SpannableString("所处地段：" + projectInfo.getSection());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#111111"));
            spannableString.setSpan(colorSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvExternalAdvantage2.setText(spannableString);
        }

        if (!StringUtils.isEmpty(projectInfo.getCrowd())) {
            SpannableString spannableString3 = new SpannableString("附近人流：" + projectInfo.getCrowd());
            ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor("#111111"));
            spannableString3.setSpan(colorSpan3, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvExternalAdvantage3.setText(spannableString3);
        }

        if (!StringUtils.isEmpty(projectInfo.getOther())) {
            SpannableString spannableString4 = new SpannableString("其他补充：" + projectInfo.getOther());
            ForegroundColorSpan colorSpan4 = new ForegroundColorSpan(Color.parseColor("#111111"));
            spannableString4.setSpan(colorSpan4, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvExternalAdvantage4.setText(spannableString4);
        }

        if (!StringUtils.isEmpty(projectInfo.getCreate_time())) {
            mTvCreateTime.setText(projectInfo.getCreate_time());
        }
        if (!StringUtils.isEmpty(projectInfo.getUpload_user())) {
            mTvUploadPeople.setText(projectInfo.getUpload_user());
        }
        if (!StringUtils.isEmpty(projectInfo.getUpdate_time())) {
            mTvUpdateTime.setText(projectInfo.getUpdate_time());
        }

        if (!StringUtils.isEmpty(projectInfo.getExclusive_user())) {
            // Shown as name and phone joined by a hyphen; it is written only when the exclusive
            // agent's name is present.
            mTvDujia.setText(String.format("%s-%s", projectInfo.getExclusive_user(), projectInfo.getExclusive_phone()));
        }

        // When either end of the agency period is present, both ends are formatted around " - ",
        // even if one of them is empty.
        if (!StringUtils.isEmpty(projectInfo.getAgent_start_time()) || !StringUtils.isEmpty(projectInfo.getAgent_end_time())) {
            mTvDujiaTime.setText(String.format("%s - %s", projectInfo.getAgent_start_time(), projectInfo.getAgent_end_time()));
        }
        if (!StringUtils.isEmpty(projectInfo.getArea_width())) {
            mTvStoreWidth.setText(String.format("%s米", projectInfo.getArea_width()));
        }
        if (!StringUtils.isEmpty(projectInfo.getDepth())) {
            mTvStoreDeep.setText(String.format("%s米", projectInfo.getDepth()));
        }
        if (!StringUtils.isEmpty(projectInfo.getBusiness_scope())) {
            mTvStoreLiscense.setText(projectInfo.getBusiness_scope());
        }

        // Source 11 has its own text; any other non-zero source n shows entry n-1 of the source
        // array, so source 3 reads index 2. Source 0 leaves the text unchanged.
        List<String> from = Arrays.asList(getResources().getStringArray(R.array.source_from_store));
        if (projectInfo.getSource() == 11) {
            mTvSourceFrom.setText("贴条");
        } else if (projectInfo.getSource() != 0) {
            mTvSourceFrom.setText(from.get(projectInfo.getSource() - 1));
        }

        // Decoration values 1 to 4 each map to one label; any other value leaves the previous
        // text.
        switch (projectInfo.getDecoration()) {
            case 1:
                mTvStoreDecorate.setText("毛坯");
                break;
            case 2:
                mTvStoreDecorate.setText("现状");
                break;
            case 3:
                mTvStoreDecorate.setText("简单装修");
                break;
            case 4:
                mTvStoreDecorate.setText("精装修");
                break;
        }
        //设置设施
        List<ProjectFacilityBean> facilities = new ArrayList<>();

        if (projectInfo.getElectric_quantity() != 0) {
            facilities.add(new ProjectFacilityBean("electric_quantity", String.valueOf(projectInfo.getElectric_quantity())));
        }
        if (projectInfo.getVoltage() != 0) {
            facilities.add(new ProjectFacilityBean("voltage", String.valueOf(projectInfo.getVoltage())));
        }

        if (projectInfo.getIs_has_gas() == 0) {
            facilities.add(new ProjectFacilityBean("is_has_gas", "燃气"));
        }
        if (projectInfo.getExhaust_fume() == 1) {
            facilities.add(new ProjectFacilityBean("exhaust_fume", "烟管道"));
        }
        if (projectInfo.getRunning_water() == 1) {
            facilities.add(new ProjectFacilityBean("running_water", "上水"));
        }
        if (projectInfo.getDownriver() == 1) {
            facilities.add(new ProjectFacilityBean("downriver", "下水"));
        }
        // The fresh list replaces mFacilities and is handed to the adapter, so an empty list
        // clears the grid.
        mFacilities = facilities;
        mFacilityAdapter.setData(facilities);

        //项目展示
        if (!StringUtils.isEmpty(projectInfo.getFit_industry_type())) {
            mTvBestIndustry.setText(projectInfo.getFit_industry_type());
        }

        //项目经理
        if (projectInfo.getPanParty() != null && projectInfo.getPanParty().size() > 0) {
            mTvPanPart.setText(String.format("%s-%s", projectInfo.getPanParty().get(0).getName(), projectInfo.getPanParty().get(0).getPhone()));
        }
        if (!StringUtils.isEmpty(projectInfo.getStronghold_info())) {
            mTvAnchang.setText(projectInfo.getStronghold_info());
        }

        //Banner数据
        if (projectInfo.getImages() != null || projectInfo.getShop_videos() != null) {
            showProjectBannerView(projectInfo.getApi_path(), projectInfo.getImages());
        }
        // The landlord adapter is filled only when there are phones, and it also gets the is_call
        // flag.
        if (projectInfo.getLandlord_phone() != null && projectInfo.getLandlord_phone().size() > 0) {
            mfdAdapter.setData(projectInfo.getLandlord_phone(), projectInfo.getIs_call());
        }
        // Opens the image viewer on the floor-plan list; mHouseImages is filled in the same order
        // as the adapter, so the clicked position indexes the same image.
        mImageAdapter.setItemClickListener(new ProjectDetailsHouseAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String url, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ImageScanActivity.class);
                intent.putExtra("images", mHouseImages);
                intent.putExtra("current_position", position);
                startActivity(intent);
            }
        });

        // The position counts video thumbnails first, matching mBannerImages; the video list goes
        // along with it so the viewer can reach both.
        mTopBannerDetailAdapter.setItemClickListener(new ProjectDetailTopImageAdapter.ItemClickListener() {

            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ImageScanActivity.class);
                intent.putExtra("images", mBannerImages);
                if (projectInfo.getShop_videos() != null) {
                    intent.putExtra("videos", (Serializable) projectInfo.getShop_videos());
                }
                intent.putExtra("current_position", position);
                startActivity(intent);
            }
        });
    }

    //显示地图
    private void showLocationImage() {
        String url = "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK"
            + "&mcode=YOUR_SHA1_FINGERPRINT;com.evlevex.tonglian&markers="
            + mLongitude + "," + mLatitude + "&markerStyles=m,Y,0xFFFF00&width=280&height=140&zoom=18&scale=2";
        mImageManager.loadUrlImage(url, mMapView);
    }

    /**
     * Hides the price when it is empty. Rent types 1 to 5 each set their own unit text, and any
     * other type falls back to the same per-month unit as type 1.
     */
    private void showPriceView(int rentType, String rentPrice) {
        //设置租金
        if (StringUtils.isEmpty(rentPrice)) {
            mProjectPriceTv.setVisibility(View.GONE);
            mProjectPriceTv.setText("");
        } else {
            mProjectPriceTv.setVisibility(View.VISIBLE);
            switch (rentType) {
                case 1:
                    mProjectPriceTv.setText("" + rentPrice);
                    mTvPriceText.setText("（元/月）");
                    break;
                case 2:
                    mProjectPriceTv.setText("" + rentPrice);
                    mTvPriceText.setText("（营业额扣点%）");
                    break;
                case 3:
                    mProjectPriceTv.setText("" + rentPrice);
                    mTvPriceText.setText("（元/天/㎡）");
                    break;
                case 4:
                    mProjectPriceTv.setText("" + rentPrice);
                    mTvPriceText.setText("（元/年）");
                    break;
                case 5:
                    mProjectPriceTv.setText("" + rentPrice);
                    mTvPriceText.setText("（元/月/㎡）");
                    break;
                default:
                    mProjectPriceTv.setText("" + rentPrice);
                    mTvPriceText.setText("（元/月）");
                    break;
            }
        }
    }

    //设置标签显示
    private void showTagView(String shopSign) {
        String[] strings = StringUtils.splitString(shopSign, ",");
        LogUtils.e("tag", "" + strings);
        if (strings != null && strings.length == 1) {
            mTagOneTv.setVisibility(View.VISIBLE);
            mTagTwoTv.setVisibility(View.GONE);
            mTagThreeTv.setVisibility(View.GONE);
            mTagOneTv.setText(strings[0]);
        } else if (strings != null && strings.length == 2) {
            mTagOneTv.setVisibility(View.VISIBLE);
            mTagTwoTv.setVisibility(View.VISIBLE);
            mTagThreeTv.setVisibility(View.GONE);
            mTagOneTv.setText(strings[0]);
            mTagTwoTv.setText(strings[1]);
        } else if (strings != null && strings.length >= 3) {
            mTagOneTv.setVisibility(View.VISIBLE);
            mTagTwoTv.setVisibility(View.VISIBLE);
            mTagThreeTv.setVisibility(View.VISIBLE);
            mTagOneTv.setText(strings[0]);
            mTagTwoTv.setText(strings[1]);
            mTagThreeTv.setText(strings[2]);
        } else {
            mTagOneTv.setVisibility(View.GONE);
            mTagTwoTv.setVisibility(View.GONE);
            mTagThreeTv.setVisibility(View.GONE);
        }
    }

    //设置平面图
    private void showHouseImageView(String path, List<ShopDetailBean.ImagesBean> imagesBeanList) {
        if (imagesBeanList != null && imagesBeanList.size() > 0) {
            mHousePicLayout.setVisibility(View.VISIBLE);
            List<String> images = new ArrayList<>();
            for (ShopDetailBean.ImagesBean imagesBean : imagesBeanList) {
                images.add(path + imagesBean.getImg_name());
            }
            mImageAdapter.updateDataList(images);
            mHouseImages.clear();
            mHouseImages.addAll(images);
        } else {
            mHousePicLayout.setVisibility(View.GONE);
        }
    }

    //点击房东电话处理
    @Override public void onCall(int position, AddFangdongBean data) {
        mCallPosition = position;
        mCallFangdongPhone = data;
        if (mYinhaoDialog.isAdded()) {
            mYinhaoDialog.dismiss();
        } else {
            mYinhaoDialog.show(getActivity().getSupportFragmentManager(), "yinhao");
        }
    }

    /**
     * Opens the web screen in its "phone_record" mode for the tapped landlord's id.
     */
    @Override public void actionButton(AddFangdongBean data) {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), MineWebActivity.class);
        intent.putExtra("web_which", "phone_record");
        intent.putExtra("fangdong_id", data.getId());
        requireActivity().startActivity(intent);
    }

    /**
     * An empty follow-up text only shows a toast and sends nothing. Otherwise the request carries
     * the agent, the shop, the text, the follow id and, when the detail has landlords, the
     * landlord at the dialog's position; the confirm button stays disabled until
     * showCommitGenjinResultView.
     */
    @Override public void onGenjinCommitClick(String info, List<UploadmageBean> images, TextView textView, int position, int followId, int houseStatus) {
        if (StringUtils.isEmpty(info)) {
            ToastUtils.showShort(getActivity(), "请填写跟进内容");
        } else {
            Map<String, Object> httpMap = new HashMap<>();
            httpMap.put("agent_id", UserInfoUtils.getAgentId(getActivity()));
            httpMap.put("agent_phone", UserInfoUtils.getUserPhone(getActivity()));
            httpMap.put("agent_name", UserInfoUtils.getUserName(getActivity()));
            httpMap.put("house_id", mShareHouseId);
            httpMap.put("follow_up_info", info);
            httpMap.put("AuthToken", UserInfoUtils.getUserToken(getActivity()));
            if (projectInfo != null && projectInfo.getLandlord_phone() != null && projectInfo.getLandlord_phone().size() > 0) {
                httpMap.put("landlord_phone", projectInfo.getLandlord_phone().get(position).getPhone());
                httpMap.put("landlord_name", projectInfo.getLandlord_phone().get(position).getName());
            }
            httpMap.put("follow_id", followId);
            mPresenter.commitGenjin(httpMap);
            mTvConfirm = textView;
            textView.setEnabled(false);
        }
    }

    /**
     * Sends an unbind request of type 2 with the two numbers from the call and, as the third
     * number, the landlord at the dialog's position; it reads projectInfo's landlord list without
     * a check, so it depends on a loaded detail with that row. The button is re-enabled in
     * showUnBindResultView.
     */
    @Override public void onCallInvalidClick(String info, TextView textView, int position, int followId, String phoneA, String phoneX) {
        Map<String, Object> httpMap = new HashMap<>();
        httpMap.put("phone_a", phoneA);
        httpMap.put("phone_x", phoneX);
        httpMap.put("phone_b", projectInfo.getLandlord_phone().get(position).getPhone());
        httpMap.put("user_id", projectInfo.getLandlord_phone().get(position).getId());
        httpMap.put("type", 2);
        httpMap.put("AuthToken", UserInfoUtils.getUserToken(getActivity()));
        mPresenter.commitUnBind(httpMap);
        mTvConfirm = textView;
        textView.setEnabled(false);
    }

    /**
     * Binds the user's entered phone to the landlord recorded by onCall for this shop; it needs
     * onCall to have run first. The reply, with the number to dial, arrives in
     * showBindPhoneResultView.
     */
    @Override public void onCallCommitClick(String phone, TextView textView) {
        mPresenter.bindPhone(phone, mCallFangdongPhone.getId(), UserInfoUtils.getUserToken(getActivity()), "1", mShareHouseId, 1);
    }

    @Override public void onCallCommitClick(String phone, TextView textView, String fromTag) {

    }

    /**
     * 视频数加一，达到上限时禁用上传按钮
     */
    public void setUploadVideoButtonEnable() {
        mShopVideoNumber += 1;
        // With 2 videos already counted, one call makes the count 3 and disables the button; the
        // next detail render sets the button again from is_upload_video.
        if (mShopVideoNumber >= 3) {
            mTvUploadVideo.setBackgroundResource(R.drawable.bg_check_video);
            mTvUploadVideo.setEnabled(false);
        }
    }

    //附近列表点击事件
    @Override public void onNearbyItemClick(ShopListBean listsBean, int position) {
        if (listsBean.getIs_lock() == 0) {
            ProjectDetailsActivity.startForHomeItem(getActivity(), listsBean.getShop_type(), listsBean.getId(), listsBean.getTitle());
        } else {
            if (listsBean.getLook_lock() == 1) {
                ProjectDetailsActivity.startForHomeItem(getActivity(), listsBean.getShop_type(), listsBean.getId(), listsBean.getTitle());
            } else {
                ToastUtils.showShort(getActivity(), "没有查看权限");
            }
        }
    }

    /**
     * Reloads the detail for this shop; the loading indicator shows only before the first render,
     * so later refreshes rely on the pull-to-refresh spinner. The reply arrives in
     * showProjectDetailsView.
     */
    @Override public void onRefresh() {
        if (mShareHouseId != 0) {
            if (mIsFirstLoadViewData) {
                showLoading(getString(R.string.rv_with_footer_loading));
            }
            mPresenter.getHouseDetails(mShareHouseId, UserInfoUtils.getUserToken(requireActivity()), UserInfoUtils.getAgentId(requireActivity()), CommonUtils.getDeviceId(requireActivity()));
        }
    }

    @Override public void showNearbyListView(BaseResponse response) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (response.getCode().equals("200")) {
            // An empty array is caught by its string form "[]" before parsing, and is handled like
            // a missing page: no more pages, and the list is cleared only on a refresh.
            if (response.getData() != null && !response.getData().toString().equals("[]")) {
                List<ShopListBean> currentTempDatas = GsonUtils.fromJson(
                    GsonUtils.toJson(response.getData(), true), new TypeToken<List<ShopListBean>>() {
                    });

                // isRefresh is set at the start and by every detail reply in nearby mode, and stays
                // true until the next page arrives, which replaces the list. After that, later pages
                // are appended.
                if (isRefresh) {
                    mNearbyLists.clear();
                    isRefresh = false;
                }
                // A page of 10 or more means another page may exist; for example 7 items set
                // hasMore to false, so the footer switches to the end text and the scroll listener
                // stops paging.
                if (currentTempDatas != null && currentTempDatas.size() >= 10) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                mNearbyLists.addAll(currentTempDatas);
            } else {
                hasMore = false;
                if (isRefresh) {
                    mNearbyLists.clear();
                    isRefresh = false;
                }
            }
            mNearbyAdapter.notifyDataSetChanged();
            // The footer row follows hasMore, so the loading row shows only while another page can
            // still come.
            if (hasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            // isLoading is cleared on every reply, so load-more can run again.
            isLoading = false;
        } else {
            // A failed page leaves hasMore unchanged, so the next scroll to the end tries again.
            isLoading = false;
            ToastUtils.showShort(getActivity(), "" + response.getMsg());
        }
    }

    //取消关联成功后刷新页面
    @Override public void showUnbindShopResultView(BaseResponse response, int position) {
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(getActivity(), "取消关联成功！");
            //刷新页面数据。
            mPresenter.getHouseDetails(mShareHouseId, UserInfoUtils.getUserToken(getActivity()), UserInfoUtils.getAgentId(getActivity()), CommonUtils.getDeviceId(requireActivity()));
        } else {
            ToastUtils.showShort(getActivity(), response.getMsg());
        }
    }

    //关联商铺成功后刷新页面
    @Override public void showRelateShopView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(requireActivity(), "关联成功");
            //刷新页面数据。
            mPresenter.getHouseDetails(mShareHouseId, UserInfoUtils.getUserToken(getActivity()), UserInfoUtils.getAgentId(getActivity()), CommonUtils.getDeviceId(requireActivity()));
        } else {
            ToastUtils.showShort(getActivity(), response.getMsg());
        }
    }

    //获取重盘权限
    @Override public void showGetRelatePermissionView(BaseResponse response, String action, int relatedHouseId, int position) {
        // The action strings "relate" and "cancle_relate" must match the ones passed to
        // getRelatePermission in the relate click handler and in unRelateUser. relatedHouseId and
        // position are used only when cancelling a relation.
        if (response.getCode().equals("200")) {
            if (action.equals("relate")) {
                Intent intent = new Intent(requireActivity(), RelateShopSearchActivity.class);
                // Request code 0 is the one onActivityResult checks before relating the returned
                // shop.
                startActivityForResult(intent, 0);
            } else if (action.equals("cancle_relate")) {
                // The actual unrelate is sent only when the user confirms in this dialog, with the
                // row position and the related shop id kept from the permission request; its reply
                // arrives in showUnbindShopResultView.
                ProjectUnbindRemindDialog firmDialog = ProjectUnbindRemindDialog.newInstance(getResources().getString(R.string.project_relate_cancle));
                firmDialog.show(getFragmentManager(), "unbind");
                firmDialog.setDialogCallback(() -> {
                    mPresenter.unRelateShop(position, mShareHouseId, relatedHouseId, UserInfoUtils.getUserToken(getActivity()));
                    firmDialog.dismiss();
                });
            }
        } else {
            ToastUtils.showShort(requireActivity(), response.getMsg());
        }
    }

    /**
     * After the main listing is set, the detail is reloaded so the main/duplicate tag and the
     * set-main button are drawn again.
     */
    @Override public void showSetDiscResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(requireActivity(), "设置主盘成功");
            //刷新页面数据。
            mPresenter.getHouseDetails(mShareHouseId, UserInfoUtils.getUserToken(requireActivity()), UserInfoUtils.getAgentId(requireActivity()), CommonUtils.getDeviceId(requireActivity()));
        } else {
            ToastUtils.showShort(requireActivity(), response.getMsg());
        }
    }

    @Override public void showCollectStatus(BaseResponse response) {

    }

    @Override public void showGetAgentStatus(BaseResponse response) {

    }

    /**
     * Handles clicks from the header views wired in initHeaderView. The panfang, upload-user and
     * upload-video branches read projectInfo, so they depend on a detail having loaded.
     */
    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_traffic_pic:
                // The map screen opens only when a project name came in the arguments, using the
                // coordinates and address saved by the last render.
                if (!StringUtils.isEmpty(mShareHouseName)) {
                    ProjectLocationActivity.startForLocation(getActivity(), mShareHouseName, mLongitude, mLatitude, mLocationAddress, mLocationCity);
                }
                break;
            case R.id.tv_dujia:
                PhoneUtil.call(getActivity(), mDujiaPhone);
                break;
            case R.id.iv_call_panfang:
                if (projectInfo.getPanParty() != null && projectInfo.getPanParty().size() > 0) {
                    if (!StringUtils.isEmpty(projectInfo.getPanParty().get(0).getPhone())) {
                        PhoneUtil.call(getActivity(), projectInfo.getPanParty().get(0).getPhone());
                    }
                }
                break;
            case R.id.iv_call_upload_user:
                if (!StringUtils.isEmpty(projectInfo.getUpload_user_phone())) {
                    PhoneUtil.call(getActivity(), projectInfo.getUpload_user_phone());
                }
                break;
            case R.id.tv_upload_video:
                // Passes this shop's id and its video length value along with the "store" tag to
                // the upload screen.
                UploadVideoActivity.start(getActivity(), mShareHouseId, projectInfo.getShop_videos_length(), "store");
                break;
            case R.id.tv_exclusice_info:
                //独家派单
                Intent intent = new Intent(requireActivity(), DujiaDetailActivity.class);
                intent.putExtra("house_id", mShareHouseId);
                requireActivity().startActivity(intent);
                break;
            case R.id.tv_look_details_address:
                //获取详细地址
                mPresenter.getDetailAddress(mShareHouseId, CommonUtils.getDeviceId(requireActivity()), 3, UserInfoUtils.getUserToken(requireActivity()));
                break;
            case R.id.tv_set_tag:
                //设置主盘
                mPresenter.setTheDisc(mShareHouseId);
                break;
        }
    }

    /**
     * Removing a relation first asks for permission with action "cancle_relate", carrying the row
     * position and the related shop id through the presenter; the confirm dialog and the request
     * itself follow in showGetRelatePermissionView.
     */
    @Override public void unRelateUser(int position, int shopId) {
        mPresenter.getRelatePermission(mShareHouseId, "cancle_relate", shopId, position);
    }

    /**
     * Opens the detail screen for a related shop by its id and title.
     */
    @Override public void toShopDetail(int id, String title) {
        ProjectDetailsActivity.startForBannerItem(getActivity(), id, title);
    }

    /**
     * Makes the related shop picked in the related list the main listing; the reply goes to
     * showSetDiscResultView, which reloads this shop's detail.
     */
    @Override public void setTheDiscTag(int shopId) {
        mPresenter.setTheDisc(shopId);
    }

    /**
     * Scrolls the nearby list so that adapter position 2 comes into view.
     */
    public void scrollToNearby() {
        mRecyclerViewNearby.scrollToPosition(2);
    }


}
