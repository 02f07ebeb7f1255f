/*
 * Shows an achievement ranking list that a child fragment loads for one of three scopes (personal,
 * store or department), filtered by a date range and a city site, and opens web pages for detailed
 * reports. initView fills in the default dates and the user's saved city, adds the fragment with
 * the personal scope, builds the date picker and then wires the radio tabs. Each later change of
 * tab, dates (via the select button) or city calls the fragment's refreshParam, using the scope
 * mapped from the checked tab. The city list is fetched through the presenter, whose callback
 * showCityResultView caches it in mCitySites and opens the popup; later taps reuse that cache. The
 * report buttons build a URL query from the dates, token, agent and mSiteId and hand it to
 * AchievementActivity.
 */
package com.evlevex.tonglian.ui.home.achievement;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.appglobal.Constants;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.AchievementListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.presenter.home.AchievementListPresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 成绩单列表(包含个人、门店、部门切换)
 */
public class AchievementListActivity extends BaseActivity implements AchievementListContract.View {
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tvSiteCity)
    TextView mTvCitySite;
    @BindView(R.id.container)
    FrameLayout mFrameLayout;
    @BindView(R.id.rg_tab)
    RadioGroup mTabLayout;
    @BindView(R.id.tv_row_name)
    TextView mTvRowName;
    @BindView(R.id.ll_buttom)
    LinearLayout mLayoutButtomView;
    @BindView(R.id.store_achievement)
    TextView mTvStoreAchievement;
    @BindView(R.id.department_achievement)
    TextView mTvDepartmentAchievement;
    @BindView(R.id.et_end_time)
    EditText mEtEndTime;
    @BindView(R.id.et_start_time)
    EditText mEtStartTime;
    /**
     * Created in initData and used only to fetch city sites, so a city tap depends on initData
     * having run.
     */
    private AchievementListContract.Presenter mPresenter;
    /**
     * The one child fragment added in initView; tab, select and city changes only re-parameterise
     * it through refreshParam and never replace it.
     */
    private AchievementListChildFragment mFragment;
    /**
     * Stays empty until showCityResultView fills it. While it is empty, a city tap fetches from
     * the server instead of showing the popup.
     */
    private List<CityBean> mCitySites = new ArrayList<>();//城市集合
    /**
     * Set by the start and end field clicks just before the picker opens, so the shared picker
     * callback knows which field to validate and write.
     */
    private boolean isStartTime = true; // 是否是开始时间
    /**
     * Created on the first showPopDialog call and reused afterwards.
     */
    private PopupWindow popupWindow;
    private TimePickerView pvTimeView;
    /**
     * Site id sent with every fragment refresh and report URL; it stays 0 unless a location city
     * is saved for the user or a city is picked from the popup.
     */
    private int mSiteId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_achievement_list;
    }

    @Override
    public void initView() {

        mTitle.setText(getString(R.string.achievement_list));
        //默认本月第一天至今天
        mEtStartTime.setText(TimeUtils.date2String(TimeUtils.getCurrentMonthStartTime(), "yyyy-MM-dd"));
        mEtEndTime.setText(TimeUtils.getNowString("yyyy-MM-dd"));

        //城市切换
        mTvCitySite.setVisibility(View.VISIBLE);
        mCitySites = new ArrayList<>();
        // The saved site id is used only when a location city is saved; otherwise mSiteId keeps 0
        // and the label keeps its layout text.
        if(!StringUtils.isEmpty(UserInfoUtils.getLocationCity(this))) {
            mTvCitySite.setText(UserInfoUtils.getLocationCity(this));
            mSiteId = UserInfoUtils.getSiteId(this);
        }

        //创建Fragment
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Built after the dates and site are set, so its first load uses the month-to-date range,
        // personal scope and the saved site.
        mFragment = new AchievementListChildFragment(Constants.Acheivement.PERSONAL, mSiteId, mEtStartTime.getText().toString(), mEtEndTime.getText().toString());
        ft.add(R.id.container, mFragment);
        ft.commit();

        // Must run before any date field can be clicked, because onClick calls pvTimeView without
        // a null check.
        initDateSelect();

        // A tab switch changes the header label and shows the bottom report buttons only on the
        // personal tab, then reloads the fragment with the current dates and site; any id other
        // than personal or store is treated as department.
        mTabLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_personal){
                    mTvRowName.setText("姓名");
                    mLayoutButtomView.setVisibility(View.VISIBLE);
                    mFragment.refreshParam(Constants.Acheivement.PERSONAL,mEtStartTime.getText().toString(),mEtEndTime.getText().toString(),mSiteId);
                }else if (checkedId == R.id.rb_store){
                    mTvRowName.setText("门店");
                    mLayoutButtomView.setVisibility(View.GONE);
                    mFragment.refreshParam(Constants.Acheivement.STORE,mEtStartTime.getText().toString(),mEtEndTime.getText().toString(),mSiteId);
                }else {
                    mTvRowName.setText("部门");
                    mLayoutButtomView.setVisibility(View.GONE);
                    mFragment.refreshParam(Constants.Acheivement.DEPARTMENT,mEtStartTime.getText().toString(),mEtEndTime.getText().toString(),mSiteId);
                }
            }
        });
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new AchievementListPresenter(this);
    }

    /**
     *  训练成绩、成绩对比、门店成绩、部门成绩
     */
    @OnClick({R.id.train_achievement, R.id.rly_back, R.id.tv_select, R.id.mine_achievement, R.id.store_achievement, R.id.results_contrast,
            R.id.department_achievement, R.id.et_end_time, R.id.et_start_time, R.id.tvSiteCity})
    void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            // Each date field reopens the shared picker at today's date rather than at the field's
            // current text; isStartTime decides which field the result goes to.
            case R.id.et_start_time:
                isStartTime = true;
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;

            case R.id.et_end_time:
                isStartTime = false;
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;

            // Reloads with the dates as they stand, passed as yyyy-MM-dd text, using the same
            // tab-to-scope mapping as the tab listener and the city popup.
            case R.id.tv_select:
                if (mTabLayout.getCheckedRadioButtonId() == R.id.rb_personal){
                    mFragment.refreshParam(Constants.Acheivement.PERSONAL,mEtStartTime.getText().toString(),mEtEndTime.getText().toString(),mSiteId);
                }else if (mTabLayout.getCheckedRadioButtonId() == R.id.rb_store){
                    mFragment.refreshParam(Constants.Acheivement.STORE,mEtStartTime.getText().toString(),mEtEndTime.getText().toString(),mSiteId);
                }else {
                    mFragment.refreshParam(Constants.Acheivement.DEPARTMENT,mEtStartTime.getText().toString(),mEtEndTime.getText().toString(),mSiteId);
                }

                break;

            case R.id.mine_achievement:
                // 个人成绩
                intent = new Intent(AchievementListActivity.this, AchievementActivity.class);
                // The query starts straight with ywyId= and no separator is added, so the base URL
                // from ApiHostManager must already end ready for the first parameter.
                intent.putExtra("url", ApiHostManager.getInstance().getMineAchievement() + "ywyId="
                        + UserInfoUtils.getAgentId(this) + "&startDate=" + mEtStartTime.getText().toString()
                        + "&endDate="+ mEtEndTime.getText().toString()+ "&token=" + UserInfoUtils.getUserToken(AchievementListActivity.this)
                        + "&site_id="+ mSiteId);
                startActivity(intent);
                break;
            case R.id.store_achievement:
                // 门店成绩
                if (UserInfoUtils.getUserLevel(this) == Constants.UserLevel.LEVEL_INT_DIANZHANG || UserInfoUtils.getUserLevel(this) == Constants.UserLevel.LEVEL_INT_HIGH_ZONGJIAN) {
                    intent = new Intent(AchievementListActivity.this, AchievementActivity.class);
                    intent.putExtra("url", ApiHostManager.getInstance().getStoreAchievement() + "start_day=" + mEtStartTime.getText().toString()
                            + "&end_day="+ mEtEndTime.getText().toString()
                            + "&token=" + UserInfoUtils.getUserToken(AchievementListActivity.this)
                            + "&ywyId=" + UserInfoUtils.getAgentId(this)
                            + "&store_id="+ UserInfoUtils.getStoreId(this)
                            + "&site_id="+ mSiteId);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(this, "暂无权限");
                }
                break;
            case R.id.department_achievement:
                // 部门成绩
                if (UserInfoUtils.getUserLevel(this) != Constants.UserLevel.LEVEL_INT_YEWUYUAN) {
                    intent = new Intent(AchievementListActivity.this, AchievementActivity.class);
                    intent.putExtra("url", ApiHostManager.getInstance().getDepartmentAchievement() + "ywyId=" +
                            UserInfoUtils.getAgentId(this) + "&store_id="+ UserInfoUtils.getStoreId(this) +
                            "&district_id=" + UserInfoUtils.getDistrictId(this)
                            + "&token=" + UserInfoUtils.getUserToken(AchievementListActivity.this)
                            + "&startDate=" + mEtStartTime.getText().toString()
                            + "&endDate="+mEtEndTime.getText().toString()
                            + "&site_id=" + mSiteId);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(this, "暂无权限");
                }
                break;
            case R.id.results_contrast:
                //成绩对比
                intent = new Intent(AchievementListActivity.this, AchievementActivity.class);
                // The comparison report ignores the date range and sends only the token and the
                // site.
                intent.putExtra("url", ApiHostManager.getInstance().getResultAchievement() +
                        "token=" + UserInfoUtils.getUserToken(this)
                         + "&site_id="+ mSiteId);

                startActivity(intent);
                break;
            case R.id.train_achievement:
                //训练成绩
                intent = new Intent(AchievementListActivity.this, AchievementActivity.class);
                intent.putExtra("url", ApiHostManager.getInstance().getTrainAchievement() +
                        "startDate=" + mEtStartTime.getText().toString() +
                        "&endDate=" + mEtEndTime.getText().toString() + "&token=" + UserInfoUtils.getUserToken(this)
                        + "&site_id="+ mSiteId
                        + "&ywyId=" + UserInfoUtils.getAgentId(this)
                );

                startActivity(intent);
                break;
            case R.id.rly_back:
                finish();
                break;
            //城市切换
            case R.id.tvSiteCity:

                // A filled cache is shown directly. An empty cache starts a fetch whose result
                // arrives in showCityResultView, which opens the popup itself.
                if(mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                } else {
                    mPresenter.getAgentGroupSite();
                }

                break;
        }
    }



    /**
     * 初始化popup window的列表
     *
     * @param list 城市集合
     */
    private void showPopDialog(List<CityBean> list ) {

        // A new content view and adapter are inflated on every call.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView rcyPop = contentView.findViewById(R.id.rcy_pop);
        rcyPop.setLayoutManager(new LinearLayoutManager(this));
        rcyPop.setAdapter(new PopUpCitySiteAdapter(list, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean site, int position) {

                // Picking a city updates the label and mSiteId, reloads the fragment for the
                // checked tab and then closes the popup.
                mTvCitySite.setText(site.getCity());
                mSiteId = site.getId();
                if (mTabLayout.getCheckedRadioButtonId() == R.id.rb_personal){
                    mFragment.refreshParam(Constants.Acheivement.PERSONAL,mEtStartTime.getText().toString(),mEtEndTime.getText().toString(),mSiteId);
                }else if (mTabLayout.getCheckedRadioButtonId() == R.id.rb_store){
                    mFragment.refreshParam(Constants.Acheivement.STORE,mEtStartTime.getText().toString(),mEtEndTime.getText().toString(),mSiteId);
                }else {
                    mFragment.refreshParam(Constants.Acheivement.DEPARTMENT,mEtStartTime.getText().toString(),mEtEndTime.getText().toString(),mSiteId);
                }

                if (popupWindow != null) popupWindow.dismiss();

            }

        }));

        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        // The window is built with this call's content view only the first time; later calls show
        // that same window again. Its width is fixed at 90dp and its height wraps the list.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, DisplayUtil.dip2px(this, 90), LinearLayout.LayoutParams.WRAP_CONTENT);

            // A non-null background together with outside-touchable lets a touch outside the popup
            // dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,android.R.color.transparent)));
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Anchored below the city label and shifted 5dp to the left.
        popupWindow.showAsDropDown(mTvCitySite, -DisplayUtil.dip2px(this, 5), 0);
    }


    @Override
    public void showGetAchievementListResult(BaseResponse response) {

    }

    @Override
    public void showCityResultView(BaseResponse response) {
        // 城市列表
        if (response.getCode().equals("200")) {
            if (!response.getData().toString().equals("[]")) {

                // The untyped data is serialised back to JSON and parsed again as a list of
                // CityBean.
                mCitySites = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<CityBean>>() {
                });

                // A 全国 entry with id 10000 is put first, so choosing it sends site id 10000 to the
                // fragment and to the report URLs.
                CityBean cityBean = new CityBean();
                cityBean.setCity("全国");
                cityBean.setId(10000);

                mCitySites.add(0, cityBean);

                if(mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                }
            }
        }
    }


    /**
     * 初始化时间选择器
     */
    private void initDateSelect() {
        // The picker starts on today and allows only the fixed range set just below.
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();

        //起始时间
        startDate.set(2000, 0, 1);
        // Calendar months count from 0, so 11 is December.
        endDate.set(2030, 11, 31);
        //时间选择器
        pvTimeView = new TimePickerView.Builder(this, (date, v) -> {//选中事件回调

            // On confirm, the picked date is checked against the other field only when that field
            // is filled. A failed check shows a toast and returns, which leaves the field
            // unchanged.
            if (isStartTime) {
                //结束时间不为空时，校验所选开始时间
                if (!StringUtils.isEmpty(mEtEndTime.getText().toString())) {
                    String dateSelected = mEtEndTime.getText().toString();
                    // The span is counted in whole days of 86400000 ms each, and a positive value
                    // is taken to mean the start falls after the end.
                    long betweenDays = TimeUtils.getTimeSpan1(date, TimeUtils.string2Date(dateSelected, "yyyy-MM-dd"), 86400000);

                    if (betweenDays > 0) {
                        ToastUtils.showShort(this, "开始时间不能大于结束时间");
                        return;
                    }

                    // Both dates must fall in the same calendar year, so a start in December with
                    // an end in the following January is rejected.
                    int startYear = TimeUtils.getYear(dateSelected);
                    int endYear = TimeUtils.getYear(TimeUtils.date2String(date, "yyyy-MM-dd"));

                    if (startYear != endYear) {
                        ToastUtils.showShort(this, "请不要跨年搜索");
                        return;
                    }
                }

                mEtStartTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));

                //设置当天的凌晨时间
                date.setHours(0);
                date.setMinutes(0);
                date.setSeconds(0);

            } else {//开始时间不为空时，校验所选结束时间
                if (!StringUtils.isEmpty(mEtStartTime.getText().toString())) {
                    String dateSelected = mEtStartTime.getText().toString();
                    // The picked end date is formatted and parsed again, so both sides are
                    // midnight values before the day span is taken; the same two checks as in the
                    // start branch then apply.
                    long betweenDays = TimeUtils.getTimeSpan1(TimeUtils.string2Date(dateSelected, "yyyy-MM-dd"), TimeUtils.string2Date(TimeUtils.date2String(date, "yyyy-MM-dd"), "yyyy-MM-dd"), 86400000);

                    if (betweenDays > 0) {
                        ToastUtils.showShort(this, "开始时间不能大于结束时间");
                        return;
                    }

                    int startYear = TimeUtils.getYear(dateSelected);
                    int endYear = TimeUtils.getYear(TimeUtils.date2String(date, "yyyy-MM-dd"));

                    if (startYear != endYear) {
                        ToastUtils.showShort(this, "请不要跨年搜索");
                        return;
                    }
                }

                mEtEndTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                //设置当天的最后时刻
                date.setHours(23);
                date.setMinutes(59);
                date.setSeconds(59);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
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
                .setTextColorOut(ContextCompat.getColor(this, R.color.font_house_gray))//设置没被选中项的颜色
                .setDate(selectedDate)// 默认选中当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }


}
