/*
 * Shows the details of one office building. The building id and name come from the launching
 * Intent. initData first builds the share dialog and share URL from those extras, then asks the
 * presenter for the building details. When showBuildingDetailsView receives them, it fills the
 * text views, tags, location preview, image strip and room list. The parsed details and the image
 * list stay in fields, so that image clicks open a full-screen viewer and room clicks open that
 * room's detail screen. The two static helpers build an Intent with the two extras this screen
 * reads.
 */
package com.evlevex.tonglian.ui.office;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.office.OfficeDetailsContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.office.BuildingDetailsBean;
import com.evlevex.tonglian.presenter.office.OfficeDetailsPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.store.AddStoreFirstActivity;
import com.evlevex.tonglian.ui.mine.store.StorePhoneSearchActivity;
import com.evlevex.tonglian.ui.project.ImageScanActivity;
import com.evlevex.tonglian.ui.project.ProjectLocationActivity;
import com.evlevex.tonglian.ui.project.adapter.ProjectDetailTopImageAdapter;
import com.evlevex.tonglian.ui.project.dialog.ProjectDetailShareFragmentDialog;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.widget.banner.Banner;
import com.jasonxu.fuju.library.widget.banner.listener.OnBannerListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves as the presenter's view, which receives responses through showBuildingDetailsView, and as
 * the click listener for rows of the room list adapter.
 */
public class OfficeBuildingMsgActivity extends BaseActivity implements OfficeDetailsContract.View, BuildingDetailOfficeListAdapter.ItemClickListener{

    /**
     * initData reads these keys, and initShareData reads the same values as string literals, so a
     * change to a key here must also be made there.
     */
    public static final String EXTRA_KEY_PROJECT_ID = "project_id";
    public static final String EXTRA_KEY_PROJECT_NAME = "project_name";
    @BindView(R.id.tv_details_address)
    TextView mAddressTv;
    @BindView(R.id.imageBtn_edit)
    ImageButton mEditLayout;
    @BindView(R.id.image_traffic_pic)
    ImageView mMapView;
    @BindView(R.id.tv_project_number)
    TextView mNumberTv;
    @BindView(R.id.tv_project_title)
    TextView mProjectTitleTv;
    @BindView(R.id.project_scrollView)
    ObservableScrollView mScrollView;
    @BindView(R.id.imageBtn_share)
    ImageButton mShareBtn;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tv_tag_one)
    TextView mTagOneTv;
    @BindView(R.id.tv_tag_three)
    TextView mTagThreeTv;
    @BindView(R.id.tv_tag_two)
    TextView mTagTwoTv;
    @BindView(R.id.image_bg)
    ImageView mTopImage;
    @BindView(R.id.tv_details_traffic)
    TextView mTrafficTv;
    @BindView(R.id.rcy_list)
    RecyclerView mListOffice;
    @BindView(R.id.tv_building_desc)
    TextView mTvBuildingDesc;
    @BindView(R.id.tv_building_more)
    TextView mTvTotalNum;
    @BindView(R.id.tv_floor_height)
    TextView mTvFloorTotal;
    @BindView(R.id.tv_office_area)
    TextView mTvOfficeArea;
    @BindView(R.id.tv_office_type)
    TextView mTvOfficeType;
    @BindView(R.id.tv_rent_list)
    TextView mTvRentBuilding;
    @BindView(R.id.tv_renting_number)
    TextView mTvRentingNum;
    @BindView(R.id.tv_project_price)
    TextView mProjectPriceTv;
    @BindView(R.id.rcTopGridView)
    RecyclerView mTopBannerListView;
    @BindView(R.id.image_num_banner)
    Banner mBannerLayout;
    private TextView mTvConfirm;
    private KProgressHUD mProgressHud;
    private View mShareWeiCircleView;
    private ImageView mIvShareShopPic;
    private ImageManager mImageManager;
    private OfficeDetailsContract.Presenter mPresenter;
    private ProjectDetailShareFragmentDialog mShareDialog;
    // Share
    private static final int THUMB_SIZE = 150;
    private int mWxScene;
    private IWXAPI mWXApi;
    // data
    private BuildingDetailsBean projectInfo;
    private String mShareHouseName;
    /**
     * Building id from the Intent; 0 means the extra is absent. A zero value blocks the detail
     * request, the edit action and the detail URL.
     */
    private int mShareHouseId;
    /**
     * Image paths handed to the image viewer. showProjectBannerView replaces the whole list, and
     * the click listeners read the field when a click happens, so they always pass the latest
     * list.
     */
    private ArrayList<String> mBannerImages = new ArrayList<>();
    private ProjectDetailTopImageAdapter mTopBannerDetailAdapter;
    private BuildingDetailOfficeListAdapter mOfficeAdapter;
    // 存储项目位置信息
    private String mLatitude;
    private String mLongitude;
    private String mLocationAddress;
    private String mLocationCity;
    /**
     * mHouseUrl and mHouseShareUrl are built once in initShareData, before any details arrive.
     */
    private String mHouseShareUrl;
    private String mHouseUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        // ButterKnife binds the BindView fields above against this layout.
        return R.layout.activity_office_building_msg;
    }

    @Override
    public void initView() {
        // The presenter keeps this activity as its view, so the detail request's result comes back
        // through showBuildingDetailsView.
        mPresenter = new OfficeDetailsPresenter(this);
        mImageManager = new ImageManager(this);
        // Cancellable spinner, shown while the detail request is pending and dismissed as soon as
        // a response is delivered.
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);
        // topBanner
        this.mTopBannerDetailAdapter = new ProjectDetailTopImageAdapter(this, new ArrayList<>());
        // Horizontal layout manager that reports it cannot scroll vertically, so vertical drags
        // over the image strip still go to the surrounding scroll view.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            public boolean canScrollVertically() {
                return false;
            }
        };
        this.mTopBannerListView.setLayoutManager(gridLayoutManager);
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // which lets it skip a relayout on data changes.
        this.mTopBannerListView.setHasFixedSize(true);
        this.mTopBannerListView.setAdapter(this.mTopBannerDetailAdapter);

        // list of office building
        mOfficeAdapter = new BuildingDetailOfficeListAdapter(this, new ArrayList<>());
        mListOffice.setLayoutManager(new LinearLayoutManager(this));
        mListOffice.setHasFixedSize(true);
        mListOffice.setAdapter(mOfficeAdapter);
        mOfficeAdapter.setItemClickListener(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initShare runs first and reads the same extras itself, so the share dialog exists before
        // any click. The two assignments below then store the same values again.
        initShare();
        // Without the id extra, no request is sent and the views keep their layout defaults.
        if (getIntent().hasExtra(EXTRA_KEY_PROJECT_ID)) {
            mShareHouseId = getIntent().getIntExtra(EXTRA_KEY_PROJECT_ID, 0);
            mShareHouseName = getIntent().getStringExtra(EXTRA_KEY_PROJECT_NAME);
            // getIntExtra returns the default 0 when the value is missing, so an id of 0 skips
            // both the spinner and the request.
            if (mShareHouseId != 0) {
                if (mProgressHud != null){
                    mProgressHud.show();
                }
                // 获取项目详情
                mPresenter.getBuildingDetail(mShareHouseId, UserInfoUtils.getUserToken(this));
            }
        }
        // Opens the image viewer at the tapped position, but only when at least one image path is
        // loaded.
        mBannerLayout.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                LogUtils.e("banner-position", "" + position);
                if (mBannerImages != null && mBannerImages.size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(OfficeBuildingMsgActivity.this, ImageScanActivity.class);
                    intent.putExtra("images", mBannerImages);
                    intent.putExtra("current_position", position);
                    startActivity(intent);
                }

            }
        });
        // topbanner
        mTopBannerDetailAdapter.setItemClickListener(new ProjectDetailTopImageAdapter.ItemClickListener() {

            // The position comes from the strip adapter, which showProjectBannerView fills with
            // the same list it stores in mBannerImages, so the position indexes into that list.
            @Override
            public void onItemClick(int position) {
                // 跳转到图片详情页面
                Intent intent = new Intent();
                // The viewer receives the whole path list together with a starting index under the
                // extras "images" and "current_position".
                intent.setClass(OfficeBuildingMsgActivity.this, ImageScanActivity.class);
                intent.putExtra("images", mBannerImages);
                intent.putExtra("current_position", position);
                startActivity(intent);
            }

        });
    }

    /**
     * A single handler for the four views ButterKnife binds by id; it branches on the clicked
     * view's id.
     */
    @OnClick({R.id.ivBack, R.id.imageBtn_share, R.id.image_traffic_pic, R.id.imageBtn_edit})
    void OnClick(View view) {
        switch (view.getId()) {
            // 编辑
            case R.id.imageBtn_edit:
                // Opens the store edit flow for this id as a string, then closes this screen, so
                // going back from the edit flow does not return here.
                if (mShareHouseId != 0){
                    AddStoreFirstActivity.startForEdit(this, String.valueOf(mShareHouseId));
                    finish();
                }
                break;
            // 分享
            case R.id.imageBtn_share:
                // The share button toggles the dialog. If the fragment is already added it is
                // dismissed; otherwise it is shown under the tag "shareDialog". Showing a fragment
                // that is already added would throw an IllegalStateException.
                if (mShareDialog.isAdded()) {
                    mShareDialog.dismiss();
                } else {
                    mShareDialog.show(getSupportFragmentManager(), "shareDialog");
                }
                break;
            // 返回
            case R.id.ivBack:
                finish();
                break;
            // 位置
            case R.id.image_traffic_pic:
                // This case checks only the name from the Intent. The coordinates and address are
                // still null if the details have not loaded yet.
                if (!StringUtils.isEmpty(mShareHouseName)) {
                    ProjectLocationActivity.startForLocation(this, mShareHouseName, mLongitude, mLatitude, mLocationAddress, mLocationCity);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showBuildingDetailsView(BaseResponse<Object> projectDetailsResponse) {
        // The spinner is dismissed before the result is checked, so it closes on failure as well
        // as on success.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        // Success is the code string "200". Any other code shows the server message as a short
        // toast and leaves the views unchanged.
        if (projectDetailsResponse.getCode().equals("200")) {
            if (projectDetailsResponse.getData() != null) {
                // The data arrives as a generic Object, so it is serialized back to JSON and
                // parsed into BuildingDetailsBean with a TypeToken.
                this.projectInfo = GsonUtils
                        .fromJson(GsonUtils
                                        .toJson(projectDetailsResponse.getData(), true),
                                new TypeToken<BuildingDetailsBean>() {
                                });
                // The details are shown first. The images are updated only when the carousel list
                // is non-null, so a missing carousel keeps the previous strip.
                setProjectDetailsView(projectInfo);
                if (projectInfo.getCarousel_image() != null) {
                    showProjectBannerView(projectInfo.getCarousel_image());
                }
            }
        } else {
            ToastUtils.showShort(this, projectDetailsResponse.getMsg());
        }
    }

    /**
     * This screen uses none of the contract callbacks below, so they have empty bodies.
     */
    @Override
    public void showGetAgentStatus(BaseResponse baseResponse) {

    }

    @Override
    public void showGetStateResultView(BaseResponse baseResponse) {

    }

    @Override
    public void showProjectDetailsView(BaseResponse baseResponse) {

    }

    @Override
    public void showBindPhoneResultView(BaseResponse baseResponse, String phone) {

    }

    @Override
    public void showUnBindResultView(BaseResponse baseResponse) {

    }

    @Override
    public void showCommitGenjinResultView(BaseResponse baseResponse) {
    }

    @Override
    public void showCollectStatus(BaseResponse baseResponse) {
    }

    /**
     * Converts the carousel beans to their image paths in the same order. A null argument yields
     * an empty list, which clears both the strip and mBannerImages.
     */
    public void showProjectBannerView(List<BuildingDetailsBean.CarouselImageBean> detailsBeanList) {
        ArrayList<String> strings = new ArrayList<>();
        if (detailsBeanList != null){
            for (BuildingDetailsBean.CarouselImageBean imageBean : detailsBeanList) {
                strings.add(imageBean.getImage_path());
            }
        }
        mBannerImages = strings;
        this.mTopBannerDetailAdapter.setData(0, strings);
    }

    /**
     * Fills the header with the concatenation city + disc + business_name + title, with no
     * separators, and only when the title is non-empty; for example the values "A", "B", "C" and
     * "D" give "ABCD".
     */
    private void setProjectDetailsView(BuildingDetailsBean buildingDetailsBean) {
        //设置title
        if (!StringUtils.isEmpty(buildingDetailsBean.getTitle())) {
            mProjectTitleTv.setText(buildingDetailsBean.getCity() + buildingDetailsBean.getDisc() + buildingDetailsBean.getBusiness_name() + buildingDetailsBean.getTitle());
        }
        // The title is followed by a fixed suffix even when the title is empty or null.
        mTvRentBuilding.setText(buildingDetailsBean.getTitle() + "办公楼出租");
        if (StringUtils.isEmpty(String.valueOf(buildingDetailsBean.getId()))) {
            mNumberTv.setText("");
        } else {
            mNumberTv.setText("" + buildingDetailsBean.getId());
        }
        showTagView(buildingDetailsBean.getBuilding_sign());
        // The price gets a per-square-metre-per-day unit; for example 5.5 becomes "5.5元/㎡/天".
        mProjectPriceTv.setText(buildingDetailsBean.getReference_average_price() + "元/㎡/天");
        // The area range is joined with a dash; for example a minimum of 100 and a maximum of 500
        // give "100-500㎡".
        mTvOfficeArea.setText(buildingDetailsBean.getArea_min() + "-" + buildingDetailsBean.getArea_max() + "㎡");
        mTvRentingNum.setText("在租" + buildingDetailsBean.getRoom_num() + "套");
        // Type codes 1 to 6 map to fixed labels. Any other code leaves the view's previous text
        // unchanged.
        switch (buildingDetailsBean.getType()){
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
        mTvFloorTotal.setText(buildingDetailsBean.getFloor_total() + "层");
        //设置地址
        if (!StringUtils.isEmpty(buildingDetailsBean.getAddress())) {
            mAddressTv.setText(buildingDetailsBean.getAddress());
        }
        //设置交通信息
        if (!StringUtils.isEmpty(buildingDetailsBean.getTraffic_info())) {
            mTrafficTv.setText(buildingDetailsBean.getTraffic_info());
        }
        // 项目简介
        if (!StringUtils.isEmpty(buildingDetailsBean.getIntro())) {
            mTvBuildingDesc.setText(buildingDetailsBean.getIntro());
        }
        // Shows the same room_num as the in-rent count above, but with a different prefix and
        // suffix.
        mTvTotalNum.setText("共" + buildingDetailsBean.getRoom_num() + "套");
        // 户型ID
        if (StringUtils.isEmpty(String.valueOf(buildingDetailsBean.getId()))) {
            mNumberTv.setText("");
        } else {
            mNumberTv.setText("" + buildingDetailsBean.getId());
        }

        // 设置位置
        mLatitude = buildingDetailsBean.getLatitude();
        mLongitude = buildingDetailsBean.getLongitude();
        mLocationAddress = buildingDetailsBean.getAddress();
        mLocationCity = buildingDetailsBean.getCity();
        // The map preview is hidden only when both coordinates are empty. If either one is
        // present, it is shown and a static map is requested.
        if (StringUtils.isEmpty(mLatitude) && StringUtils.isEmpty(mLongitude)) {
            mMapView.setVisibility(View.GONE);
        } else {
            mMapView.setVisibility(View.VISIBLE);
            showLocationImage();
        }
        // list
        if (buildingDetailsBean.getRoom_list() != null && buildingDetailsBean.getRoom_list().size() > 0){
            mOfficeAdapter.setData(buildingDetailsBean.getRoom_list());
        }

    }
    /**
     * 根据经纬度展示位置预览
     */
    private void showLocationImage() {
        // Builds a static map image request with the marker placed at longitude,latitude (in that
        // order), 280 by 140 at scale 2, zoom 18. ImageManager loads the result into mMapView.
        String url = "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&mcode=YOUR_BAIDU_MAP_MCODE&markers=" + mLongitude + "," + mLatitude + "&markerStyles=m,Y,0xFFFF00&width=280&height=140&zoom=18&scale=2";
        mImageManager.loadUrlImage(url, mMapView);
    }
    /**
     * Splits the tag string on commas and shows at most the first three parts; any extra parts are
     * dropped. For example "a,b,c,d" shows a, b and c, while "a" shows only the first view. A null
     * or empty result hides all three views.
     */
    private void showTagView(String tag) {
        String[] tags = StringUtils.splitString(tag, ",");
        LogUtils.e("tag", "" + tags);
        if (tags != null && tags.length == 1) {
            mTagOneTv.setVisibility(View.VISIBLE);
            mTagTwoTv.setVisibility(View.GONE);
            mTagThreeTv.setVisibility(View.GONE);
            mTagOneTv.setText(tags[0]);
        } else if (tags != null && tags.length == 2) {
            mTagOneTv.setVisibility(View.VISIBLE);
            mTagTwoTv.setVisibility(View.VISIBLE);
            mTagThreeTv.setVisibility(View.GONE);
            mTagOneTv.setText(tags[0]);
            mTagTwoTv.setText(tags[1]);
        } else if (tags != null && tags.length >= 3) {
            mTagOneTv.setVisibility(View.VISIBLE);
            mTagTwoTv.setVisibility(View.VISIBLE);
            mTagThreeTv.setVisibility(View.VISIBLE);
            mTagOneTv.setText(tags[0]);
            mTagTwoTv.setText(tags[1]);
            mTagThreeTv.setText(tags[2]);
        } else {
            mTagOneTv.setVisibility(View.GONE);
            mTagTwoTv.setVisibility(View.GONE);
            mTagThreeTv.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the row position to find the room in projectInfo's room list, then opens that room's
     * detail screen with its id and an empty name.
     */
    @Override
    public void onItemClick(int position) {
        OfficeDetailsActivity.startForHomeItem(this, projectInfo.getRoom_list().get(position).getId(), "");
    }

    /**
     * Creates the share dialog and registers the app with the WeChat SDK API. It then builds the
     * share data, which attaches the dialog's listener.
     */
    private void initShare(){
        this.mShareDialog = ProjectDetailShareFragmentDialog.newInstance();
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
        initShareData();
    }

    private void initShareData(){
        // Reads the same two extras as initData, using literal keys whose values match the
        // EXTRA_KEY constants.
        this.mShareHouseId = getIntent().getIntExtra("project_id", 0);
        this.mShareHouseName = getIntent().getStringExtra("project_name");
        LogUtils.e("mHouseId+mShareHouseName", "" + (this.mShareHouseId + this.mShareHouseName));
        if (this.mShareHouseId != 0) {
            // The detail URL carries the building id, the name, and the stored user phone, name,
            // agent id and head image. Uri.encode percent-escapes the name, phone and user name;
            // the agent id and head image value are appended as they are.
            this.mHouseUrl = ApiHostManager.getInstance().getHouseDetails() + "id=" + this.mShareHouseId + "&housename=" + Uri.encode(this.mShareHouseName) + "&user_tel=" + Uri.encode(UserInfoUtils.getUserPhone(this)) + "&user_name=" + Uri.encode(UserInfoUtils.getUserName(this)) + "&user_id=" + UserInfoUtils.getAgentId(this) + "&user_img=" + UserInfoUtils.getUserHead(this);
        }
        // The share URL adds the flags share=1, isC=0 and client=b to the detail URL.
        this.mHouseShareUrl = this.mHouseUrl + "&share=1&isC=0&client=b";
        LogUtils.e("shareUrl", "" + this.mHouseShareUrl);
        // Only the in-app chat option does anything. It opens the phone search screen in
        // "chat_shop" mode with the building id as a string. Every other share option has an empty
        // body.
        this.mShareDialog.setShareListener(new ProjectDetailShareFragmentDialog.ShareClickListener() {
            public void onTonalianClick() {
                StorePhoneSearchActivity.startForChat(OfficeBuildingMsgActivity.this, "chat_shop", String.valueOf(OfficeBuildingMsgActivity.this.mShareHouseId));
            }
            public void onWeChatMiniClick() {
            }
            public void onWeChatImageClick() {
            }
            public void onWeChatUrlClick() {
            }
            public void onWeiCircleImageClick() {
            }
            public void onWeChatCircleUrllick() {
            }
            public void onRecommendJigong() {
            }
            public void onWeiBoClick() {
            }
            public void onQQClick() {
            }
        });
    }

    @Override
    protected Subscription subscriptionEvents() {
        // Listens on the RxBus observable and delivers events on the main thread. The handler is
        // empty, so events are received but have no effect on this screen.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            public void call(Object o) {
            }
        }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * 启动本页的快捷方法
     *
     * @param context
     */
    public static void startForHomeItem(Context context, int buildingId, String buildingName) {
        // Builds an explicit Intent carrying both extras and starts it right away from the given
        // context.
        Intent intent = new Intent(context, OfficeBuildingMsgActivity.class);
        intent.putExtra(EXTRA_KEY_PROJECT_ID, buildingId);
        intent.putExtra(EXTRA_KEY_PROJECT_NAME, buildingName);
        context.startActivity(intent);
    }

    /**
     * Builds the same Intent with the action "com.notification.house" set, and returns it without
     * starting it, so the caller decides how to launch it.
     */
    public static Intent launchNotificationIntent(Context context, int buildingId, String buildingName) {
        Intent intent = new Intent(context, OfficeBuildingMsgActivity.class);
        intent.setAction("com.notification.house");
        intent.putExtra(EXTRA_KEY_PROJECT_ID, buildingId);
        intent.putExtra(EXTRA_KEY_PROJECT_NAME, buildingName);
        return intent;
    }

}
