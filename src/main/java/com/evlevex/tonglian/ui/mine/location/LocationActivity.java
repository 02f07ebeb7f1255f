/*
 * Shows location records in a view pager of LocationFragment pages, with a city picker and a
 * button that opens a schedule screen. initView picks the layout from the launching Intent. With a
 * user-name extra it shows one page with status "1" and that user's name and time; otherwise it
 * shows two tabbed pages with status "2" and "1". initData sets the displayed city and agent id,
 * creates the presenter and records the chosen tab in mParentState, which the schedule click uses
 * to choose a page. Tapping the city label opens a popup of CityBean sites, fetched through the
 * presenter while the cached list is empty; picking a different city stores its id in the static
 * mCityAgentId and posts a refresh event on RxBus.
 */
package com.evlevex.tonglian.ui.mine.location;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.MyViewPager;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.LocationContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.presenter.mine.LocationPresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends BaseActivity implements LocationContract.View {

    /**
     * Intent keys read by initView. The presence of EXTRA_USER_NAME alone switches the screen into
     * single-page mode, and the tab listener and the schedule click test the same key.
     */
    public static final String EXTRA_USER_NAME = "user_name";
    public static final String EXTRA_TIME = "time";
    /**
     * Tab labels for two-page mode; the order must match mFragmentLists, with index 0 being
     * fragmentMine.
     */
    private static final String[] TITLES = {"我的", "公司"};

    @BindView(R.id.view_pager)
    MyViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    private List<Fragment> mFragmentLists;

    /**
     * fragmentMine is created only in two-page mode, while fragmentAll is created in both modes.
     */
    private LocationFragment fragmentMine;
    private LocationFragment fragmentAll;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_schedule)
    TextView mTvSchedule;
    @BindView(R.id.tvSiteCity)
    TextView mTvSiteCity;
    private String mUserName;
    private String mTime;

    private LocationContract.Presenter mPresenter;
    private List<CityBean> mCitySites = new ArrayList<>();
    /**
     * Status of the page the schedule button refers to: "2" means fragmentMine and "1" means
     * fragmentAll. It defaults to "2", which matches the first tab.
     */
    private String mParentState = "2";
    /**
     * Being static, the selected city's agent id can be read through getSiteAgentId without an
     * activity reference. It keeps the last value written until initData or a popup choice
     * replaces it.
     */
    private static String mCityAgentId;

    public static String getSiteAgentId(){
        return mCityAgentId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public void initView() {
        mFragmentLists = new ArrayList<>();

        // Single-page mode hides the tabs and the schedule button and shows a plain title, since
        // only one status "1" page for the given user is displayed.
        if (getIntent().hasExtra(EXTRA_USER_NAME)){
            mTabLayout.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.VISIBLE);
            mTvSchedule.setVisibility(View.GONE);

            fragmentAll = new LocationFragment();
            Bundle bundle = new Bundle();
            bundle.putString("status", "1");
            if (getIntent().hasExtra(EXTRA_USER_NAME)){
                mUserName = getIntent().getStringExtra(EXTRA_USER_NAME);
                bundle.putString("user_name",mUserName);
            }
            // The time is optional; without EXTRA_TIME the fragment gets no "time" argument.
            if (getIntent().hasExtra(EXTRA_TIME)){
                mTime = getIntent().getStringExtra(EXTRA_TIME);
                bundle.putString("time", mTime);
            }
            fragmentAll.setArguments(bundle);
            mFragmentLists.add(fragmentAll);
            mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
            mViewPager.setAdapter(mFragmentPagerAdapter);
        }else {
            // Two-page mode gives page 0 status "2" and page 1 status "1", the same mapping the
            // tab listener and the schedule click use.
            fragmentMine = new LocationFragment();
            fragmentAll = new LocationFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putString("status", "2");
            fragmentMine.setArguments(bundle1);
            Bundle bundle2 = new Bundle();
            bundle2.putString("status", "1");
            fragmentAll.setArguments(bundle2);

            mFragmentLists.add(fragmentMine);
            mFragmentLists.add(fragmentAll);

            mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
            mViewPager.setAdapter(mFragmentPagerAdapter);
            // The adapter must be set before this call, because SlidingTabLayout reads the page
            // count from it and expects one title per page, here two.
            mTabLayout.setViewPager(mViewPager, TITLES);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts with an empty site list, so the first tap on the city label triggers a presenter
        // fetch.
        mCitySites = new ArrayList<>();
        // Uses the user's own agent id until a city is picked from the popup.
        mCityAgentId = UserInfoUtils.getAgentId(this);

        // A non-null, non-empty cached city takes precedence; otherwise the located city is shown.
        if (UserInfoUtils.getCacheCity(this)!= null && !StringUtils.isEmpty(UserInfoUtils.getCacheCity(this))){
            mTvSiteCity.setText(UserInfoUtils.getCacheCity(this));
        }else {
            mTvSiteCity.setText(UserInfoUtils.getLocationCity(this));
        }

        mPresenter = new LocationPresenter(this);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // In single-page mode every selection maps to "1"; otherwise position 0 maps to
                // "2" and any other position to "1".
                if (getIntent().hasExtra(EXTRA_USER_NAME)){
                    mParentState = "1";
                }else {
                    if (position == 0){
                        mParentState = "2";
                    }else {
                        mParentState = "1";
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Opens the two-tab mode.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,LocationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens single-page mode. The user_name key is added even when its value is null, and hasExtra
     * still reports it as present.
     */
    public static void start(Context context, String user_name, String time){
        Intent intent = new Intent(context,LocationActivity.class);
        intent.putExtra(EXTRA_USER_NAME, user_name);
        intent.putExtra(EXTRA_TIME, time);
        context.startActivity(intent);
    }

    @OnClick({R.id.ivBack, R.id.tvSiteCity, R.id.tv_schedule})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_schedule:
                // Derives the status from the ViewPager's current item, so it matches the visible
                // page however that page was reached. For example, current item 1 gives "1", and
                // fragmentAll's agent and date are passed on.
                if (!getIntent().hasExtra(EXTRA_USER_NAME)){
                    mParentState = mViewPager.getCurrentItem() == 0 ? "2" : "1";
                }
                if (mParentState.equals("2")){
                    ScheduleActivity.start(this, mParentState, fragmentMine.getAgent(), fragmentMine.getDate());
                }else {
                    ScheduleActivity.start(this, mParentState, fragmentAll.getAgent(), fragmentAll.getDate());
                }
                break;
            case R.id.tvSiteCity:
                // Sites are fetched only while the cached list is empty; after a fetch that
                // returns sites, later taps reuse mCitySites.
                if (mCitySites.size() > 0){
                    showPopDialog(mCitySites);
                }else {
                    mPresenter.getAgentGroupSite(UserInfoUtils.getUserPhone(this), UserInfoUtils.getSiteId(this));
                }
                break;
        }
    }

    private PopupWindow popupWindow;

    private void showPopDialog(List<CityBean> citySites) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView rcyPop = view.findViewById(R.id.rcy_pop);
        rcyPop.setLayoutManager(new LinearLayoutManager(this));
        PopUpCitySiteAdapter adapter = new PopUpCitySiteAdapter(citySites, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean cityBean, int position) {
                // Choosing the city already shown changes nothing and posts no event. A different
                // city updates the label and mCityAgentId and notifies RxBus subscribers with the
                // "location" tag.
                if (!cityBean.getCity().equals(mTvSiteCity.getText().toString())) {
                    mTvSiteCity.setText(cityBean.getCity());
                    mCityAgentId = String.valueOf(cityBean.getId());
                    RxBus.getInstance().post(new CheckOpenCityRefreshListEvent(true, mCityAgentId, "location"));
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        rcyPop.setAdapter(adapter);

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // The window is created on the first call only: 90dp wide, with a transparent background
        // drawable so that touches outside can dismiss it.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view,
                    DisplayUtil.dip2px(this, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Anchored below the city label and shifted 5dp to the left.
        popupWindow.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(this, 5), 0);
    }

    @Override
    public void showGetAgentGroupSite(BaseResponse response) {
        // An empty result is detected by its string form "[]", so empty data never opens the
        // popup; responses with a code other than "200" are ignored with no message.
        if (response.getCode().equals("200") && !response.getData().toString().equals("[]")){
            // The data arrives as a generic object, so it is serialised back to JSON and parsed
            // with a TypeToken to get typed CityBean entries.
            mCitySites = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<CityBean>>() {});
            if (mCitySites.size() > 0){
                showPopDialog(mCitySites);
            }
        }
    }

    @Override
    public void showGetAgentsResult(BaseResponse response) {

    }

    @Override
    public void showLocationResultView(BaseResponse response) {

    }
}
