/*
 * Screen for applying a missed clock-in or clock-out. It reads the clock type and the day from the
 * launching Intent and asks the presenter for that day's approval chain and scheduled work time.
 * The user then picks a time, writes a reason and attaches photos, and the request is posted.
 * Photos upload as soon as they are picked. The presenter answers through showUploadImageView,
 * showCheckProcessListResultView and showApplyResultView, which update the two adapters and the
 * shared photo lists. mSelectImages and mUploadImages are kept index-aligned, so a photo sits at
 * the same position in both.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.mine.ApplyClockInContract;
import com.evlevex.tonglian.event.TransferReportHouseEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.mine.ApplyClockInCheckProcessBean;
import com.evlevex.tonglian.presenter.mine.ApplyClockInPresenter;
import com.evlevex.tonglian.ui.client.clientnew.AddPicListAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Desc        : 打卡补卡
 */
public class ApplyClockInActivity extends BaseActivity implements ApplyClockInContract.View, AddPicListAdapter.OnItemClickListener {

    /**
     * Intent extra carrying CLOCKIN or CLOCKOUT. It chooses which scheduled time is prefilled and
     * is sent unchanged as clock_in_type.
     */
    public static final String EXTRA_KEY_CLOCK_TYPE = "clock_type";
    public static final String CLOCKIN = "1";
    public static final String CLOCKOUT = "2";
    /**
     * Intent extra with the day to apply for, in epoch milliseconds; initData reads 0 when the
     * extra is absent.
     */
    public static final String EXTRA_KEY_CLOCK_DAY = "clock_day";

    /**
     * Every picked photo, shown by mAddpicAdapter; it runs ahead of mUploadImages while an upload
     * is pending.
     */
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    /**
     * Server results for uploaded photos, appended in callback order; only their paths go into the
     * request.
     */
    private List<UploadmageBean> mUploadImages = new ArrayList<>();
    private List<ApplyClockInCheckProcessBean.CheckNumInfoBean> mDatas = new ArrayList<>();
    private AddPicListAdapter mAddpicAdapter;
    private ApplyClockInCheckProcessListAdapter mCheckProcessAdapter;
    private ApplyClockInContract.Presenter mPresenter;
    private KProgressHUD mProgressHud;
    private TimePickerView pvTimeView;
    /**
     * Scheduled time prefilled from the server; the picker refuses days before it.
     */
    private String mCurrentClockTime;
    private String mClockType;
    private long mApplyClockDay;

    @BindView(R.id.tv_title)
    TextView mTitleTv;

    @BindView(R.id.edit_time)
    EditText mEtData;

    @BindView(R.id.edit_reason)
    EditText mEtReason;

    @BindView(R.id.recyclerViewPic)
    RecyclerView mRecyclerViewPic;

    @BindView(R.id.recyclerViewCheckList)
    RecyclerView mRecyclerViewCheckList;

    @BindView(R.id.btn_summit_next)
    Button mBtCommit;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_apply_clock_in;
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.apply_clock_in));
        // Non-cancellable spinner shown while a photo upload is in flight.
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(false);
        // The adapter is given mSelectImages and reports taps back through deletePic and
        // clickLayout.
        mAddpicAdapter = new AddPicListAdapter(this, mSelectImages, this);
        GridLayoutManager layoutManger = new GridLayoutManager(this, 3);
        layoutManger.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewPic.setLayoutManager(layoutManger);
        mRecyclerViewPic.setAdapter(mAddpicAdapter);

        mCheckProcessAdapter = new ApplyClockInCheckProcessListAdapter(this, mDatas);
        LinearLayoutManager layoutManger1 = new LinearLayoutManager(this);
        layoutManger1.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewCheckList.setLayoutManager(layoutManger1);
        mRecyclerViewCheckList.setAdapter(mCheckProcessAdapter);

        // PerfectClickListener filters repeated taps so one press posts once; the network check
        // runs before any field validation.
        mBtCommit.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!NetWorkUtil.isNetConnected(ApplyClockInActivity.this)) {
                    ToastUtils.showShort(ApplyClockInActivity.this, getString(R.string.net_not_connected));
                } else {
                    postDataToServer();
                }
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mClockType = getIntent().getStringExtra(EXTRA_KEY_CLOCK_TYPE);
        mApplyClockDay = getIntent().getLongExtra(EXTRA_KEY_CLOCK_DAY, 0);
        initDateSelectDialog();
        mPresenter = new ApplyClockInPresenter(this, this);
        mPresenter.getCheckProcessList(UserInfoUtils.getUserToken(this), TimeUtils.millis2String(mApplyClockDay, "yyyy-MM-dd"));
    }

    @OnClick({R.id.rly_back, R.id.edit_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.edit_time:
                // Resets the wheels to the current moment on every tap, overriding the initial
                // position set when the picker was built.
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;
        }
    }


    private void postDataToServer() {
        // The field shows placeholder text until a time is set, so that text is treated as empty.
        if (StringUtils.isEmpty(mEtData.getText() + "") || mEtData.getText().toString().equals("请选择")) {
            ToastUtils.showShort(this, "请选择补卡时间");
            return;
        }
        if (StringUtils.isEmpty(mEtReason.getText() + "")) {
            ToastUtils.showShort(this, "请输入补卡理由");
            return;
        }
        // At least one photo must be picked; this checks mSelectImages, so a photo whose upload
        // has not returned still passes.
        if (mSelectImages == null || mSelectImages.size() == 0) {
            ToastUtils.showShort(this, "请选择上传图片");
            return;
        }
        // With no token, nothing is sent and no message is shown.
        if (!StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
            Map<String, Object> requestMap = new HashMap<>();
            requestMap.put("AuthToken", UserInfoUtils.getUserToken(this));
            requestMap.put("remark", mEtReason.getText() + "");
            requestMap.put("clock_in_type", mClockType);
            // The text is parsed with the pattern yyyy-MM-dd HH:mm and divided by 1000 to send
            // seconds, so 1,700,000,000,000 ms becomes 1,700,000,000.
            requestMap.put("supplement_card_time", TimeUtils.string2Millis(mEtData.getText().toString(), "yyyy-MM-dd HH:mm") / 1000);

            // img is a JSON array string of server paths, one per successful upload, and is left
            // out when no upload has succeeded.
            if (mUploadImages.size() > 0) {
                JSONArray mPicArray = new JSONArray();
                for (UploadmageBean bean : mUploadImages) {
                    mPicArray.put(bean.getImg_path());
                }
                requestMap.put("img", mPicArray.toString());
            }

            // 日志中不输出登录令牌
            Map<String, Object> logMap = new HashMap<>(requestMap);
            // A copy is logged so the map sent to the presenter keeps its token.
            logMap.remove("AuthToken");
            LogUtils.e("requestMap", logMap + "");
            mPresenter.postApplyClockIn(requestMap);
        }
    }

    /**
     * Builds the picker once; the same instance serves every tap on the time field.
     */
    private void initDateSelectDialog() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar 的月份从 0 开始
        startDate.set(2000, 0, 1);
        // Month 11 is December, so the wheel range ends on the last day of that year.
        endDate.set(2030, 11, 31);
        try {
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Initial wheel position parsed from a fixed string; if parsing fails, selectedDate
            // stays at the current moment.
            Date date = dateformat.parse("2020-02-28 18:36");
            selectedDate.setTime(date);
        } catch (Exception e) {
        }
        //时间选择器
        pvTimeView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Compares whole days by formatting and re-parsing as yyyy-MM-dd, so the
                        // hour and minute never cause a rejection. A day earlier than the
                        // prefilled scheduled day is refused.
                        if (TimeUtils.string2Millis(TimeUtils.date2String(date), "yyyy-MM-dd") < TimeUtils.string2Millis(mCurrentClockTime, "yyyy-MM-dd")) {
                            ToastUtils.showShort(ApplyClockInActivity.this, "选择补卡日期不能早于当前日期！");
                            return;
                        } else if (TimeUtils.string2Millis(TimeUtils.date2String(date), "yyyy-MM-dd") > TimeUtils.string2Millis(TimeUtils.date2String(TimeUtils.getNowDate()), "yyyy-MM-dd")) {
                            ToastUtils.showShort(ApplyClockInActivity.this, "选择补卡日期只能选择当天!");
                            return;
                        }
                        // Only an accepted pick reaches the field; a refused pick leaves the
                        // previous text in place.
                        mEtData.setText(TimeUtils.date2String(date, "yyyy-MM-dd HH:mm:ss"));
                    }
                })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(ContextCompat.getColor(this, R.color.font_house_black))//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.home_orange))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.home_orange))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(this, R.color.bg_house2))//标题背景颜色
                .setBgColor(ContextCompat.getColor(this, R.color.font_house_white))//滚轮背景颜色
                .setTextColorCenter(ContextCompat.getColor(this, R.color.font_house_black))  // 中间文字颜色
                .setTextColorOut(ContextCompat.getColor(this, R.color.font_house_gray)) //外边颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否显示为对齐样式
                .isDialog(false)// 是否显示为对话框样式
                .build();

    }

    @Override
    public void deletePic(int position) {
        // Removes the same index from both lists, relying on their alignment. The bounds check
        // skips mUploadImages when that photo's upload has not returned.
        mSelectImages.remove(position);
        mAddpicAdapter.setData(mSelectImages);
        if (position < mUploadImages.size()) {
            mUploadImages.remove(position);
        }
    }

    @Override
    public void clickLayout(int position,String type) {
        // scan_pic opens the viewer at the tapped index with the whole selection; add_pic opens
        // the album.
        if (type.equals("scan_pic")) {
            Intent intent = new Intent(this, ImageScanActivity.class);
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", position);
            startActivity(intent);
        } else if (type.equals("add_pic")) {
            MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, true, 3, new MediaUtils.AlbumCallBack() {
                @Override
                public void onSelectCallback(ArrayList<MediaFile> selectedFiles) {
                    if (!selectedFiles.isEmpty()) {
                        showProgressbar();
                        // The upload starts before the photos join mSelectImages; if it fails,
                        // showUploadImageView trims them back off.
                        mPresenter.uploadImage(selectedFiles);
                        mSelectImages.addAll(selectedFiles);
                        mAddpicAdapter.setData(mSelectImages);
                    } else {
                        ToastUtils.showShort(ApplyClockInActivity.this, "暂无数据");
                    }
                }
            });
        }
    }

    @Override
    public void showUploadImageView(BaseResponse response) {
        hideProgressbar();
        if (response.getCode().equals("200")) {
            if (response.getData() != null) {
                // The payload is serialized to JSON and read back to turn the untyped response
                // data into a typed list.
                List<UploadmageBean> beans = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<UploadmageBean>>() {
                });
                if (beans.size() > 0) {
                    mUploadImages.addAll(beans);
                }
            }
        } else {
            // On failure, photos beyond the uploaded count are dropped from the end. With 2
            // uploaded and 3 more picked, the list shrinks from 5 back to 2.
            while (mSelectImages.size() > mUploadImages.size()) {
                mSelectImages.remove(mSelectImages.size() - 1);
            }
            mAddpicAdapter.setData(mSelectImages);
            ToastUtils.showLong(this, response.getMsg());
        }
    }
    @Override
    public void showCheckProcessListResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            if (response.getData() != null) {
                ApplyClockInCheckProcessBean bean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<ApplyClockInCheckProcessBean>() {
                });
                // An empty or missing chain leaves the list as it was.
                if (bean.getCheck_num_info() != null && bean.getCheck_num_info().size() > 0) {
                    mCheckProcessAdapter.setData(bean.getCheck_num_info());
                }
                if(bean.getDay_work_time_info()!=null){
                    // CLOCKIN prefills the start-of-work time and CLOCKOUT the end-of-work time;
                    // any other type leaves the field unchanged.
                    if(mClockType.equals(CLOCKIN)){
                        mEtData.setText(bean.getDay_work_time_info().getGo_to_work_time());
                    }else if(mClockType.equals(CLOCKOUT)){
                        mEtData.setText(bean.getDay_work_time_info().getOff_work_time());
                    }
                    // Saved as the picker's lower bound; it stays null until a response with
                    // work-time info arrives.
                    mCurrentClockTime=mEtData.getText().toString();
                }
            }
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }
    @Override
    public void showApplyResultView(BaseResponse response) {
        // hideProgressbar only dismisses a showing spinner, so this does nothing when no upload
        // spinner is up.
        hideProgressbar();
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(this, getString(R.string.account_submit_success));
            // The screen closes only on success, so after an error the user can correct the form
            // and resend.
            finish();
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String message) {
        // A network failure on any request also clears the spinner.
        super.showNetErrorView(message);
        hideProgressbar();
    }

    @Override
    protected Subscription subscriptionEvents() {
        return RxBus.getInstance()
                .toObservable()
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof TransferReportHouseEvent) {

                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }

    private void showProgressbar() {
        // The guards make show and dismiss idempotent, so a second upload started while one is
        // pending does not stack another spinner.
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
     * Launch without a day; mApplyClockDay then reads as 0.
     */
    public static void start(Context context, String clockType) {
        Intent intent = new Intent(context, ApplyClockInActivity.class);
        intent.putExtra(EXTRA_KEY_CLOCK_TYPE, clockType);
        context.startActivity(intent);
    }

    /**
     * clockDay is epoch milliseconds, formatted as yyyy-MM-dd for the check-process request.
     */
    public static void start(Context context, String clockType, long clockDay) {
        Intent intent = new Intent(context, ApplyClockInActivity.class);
        intent.putExtra(EXTRA_KEY_CLOCK_TYPE, clockType);
        intent.putExtra(EXTRA_KEY_CLOCK_DAY, clockDay);
        context.startActivity(intent);
    }
}
