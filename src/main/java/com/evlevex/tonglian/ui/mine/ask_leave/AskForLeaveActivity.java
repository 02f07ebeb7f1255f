/*
 * Leave application screen: the intent extra sets the leave type shown, the user picks a start and
 * an end date (each followed by a morning/afternoon choice), types a reason and adds one photo,
 * and the form is sent through the presenter. One date picker and one half-day picker serve both
 * ends of the range, and mSelectTime records which end is being edited. Each half-day choice
 * rewrites that end's label and recomputes the day count, and commit treats an empty count label
 * as an invalid range. Chosen photos are uploaded at once, and their server paths are kept
 * index-aligned with the local list for submission.
 */
package com.evlevex.tonglian.ui.mine.ask_leave;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.appglobal.Constants;
import com.evlevex.tonglian.common.utils.CommonUtils;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.mine.AskForLeaveTypeContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.presenter.mine.AskForLeaveTypePresenter;
import com.evlevex.tonglian.ui.client.clientnew.AddPicListAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeCalcEntity;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

/**
 * Acts as the presenter's view for vacation, apply and upload results, and as the photo grid's
 * listener for preview, add and delete taps.
 */
public class AskForLeaveActivity extends BaseActivity implements AskForLeaveTypeContract.View, AddPicListAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_type)
    TextView mTvType;

    @BindView(R.id.tv_leave_start_time)
    TextView mTvLeaceStartTime;
    @BindView(R.id.tv_leave_end_time)
    TextView mTvLeaveEndTime;
    @BindView(R.id.tv_leave_number)
    TextView mTvLeaveDayNumber;
    @BindView(R.id.et_reason)
    EditText mEtReason;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewPic;

    private TimePickerView pvTimeView;
    private OptionsPickerView mPickerView;
    private static final String SELECT_TIME_START = "start_time";
    private static final String SELECT_TIME_END = "end_time";
    /**
     * Holds SELECT_TIME_START or SELECT_TIME_END. onClick sets it before opening the date picker,
     * and both picker callbacks read it to decide which end of the range they update.
     */
    private String mSelectTime;
    private int mLeaveType = Constants.LeaveType.TYPE_SHIJIA;//请假类型：21.年假 22.婚假 23.事假 24.病假 25.产假 26.陪产假 27.亲属假 28.丧假
    /**
     * mStartTime and mEndTime are yyyy-MM-dd strings stored when a date is confirmed. mStartPicker
     * and mEndPicker are 上午 or 下午, stored when a half-day is confirmed. All four stay null until
     * picked, which leaveTimeCalc and commit check for.
     */
    private String mStartTime, mEndTime, mStartPicker, mEndPicker;
    private AddPicListAdapter mAddpicAdapter;

    private static final int REQUEST_CODE_SELECT = 18;
    /**
     * Local photos shown in the grid. Entries beyond mUploadImages.size() have not yet received an
     * upload result.
     */
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    private AskForLeaveTypeContract.Presenter mPresenter;
    /**
     * Server results for uploaded photos, in the same order as mSelectImages, so one index refers
     * to the same photo in both lists.
     */
    private List<UploadmageBean> mUploadImages = new ArrayList<>();
    private KProgressHUD mProgressHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        mTitleTv.setText(getResources().getString(R.string.ask_for_leave));
        initDateSelectDialog();
        initOptionPickerDialog();

        // The adapter is given mSelectImages itself, and later code passes the list again through
        // setData after each change.
        mAddpicAdapter = new AddPicListAdapter(this, mSelectImages, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerViewPic.setLayoutManager(gridLayoutManager);
        mRecyclerViewPic.setAdapter(mAddpicAdapter);

        // Cancellable spinner shown while a photo uploads and dismissed in showUploadImageView.
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_ask_for_leave;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter reports back through the show...View methods of this activity.
        mPresenter = new AskForLeaveTypePresenter(this, this);

        //初始化：获取我的假期信息
        mPresenter.getMineVacation(UserInfoUtils.getUserToken(this));

        // Reads the type passed by start(). A value that matches no case below leaves the type
        // label empty, but that value is still submitted as type.
        mLeaveType = this.getIntent().getIntExtra("leave_type", 0);
        String strLeaveType = "";
        switch (mLeaveType) {
            case Constants.LeaveType.TYPE_SHIJIA://事假
                strLeaveType = getResources().getString(R.string.leave_type_shijia);
                break;
            case Constants.LeaveType.TYPE_BINGJIA://病假
                strLeaveType = getResources().getString(R.string.leave_type_bingjia);
                break;
            case Constants.LeaveType.TYPE_NIANJIA://年假
                strLeaveType = getResources().getString(R.string.leave_type_nianjia);
                break;
            case Constants.LeaveType.TYPE_HUNJIA://婚假
                strLeaveType = getResources().getString(R.string.leave_type_hunjia);
                break;
            case Constants.LeaveType.TYPE_CHANJIA://产假
                strLeaveType = getResources().getString(R.string.leave_type_chanjia);
                break;
            case Constants.LeaveType.TYPE_PEICHANJIA://陪产假
                strLeaveType = getResources().getString(R.string.leave_type_peichanjia);
                break;
            case Constants.LeaveType.TYPE_JIBINGJIA://亲属假
                strLeaveType = getResources().getString(R.string.leave_type_qinshujia1);
                break;
            case Constants.LeaveType.TYPE_SANGJIA://丧假
                strLeaveType = getResources().getString(R.string.leave_type_sangjia);
                break;
            default:
                break;
        }
        mTvType.setText(strLeaveType);
    }


    @OnClick({R.id.rl_leave_start_time, R.id.rl_leave_end_time, R.id.tv_commit, R.id.rly_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_leave_start_time:
                // Records which end is being edited and resets the wheel to today on every
                // opening, so the wheel does not start from the previously chosen date.
                mSelectTime = SELECT_TIME_START;
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;
            case R.id.rl_leave_end_time:
                mSelectTime = SELECT_TIME_END;
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;
            case R.id.tv_commit:
                //判断是否已经选择时间
                if (StringUtils.isEmpty(mStartTime)) {
                    ToastUtils.showShort(this, "请选择请假开始时间！");
                    return;
                }
                if (StringUtils.isEmpty(mEndTime)) {
                    ToastUtils.showShort(this, "请选择请假结束时间！");
                    return;
                }
                if (StringUtils.isEmpty(mEtReason.getText().toString())) {
                    ToastUtils.showShort(this, "请填写请假事由！");
                    return;
                }
                // At least one local photo is required, but image_name is added further down only
                // once an upload has returned a path.
                if (mSelectImages == null || mSelectImages.size() == 0) {
                    ToastUtils.showShort(this, "请选择上传图片");
                    return;
                }
                //天数未算出（所选时间有误）时不能提交
                if (StringUtils.isEmpty(mTvLeaveDayNumber.getText().toString())) {
                    ToastUtils.showShort(this, "请重新选择请假时间！");
                    return;
                }

                // Double-brace initialisation creates an anonymous HashMap subclass. Start and end
                // values are taken from the labels, so they carry the half-day suffix after the
                // date.
                Map<String, Object> params = new HashMap<String, Object>() {
                    {
                        put("AuthToken", UserInfoUtils.getUserToken(AskForLeaveActivity.this));
                        put("type", mLeaveType);//请假类型：21.年假 22.婚假 23.事假 24.病假 25.产假 26.陪产假 27.亲属假 28.丧假
                        put("start_time", mTvLeaceStartTime.getText().toString());//年-月-日 上午/下午
                        put("end_time", mTvLeaveEndTime.getText().toString());
                        // The label cannot be empty here because of the check above, so length - 1
                        // is never negative. For example, "3天" is sent as "3".
                        put("day_num", mTvLeaveDayNumber.getText().toString().substring(0, mTvLeaveDayNumber.getText().toString().length() - 1));//天数，去掉最后一位“天”字
                        put("leave_content", mEtReason.getText().toString());//请假事由
                    }
                };
                if (mUploadImages.size() > 0) {
                    // Upload paths are sent as one JSON array string; one photo gives a
                    // one-element array.
                    JSONArray imagePath = new JSONArray();
                    for (UploadmageBean image : mUploadImages) {
                        imagePath.put(image.getImg_path());
                    }
                    params.put("image_name", imagePath.toString());
                }
                // A non-null tip only delays submission, because the dialog's button still calls
                // applyLeave with the same params. Closing the dialog any other way leaves the
                // form unsent.
                String tips = checkCommitTime();
                if (tips == null) {
                    //提交申请！
                    mPresenter.applyLeave(params);
                } else {//开始日期在之前的月份时，先提示再提交
                    new AlertDialog.Builder(this).setTitle("提示").setMessage(tips).setPositiveButton("我知道了", (dialog, which) -> {
                        mPresenter.applyLeave(params);
                    }).create().show();
                }
                break;
            case R.id.rly_back:
                this.finish();
                break;
            default:
                break;
        }
    }


    /**
     * 检查申请时间
     */
    private String checkCommitTime() {
        // Compares only the year and month of the start date with today's; the end date and the
        // half-days play no part.
        String strStartTime = "", strToolong = "";
        int curYear = 0, curMonth = 0, startTimeYear, startTimeMonth;
        // mStartTime is non-empty here because onClick checks it first.
        long timeMillis = TimeUtils.string2Millis(mStartTime, "yyyy-MM-dd");
        Calendar calenderStartTime = Calendar.getInstance(Locale.CHINESE);
        calenderStartTime.setTime(new Date(timeMillis));
        startTimeYear = calenderStartTime.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1.
        startTimeMonth = calenderStartTime.get(Calendar.MONTH) + 1;

        // Reuses the same Calendar for today once the start fields have been read.
        calenderStartTime.setTime(new Date(System.currentTimeMillis()));
        curYear = calenderStartTime.get(Calendar.YEAR);
        curMonth = calenderStartTime.get(Calendar.MONTH) + 1;


        // Only a start date in the current year can produce a tip. Example: now month 5 and start
        // month 3 give abs 2 and the text 不能申请2个月前假期. Start month 4 gives abs 1 and the 上个月 text.
        // A start in this month, a later month, three or more months back, or the previous year
        // returns null.
        if (curYear == startTimeYear) {
            int abs = curMonth - startTimeMonth;
            if (abs > 0 && abs < 3) {
                if (abs == 1) {//上个月
                    strStartTime = "上个月";
                    strToolong = "不能申请" + strStartTime + "假期";
                } else {
                    strToolong = String.format(Locale.CHINESE, "不能申请%d个月前假期", abs);
                }
                return strToolong;
            }
        }
        return null;
    }

    /**
     * 日期时间选择器
     */
    private void initDateSelectDialog() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Month arguments are zero-based (0 is January, 11 is December); these two calendars bound
        // the wheel's range.
        startDate.set(2000, 0, 1);
        endDate.set(2030, 11, 31);

        pvTimeView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the date is stored here. The label changes only when the half-day picker,
                // opened next, is confirmed. Cancelling that picker keeps the new date but leaves
                // the old label and day count.
                if (mSelectTime.equals(SELECT_TIME_START)) {
                    mStartTime = TimeUtils.date2String(date, "yyyy-MM-dd");
                } else if (mSelectTime.equals(SELECT_TIME_END)) {
                    mEndTime = TimeUtils.date2String(date, "yyyy-MM-dd");
                }
                mPickerView.show();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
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
                .setTextColorCenter(ContextCompat.getColor(this, R.color.font_house_black))//设置选中项的颜色
                .setTextColorOut(ContextCompat.getColor(this, R.color.font_house_gray))//滚轮上下没选择项的字体颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//设置起始和终点日期
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
    }


    /**
     * 上午、下午选择器
     */
    private void initOptionPickerDialog() {
        //条件选择器
        mPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (mSelectTime.equals(SELECT_TIME_START)) {
                    // Option index 0 maps to 上午 and any other index to 下午.
                    if (options1 == 0) mStartPicker = "上午";
                    else mStartPicker = "下午";
                    mTvLeaceStartTime.setText(mStartTime + " " + mStartPicker);
                } else if (mSelectTime.equals(SELECT_TIME_END)) {
                    if (options1 == 0) mEndPicker = "上午";
                    else mEndPicker = "下午";
                    mTvLeaveEndTime.setText(mEndTime + " " + mEndPicker);
                }
                //计算请假天数
                leaveTimeCalc();
            }
        }).setTitleText("")//标题
                .setTitleSize(20)//标题文字大小
                .setTitleColor(getResources().getColor(R.color.font_house_black))//标题文字颜色
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(getResources().getColor(R.color.home_orange))//取消按钮文字颜色
                .setSubmitText("确定")//确定按钮文字
                .setSubmitColor(getResources().getColor(R.color.home_orange))//确定按钮文字颜色
                .setContentTextSize(18)
                .setTextColorCenter(getResources().getColor(R.color.font_house_black))//设置选中项的颜色
                .setLineSpacingMultiplier(1.8f)//设置两横线之间的间隔倍数
                .setDividerColor(getResources().getColor(R.color.bg_house2))// 设置分割线的颜色
                .setSelectOptions(0)// 默认选中项
                .build();


        // The wheel shows the leave_time_select string array, but only the chosen position is
        // used, never its text.
        ArrayList<String> options1Items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.leave_time_select)));
        mPickerView.setPicker(options1Items);

    }

    /**
     * 请假天数计算
     */
    private void leaveTimeCalc() {
        // Clears the count first so that every early return leaves the label empty, and commit
        // then asks for the time again.
        mTvLeaveDayNumber.setText(null);
        if (mStartTime == null || mStartTime.length() == 0) {
            Toast.makeText(this, "请选择开始日期", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mEndTime == null || mEndTime.length() == 0) {
            Toast.makeText(this, "请选择结束日期", Toast.LENGTH_SHORT).show();
            return;
        }
        // Returns silently while only one end has a half-day chosen, as happens right after the
        // first start selection.
        if (mStartPicker == null || mEndPicker == null) {
            return;
        }
        boolean amStart = true, amEnd = true;
        if (!mStartPicker.equals("上午")) {
            amStart = false;
        }
        if (!mEndPicker.equals("上午")) {
            amEnd = false;
        }
        // On the same day only afternoon-to-morning is rejected. Morning-morning,
        // afternoon-afternoon and morning-afternoon all go on to the count.
        if (mStartTime.equals(mEndTime)) {
            if (!amStart && amEnd) {
                Toast.makeText(this, "选择日期错误：两个日期相同且开始时间为下午，结束为上午", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // The before/after check for different days runs only on API 19 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Date dateStart = TimeUtils.string2Date(mStartTime, "yyyy-MM-dd");
                Date dateEnd = TimeUtils.string2Date(mEndTime, "yyyy-MM-dd");
                if (dateStart.after(dateEnd)) {
                    Toast.makeText(this, "选择日期错误：结束日期不能小于开始日期", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        // Half-days are passed as 0 for morning and 1 for afternoon. The workDays result is shown
        // with the 天 suffix that commit strips again.
        TimeCalcEntity startTimeEntity = new TimeCalcEntity(TimeUtils.string2Date(mStartTime, "yyyy-MM-dd"), amStart == true ? 0 : 1);
        TimeCalcEntity endTimeEntity = new TimeCalcEntity(TimeUtils.string2Date(mEndTime, "yyyy-MM-dd"), amEnd == true ? 0 : 1);
        mTvLeaveDayNumber.setText(String.valueOf(TimeUtils.workDays(startTimeEntity, endTimeEntity)) + "天");
    }


    @Override
    public void showMineVacationResultView(BaseResponse result) {
    }

    @Override
    public void showApplyLeaveResultView(BaseResponse result) {
        // The code is compared as the string "200". On success the screen closes; otherwise the
        // server message is shown and the form stays filled.
        if (result.getCode().equals("200")) {
            ToastUtils.showShort(this, "申请提交成功！");
            finish();
        } else {
            ToastUtils.showShort(this, result.getMsg());
        }
    }

    /**
     * 上传图片结果
     */
    @Override
    public void showUploadImageView(BaseResponse result) {
        // Dismisses the spinner first so that it closes whatever the outcome.
        hideProgressbar();
        if (result.getCode().equals("200")) {
            if (result.getData() != null) {
                // Converts the generic payload to JSON and back to get a typed list.
                List<UploadmageBean> uploadImages = GsonUtils.fromJson(GsonUtils.toJson(result.getData(), true), new TypeToken<List<UploadmageBean>>() {
                });
                if (uploadImages.size() > 0) {
                    mUploadImages.addAll(uploadImages);
                }
            }
        } else {
            // On failure, drops the trailing local photos that have no uploaded counterpart, so
            // both lists keep equal length and matching indices. Example: with 1 uploaded and 2
            // selected, the second is removed.
            while (mSelectImages.size() > mUploadImages.size()) {
                mSelectImages.remove(mSelectImages.size() - 1);
            }
            mAddpicAdapter.setData(mSelectImages);
            ToastUtils.showLong(this, result.getMsg());
        }
    }

    @Override
    public void deletePic(int position) {
        // Removes the same index from both lists. The upload list is trimmed only when that photo
        // already has a server entry.
        mSelectImages.remove(position);
        mAddpicAdapter.setData(mSelectImages);
        if (position < mUploadImages.size()) mUploadImages.remove(position);
    }

    @Override
    public void clickLayout(int position, String type) {
        // scan_pic opens the preview with the whole local list and the tapped index; add_pic adds
        // a photo.
        if (type.equals("scan_pic")) {
            Intent intent = new Intent(this, ImageScanActivity.class);
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", position);
            startActivity(intent);

        } else if (type.equals("add_pic")) {
            //判断是否能调用相机
            if (CommonUtils.isTakePhotoUnable()) {
                if (mSelectImages.size() < 1) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                } else ToastUtils.showShort(AskForLeaveActivity.this, "最多可上传1张照片");
            } else {
                MediaUtils.getInstance().openAlbum(AskForLeaveActivity.this, MediaUtils.MediaType.PHOTO, true, 1, new MediaUtils.AlbumCallBack() {
                    @Override
                    public void onSelectCallback(ArrayList<MediaFile> mediaFiles) {
                        //上传图片
                        showProgressbar();
                        // The upload starts before the files are appended locally. The failure
                        // branch of showUploadImageView relies on new entries sitting after the
                        // ones already uploaded.
                        mPresenter.uploadImage(mediaFiles);

                        mSelectImages.addAll(mediaFiles);
                        mAddpicAdapter.setData(mSelectImages);
                    }
                });
            }
        }
    }


    /**
     * 显示加载进度条
     */
    private void showProgressbar() {
        if (mProgressHud == null) return;
        // Shows the spinner only if it is not already visible, so a second upload does not stack
        // another show call.
        if (!mProgressHud.isShowing()) mProgressHud.show();
    }

    /**
     * 隐藏加载进度条
     */
    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    /**
     * Callers pass the leave type here, and initData reads it back from the same "leave_type"
     * extra.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AskForLeaveActivity.class);
        intent.putExtra("leave_type", type);
        context.startActivity(intent);
    }

}
