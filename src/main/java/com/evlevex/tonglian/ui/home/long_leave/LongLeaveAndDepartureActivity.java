/*
 * Form for applying for departure, abnormal departure or long leave. Two radio groups set numeric
 * codes for the type and the left-group answer. A shared date picker fills the start and end
 * fields, the agent comes back from AgentSearchActivity, and album pictures are uploaded through
 * the presenter as they are picked, with the server results collected in mUploadImages. Submitting
 * validates the required fields, and commit then sends them as a map through applyDeparture. On a
 * "200" reply, showApplyResultView opens MyApplyListActivity and closes this page.
 */
package com.evlevex.tonglian.ui.home.long_leave;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.home.LongLeaveDepartureContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.presenter.home.LongLeaveDeparturePresenter;
import com.evlevex.tonglian.ui.client.clientnew.AddPicListAdapter;
import com.evlevex.tonglian.ui.client.clientnew.AgentSearchActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 离职/长假申请页面
 */
public class LongLeaveAndDepartureActivity extends BaseActivity
        implements AddPicListAdapter.OnItemClickListener, LongLeaveDepartureContract.View {

    @BindView(R.id.rg_leave_or_departure)
    RadioGroup mRgType;

    @BindView(R.id.rg_has_left_the_group)
    RadioGroup mRgLeftGroup;

    @BindView(R.id.et_agent)
    EditText mEtApplyAgent;

    @BindView(R.id.et_start_time)
    EditText mEtStartTime;

    @BindView(R.id.et_end_time)
    EditText mEtEndTime;

    @BindView(R.id.et_reason)
    EditText mEtReason;

    @BindView(R.id.tv_agent)
    TextView mTvAgent;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_right)
    TextView mTvMyCommit;

    @BindView(R.id.tv_time_start)
    TextView mTvStartTime;

    @BindView(R.id.rl_end_time)
    RelativeLayout mLayoutEndTime;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private AddPicListAdapter mAddpicAdapter;

    private TimePickerView mTimeView;
    /**
     * Chosen dates are kept as Date objects so the picker callback can compare start against end;
     * the text fields hold only the formatted strings.
     */
    private Date mDujiaDateStart, mDujiaDateEnd;
    /**
     * Tells the shared picker which field it is filling: 6 for the start and 7 for the end, set
     * just before show().
     */
    private int mTimeTag = 0;

    /**
     * Sent as "type": 1 for departure, 3 for abnormal departure, 2 for long leave; 0 means nothing
     * is chosen and blocks submission.
     */
    private int mType;
    /**
     * Sent as "is_quit_group": 1 for yes, 2 for no; 0 means unanswered and blocks submission.
     */
    private int mIsLeftGroup;
    /**
     * Filled from the agent search result; it stays 0 when no agent was picked, and commit still
     * sends it.
     */
    private int mAgentId;

    /**
     * Every picture shown in the grid, including those whose upload result has not arrived yet.
     */
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    /**
     * Upload results appended in arrival order, and commit sends their img_path values. deletePic
     * and the upload-failure branch treat index i in both lists as the same picture.
     */
    private List<UploadmageBean> mUploadImages = new ArrayList<>();

    private LongLeaveDepartureContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

        mTvTitle.setText(getString(R.string.long_leave_and_departure));
        mTvMyCommit.setText(getString(R.string.my_long_leave_and_departure));

        // The picker must exist before any date field is tapped, because onClick uses mTimeView
        // directly.
        initDateDialog();

        setListener();

        mAddpicAdapter = new AddPicListAdapter(this, mSelectImages, this);
        // The picture grid has three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAddpicAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new LongLeaveDeparturePresenter(this, this);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_long_leave_and_departure;
    }

    private void setListener() {

        mRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                if (radioGroup == mRgType) {
                    // The end-date row is shown only for long leave, and commit likewise sends
                    // end_date only when mType is 2.
                    if (i == R.id.rb_departure) {
                        //离职
                        mType = 1;
                        mLayoutEndTime.setVisibility(View.GONE);
                    } else if (i == R.id.rb_departure_abnormal) {
                        //异常离职
                        mType = 3;
                        mLayoutEndTime.setVisibility(View.GONE);
                    } else if (i == R.id.rb_long_leave) {
                        //长假
                        mType = 2;
                        mLayoutEndTime.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        mRgLeftGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                if (radioGroup == mRgLeftGroup) {
                    if (i == R.id.rb_yes) {
                        mIsLeftGroup = 1;
                    } else if (i == R.id.rb_no) {
                        mIsLeftGroup = 2;
                    }
                }
            }
        });
    }

    @OnClick({R.id.rly_back, R.id.tv_commit, R.id.et_agent, R.id.et_start_time, R.id.et_end_time, R.id.rly_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                onBackPressed();
                break;
            case R.id.rly_right:
                startActivity(new Intent(this, MyApplyListActivity.class));
                break;
            case R.id.tv_commit:
                // Checks run in the order type, start date, left-group and reason, and stop at the
                // first failure with a toast; the agent, end date and pictures are optional here.
                if (mType == 0) {
                    ToastUtils.showShort(this, "请选择申请类型！");
                    return;
                }

                if (StringUtils.isEmpty(mEtStartTime.getText().toString())) {
                    ToastUtils.showShort(this, "请选择开始日期！");
                    return;
                }

                if (mIsLeftGroup == 0) {
                    ToastUtils.showShort(this, "请选择是否已退群！");
                    return;
                }

                if (StringUtils.isEmpty(mEtReason.getText().toString())) {
                    ToastUtils.showShort(this, "请输入离职/长假原因！");
                    return;
                }

                // The loading dialog stays up until showApplyResultView hides it.
                showLoading("正在提交....");
                commit();

                break;
            case R.id.et_agent:
                Intent intent = new Intent(this, AgentSearchActivity.class);
                intent.putExtra("position_key", 0);
                // Request code 0 is the one onActivityResult matches to read the chosen agent.
                startActivityForResult(intent, 0);
                break;
            case R.id.et_start_time:
                mTimeTag = 6;
                // The picker reopens on today's date each time, not on the date chosen before.
                mTimeView.setDate(Calendar.getInstance());
                mTimeView.show();
                break;
            case R.id.et_end_time:
                mTimeTag = 7;
                mTimeView.setDate(Calendar.getInstance());
                mTimeView.show();
                break;
            default:
                break;
        }
    }

    private void commit() {
        // Builds the request as one flat map; the auth token travels inside the same map as the
        // form fields.
        Map<String, Object> data = new HashMap<>();
        data.put("agent_id", mAgentId);
        data.put("type", mType);
        data.put("is_quit_group", mIsLeftGroup);
        data.put("start_date", mEtStartTime.getText().toString());
        // end_date is sent only for long leave when the field has text. Otherwise the key is absent
        // from the map.
        if (mType == 2 && !StringUtils.isEmpty(mEtEndTime.getText().toString())) {
            data.put("end_date", mEtEndTime.getText().toString());
        }
        data.put("remark", mEtReason.getText().toString());

        // The "image" key is left out when there are no uploads; otherwise all paths go into a
        // single JSON array string, so two uploads give a two-element array text.
        if (mUploadImages.size() > 0) {
            JSONArray array = new JSONArray();
            for (UploadmageBean item : mUploadImages) {
                array.put(item.getImg_path());
            }
            data.put("image", array.toString());
        }

        data.put("AuthToken", UserInfoUtils.getUserToken(this));

        mPresenter.applyDeparture(data);
    }

    private void initDateDialog() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so the selectable range runs from 1 January 1990 to 31
        // December 2050.
        startDate.set(1990, 0, 1);
        endDate.set(2050, 11, 31);

        //时间选择器
        mTimeView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A new start is accepted only if it is before the current end, and a new end only
                // if it is after the current start. Because after() is strict, equal dates are
                // refused. When the other date is still unset, any choice is accepted, and a
                // refused choice leaves the earlier value in place.
                if (mTimeTag == 6) {
                    if (null != mDujiaDateEnd) {
                        if (mDujiaDateEnd.after(date)) {
                            mDujiaDateStart = date;
                            mEtStartTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                        } else {
                            ToastUtils.showShort(LongLeaveAndDepartureActivity.this, "结束时间不能早于开始时间");
                        }
                    } else {
                        mDujiaDateStart = date;
                        mEtStartTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    }

                } else if (mTimeTag == 7) {
                    if (null != mDujiaDateStart) {
                        if (date.after(mDujiaDateStart)) {
                            mDujiaDateEnd = date;
                            mEtEndTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                        } else {
                            ToastUtils.showShort(LongLeaveAndDepartureActivity.this, "结束时间不能早于开始时间");
                        }
                    } else {
                        mDujiaDateEnd = date;
                        mEtEndTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    }
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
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
                .setTextColorCenter(ContextCompat.getColor(this, R.color.font_house_black))//设置选中项文字颜色
                .setTextColorOut(ContextCompat.getColor(this, R.color.font_house_gray))//设置没有被选中项文字的颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    @Override
    public void deletePic(int position) {
        // Removes the tile, and also the matching upload result if that index has one; a picture
        // whose upload has not returned sits past the end of mUploadImages, so only its tile goes.
        mSelectImages.remove(position);
        mAddpicAdapter.setData(mSelectImages);

        if (position < mUploadImages.size()) {
            mUploadImages.remove(position);
        }
    }

    @Override
    public void clickLayout(int position, String tag) {
        // The adapter reports either a tap on an existing picture ("scan_pic") or on the add tile
        // ("add_pic").
        if (tag.equals("scan_pic")) {
            Intent intent = new Intent(this, ImageScanActivity.class);
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", position);
            startActivity(intent);

        } else if (tag.equals("add_pic")) {
            //相册
            MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, true, 9 - mSelectImages.size(), result -> {
                //数据为空返回提示语
                if (result.isEmpty()) {
                    ToastUtils.showShort(LongLeaveAndDepartureActivity.this, "没有数据");
                    return;
                }

                showLoading("正在上传图片...");
                // The pictures join the grid as soon as the upload is requested, before its result
                // arrives; showUploadImageView trims them back if the upload fails.
                mPresenter.uploadImage(result);

                mSelectImages.addAll(result);
                mAddpicAdapter.setData(mSelectImages);
            });
        }
    }

    @Override
    public void showApplyResultView(BaseResponse result) {
        hideLoading();
        // The reply code is compared as the string "200", not as a number.
        if (result.getCode().equals("200")) {
            startActivity(new Intent(this, MyApplyListActivity.class));
            finish();
        } else {
            ToastUtils.showShort(this, result.getMsg());
        }
    }

    @Override
    public void showUploadImageView(BaseResponse result) {
        hideLoading();
        if (result.getCode().equals("200")) {
            if (null != result.getData()) {
                // getData() is serialised to JSON and read back as a typed list of upload results.
                String jsonString = GsonUtils.toJson(result.getData(), true);
                List<UploadmageBean> uploadImagaes = GsonUtils.fromJson(jsonString, new TypeToken<List<UploadmageBean>>() {
                });
                if (uploadImagaes.size() > 0) {
                    mUploadImages.addAll(uploadImagaes);
                }
            }
        } else {
            // On failure, trailing tiles are dropped until the grid matches the uploads; for
            // example, 5 shown with 3 uploaded removes the last 2.
            while (mSelectImages.size() > mUploadImages.size()) {
                mSelectImages.remove(mSelectImages.size() - 1);
            }
            mAddpicAdapter.setData(mSelectImages);
            ToastUtils.showLong(this, result.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // With no result intent, the agent field and mAgentId stay as they were.
        if (null != data) {
            if (requestCode == 0) {
                SearchAgent agent = (SearchAgent) data.getSerializableExtra("agent_key");
                mEtApplyAgent.setText(agent.getName());
                mAgentId = agent.getId();
            }
        }
    }
}
