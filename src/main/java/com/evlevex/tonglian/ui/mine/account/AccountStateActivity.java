/*
 * Lets the user view and change one agent's account status. The status comes in through the
 * launching Intent, and the agent's name and phone are fetched through the presenter. Picking a
 * target-state tag sets mSelectState and shows the matching date or choice rows. The commit button
 * checks those rows, then asks the presenter for phone authorisation. showGetAuthPhoneResultView
 * either opens an SMS-code dialog, whose onCommitClick leads to commit(), or calls commit()
 * directly. A successful result replaces mStatus and rebuilds the tags, so mStatus, mSelectState,
 * mSelectTime and mTimeSelectType form the state these callbacks share.
 */
package com.evlevex.tonglian.ui.mine.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.utils.CommonUtils;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.AccountStateContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.AuthUserPhoneBean;
import com.evlevex.tonglian.model.newentity.mine.CharaterSetAgentInfo;
import com.evlevex.tonglian.presenter.mine.AccountStatePresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.dialog.SmsVerificationCodeDialog;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.jasonxu.fuju.library.widget.flowlayout.FlowLayout;
import com.jasonxu.fuju.library.widget.flowlayout.TagAdapter;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Acts as the view for AccountStatePresenter, which answers through the show* callbacks. It also
 * receives callbacks from the bottom popup, its list adapter and the SMS dialog.
 */
public class AccountStateActivity  extends BaseActivity implements AccountStateContract.View, CustomPopWindow.ViewInterface,
        AccountStatePopListAdapter.ItemClickListener, SmsVerificationCodeDialog.OnDialogCallback {

    /**
     * Intent extra keys that start() writes and that initData and initView read back; both default
     * to 0 when absent.
     */
    public static final String EXTRA_KEY_ID = "key_user_id";
    public static final String EXTRA_KEY_STATUS = "key_user_status";
    /**
     * Tags stored in mTimeSelectType so the one shared date picker knows which field to fill.
     */
    public static final String DEPARTURE_TIME = "departure";
    public static final String LONG_LEAVE_TIME = "long_leave";
    public static final String WORK_AGAIN_TIME = "work_again";

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_agent_name)
    TextView mTvAgentName;
    @BindView(R.id.tv_agent_phone)
    TextView mTvAgentPhone;
    @BindView(R.id.et_time)
    EditText mEtTime;
    @BindView(R.id.et_worktime)
    EditText mEtWorkTime;
    @BindView(R.id.et_normal_select)
    EditText mEtNormalSelect;
    @BindView(R.id.et_long_leave_time)
    EditText mEtLeaveTime;
    @BindView(R.id.rl_time_select)
    RelativeLayout mLayoutTimeSelect;
    @BindView(R.id.rl_normal_select)
    RelativeLayout mLayoutNormalSelect;
    @BindView(R.id.rl_long_leave_time_select)
    RelativeLayout mLayoutLeaveTimeSelect;
    @BindView(R.id.rl_work_time_select)
    RelativeLayout mLayoutWorkTimeSelest;
    @BindView(R.id.flow_account_state)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.tv_status)
    TextView mTvStatus;

    private KProgressHUD mProgressHud;
    private AccountStateContract.Presenter mPresenter;
    private int mAgentId;

    /**
     * Set by showGetAgentInfoView and read only by setView.
     */
    private CharaterSetAgentInfo mCharaterSetAgentBean;

    private CustomPopWindow mPopWindow;
    private TimePickerView pvTimeView;
    /**
     * Target status code sent as "status": "0", "1" or "2" from a tag, "6" or "2" from the popup,
     * and "" when nothing is chosen.
     */
    private String mSelectState;
    private int mNormalSelect;
    /**
     * Seconds since the epoch of the most recent picker choice, shared by all three date fields;
     * commit sends it under whichever date key the target state needs.
     */
    private long mSelectTime;
    /**
     * Set in onClick just before the picker is shown, and read when the picked date comes back.
     */
    private String mTimeSelectType;
    private SmsVerificationCodeDialog mDialog;
    private TagAdapter<String> mStateTagAdapter;
    /**
     * Current status: starts from the Intent and is replaced by the committed target after a
     * successful commit.
     */
    private int mStatus;
    /**
     * Backing list for the tag adapter. It is changed in place so the adapter, which wraps this
     * same list, sees new labels after a notify.
     */
    private List<String> mStateTypeData = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_account_state;
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.mine_account_state));
        mTvRight.setText("状态记录");
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);
        mStatus = getIntent().getIntExtra(EXTRA_KEY_STATUS,0);
        // Passes false because mStateTagAdapter is not built yet; notifying here would use a null
        // adapter. The list is filled first and then wrapped below.
        initStatusView(false);
        // Until a tag is picked, the target state is empty, so a commit with no choice is refused.
        mSelectState = "";

        // Inflates one tag view per label in mStateTypeData.
        mStateTagAdapter = new TagAdapter<String>(mStateTypeData) {
            @Override
            public View getView(FlowLayout parent, int position, String type) {
                View view = LayoutInflater.from(AccountStateActivity.this).inflate(R.layout.item_account_state_view, parent, false);
                TextView tvTypeName = view.findViewById(R.id.tv_type_name);
                tvTypeName.setText(type);
                return view;
            }
        };
        mFlowLayout.setAdapter(mStateTagAdapter);
        // Limits selection to one tag, so the set passed to onSelected holds at most one index.
        mFlowLayout.setMaxSelectCount(1);
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Maps the chosen label to a status code and shows only that state's input rows.
                // Example: with mStatus 2, picking "正常" sets "0" and shows the rejoin-date row. An
                // empty set leaves mSelectState and the rows unchanged.
                Iterator<Integer> iterator = selectPosSet.iterator();
                while (iterator.hasNext()) {
                    Integer i = iterator.next();
                    String value = mStateTypeData.get(i);
                    switch (value) {
                        case "正常":
                            if (mStatus == 2 || mStatus == 6) {
                                mLayoutWorkTimeSelest.setVisibility(View.VISIBLE);
                            } else {
                                mLayoutWorkTimeSelest.setVisibility(View.GONE);
                            }
                            mSelectState = "0";
                            mLayoutTimeSelect.setVisibility(View.GONE);
                            mLayoutNormalSelect.setVisibility(View.GONE);
                            mLayoutLeaveTimeSelect.setVisibility(View.GONE);
                            break;
                        case "长假":
                            mSelectState = "1";
                            mLayoutTimeSelect.setVisibility(View.GONE);
                            mLayoutNormalSelect.setVisibility(View.GONE);
                            mLayoutWorkTimeSelest.setVisibility(View.GONE);
                            mLayoutLeaveTimeSelect.setVisibility(View.VISIBLE);
                            break;
                        case "离职":
                            // "2" is provisional here: the normal-departure popup can later change
                            // it to "6".
                            mSelectState = "2";
                            mLayoutTimeSelect.setVisibility(View.VISIBLE);
                            mLayoutNormalSelect.setVisibility(View.VISIBLE);
                            mLayoutLeaveTimeSelect.setVisibility(View.GONE);
                            mLayoutWorkTimeSelest.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        });

        initDateSelect();
    }

    /**
     * Shows the current status and offers every other state as a tag. Status 4 adds no tags, and
     * an unlisted status changes neither the label nor the list. When isNotify is true the list is
     * cleared first, so labels don't pile up, and the adapter is told afterwards.
     */
    private void initStatusView(boolean isNotify) {
        if (isNotify) {
            mStateTypeData.clear();
        }
        switch (mStatus) {
            case 0:
                mTvStatus.setText("当前状态：正常");
                mStateTypeData.add("长假");
                mStateTypeData.add("离职");
                break;
            case 1:
                mTvStatus.setText("当前状态：长假");
                mStateTypeData.add("正常");
                mStateTypeData.add("离职");
                break;
            case 2:
                mTvStatus.setText("当前状态：离职");
                mStateTypeData.add("正常");
                mStateTypeData.add("长假");
                break;
            case 5:
                mTvStatus.setText("当前状态：自动锁定");
                mStateTypeData.add("正常");
                mStateTypeData.add("长假");
                mStateTypeData.add("离职");
                break;
            case 6:
                mTvStatus.setText("当前状态：离职");
                mStateTypeData.add("正常");
                mStateTypeData.add("长假");
                break;
            case 4:
                mTvStatus.setText("当前状态：黑名单");
                break;
        }
        if (isNotify) {
            mStateTagAdapter.notifyDataChanged();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mAgentId = getIntent().getIntExtra(EXTRA_KEY_ID, 0);
        mPresenter = new AccountStatePresenter(this, this);
        // The agent's name and phone come back in showGetAgentInfoView.
        mPresenter.getAgentInfo(UserInfoUtils.getUserToken(this), mAgentId);
    }


    /**
     * Each date field records its type and reopens the picker at today's date, whatever was picked
     * before.
     */
    @OnClick({R.id.tv_commit, R.id.et_time, R.id.et_worktime, R.id.rly_back, R.id.et_normal_select, R.id.et_long_leave_time, R.id.rly_right})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_right:
                AccountStateRecordListActivity.start(this, mAgentId);
                break;
            case R.id.et_worktime:
                mTimeSelectType = WORK_AGAIN_TIME;
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;
            case R.id.et_time:
                mTimeSelectType = DEPARTURE_TIME;
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;
            case R.id.et_normal_select:
                showAccountTypePopView();
                break;
            case R.id.et_long_leave_time:
                mTimeSelectType = LONG_LEAVE_TIME;
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;

            case R.id.tv_commit:
                // Checks run in order and stop at the first missing input, each with its own
                // toast.
                if (StringUtils.isEmpty(mSelectState)){
                    ToastUtils.showShort(this, "请选择经纪人账号状态！");
                    return;
                }
                // "6" can only appear after the popup's "否" choice, but both departure codes need
                // the same two fields.
                if (mSelectState.equals("2") || mSelectState.equals("6")) {
                    if (StringUtils.isEmpty(mEtTime.getText().toString())) {
                        ToastUtils.showShort(this, "请选择离职日期！");
                        return;
                    }
                    if (StringUtils.isEmpty(mEtNormalSelect.getText().toString())) {
                        ToastUtils.showShort(this, "请选择是否正常离职！");
                        return;
                    }
                }

                if (mSelectState.equals("1")) {
                    if (StringUtils.isEmpty(mEtLeaveTime.getText().toString())) {
                        ToastUtils.showShort(this, "请选择长假开始日期！");
                        return;
                    }
                }

                // A rejoin date is needed only when returning to normal from status 2 or 6;
                // returning from long leave (1) needs none.
                if ((mStatus == 2 || mStatus == 6) && mSelectState.equals("0")) {
                    if (StringUtils.isEmpty(mEtWorkTime.getText().toString())) {
                        ToastUtils.showShort(this, "请选择入职日期！");
                        return;
                    }
                }

                // 从长假或离职恢复为正常时验证类型为 2，其余为 1
                int verifyType = 1;
                // Example: mStatus 1 with target "0" gives 2, while mStatus 0 with target "1"
                // keeps 1.
                if ((mStatus == 1 || mStatus == 2 || mStatus == 6) && mSelectState.equals("0")) {
                    verifyType = 2;
                }
                // The agent id passed here comes from UserInfoUtils, not mAgentId; the answer,
                // with verifyType, arrives in showGetAuthPhoneResultView.
                mPresenter.getAuthPhone(verifyType, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));

                break;
        }
    }

    /**
     * Called by the SMS dialog after a code is entered; phoneVertify becomes commit's verifytype,
     * which decides whether the code is sent.
     */
    @Override
    public void onCommitClick(String verifyCode, int phoneVertify) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        commit(phoneVertify, verifyCode);
    }

    /**
     * Fills the normal-departure field and narrows the departure code. It overrides the "2" set by
     * the departure tag.
     */
    @Override
    public void onItemClick(int position, String state) {
        // 先关闭账号选择类型框
        mPopWindow.dismiss();
        mEtNormalSelect.setText(state);
        // "否" selects 6, any other choice selects 2. The popup's labels come from R.array.shoukuan_open.
        if (state.equals("否")) {
            mSelectState = "6";
        } else {
            mSelectState = "2";
        }
    }

    /**
     * CustomPopWindow calls this with the inflated popup view so its list can be filled before it
     * shows.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        handlePopUpWindowList(view);
    }

    /**
     * 账号类型选择PopupWindow
     **/
    private void showAccountTypePopView() {
        // Stops a second popup being stacked on one already showing.
        if (mPopWindow != null && mPopWindow.isShowing()) {
            return;
        }
        View bottomView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom, null);
        // This copy is inflated only to measure its height. The popup inflates its own view from
        // the layout id and is sized to this height at full width.
        DisplayUtil.measureWidthAndHeight(bottomView);
        mPopWindow = new CustomPopWindow.Builder(this)
                .setView(R.layout.layout_popupwindow_buttom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, bottomView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this)
                .create();
        // Anchored to the activity's content root and shown at the bottom edge.
        mPopWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }


    private void handlePopUpWindowList(View popupWindow) {
        RecyclerView recyclerView = popupWindow.findViewById(R.id.recyclerView);
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mManager);
        AccountStatePopListAdapter mAdapter = new AccountStatePopListAdapter();
        // Each row is a label from the string array; a click comes back through onItemClick.
        mAdapter.setData(Arrays.asList(getResources().getStringArray(R.array.shoukuan_open)));
        mAdapter.setItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }


    /**
     * 时间选择器
     */
    private void initDateSelect() {

        // Starts the picker on today, within a fixed range. Calendar months are zero-based, so 0
        // and 11 are the first and last months.
        Calendar selectedDate = Calendar.getInstance();// 系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        startDate.set(2000, 0, 1);
        endDate.set(2030, 11, 31);

        // Built once in initView and reused by all three date fields.
        pvTimeView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Converts milliseconds to whole seconds. For example, 1,500,000,000,999 ms
                // becomes 1,500,000,000.
                mSelectTime = TimeUtils.date2Millis(date) / 1000;
                if (mTimeSelectType.equals(DEPARTURE_TIME)) {
                    mEtTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                } else if (mTimeSelectType.equals(LONG_LEAVE_TIME)) {
                    mEtLeaveTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                } else if (mTimeSelectType.equals(WORK_AGAIN_TIME)) {
                    mEtWorkTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(ContextCompat.getColor(this, R.color.font_house_black))
                .setSubmitColor(ContextCompat.getColor(this, R.color.home_orange))
                .setCancelColor(ContextCompat.getColor(this, R.color.home_orange))
                .setTitleBgColor(ContextCompat.getColor(this, R.color.bg_house2))
                .setBgColor(ContextCompat.getColor(this, R.color.font_house_white))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.font_house_black))
                .setTextColorOut(ContextCompat.getColor(this, R.color.font_house_gray))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
    }

    /**
     * Always hides the progress HUD, which commit showed. A code other than "200" only shows the
     * server's message.
     */
    @Override
    public void showCommitResultView(BaseResponse baseBean) {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        if (baseBean.getCode().equals("200")) {
            ToastUtils.showShort(this, "提交成功");
            // A "6" chosen through the popup becomes the new current status, which initStatusView
            // shows as departed. The target is then cleared: the rebuilt tags have none selected.
            mStatus = Integer.valueOf(mSelectState);
            mSelectState = "";
            mFlowLayout.getAdapter().notifyDataChanged();
            initStatusView(true);
        } else {
            ToastUtils.showShort(this, "" + baseBean.getMsg());
        }
    }

    @Override
    public void showGetAgentInfoView(BaseResponse baseBean) {
        // Round-trips the untyped data through JSON to get a typed CharaterSetAgentInfo. A
        // non-"200" answer is ignored and the name and phone stay as laid out.
        if (baseBean.getCode().equals("200")) {
            TypeToken<CharaterSetAgentInfo> CharaterSetAgentInfoType = new TypeToken<CharaterSetAgentInfo>() {
            };
            mCharaterSetAgentBean = GsonUtils.fromJson(GsonUtils.toJson(baseBean.getData(), true), CharaterSetAgentInfoType);
            setView();
        }

    }

    /**
     * verifyType is echoed from the request so the dialog knows which kind of verification it is.
     */
    @Override
    public void showGetAuthPhoneResultView(BaseResponse baseBean, int verifyType) {
        if (baseBean.getCode().equals("200")) {
            TypeToken<AuthUserPhoneBean> AuthUserPhoneInfoType = new TypeToken<AuthUserPhoneBean>() {
            };
            AuthUserPhoneBean authUserPhoneBean = GsonUtils.fromJson(GsonUtils.toJson(baseBean.getData(), true), AuthUserPhoneInfoType);

            // 1 means an SMS code is needed. Any other value commits at once, and because commit
            // gets that value as verifytype, it sends code 0.
            if (authUserPhoneBean.getVerify_note_is_send() == 1) {
                // 需要验证码
                mDialog = SmsVerificationCodeDialog.newInstance(authUserPhoneBean.getPhone(), verifyType, authUserPhoneBean.getVerify_note_is_send());
                mDialog.setDialogCallback(this);
                mDialog.show(getSupportFragmentManager(), "show_sms_code");
            } else {
                // 不需要验证码
                commit(authUserPhoneBean.getVerify_note_is_send(), "");
            }
        } else {
            ToastUtils.showShort(this, baseBean.getMsg());
        }

    }

    /**
     * Closes the SMS dialog once the server accepts the code; otherwise the dialog stays open and
     * the error is toasted.
     */
    @Override
    public void showVertifyAuthCodeResultView(BaseResponse baseBean) {
        if (baseBean.getCode().equals("200")) {
            if (mDialog != null)
                mDialog.dismiss();
        } else {
            ToastUtils.showShort(this, baseBean.getMsg());
        }

    }


    /**
     * Builds the request from shared state. The date key follows the target: departure codes send
     * leave_office_date and "1" sends long_holidays. "0" sends join_office_date only from status 2
     * or 6. All three use the same mSelectTime.
     */
    private void commit(int verifytype, String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("AuthToken", UserInfoUtils.getUserToken(this));
        map.put("agent_id", mAgentId);
        map.put("status", mSelectState);
        if (mSelectState.equals("2") || mSelectState.equals("6")) {
            map.put("leave_office_date", mSelectTime);
        }
        if (mSelectState.equals("1")) {
            map.put("long_holidays", mSelectTime);
        }
        if ((mStatus == 2 || mStatus == 6) && mSelectState.equals("0")) {
            map.put("join_office_date", mSelectTime);
        }
        map.put("device_id", CommonUtils.getDeviceId(this));
        // verifytype 1 sends the entered code; every other value sends 0 instead of a code.
        if (verifytype == 1) {
            map.put("code", code);
        } else {
            map.put("code", 0);
        }
        mPresenter.commit(map);
        // The HUD is shown after the request is made and is hidden in showCommitResultView or
        // showNetErrorView.
        if (mProgressHud != null)
            mProgressHud.show();
    }

    @Override
    public void showNetErrorView(String errMsg) {
        super.showNetErrorView(errMsg);
        if (mProgressHud != null) {
            if (mProgressHud.isShowing()) {
                mProgressHud.dismiss();
            }
        }
    }

    /**
     * Only non-empty values overwrite the name and phone views, so empty fields keep their layout
     * text.
     */
    private void setView() {
        if (!StringUtils.isEmpty(mCharaterSetAgentBean.getName())) {
            mTvAgentName.setText(mCharaterSetAgentBean.getName());
        }
        if (!StringUtils.isEmpty(mCharaterSetAgentBean.getPhone())) {
            mTvAgentPhone.setText(mCharaterSetAgentBean.getPhone());
        }

    }

    /**
     * Packs the agent id and current status into the keys that initData and initView read.
     */
    public static void start(Activity context, int userId, int status) {

        Intent intent = new Intent(context, AccountStateActivity.class);
        intent.putExtra(EXTRA_KEY_ID, userId);
        intent.putExtra(EXTRA_KEY_STATUS, status);
        context.startActivity(intent);
    }

}
