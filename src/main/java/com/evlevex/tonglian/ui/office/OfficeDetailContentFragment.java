/*
 * Shows the detail page for one office listing and drives the landlord call and follow-up flow
 * from it. initData asks the presenter for the detail using the "project_id" argument. The reply
 * comes back in showProjectDetailsView, which decodes it into an OfficeDetailBean, fills the views
 * and broadcasts it on RxBus. Tapping call on a landlord (onCall) opens the number-binding dialog,
 * and its commit asks the presenter to bind a number. showBindPhoneResultView dials the returned
 * number and then opens the follow-up dialog, whose commit or invalid callbacks send follow-up or
 * unbind requests. Those requests share state through projectInfo, mCallPosition,
 * mCallFangdongPhone and mTvConfirm, so they depend on the detail having loaded and a landlord
 * having been chosen first.
 */
package com.evlevex.tonglian.ui.office;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.office.OfficeDetailsContract;
import com.evlevex.tonglian.event.RefreshOfficeDteailEvent;
import com.evlevex.tonglian.event.RefreshProjectDteailEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.mine.AddFangdongBean;
import com.evlevex.tonglian.model.newentity.office.OfficeDetailBean;
import com.evlevex.tonglian.model.newentity.project.CallPhone;
import com.evlevex.tonglian.presenter.office.OfficeDetailsPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.project.ImageScanActivity;
import com.evlevex.tonglian.ui.project.ProjectLocationActivity;
import com.evlevex.tonglian.ui.project.adapter.ProjectDetailTopImageAdapter;
import com.evlevex.tonglian.ui.project.dialog.LookNumUseUpDialog;
import com.evlevex.tonglian.ui.project.dialog.ProjectDetailGenjinDialog;
import com.evlevex.tonglian.ui.project.dialog.ProjectDetailYinhaoDialog;
import com.evlevex.tonglian.ui.project.fangdong.ProjectFangDongListAdapter;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.gson.Gson;
import com.jasonxu.fuju.library.widget.banner.Banner;
import com.jasonxu.fuju.library.widget.banner.listener.OnBannerListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 办公楼详情
 */
public class OfficeDetailContentFragment extends BaseFragment implements OfficeDetailsContract.View,
        ObservableScrollViewCallbacks,
        ProjectFangDongListAdapter.OnCustomerClickListener,
        ProjectDetailGenjinDialog.OnDialogCallback, ProjectDetailYinhaoDialog.OnDialogCallback {


    @BindView(R.id.llFangDong)
    LinearLayout getmLayoutFangdongMsg;
    @BindView(R.id.imageBtn_back)
    ImageButton mBackBtn;
    @BindView(R.id.imageBtn_edit)
    ImageButton mEditBtn;
    @BindView(R.id.imageBtn_share)
    ImageButton mShareBtn;
    @BindView(R.id.rly_project_topbar)
    RelativeLayout mTopBarLayout;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.project_line)
    TextView mLineView;
    @BindView(R.id.project_scrollView)
    ObservableScrollView mScrollView;
    @BindView(R.id.llDujia)
    LinearLayout mLayoutDujia;
    @BindView(R.id.image_num_banner)
    Banner mBannerLayout;
    @BindView(R.id.rcy_fangdong_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_project_title)
    TextView mProjectTitleTv;
    @BindView(R.id.tv_project_number)
    TextView mNumberTv;
    @BindView(R.id.tv_project_price)
    TextView mProjectPriceTv;
    @BindView(R.id.tv_office_room)
    TextView mTvOfficeRoom;
    @BindView(R.id.tv_work_station)
    TextView mTvWorkStation;
    @BindView(R.id.tv_store_decorate)
    TextView mTvStoreDecorate;
    @BindView(R.id.tv_floor)
    TextView mTvFloor;
    @BindView(R.id.tv_office_area)
    TextView mTvOfficeArea;
    @BindView(R.id.tv_office_type)
    TextView mTvOfficeType;
    @BindView(R.id.tv_office_floor)
    TextView mTvOfficeFloor;
    @BindView(R.id.tv_can_register)
    TextView mTvCanRegister;
    @BindView(R.id.tv_sign_year)
    TextView mTvSignYear;
    @BindView(R.id.tv_free_time)
    TextView mTvFreeTime;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_can_segmentation)
    TextView mTvCanSegmentation;
    @BindView(R.id.tv_exchange_fee)
    TextView mTvSlotFee;
    @BindView(R.id.tv_enter_time)
    TextView mTvEnterTime;
    @BindView(R.id.tv_office_parking)
    TextView mOfficeParkingTv;
    @BindView(R.id.tv_details_address)
    TextView mAddressTv;
    @BindView(R.id.tv_details_traffic)
    TextView mTrafficTv;
    @BindView(R.id.tv_dujia)
    TextView mTvDujia;
    @BindView(R.id.tv_yong_jin)
    TextView mYongJinTv;
    @BindView(R.id.tv_project_from)
    TextView mTvSourceFrom;
    @BindView(R.id.tv_create_date)
    TextView mTvCreateTime;
    @BindView(R.id.tv_project_upload_people)
    TextView mTvUploadPeople;
    @BindView(R.id.tv_project_last_edit_time)
    TextView mTvUpdateTime;
    @BindView(R.id.tv_fangdong_remark)
    TextView mTvFdRemark;
    @BindView(R.id.image_bg)
    ImageView mTopImage;
    @BindView(R.id.image_traffic_pic)
    ImageView mMapView;
    /**
     * Confirm button of the dialog whose request is in flight. It is disabled when the request is
     * sent and re-enabled by the matching result view. It stays null until onGenjinCommitClick or
     * onCallInvalidClick has run.
     */
    private TextView mTvConfirm;
    @BindView(R.id.tv_upload_video)
    TextView mTvUploadVideo;
    @BindView(R.id.tv_dujia_time)
    TextView mTvDujiaTime;
    @BindView(R.id.tv_tag_one)
    TextView mTagOneTv;
    @BindView(R.id.tv_tag_two)
    TextView mTagTwoTv;
    @BindView(R.id.tv_tag_three)
    TextView mTagThreeTv;
    @BindView(R.id.rcTopGridView)
    RecyclerView mTopBannerListView;
    @BindView(R.id.tv_wuye_price)
    TextView mWuYePriceTv;

    @BindView(R.id.tv_office_name)
    TextView mTvBuildingName;
    @BindView(R.id.tv_average_price)
    TextView mTvAveragePrice;
    @BindView(R.id.tv_refer_average_price)
    TextView mTvReferAveragePrice;
    @BindView(R.id.tv_office_building)
    TextView mTvOfficeBuilding;
    @BindView(R.id.tv_more_office)
    TextView mTvOfficeMore;
    @BindView(R.id.tv_renting_office)
    TextView mTvRentingOffice;
    @BindView(R.id.iv_office_cover)
    ImageView mIvBuildingCove;

    /**
     * Top-bar height in pixels, read from a dimension resource in initView.
     */
    private int mParallaxImageHeight;
    private OfficeDetailsContract.Presenter mPresenter;
    //顶部轮播图片，点击时传给图片浏览页
    private ArrayList<String> mBannerImages = new ArrayList<>();
    private ProjectFangDongListAdapter mfdAdapter;
    private KProgressHUD mProgressHud;
    private ProjectDetailGenjinDialog mDialog;
    /**
     * Landlord chosen in onCall. onCallCommitClick later reads its id for the bind request.
     */
    private AddFangdongBean mCallFangdongPhone;
    /**
     * List position of the landlord chosen in onCall, passed to the follow-up dialog once the
     * bound number has been dialed.
     */
    private int mCallPosition;
    private ProjectDetailYinhaoDialog mYinhaoDialog;
    private ProjectDetailTopImageAdapter mTopBannerDetailAdapter;
    //地图定位信息
    private String mLatitude;
    private String mLongitude;
    private String mLocationAddress;
    private String mLocationCity;
    private ImageManager mImageManager;
    /**
     * Number dialed when tv_dujia is tapped. It is set only when the exclusive agent's phone is
     * non-empty, so otherwise an earlier value, or null, is kept.
     */
    private String mDujiaPhone;
    // 传输分享参数
    private String mShareHouseName;
    /**
     * Listing id from the arguments, reused as house_id in the follow-up, bind and detail
     * requests.
     */
    private int mShareHouseId;

    /**
     * Last detail decoded from a "200" response with data. It stays null until then, and the click
     * handlers and the follow-up/unbind requests read it.
     */
    private OfficeDetailBean projectInfo;

    @Override
    public int getResLayoutId() {

        return R.layout.fragment_office_detail_msg;
    }

    @Override
    public void initView(View view) {

        // Creates the presenter, image loader, progress HUD and dialogs before initData runs,
        // because initData shows the HUD and calls the presenter.
        mPresenter = new OfficeDetailsPresenter(this);
        mImageManager = new ImageManager(getActivity());
        mProgressHud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);


        // Alpha 0 makes the top bar background, its divider and the title fully transparent at
        // start, while keeping their resource colors.
        mTopBarLayout.setBackgroundColor(ScrollUtils.getColorWithAlpha(0f, ContextCompat.getColor(getActivity(), R.color.font_house_white)));
        mLineView.setBackgroundColor(ScrollUtils.getColorWithAlpha(0f, ContextCompat.getColor(getActivity(), R.color.divider_2)));
        mTitleTv.setTextColor(ScrollUtils.getColorWithAlpha(0f, ContextCompat.getColor(getActivity(), R.color.font_house_black)));
        mParallaxImageHeight = getResources().getDimensionPixelSize(R.dimen.project_top_bar_height);
        mScrollView.setScrollViewCallbacks(this);
        // The landlord list starts empty and is filled by showProjectDetailsView. This fragment
        // receives its call and action clicks.
        mfdAdapter = new ProjectFangDongListAdapter(getActivity(), new ArrayList<>(), this, "fron_detail");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mfdAdapter);

        // The follow-up dialog is created once and reused. Its commit and invalid callbacks land
        // in onGenjinCommitClick and onCallInvalidClick here.
        mDialog = ProjectDetailGenjinDialog.newInstance("from_detail_call");
        mDialog.setDialogCallback(this);


        // 顶部广告图
        mTopBannerDetailAdapter = new ProjectDetailTopImageAdapter(getActivity(), new ArrayList<>());
        //水平方向的
        mTopBannerListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            // Reports that this horizontal list never scrolls vertically.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mTopBannerListView.setHasFixedSize(true);
        mTopBannerListView.setAdapter(mTopBannerDetailAdapter);
        // The number-binding dialog is likewise created once. onCall toggles it, and
        // showBindPhoneResultView dismisses it after a successful bind.
        mYinhaoDialog = ProjectDetailYinhaoDialog.newInstance();
        mYinhaoDialog.setDialogCallback(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The detail is requested only when "project_id" is present and non-zero. Otherwise the
        // HUD is never shown and the views keep their layout defaults. "project_name" is kept for
        // the map click.
        if (getArguments().containsKey("project_id")) {
            mShareHouseId = getArguments().getInt("project_id");
            mShareHouseName = getArguments().getString("project_name");
            if (mShareHouseId != 0) {
                if (mProgressHud != null) {
                    mProgressHud.show();
                }
                mPresenter.getOfficeDetails(mShareHouseId, UserInfoUtils.getUserToken(getActivity()));
            }
        }

        //添加监听
        mBannerLayout.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                LogUtils.e("banner-position", position + "");
                // The banner opens the image viewer only when there are images to show.
                if (mBannerImages != null && mBannerImages.size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ImageScanActivity.class);
                    intent.putExtra("images", mBannerImages);
                    intent.putExtra("current_position", position);
                    startActivity(intent);
                }

            }
        });

        //RecyclerView adapter的点击事件
        mTopBannerDetailAdapter.setItemClickListener(new ProjectDetailTopImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // No empty check is needed here, because positions come from the adapter, which
                // holds the same list as mBannerImages (see showProjectBannerView).
                Intent intent = new Intent();
                intent.setClass(getActivity(), ImageScanActivity.class);
                intent.putExtra("images", mBannerImages);
                intent.putExtra("current_position", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showBuildingDetailsView(BaseResponse response) {

    }

    @OnClick({R.id.image_traffic_pic, R.id.tv_dujia, R.id.tv_upload_video, R.id.tv_office_detail, R.id.tv_more_office, R.id.ll_building_msg})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.image_traffic_pic:
                // The map page opens only when a project name came in the arguments. The
                // coordinates passed are null until a detail has loaded.
                if (!StringUtils.isEmpty(mShareHouseName)) {
                    ProjectLocationActivity.startForLocation(getActivity(), mShareHouseName, mLongitude, mLatitude, mLocationAddress, mLocationCity);
                }
                break;
            case R.id.tv_dujia:
                // Dials whatever mDujiaPhone holds, which stays null until a detail with an
                // exclusive-agent phone has loaded.
                PhoneUtil.call(getActivity(), mDujiaPhone);
                break;


            //办公楼详情
            case R.id.ll_building_msg:
            // All three views fall through to the same building page. Before the detail loads,
            // projectInfo is null and the tap is ignored.
            case R.id.tv_more_office:
            case R.id.tv_office_detail:
                // 详情数据尚未加载时不跳转
                if (projectInfo != null) {
                    OfficeBuildingMsgActivity.startForHomeItem(getActivity(), projectInfo.getBuilding_id(), projectInfo.getTitle());
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void showProjectDetailsView(BaseResponse response) {
        // The HUD is dismissed before the code is checked, so it closes in every outcome.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }

        if (response.getCode().equals("200")) {
            if (response.getData() != null) {
                // The response data is re-serialized and parsed again so the generic structure
                // Gson produced for it becomes a typed OfficeDetailBean.
                Gson gson = new Gson();
                projectInfo = gson.fromJson(gson.toJson(response.getData()),
                        OfficeDetailBean.class);

                //setData
                setProjectDetailsView(projectInfo);

                // Listeners receive the loaded bean together with the code. On failure the same
                // event carries null instead (see the else branch).
                RxBus.getInstance().post(new RefreshOfficeDteailEvent(projectInfo, response.getCode()));

                if (projectInfo.getCarousel_image() != null) {
                    //项目海报
                    showProjectBannerView(projectInfo.getCarousel_image());
                }
                // The landlord adapter is updated only when the list is non-empty, so an empty or
                // missing list leaves whatever it showed before.
                if (projectInfo.getLandlord_info() != null && projectInfo.getLandlord_info().size() > 0) {
                    mfdAdapter.setData(projectInfo.getLandlord_info(), -1);
                }

            }
        } else {
            RxBus.getInstance().post(new RefreshOfficeDteailEvent(null, response.getCode()));
            // Code "102" opens LookNumUseUpDialog instead of a toast. Any other non-"200" code
            // shows the server message.
            if (response.getCode().equals("102")) {
                LookNumUseUpDialog.newInstance().show(getActivity().getSupportFragmentManager(), "look");
            } else {
                ToastUtils.showLong(getActivity(), response.getMsg());
            }
        }

    }


    @SuppressWarnings("unchecked")
    // 设置顶部广告图
    public void showProjectBannerView(List<OfficeDetailBean.CarouselImageBean> images) {
        // Maps each carousel entry to its image path, in order. A null list yields an empty list,
        // which clears the top images.
        List<String> imageList = new ArrayList<>();
        if (images != null) {
            for (OfficeDetailBean.CarouselImageBean image : images) {
                imageList.add(image.getImage_path());
            }
        }
        // The cast holds because imageList is an ArrayList. mBannerImages and the adapter then
        // share one list, so a tapped index points at the same image in the viewer.
        mBannerImages = (ArrayList) imageList;
        mTopBannerDetailAdapter.setData(0, imageList);
    }

    @Override
    public void showCommitGenjinResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            // On success the follow-up dialog is cleared and closed. The refresh event with (true,
            // 2) is sent to other subscribers.
            mDialog.clearText();
            mDialog.dismiss();
            ToastUtils.showShort(getActivity(), getString(R.string.account_submit_success));
            //刷新follow列表
            RxBus.getInstance().post(new RefreshProjectDteailEvent(true, 2));

        } else {
            ToastUtils.showShort(getActivity(), response.getMsg());
        }
        // Re-enabled whatever the code, so a failed submit can be retried.
        mTvConfirm.setEnabled(true);
    }

    @Override
    // 绑定号码
    public void showBindPhoneResultView(BaseResponse response, String phoneA) {
        // Only a "200" reply with data and a non-empty phone leads to dialing. The binding dialog
        // is dismissed on any "200", even when nothing is dialed.
        if (response.getCode().equals("200")) {
            if (response.getData() != null) {
                Gson gson = new Gson();
                CallPhone callPhone = gson.fromJson(gson.toJson(response.getData()), CallPhone.class);
                if (!StringUtils.isEmpty(callPhone.getPhone())) {
                    PhoneUtil.call(getActivity(), callPhone.getPhone(), new PhoneUtil.DialCallBack() {
                        @Override
                        public void onCallBack() {
                            // 100 ms after the dial callback, the follow-up dialog is toggled. If
                            // it is already added it is dismissed rather than shown again.
                            // setCallPosition then runs in both cases with the chosen landlord's
                            // position, the follow id, phoneA and the bound number.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mDialog != null) {
                                        //弹出跟进dialog
                                        if (mDialog.isAdded()) {
                                            mDialog.dismiss();
                                        } else {
                                            mDialog.show(getActivity().getSupportFragmentManager(), "genjin");
                                        }
                                        mDialog.setCallPosition(mCallPosition, callPhone.getFollow_id(), phoneA, callPhone.getPhone());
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


    @Override
    public void showGetStateResultView(BaseResponse response) {

    }

    @Override
    public void showUnBindResultView(BaseResponse response) {
        // Same handling as showCommitGenjinResultView, for the unbind request sent by
        // onCallInvalidClick.
        if (response.getCode().equals("200")) {
            mDialog.clearText();
            mDialog.dismiss();
            ToastUtils.showShort(getActivity(), getString(R.string.account_submit_success));
            RxBus.getInstance().post(new RefreshProjectDteailEvent(true, 2));
        } else {
            ToastUtils.showShort(getActivity(), response.getMsg());
        }
        mTvConfirm.setEnabled(true);
    }

    @Override
    public void showGetAgentStatus(BaseResponse response) {

    }

    @Override
    public void showCollectStatus(BaseResponse response) {

    }

    @Override
    public void showNetErrorView(String errorInfo) {
        super.showNetErrorView(errorInfo);
        // Closes the HUD left open by initData when the request fails at network level.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }


    /**
     * Copies the bean into the views. Many fields are written only when non-empty or when their
     * code matches a case, so other values leave the previous or layout text in place.
     */
    private void setProjectDetailsView(OfficeDetailBean projectInfo) {
        if (!StringUtils.isEmpty(projectInfo.getTitle())) {
            mTitleTv.setText(projectInfo.getTitle());
            mTvBuildingName.setText(projectInfo.getTitle());
            // The full title joins city, district, business area, title and area with no
            // separators. For example, city "A", district "B", business "C", title "D" and area
            // 120 give "ABCD120㎡".
            mProjectTitleTv.setText(projectInfo.getCity() + projectInfo.getDisc() + projectInfo.getBusiness_name() + projectInfo.getTitle() + projectInfo.getArea() +"㎡");
        } else {
            mProjectTitleTv.setText(projectInfo.getArea() +"㎡");
            mTitleTv.setText("");
        }
        if (StringUtils.isEmpty(String.valueOf(projectInfo.getId()))) {
            mNumberTv.setText("");
        } else {
            mNumberTv.setText(projectInfo.getId() + "");
        }
        // Total rent is shown per month and the unit price per square metre per day, each by plain
        // string concatenation.
        mProjectPriceTv.setText(projectInfo.getPrice_total() + "元/月");
        mTvAveragePrice.setText(projectInfo.getPrice() + "/元/㎡/天");

        mTvOfficeArea.setText(projectInfo.getArea() + "㎡");
        // A station range of 10 and 20 reads "共容纳10~20个工位".
        mTvWorkStation.setText("共容纳" + projectInfo.getStation_start() + "~" + projectInfo.getStation_end() + "个工位");

        int decoretion = projectInfo.getDecoration();
        // Decoration codes 1 to 4 map to 毛坯, 现状, 简单装修 and 精装修. Any other code leaves the text
        // unchanged.
        switch (decoretion) {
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
        int height_type = projectInfo.getFloor_tag();
        // floor_tag 1, 2 or 3 picks low, middle or high and appends the building's total floor
        // count. Other values set nothing.
        switch (height_type) {
            case 1:
                mTvFloor.setText("低层（共" + projectInfo.getFloor_total() + "层）");
                break;
            case 2:
                mTvFloor.setText("中层（共" + projectInfo.getFloor_total() + "层）");
                break;
            case 3:
                mTvFloor.setText("高层（共" + projectInfo.getFloor_total() + "层）");
                break;
        }
        // Type codes 1 to 6 map to the six labels below. Other codes leave the text unchanged.
        switch (projectInfo.getType()) {
            case 1:
                mTvOfficeType.setText("写字楼");
                break;
            case 2:
                mTvOfficeType.setText("商住两用");
                break;
            case 3:
                mTvOfficeType.setText("园区");
                break;
            case 4:
                mTvOfficeType.setText("洋房");
                break;
            case 5:
                mTvOfficeType.setText("联合办公");
                break;
            case 6:
                mTvOfficeType.setText("厂房");
                break;

        }
        mTvOfficeFloor.setText(projectInfo.getFloor() + "层");
        mTvOfficeRoom.setText("" + projectInfo.getRoom_number());

        if(!StringUtils.isEmpty(projectInfo.getMansion())){
            mTvOfficeBuilding.setText("" + projectInfo.getMansion());
        }

        //是否可注册
        if (projectInfo.getIs_register() == 0) {
            // is_register 0 shows 是 and 1 shows 否. Any other value leaves the text as is.
            // is_partition below uses the same mapping.
            mTvCanRegister.setText("是");
        } else if (projectInfo.getIs_register() == 1) {
            mTvCanRegister.setText("否");
        }

        // Lease term as a range, for example a start of 2 and an end of 5 give "2-5年".
        mTvSignYear.setText(projectInfo.getAge_limit_start() + "-" + projectInfo.getAge_limit_end() + "年");

        //免租
        if(projectInfo.getRent_free() == -1){
            // -1 stands for negotiable and shows 面议. Any other value is shown as the raw number.
            mTvFreeTime.setText("面议");

        }else{
            mTvFreeTime.setText(projectInfo.getRent_free() + "");

        }


        // For example, payment_month 3 and deposit_month 1 read "付3押1".
        mTvPayType.setText("付" + projectInfo.getPayment_month() + "押" + projectInfo.getDeposit_month());

        if (!StringUtils.isEmpty(projectInfo.getManagement_fee() + "")) {
            mWuYePriceTv.setText(projectInfo.getManagement_fee() + "元/㎡/月");

        } else {
            mWuYePriceTv.setText("0元/㎡/月");
        }
        //是否可隔断
        if (projectInfo.getIs_partition() == 0) {
            mTvCanSegmentation.setText("是");
        } else if (projectInfo.getIs_partition() == 1) {
            mTvCanSegmentation.setText("否");
        }
        mTvSlotFee.setText(projectInfo.getSlotting_fee() + "");
        mTvEnterTime.setText(projectInfo.getEnter_date() + "");

        mOfficeParkingTv.setText(projectInfo.getCarport() + "");

        if (!StringUtils.isEmpty(projectInfo.getAddress())) {
            mAddressTv.setText(projectInfo.getAddress());
        }
        if (!StringUtils.isEmpty(projectInfo.getTraffic_info())) {
            mTrafficTv.setText(projectInfo.getTraffic_info());
        }

        if(!StringUtils.isEmpty(projectInfo.getFee_rule())){
            mYongJinTv.setText(projectInfo.getFee_rule());
        }else{
            mYongJinTv.setText("信息暂无");
        }


        // source is 1-based into the source_from string array, so source 1 shows the first entry.
        // Values of 0 or below leave the text unchanged.
        List<String> fromArray = Arrays.asList(getResources().getStringArray(R.array.source_from));
        if (projectInfo.getSource() > 0) {
            mTvSourceFrom.setText(fromArray.get(projectInfo.getSource() - 1));
        }
        if (!StringUtils.isEmpty(projectInfo.getCreate_time())) {
            mTvCreateTime.setText(projectInfo.getCreate_time());
        }
        if (projectInfo.getUpload_info() != null) {
            mTvUploadPeople.setText(projectInfo.getUpload_info().getName());
        }
        if (!StringUtils.isEmpty(projectInfo.getUpdate_time())) {
            mTvUpdateTime.setText(projectInfo.getUpdate_time());
        }
        if (!StringUtils.isEmpty(projectInfo.getLandlord_remark())) {
            mTvFdRemark.setText("房东备注：" + projectInfo.getLandlord_remark());
        }

        // The exclusive-agent row is hidden only when is_exclusive_type is 0, and shown for any
        // other value.
        if (projectInfo.getIs_exclusive_type() == 0) {
            mLayoutDujia.setVisibility(View.GONE);
        } else {
            mLayoutDujia.setVisibility(View.VISIBLE);
        }
        // The row shows "name-phone". Only a non-empty phone replaces the number dialed by the
        // tv_dujia click.
        if (projectInfo.getExclusive_info() != null) {
            mTvDujia.setText(projectInfo.getExclusive_info().getName() + "-" + projectInfo.getExclusive_info().getPhone());
            if (!StringUtils.isEmpty(projectInfo.getExclusive_info().getPhone())) {
                mDujiaPhone = projectInfo.getExclusive_info().getPhone();
            }
        }

        //标签标记
        showTagView(projectInfo.getShop_sign());

        // The agency period is shown only when both the start and end times are present.
        if (!StringUtils.isEmpty(projectInfo.getAgent_start_time()) && !StringUtils.isEmpty(projectInfo.getAgent_end_time())) {
            mTvDujiaTime.setText(projectInfo.getAgent_start_time() + " - " + projectInfo.getAgent_end_time());
        }

        // These location fields feed the map click in onClick. The static map is hidden only when
        // both latitude and longitude are empty, so one coordinate alone still loads it.
        mLatitude = projectInfo.getLatitude();
        mLongitude = projectInfo.getLongitude();
        mLocationAddress = projectInfo.getAddress();
        mLocationCity = projectInfo.getCity();
        if (StringUtils.isEmpty(mLatitude) && StringUtils.isEmpty(mLongitude)) {
            mMapView.setVisibility(View.GONE);
        } else {
            mMapView.setVisibility(View.VISIBLE);
            showLocationImage();
        }

        if (!StringUtils.isEmpty(projectInfo.getReference_average_price())) {
            String text = "参考均价：" + projectInfo.getReference_average_price() + "元/㎡/天 起";
            SpannableString msp = new SpannableString(text);
            // Characters 0 to 5 cover the five-character label "参考均价：", which gets the dark color.
            // The price after it keeps the view's own color.
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvReferAveragePrice.setText(msp);
        }

        // 高亮房源数量
        String title = projectInfo.getTitle() == null ? "" : projectInfo.getTitle();
        String text = "查看" + title + projectInfo.getRoom_num() + "套房源";
        SpannableString msp = new SpannableString(text);
        // The orange span starts after "查看" and the title, and spans as many characters as
        // room_num has digits. For example, title "ABC" and room_num 12 give "查看ABC12套房源" with a
        // span of 5 to 7, covering "12". A null title is treated as "" so the offsets stay
        // correct.
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9419")), title.length() + 2,
                title.length() + 2 +
                        Integer.valueOf(String.valueOf(projectInfo.getRoom_num()).length()),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvOfficeMore.setText(msp);

        mTvRentingOffice.setText("在租房源：" + projectInfo.getRoom_num());


        // The cover uses the first building image when its path is non-empty. Otherwise it uses
        // the default office drawable.
        if (projectInfo.getBuilding_image() != null && projectInfo.getBuilding_image().size() > 0) {
            if (!StringUtils.isEmpty(projectInfo.getBuilding_image().get(0).getImage_path())) {
                new ImageManager(getActivity()).loadUrlImage(projectInfo.getBuilding_image().get(0).getImage_path(), mIvBuildingCove);
            } else {
                new ImageManager(getActivity()).loadResImage(R.drawable.icon_default_office, mIvBuildingCove);
            }

        } else {
            new ImageManager(getActivity()).loadResImage(R.drawable.icon_default_office, mIvBuildingCove);
        }


    }

    private void showLocationImage() {
        // Baidu static map request with a single marker. The marker is given as longitude then
        // latitude, and the image is 280×140 at zoom 18 and scale 2.
        String url = "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&mcode=YOUR_BAIDU_MAP_MCODE&markers=" +
                mLongitude + "," + mLatitude +
                "&markerStyles=m,Y,0xFFFF00&width=280&height=140&zoom=18&scale=2";
        // Uses the loader built in initView, unlike the building cover, which builds a new
        // ImageManager each time.
        mImageManager.loadUrlImage(url, mMapView);
    }

    private void showTagView(String tag) {
        // The comma-separated tag string fills up to three tag views, and unused ones are hidden.
        String[] tagArray = StringUtils.splitString(tag, ",");
        LogUtils.e("tag", tagArray + "");

        if (tagArray != null && tagArray.length == 1) {
            mTagOneTv.setVisibility(View.VISIBLE);
            mTagTwoTv.setVisibility(View.GONE);
            mTagThreeTv.setVisibility(View.GONE);
            mTagOneTv.setText(tagArray[0]);
        } else if (tagArray != null && tagArray.length == 2) {
            mTagOneTv.setVisibility(View.VISIBLE);
            mTagTwoTv.setVisibility(View.VISIBLE);
            mTagThreeTv.setVisibility(View.GONE);
            mTagOneTv.setText(tagArray[0]);
            mTagTwoTv.setText(tagArray[1]);
        } else if (tagArray != null && tagArray.length >= 3) {
            // With more than three tags, only the first three are shown.
            mTagOneTv.setVisibility(View.VISIBLE);
            mTagTwoTv.setVisibility(View.VISIBLE);
            mTagThreeTv.setVisibility(View.VISIBLE);


            mTagOneTv.setText(tagArray[0]);
            mTagTwoTv.setText(tagArray[1]);
            mTagThreeTv.setText(tagArray[2]);
        } else {
            // A null array or no tags hides all three views.
            mTagOneTv.setVisibility(View.GONE);
            mTagTwoTv.setVisibility(View.GONE);
            mTagThreeTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDownMotionEvent() {


    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {


    }

    @Override
    public void actionButton(AddFangdongBean fangdong) {

    }

    @Override
    public void onCall(int position, AddFangdongBean fangdong) {
        // Remembers which landlord was tapped, for the bind request and the follow-up dialog.
        // Tapping while the binding dialog is already added closes it instead.
        mCallPosition = position;
        mCallFangdongPhone = fangdong;
        if (mYinhaoDialog.isAdded()) {
            mYinhaoDialog.dismiss();
        } else {
            mYinhaoDialog.show(getActivity().getSupportFragmentManager(), "yinhao");
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onGenjinCommitClick(String text, List<UploadmageBean> images, TextView
            tvConfirm, int landlordPosition, int followId, int houseStatus) {
        // Empty follow-up text is rejected with a toast before any request is built.
        if (StringUtils.isEmpty(text)) {
            ToastUtils.showShort(getActivity(), "请填写跟进内容");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("agent_id", UserInfoUtils.getAgentId(getActivity()));
        map.put("agent_phone", UserInfoUtils.getUserPhone(getActivity()));
        map.put("agent_name", UserInfoUtils.getUserName(getActivity()));
        map.put("house_id", mShareHouseId);
        map.put("follow_up_info", text);
        map.put("AuthToken", UserInfoUtils.getUserToken(getActivity()));
        // Landlord name and phone are added only when the list is non-empty. landlordPosition must
        // be a valid index into landlord_info.
        if(projectInfo!=null && projectInfo.getLandlord_info()!=null && projectInfo.getLandlord_info().size()>0){
            map.put("landlord_phone", projectInfo.getLandlord_info().get(landlordPosition).getPhone());
            map.put("landlord_name", projectInfo.getLandlord_info().get(landlordPosition).getName());
        }

        // follow_id comes from the dialog, which received it from the bind reply in
        // showBindPhoneResultView.
        map.put("follow_id", followId);

        mPresenter.commitGenjin(map);
        // The button stays disabled until showCommitGenjinResultView re-enables it, which prevents
        // duplicate submits while the request is pending.
        mTvConfirm = tvConfirm;
        tvConfirm.setEnabled(false);
    }

    @Override
    public void onCallCommitClick(String bindPhone, TextView tvConfirm, String fromTag) {

    }

    @Override
    public void onCallInvalidClick(String text, TextView tvConfirm, int landlordPosition, int followId,
                                   String phoneA, String phoneX) {
        // Sends an unbind request (type 3) for the number pair used in the call. It reads
        // projectInfo's landlord list directly, so it needs a loaded detail with a landlord at
        // landlordPosition.
        Map<String, Object> map = new HashMap<>();
        map.put("phone_a", phoneA);
        map.put("phone_x", phoneX);
        // landlordPosition indexes landlord_info. phone_b is that landlord's phone and phone_x is
        // the phoneX argument.
        map.put("phone_b", projectInfo.getLandlord_info().get(landlordPosition).getPhone());
        map.put("user_id", projectInfo.getLandlord_info().get(landlordPosition).getId());
        map.put("type", 3);
        map.put("AuthToken", UserInfoUtils.getUserToken(getActivity()));
        // As in onGenjinCommitClick, the button is kept disabled until showUnBindResultView
        // re-enables it.
        mPresenter.commitUnBind(map);
        mTvConfirm = tvConfirm;
        tvConfirm.setEnabled(false);
    }

    @Override
    public void onCallCommitClick(String bindPhone, TextView tvConfirm) {
        //电话网络请求
        mPresenter.bindPhone(bindPhone, mCallFangdongPhone.getId(),
                UserInfoUtils.getUserToken(getActivity()), "1",
                mShareHouseId, 2);
    }


    public void setUploadVideoButtonEnable() {
        // Gives the upload-video button the bg_check_video background and disables it.
        mTvUploadVideo.setBackgroundResource(R.drawable.bg_check_video);
        mTvUploadVideo.setEnabled(false);
    }


}
