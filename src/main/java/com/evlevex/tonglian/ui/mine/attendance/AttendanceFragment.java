/*
 * Shows the signed-in agent's attendance for the day and sends clock-in and clock-out requests.
 * initView checks that GPS is on and asks for fine location permission. Once it is granted, a
 * Baidu location request reports to MyLocationListener, which stores the coordinates and address
 * and calls getClockStatus. That asks the presenter for the clock state, and the answer arrives in
 * showClockStateResultView and initViewData, which switch the four clock panels on or off. Clock
 * actions run either through StartClockDialog and postClock (mode 1) or through ClockActivity
 * (mode 2), and both paths query the state again afterwards. Clocking needs the shared fields
 * mLatitude, mLongitude, mAddress, mSelectAddressId and mAttendanceStateBean to be filled in
 * first.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.appglobal.Constants;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.GPSUtils;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LocationUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.contract.mine.AttendanceContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.CheckWorkBean;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.model.newentity.mine.AttendanceShiftBean;
import com.evlevex.tonglian.model.newentity.mine.AttendanceStateBean;
import com.evlevex.tonglian.model.newentity.mine.OtherClockAddressBean;
import com.evlevex.tonglian.model.newentity.mine.StoreAddressBean;
import com.evlevex.tonglian.presenter.mine.AttendancePresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.home.dialog.CheckWorkTipsDialog;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.evlevex.tonglian.ui.mine.ask_leave.AskLeaveRecordActivity;
import com.evlevex.tonglian.ui.mine.dialog.PermissionTipDialog;
import com.evlevex.tonglian.ui.mine.opencheck.CheckOpenActivity;
import com.evlevex.tonglian.ui.mine.reimbursement.ResimbursementActivity;
import com.evlevex.tonglian.ui.mine.shopinfo.LocationFailureFragmentDialog;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.vanniktech.rxpermission.Permission;
import com.vanniktech.rxpermission.RealRxPermission;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as the view half of AttendanceContract: the presenter calls the show* methods back with a
 * BaseResponse, and each callback compares its code with the string "200" before using the data.
 */
public class AttendanceFragment extends BaseFragment implements AttendanceContract.View {

    /**
     * These type strings go to StartClockDialog.newInstance, so the dialog knows which kind of
     * clock it is confirming.
     */
    public static final String CLOCK_IN = "clockin";//上班
    public static final String CLOCK_OUT = "clockout";//下班

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_name)
    TextView mTvAgentName;
    @BindView(R.id.tv_work_time)
    TextView mTvStartWorkTime;//上班时间
    @BindView(R.id.tv_close_work_time)
    TextView mTvEndWorkTime;//下班时间
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    /**
     * The clock-in time panel, the clock-in button panel, the end-time panel and the clock-out
     * button panel are the four views whose visibility initViewData sets from the server state.
     */
    @BindView(R.id.ll_goto_work_time)
    LinearLayout mLlClockinTimeView;//上班打卡时间
    @BindView(R.id.ll_end_work_time)
    LinearLayout mLlEndWorkTimeView;
    @BindView(R.id.ll_clock_view_start)
    LinearLayout mLlClockinBtnView;//上班打卡按钮和地址
    @BindView(R.id.ll_clock_view_end)
    LinearLayout mLlClockOutBtnView;//下班打卡按钮和地址
    @BindView(R.id.iv_header)
    ImageView mIvHeader;//头像
    @BindView(R.id.iv_clockin_pic)
    ImageView mIvClickInPic;
    @BindView(R.id.iv_clockout_pic)
    ImageView mIvClockOutPic;
    @BindView(R.id.iv_btn_clockin)
    ImageView mIvClockinBtn;
    @BindView(R.id.iv_btn_clockout)
    ImageView mIvClockOutBtn;
    @BindView(R.id.tv_office_address)
    TextView mTvOfficeAddress;//考勤位置
    @BindView(R.id.tv_clockin_desc)
    TextView mTvClockInDesc;
    @BindView(R.id.tv_clockout_desc)
    TextView mTvClockOutDesc;
    @BindView(R.id.tv_clockout_type_text)
    TextView mTvClockOutText;
    @BindView(R.id.tv_clockin_type_text)
    TextView mTvClockinText;
    @BindView(R.id.tv_work_time_reissue)
    TextView mTvClockInReissue;//上班重新发起打卡申请
    @BindView(R.id.tv_close_work_time_refresh)
    TextView mTvClockOutRefresh;//签退打卡刷新
    @BindView(R.id.tv_close_work_time_reissue)
    TextView mTvClockOutReissue;  //签退时重新发起打卡申请
    @BindView(R.id.tv_work_time_refresh)
    TextView mTvClockInRefresh;
    @BindView(R.id.tv_clockout_address)
    TextView mTvClockOutAddressNow;//签退打卡的当前位置
    @BindView(R.id.tv_clock_end_time_address)
    TextView mTvClockOutAddress;//已签退打卡地址
    @BindView(R.id.tv_clock_start_time_address)
    TextView mTvClockinAddress;//已上班打卡地址
    @BindView(R.id.tv_clock_end_time)
    TextView mTvClockOutTime;//已签退打卡时间
    @BindView(R.id.tv_clock_start_time)
    TextView mTvClockinTime;//已上班打卡时间
    @BindView(R.id.tv_clockin_address)
    TextView mTvClockinAddressNow;//上班当前打卡位置
    /**
     * The GIF loading overlay is started with mGifDrawableOne in initView and hidden by
     * hideProgressbar.
     */
    @BindView(R.id.iv_loading)
    GifImageView mLoadingGifView;
    @BindView(R.id.rl_loading)
    RelativeLayout mLayoutLoadingView;
    /**
     * showClockStateResultView shows either the no-data layout or the scroll view, never both: out
     * of range shows the store and location addresses, and success shows the scroll view.
     */
    @BindView(R.id.rl_no_data)
    RelativeLayout mLayoutNoData;
    @BindView(R.id.sc_data)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_store_address)
    TextView mTvStoreAddress;
    @BindView(R.id.tv_location)
    TextView mTvLocation;

    private AttendanceContract.Presenter mPresenter;
    /**
     * Read in initView from the "clock_in_type" argument. Mode 1 confirms in StartClockDialog and
     * posts through the presenter, mode 2 opens ClockActivity with a parameter map; the clock-in
     * button ignores any other value.
     */
    private int mClockType;//考勤打卡类型 1、自定义 2、指定
    /**
     * Created in initView and passed to LocationUtils for both requestLocation and stopLocation;
     * onDestroy sets it to null after stopping it.
     */
    private MyLocationListener myListener;
    /**
     * Set only when a state request returns code "200". Every clock path reads getClock_in_info
     * and getClockIn_arr from it to build the request map.
     */
    private AttendanceStateBean mAttendanceStateBean;
    /**
     * mLongitude, mLatitude and mAddress come from the last successful location fix. They go into
     * every clock map and state query, so until a fix arrives they are still null.
     */
    private String mLongitude;//经度
    private String mLatitude;//纬度
    private String mAddress;//地址
    private GifDrawable mGifDrawableOne;
    /**
     * Starts true and is set to false in initViewData when bk_arr holds a pending reissue for
     * clock_in_type 1. The clock-in reissue link is shown only while it is true.
     */
    private boolean mIsShowClockInReissueView = true;
    private boolean mIsShowClockOutReissueView = true;
    /**
     * Holds photo entries built from records of type 2. mineType holds the record's clock_in_type
     * as a string ("1" or "2"), which the picture click handlers filter on.
     */
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    private AgentInfo mUserBean;
    /**
     * Set from the OtherAttendanceAddressActivity result. Sent as "type_id" in clock maps and as
     * the last argument of every getClockState call.
     */
    private int mSelectAddressId;//选择考勤地点后的ID,默认为0
    private LocationFailureFragmentDialog locationFailureFragmentDialog;
    /**
     * Copied from the stored user's oa_view_permissions. Values 1 to 4 choose the right-hand title
     * label and are passed on to AgentAttendanceListActivity.
     */
    private int mAttendancePermissions;//当前代理员的考勤列表权限

    /**
     * Stores clockType under "clock_in_type"; initView reads the same key back into mClockType.
     */
    public static AttendanceFragment newInstance(int clockType){
        AttendanceFragment fragment = new AttendanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("clock_in_type",clockType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getResLayoutId() {
        return R.layout.fragment_attendance;
    }

    @Override
    public void initView(View view) {
        mTvTitle.setText(getResources().getString(R.string.mine_attendance));
        // The argument key must match the one written by newInstance.
        mClockType = getArguments().getInt("clock_in_type");
        try {
            // If the GIF resource fails to decode, mGifDrawableOne stays null and the image view
            // gets a null drawable; hideProgressbar checks for null before pausing it.
            mGifDrawableOne = new GifDrawable(getResources(), R.drawable.loading_2);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mLoadingGifView.setImageDrawable(mGifDrawableOne);

        // Created once and shown again by MyLocationListener each time a location fix fails.
        locationFailureFragmentDialog = LocationFailureFragmentDialog.newInstance();
        //百度地图定位回调
        myListener = new MyLocationListener();

        // With GPS off, location permission is not requested here. It is requested only after
        // returning from the settings screen with code Constants.GPS_CODE.
        if (!GPSUtils.isOPen(requireActivity())){
            // The negative button has a null listener, so cancelling just closes the dialog. No
            // permission or location is then requested until the user taps refresh.
            new AlertDialog.Builder(requireActivity()).setIcon(android.R.drawable.ic_dialog_info).setTitle("提示")
                    .setMessage("未开启GPS位置信息，为确保您的正常使用，请开启GPS定位服务").setNegativeButton("取消",null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, Constants.GPS_CODE);
                            dialog.dismiss();
                        }
                    }).show();
        }else {
            // When permission is granted, the default branch in requestPermission starts the
            // location request, and its callback triggers the first state query.
            requestPermission(Manifest.permission.ACCESS_FINE_LOCATION,"无法获取位置信息，请在设置中开启定位权限！");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The presenter is created here and released in onDestroy with unSubscribe. All the show*
        // callbacks below come from it.
        mPresenter = new AttendancePresenter(this,getActivity());

        // If no user JSON is stored, the block is skipped. mUserBean then stays null (the
        // reimbursement jump checks for that), mAttendancePermissions stays 0, and the right-hand
        // title keeps its layout state.
        if (UserInfoUtils.getUserInfo(getActivity())!=null && !StringUtils.isEmpty(UserInfoUtils.getUserInfo(getActivity()))){
            mUserBean = GsonUtils.fromJson(UserInfoUtils.getUserInfo(getActivity()), AgentInfo.class);
            mAttendancePermissions = mUserBean.getOa_view_permissions();
            // Only levels 1 to 4 have a label. Any other value, for example 0, hides the
            // right-hand entry, so AgentAttendanceListActivity cannot be opened.
            if (mAttendancePermissions == 1){
                mTvRight.setText(getResources().getString(R.string.all_store));
            }else if (mAttendancePermissions == 2){
                mTvRight.setText(getResources().getString(R.string.department));
            }else if (mAttendancePermissions == 3){
                mTvRight.setText(getResources().getString(R.string.attendance_store));
            }else if (mAttendancePermissions == 4){
                mTvRight.setText(getResources().getString(R.string.store));
            }else {
                mTvRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing beyond the default; the screen refreshes on location callbacks and activity
     * results, not on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * One ButterKnife handler for all clickable views, dispatched by view id.
     */
    @OnClick({R.id.rly_back,R.id.tv_refresh,R.id.iv_btn_clockin,R.id.iv_btn_clockout,R.id.tv_close_work_time_refresh,R.id.tv_close_work_time_reissue,
            R.id.tv_work_time_refresh,R.id.tv_work_time_reissue,R.id.iv_clockin_pic,R.id.iv_clockout_pic,R.id.tv_attendance_rule,R.id.rly_right,R.id.tv_other_clock_type})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rly_back:
                getActivity().finish();
                break;
            case R.id.tv_attendance_rule:
                // Asks for the rule with the stored district id and token; the dialog opens in
                // showRuleResultView.
                mPresenter.getRuleData(UserInfoUtils.getDistrictId(getActivity()),UserInfoUtils.getUserToken(getActivity()));
                break;
            case R.id.tv_refresh:
                // The loading text shown here is hidden by hideLoading, either in
                // showClockStateResultView or when the location fix fails.
                showLoading("正在刷新...");
                if (GPSUtils.isOPen(requireActivity())){
                    // With GPS on, the refresh repeats the start-up chain: permission, then a new
                    // fix, then a new state query.
                    requestPermission(Manifest.permission.ACCESS_FINE_LOCATION,"无法获取位置信息，请在设置中开启定位权限！");
                }else {
                    new AlertDialog.Builder(requireActivity()).setIcon(android.R.drawable.ic_dialog_info).setTitle("提示")
                            .setMessage("未开启GPS位置信息，为确保您的正常使用，请开启GPS定位服务").setNegativeButton("取消",null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, Constants.GPS_CODE);
                                    dialog.dismiss();
                                }
                            }).show();
                }
                break;
            case R.id.iv_btn_clockin:
                // Mode 1 clock-in opens the confirm dialog with isRefreshClock false, so the
                // posted map carries id 0.
                if (mClockType == 1){
                    showClockDialog(CLOCK_IN,false);
                }else if (mClockType == 2){
                    //上班指定打卡
                    Map<String,Object> map = new HashMap<>();
                    // Mode 2 parameter map for ClockActivity. It copies clock_in_type and status
                    // from the current clock_in_info and adds today's date as yyyy-MM-dd, the last
                    // fix and the chosen address id.
                    map.put("agent_id",UserInfoUtils.getAgentId(getActivity()));
                    map.put("AuthToken",UserInfoUtils.getUserToken(getActivity()));
                    map.put("clock_in_type",mAttendanceStateBean.getClock_in_info().getClock_in_type());
                    map.put("status",mAttendanceStateBean.getClock_in_info().getStatus());
                    map.put("date", TimeUtils.getNowString("yyyy-MM-dd"));
                    map.put("longitude",mLongitude);
                    map.put("latitude",mLatitude);
                    map.put("address",mAddress);
                    // A fresh clock-in sends id 0, while the clock-out refresh paths send the id
                    // of the existing clock_in_type 2 record.
                    map.put("id",0);
                    map.put("type",mClockType);
                    map.put("type_id",mSelectAddressId);
                    Intent intent2 = new Intent(requireActivity(),ClockActivity.class);
                    intent2.putExtra("clock_type",(Serializable) map);
                    // Request code 1 makes onActivityResult query the clock state again once
                    // ClockActivity returns.
                    startActivityForResult(intent2,1);
                }
                break;
            case R.id.iv_btn_clockout:
                //调用验证查询接口
                mPresenter.getMyCheckWork(UserInfoUtils.getUserToken(requireActivity()));
                break;
            case R.id.tv_close_work_time_refresh:
                // Redoes an existing clock-out. Mode 1 uses the dialog with isRefreshClock true;
                // any other mode, not just 2, goes through ClockActivity.
                if (mClockType == 1){
                    showClockDialog(CLOCK_OUT,true);
                }else {
                    //下班打卡
                    Map<String,Object> clockOutMap = new HashMap<>();
                    clockOutMap.put("agent_id",UserInfoUtils.getAgentId(getActivity()));
                    clockOutMap.put("AuthToken",UserInfoUtils.getUserToken(getActivity()));
                    clockOutMap.put("clock_in_type",mAttendanceStateBean.getClock_in_info().getClock_in_type());
                    clockOutMap.put("status",mAttendanceStateBean.getClock_in_info().getStatus());
                    clockOutMap.put("date", TimeUtils.getNowString("yyyy-MM-dd"));
                    clockOutMap.put("longitude",mLongitude);
                    clockOutMap.put("latitude",mLatitude);
                    clockOutMap.put("address",mAddress);

                    // Takes the id of the last record with clock_in_type 2. For [{type 1, id 10},
                    // {type 2, id 11}] the map gets id 11; with no such record the "id" key is
                    // left out.
                    for (int i = 0; i < mAttendanceStateBean.getClockIn_arr().size(); i++) {
                        if (mAttendanceStateBean.getClockIn_arr().get(i).getClock_in_type() == 2){
                            clockOutMap.put("id",mAttendanceStateBean.getClockIn_arr().get(i).getId());
                        }
                    }
                    clockOutMap.put("type",mClockType);
                    clockOutMap.put("type_id",mSelectAddressId);
                    Intent intent2 = new Intent(requireActivity(),ClockActivity.class);
                    intent2.putExtra("clock_type",(Serializable) clockOutMap);
                    startActivityForResult(intent2,1);
                }
                break;
            case R.id.tv_work_time_reissue:
                //跳转申请页面
                ApplyClockInActivity.start(getActivity(),"1", TimeUtils.getNowMills());
                break;
            case R.id.tv_close_work_time_reissue:
                //跳转申请页面 2补下班卡，1补签到卡
                ApplyClockInActivity.start(getActivity(),"2", TimeUtils.getNowMills());
                break;
            case R.id.iv_clockin_pic:
                //上班打卡图片
                if (mSelectImages.size()>0){
                    ArrayList<MediaFile> mediaFiles = new ArrayList<>();
                    for (int i = 0; i < mSelectImages.size(); i++) {
                        if (mSelectImages.get(i).mineType().equals("1")){
                            mediaFiles.add(mSelectImages.get(i));
                        }
                    }
                    if (mediaFiles.size()>0){
                        Intent intent = new Intent(getActivity(), ImageScanActivity.class);
                        intent.putExtra("images",mediaFiles);
                        getActivity().startActivity(intent);
                    }
                }
                break;
            case R.id.iv_clockout_pic:
                //下班打卡图片
                if (mSelectImages.size()>0){
                    ArrayList<MediaFile> mediaFiles = new ArrayList<>();
                    for (int i = 0; i < mSelectImages.size(); i++) {
                        if (mSelectImages.get(i).mineType().equals("2")){
                            mediaFiles.add(mSelectImages.get(i));
                        }
                    }
                    if (mediaFiles.size()>0){
                        Intent intent = new Intent(getActivity(), ImageScanActivity.class);
                        intent.putExtra("images",mediaFiles);
                        getActivity().startActivity(intent);
                    }
                }
                break;
            case R.id.rly_right:
                // The viewer's permission level decides what the attendance list screen shows.
                AgentAttendanceListActivity.start(getActivity(),mAttendancePermissions);
                break;
            case R.id.tv_other_clock_type:
                // Request code 0 reaches the final else branch of onActivityResult, which reads
                // "extra_key_select_bean" from the result.
                startActivityForResult(new Intent(getActivity(),OtherAttendanceAddressActivity.class),0);
                break;
            default:break;
        }
    }

    /**
     * The map is built only when the user confirms, so it uses the location and state at that
     * moment, not at the time the dialog opened. isRefreshClock true reuses the existing clock-out
     * record id, and false sends id 0.
     */
    private void showClockDialog(String type, boolean isRefreshClock){
        StartClockDialog alert = StartClockDialog.newInstance(type);
        alert.show(getActivity().getSupportFragmentManager(),"clock");
        alert.setDialogCallback(new StartClockDialog.DialogCallback() {
            @Override
            public void onConfirmClick() {

                Map<String,Object> map = new HashMap<>();
                map.put("agent_id",UserInfoUtils.getAgentId(getActivity()));
                map.put("AuthToken",UserInfoUtils.getUserToken(getActivity()));
                map.put("clock_in_type",mAttendanceStateBean.getClock_in_info().getClock_in_type());
                map.put("status",mAttendanceStateBean.getClock_in_info().getStatus());
                map.put("date", TimeUtils.getNowString("yyyy-MM-dd"));
                map.put("longitude",mLongitude);
                map.put("latitude",mLatitude);
                map.put("address",mAddress);

                if (isRefreshClock){
                    // As in the clock-out refresh click, the last clock_in_type 2 record wins; if
                    // there is none, no "id" key is added.
                    for (int i = 0; i < mAttendanceStateBean.getClockIn_arr().size(); i++) {
                        if (mAttendanceStateBean.getClockIn_arr().get(i).getClock_in_type() == 2){
                            map.put("id",mAttendanceStateBean.getClockIn_arr().get(i).getId());
                        }
                    }
                }else {
                    map.put("id",0);
                }
                map.put("type_id",mSelectAddressId);
                //进行打卡
                mPresenter.postClock(map);
            }
        });
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Also hides the GIF loading overlay, so a failed request does not leave it running.
        hideProgressbar();
    }

    @Override
    public void showGetCheckWorkResultResultView(BaseResponse baseResponse) {
        // Acts only on code "200" with data that is not an empty list; the data is turned back
        // into JSON and parsed into CheckWorkBean. Any other response does nothing and shows no
        // message.
        if (baseResponse.getCode().equals("200") && !baseResponse.getData().toString().equals("[]")){
            //[{"type":0}] 0 可以打卡 1 请假确认中 2 重新打卡 3 店址未开启  4 借款报销单未处理等 禁止操作
            CheckWorkBean mCheckWorkBean = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(),true),
                    new TypeToken<CheckWorkBean>(){});

            // Any non-zero type stops the clock-out and shows the tips dialog for that type
            // instead.
            if (mCheckWorkBean.getType() != 0){
                CheckWorkTipsDialog dialog = CheckWorkTipsDialog.newInstance(mCheckWorkBean.getType());
                dialog.show(requireActivity().getSupportFragmentManager(),"dialog");
                dialog.setDialogCallback(new CheckWorkTipsDialog.DialogCallback() {
                    @Override
                    public void onConfirmClick(int clickType) {
                        // clickType 1 to 4 each open one screen; any other value does nothing.
                        // Type 4 also needs mUserBean, so without stored user info the
                        // reimbursement screen is not opened.
                        if (clickType == 1){
                            //跳转请假记录
                            AskLeaveRecordActivity.start(requireActivity());
                        }else if (clickType == 2){
                            //跳转考勤
                            AttendanceActivity.start(requireActivity(),true);
                        }else if (clickType == 3){
                            //跳转开店未开启
                            CheckOpenActivity.start(requireActivity());
                        }else if (clickType == 4){
                            //跳转报销
                            if (mUserBean!=null){
                                ResimbursementActivity.start(requireActivity(),mUserBean.getShow_cost_list());
                            }
                        }
                    }
                });
            }else {
                // Type 0 lets clock-out go ahead. Mode 1 opens the dialog with isRefreshClock
                // false, so id 0 is posted; mode 2 opens ClockActivity with the same map as the
                // clock-in button.
                if (mClockType == 1){//自定义打卡，可以直接打卡
                    showClockDialog(CLOCK_OUT,false);
                }else if (mClockType == 2){
                    //下班指定打卡
                    Map<String,Object> map = new HashMap<>();
                    map.put("agent_id",UserInfoUtils.getAgentId(getActivity()));
                    map.put("AuthToken",UserInfoUtils.getUserToken(getActivity()));
                    map.put("clock_in_type",mAttendanceStateBean.getClock_in_info().getClock_in_type());
                    map.put("status",mAttendanceStateBean.getClock_in_info().getStatus());
                    map.put("date", TimeUtils.getNowString("yyyy-MM-dd"));
                    map.put("longitude",mLongitude);
                    map.put("latitude",mLatitude);
                    map.put("address",mAddress);
                    map.put("id",0);
                    map.put("type",mClockType);
                    map.put("type_id",mSelectAddressId);
                    Intent intent2 = new Intent(requireActivity(),ClockActivity.class);
                    intent2.putExtra("clock_type",(Serializable) map);
                    startActivityForResult(intent2,1);
                }
            }
        }
    }

    @Override
    public void showClockStateResultView(BaseResponse baseResponse) {
        // Both loading indicators are cleared whatever the outcome, so a refresh always ends its
        // spinner once the answer arrives.
        hideProgressbar();
        hideLoading();
        if (baseResponse.getCode().equals("200")){
            mLayoutNoData.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
            // Stored before initViewData runs, so the click handlers read the same state that the
            // panels show.
            mAttendanceStateBean = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(),true),
                    new TypeToken<AttendanceStateBean>(){});
            initViewData(mAttendanceStateBean);
        }else if (baseResponse.getMsg().contains("超过考勤范围")){
            mLayoutNoData.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
            StoreAddressBean addressBean = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(),true),
                    new TypeToken<StoreAddressBean>(){});
            mTvStoreAddress.setText(String.format("门店考勤地址：%s", addressBean.getOffice_address()));
            mTvLocation.setText(String.format("当前定位地址：%s",mAddress));
        }else {
            // Any other failure keeps the current layout and only shows the server message.
            ToastUtils.showShort(getActivity(),baseResponse.getMsg());
        }
    }

    /**
     * Decides which of the four panels are visible from clockIn_arr (its size and each record's
     * type, clock_in_type and clock_in_plan), falling back to clock_in_info when there are no
     * records, and then fills in times, addresses and photos. It works only when agent_info is
     * present; otherwise only the photo list is cleared.
     */
    private void initViewData(AttendanceStateBean bean){
        // Cleared first so the photo list holds only this state's images, rebuilt by the record
        // loop below.
        mSelectImages.clear();
        if (bean.getAgent_info() != null){

            new ImageManager(getActivity()).loadCircleImage(bean.getAgent_info().getImg(),mIvHeader);

            if (!StringUtils.isEmpty(bean.getAgent_info().getName())){
                mTvAgentName.setText(bean.getAgent_info().getName());
            }

            if (!StringUtils.isEmpty(bean.getOffice_address())){
                // Mode 2 adds the allowed radius in metres: address "A" with setting_scope 200
                // reads "考勤位置：A200米内". Mode 2 also hides both description texts.
                if (mClockType == 1){
                    mTvOfficeAddress.setText("考勤位置：" + bean.getOffice_address());
                }else if (mClockType == 2){
                    mTvClockInDesc.setVisibility(View.GONE);
                    mTvClockOutDesc.setVisibility(View.GONE);
                    mTvOfficeAddress.setText("考勤位置：" + bean.getOffice_address() + bean.getSetting_scope() + "米内");
                }
            }else {
                mTvOfficeAddress.setText("考勤位置：暂无地址");
            }

            mTvStartWorkTime.setText("上班时间 " + bean.getTime_start());
            mTvEndWorkTime.setText("下班时间 " + bean.getTime_end());

            // bk_arr lists pending reissue requests, and each one clears the flag for its
            // clock_in_type.
            if (bean.getBk_arr()!=null && bean.getBk_arr().size() > 0){
                for (int i = 0; i < bean.getBk_arr().size(); i++) {
                    if (bean.getBk_arr().get(i).getClock_in_type() == 1){//上班重新申请状态
                        mIsShowClockInReissueView = false;
                    }
                    if (bean.getBk_arr().get(i).getClock_in_type() == 2){//签退重新申请状态
                        mIsShowClockOutReissueView = false;
                    }
                }
            }

            if(bean.getClockIn_arr() != null && bean.getClockIn_arr().size() > 0) {
                //进行上班数组和下班数组的解析
                if (bean.getClockIn_arr().size() == 1){
                    if (bean.getClockIn_arr().get(0).getType() == 2){
                        if (bean.getClockIn_arr().get(0).getClock_in_type() == 1){
                            //只有签到卡
                            mLlClockinBtnView.setVisibility(View.GONE);
                            mLlEndWorkTimeView.setVisibility(View.GONE);
                            mLlClockinTimeView.setVisibility(View.VISIBLE);
                            mLlClockOutBtnView.setVisibility(View.VISIBLE);
                            if (bean.getClock_in_info() != null){
                                mTvClockOutText.setText(bean.getClock_in_info().getMsg());
                            }
                        }else if (bean.getClockIn_arr().get(0).getClock_in_type() == 2){
                            //只有签退卡
                            mLlClockinTimeView.setVisibility(View.GONE);
                            mLlClockinBtnView.setVisibility(View.GONE);
                            mLlEndWorkTimeView.setVisibility(View.VISIBLE);
                            mLlClockOutBtnView.setVisibility(View.GONE);
                            mTvClockOutRefresh.setVisibility(View.VISIBLE);
                            if (mIsShowClockInReissueView){
                                mTvClockInReissue.setVisibility(View.VISIBLE);
                            }else {
                                mTvClockInReissue.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        // A single record of another type may still be under review (clock_in_plan
                        // 1), which changes which panels show.
                        if (bean.getClockIn_arr().get(0).getClock_in_type() == 1){
                            //上班卡
                            if (bean.getClockIn_arr().get(0).getClock_in_plan() == 1){//审核中
                                // Decided by the device hour: a pending clock-in at 13:59 shows
                                // the disabled waiting button, while at 14:00 or later the
                                // clock-in panels are hidden and the clock-out button is offered.
                                if (TimeUtils.getHour()<14){//上午流程
                                    mLlClockinBtnView.setVisibility(View.VISIBLE);
                                    mIvClockinBtn.setImageResource(R.drawable.btn_wait_check_clock);
                                    mIvClockinBtn.setEnabled(false);
                                    mTvClockinText.setText("等待确认");
                                    mLlClockinTimeView.setVisibility(View.GONE);
                                    mLlEndWorkTimeView.setVisibility(View.GONE);
                                }else {
                                    mLlClockinBtnView.setVisibility(View.GONE);
                                    mLlClockinTimeView.setVisibility(View.GONE);
                                    if (bean.getClockIn_arr().get(0).getType() == 2){
                                        mTvClockInReissue.setVisibility(View.GONE);
                                    }else {
                                        if (mIsShowClockInReissueView){
                                            mTvClockInReissue.setVisibility(View.VISIBLE);
                                        }else {
                                            mTvClockInReissue.setVisibility(View.GONE);
                                        }
                                    }
                                    mLlEndWorkTimeView.setVisibility(View.GONE);
                                    mLlClockOutBtnView.setVisibility(View.VISIBLE);
                                    if (bean.getClock_in_info() != null){
                                        mTvClockOutText.setText(bean.getClock_in_info().getMsg());
                                    }
                                }
                            }else {
                                //判断当前已经上班打卡，则显示已上班打卡状态视图
                                mLlClockinTimeView.setVisibility(View.VISIBLE);
                                mLlClockinBtnView.setVisibility(View.GONE);
                                mLlEndWorkTimeView.setVisibility(View.GONE);

                                // A clock_in_info still asking for clock-in type 1 keeps the
                                // clock-out button hidden. Any other value shows it, with the
                                // server message when clock_in_info is present.
                                if (bean.getClock_in_info() != null && bean.getClock_in_info().getClock_in_type() == 1){
                                    mLlClockOutBtnView.setVisibility(View.GONE);
                                }else {
                                    mLlClockOutBtnView.setVisibility(View.VISIBLE);
                                    if (bean.getClock_in_info() != null){
                                        mTvClockOutText.setText(bean.getClock_in_info().getMsg());
                                    }
                                }
                            }
                        }else if (bean.getClockIn_arr().get(0).getClock_in_type() == 2){//下班卡
                            // A pending clock-out shows a disabled waiting button and hides its
                            // refresh link; a finished one shows the end time with the refresh
                            // link.
                            if (bean.getClockIn_arr().get(0).getClock_in_plan() == 1){//审核中
                                mLlEndWorkTimeView.setVisibility(View.GONE);
                                mLlClockOutBtnView.setVisibility(View.VISIBLE);
                                mIvClockOutBtn.setImageResource(R.drawable.btn_wait_check_clock);
                                mIvClockOutBtn.setEnabled(false);
                                mTvClockOutText.setText("等待确认");
                                mTvClockOutRefresh.setVisibility(View.GONE);
                            }else {
                                mLlEndWorkTimeView.setVisibility(View.VISIBLE);
                                mLlClockOutBtnView.setVisibility(View.GONE);
                                mTvClockOutRefresh.setVisibility(View.VISIBLE);
                            }
                            mLlClockinTimeView.setVisibility(View.GONE);
                            mLlClockinBtnView.setVisibility(View.GONE);
                            // When only a clock-out record exists, the clock-in reissue link is
                            // offered, subject to the pending-reissue flag.
                            if (mIsShowClockInReissueView){
                                mTvClockInReissue.setVisibility(View.VISIBLE);
                            }else {
                                mTvClockInReissue.setVisibility(View.GONE);
                            }
                        }
                    }
                }else if (bean.getClockIn_arr().size() == 2){
                    // With two records, index 0 always shows as clocked in, and index 1 decides
                    // the clock-out panels. Array sizes other than 1 or 2 skip all panel logic,
                    // though the detail loop below still fills in the texts.
                    for (int i = 0; i < bean.getClockIn_arr().size(); i++) {
                        if (i == 0){
                            mLlClockinTimeView.setVisibility(View.VISIBLE);
                            mLlClockinBtnView.setVisibility(View.GONE);
                        }else {
                            // A type 2 clock-out is shown as finished without looking at
                            // clock_in_plan; other types may still be pending review.
                            if (bean.getClockIn_arr().get(i).getType() == 2){//签退为指定打卡
                                mLlEndWorkTimeView.setVisibility(View.VISIBLE);
                                mLlClockOutBtnView.setVisibility(View.GONE);
                                mTvClockOutRefresh.setVisibility(View.VISIBLE);
                            }else {
                                if (bean.getClockIn_arr().get(i).getClock_in_plan() == 1){
                                    mLlEndWorkTimeView.setVisibility(View.GONE);
                                    mLlClockOutBtnView.setVisibility(View.VISIBLE);
                                    mTvClockOutRefresh.setVisibility(View.GONE);
                                    mIvClockOutBtn.setImageResource(R.drawable.btn_wait_check_clock);
                                    mIvClockOutBtn.setEnabled(false);
                                    mTvClockOutText.setText("等待确认");
                                }else {
                                    mLlEndWorkTimeView.setVisibility(View.VISIBLE);
                                    mLlClockOutBtnView.setVisibility(View.GONE);
                                    mTvClockOutRefresh.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }

                //进行具体条目的解析
                for (int i = 0; i < bean.getClockIn_arr().size(); i++) {
                    // Each record fills in the text of its own clock_in_type, so a later record of
                    // the same type overwrites an earlier one.
                    if (bean.getClockIn_arr().get(i).getClock_in_type() == 1){
                        //上班
                        if (mClockType == 2){
                            mTvClockinTime.setText("打卡时间 "+bean.getClockIn_arr().get(i).getClock_in_time());
                        }else {
                            if (bean.getClockIn_arr().get(i).getClock_in_plan() == 1){//审核中
                                mTvClockinTime.setText("申请打卡时间 "+bean.getClockIn_arr().get(i).getCreate_time());
                            }else {
                                mTvClockinTime.setText("打卡时间 "+bean.getClockIn_arr().get(i).getClock_in_time());
                            }
                        }

                        mTvClockinAddress.setText("打卡地址：" + bean.getClockIn_arr().get(i).getAddress());
                        // Photos exist only for type 2 records with a non-empty clock_in_img. The
                        // URL is the base image URL + "static/oa/" + file name, so "a.jpg" becomes
                        // base + "static/oa/a.jpg".
                        if (bean.getClockIn_arr().get(i).getType() == 2){
                            if(!StringUtils.isEmpty(bean.getClockIn_arr().get(i).getClock_in_img())){
                                mIvClickInPic.setVisibility(View.VISIBLE);
                                new ImageManager(getActivity()).loadUrlImage(ApiHostManager.getInstance().getBaseImageUrl()+
                                        "static/oa/"+bean.getClockIn_arr().get(i).getClock_in_img(),mIvClickInPic);
                                MediaFileImp mediaFile = new MediaFileImp();
                                mediaFile.setPath(ApiHostManager.getInstance().getBaseImageUrl()+
                                        "static/oa/"+bean.getClockIn_arr().get(i).getClock_in_img());
                                mediaFile.setMineType(String.valueOf(bean.getClockIn_arr().get(i).getClock_in_type()));
                                // The list is cleared at the start of initViewData, so each
                                // state refresh rebuilds it.
                                mSelectImages.add(mediaFile);
                            }
                        }

                    }else if (bean.getClockIn_arr().get(i).getClock_in_type() == 2){
                        //下班
                        if (mClockType == 2){
                            mTvClockOutTime.setText("打卡时间 "+bean.getClockIn_arr().get(i).getClock_in_time());
                        }else {
                            if (bean.getClockIn_arr().get(i).getClock_in_plan() == 1){//审核中
                                mTvClockOutTime.setText("申请打卡时间 "+bean.getClockIn_arr().get(i).getCreate_time());
                                // A pending clock-out of type 1 also hides the refresh link, so it
                                // cannot be redone while under review.
                                if (bean.getClockIn_arr().get(i).getType() == 1){
                                    mTvClockOutRefresh.setVisibility(View.GONE);
                                }
                            }else {
                                mTvClockOutTime.setText("打卡时间 "+bean.getClockIn_arr().get(i).getClock_in_time());
                            }
                        }

                        mTvClockOutAddress.setText("打卡地址：" + bean.getClockIn_arr().get(i).getAddress());
                        // Same photo rule as for clock-in, with the entry's mineType set to "2" so
                        // only the clock-out photo click shows it.
                        if (bean.getClockIn_arr().get(i).getType() == 2){
                            if(!StringUtils.isEmpty(bean.getClockIn_arr().get(i).getClock_in_img())){
                                mIvClockOutPic.setVisibility(View.VISIBLE);
                                new ImageManager(getActivity()).loadUrlImage(ApiHostManager.getInstance().getBaseImageUrl()+
                                        "static/oa/"+bean.getClockIn_arr().get(i).getClock_in_img(),mIvClockOutPic);
                                MediaFileImp mediaFile = new MediaFileImp();
                                mediaFile.setPath(ApiHostManager.getInstance().getBaseImageUrl()+
                                        "static/oa/"+bean.getClockIn_arr().get(i).getClock_in_img());
                                mediaFile.setMineType(String.valueOf(bean.getClockIn_arr().get(i).getClock_in_type()));
                                mSelectImages.add(mediaFile);
                            }
                        }
                    }
                }
            }else if (bean.getClock_in_info() != null){
                // With no records yet, clock_in_info says which clock is due next: clock_in_type 1
                // shows the clock-in button, 2 the clock-out button.
                if (bean.getClock_in_info().getClock_in_type() == 1){
                    //上班打卡
                    mLlClockinTimeView.setVisibility(View.GONE);
                    mLlClockinBtnView.setVisibility(View.VISIBLE);
                    if (mClockType == 2){
                        // In mode 2 a distance beyond the allowed radius disables the button: with
                        // setting_scope 200, a clock_in_scope of 250 disables it and 200 leaves it
                        // enabled.
                        if (bean.getClock_in_scope() > bean.getSetting_scope()){
                            mIvClockinBtn.setImageResource(R.drawable.btn_wait_check_clock);
                            mIvClockinBtn.setEnabled(false);
                        }
                    }
                    mLlEndWorkTimeView.setVisibility(View.GONE);
                    mLlClockOutBtnView.setVisibility(View.GONE);
                    mTvClockinText.setText(bean.getClock_in_info().getMsg());

                    // Status 2 offers the reissue link, unless a clock-in reissue is already
                    // pending.
                    if (bean.getClock_in_info().getStatus() == 2){//补卡重新申请
                        if (mIsShowClockInReissueView){
                            mTvClockInReissue.setVisibility(View.VISIBLE);
                        }else {
                            mTvClockInReissue.setVisibility(View.GONE);
                        }
                    }
                }else if (bean.getClock_in_info().getClock_in_type() == 2){
                    //下班打卡
                    mLlClockinTimeView.setVisibility(View.GONE);
                    mLlClockinBtnView.setVisibility(View.GONE);
                    mLlEndWorkTimeView.setVisibility(View.GONE);
                    mLlClockOutBtnView.setVisibility(View.VISIBLE);
                    if (mClockType == 2){
                        if (bean.getClock_in_scope() > bean.getSetting_scope()){
                            mIvClockOutBtn.setImageResource(R.drawable.btn_wait_check_clock);
                            mIvClockOutBtn.setEnabled(false);
                        }
                    }
                    if (mIsShowClockInReissueView){
                        mTvClockInReissue.setVisibility(View.VISIBLE);
                    }else {
                        mTvClockInReissue.setVisibility(View.GONE);
                    }
                    mTvClockOutText.setText(bean.getClock_in_info().getMsg());
                }
            }

            // The current location line goes under whichever button panel is visible, and the
            // clock-in panel takes priority; when neither is visible, no location text changes.
            if (mLlClockinBtnView.getVisibility() == View.VISIBLE){
                if (bean != null){
                    if (mClockType == 2){
                        // A distance up to and including the scope counts as in range, matching
                        // the button check above.
                        if (bean.getClock_in_scope()<=bean.getSetting_scope()){
                            mTvClockinAddressNow.setText("我的位置："+mAddress+"\n(考勤范围内)");
                        }else {
                            mTvClockinAddressNow.setText("我的位置："+mAddress+"\n(不在考勤范围内，请至考勤范围内重新进入打卡)");
                        }
                    }else {
                        mTvClockinAddressNow.setText(mAddress);
                    }
                }else {
                    mTvClockinAddressNow.setText(mAddress);
                }
            }else if (mLlClockOutBtnView.getVisibility() == View.VISIBLE){
                mTvClockOutAddressNow.setText("我的位置："+mAddress);
            }
        }
    }

    @Override
    public void showDoClockResultView(BaseResponse baseResponse) {
        // On success the state is queried again with the same fix and address id, so the panels
        // show the new record; any other code is ignored here.
        if (baseResponse.getCode().equals("200")){
            //打卡成功后重新进行一次获取当前考勤状态请求
            mPresenter.getClockState(UserInfoUtils.getUserToken(getActivity()),
                    UserInfoUtils.getAgentId(getActivity()),mLatitude,mLongitude,mSelectAddressId);
        }
    }

    @Override
    public void showRuleResultView(BaseResponse baseResponse) {
        // Parses the data as AttendanceShiftBean and shows it in the rule dialog; on failure only
        // the server message is shown.
        if (baseResponse.getCode().equals("200")){
            AttendanceRuleDialog dialog =  AttendanceRuleDialog.newInstance(GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(),true),
                    new TypeToken<AttendanceShiftBean>(){}));
            dialog.show(getActivity().getSupportFragmentManager(),"attendance_rule_dialog");

        }else {
            ToastUtils.showShort(getActivity(),baseResponse.getMsg());
        }
    }

    /**
     * 实现定位回调监听
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //停止定位
            LocationUtils.instance().stopLocation(myListener);
            // The listener is stopped first, so each request yields one fix. A null location or a
            // failed fix type counts as failure, and the coordinates keep their previous values.
            if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
                    && location.getLocType() != BDLocation.TypeNetWorkLocation
                    && location.getLocType() != BDLocation.TypeOffLineLocation))
            {
                //定位失败
                hideLoading();
                if (locationFailureFragmentDialog!=null){
                    locationFailureFragmentDialog.show(getChildFragmentManager(),null);
                }
                LogUtils.e("activity location fail...");
            }
            else
            {
                //定位成功
                mLatitude = String.valueOf(location.getLatitude());
                mLongitude = String.valueOf(location.getLongitude());
                mAddress = location.getAddrStr();
                // The state query starts before the fix is written to preferences; the cached
                // address, lon, lat and time are saved afterwards under the "address" preferences
                // file.
                getClockStatus();

                //保存位置信息
                SharedPreferences preferences = requireActivity()
                        .getSharedPreferences("address", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("address", mAddress);
                editor.putString("lon", mLongitude);
                editor.putString("lat", mLatitude);
                editor.putLong("current_location_time", com.evlevex.tonglian.common.utils.TimeUtils.getCurrent());
                editor.apply();
                LogUtils.e("activity onReceiveLocation...");
            }
        }
    }

    /**
     * Shows the fix address in the no-data view, then checks the coordinates and queries the clock
     * state with the chosen address id.
     */
    private void getClockStatus(){
        if (!StringUtils.isEmpty(mAddress)){
            mTvLocation.setText(String.format("当前定位地址：%s",mAddress));
        }
        // String.valueOf(double) writes very small or very large values in scientific notation,
        // for example 1.0E-4. Such strings are replaced with the latitude and longitude stored in
        // UserInfoUtils.
        if (mLatitude.contains("E")){
            mLatitude = UserInfoUtils.getLatitude(getActivity());
        }
        if (mLongitude.contains("E")){
            mLongitude = UserInfoUtils.getLontitude(getActivity());
        }

        // The query needs both coordinates to be non-empty; otherwise the user is asked to check
        // location permission.
        if (!StringUtils.isEmpty(mLatitude) && !StringUtils.isEmpty(mLongitude)){
            //进行考勤状态的查询，获取已获取到的经纬度
            mPresenter.getClockState(UserInfoUtils.getUserToken(getActivity()),
                    UserInfoUtils.getAgentId(getActivity()),mLatitude,mLongitude,mSelectAddressId);
        }else {
            ToastUtils.showShort(getActivity(),"无法获取地理位置，请检查设备是否开启定位权限！");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("fragment onDestroy");
        // Stops the location request so no fix is delivered to a destroyed fragment, then drops
        // the listener.
        if (myListener!=null){
            LocationUtils.instance().stopLocation(myListener);
            myListener = null;
        }
        hideProgressbar();
        // Releases the presenter's subscriptions so no callback reaches the views after they are
        // destroyed.
        mPresenter.unSubscribe();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // GPS_CODE is the GPS settings screen. On return a toast notes if GPS is still off, but
        // location permission is requested either way.
        if (requestCode == Constants.GPS_CODE){
            //判断是否开启GPS
            if (!GPSUtils.isOPen(requireActivity())){
                ToastUtils.showShort(requireActivity(),"未开启GPS定位服务！");
            }
            requestPermission(Manifest.permission.ACCESS_FINE_LOCATION,"无法获取位置信息，请在设置中开启定位权限！");
        }else if (requestCode == 1){
            mPresenter.getClockState(UserInfoUtils.getUserToken(getActivity()),
                    UserInfoUtils.getAgentId(getActivity()),mLatitude,mLongitude,mSelectAddressId);
        }else {
            // Handles the address picker (request code 0) and any other code. Only a result
            // carrying "extra_key_select_bean" is used: its id becomes mSelectAddressId, so later
            // clocks send it too, and it is used for the new state query.
            if (data!=null){
                if (data.getSerializableExtra("extra_key_select_bean") != null){
                    OtherClockAddressBean bean = (OtherClockAddressBean) data.getSerializableExtra("extra_key_select_bean");
                    mSelectAddressId = bean.getId();
                    mPresenter.getClockState(UserInfoUtils.getUserToken(getActivity()),
                            UserInfoUtils.getAgentId(getActivity()),mLatitude,mLongitude,bean.getId());
                }
            }
        }
    }

    /**
     * Can be called from network errors and onDestroy, so both the layout and the GIF are checked
     * for null; the GIF is paused only while it is playing.
     */
    private void hideProgressbar(){
        if (mLayoutLoadingView!=null){
            mLayoutLoadingView.setVisibility(View.GONE);
        }

        if (mGifDrawableOne!=null && mGifDrawableOne.isPlaying()){
            mGifDrawableOne.pause();
        }
    }

    /**
     * Asks for a single permission through RxPermission. The same message is shown as a toast on a
     * plain denial or in PermissionTipDialog when the system will no longer ask.
     */
    public void requestPermission(String permission, final String message) {
        RealRxPermission.getInstance(requireActivity())
                .request(permission).subscribe(new SingleObserver<Permission>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Permission permission) {
                // Any state other than the two denials, that is a grant, starts a location request
                // reporting to myListener, which leads to the next state query.
                switch (permission.state()) {
                    case DENIED:
                        ToastUtils.showShort(requireActivity(),message);
                        break;
                    case DENIED_NOT_SHOWN://拒绝且不再提醒

                        PermissionTipDialog.newInstance(message).show(getChildFragmentManager(),null);
                        break;
                    default:
                        LocationUtils.instance().requestLocation(myListener);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
