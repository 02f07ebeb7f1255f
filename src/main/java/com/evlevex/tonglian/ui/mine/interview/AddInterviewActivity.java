/*
 * Books an interview for one user. The screen shows the name and phone passed in, takes a time
 * from a wheel picker and an address, and takes up to three photos from the album. Picked photos
 * go to the presenter for upload at once, and showUploadImageView then puts them in the grid with
 * their server paths or drops them on failure. Commit checks the form and builds a map of token,
 * ids, address, time and the uploaded paths as a JSON array. It sends the map through the
 * presenter, whose answer arrives in showAddCommitResultView. A progress HUD covers each upload
 * and the commit until the matching callback hides it.
 */
package com.evlevex.tonglian.ui.mine.interview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.mine.AddInterviewAppointContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.presenter.mine.AddInterviewAppointPresenter;
import com.evlevex.tonglian.ui.client.clientnew.AddPicListAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.StringUtils;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Serves as the presenter's view and as the photo grid's click listener, so both the presenter and
 * the adapter call back into this activity.
 */
public class AddInterviewActivity extends BaseActivity implements AddInterviewAppointContract.View, AddPicListAdapter.OnItemClickListener {

    /**
     * Keys shared by start() and initData(), so the extras written by one are the ones read by the
     * other.
     */
    private static final String EXTRA_KEY_PHONE = "phone";
    private static final String EXTRA_KEY_NAME = "name";
    private static final String EXTRA_KEY_USERID = "userid";

    @BindView(R.id.etAddress)
    EditText mEtAddress;
    @BindView(R.id.etTime)
    EditText mEtTime;
    @BindView(R.id.recyclerViewPic)
    RecyclerView mRecyclerViewPic;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private TimePickerView pvTimeView;
    private KProgressHUD mProgressHud;

    private AddInterviewAppointContract.Presenter mPresenter;
    /**
     * mSelectImages holds the picked local files shown in the grid; mUploadImages holds server
     * results, appended in the order upload responses arrive. A file joins the grid only with its
     * result, so both lists hold the same photos in the same order; mUploadingImages holds the
     * files of the upload still waiting for its response.
     */
    private final ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    private final List<UploadmageBean> mUploadImages = new ArrayList<>();
    /**
     * Replaced, not merged, by each album pick, and read only when that pick's upload result comes
     * back.
     */
    private ArrayList<MediaFile> mUploadingImages = new ArrayList<>();
    private AddPicListAdapter mAddpicAdapter;
    /**
     * Defaults to 0 when the intent carries no user id; sent as user_id on commit.
     */
    private int mUserId;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_interview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.add_interview));
        initDateDialog();
        // Cancellable, so the user can dismiss the spinner while a request is still running.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
        // setupRecyclerView
        mAddpicAdapter = new AddPicListAdapter(this, mSelectImages, this);
        // Three columns, matching the three-photo limit enforced in clickLayout.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewPic.setLayoutManager(manager);
        mRecyclerViewPic.setAdapter(mAddpicAdapter);
        //预约面试悬浮图
        findViewById(R.id.ivAppointInterview).setOnClickListener(view -> {
            Uri path = Uri.parse("android.resource://"+this.getResources().
                    getResourcePackageName(R.drawable.pic_add_appoint_interview)
                    +"/"+this.getResources().
                    getResourceTypeName(R.drawable.pic_add_appoint_interview)
                    +"/" + this.getResources().
                    getResourceEntryName(R.drawable.pic_add_appoint_interview));
            Intent intent = new Intent(this, ImageScanActivity.class);
            ArrayList<MediaFile> arrayList = new ArrayList<>();
            arrayList.add(new MediaFileImp(path.toString()));
            intent.putExtra("images", arrayList);
            // The single image opens at index 0.
            intent.putExtra("current_position", 0);
            startActivity(intent);
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mUserId = getIntent().getIntExtra(EXTRA_KEY_USERID, 0);
        String name = getIntent().getStringExtra(EXTRA_KEY_NAME);
        String phone = getIntent().getStringExtra(EXTRA_KEY_PHONE);
        mTvName.setText(name + "  " + phone);
        // The presenter gets this activity as both context and view, so its results come back
        // through showAddCommitResultView and showUploadImageView.
        mPresenter = new AddInterviewAppointPresenter(this, this);
    }

    @OnClick({R.id.etTime, R.id.rly_back, R.id.tvCommit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.etTime:
                // Resets the wheel to the current time on each open instead of the last wheel
                // position.
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;
            case R.id.tvCommit:
                // Checks run in the order time, address, picked photos, upload results; the first
                // one that fails shows its toast and stops the commit.
                if (StringUtils.isEmpty(mEtTime.getText().toString())) {
                    ToastUtils.showShort(this, "请选择面试时间！");
                    return;
                }
                if (StringUtils.isEmpty(mEtAddress.getText().toString())) {
                    ToastUtils.showShort(this, "请填写面试地点！");
                    return;
                }
                if (mSelectImages == null || mSelectImages.size() == 0) {
                    ToastUtils.showShort(this, "请选择上传图片");
                    return;
                }
                // Guards against sending the request when no upload result has been kept.
                if (mUploadImages.size() == 0) {
                    ToastUtils.showShort(this, "图片未上传成功，请稍后重试");
                    return;
                }
                showProgressbar();
                Map<String, Object> commitMap = new HashMap<>();
                String authToken = UserInfoUtils.getUserToken(this);
                String agentId = UserInfoUtils.getAgentId(this);
                // A missing token or agent id is sent as "" or "0" rather than null.
                commitMap.put("AuthToken", authToken == null ? "" : authToken);
                commitMap.put("user_id", mUserId);
                commitMap.put("agent_id", agentId == null ? "0" : agentId);
                commitMap.put("address", mEtAddress.getText().toString());
                commitMap.put("reservation_time", mEtTime.getText().toString());
                if (mUploadImages.size() > 0) {
                    // The paths travel as one string; two results with paths p1 and p2 become
                    // ["p1","p2"].
                    JSONArray array = new JSONArray();
                    for (UploadmageBean mSelectImage : mUploadImages) {
                        array.put(mSelectImage.getImg_path());
                    }
                    commitMap.put("interview_image", array.toString());
                }
                mPresenter.addCommit(commitMap);
                break;
        }
    }

    @Override
    public void showAddCommitResultView(BaseResponse data) {
        hideProgressbar();
        // Only the code string "200" counts as success; any other code shows the server's message
        // and keeps the screen open.
        if (data.getCode().equals("200")) {
            ToastUtils.showShort(this, "新增预约面试成功！");
            finish();
        } else {
            ToastUtils.showShort(this, data.getMsg());
        }
    }

    @Override
    public void showUploadImageView(BaseResponse data) {
        hideProgressbar();
        if (data.getCode().equals("200")) {
            if (data.getData() != null) {
                // The untyped payload is serialized back to JSON and parsed with a TypeToken,
                // turning it into a List<UploadmageBean>.
                String json = GsonUtils.toJson(data.getData(), true);
                List<UploadmageBean> images = GsonUtils.fromJson(json,
                        new TypeToken<List<UploadmageBean>>() {
                        });
                // An empty result list adds nothing, so the files of that upload are not shown.
                if (images.size() > 0) {
                    mUploadImages.addAll(images);
                    // The pending files are appended after their results, in the same order as
                    // mUploadImages.
                    mSelectImages.addAll(mUploadingImages);
                    mAddpicAdapter.setData(mSelectImages);
                }
            }
        } else {
            // Photos without an upload result are taken off, so both lists stay in step.
            while (mSelectImages.size() > mUploadImages.size()) {
                mSelectImages.remove(mSelectImages.size() - 1);
            }
            mAddpicAdapter.setData(mSelectImages);
            ToastUtils.showLong(this, data.getMsg());
        }
    }

    private void initDateDialog() {
        // selectedDate is the wheel's starting position, and startDate and endDate bound the
        // wheels. Calendar months are zero-based, so 0 is January and 11 is December.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1990, 0, 1);
        endDate.set(2050, 11, 31);
        // 时间选择器
        pvTimeView = new TimePickerView.Builder(this, (date, v) -> {
            // A time before now is refused with a toast, and the field keeps its old value.
            if (TimeUtils.date2Millis(date) < TimeUtils.getNowMills()) {
                ToastUtils.showShort(this, "选择的时间不得小于当前时间");
                return;
            }
            // The span from now is measured in hours (unit 3600000 ms). t is the hours left in
            // today plus 48, so with getHour() at 10, t is 61, and a time 61 or more hours away is
            // refused.
            long timeSpanByNow = TimeUtils.getTimeSpanByNow(date, 3600000);
            int hour = TimeUtils.getHour();
            long t = 23 - hour + 48;
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            if (timeSpanByNow >= t) {
                ToastUtils.showShort(AddInterviewActivity.this, "请选择T+2以内的时间！");
                return;
            }
            // Only a time that passes both checks is written, as year-month-day hour:minute.
            mEtTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd HH:mm"));
        })//年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(ContextCompat.getColor(this, R.color.font_house_black))//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.home_orange))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.home_orange))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(this, R.color.bg_house2))//标题背景颜色
                .setBgColor(ContextCompat.getColor(this, R.color.font_house_white))//滚轮背景颜色
                .setTextColorCenter(ContextCompat.getColor(this, R.color.font_house_black))
                .setTextColorOut(ContextCompat.getColor(this, R.color.font_house_gray))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    @Override
    public void deletePic(int position) {
        // The position is the grid index the adapter reports. The grid is refreshed before the
        // matching upload result is dropped.
        mSelectImages.remove(position);
        mAddpicAdapter.setData(mSelectImages);
        // both lists are in step, as a photo joins the grid only with its upload result
        if (position < mUploadImages.size()) {
            mUploadImages.remove(position);
        }
    }

    @Override
    public void clickLayout(int position, String type) {
        // The adapter reports "scan_pic" for an existing photo or "add_pic" for the add cell; any
        // other type does nothing.
        if (type.equals("scan_pic")) {
            Intent intent = new Intent(this, ImageScanActivity.class);
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", position);
            startActivity(intent);
        } else if (type.equals("add_pic")) {
            // At three photos the album is not opened.
            if (mSelectImages.size() >= 3) {
                ToastUtils.showShort(this, "最多可上传3张照片");
                return;
            }
            // Passes the room left, so with one photo shown the album allows up to two more.
            MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, true, 3 - mSelectImages.size(), images -> {
                showProgressbar();
                // The photos are added to the grid when showUploadImageView() gets their upload
                // results. The HUD stays visible until it hides it.
                mPresenter.uploadImage(images);
                mUploadingImages = images;
            });
        }
    }

    private void showProgressbar() {
        // Both helpers check isShowing, so the upload and commit paths can call them without
        // showing the HUD twice or dismissing a hidden one.
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    /**
     * Entry point for callers; puts the extras under the keys initData reads.
     */
    public static void start(Context context, String phone, String name, int userId) {
        Intent starter = new Intent(context, AddInterviewActivity.class);
        starter.putExtra(EXTRA_KEY_PHONE, phone);
        starter.putExtra(EXTRA_KEY_NAME, name);
        starter.putExtra(EXTRA_KEY_USERID, userId);
        context.startActivity(starter);
    }

}
