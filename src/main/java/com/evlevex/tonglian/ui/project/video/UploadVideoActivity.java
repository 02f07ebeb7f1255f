/*
 * Records a short video, uploads it with its cover frame, then submits the stored paths for one of
 * several flows chosen by the EXTRA_KEY_FROM extra. Recording runs in the small-video recorder
 * library, with time limits taken from the passed ShopVideosLengthBean. The local video and cover
 * paths reach this screen only through a ProjectVideoUploadOkEvent on RxBus. A commit tap asks the
 * presenter to upload the video. Its callback uploads the cover when there is one, and that
 * callback submits the paths, so the show…View methods chain one request into the next, sharing
 * mVideoBean and mCoverBean. Location is requested once permission is granted, and the listener
 * posts through a Handler so the address text and the failure dialog are updated on the main
 * thread.
 */
package com.evlevex.tonglian.ui.project.video;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LocationUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.UploadVideoContract;
import com.evlevex.tonglian.event.ProjectVideoUploadOkEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.home.ShopDetailBean;
import com.evlevex.tonglian.presenter.project.UploadVideoPresenter;
import com.evlevex.tonglian.ui.client.EnterPlaceActivity;
import com.evlevex.tonglian.ui.client.clientnew.EditStoreTypeActivity;
import com.evlevex.tonglian.ui.client.dialog.ShopTypeConfirmDialog;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.daily_video.DailyVideoRecordListActivity;
import com.evlevex.tonglian.ui.mine.shopinfo.LocationFailureFragmentDialog;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.mabeijianxi.smallvideorecord2.DeviceUtils;
import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.vanniktech.rxpermission.RealRxPermission;

import java.io.File;
import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UploadVideoActivity extends BaseActivity implements UploadVideoContract.View {

    /**
     * Custom result codes for the caller. 0x0a is 10 and 0x0b is 11, so neither collides with
     * RESULT_OK (-1) or RESULT_CANCELED (0). 10 follows a successful video submit and 11 follows
     * the skip button.
     */
    public static final int RESULT_ENTER_VIDEO_OK = 0x0a;
    public static final int RESULT_JUPM = 0x0b;

    /**
     * Keys of the result Intent built in the secondary_house flow.
     */
    public static final String VIDEO_PATH = "video_path";//保存拍摄视频路径
    public static final String VIDEO_COVER = "video_cover";//保存拍摄视频封面
    public static final String VIDEO_RESULT_BEAN = "video_result";//保存返回视频

    /**
     * Values of EXTRA_KEY_FROM that pick the flow. The code also compares mFrom against the
     * literals "store" and "secondary_house".
     */
    public static final String LOOK_CLIENT_DETAIL_ENTER_PLACE = "enter_place";
    public static final String DAILY_TRAINING_VIDEO = "daily_training_video";

    /**
     * Extra keys written by the static start methods and read back through getIntent(). Int extras
     * that were not passed read as 0.
     */
    public static final String EXTRA_KEY_HOUSE_ID = "extra_house_id";//房铺id
    public static final String EXTRA_KEY_VIDEO_LENGTH = "video_length";//拍摄长度
    public static final String EXTRA_KEY_FROM = "video_from";//从哪里进入拍摄界面
    public static final String EXTRA_KEY_SHOP_TYPE = "shop_type";//房铺类型
    public static final String EXTRA_KEY_ORDER_ID = "order_id";//订单id
    public static final String EXTRA_KEY_ORDER_NO = "order_no";
    public static final String EXTRA_KEY_REPORT_ID = "report_id";//预约id
    public static final String EXTRA_KEY_CLIENT_ID = "client_id";//客户id

    @BindView(R.id.iv_video_upload)
    ImageView mIbUploadIcon;
    @BindView(R.id.video)
    ImageView mIvVideoCover;
    @BindView(R.id.tvCommit)
    TextView mTvCommit;//提交
    @BindView(R.id.tvTips)
    TextView mTvTips;
    @BindView(R.id.tvVideoLength)
    TextView mTvVideoLength;
    @BindView(R.id.tvJump)
    TextView mTvJump;
    @BindView(R.id.tvLocation)
    TextView mTvLocation;
    @BindView(R.id.remarkTip)
    TextView mRemarkTip;
    @BindView(R.id.etRemark)
    TextView mRemarkContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvButtonRight;

    /**
     * Flow selector read from EXTRA_KEY_FROM. equals is called on it in initData and on every
     * commit, so each launch must supply it.
     */
    private String mFrom;

    private String mVideoPath;//上传的视频有本地地址
    private String mCaptureFramePath;//视频封面本地地址
    /**
     * In the enter_place flow, having both this bean and mCoverBean non-null makes a later commit
     * skip uploading.
     */
    private UploadmageBean mVideoBean;//上传成功返回的视频
    private UploadmageBean mCoverBean;//上传成功返回的封面

    /**
     * Replaced in initData by the intent extra. Its start and end strings must parse as integers
     * for goRecord.
     */
    private ShopDetailBean.ShopVideosLengthBean mVideoLengthBean = new ShopDetailBean.ShopVideosLengthBean();//传进来的拍摄长度
    private KProgressHUD mProgressHud;//进度显示

    /**
     * Reads 0 when the launch passes no house id, as with startFromDailyTrain.
     */
    private int mHouseId;
    private UploadVideoContract.Presenter mPresenter;

    /**
     * Created in initView on the main thread, so location results are handled there.
     */
    private MyHandler handler;
    private double mLatitude;
    private double mLongitude;
    private LocationFailureFragmentDialog locationFailureFragmentDialog;
    private MyLocationListener myListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the recorder's cache directory and initializes the library before any recording can
        // start from this screen.
        initSmallVideo(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location may still be running at this point, because only a usable result stops it in
        // handleMessage.
        LocationUtils.instance().stopLocation(myListener);
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.shop_video_upload));
        // One HUD instance serves the whole upload chain and is dismissed by whichever callback
        // ends it. setCancellable(true) lets the user dismiss it.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);

        // The handler and listener must exist before location is requested, because the listener
        // posts every result to handler.
        handler = new MyHandler(this);
        myListener = new MyLocationListener();
        // Location starts only after fine location permission is granted. Without it no result
        // arrives and the address text stays unchanged.
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, "无法获取位置信息，请在设置中开启定位权限！", new PermissionCallBack() {
            @Override
            public void onPermissionCallBack() {
                LocationUtils.instance().requestLocation(myListener);
            }
        });
        // Created after the request but still in time. handleMessage runs on the main looper, so
        // no location message can be handled before initView returns.
        locationFailureFragmentDialog = LocationFailureFragmentDialog.newInstance();
    }

    @Override
    public void initData(Bundle bundle) {
        mHouseId = getIntent().getIntExtra(EXTRA_KEY_HOUSE_ID, 0);
        mFrom = getIntent().getStringExtra(EXTRA_KEY_FROM);
        mTvButtonRight.setVisibility(View.GONE);//默认隐藏顶部按钮
        // The extra must be present, since its getters are called right away. All three start
        // methods put it.
        mVideoLengthBean = (ShopDetailBean.ShopVideosLengthBean) getIntent().getSerializableExtra(EXTRA_KEY_VIDEO_LENGTH);
        mTvVideoLength.setText("#视频仅调取相机当场拍摄，长度" + mVideoLengthBean.getS_video_start_time() + "-" +
                mVideoLengthBean.getS_video_end_time() + "秒以内");
        // enter_place shows the tips, the address and the skip button. Daily training shows the
        // remark field, the address and the right-hand link to the record list. Any other value
        // keeps the layout defaults.
        if (mFrom.equals(LOOK_CLIENT_DETAIL_ENTER_PLACE)) {
            mTvTips.setVisibility(View.VISIBLE);
            mTvLocation.setVisibility(View.VISIBLE);
            mTvJump.setVisibility(View.VISIBLE);
        } else if (mFrom.equals(DAILY_TRAINING_VIDEO)) {
            mRemarkTip.setVisibility(View.VISIBLE);
            mRemarkContent.setVisibility(View.VISIBLE);

            mTvLocation.setVisibility(View.VISIBLE);
            mTvTitle.setText(getString(R.string.mine_daily_training_video));
            // This fixed text replaces the length hint, but goRecord still takes its limits from
            // mVideoLengthBean.
            mTvVideoLength.setText("点击拍摄15秒的日培训视频");
            mTvButtonRight.setVisibility(View.VISIBLE);
            mTvButtonRight.setText("提交记录");
            mTvButtonRight.setTextColor(Color.parseColor("#FF8018"));

            new ImageManager(this).loadResImage(R.drawable.icon_pic_upload, mIbUploadIcon);
        }
        // Created after mFrom is known. Its results come back through the show…View methods below.
        mPresenter = new UploadVideoPresenter(this, this);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_upload_video;
    }

    //小视频录制初始化
    public static void initSmallVideo(Context context) {
        // The cache path is a fixed subfolder under DCIM. When DeviceUtils.isZte() is true and
        // DCIM does not exist, /sdcard/ is swapped for /sdcard-ext/, so /sdcard/DCIM becomes
        // /sdcard-ext/DCIM plus the subfolder. A path without /sdcard/ is left as it is.
        File f = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (DeviceUtils.isZte()) {//中兴手机配置不同
            if (f.exists()) {
                JianXiCamera.setVideoCachePath(f + "/TonglianVideo/");
            } else {
                JianXiCamera.setVideoCachePath(f.getPath().replace("/sdcard/", "/sdcard-ext/") + "/TonglianVideo/");
            }
        } else {
            JianXiCamera.setVideoCachePath(f + "/TonglianVideo/");//小视频缓存路径
        }
        JianXiCamera.initialize(true, null);
    }

    /**
     * One handler for all bound views, switching on the view id. The cover image and the preview
     * icon both open playback.
     */
    @OnClick({R.id.iv_video_upload, R.id.tvCommit, R.id.rly_back, R.id.tvJump, R.id.video, R.id.ivVideoPreview, R.id.tv_right})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.iv_video_upload:
                // If any of the camera, storage or audio permissions is missing, each missing one
                // is requested on its own and recording does not start. The user taps again once
                // all three are granted.
                if (!RealRxPermission.getInstance(this).isGranted(Manifest.permission.CAMERA) || !RealRxPermission.getInstance(this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) || !RealRxPermission.getInstance(this).isGranted(Manifest.permission.RECORD_AUDIO)) {
                    if (!RealRxPermission.getInstance(this).isGranted(Manifest.permission.CAMERA)) {
                        requestPermission(Manifest.permission.CAMERA, "无法使用相机和录像功能，请在设置中开启相机权限！", null);
                    }
                    if (!RealRxPermission.getInstance(this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "无法使用存储功能，请在设置中开启存储权限！", null);
                    }
                    if (!RealRxPermission.getInstance(this).isGranted(Manifest.permission.RECORD_AUDIO)) {
                        requestPermission(Manifest.permission.RECORD_AUDIO, "无法使用录音功能，可能影响视频拍摄的声音，请在设置中开启录音权限！", null);
                    }
                } else {
                    goRecord();
                }
                break;
            case R.id.tvCommit:
                // The upload type sent with the video depends on the flow: house_video for
                // enter_place and store, train_video for daily training, and rooms for
                // secondary_house.
                if (mFrom.equals(LOOK_CLIENT_DETAIL_ENTER_PLACE)) {
                    // Both beans are non-null only after an earlier commit uploaded the video and
                    // the cover. In that case the tap goes straight to the shop type dialog
                    // instead of uploading again.
                    if (mVideoBean != null && mCoverBean != null) {
                        startToEnterPlaceActivity(mVideoBean.getImg_path(), mCoverBean.getImg_path());
                    } else {
                        // Nothing happens while no recording has been reported, because mVideoPath
                        // is filled only by the RxBus event.
                        if (!StringUtils.isEmpty(mVideoPath)) {
                            if (mProgressHud != null)
                                mProgressHud.show();
                            mPresenter.uploadVideoFile(new File(mVideoPath), "house_video");
                            // Stays disabled until a callback ends the chain, so repeated taps
                            // cannot start parallel uploads. Every failure path turns it back on.
                            mTvCommit.setEnabled(false);
                        }
                    }
                } else if (mFrom.equals(DAILY_TRAINING_VIDEO)) {
                    if (!StringUtils.isEmpty(mVideoPath)) {
                        if (mProgressHud != null)
                            mProgressHud.show();
                        mPresenter.uploadVideoFile(new File(mVideoPath), "train_video");
                        mTvCommit.setEnabled(false);
                    }

                } else {
                    if (!StringUtils.isEmpty(mVideoPath)) {
                        if (mProgressHud != null)
                            mProgressHud.show();
                        // For store and secondary_house the upload starts 500 ms after the HUD is
                        // shown, on a new Handler bound to the main looper. The button is disabled
                        // at once, before the delayed upload runs.
                        new Handler().postDelayed(() -> {
                            if (mFrom.equals("store")) {
                                mPresenter.uploadVideoFile(new File(mVideoPath), "house_video");
                            } else if (mFrom.equals("secondary_house")) {
                                mPresenter.uploadVideoFile(new File(mVideoPath), "rooms");
                            }
                        }, 500);
                        mTvCommit.setEnabled(false);
                    }
                }
                break;
            case R.id.video:
            case R.id.ivVideoPreview:
                // Preview needs a recorded video. The cover path may be null and is passed as it
                // is.
                if (!StringUtils.isEmpty(mVideoPath)) {
                    Intent intent = new Intent(this, PlayVideoActivity.class);
                    intent.putExtra("video_uri", mVideoPath);
                    intent.putExtra("video_screenshot", mCaptureFramePath);
                    intent.putExtra("from", "video_check-log");
                    startActivity(intent);
                }
                break;
            case R.id.tvJump:
                // Skip leaves without uploading and returns RESULT_JUPM with an empty Intent.
                Intent result = new Intent();
                setResult(RESULT_JUPM, result);
                finish();
                break;
            case R.id.tv_right:
                // The record list link is shown only in the daily training flow, and this check
                // keeps other flows from using it.
                if (mFrom.equals(DAILY_TRAINING_VIDEO)) {
                    startActivity(new Intent(this, DailyVideoRecordListActivity.class));
                    finish();
                }
                break;
        }
    }

    private void goRecord() {
        // Time limits are seconds from the length bean converted to milliseconds. An end time of
        // "15" gives recordTimeMax 15000, and a start time of "3" gives recordTimeMin 3000. Both
        // strings must parse as integers, or Integer.valueOf throws NumberFormatException.
        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                .fullScreen(true)
                .videoBitrate(600000)
                .smallVideoWidth(600)
                .smallVideoHeight(480)
                .recordTimeMax(Integer.valueOf(mVideoLengthBean.getS_video_end_time()) * 1000)//录制最长时间
                .maxFrameRate(20)//最大帧
                .captureThumbnailsTime(1)//第一帧
                .recordTimeMin(Integer.valueOf(mVideoLengthBean.getS_video_start_time()) * 1000)//录制最短时间
                .build();
        // This screen picks up the recorded paths only from the ProjectVideoUploadOkEvent handled
        // in subscriptionEvents.
        MediaRecorderActivity.goSmallVideoRecorder(UploadVideoActivity.this, PlayVideoActivity.class.getName(), config);
    }

    @Override
    protected Subscription subscriptionEvents() {
        // Observed on the main thread because the handler changes views. Only events with
        // mIsUploadOk true and a non-empty path change state. A video path hides the record icon,
        // and a cover path is shown in the cover view.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof ProjectVideoUploadOkEvent) {
                            ProjectVideoUploadOkEvent event = (ProjectVideoUploadOkEvent) o;
                            if (event.mIsUploadOk) {
                                if (!StringUtils.isEmpty(event.getVideoPath())) {
                                    mVideoPath = event.getVideoPath();
                                    mIbUploadIcon.setVisibility(View.GONE);
                                }
                                if (!StringUtils.isEmpty(event.getCoverPath())) {
                                    mCaptureFramePath = event.getCoverPath();
                                    if (mCaptureFramePath != null) {
                                        new ImageManager(UploadVideoActivity.this).loadLocalImage(mCaptureFramePath, mIvVideoCover);
                                    }
                                }
                            }
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public void showUploadVideoFileResultView(BaseResponse bean) {
        // Code "200" with empty data (null, or an empty list printed as []) ends the chain without
        // a toast. The HUD closes and the button is re-enabled.
        if (bean.getCode().equals("200")) {
            if (bean.getData() == null || bean.getData().toString().equals("[]")) {
                if (mProgressHud != null && mProgressHud.isShowing()) {
                    mProgressHud.dismiss();
                }
                mTvCommit.setEnabled(true);
                return;
            }
            // The untyped data is serialized back to JSON and parsed with a TypeToken into an
            // UploadmageBean.
            mVideoBean = GsonUtils.fromJson(GsonUtils.toJson(bean.getData(), true), new TypeToken<UploadmageBean>() {
            });
            // The next step depends on the flow. store and enter_place upload the cover if there
            // is one, or else submit with an empty cover path. Daily training does the same with
            // the training submit. secondary_house returns to the caller without uploading a
            // cover.
            if (mFrom.equals("store") || mFrom.equals(LOOK_CLIENT_DETAIL_ENTER_PLACE)) {//录入房铺数据上传，接口参数相同；
                if (mCaptureFramePath != null) {//封面不为空
                    mPresenter.uploadImage(mCaptureFramePath, "house_video");
                } else {
                    mPresenter.commitVideoMsg(mHouseId,
                            mVideoBean.getImg_path(),
                            "",
                            UserInfoUtils.getUserToken(UploadVideoActivity.this));
                }
            } else if (mFrom.equals(DAILY_TRAINING_VIDEO)) {
                if (mCaptureFramePath != null) {//封面不为空
                    mPresenter.uploadImage(mCaptureFramePath, "train_video");
                } else {
                    mPresenter.commitTrainVideoMsg(mVideoBean.getImg_path(),
                            "",
                            mTvLocation.getText().toString(),
                            mLatitude,
                            mLongitude,
                            UserInfoUtils.getAgentId(UploadVideoActivity.this),
                            UserInfoUtils.getUserName(UploadVideoActivity.this),
                            UserInfoUtils.getUserToken(UploadVideoActivity.this),
                            mRemarkContent.getText());
                }
            } else if (mFrom.equals("secondary_house")) {//房铺视频返回
                if (mProgressHud != null && mProgressHud.isShowing()) {
                    mProgressHud.dismiss();
                }
                // Returns RESULT_OK with the parsed bean and both local paths. The cover path may
                // be null.
                Intent intent = new Intent();
                intent.putExtra(VIDEO_RESULT_BEAN, mVideoBean);
                intent.putExtra(VIDEO_PATH, mVideoPath);
                intent.putExtra(VIDEO_COVER, mCaptureFramePath);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else {
            // Any other code shows the server message and re-enables the button so the user can
            // retry.
            ToastUtils.showShort(this, bean.getMsg());
            if (mProgressHud != null && mProgressHud.isShowing()) {
                mProgressHud.dismiss();
            }
            mTvCommit.setEnabled(true);
        }
    }

    @Override
    public void showCommitVideoMsgResultView(BaseResponse bean) {
        // Reached after commitVideoMsg. On success it posts ProjectVideoUploadOkEvent(true) on
        // RxBus and returns RESULT_ENTER_VIDEO_OK (10) to the caller.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        if (bean.getCode().equals("200")) {
            ToastUtils.showShort(UploadVideoActivity.this, "上传成功");
            RxBus.getInstance().post(new ProjectVideoUploadOkEvent(true));
            setResult(RESULT_ENTER_VIDEO_OK, new Intent());
            finish();
        } else {
            ToastUtils.showShort(UploadVideoActivity.this, bean.getMsg());
            mTvCommit.setEnabled(true);
        }
    }

    /**
     * Shows the shop type dialog, seeded with the house id and shop type extras. Either choice
     * opens its next screen with the order, report and client extras, then finishes this one. The
     * from-video variants are used only when both server paths are non-null.
     */
    private void startToEnterPlaceActivity(final String videoPath, final String coverPath) {
        final ShopTypeConfirmDialog dialog =
                ShopTypeConfirmDialog.newInstance(getIntent().getIntExtra(EXTRA_KEY_HOUSE_ID, 0), getIntent().getIntExtra(EXTRA_KEY_SHOP_TYPE, 0));
        dialog.show(getSupportFragmentManager(), "shop_type_confirm");
        dialog.setDialogCallback(new ShopTypeConfirmDialog.DialogCallback() {
            @Override
            public void onShopTypeEditClick() {//录入类型
                if (videoPath != null && coverPath != null) {
                    EditStoreTypeActivity.startFromVideo(UploadVideoActivity.this, getIntent().getIntExtra(EXTRA_KEY_HOUSE_ID, 0),
                            getIntent().getIntExtra(EXTRA_KEY_SHOP_TYPE, 0),
                            getIntent().getIntExtra(EXTRA_KEY_ORDER_ID, 0),
                            getIntent().getStringExtra(EXTRA_KEY_ORDER_NO),
                            getIntent().getIntExtra(EXTRA_KEY_REPORT_ID, 0),
                            videoPath, coverPath);
                } else {
                    EditStoreTypeActivity.start(UploadVideoActivity.this, getIntent().getIntExtra(EXTRA_KEY_HOUSE_ID, 0),
                            getIntent().getIntExtra(EXTRA_KEY_SHOP_TYPE, 0),
                            getIntent().getIntExtra(EXTRA_KEY_ORDER_ID, 0),
                            getIntent().getStringExtra(EXTRA_KEY_ORDER_NO),
                            getIntent().getIntExtra(EXTRA_KEY_REPORT_ID, 0),
                            getIntent().getIntExtra(EXTRA_KEY_CLIENT_ID, 0));
                }
                finish();
            }

            @Override
            public void onShopReport() {//启动预约
                if (videoPath != null && coverPath != null) {
                    EnterPlaceActivity.startFromVideo(UploadVideoActivity.this, getIntent().getIntExtra(EXTRA_KEY_ORDER_ID, 0),
                            getIntent().getStringExtra(EXTRA_KEY_ORDER_NO),
                            getIntent().getIntExtra(EXTRA_KEY_REPORT_ID, 0),
                            videoPath, coverPath, getIntent().getIntExtra(EXTRA_KEY_CLIENT_ID, 0));
                } else {
                    EnterPlaceActivity.start(UploadVideoActivity.this, getIntent().getIntExtra(EXTRA_KEY_ORDER_ID, 0),
                            getIntent().getStringExtra(EXTRA_KEY_ORDER_NO),
                            getIntent().getIntExtra(EXTRA_KEY_REPORT_ID, 0),
                            getIntent().getIntExtra(EXTRA_KEY_CLIENT_ID, 0));
                }
                finish();
            }
        });
    }

    @Override
    public void showUploadImageView(BaseResponse bean) {
        // Second step of the chain, handling the cover upload result, with the same empty-data
        // rule as the video callback. The submit then uses both server paths: enter_place sends
        // the report and order ids, store sends the house id, and daily training sends the
        // address, coordinates, agent id, user name and remark text.
        if (bean.getCode().equals("200")) {
            if (bean.getData() == null || bean.getData().toString().equals("[]")) {
                if (mProgressHud != null && mProgressHud.isShowing()) {
                    mProgressHud.dismiss();
                }
                mTvCommit.setEnabled(true);
                return;
            }
            mCoverBean = GsonUtils.fromJson(GsonUtils.toJson(bean.getData(), true), new TypeToken<UploadmageBean>() {
            });
            if (mFrom.equals(LOOK_CLIENT_DETAIL_ENTER_PLACE)) {
                // Relies on mVideoBean from the earlier video callback, since the cover upload
                // starts only after that bean is set.
                mPresenter.commitEnterVideoMsg(getIntent().getIntExtra(EXTRA_KEY_REPORT_ID, 0),
                        getIntent().getIntExtra(EXTRA_KEY_ORDER_ID, 0),
                        mVideoBean.getImg_path(),
                        mCoverBean.getImg_path(),
                        UserInfoUtils.getUserToken(UploadVideoActivity.this));
            } else if (mFrom.equals("store")) {
                mPresenter.commitVideoMsg(mHouseId,
                        mVideoBean.getImg_path(),
                        mCoverBean.getImg_path(),
                        UserInfoUtils.getUserToken(UploadVideoActivity.this));
            } else if (mFrom.equals(DAILY_TRAINING_VIDEO)) {
                mPresenter.commitTrainVideoMsg(mVideoBean.getImg_path(),
                        mCoverBean.getImg_path(),
                        mTvLocation.getText().toString(),
                        mLatitude,
                        mLongitude,
                        UserInfoUtils.getAgentId(UploadVideoActivity.this),
                        UserInfoUtils.getUserName(UploadVideoActivity.this),
                        UserInfoUtils.getUserToken(UploadVideoActivity.this),
                        mRemarkContent.getText());
            }
        } else {
            ToastUtils.showShort(UploadVideoActivity.this, bean.getMsg());
            if (mProgressHud != null && mProgressHud.isShowing()) {
                mProgressHud.dismiss();
            }
            mTvCommit.setEnabled(true);
        }
    }

    @Override
    public void showCommitTrainVideoResultView(BaseResponse bean) {
        // Final step of the daily training flow. On success it opens the record list and finishes
        // instead of setting a result, which matches startFromDailyTrain launching without a
        // request code.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        if (bean.getCode().equals("200")) {
            ToastUtils.showShort(UploadVideoActivity.this, "上传成功");
            startActivity(new Intent(UploadVideoActivity.this, DailyVideoRecordListActivity.class));
            finish();
        } else {
            ToastUtils.showShort(UploadVideoActivity.this, bean.getMsg());
            mTvCommit.setEnabled(true);
        }
    }

    /**
     * Launches for a result with request code 0x14 (20). Only the house id, length bean and flow
     * are passed, so the order, report and client extras read as 0 or null.
     */
    public static void start(Activity context, int houseId, ShopDetailBean.ShopVideosLengthBean videoTime, String from) {
        Intent intent = new Intent(context, UploadVideoActivity.class);
        intent.putExtra(EXTRA_KEY_HOUSE_ID, houseId);
        intent.putExtra(EXTRA_KEY_VIDEO_LENGTH, videoTime);
        intent.putExtra(EXTRA_KEY_FROM, from);
        context.startActivityForResult(intent, 0x14);
    }

    /**
     * Also carries the shop type, order, report and client data that the shop type dialog and the
     * next screens read from this Intent. Request code 0x01 is 1.
     */
    public static void startFromEnter(Activity context, int houseId, int shopType, ShopDetailBean.ShopVideosLengthBean videoTime,
                                      int orderId, String orderNo, int reportId, int clientId, String from) {
        Intent intent = new Intent(context, UploadVideoActivity.class);
        intent.putExtra(EXTRA_KEY_HOUSE_ID, houseId);
        intent.putExtra(EXTRA_KEY_VIDEO_LENGTH, videoTime);
        intent.putExtra(EXTRA_KEY_FROM, from);
        intent.putExtra(EXTRA_KEY_SHOP_TYPE, shopType);
        intent.putExtra(EXTRA_KEY_ORDER_ID, orderId);
        intent.putExtra(EXTRA_KEY_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_KEY_REPORT_ID, reportId);
        intent.putExtra(EXTRA_KEY_CLIENT_ID, clientId);
        context.startActivityForResult(intent, 0x01);
    }

    /**
     * Accepts any Context and uses startActivity, so no result reaches the caller. No house id is
     * passed, so mHouseId reads 0.
     */
    public static void startFromDailyTrain(Context context, ShopDetailBean.ShopVideosLengthBean videoTime, String from) {
        Intent intent = new Intent(context, UploadVideoActivity.class);
        intent.putExtra(EXTRA_KEY_VIDEO_LENGTH, videoTime);
        intent.putExtra(EXTRA_KEY_FROM, from);
        context.startActivity(intent);
    }

    /**
     * Holds the activity through a WeakReference so queued messages do not keep it reachable. Once
     * the activity is collected, its messages are dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<Activity> mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The cast holds because the only instance is built in initView with this activity.
            UploadVideoActivity uploadVideoActivity = (UploadVideoActivity) mActivityReference.get();
            if (uploadVideoActivity != null) {
                uploadVideoActivity.handleMessage(msg);
            }
        }
    }

    /**
     * what 0 carries the address of a usable location result: the text is shown and updates stop,
     * so the first usable result is the one kept. what 1 reports any other result, and location
     * keeps running.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (mTvLocation != null) {
                    mTvLocation.setText(msg.obj + "");
                }
                LocationUtils.instance().stopLocation(myListener);
                break;
            case 1:
                // isAdded keeps repeated failures from stacking the dialog. The state check avoids
                // calling showNow after state is saved, which FragmentManager rejects with
                // IllegalStateException.
                if (locationFailureFragmentDialog != null && !locationFailureFragmentDialog.isAdded()
                        && !getSupportFragmentManager().isStateSaved()) {
                    locationFailureFragmentDialog.showNow(getSupportFragmentManager(), null);
                }
                break;
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        mTvCommit.setEnabled(true);
    }

    /**
     * An inner class, so it writes the activity's coordinate fields directly. It leaves view
     * changes to handleMessage by posting messages.
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Only a GPS, network or offline result is a fix. Coordinates are stored directly
            // and stay 0.0 until one arrives. The training commit sends them as they are.
            if (bdLocation != null && (bdLocation.getLocType() == BDLocation.TypeGpsLocation
                    || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation
                    || bdLocation.getLocType() == BDLocation.TypeOffLineLocation)) {
                mLatitude = bdLocation.getLatitude();
                mLongitude = bdLocation.getLongitude();
                // The address string travels in obj for case 0 of handleMessage.
                Message message = handler.obtainMessage();
                message.what = 0;
                message.obj = bdLocation.getAddrStr();
                handler.sendMessage(message);
            } else {
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }
        }
    }

}
