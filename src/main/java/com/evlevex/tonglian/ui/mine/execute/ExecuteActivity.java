/*
 * Collects one supervision record. The user picks exactly one label from a grid and takes a single
 * photo, which is uploaded at once, while the device location fills in the address. Labels arrive
 * from ExecutePresenter in showExecuteLabels, and the upload answer sets mUploadPicImg in
 * showUploadPicResultView. The location listener posts to MyHandler, which writes the address onto
 * the screen. Confirming calls postExecute, which submits only when the address text, the uploaded
 * image name and the selected photo are all present. A successful submit opens the record screen
 * and closes this one.
 */
package com.evlevex.tonglian.ui.mine.execute;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.GlideRoundTransform;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LocationUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.mine.ExecuteContract;
import com.evlevex.tonglian.model.entity.ExecuteLabel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.UploadPicBean;
import com.evlevex.tonglian.presenter.mine.ExecutePresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.evlevex.tonglian.ui.mine.shopinfo.LocationFailureFragmentDialog;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 监督执行
 */
public class ExecuteActivity extends BaseActivity implements ExecuteContract.View {
    @BindView(R.id.tv_title)
    TextView mTitleTv;

    @BindView(R.id.tv_right)
    TextView mRightTv;
    /**
     * 备注
     */
    @BindView(R.id.edit_beizhu)
    EditText mBeiZhuEt;
    /**
     * 拜访位置
     */
    @BindView(R.id.tv_location)
    TextView mLocationTv;
    /**
     * 选择图片容器
     */
    @BindView(R.id.ll_container)
    LinearLayout mContainer;

    /**
     * 标签列表
     */
    @BindView(R.id.labelRecyclerView)
    RecyclerView mLabelRecyclerView;

    /**
     * Created once and reused. handleMessage shows it only when it is not already added.
     */
    private LocationFailureFragmentDialog locationFailureFragmentDialog;
    private KProgressHUD mProgressHud;
    private ExecutePresenter mPresenter;
    //定位
    private MyLocationListener myListener;
    /**
     * These stay 0.0 until a successful fix arrives through MyLocationListener, and postExecute
     * sends whatever values they hold.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private MyHandler handler;
    /**
     * Delivers location results to the thread that created it in initView, where views may be
     * changed. It holds the activity only weakly, so a queued message does not keep a finished
     * activity in memory.
     */
    private static class MyHandler extends Handler {
        WeakReference<Activity> mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // This is null once the activity has been collected, and the message is then dropped.
            final Activity activity = mActivityReference.get();
            if (activity != null) {
                ((ExecuteActivity) activity).handleMessage(msg);
            }
        }
    }

    /**
     * Holds at most one photo. The add button refuses a second one, and the delete button empties
     * the list again.
     */
    private final ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    /**
     * Server-side name of the uploaded photo. Null or empty means no upload has completed, which
     * blocks postExecute.
     */
    private String mUploadPicImg;

    //标签适配器
    private MultiSortAdapter mLabelAdapter;
    /**
     * Adapter position of the selected label, or -1 for none. Position 0 is the title cell, so
     * label i of the server list sits at position i + 1.
     */
    private int mLabelSelectedIndex = -1;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_execute_main;
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.execute_title));
        mRightTv.setText(getString(R.string.execute_record_title));
        locationFailureFragmentDialog = LocationFailureFragmentDialog.newInstance();
        handler = new MyHandler(this);
        myListener = new MyLocationListener();

        // Single-choice selection. Tapping the already selected cell, or the title cell, changes
        // nothing. Otherwise the old cell is cleared and the new one marked, each redrawn with the
        // SELECT payload so only those two items update.
        mLabelAdapter = new MultiSortAdapter(new MultiSupport((data, position) -> {
            if (position == mLabelSelectedIndex) return;
            if (data instanceof ExecuteLabelCell) {
                ArrayList<MultiCell> dataList = mLabelAdapter.getDataList();
                //取消原选中项
                if (mLabelSelectedIndex != -1) {
                    MultiCell cell = dataList.get(mLabelSelectedIndex);
                    if (cell instanceof ExecuteLabelCell) {
                        ((ExecuteLabelCell) cell).setSelect(false);
                        mLabelAdapter.notifyItemChanged(mLabelSelectedIndex, "SELECT");
                    }
                }
                //设置新选中项
                MultiCell cell = dataList.get(position);
                if (cell instanceof ExecuteLabelCell) {
                    ((ExecuteLabelCell) cell).setSelect(true);
                    mLabelAdapter.notifyItemChanged(position, "SELECT");
                    mLabelSelectedIndex = position;
                }
            }
        }, Glide.with(this), this));

        mLabelRecyclerView.setAdapter(mLabelAdapter);
        // Five columns. Each label cell takes 1 span and any other cell, the title, takes 2. So
        // the first row holds the title and three labels, and later rows hold five labels each.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MultiCell data = mLabelAdapter.getDataList().get(position);
                return data instanceof ExecuteLabelCell ? 1 : 2;
            }
        });
        mLabelRecyclerView.setLayoutManager(manager);

        //设置标签item分割线
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider_execute_label_horizontal);
        // The custom divider is applied only when the drawable resource resolves.
        if (drawable != null) {
            divider.setDrawable(drawable);
        }
        mLabelRecyclerView.addItemDecoration(divider);

        String message = "无法获取位置信息，请在设置中开启定位权限！";
        // Location is requested only from the callback passed to requestPermission, and results go
        // to myListener.
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, message, () -> {
            LocationUtils.instance().requestLocation(myListener);
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // One cancellable spinner is shared by the photo upload and the submit. Their results and
        // network errors dismiss it.
        mProgressHud = KProgressHUD.create(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(true);
        mPresenter = new ExecutePresenter(this);
        String authToken = UserInfoUtils.getUserToken(this);
        // Without a stored token no labels are requested. The grid then stays empty, and
        // confirming stops at the label prompt.
        if (authToken != null) {
            mPresenter.requestExecuteLabels(authToken);
        }
    }

    @OnClick({R.id.rly_back, R.id.ic_pic_add, R.id.btn_visit_confirm, R.id.rly_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                //返回
                finish();
                break;

            case R.id.rly_right:
                //监督记录
                ExecuteRecordActivity.start(this);
                break;

            case R.id.ic_pic_add:
                //上传图片
                if (!mSelectImages.isEmpty()) {
                    ToastUtils.showShort(this, "最多只能上传1张照片");
                    return;
                }
                MediaUtils.getInstance().openCamera(this, MediaUtils.MediaType.PHOTO, mediaFile -> {
                    mSelectImages.add(mediaFile);
                    // The list was empty before this add, so index 0 is the photo just taken. The
                    // upload starts while the thumbnail is drawn and the spinner is shown.
                    mPresenter.uploadPic(mSelectImages.get(0).path(), UserInfoUtils.getUserToken(this));
                    updateImageLayout();
                    mProgressHud.show();
                });
                break;
            case R.id.btn_visit_confirm:
                //确认
                if (!NetWorkUtil.isNetConnected(this)) {
                    ToastUtils.showShort(this, getString(R.string.net_not_connected));
                    return;
                }

                // This is also reached when no label was preselected and none has been tapped.
                if (mLabelSelectedIndex == -1) {
                    ToastUtils.showShort(this, "请选择监督标签");
                    return;
                }

                postExecute();

                break;

            default:
                break;
        }
    }


    @Override
    public void showUploadPicResultView(BaseResponse result) {
        mProgressHud.dismiss();
        String code = result.getCode();
        if (code.equals("200")) {
            // A code 200 answer whose data prints as "[]" only shows the message and leaves
            // mUploadPicImg unchanged.
            if (!result.getData().toString().equals("[]")) {
                String resultJson = GsonUtils.toJson(result.getData(), true);
                // The data object is turned back into JSON and parsed as UploadPicBean; only its
                // name is kept for the submit.
                UploadPicBean uploadPicBean = GsonUtils.fromJson(resultJson, new TypeToken<UploadPicBean>() {
                });
                mUploadPicImg = uploadPicBean.getName();
            } else {
                ToastUtils.showShort(this, result.getMsg());
            }
        } else {
            ToastUtils.showShort(this, result.getMsg());
        }
    }

    @Override
    public void showExecuteSupervisionResultView(BaseResponse<Object> result) {
        if (mProgressHud != null) {
            if (mProgressHud.isShowing()) {
                mProgressHud.dismiss();
            }
        }

        String code = result.getCode();
        // Success needs code 200 and data that does not print as "[]". A 200 answer with "[]" data
        // closes the spinner and shows nothing.
        if (code.equals("200")) {
            if (!result.getData().toString().equals("[]")) {
                ToastUtils.showShort(this, "监督执行成功");
                ExecuteRecordActivity.start(this);
                finish();
            }
        } else {
            ToastUtils.showShort(this, result.getMsg() + "");
        }
    }

    @Override
    public void showExecuteLabels(List<ExecuteLabel> data) {
        // Capacity is one more than the label count to fit the title cell, which is placed first.
        List<MultiCell> labelList = new ArrayList<>(data.size() + 1);
        labelList.add(new ExecuteLabelTitleCell("标签（必选）:"));
        for (int i = 0; i < data.size(); i++) {
            ExecuteLabel label = data.get(i);
            ExecuteLabelCell labelCell = new ExecuteLabelCell(label);
            //默认选中"派报"标签
            labelCell.setSelect(label.getLabelName().equals("派报"));
            if (labelCell.isSelect()) {
                mLabelSelectedIndex = i + 1;
            }
            labelList.add(labelCell);
        }
        mLabelAdapter.submitList(labelList);
    }


    @Override
    public void showNetErrorView(String errorMsg) {
        super.showNetErrorView(errorMsg);
        // Closes any upload or submit spinner when the network fails.
        if (mProgressHud != null) {
            if (mProgressHud.isShowing()) {
                mProgressHud.dismiss();
            }
        }
    }

    /**
     * 提交监督执行
     */
    private void postExecute() {
        // handleMessage writes the address here only after a successful fix, so empty text stops
        // the submit.
        if (StringUtils.isEmpty(mLocationTv.getText() + "")) {
            ToastUtils.showShort(this, "定位失败，无法拜访");
            return;
        }

        if (StringUtils.isEmpty(mUploadPicImg)) {
            ToastUtils.showShort(this, "请重新上传图片");
            return;
        }

        // Needs both a selected photo and its uploaded name; deleting the photo clears both.
        if (mSelectImages != null && mSelectImages.size() > 0) {
            if (mProgressHud != null) {
                mProgressHud.show();
            }

            Map<String, Object> requestMap = new HashMap<>();
            // Coordinates go as doubles. agent_id and AuthToken are added only when they are
            // present.
            requestMap.put("longitude", mCurrentLon);
            requestMap.put("latitude", mCurrentLat);
            String agentId = UserInfoUtils.getAgentId(this);
            if (agentId != null) {
                requestMap.put("agent_id", agentId);
            }
            requestMap.put("agent_name", UserInfoUtils.getUserName(this));
            requestMap.put("remark", mBeiZhuEt.getText() + "");
            requestMap.put("img", mUploadPicImg);
            requestMap.put("address", mLocationTv.getText().toString());
            String authToken = UserInfoUtils.getUserToken(this);
            if (authToken != null) {
                requestMap.put("AuthToken", authToken);
            }
            if (mLabelSelectedIndex != -1) {
                // The label id is read from the cell at the selected position and sent as a
                // string; a null id is left out.
                MultiCell cell = mLabelAdapter.getDataList().get(mLabelSelectedIndex);
                if (cell instanceof ExecuteLabelCell) {
                    Integer labelId = ((ExecuteLabelCell) cell).getLabel().getId();
                    if (labelId != null) {
                        requestMap.put("label_id", String.valueOf(labelId));
                    }
                }
            }

            LogUtils.e("requestMap", requestMap + "");
            mPresenter.postExecuteSupervision(requestMap);

        } else {
            ToastUtils.showShort(this, "请选择拍照上传图片");
        }
    }

    /**
     * 动态更新图片布局
     */
    private void updateImageLayout() {
        // The whole row of thumbnails is rebuilt on every change. The delete handler calls this
        // method again after removing its image.
        mContainer.removeAllViews();
        for (int i = 0; i < mSelectImages.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_image_pick_layout, null);
            ImageView selectedImage = view.findViewById(R.id.iv_selected_image);
            ImageView deleteImage = view.findViewById(R.id.iv_delete_image);
            // Captured per thumbnail so that preview and delete act on this image's position.
            final int index = i;

            selectedImage.setOnClickListener(v -> {
                Intent intent = new Intent(this, ImageScanActivity.class);
                // Passes the whole image list and the tapped index to the preview screen.
                intent.putExtra("images", mSelectImages);
                intent.putExtra("current_position", index);
                startActivity(intent);
            });

            deleteImage.setOnClickListener(v -> {
                mSelectImages.remove(index);
                // Clearing the uploaded name means a new photo must be taken and uploaded before
                // submitting.
                mUploadPicImg = null;
                updateImageLayout();
            });

            Glide.with(this)
                .load(mSelectImages.get(i).path())
                .placeholder(R.color.font_black_6)
                .error(R.color.font_black_6)
                .transform(new GlideRoundTransform(4))
                .into(selectedImage);
            mContainer.addView(view);
        }
    }

    /**
     * 定位SDK监听函数
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Views are not touched here. The outcome goes to the handler as what 0 (address) or 1
            // (null location or any non-successful fix type).
            if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
                    && location.getLocType() != BDLocation.TypeNetWorkLocation
                    && location.getLocType() != BDLocation.TypeOffLineLocation)) {
                //找不到地址，定位失败
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            } else {
                // The coordinates are stored before the address is posted; postExecute later reads
                // them.
                mCurrentLat = location.getLatitude();
                mCurrentLon = location.getLongitude();
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.obj = location.getAddrStr();
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Runs on the handler's thread. Code 0 writes the address and stops location updates, so the
     * first good fix is kept. Code 1 shows the failure dialog unless it is already added or the
     * activity's state is saved, since showing a fragment after that throws.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (mLocationTv != null) {
                    mLocationTv.setText(String.format("%s", msg.obj));
                }

                LocationUtils.instance().stopLocation(myListener);
                break;

            case 1:
                if (locationFailureFragmentDialog != null && !locationFailureFragmentDialog.isAdded()
                        && !getSupportFragmentManager().isStateSaved()) {
                    locationFailureFragmentDialog.showNow(getSupportFragmentManager(), null);
                }
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ExecuteActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops pending location messages so none reach the activity after it is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        //关闭定位
        LocationUtils.instance().stopLocation(myListener);
        super.onDestroy();
    }
}
