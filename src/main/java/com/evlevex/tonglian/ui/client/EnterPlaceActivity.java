/*
 * Collects a move-in record and submits it through EnterPlacePresenter, whose results come back
 * through the show…View callbacks. LocationUtils feeds MyLocationListener, which hands each
 * outcome to MyHandler, so the address is written on the handler's thread and updates stop after
 * the first fix. Each photo is uploaded right after capture and joins the grid only when the
 * server returns its path, which keeps mSelectImages and mUploadImages in step. postEnterPlace
 * validates the address, photos and, while shown, the need answers before it sends the record.
 */
package com.evlevex.tonglian.ui.client;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LocationUtils;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.client.EnterPlaceContract;
import com.evlevex.tonglian.event.RefreshReportEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.presenter.client.EnterPlacePresenter;
import com.evlevex.tonglian.ui.client.clientnew.AddPicListAdapter;
import com.evlevex.tonglian.ui.client.clientnew.AgentSearchActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 进场: records that the client moved into the shop of a viewing order. The agent's position is
 * located, up to 9 photos are uploaded as soon as they are taken, an accompanying agent (陪看) and a
 * note are optional, and, when the client's needs were never collected, the three need questions
 * (装修/办证/加盟) must be answered. Everything is posted together to the store or office endpoint.
 */
public class EnterPlaceActivity extends BaseActivity implements EnterPlaceContract.View, AddPicListAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_location)
    TextView mLocationTv;
    @BindView(R.id.edit_beizhu)
    EditText mBeiZhuEt;
    @BindView(R.id.btn_summit_next)
    Button mConfirmBtn;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewPic;
    @BindView(R.id.edit_peikan)
    EditText mEtPeikan;
    @BindView(R.id.ll_peikan)
    LinearLayout mLayoutPeikan;
    @BindView(R.id.rg_decorate)
    RadioGroup mRgDecorate;
    @BindView(R.id.rg_certificate)
    RadioGroup mRgCertificate;
    @BindView(R.id.rg_jiameng)
    RadioGroup mRgJiameng;
    @BindView(R.id.ll_request)
    LinearLayout mLayoutClientRequest;

    private static final String EXTRA_KEY_ORDER_ID = "order_id";
    private static final String EXTRA_KEY_ORDER_NO = "order_no";
    private static final String EXTRA_KEY_REPORT_ID = "report_id";
    private static final String EXTRA_KEY_CLIENT_ID = "client_id";
    private static final String EXTRA_KEY_VIDEO_PATH = "video_path";
    private static final String EXTRA_KEY_COVER_PATH = "cover_path";
    private static final String EXTRA_KEY_HOUSE_ID = "house_id";
    private static final String EXTRA_KEY_HOUSE_NAME = "house_name";
    private static final String EXTRA_KEY_TAG_FROM = "tag_from";

    /**
     * AgentSearchActivity always starts for result with request code 0.
     */
    private static final int REQUEST_CODE_PEIKAN = 0;

    private EnterPlaceContract.Presenter mPresenter;
    private KProgressHUD mProgressHud;
    private AddPicListAdapter mAddpicAdapter;
    /**
     * The adapter shows this list and it is also passed to ImageScanActivity; every change is
     * pushed to the adapter with setData.
     */
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    /**
     * Server paths of uploaded photos, in the same order as mSelectImages; postEnterPlace sends
     * only these, so a photo counts once it appears here.
     */
    private List<UploadmageBean> mUploadImages = new ArrayList<>();
    /**
     * Photos being uploaded; they join mSelectImages only once their server paths arrive.
     */
    private ArrayList<MediaFile> mPendingImages;

    /**
     * "store" or "office"; it picks the endpoint postEnterPlace sends to.
     */
    private String mTagFrom;
    /**
     * Read from int extras that default to 0; startForAchievement sets none of them, so its submit
     * sends 0 for the order, the report and the user.
     */
    private int mOrderId;
    private String mOrderNo;
    private int mReportId;
    private int mClientId;

    /**
     * 0 when no accompanying agent was picked.
     */
    private int mPeikanAgentId;

    /**
     * -1 means the radio group has no choice yet. They are only checked while the need questions
     * are shown.
     */
    private int mDecorate = -1;  //0是需要,1是不需要
    private int mCertificate = -1;
    private int mJoin = -1;

    /**
     * Set by MyLocationListener on a successful fix and 0.0 until then; postEnterPlace refuses to
     * submit while the address text is still empty.
     */
    private double mCurrentLat;
    private double mCurrentLon;
    private MyLocationListener myListener;
    /**
     * Built in initData before location is requested, because MyLocationListener posts every
     * outcome through it.
     */
    private MyHandler handler;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_enter_place;
    }

    @Override
    public void initView() {
        mTitleTv.setText("进场");
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);

        // This activity is the adapter's listener, so taps come back to clickLayout and deletePic.
        mAddpicAdapter = new AddPicListAdapter(this, mSelectImages, this);
        // Three columns, so the nine allowed photos fill three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewPic.setLayoutManager(layoutManager);
        mRecyclerViewPic.setAdapter(mAddpicAdapter);

        // Shown only once getClientRequest reports that the client's needs are still missing.
        mLayoutClientRequest.setVisibility(View.GONE);
        // One listener class serves all three groups and tells them apart by comparing the group
        // reference.
        mRgDecorate.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgCertificate.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgJiameng.setOnCheckedChangeListener(new MyCheckChangeListener());

        mPresenter = new EnterPlacePresenter(this, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without the extra the screen acts as a store move-in; every start method in this class
        // sets the extra explicitly.
        mTagFrom = intent.hasExtra(EXTRA_KEY_TAG_FROM) ? intent.getStringExtra(EXTRA_KEY_TAG_FROM) : "store";
        mOrderId = intent.getIntExtra(EXTRA_KEY_ORDER_ID, 0);
        mOrderNo = intent.getStringExtra(EXTRA_KEY_ORDER_NO);
        mReportId = intent.getIntExtra(EXTRA_KEY_REPORT_ID, 0);
        mClientId = intent.getIntExtra(EXTRA_KEY_CLIENT_ID, 0);
        if (intent.hasExtra(EXTRA_KEY_HOUSE_NAME)) {
            // Only startForAchievement supplies a shop name, which is then added to the title.
            mTitleTv.setText(String.format("进场-%s", intent.getStringExtra(EXTRA_KEY_HOUSE_NAME)));
        }

        // The need questions concern the client, so they are asked only when a client is known.
        if (mClientId != 0) {
            mPresenter.getClientRequest(mClientId, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
        }

        handler = new MyHandler(this);
        myListener = new MyLocationListener();
        // The callback starts the location request; while no fix has arrived, the address text
        // stays empty and submission is blocked.
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, "无法获取位置信息，请在设置中开启定位权限！", new PermissionCallBack() {
            @Override
            public void onPermissionCallBack() {
                LocationUtils.instance().requestLocation(myListener);
            }
        });

        // Connectivity is checked before any field validation, so when offline only the
        // not-connected toast appears.
        mConfirmBtn.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!NetWorkUtil.isNetConnected(EnterPlaceActivity.this)) {
                    ToastUtils.showShort(EnterPlaceActivity.this, getString(R.string.net_not_connected));
                    return;
                }
                postEnterPlace();
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.edit_peikan://陪看人
                // Request code 0 is what onActivityResult expects; mTagFrom is passed through to
                // the search screen.
                AgentSearchActivity.start(this, 0, mTagFrom);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result keeps the previous choice; a pick replaces both the id sent
        // as company_agent_id and the name shown.
        if (requestCode == REQUEST_CODE_PEIKAN && resultCode == RESULT_OK && data != null) {
            SearchAgent agent = (SearchAgent) data.getSerializableExtra(AgentSearchActivity.SELECT_AGENT_EXTRA);
            if (agent != null) {
                mPeikanAgentId = agent.getId();
                mEtPeikan.setText(agent.getName());
            }
        }
    }

    @Override
    public void clickLayout(int position, String type) {
        // scan_pic opens the viewer at the tapped index over every photo in the grid; add_pic
        // opens the camera.
        if (type.equals("scan_pic")) {
            Intent intent = new Intent(this, ImageScanActivity.class);
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", position);
            startActivity(intent);
        } else if (type.equals("add_pic")) {
            // At nine or more photos in the grid the camera is not opened.
            if (mSelectImages.size() >= 9) {
                ToastUtils.showShort(this, "最多只能选择9张照片");
            } else {
                // Photos are taken on the spot, then uploaded at once; the server paths collect in
                // mUploadImages.
                MediaUtils.getInstance().openCamera(this, MediaUtils.MediaType.PHOTO, new MediaUtils.CameraCallBack() {
                    @Override
                    public void onTakeCallback(MediaFile mediaFile) {
                        // The capture is wrapped in a list because uploadImage takes a list, and
                        // it is kept in mPendingImages so showUploadImageView can add it to the
                        // grid once the server accepts it.
                        ArrayList<MediaFile> tempList = new ArrayList<>();
                        tempList.add(mediaFile);
                        showProgressbar();
                        mPendingImages = tempList;
                        mPresenter.uploadImage(tempList);
                    }
                });
            }
        }
    }

    @Override
    public void deletePic(int position) {
        // The same index is used for both lists, on the assumption that mUploadImages keeps
        // mSelectImages' order.
        mSelectImages.remove(position);
        mAddpicAdapter.setData(mSelectImages);
        // The bound check stops the removal from throwing when mUploadImages holds fewer entries
        // than mSelectImages.
        if (position < mUploadImages.size()) {
            mUploadImages.remove(position);
        }
    }

    /**
     * A payload that is empty or prints as "[]" means nothing is missing. Any other payload means
     * the client's needs were never collected, so the three questions are shown and required.
     */
    @Override
    public void showClientRequestResultView(BaseResponse response) {
        // For example, data printing as [] or as an empty string hides the questions, a non-empty
        // list shows them, and a code other than "200" also hides them.
        if (response.getCode().equals("200") && response.getData() != null
                && !response.getData().toString().equals("[]") && !StringUtils.isEmpty(response.getData().toString())) {
            mLayoutClientRequest.setVisibility(View.VISIBLE);
        } else {
            mLayoutClientRequest.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUploadImageView(BaseResponse response) {
        hideProgressbar();
        // The pending photo is taken and cleared before the code is checked, so after a failed
        // upload it is dropped and must be taken again.
        ArrayList<MediaFile> pending = mPendingImages;
        mPendingImages = null;
        if (response.getCode().equals("200")) {
            if (response.getData() != null) {
                List<UploadmageBean> list = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                        new TypeToken<List<UploadmageBean>>() {
                        });
                if (list != null && list.size() > 0) {
                    // Server paths are appended and the matching local photo joins the grid in the
                    // same step, which keeps both lists aligned for deletePic and the submit; a
                    // "200" response with no data or an empty list adds to neither.
                    mUploadImages.addAll(list);
                    if (pending != null) {
                        mSelectImages.addAll(pending);
                        mAddpicAdapter.setData(mSelectImages);
                    }
                }
            }
        } else {
            ToastUtils.showLong(this, response.getMsg());
        }
    }

    @Override
    public void showApplyEnterPlaceResultView(BaseResponse response) {
        hideProgressbar();
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(this, "提交成功！");
            // The viewing order screens refresh their progress on this event.
            RxBus.getInstance().post(new RefreshReportEvent(true));
            // RESULT_OK tells a caller that started this screen for a result that the move-in was
            // saved.
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.showShort(this, response.getMsg() + "");
            // After a rejected submit the button is restored, so the user can correct the input
            // and send again.
            mConfirmBtn.setBackgroundResource(R.drawable.mine_setting_btn_shape);
            mConfirmBtn.setEnabled(true);
        }
    }

    @Override
    public void showNetErrorView(String message) {
        hideProgressbar();
        // A network error can come from a photo upload or from the submit, so both the pending
        // photo and the disabled button are reset.
        mPendingImages = null;
        mConfirmBtn.setBackgroundResource(R.drawable.mine_setting_btn_shape);
        mConfirmBtn.setEnabled(true);
        super.showNetErrorView(message);
    }

    private void postEnterPlace() {
        // Checks run in order: address, at least one uploaded photo, then the need answers only
        // while the questions are visible; the first failing check shows its toast and stops.
        if (StringUtils.isEmpty(mLocationTv.getText().toString())) {
            ToastUtils.showShort(this, "定位失败，请检查定位权限和网络状态!");
            return;
        }
        if (mUploadImages.size() == 0) {
            ToastUtils.showShort(this, "请拍照上传进场图片");
            return;
        }
        if (mLayoutClientRequest.getVisibility() == View.VISIBLE && (mDecorate == -1 || mCertificate == -1 || mJoin == -1)) {
            ToastUtils.showShort(this, "请完善客户需求");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("AuthToken", UserInfoUtils.getUserToken(this));
        params.put("agent_id", UserInfoUtils.getAgentId(this));
        params.put("agent_name", UserInfoUtils.getUserName(this));
        // order_id, report_id and user_id are always sent, as 0 when the screen was started
        // without them; order_no and house_id are added only when present.
        params.put("order_id", mOrderId);
        if (mOrderNo != null) {
            params.put("order_no", mOrderNo);
        }
        params.put("report_id", mReportId);
        params.put("user_id", mClientId);
        if (getIntent().hasExtra(EXTRA_KEY_HOUSE_ID)) {
            params.put("house_id", getIntent().getStringExtra(EXTRA_KEY_HOUSE_ID));
        }
        params.put("address", mLocationTv.getText().toString());
        params.put("longitude", mCurrentLon);
        params.put("latitude", mCurrentLat);
        params.put("remark", mBeiZhuEt.getText().toString());
        if (mPeikanAgentId != 0) {
            params.put("company_agent_id", mPeikanAgentId);
        }
        // Photo paths go as one JSON array string; two uploads, for example, give a two-element
        // array of path strings in upload order.
        JSONArray jsonArray = new JSONArray();
        for (UploadmageBean bean : mUploadImages) {
            jsonArray.put(bean.getImg_path());
        }
        params.put("march_in_img", jsonArray.toString());
        // Paths of the video and cover already uploaded by UploadVideoActivity.
        if (getIntent().hasExtra(EXTRA_KEY_VIDEO_PATH)) {
            params.put("video_path", getIntent().getStringExtra(EXTRA_KEY_VIDEO_PATH));
            params.put("cover_path", getIntent().getStringExtra(EXTRA_KEY_COVER_PATH));
        }
        // The answers are sent only while the questions are shown, and the check above has then
        // made each of them 0 or 1.
        if (mLayoutClientRequest.getVisibility() == View.VISIBLE) {
            params.put("is_push_fitment", mDecorate);
            params.put("is_push_certificate", mCertificate);
            params.put("is_push_join", mJoin);
        }

        showProgressbar();
        mPresenter.postEnterPlace(params, mTagFrom);
        // Disabled until the result or a network error re-enables it, which blocks repeated
        // submits.
        mConfirmBtn.setBackgroundResource(R.drawable.click_enable_gray_shape);
        mConfirmBtn.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Queued location messages are dropped and location updates stopped, then the presenter's
        // pending requests are cancelled.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (myListener != null) LocationUtils.instance().stopLocation(myListener);
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    private void showProgressbar() {
        // Both helpers check isShowing first, so repeated show or hide calls do nothing extra.
        if (mProgressHud != null && !mProgressHud.isShowing()) mProgressHud.show();
    }

    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) mProgressHud.dismiss();
    }

    private class MyCheckChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Only the known yes and no ids change a value; a cleared group, with checkedId -1,
            // keeps the last answer.
            if (group == mRgDecorate) {
                if (checkedId == R.id.rb_decorate_yes) {
                    mDecorate = 0;
                } else if (checkedId == R.id.rb_decorate_no) {
                    mDecorate = 1;
                }
            } else if (group == mRgCertificate) {
                if (checkedId == R.id.rb_certificate_yes) {
                    mCertificate = 0;
                } else if (checkedId == R.id.rb_certificate_no) {
                    mCertificate = 1;
                }
            } else if (group == mRgJiameng) {
                if (checkedId == R.id.rb_jiameng_yes) {
                    mJoin = 0;
                } else if (checkedId == R.id.rb_jiameng_no) {
                    mJoin = 1;
                }
            }
        }
    }

    /**
     * 定位SDK监听函数. Only a GPS, network or offline fix counts as success.
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A message is built instead of updating views here, so the address is written on the
            // handler's thread rather than on the location callback's thread.
            Message message = handler.obtainMessage();
            // Any other location type, or a null location, sends what 1 with no address.
            if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation)) {
                mCurrentLat = location.getLatitude();
                mCurrentLon = location.getLongitude();
                message.what = 0;
                message.obj = location.getAddrStr();
            } else {
                message.what = 1;
            }
            handler.sendMessage(message);
        }
    }

    /**
     * Static with a weak reference, so queued messages do not keep a finished activity alive; when
     * the reference has been cleared, the message is dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<Activity> mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            EnterPlaceActivity activity = (EnterPlaceActivity) mActivityReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // The null check covers views that are no longer bound.
                if (mLocationTv != null) mLocationTv.setText(message.obj + "");
                // One fix is enough, so updates stop after the first success.
                LocationUtils.instance().stopLocation(myListener);
                break;
            case 1:
                ToastUtils.showShort(this, "定位失败，请检查定位权限和网络状态!");
                break;
        }
    }

    /**
     * Store move-in of a viewing order.
     */
    public static void start(Context context, int orderId, String orderNo, int reportId, int clientId) {
        Intent intent = new Intent(context, EnterPlaceActivity.class);
        intent.putExtra(EXTRA_KEY_ORDER_ID, orderId);
        intent.putExtra(EXTRA_KEY_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_KEY_REPORT_ID, reportId);
        intent.putExtra(EXTRA_KEY_CLIENT_ID, clientId);
        intent.putExtra(EXTRA_KEY_TAG_FROM, "store");
        context.startActivity(intent);
    }

    /**
     * Move-in of a viewing order; tagFrom is "store" or "office".
     */
    public static void start(Context context, int orderId, String orderNo, int reportId, String tagFrom) {
        Intent intent = new Intent(context, EnterPlaceActivity.class);
        intent.putExtra(EXTRA_KEY_ORDER_ID, orderId);
        intent.putExtra(EXTRA_KEY_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_KEY_REPORT_ID, reportId);
        intent.putExtra(EXTRA_KEY_TAG_FROM, tagFrom);
        context.startActivity(intent);
    }

    /**
     * Store move-in after a move-in video; the video and cover paths are sent along.
     */
    public static void startFromVideo(Context context, int orderId, String orderNo, int reportId, String videoPath, String coverPath, int clientId) {
        Intent intent = new Intent(context, EnterPlaceActivity.class);
        intent.putExtra(EXTRA_KEY_ORDER_ID, orderId);
        intent.putExtra(EXTRA_KEY_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_KEY_REPORT_ID, reportId);
        intent.putExtra(EXTRA_KEY_VIDEO_PATH, videoPath);
        intent.putExtra(EXTRA_KEY_COVER_PATH, coverPath);
        intent.putExtra(EXTRA_KEY_CLIENT_ID, clientId);
        intent.putExtra(EXTRA_KEY_TAG_FROM, "store");
        context.startActivity(intent);
    }

    /**
     * Store move-in started from the achievement page for a shop, without a viewing order.
     */
    public static void startForAchievement(Context context, String houseId, String houseName) {
        Intent intent = new Intent(context, EnterPlaceActivity.class);
        intent.putExtra(EXTRA_KEY_HOUSE_ID, houseId);
        intent.putExtra(EXTRA_KEY_HOUSE_NAME, houseName);
        intent.putExtra(EXTRA_KEY_TAG_FROM, "store");
        context.startActivity(intent);
    }
}
