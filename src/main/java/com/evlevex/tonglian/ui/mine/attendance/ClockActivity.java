/*
 * Runs a photo-based attendance clock-in: start passes a map of clock parameters, and the screen
 * fills in a location and an uploaded photo before handing the map to the presenter. When the map
 * carries no address, the Baidu location listener posts its result through a weakly referenced
 * handler, which writes address, longitude and latitude into the map. Taking a photo uploads it at
 * once and keeps the server's image records; confirming needs both an address and an uploaded
 * image. On success it notifies, returns RESULT_OK, deletes the local photo and closes, after an
 * alert dialog if the server sent one.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LocationUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.mine.ClockPicContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.mine.ClockInBean;
import com.evlevex.tonglian.presenter.mine.ClockPicPresenter;
import com.evlevex.tonglian.ui.client.clientnew.AddPicListAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.common.dialog.ConfirmFragmentDialog;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.evlevex.tonglian.ui.mine.shopinfo.LocationFailureFragmentDialog;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 拍照打卡
 */
public class ClockActivity extends BaseActivity implements ClockPicContract.View, AddPicListAdapter.OnItemClickListener {

    /**
     * Intent extra key under which start stores the clock parameter map; initData reads the same
     * key back.
     */
    public static final String EXTRA_KEY_CLOCK_TYPE = "clock_type";

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_location)
    TextView mLocationTv;
    @BindView(R.id.btn_summit_next)
    Button mConfirmBtn;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewPic;

    private AddPicListAdapter mAddpicAdapter;
    private ClockPicContract.Presenter mPresenter;
    private KProgressHUD mProgressHud;
    /**
     * Local photos shown in the grid. deletePic removes the same position from this list and from
     * mUploadImages.
     */
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    /**
     * Written by the location listener on a successful fix, then copied into mClockParams when the
     * handler processes message 0.
     */
    private double mCurrentLat = 0.0, mCurrentLon = 0.0;
    //任务上传的图片url
    private List<UploadmageBean> mUploadImages = new ArrayList<>();
    private LocationFailureFragmentDialog locationFailureFragmentDialog;
    /**
     * Request parameters for the clock-in. The map comes from the intent and gains address,
     * longitude, latitude and clock_in_img before it is posted.
     */
    private Map<String, Object> mClockParams;

    /**
     * 百度定位SDK相关
     */
    private MyLocationListener myListener;
    /**
     * Created together with myListener only when the passed address is empty, so both stay null
     * otherwise; onDestroy checks for that.
     */
    private MyHandler handler;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_clock_pic;
    }

    @Override
    public void initView() {
        mTitleTv.setText(R.string.attendance_clock);

        // One cancellable spinner is shared by the image upload and the clock-in submission.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);

        locationFailureFragmentDialog = LocationFailureFragmentDialog.newInstance();

        mAddpicAdapter = new AddPicListAdapter(this, mSelectImages, this);
        // Three-column vertical grid for the photo thumbnails.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewPic.setLayoutManager(layoutManager);
        mRecyclerViewPic.setAdapter(mAddpicAdapter);

        mPresenter = new ClockPicPresenter(this, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_KEY_CLOCK_TYPE)) {
            // Unchecked cast: the extra must be the Serializable map written by start.
            mClockParams = (Map<String, Object>) intent.getSerializableExtra(EXTRA_KEY_CLOCK_TYPE);

            //门店或项目名称
            mLocationTv.setText(String.valueOf(mClockParams.get("address")));

            // String.valueOf turns a missing address key into the text null, which is not empty.
            // The location request therefore runs only when the address value prints as an empty
            // string.
            if (StringUtils.isEmpty(mLocationTv.getText().toString())) {
                //初始化
                handler = new MyHandler(this);
                myListener = new MyLocationListener();
                // Location is requested only from the fine-location permission callback, never
                // before the permission step completes.
                requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, "无法获取位置信息，请在设置中开启定位权限！", new PermissionCallBack() {
                    @Override
                    public void onPermissionCallBack() {
                        LocationUtils.instance().requestLocation(myListener);
                    }
                });
            }
        }

        // 确认按钮
        mConfirmBtn.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Connectivity is checked before submitting; with no network, only a toast appears
                // and nothing is posted.
                if (!NetWorkUtil.isNetConnected(ClockActivity.this)) {
                    ToastUtils.showShort(ClockActivity.this, getString(R.string.net_not_connected));
                } else postEnterPlace();
            }
        });

    }

    @OnClick({R.id.rly_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
        }
    }

    @Override
    public void clickLayout(int position, String action) {
        // scan_pic previews the photos starting at the tapped position; add_pic opens the camera.
        if (action.equals("scan_pic")) {
            Intent intent = new Intent(this, ImageScanActivity.class);
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", position);
            startActivity(intent);
        } else if (action.equals("add_pic")) {
            // 打开摄像机拍照
            if (mSelectImages.size() < 1) {
                // Only one photo is allowed: the camera opens only while the list is empty, and
                // otherwise a toast says the limit is one photo.
                MediaUtils.getInstance().openCamera(this, MediaUtils.MediaType.PHOTO, new MediaUtils.CameraCallBack() {
                    @Override
                    public void onTakeCallback(MediaFile mediaFile) {
                        ArrayList<MediaFile> tempList = new ArrayList<>();
                        tempList.add(mediaFile);
                        // The photo is uploaded as soon as it is taken. The spinner stays up until
                        // showUploadImageView hides it, and the thumbnail appears before the
                        // server answers.
                        showProgressbar();
                        mPresenter.uploadImage(tempList);
                        mSelectImages.addAll(tempList);
                        mAddpicAdapter.setData(mSelectImages);
                    }
                });
            } else ToastUtils.showShort(ClockActivity.this, "最多可上传1张照片");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location and drops queued handler messages, so no location callback reaches this
        // activity after destruction.
        if (myListener != null) LocationUtils.instance().stopLocation(myListener);
        if (handler != null) handler.removeCallbacksAndMessages(null);
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    public void showUploadImageView(BaseResponse baseResponse) {
        hideProgressbar();
        // Only code 200 counts as success. The data is turned back into JSON and parsed as a typed
        // list, and its records are appended to those already held.
        if (baseResponse.getCode().equals("200")) {
            if (baseResponse.getData() != null) {
                List<UploadmageBean> list = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true),
                        new TypeToken<List<UploadmageBean>>() {
                        });
                if (list.size() > 0) mUploadImages.addAll(list);
            }
        } else ToastUtils.showLong(ClockActivity.this, baseResponse.getMsg());
    }

    @Override
    public void showClockResultView(BaseResponse baseResponse) {
        if (mProgressHud != null && mProgressHud.isShowing()) mProgressHud.dismiss();
        // On success the data is parsed again as a ClockInBean. Its alert message decides whether
        // the screen closes at once or only after the user confirms a dialog.
        if (baseResponse.getCode().equals("200")) {
            ClockInBean bean = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true),
                    new TypeToken<ClockInBean>() {});
            ToastUtils.showShort(ClockActivity.this, "打卡成功");
            // The id from StringUtils.getNum(1024, 2000) is used as the notification id and, on
            // Oreo and later, also as the channel id.
            createNotification(this, StringUtils.getNum(1024, 2000));
            // RESULT_OK tells the opening screen that the clock-in succeeded. The local photo is
            // then removed once storage permission is granted.
            setResult(RESULT_OK, new Intent());

            //请求读写权限，成功后删除本地图片
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "无法访问相册和文件，请到设置中开启存储权限！",
                    () -> deleteLocalPic());

            if (bean.getAlert_msg() != null && !StringUtils.isEmpty(bean.getAlert_msg())) {
                ConfirmFragmentDialog.newInstance(bean.getAlert_msg(), new ConfirmFragmentDialog.DialogClickListener() {
                    @Override
                    public void onConfirm(ConfirmFragmentDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                }).show(getSupportFragmentManager(), "alertDialog");
            } else finish();
        } else {
            // On failure the server message is shown, and the confirm button that postEnterPlace
            // disabled is restored so the user can retry.
            ToastUtils.showShort(ClockActivity.this, baseResponse.getMsg() + "");
            mConfirmBtn.setBackgroundResource(R.drawable.mine_setting_btn_shape);
            mConfirmBtn.setEnabled(true);
        }
    }

    /**
     * Deletes each selected photo's MediaStore image row, matched on its file path in the DATA
     * column, then asks the media scanner to refresh that path. With no photos selected, nothing
     * happens.
     */
    private void deleteLocalPic() {
        Uri localContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver localContentResolver = getContentResolver();
        if (mSelectImages.size() > 0) {
            for (int i = 0; i < mSelectImages.size(); i++) {
                localContentResolver.delete(localContentUri, MediaStore.Images.Media.DATA + "=?", new String[]{mSelectImages.get(i).path()});
                updateMediaStore(ClockActivity.this, mSelectImages.get(i).path());
            }
        }
    }

    public void updateMediaStore(final Context context, final String path) {
        // From KitKat on, a scan of the single file is requested and the URI it returns is
        // broadcast. Older versions instead broadcast a media-mounted intent for the file's parent
        // directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            context.sendBroadcast(mediaScanIntent);
                        }
                    });
        } else {
            String relationDir = new File(path).getParent();
            File file = new File(relationDir);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file.getAbsoluteFile())));
        }
    }

    @Override
    public void showNetErrorView(String errorMessage) {
        // Restores the spinner and confirm button to their idle state before the base class
        // handles the error message.
        if (mProgressHud != null && mProgressHud.isShowing()) mProgressHud.dismiss();

        mConfirmBtn.setBackgroundResource(R.drawable.mine_setting_btn_shape);
        mConfirmBtn.setEnabled(true);
        super.showNetErrorView(errorMessage);
    }

    /**
     * 员工打卡(定位打卡)
     */
    private void postEnterPlace() {
        // Concatenating with an empty string turns the CharSequence into text. An empty label
        // means no address was passed or found yet, so submission stops here.
        if (StringUtils.isEmpty(mLocationTv.getText() + "")) {
            ToastUtils.showShort(ClockActivity.this, "定位失败，请检查定位权限和网络状态!");
            return;
        }

        // A taken photo counts only after its upload succeeded, because mUploadImages is filled
        // solely from showUploadImageView.
        if (mUploadImages == null || mUploadImages.size() == 0) {
            ToastUtils.showShort(ClockActivity.this, "请选择拍照上传图片!");
            return;
        }

        if (mProgressHud != null) mProgressHud.show();

        if (mUploadImages.size() > 0) {
            JSONArray array = new JSONArray();
            for (UploadmageBean bean : mUploadImages) {//取出数组里的图片路径
                array.put(bean.getImg_path());
            }
            // Only the first uploaded image path is sent as clock_in_img. Since add_pic allows a
            // single photo, this is the photo just taken.
            mClockParams.put("clock_in_img", mUploadImages.get(0).getImg_path());
        }

        LogUtils.e("requestMap", mClockParams + "");
        mPresenter.postClockIn(mClockParams);

        // The button stays grey and disabled until showClockResultView reports a failure or
        // showNetErrorView runs. On success the screen finishes instead, so a pending request
        // cannot be submitted a second time.
        mConfirmBtn.setBackgroundResource(R.drawable.click_enable_gray_shape);
        mConfirmBtn.setEnabled(false);
    }

    /**
     * 定位SDK监听函数
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        /**
         * Only a GPS, network or offline fix is posted as a success; any other type is a
         * failure. Results go through the handler, where what 0 carries the address and what 1
         * signals failure.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            //以下只列举部分获取经纬度相关（常用）的结果信息

            if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation)) {
                double latitude = location.getLatitude();    //获取纬度信息
                double longitude = location.getLongitude();    //获取经度信息
                String address = location.getAddrStr();    //获取详细地址信息
                mCurrentLat = latitude;
                mCurrentLon = longitude;

                Message message = handler.obtainMessage();
                message.what = 0;
                message.obj = address;
                handler.sendMessage(message);
            } else {
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }

        }
    }

    /**
     * Static handler that holds the activity only weakly, so queued location messages do not keep
     * a destroyed activity alive. Messages are dropped once the activity is gone.
     */
    private static class MyHandler extends Handler {
        WeakReference<Activity> mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ClockActivity activity = (ClockActivity) mActivityReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * Message 0 stores the label text and the saved coordinates into mClockParams and then stops
     * location. Message 1 shows the location-failure dialog.
     */
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                if (mLocationTv != null) mLocationTv.setText(message.obj + "");
                mClockParams.put("address", mLocationTv.getText().toString());
                mClockParams.put("longitude", mCurrentLon);
                mClockParams.put("latitude", mCurrentLat);
                LocationUtils.instance().stopLocation(myListener); //在不需要定位时，关闭定位
                break;
            // The dialog is shown only when it is not already added and state is not yet saved.
            // showNow after state saving throws IllegalStateException, and repeated failures do
            // not stack the dialog.
            case 1:
                //展示定位失败提示框
                if (locationFailureFragmentDialog != null && !locationFailureFragmentDialog.isAdded()
                        && !getSupportFragmentManager().isStateSaved())
                    locationFailureFragmentDialog.showNow(getSupportFragmentManager(), null);
                break;
        }
    }

    /**
     * Both helpers check the current state, so they can be called repeatedly without toggling the
     * spinner twice.
     */
    private void showProgressbar() {
        if (mProgressHud != null && !mProgressHud.isShowing()) mProgressHud.show();
    }

    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) mProgressHud.dismiss();
    }

    @Override
    public void deletePic(int position) {
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "无法访问相册和文件，请到设置中开启存储权限！", new PermissionCallBack() {
            @Override
            public void onPermissionCallBack() {
                deleteLocalPic();
            }
        });

        if (mSelectImages.size() > 0) {
            mSelectImages.remove(position);
            mAddpicAdapter.setData(mSelectImages);
        }
        if (mUploadImages.size() > 0) {
            mUploadImages.remove(position);
        }
    }

    /**
     * The map is cast to Serializable so it can travel as an intent extra; initData casts it back
     * to a Map.
     */
    public static void start(Context context, Map<String, Object> clockParams) {
        Intent intent = new Intent();
        intent.setClass(context, ClockActivity.class);
        intent.putExtra(EXTRA_KEY_CLOCK_TYPE, (Serializable) clockParams);
        context.startActivity(intent);
    }

    /**
     * On Oreo and later, a channel named after the id is created with default importance,
     * vibration and hidden lock-screen content, and the builder is bound to it. Earlier versions
     * use auto-cancel with the default sound, vibration and lights.
     */
    public void createNotification(Context context, int notificationKeyToCancel) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        //Oreo及以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建通知渠道
            String channelId = String.valueOf(notificationKeyToCancel);
            String channelName = "channelName";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            String description = "channelDescription";
            notificationChannel.setDescription(description);
            //开启震动
            notificationChannel.enableVibration(true);
            //锁屏时不显示通知
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(context);
            builder.setChannelId(channelId);
            builder.setContentTitle("打卡结果提醒");
            builder.setContentText("打卡成功");
            builder.setSmallIcon(R.mipmap.ic_launcher).build();
        } else {
            builder = new Notification.Builder(context);
            builder.setAutoCancel(true)
                    .setContentText("打卡成功")
                    .setContentTitle("打卡结果提醒")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setDefaults(Notification.DEFAULT_ALL);
        }
        // getNotification is the older name for build; the same id is used for both the channel
        // and the notification.
        notificationManager.notify(notificationKeyToCancel, builder.getNotification());
        LogUtils.e(notificationKeyToCancel + "");
    }

}
