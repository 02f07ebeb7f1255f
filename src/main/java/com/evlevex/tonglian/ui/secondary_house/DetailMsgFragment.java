/*
 * Shows one second-hand house listing and lets the user phone its contacts. Each onResume clears
 * the banner lists and asks SecondaryHouseDetailsPresenter for the listing whose id came from the
 * "project_id" argument. showProjectDetailsView then converts the reply to
 * SecondaryHouseDetailBean, fills the text rows, the banner and the FangDongListAdapter list, and
 * posts a RefreshSecondayHouseEvent. Calling a landlord runs as a chain through shared fields:
 * onCall stores the row and contact and opens ProjectDetailYinhaoDialog, its confirm triggers
 * bindPhone, and the bind result dials the returned number and then opens
 * ProjectDetailGenjinDialog, whose submit or unbind sends a request built from the stored contact.
 * A dialog's confirm button is disabled while its request runs and re-enabled in the matching
 * result callback.
 */
package com.evlevex.tonglian.ui.secondary_house;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.secondary_house.SecondaryHouseDetailsContract;
import com.evlevex.tonglian.event.RefreshProjectDteailEvent;
import com.evlevex.tonglian.event.RefreshSecondayHouseEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.home.ShopDetailBean;
import com.evlevex.tonglian.model.newentity.mine.AddFangdongBean;
import com.evlevex.tonglian.model.newentity.project.CallPhone;
import com.evlevex.tonglian.model.newentity.secondary_house.SecondaryHouseDetailBean;
import com.evlevex.tonglian.presenter.secondary_house.SecondaryHouseDetailsPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.project.ImageScanActivity;
import com.evlevex.tonglian.ui.project.adapter.ProjectDetailTopImageAdapter;
import com.evlevex.tonglian.ui.project.dialog.LookNumUseUpDialog;
import com.evlevex.tonglian.ui.project.dialog.ProjectDetailGenjinDialog;
import com.evlevex.tonglian.ui.project.dialog.ProjectDetailYinhaoDialog;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailMsgFragment extends BaseFragment implements SecondaryHouseDetailsContract.View, ObservableScrollViewCallbacks, FangDongListAdapter.OnCustomerClickListener, ProjectDetailGenjinDialog.OnDialogCallback, ProjectDetailYinhaoDialog.OnDialogCallback {

    @BindView(R.id.rcTopGridView)
    RecyclerView mTopBannerListView; // 顶部背景视频或背景图
    private ProjectDetailTopImageAdapter mTopBannerDetailAdapter;
    /**
     * Banner paths in display order, with all video paths first and image paths after them. Both
     * banner lists are cleared in onResume and refilled by showProjectBannerView, so a reload does
     * not append to the entries of an earlier load.
     */
    private ArrayList<String> mBannerImages = new ArrayList<>();
    private ArrayList<ShopDetailBean.ShopVideosBean> mBannerVideos = new ArrayList<>();
    @BindView(R.id.project_scrollView)
    ObservableScrollView mScrollView;
    /**
     * Spinner shown in onResume while the detail request runs; it is dismissed by
     * showProjectDetailsView or showNetErrorView.
     */
    private KProgressHUD mProgressHud;
    private SecondaryHouseDetailsContract.Presenter mPresenter;
    @BindView(R.id.rcy_fangdong_list)
    RecyclerView mRecyclerView;
    private FangDongListAdapter mfdAdapter;
    private ProjectDetailGenjinDialog mDialog;
    private ProjectDetailYinhaoDialog mYinhaoDialog;
    // 跟进点击位置
    private int mCallPosition;
    // 拨打的电话
    private AddFangdongBean mCallFangdongPhone;
    // 房源id
    private int mHouseId;
    // 房源详情信息
    private SecondaryHouseDetailBean mSecondaryHouseInfo;
    @BindView(R.id.tv_project_number)
    TextView mNumberTv;
    @BindView(R.id.tv_project_title)
    TextView mProjectTitleTv;
    @BindView(R.id.tv_room_type)
    TextView mTvRoomType;
    @BindView(R.id.tv_area)
    TextView mTvHouseArea;
    @BindView(R.id.tv_belongs_to_building)
    TextView mTvBelongBuild;
    @BindView(R.id.tv_project_price)
    TextView mTvPrice;
    @BindView(R.id.tv_average_price)
    TextView mTvAveragePrice;
    @BindView(R.id.tv_decorate)
    TextView mTvDecorate;
    @BindView(R.id.tv_sale_state)
    TextView mTvSaleState;
    @BindView(R.id.tv_build)
    TextView mTvBuild;
    @BindView(R.id.tv_floor)
    TextView mTvFloor;
    @BindView(R.id.tv_floor_all)
    TextView mTvFloorAll;
    @BindView(R.id.tv_room_number)
    TextView mTvRoomNumber;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_low_price)
    TextView mTvLowPrice;
    @BindView(R.id.tv_source_from)
    TextView mTvSourceFrom;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_fangdong_remark)
    TextView mTvFdRemark;
    @BindView(R.id.tv_create_date)
    TextView mTvCreateTime;
    @BindView(R.id.tv_project_upload_people)
    TextView mTvUploadPeople;
    @BindView(R.id.iv_upload_call)
    ImageView mIvUploadCall;
    @BindView(R.id.tv_project_last_edit_time)
    TextView mTvUpdateTime;
    @BindView(R.id.tv_pan_fang)
    TextView mTvPanFang;
    @BindView(R.id.iv_panfang_call)
    ImageView mIvPanfangCall;
    @BindView(R.id.tv_is_dujia)
    TextView mTvIsDujia;
    @BindView(R.id.tv_dujia)
    TextView mTvDujia;
    @BindView(R.id.iv_dujia_call)
    ImageView mIvDujiaCall;
    @BindView(R.id.tv_dujia_time)
    TextView mTvDujiaTime;
    @BindView(R.id.ll_dujia_name)
    LinearLayout mLayoutDujiaName;
    @BindView(R.id.ll_dujia_time)
    LinearLayout mLayoutDujiaTime;
    @BindView(R.id.ll_key)
    LinearLayout mLayoutKey;
    @BindView(R.id.tv_key)
    TextView mTvKeyName;
    @BindView(R.id.iv_key_call)
    ImageView mIvKeyCall;
    /**
     * Confirm button of the dialog that sent the last follow-up or unbind request. It is stored
     * when the request is sent and re-enabled in showCommitGenjinResultView or
     * showUnBindResultView, whatever the result code.
     */
    private TextView mTvConfirm;

    @Override
    public void initView(View root) {
        // Built once and reused for every load; setCancellable(true) lets the user dismiss the
        // spinner, and the request itself is not touched here.
        mProgressHud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
        mScrollView.setScrollViewCallbacks(this);
        // 房东联系人列表adapter
        mfdAdapter = new FangDongListAdapter(getActivity(), new ArrayList<AddFangdongBean>(), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mfdAdapter);
        // 跟进dialog
        mDialog = ProjectDetailGenjinDialog.newInstance("from_detail_call");
        mDialog.setDialogCallback(this);
        // 顶部图片或视频
        mTopBannerDetailAdapter = new ProjectDetailTopImageAdapter(getActivity(), new ArrayList<String>());
        // Horizontal list whose layout manager refuses vertical scrolling, so vertical drags on
        // the banner are left to the enclosing ObservableScrollView.
        mTopBannerListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mTopBannerListView.setHasFixedSize(true);
        mTopBannerListView.setAdapter(mTopBannerDetailAdapter);
        // 隐号
        mYinhaoDialog = ProjectDetailYinhaoDialog.newInstance();
        mYinhaoDialog.setDialogCallback(this);
    }

    @Override
    public void initData(Bundle bundle) {
        mPresenter = new SecondaryHouseDetailsPresenter(this);
        // Without the "project_id" key mHouseId stays 0, and onResume then never requests details,
        // so the page keeps its layout defaults.
        if (getArguments().containsKey("project_id")) { // 房源id
            mHouseId = getArguments().getInt("project_id");
        }
        // Needs mTopBannerDetailAdapter from initView, so initView has to have run before this.
        mTopBannerDetailAdapter.setItemClickListener(new ProjectDetailTopImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ImageScanActivity.class);
                // The list passed holds video paths first, so an adapter position maps straight to
                // the same index here. For example, with one video, position 0 is the video path
                // and position 1 is the first image.
                intent.putExtra("images", mBannerImages);
                // The "videos" extra is left out when the listing has no videos.
                if (mBannerVideos.size() > 0) {
                    intent.putExtra("videos", mBannerVideos);
                }
                intent.putExtra("current_position", position);
                startActivity(intent);
            }
        });
    }
    @Override
    public int getResLayoutId() {
        return R.layout.fragment_secondary_house_detail_msg;
    }


    /**
     * Required by ObservableScrollViewCallbacks. initView registers this fragment on the scroll
     * view, but none of the three callbacks reacts to scrolling.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Clearing before the reload stops showProjectBannerView, which appends, from duplicating
        // the banner each time the fragment resumes.
        mBannerVideos.clear();
        mBannerImages.clear();
        // Id 0 means no id was given; in that case there is no request and no spinner.
        if (mHouseId != 0) {
            if (mProgressHud != null) {
                mProgressHud.show();
            }
            mPresenter.getHouseDetails(mHouseId, UserInfoUtils.getUserToken(getActivity())); // 拉取信息
        }
    }

    /**
     * Each icon dials the phone of one role from mSecondaryHouseInfo, so a successful load must
     * come first. setProjectDetailsView shows an icon only when its phone is non-empty, and the
     * empty check here skips dialing otherwise.
     */
    @OnClick({R.id.iv_key_call, R.id.iv_dujia_call, R.id.iv_upload_call,R.id.iv_panfang_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_upload_call: // 上传
                if (!StringUtils.isEmpty(mSecondaryHouseInfo.getRoom_info().getUpload_agent_phone())) {
                    PhoneUtil.call(getActivity(), mSecondaryHouseInfo.getRoom_info().getUpload_agent_phone());
                }
                break;
            case R.id.iv_panfang_call: // 盘房
                if (!StringUtils.isEmpty(mSecondaryHouseInfo.getRoom_info().getAgent_phone())) {
                    PhoneUtil.call(getActivity(), mSecondaryHouseInfo.getRoom_info().getAgent_phone());
                }
                break;
            case R.id.iv_dujia_call: // 独家
                if (!StringUtils.isEmpty(mSecondaryHouseInfo.getRoom_info().getExclusive_agent_phone())) {
                    PhoneUtil.call(getActivity(), mSecondaryHouseInfo.getRoom_info().getExclusive_agent_phone());
                }
                break;
            case R.id.iv_key_call: // 钥匙
                if (!StringUtils.isEmpty(mSecondaryHouseInfo.getRoom_info().getKey_agent_phone())) {
                    PhoneUtil.call(getActivity(), mSecondaryHouseInfo.getRoom_info().getKey_agent_phone());
                }
                break;
        }
    }


    @Override
    public void showProjectDetailsView(BaseResponse baseResponse) {
        // The spinner is closed first, so it disappears on success and failure alike.
        if (mProgressHud!=null&&mProgressHud.isShowing()){
            mProgressHud.dismiss();
        }
        if (baseResponse.getCode().equals("200")) {
            if (baseResponse.getData() != null) {
                // Serializing getData to JSON and parsing it again turns whatever object the
                // generic response holds into SecondaryHouseDetailBean.
                Gson gson = new Gson();
                String json = gson.toJson(baseResponse.getData());
                mSecondaryHouseInfo=gson.fromJson(json,SecondaryHouseDetailBean.class);
                setProjectDetailsView(mSecondaryHouseInfo);
                // 刷新跟进列表
                RxBus.getInstance().post(new RefreshSecondayHouseEvent(mSecondaryHouseInfo, baseResponse.getCode()));
                //渲染头部banner
                if (mSecondaryHouseInfo.getRoom_img()!=null){
                    showProjectBannerView(mSecondaryHouseInfo.getRoom_img());  // banner图
                }
                // 联系人
                if (mSecondaryHouseInfo.getRoom_linkman_phone()!=null&&mSecondaryHouseInfo.getRoom_linkman_phone().size()>0){
                    // Only a non-empty list replaces the rows; an empty or null list leaves the
                    // earlier rows shown.
                    mfdAdapter.setData( mSecondaryHouseInfo.getRoom_linkman_phone(), -1); // 房东列表
                }
            }
        } else {
            // On any other code the event carries null detail together with the code, so listeners
            // still learn that the load failed.
            RxBus.getInstance().post(new RefreshSecondayHouseEvent(null, baseResponse.getCode()));
            // Only "102" opens LookNumUseUpDialog; every other non-200 code shows the server
            // message as a toast.
            if (baseResponse.getCode().equals("102")) { // 已经超过看次数
                LookNumUseUpDialog.newInstance().show(getActivity().getSupportFragmentManager(), "look");
            } else {
                ToastUtils.showLong(getActivity(), baseResponse.getMsg());
            }
        }
    }

    /**
     * Splits the room images into videos and pictures by whether the path contains ".mp4". For
     * example, [a.jpg, b.mp4, c.jpg] gives mBannerVideos holding b.mp4 and mBannerImages [b.mp4,
     * a.jpg, c.jpg], and setData gets 1 as the count of leading video entries. It appends to the
     * fields and relies on onResume having cleared them.
     */
    public void showProjectBannerView(List<SecondaryHouseDetailBean.RoomImgBean> bannerList) {
        ArrayList<String> images = new ArrayList<>();
        if (bannerList != null) {
            for (SecondaryHouseDetailBean.RoomImgBean data : bannerList) {
                if (data.getImage_path().contains(".mp4")) { // 视频
                    ShopDetailBean.ShopVideosBean bean = new ShopDetailBean.ShopVideosBean();
                    bean.setVideo_path(data.getImage_path());
                    // The video path doubles as its preview image path, since each room image
                    // record carries a single path.
                    bean.setVideo_image(data.getImage_path());
                    mBannerVideos.add(bean);
                    mBannerImages.add(data.getImage_path()); // 视频图片放在前面
                } else {
                    images.add(data.getImage_path());
                }
            }
        }
        mBannerImages.addAll(images);
        //初始化顶部视频和图片
        mTopBannerDetailAdapter.setData(mBannerVideos.size(), mBannerImages);
    }


    @Override
    public void showCommitGenjinResultView(BaseResponse baseResponse) {
        // On 200 the Genjin dialog is cleared and closed and a RefreshProjectDteailEvent is
        // posted. Otherwise the dialog stays open with its text, ready for another submit.
        if (baseResponse.getCode().equals("200")) {
            mDialog.clearText();
            mDialog.dismiss();
            ToastUtils.showShort(getActivity(), getString(R.string.account_submit_success));
            RxBus.getInstance().post(new RefreshProjectDteailEvent(true, 3)); // 刷新跟进列表
        } else {
            ToastUtils.showShort(getActivity(), baseResponse.getMsg());
        }
        // Re-enabled on every result so the user can submit again; mTvConfirm was set in
        // onGenjinCommitClick before the request went out.
        mTvConfirm.setEnabled(true);
    }

    @Override
    public void showGenjinListResultView(BaseResponse baseResponse) {

    }

    @Override
    public void showBindPhoneResultView(BaseResponse baseResponse, String phone) {
        // phone is the number the user entered in the Yinhao dialog. It is handed on to the Genjin
        // dialog together with the number the server returns.
        if (baseResponse.getCode().equals("200")) {
            if (baseResponse.getData() != null) {
                Gson gson = new Gson();
                String json = gson.toJson(baseResponse.getData());
                CallPhone callPhone = gson.fromJson(json, CallPhone.class); // 电话
                // The brace-less if covers only the dial call. An empty returned phone skips
                // dialing, so the Genjin dialog does not open.
                if (!StringUtils.isEmpty(callPhone.getPhone()))
                    PhoneUtil.call(getActivity(), callPhone.getPhone(), new PhoneUtil.DialCallBack() {
                        @Override
                        public void onCallBack() {
                            // After the dialer callback, a 100 ms delay precedes the dialog
                            // change. The Genjin dialog is then toggled: it is dismissed if
                            // already added and shown otherwise. In both cases it receives the
                            // stored row position, the follow id, the entered phone and the
                            // returned phone.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mDialog != null) {
                                        if (mDialog.isAdded()) {
                                            mDialog.dismiss();
                                        } else {
                                            mDialog.show(getActivity().getSupportFragmentManager(), "genjin");
                                        }
                                        mDialog.setCallPosition(mCallPosition, callPhone.getFollow_id(), phone, callPhone.getPhone());
                                    }
                                }
                            }, 100);

                        }
                    });
            }
            // On 200 the Yinhao dialog closes even when data is null; on failure it stays open
            // behind the toast.
            mYinhaoDialog.dismiss();
        } else {
            ToastUtils.showShort(getActivity(), baseResponse.getMsg());
        }
    }

    @Override
    public void showUnBindResultView(BaseResponse baseResponse) {
        // Same flow as showCommitGenjinResultView. Success clears and closes the Genjin dialog and
        // posts the refresh event, failure only shows the message, and mTvConfirm is re-enabled in
        // both cases.
        if (baseResponse.getCode().equals("200")) {
            mDialog.clearText();
            mDialog.dismiss();
            ToastUtils.showShort(getActivity(), getString(R.string.account_submit_success));
            RxBus.getInstance().post(new RefreshProjectDteailEvent(true, 3)); // 刷新跟进列表
        } else {
            ToastUtils.showShort(getActivity(), baseResponse.getMsg());
        }
        mTvConfirm.setEnabled(true);
    }

    @Override
    public void showNetErrorView(String msg) {
        // The base handling runs first, then the spinner from onResume is closed so it does not
        // stay up after a network failure.
        super.showNetErrorView(msg);
        if (mProgressHud!=null&&mProgressHud.isShowing()){
            mProgressHud.dismiss();
        }
    }

    // 房源详情
    private void setProjectDetailsView(SecondaryHouseDetailBean item) {
        // Nothing is rendered without room info, and all views keep their previous text.
        if (item.getRoom_info()!=null){
            SecondaryHouseDetailBean.RoomInfoBean roomInfoBean=item.getRoom_info();
            mNumberTv.setText(roomInfoBean.getId()+"");
            StringBuilder builder=new StringBuilder();
            // Builds the layout text from counts; for example, room 3, hall 2 and toilet 1 give
            // "3室2厅1卫". Because the builder always holds these unit characters, the check below
            // always passes. The title is therefore set even with an empty area title, and it then
            // shows only the layout.
            builder.append(roomInfoBean.getRoom()).append("室").append(roomInfoBean.getHall()).append("厅").append(roomInfoBean.getToilet()).append("卫");
            if (!StringUtils.isEmpty(roomInfoBean.getArea_title())||
                    !StringUtils.isEmpty(builder.toString())){
                mProjectTitleTv.setText((StringUtils.isEmpty(roomInfoBean.getArea_title()) ? "" : roomInfoBean.getArea_title())+builder.toString());
            }
            // The kitchen count is appended only after the title is set, so the title omits it
            // while the room-type row shows, for example, "3室2厅1卫1厨".
            builder.append(roomInfoBean.getKitchen()).append("厨");
            mTvRoomType.setText(builder.toString()); // 房型
            mTvHouseArea.setText(roomInfoBean.getCovered_area()+"㎡"); // 面积
            mTvPrice.setText(roomInfoBean.getListed_price()+"万"); //  挂牌价
            mTvAveragePrice.setText(roomInfoBean.getAverage_price()+"元/㎡");// 均价
            // A status outside 0 to 2 matches no case and leaves the earlier text; the fitment
            // switch below behaves the same way.
            switch (roomInfoBean.getSell_status()){ // 售卖状态 0：正常出售 1：暂不出售 2：已出售
                case  0:
                    mTvSaleState.setText("正常出售");
                    break;
                case  1:
                    mTvSaleState.setText("暂不出售");
                    break;
                case  2:
                    mTvSaleState.setText("已出售");
                    break;
            }
            mTvFloorAll.setText(String.valueOf(roomInfoBean.getFloor_total()));
            switch (roomInfoBean.getFitment()){ // 装修程度 0：毛坯 1：简单装修 2：精装修
                case  0:
                    mTvDecorate.setText("毛坯");
                    break;
                case  1:
                    mTvDecorate.setText("简单装修");
                    break;
                case  2:
                    mTvDecorate.setText("精装修");
                    break;
            }
            // Optional text fields are written only when non-empty, so an empty value leaves the
            // view's previous or layout text.
            if (!StringUtils.isEmpty(roomInfoBean.getArea_title())) {
                mTvBelongBuild.setText(roomInfoBean.getArea_title());
            }
            if (!StringUtils.isEmpty(roomInfoBean.getAddress())) {
                mTvAddress.setText(roomInfoBean.getAddress());
            }
            mTvBuild.setText(String.valueOf(roomInfoBean.getNumber()));//幢
            mTvFloor.setText(roomInfoBean.getFloor()+"层"); // 第几层
            mTvRoomNumber.setText(String.valueOf(roomInfoBean.getRoom_number())); // 室
            mTvLowPrice.setText(roomInfoBean.getBase_price()+"万"); // 底价
            // Source codes index the secondary_house_source_from array from 1. Source 1 shows the
            // first entry and source 3 the third, while 0 leaves the row unset.
            List<String> sourceArr = Arrays.asList(this.getResources().getStringArray(R.array.secondary_house_source_from));
            if (roomInfoBean.getSource()!=0){
                mTvSourceFrom.setText(sourceArr.get(roomInfoBean.getSource()-1));
            }
            if (!StringUtils.isEmpty(roomInfoBean.getIntro())) {
                mTvRemark.setText(roomInfoBean.getIntro());
            }
            if (!StringUtils.isEmpty(roomInfoBean.getOwner_intro())) {
                mTvFdRemark.setText(roomInfoBean.getOwner_intro());
            }
            if (!StringUtils.isEmpty(roomInfoBean.getCreate_time())) {
                mTvCreateTime.setText(roomInfoBean.getCreate_time());
            }
            // Each contact row joins name and phone as "name-phone". For example, name "A" and
            // phone "123" give "A-123", a phone alone gives "-123", and with neither the text is
            // left alone. The call icon is visible only when the phone is non-empty, and the
            // panfang, exclusive and key rows below follow the same pattern.
            StringBuilder uStringBuilder=new StringBuilder();
            if (!StringUtils.isEmpty(roomInfoBean.getUpload_agent_name())) {
                uStringBuilder.append(roomInfoBean.getUpload_agent_name());
            }
            if (!StringUtils.isEmpty(roomInfoBean.getUpload_agent_phone())) {
                uStringBuilder.append("-").append(roomInfoBean.getUpload_agent_phone());
                mIvUploadCall.setVisibility(View.VISIBLE);
            }else{
                mIvUploadCall.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(uStringBuilder.toString())) {
                mTvUploadPeople.setText(uStringBuilder.toString());
            }
            if (!StringUtils.isEmpty(roomInfoBean.getUpdate_time())) {
                mTvUpdateTime.setText(roomInfoBean.getUpdate_time());
            }
            StringBuilder pStringBuilder=new StringBuilder();
            if (!StringUtils.isEmpty(roomInfoBean.getAgent_name())) {
                pStringBuilder.append(roomInfoBean.getAgent_name());
            }
            if (!StringUtils.isEmpty(roomInfoBean.getAgent_phone())) {
                pStringBuilder.append("-").append(roomInfoBean.getAgent_phone());
                mIvPanfangCall.setVisibility(View.VISIBLE);
            }else{
                mIvPanfangCall.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(pStringBuilder.toString())) {
                mTvPanFang.setText(pStringBuilder.toString());
            }
            // Type 0 hides the exclusive name and period rows; any other value shows and fills
            // them.
            if (roomInfoBean.getIs_exclusive_type()==0) {
                mTvIsDujia.setText("否");
                mLayoutDujiaName.setVisibility(View.GONE);
                mLayoutDujiaTime.setVisibility(View.GONE);
            }else{
                mTvIsDujia.setText("是");
                mLayoutDujiaName.setVisibility(View.VISIBLE);
                mLayoutDujiaTime.setVisibility(View.VISIBLE);
                StringBuilder dStringBuilder=new StringBuilder();
                if (!StringUtils.isEmpty(roomInfoBean.getExclusive_agent_name())) {
                    dStringBuilder.append(roomInfoBean.getExclusive_agent_name());
                }
                if (!StringUtils.isEmpty(roomInfoBean.getExclusive_agent_phone())) {
                    dStringBuilder.append("-").append(roomInfoBean.getExclusive_agent_phone());
                    mIvDujiaCall.setVisibility(View.VISIBLE);
                }else{
                    mIvDujiaCall.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(dStringBuilder.toString())) {
                    mTvDujia.setText(dStringBuilder.toString());
                }
                // The period text joins start and end as "start-end", so an empty start gives
                // "-end".
                StringBuilder dtStringBuilder=new StringBuilder();
                if (!StringUtils.isEmpty(roomInfoBean.getAgent_start_time())) {
                    dtStringBuilder.append(roomInfoBean.getAgent_start_time());
                }
                if (!StringUtils.isEmpty(roomInfoBean.getAgent_end_time())) {
                    dtStringBuilder.append("-").append(roomInfoBean.getAgent_end_time());
                }
                if (!StringUtils.isEmpty(dtStringBuilder.toString())) {
                    mTvDujiaTime.setText(dtStringBuilder.toString());
                }
            }
            // A non-zero key agent id shows the key row; 0 hides it.
            if (roomInfoBean.getKey_agent_id()!=0) { // 钥匙
                mLayoutKey.setVisibility(View.VISIBLE);
                StringBuilder keyBuilder=new StringBuilder();
                if (!StringUtils.isEmpty(roomInfoBean.getKey_agent_name())) {
                    keyBuilder.append(roomInfoBean.getKey_agent_name());
                }
                if (!StringUtils.isEmpty(roomInfoBean.getKey_agent_phone())) {
                    keyBuilder.append("-").append(roomInfoBean.getKey_agent_phone());
                    mIvKeyCall.setVisibility(View.VISIBLE);
                }else{
                    mIvKeyCall.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(keyBuilder.toString())) {
                    mTvKeyName.setText(keyBuilder.toString());
                }
            }else{
                mLayoutKey.setVisibility(View.GONE);
            }
        }

    }

    // 拨打电话
    @Override
    public void onCall(int position, AddFangdongBean addFangdongBean) {
        // Position and contact are kept for the later steps. onCallCommitClick and
        // onGenjinCommitClick send this contact's id, and the bind result hands the position to
        // the Genjin dialog.
        mCallPosition = position;
        mCallFangdongPhone = addFangdongBean;
        // Toggles the Yinhao dialog: a second call while it is added closes it instead of showing
        // it again.
        if (mYinhaoDialog.isAdded()) {
            mYinhaoDialog.dismiss();
        } else {
            mYinhaoDialog.show(getActivity().getSupportFragmentManager(), "yinhao");
        }
    }

    @Override
    public void onGenjinCommitClick(String content, List<UploadmageBean> imagePaths, TextView tvConfirm, int position, int followId, int houseStatus) {
        // Empty content returns before any request and leaves the confirm button enabled.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort(getActivity(), "请填写跟进内容");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("AuthToken", UserInfoUtils.getUserToken(getActivity()));
        params.put("content", content);
        // Uses the contact stored by onCall, so a call must first have been started from the
        // landlord list.
        params.put("linkman_id", mCallFangdongPhone.getId()); // 房东id
        params.put("agent_id", UserInfoUtils.getAgentId(getActivity()));
        params.put("type", 0); // 房间线索
        params.put("room_id", mHouseId);
        mPresenter.commitGenjin(params);
        // Disabled after the request is sent; showCommitGenjinResultView re-enables it.
        mTvConfirm = tvConfirm; //保存确认按钮，请求结束后恢复可用
        mTvConfirm.setEnabled(false);
    }


    public void setUploadVideoButtonEnable() {

    }

    //解绑虚拟号
    @Override
    public void onCallInvalidClick(String content, TextView tvConfirm, int position, int followId, String phoneA, String phoneX) {
        // Looks up the landlord by the dialog's position in the loaded contact list, so position
        // must index getRoom_linkman_phone. phone_a and phone_x are passed on from the dialog
        // unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("phone_a", phoneA); // 同联A
        params.put("phone_x", phoneX); // 虚拟号
        params.put("phone_b", mSecondaryHouseInfo.getRoom_linkman_phone().get(position).getPhone()); // 房东
        params.put("user_id", mSecondaryHouseInfo.getRoom_linkman_phone().get(position).getId());
        params.put("type", 5);
        params.put("AuthToken", UserInfoUtils.getUserToken(getActivity()));
        mPresenter.commitUnBind(params);
        mTvConfirm = tvConfirm; //保存确认按钮，请求结束后恢复可用
        // showUnBindResultView re-enables the button when the reply arrives.
        mTvConfirm.setEnabled(false);
    }
    /**
     * Unlike the other submits, this neither stores nor disables tvConfirm. The entered phone and
     * the stored contact's id go to bindPhone, whose result reaches showBindPhoneResultView.
     */
    @Override
    public void onCallCommitClick(String phone, TextView tvConfirm) {
        // 发起绑定手机号的请求，然后拨打电话
        mPresenter.bindPhone(phone,mCallFangdongPhone.getId(), UserInfoUtils.getUserToken(getActivity()), "1", mHouseId, 5);
    }

    /**
     * This three-argument variant belongs to the dialog callback interface and does nothing here.
     */
    @Override
    public void onCallCommitClick(String phone, TextView tvConfirm, String fromTag) {
    }

}
