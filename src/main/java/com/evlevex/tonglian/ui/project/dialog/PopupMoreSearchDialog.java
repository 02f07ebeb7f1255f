/*
 * Builds a full-screen "more filters" popup and reports the user's choices to one registered
 * callback. The constructor turns the incoming tag names into check-state beans and then wires the
 * views. Callers then seed earlier choices through updateListView. Tag and office-type checks live
 * on shared beans that the two grid adapters edit in place. Clear, save and the background tap
 * either report or roll back those states, and each dismissal also reaches onDismissClick. Radio
 * groups and the date picker write their choices into int and long fields, which are read only
 * when save or clear runs.
 */
package com.evlevex.tonglian.ui.project.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.dialog.BaseDropDownPopupDialog;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.model.newentity.office.OfficeTypeBean;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 更多筛选弹窗
 */
public class PopupMoreSearchDialog extends BaseDropDownPopupDialog implements View.OnClickListener {

    /**
     * Kept as a Context, but the toast and picker paths cast it back to Activity; the constructor
     * only accepts an Activity, so those casts hold.
     */
    private Context mContext;

    private TextView mClearBtn;
    private TextView mSaveBtn;
    private TextView mBackView;
    private RecyclerView mTagListView;
    private RecyclerView mOfficeTypeListView;
    /**
     * Raw tag names from the caller; may be null, in which case mTagList stays empty and the tag
     * grid shows nothing.
     */
    private List<String> mMoreTagList = new ArrayList<>();// 传入更多标签列表
    /**
     * Per-tag check state shown by MoreTagListAdapter, which holds this same list, so edits here
     * appear after notifyDataSetChanged.
     */
    private List<TagBean> mTagList = new ArrayList<>();// 更多标签列表
    /**
     * The committed tag selection: filled by updateListView, rebuilt on save and clear, and used
     * by the background tap to roll back unsaved clicks.
     */
    private List<String> mSelectTagList = new ArrayList<>();// 选中更多标签列表
    private List<OfficeTypeBean> mOfficeTypes = new ArrayList<>();// 房型列表
    /**
     * Type id of the committed office type; stays null until updateListView or a save with a
     * checked type sets it.
     */
    private String mSelectOfficeType;

    private TimePickerView pvTimeView;// 上架时间
    private EditText mEtStartTime;//开始时间
    private EditText mEtEndTime;//结束时间
    /**
     * Picked times in epoch milliseconds; 0 means no date chosen, and the save check relies on
     * that to detect a half-filled range.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Tells the shared picker callback which field the pending pick belongs to; set just before
     * the picker is shown.
     */
    private boolean isStartTime;

    private RadioGroup mRadioGroup;// 上下架标签
    private RadioGroup mRadioGroupDujia;//是否独家
    private RadioGroup mRadioGroupOpen;//是否开放
    private RadioGroup mRadioGroupSuopan;//是否锁盘
    private RadioGroup mRadioGroupIsVip;//是否白金咨询
    private RadioGroup mRadioGroupIsQiuzu;//是否求租
    private RadioGroup mRadioGroupMineSelect;//我的精选
    /**
     * Unlike the other flags, which use -1 for no choice, the shelf flag uses 0 when no choice is
     * made; 1 and 2 come from its radio buttons.
     */
    private int mShelves = 0;//上下架标签
    private int mDujia = -1;//是否独家动销
    private int mOpen = -1;//是否开放
    private int mSuopan = -1;//是否锁盘
    private int mIsVip = -1;//是否白金咨询
    private int mIsQiuzu = -1;//是否求租
    private int mIsMineSelect = -1;//我的精选

    private EditText mEtStartRent;//开始租金
    private EditText mEtEndRent;//结束租金
    private EditText mEtStartArea;//开始面积
    private EditText mEtEndArea;//结束面积

    /**
     * Only the exact value "from_select" shows the my-picks row and lets clear reset that flag.
     */
    private String mFrom;

    /**
     * Sizes the popup to fill the window. It is focusable and closes on an outside touch. Bean
     * data is built before the views because initDialogView hands mTagList and mOfficeTypes to the
     * adapters.
     */
    public PopupMoreSearchDialog(Activity context, ArrayList<String> moreList, List<OfficeTypeBean> officeTypes, String from) {
        super();
        this.mContext = context;
        this.mMoreTagList = moreList;
        // A null officeTypes keeps the empty default list, so later loops over mOfficeTypes never
        // see null.
        if (officeTypes != null) {
            this.mOfficeTypes = officeTypes;
        }
        this.mFrom = from;
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_dialog_more_search_view, null);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background drawable is set together with outside-touchable so the popup
        // reacts to touches outside its content.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));

        //初始化列表数据
        initListData();

        //初始化视图控件
        initDialogView(view);
    }

    /**
     * Wraps each name in a TagBean and checks only index 0, which the tag adapter treats as the
     * catch-all entry. For example, ["全部","A","B"] becomes checked, unchecked, unchecked.
     */
    private void initListData() {//更多弹窗标签
        if (mMoreTagList != null && mMoreTagList.size() > 0) {
            for (int i = 0; i < mMoreTagList.size(); i++) {
                TagBean bean = new TagBean();
                bean.setName(mMoreTagList.get(i));
                if (i == 0) {
                    bean.setChecked(true);
                } else {
                    bean.setChecked(false);
                }
                mTagList.add(bean);
            }
        }
    }

    /**
     * Seeds an earlier selection after construction, since it needs the adapters set by
     * initDialogView. Tags are only ever checked here, never unchecked, and tagList is appended to
     * mSelectTagList rather than replacing it.
     */
    public void updateListView(List<String> tagList, String officeType, int isDujia) {
        mSelectTagList.addAll(tagList);
        this.mSelectOfficeType = officeType;
        this.mDujia = isDujia;
        if (mOfficeTypes != null) {
            for (OfficeTypeBean entity : mOfficeTypes) {
                // Exactly one bean stays checked when officeType matches one type id; if none
                // matches, every type ends up unchecked.
                if (officeType.equals(entity.getTypeId())) {
                    entity.setCheck(true);
                } else {
                    entity.setCheck(false);
                }
            }
        }
        mOfficeTypeListView.getAdapter().notifyDataSetChanged();

        LogUtils.e("selectSize", tagList.size() + "");
        for (String selectStr : tagList) {
            LogUtils.e("selectTag", selectStr);
            // Names match by exact string equality; a selected name with no matching tag is
            // ignored.
            for (TagBean entity : mTagList) {
                if (entity.getName().equals(selectStr)) {
                    entity.setChecked(true);
                }
            }
        }
        mTagListView.getAdapter().notifyDataSetChanged();

        // Checking a button fires the radio listener, which writes the same value back to mDujia.
        // clearCheck reports -1, which matches neither branch, so mDujia keeps the value set
        // above.
        if (mDujia == 1) {
            mRadioGroupDujia.check(R.id.rbDujiaYes);
        } else if (mDujia == 0) {
            mRadioGroupDujia.check(R.id.rbDujiaNo);
        } else {
            mRadioGroupDujia.clearCheck();
        }
    }


    /**
     * Looks up the views, hides the lock row, and shows the office-type and my-picks rows only
     * when they apply. It then registers click and radio listeners, builds the picker, and
     * attaches both grid adapters.
     */
    private void initDialogView(View view) {
        RelativeLayout rlKpan = (RelativeLayout) view.findViewById(R.id.rlSuopan);
        rlKpan.setVisibility(View.GONE);
        LinearLayout llOfficeType = (LinearLayout) view.findViewById(R.id.llOfficeType);
        // The office-type row is only made visible when there is at least one type; otherwise it
        // keeps whatever visibility the layout gives it.
        if (mOfficeTypes != null && mOfficeTypes.size() > 0) {
            llOfficeType.setVisibility(View.VISIBLE);
        }
        LinearLayout llMineSelect = (LinearLayout) view.findViewById(R.id.ll_mine_select);
        if (!StringUtils.isEmpty(mFrom) && mFrom.equals("from_select")){
            llMineSelect.setVisibility(View.VISIBLE);
        }
        mTagListView = (RecyclerView) view.findViewById(R.id.rcy_tag_list_view);
        mOfficeTypeListView = (RecyclerView) view.findViewById(R.id.rcy_rent_list_view);

        mClearBtn = (TextView) view.findViewById(R.id.btn_clear);
        mSaveBtn = (TextView) view.findViewById(R.id.btn_save);
        mBackView = (TextView) view.findViewById(R.id.tv_bg);
        LinearLayout llStartTime = (LinearLayout) view.findViewById(R.id.llStartTime);
        mEtStartTime = (EditText) view.findViewById(R.id.etStartTime);
        mEtEndTime = (EditText) view.findViewById(R.id.etEndTime);
        mRadioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        mRadioGroupDujia = (RadioGroup) view.findViewById(R.id.radioGroupDujia);
        mRadioGroupOpen = (RadioGroup) view.findViewById(R.id.radioGroupOpen);
        mRadioGroupSuopan = (RadioGroup) view.findViewById(R.id.radioGroupSuoPan);
        mRadioGroupIsVip = (RadioGroup) view.findViewById(R.id.radioVip);
        mRadioGroupIsQiuzu = (RadioGroup) view.findViewById(R.id.radioGroupQiuzu);
        mRadioGroupMineSelect = (RadioGroup) view.findViewById(R.id.radioGroupSelect);
        mEtStartRent = (EditText) view.findViewById(R.id.etStartRent);
        mEtEndRent = (EditText) view.findViewById(R.id.etEndRent);
        mEtStartArea = (EditText) view.findViewById(R.id.etStartArea);
        mEtEndArea = (EditText) view.findViewById(R.id.etEndArea);

        mClearBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mBackView.setOnClickListener(this);
        llStartTime.setOnClickListener(this);
        mEtStartTime.setOnClickListener(this);
        mEtEndTime.setOnClickListener(this);
        // The picker must exist before any date field is tapped, since onClick calls pvTimeView
        // directly.
        initDateSelect();

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A clearCheck passes -1, which matches no branch, so these listeners never reset
                // a field themselves; clear resets the fields by hand.
                if (checkedId == R.id.rbShelves) {// 上架
                    mShelves = 1;
                } else if (checkedId == R.id.rbXiajia) {// 下架
                    mShelves = 2;
                }
            }
        });

        mRadioGroupDujia.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Yes maps to 1 and No to 0, the same scheme as the lock, VIP and my-picks groups.
                if (checkedId == R.id.rbDujiaYes) {// 是
                    mDujia = 1;
                } else if (checkedId == R.id.rbDujiaNo) {// 否
                    mDujia = 0;
                }
            }
        });

        mRadioGroupOpen.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This group maps the other way round: Yes stores 0 and No stores 1.
                if (checkedId == R.id.rbOpenYes) {// 是
                    mOpen = 0;
                } else if (checkedId == R.id.rbOpenNo) {// 否
                    mOpen = 1;
                }
            }
        });

        mRadioGroupSuopan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbSuopanYes) {// 是
                    mSuopan = 1;
                } else if (checkedId == R.id.rbSuopanNo) {// 否
                    mSuopan = 0;
                }
            }
        });

        mRadioGroupIsVip.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbVipYes) {// 是
                    mIsVip = 1;
                } else if (checkedId == R.id.rbVipNo) {// 否
                    mIsVip = 0;
                }
            }
        });
        mRadioGroupIsQiuzu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Three-state value: 2 for the already-rented button, 1 for the wanted button, -1
                // when nothing is picked.
                if (checkedId == R.id.rbYizu) {// 已租
                    mIsQiuzu = 2;
                } else if (checkedId == R.id.rbQiuzu) {// 求租
                    mIsQiuzu = 1;
                }
            }
        });

        mRadioGroupMineSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reset to 0 (not -1) by clear, and only when the popup was opened with
                // "from_select".
                if (checkedId == R.id.rbSelectYes) {// 是
                    mIsMineSelect = 1;
                } else if (checkedId == R.id.rbSelectNo) {// 否
                    mIsMineSelect = 0;
                }
            }
        });

        // Both grids use four columns and are bound to the same bean lists the dialog edits, so no
        // copying is needed to read the selection.
        GridLayoutManager officeManager = new GridLayoutManager(mContext, 4);// 指定列数
        mOfficeTypeListView.setLayoutManager(officeManager);
        mOfficeTypeListView.setHasFixedSize(true);
        mOfficeTypeListView.setAdapter(new RentListAdapter(mOfficeTypes));

        GridLayoutManager manager = new GridLayoutManager(mContext, 4);// 指定列数
        mTagListView.setLayoutManager(manager);
        mTagListView.setHasFixedSize(true);
        mTagListView.setAdapter(new MoreTagListAdapter(mTagList));

        // This listener is registered last on the background view. A tap there discards unsaved
        // clicks before closing. For example, if "A" was saved and the user then also checked "B",
        // "B" is unchecked again.
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e("dismiss-back");
                //恢复之前保存的选中状态
                for (int i = 0; i < mTagList.size(); i++) {
                    // Everything is unchecked first, because the loop below only sets matching
                    // names to checked.
                    mTagList.get(i).setChecked(false);
                }
                for (String selectStr : mSelectTagList) {
                    LogUtils.e("selectTag", selectStr);
                    for (TagBean entity : mTagList) {
                        if (entity.getName().equals(selectStr)) {
                            entity.setChecked(true);
                        }
                    }
                }
                mTagListView.getAdapter().notifyDataSetChanged();
                // A null committed type leaves every office type unchecked after the rollback.
                for (OfficeTypeBean entity : mOfficeTypes) {
                    if (mSelectOfficeType != null && mSelectOfficeType.equals(entity.getTypeId())) {
                        entity.setCheck(true);
                    } else {
                        entity.setCheck(false);
                    }
                }
                mOfficeTypeListView.getAdapter().notifyDataSetChanged();

                // Dismissing runs the dismiss listener below, so onDismissClick is reached after
                // the rollback.
                dismiss();
            }
        });

        // Every way of closing, including outside touches, save and the background tap, passes
        // through this listener; without a callback it does nothing.
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mCallback != null) {
                    LogUtils.e("dismiss");
                    mCallback.onDismissClick();
                }
            }
        });
    }

    /**
     * Handles clear, the date fields and save.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear://清空
                // Without a registered callback the clear button changes nothing at all, not even
                // the on-screen fields.
                if (mCallback != null) {
                    if (mTagList.size() > 0) {
                        // Resetting means index 0 alone is checked, and the committed list becomes
                        // just that name.
                        mTagList.get(0).setChecked(true);
                        for (int i = 1; i < mTagList.size(); i++) {
                            mTagList.get(i).setChecked(false);
                        }
                        mTagListView.getAdapter().notifyDataSetChanged();
                        mSelectTagList.clear();
                        mSelectTagList.add(mTagList.get(0).getName());

                        mEtStartTime.setText("");
                        mEtEndTime.setText("");
                        mEtStartRent.setText("");
                        mEtEndRent.setText("");
                        mEtStartArea.setText("");
                        mEtEndArea.setText("");
                        mStartTime = 0;
                        mEndTime = 0;
                        mRadioGroup.clearCheck();
                        mRadioGroupDujia.clearCheck();
                        mRadioGroupOpen.clearCheck();
                        mRadioGroupSuopan.clearCheck();
                        mRadioGroupIsVip.clearCheck();
                        mRadioGroupIsQiuzu.clearCheck();
                        // The my-picks flag is only reset when that row is shown; otherwise it
                        // keeps its current value.
                        if (!StringUtils.isEmpty(mFrom) && mFrom.equals("from_select")){
                            mRadioGroupMineSelect.clearCheck();
                            mIsMineSelect = 0;
                        }
                        // These fields are reset by hand because clearCheck produces -1 in the
                        // radio listeners, which matches no branch and leaves the old values in
                        // place.
                        mShelves = 0;
                        mDujia = -1;
                        mOpen = -1;
                        mSuopan = -1;
                        mIsVip = -1;
                        mIsQiuzu = -1;
                        // Times go out as 0 here. The office type is passed as its last committed
                        // value, since the checks are reset only after this call.
                        mCallback.onClearClick(mSelectTagList, mSelectOfficeType, mStartTime, mEndTime, mShelves, mDujia, mOpen, mSuopan, mIsVip, mIsQiuzu,mIsMineSelect);
                    }
                    //重置默认选中
                    for (int i = 0; i < mOfficeTypes.size(); i++) {
                        // Office types return to having the first entry checked; with an empty
                        // list the loop and refresh do nothing.
                        if (i == 0) {
                            mOfficeTypes.get(i).setCheck(true);
                        } else {
                            mOfficeTypes.get(i).setCheck(false);
                        }
                    }
                    mOfficeTypeListView.getAdapter().notifyDataSetChanged();
                }
                break;
            // Picking a date only fills a field; the range is checked later by the picker callback
            // and by save.
            case R.id.tv_bg:
                dismiss();
                break;
            // The wheel always reopens on today's date, not on the date already chosen.
            case R.id.llStartTime://选择开始时间
            case R.id.etStartTime://选择开始时间
                isStartTime = true;
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;
            case R.id.etEndTime://选择结束时间
                isStartTime = false;
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;
            case R.id.btn_save://确定
                // A range must be complete or absent. For example, start set with end 0 shows a
                // toast and keeps the popup open; both 0 passes with no date filter.
                if (mStartTime != 0 || mEndTime != 0) {
                    if (mStartTime == 0 || mEndTime == 0) {
                        ToastUtils.showShort((Activity) mContext, "请选择开始时间和结束时间");
                        return;
                    }
                }
                // Checked only when both ends are filled, and equal values pass. Text that is not
                // a number is refused with a toast.
                if (!StringUtils.isEmpty(mEtStartRent.getText().toString()) && !StringUtils.isEmpty(mEtEndRent.getText().toString())) {
                    float startRent;
                    float endRent;
                    try {
                        startRent = Float.valueOf(mEtStartRent.getText().toString());
                        endRent = Float.valueOf(mEtEndRent.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtils.showShort((Activity) mContext, "请输入正确的租金");
                        return;
                    }
                    if (startRent > endRent) {
                        ToastUtils.showShort((Activity) mContext, "起始租金填写不得大于结束租金");
                        return;
                    }
                }
                // Same rule as rent: checked only when both ends are filled, equal values pass,
                // and non-numeric text is refused.
                if (!StringUtils.isEmpty(mEtStartArea.getText().toString()) && !StringUtils.isEmpty(mEtEndArea.getText().toString())) {
                    float startArea;
                    float endArea;
                    try {
                        startArea = Float.valueOf(mEtStartArea.getText().toString());
                        endArea = Float.valueOf(mEtEndArea.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtils.showShort((Activity) mContext, "请输入正确的面积");
                        return;
                    }
                    if (startArea > endArea) {
                        ToastUtils.showShort((Activity) mContext, "起始面积填写不得大于结束面积");
                        return;
                    }
                }
                // All checks passed; the popup closes before the selection is collected, so
                // onDismissClick fires before onSaveClick.
                dismiss();
                if (mCallback != null) {
                    // The committed tag list is rebuilt from the beans, which replaces whatever
                    // updateListView appended.
                    mSelectTagList.clear();
                    for (TagBean entity : mTagList) {
                        if (entity.isChecked()) {
                            mSelectTagList.add(entity.getName());
                        }
                    }
                    // The last checked type wins. If no type is checked, the previous committed
                    // type is sent unchanged.
                    for (OfficeTypeBean entity : mOfficeTypes) {
                        if (entity.isCheck()) {
                            mSelectOfficeType = entity.getTypeId();
                        }
                    }
                    // Times are sent in whole seconds, for example 1,700,000,001,000 ms becomes
                    // 1,700,000,001. Rent and area go out as the raw field text, which may be
                    // empty.
                    mCallback.onSaveClick(mSelectTagList, mSelectOfficeType, mStartTime/1000, mEndTime/1000, mShelves, mDujia, mOpen, mSuopan, mIsVip, mIsQiuzu,mIsMineSelect, mEtStartRent.getText().toString(), mEtEndRent.getText().toString(), mEtStartArea.getText().toString(), mEtEndArea.getText().toString());
                }
                break;
        }
    }


    /**
     * Builds one picker shared by both date fields and showing only year, month and day. The
     * result callback reads isStartTime to decide which field to fill.
     */
    private void initDateSelect() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January and 11 is December; the wheel spans
        // 2000-01-01 to 2030-12-31.
        startDate.set(2000, 0, 1);
        endDate.set(2030, 11, 31);
        // The listener runs when the user confirms a date; a refused pick returns early and leaves
        // both the field text and the stored millis unchanged.
        pvTimeView = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The new start is compared with the end field's text parsed as yyyy-MM-dd, in
                // days; a positive span shows a toast and rejects the pick.
                if (isStartTime) {
                    if (!StringUtils.isEmpty(mEtEndTime.getText().toString())) {
                        long date_diff = TimeUtils.getTimeSpan1(date, TimeUtils.string2Date(mEtEndTime.getText().toString(), "yyyy-MM-dd"), 86400000);
                        if (date_diff > 0) {
                            ToastUtils.showShort((Activity) mContext, "开始时间不能大于结束时间");
                            return;
                        }
                    }
                    mEtStartTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    // The start is moved to 00:00:01.000 of the picked local day, so the range
                    // covers the whole first day.
                    mStartTime = TimeUtils.date2Millis(date);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(mStartTime);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 1);
                    calendar.set(Calendar.MILLISECOND, 0);
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                    Log.e("sss","startTime: "+new SimpleDateFormat("yyyy.MM.dd").format(calendar.getTimeInMillis()));
                    mStartTime = calendar.getTimeInMillis();
                } else {
                    // The picked end is first rounded to its day through a format and parse, then
                    // compared with the start text in days; a positive span rejects it.
                    if (!StringUtils.isEmpty(mEtStartTime.getText().toString())) {
                        long date_diff = TimeUtils.getTimeSpan1(TimeUtils.string2Date(mEtStartTime.getText().toString(), "yyyy-MM-dd"), TimeUtils.string2Date(TimeUtils.date2String(date, "yyyy-MM-dd"), "yyyy-MM-dd"), 86400000);
                        if (date_diff > 0) {
                            ToastUtils.showShort((Activity) mContext, "开始时间不能大于结束时间");
                            return;
                        }
                    }
                    mEtEndTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    // The end is moved to 23:59:59.000 of the picked day, so that day is included
                    // in the range.
                    mEndTime = TimeUtils.date2Millis(date);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(mEndTime);
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    calendar.set(Calendar.MILLISECOND, 0);
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                    Log.e("sss","endTime: "+new SimpleDateFormat("yyyy.MM.dd").format(calendar.getTimeInMillis()));
                    mEndTime = calendar.getTimeInMillis();
                }
            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(ContextCompat.getColor(mContext, R.color.font_house_black))//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.home_orange))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.home_orange))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(mContext, R.color.bg_house2))//标题背景颜色
                .setBgColor(ContextCompat.getColor(mContext, R.color.font_house_white))//滚轮背景颜色
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.font_house_black))//设置选中项文字颜色
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.font_house_gray))//设置没有被选中项文字的颜色
                .setDate(selectedDate)// 初始选中日期
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .build();
    }


    /**
     * Only one listener is held; setting a new one replaces the old.
     */
    private OnPopupMoreDialogCallback mCallback;

    public void setPopupMoreDialogCallback(OnPopupMoreDialogCallback callback) {
        this.mCallback = callback;
    }

    /**
     * The events a host gets from this popup: clear, save and any dismissal.
     */
    public interface OnPopupMoreDialogCallback {
        /**
         * Sent on clear with times of 0 and every flag at its reset value.
         */
        public void onClearClick(List<String> selectTagList, String selectOfficeType, long startTime, long endTime, int shelves, int dujia, int open, int suopan, int isVip, int isQiuzu, int isMineSelect);

        /**
         * Sent on save with times in seconds, the int flags as set by the radio groups, and rent
         * and area as unparsed text.
         */
        public void onSaveClick(List<String> selectTagList, String selectOfficeType, long startTime, long endTime, int shelves, int dujia, int open, int suopan, int isVip, int isQiuzu, int isMineSelect, String startRent, String endRent, String minArea, String maxArea);

        /**
         * Called on every dismissal, including the one that comes just before onSaveClick.
         */
        public void onDismissClick();
    }

    /**
     * 更多标签类
     */
    private class TagBean implements Serializable {
        /**
         * Display name, also used as the key when matching committed selections and detecting
         * "全部".
         */
        private String name;
        private boolean isChecked;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }

    /**
     * 更多弹窗办公型号列表数据适配器
     */
    private class RentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The dialog's own mOfficeTypes list, not a copy; checks set here are what save reads.
         */
        private List<OfficeTypeBean> mRentFilterList;

        RentListAdapter(List<OfficeTypeBean> rentFilterList) {
            this.mRentFilterList = rentFilterList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_more_tag_filter_dialog, parent, false);
            DataListVH holder = new DataListVH(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Single choice: a click unchecks every type, then checks the clicked one.
            if (mRentFilterList.size() > 0) {
                DataListVH vh = (DataListVH) holder;
                OfficeTypeBean entity = mRentFilterList.get(position);
                if (!StringUtils.isEmpty(entity.getType())) {
                    vh.mTagTv.setText(entity.getType());
                } else {
                    vh.mTagTv.setText("");
                }
                if (entity.isCheck()) {
                    vh.mTagTv.setBackgroundResource(R.drawable.shape_more_tag_checked);
                    vh.mTagTv.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));
                } else {
                    vh.mTagTv.setBackgroundResource(R.drawable.shape_more_tag_normal);
                    vh.mTagTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_black));
                }

                vh.mTagTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (OfficeTypeBean bean : mRentFilterList) {
                            bean.setCheck(false);
                        }
                        // Uses the bind position captured for this view holder; a full data
                        // refresh follows, so every row is rebound.
                        mRentFilterList.get(position).setCheck(true);
                        notifyDataSetChanged();
                    }
                });
            }
        }


        @Override
        public int getItemCount() {
            // Null-guarded, though the dialog always passes a non-null list.
            return mRentFilterList == null ? 0 : mRentFilterList.size();
        }

        /**
         * Shares the tag item layout and its single TextView with the tag grid.
         */
        private class DataListVH extends RecyclerView.ViewHolder {
            TextView mTagTv;

            public DataListVH(View itemView) {
                super(itemView);
                this.mTagTv = itemView.findViewById(R.id.tv_tag);
            }
        }
    }

    /**
     * 更多弹窗标签列表数据适配器
     */
    private class MoreTagListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The same list object as the dialog's mTagList field, which it shadows inside this class.
         */
        private List<TagBean> mTagList;

        MoreTagListAdapter(List<TagBean> tagList) {
            this.mTagList = tagList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_more_tag_filter_dialog, parent, false);
            DataListVH holder = new DataListVH(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Multi-select with a catch-all. The code matches "全部" by name but resets and falls
            // back to index 0, so it relies on "全部" being first.
            if (mTagList.size() > 0) {
                DataListVH vh = (DataListVH) holder;
                final TagBean entity = mTagList.get(position);
                if (!StringUtils.isEmpty(entity.getName())) {
                    vh.mTagTv.setText(entity.getName());
                } else {
                    vh.mTagTv.setText("");
                }
                LogUtils.e("select-isChecked", entity.isChecked() + "");
                if (entity.isChecked()) {
                    vh.mTagTv.setBackgroundResource(R.drawable.shape_more_tag_checked);
                    vh.mTagTv.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));
                } else {
                    vh.mTagTv.setBackgroundResource(R.drawable.shape_more_tag_normal);
                    vh.mTagTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_black));
                }

                // Four cases, chosen by whether the clicked tag is checked and whether it is "全部".
                // For example, with [全部✓, A, B], clicking A gives [全部, A✓]; clicking A again
                // leaves nothing checked from index 1 on, so 全部 is checked again.
                vh.mTagTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (entity.isChecked() && entity.getName().equals("全部")) {//当前选中状态，点击为“全部”，保持选中并取消其它项
                            entity.setChecked(true);
                            for (int i = 1; i < mTagList.size(); i++) {
                                mTagList.get(i).setChecked(false);
                            }
                        } else if (entity.isChecked() && !entity.getName().equals("全部")) {//当前选中状态，点击为单项，状态修改为否
                            // Unchecking a single tag can leave none checked; the scan from index
                            // 1 then re-checks the first entry.
                            entity.setChecked(false);
                            //判断选中状态
                            boolean selected = false;
                            for (int i = 1; i < mTagList.size(); i++) {
                                if (mTagList.get(i).isChecked()) {
                                    selected = true;
                                }
                            }
                            // This keeps at least one tag checked after any click.
                            if (!selected) {//单项都没有选中时，默认选中“全部”
                                mTagList.get(0).setChecked(true);
                            }
                        } else if (!entity.isChecked() && entity.getName().equals("全部")) {//当前未选中状态，点击为“全部”，选中并取消其它项
                            entity.setChecked(true);
                            for (int i = 1; i < mTagList.size(); i++) {
                                mTagList.get(i).setChecked(false);
                            }
                        } else if (!entity.isChecked() && !entity.getName().equals("全部")) {//当前未选中状态，点击为单项，直接切换为选中
                            // Picking a single tag drops the catch-all so both are never checked
                            // together.
                            if (mTagList.get(0).isChecked()) {
                                mTagList.get(0).setChecked(false);
                            }
                            entity.setChecked(true);
                        }
                        // A full refresh is needed because one click can change several rows.
                        notifyDataSetChanged();
                    }
                });
            }
        }


        @Override
        public int getItemCount() {
            // Null-guarded, though the dialog always passes its non-null list.
            return mTagList == null ? 0 : mTagList.size();
        }

        private class DataListVH extends RecyclerView.ViewHolder {
            TextView mTagTv;

            public DataListVH(View itemView) {
                super(itemView);
                this.mTagTv = itemView.findViewById(R.id.tv_tag);
            }
        }
    }
}
