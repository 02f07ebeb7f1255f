/*
 * Displays open-check records in four tabs, one OpenListFragment per review status "0" to "3",
 * each given its status through a Bundle argument. A city label opens a popup of city sites. That
 * list is fetched through the presenter on first use and then cached in mCitySites. Picking a site
 * stores its id in the static mAgentId, which getCitySitedAgentId exposes, and posts a
 * CheckOpenCityRefreshListEvent on RxBus. A CheckRefreshListEvent from "from_open" refreshes only
 * the second tab's fragment.
 */
package com.evlevex.tonglian.ui.mine.opencheck;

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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.OpenCheckContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.event.CheckRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.presenter.mine.OpenCheckPresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CheckOpenActivity extends BaseActivity implements OpenCheckContract.View {

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tvSiteCity)
    TextView mTvSiteCity;

    /**
     * Static, so the value is shared by every instance and outlives this screen. It starts as the
     * user's agent id in initView and is replaced by the chosen site's id.
     */
    public static String mAgentId;

    /**
     * Index i of this array labels the fragment carrying status i, so its order must match the
     * order fragments are added in initView.
     */
    private static final String[] TITLES = {"未审核", "总监已审", "一审通过", "二审通过"};
    /**
     * Mirrors the selected tab index as a string, from "0" to "3".
     */
    private String mParentState = "0";
    private List<Fragment> mFragmentLists;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;

    private OpenCheckContract.Presenter mPresenter;

    private OpenListFragment fragmentChecking, fragmentChecked, fragmentCheck1, fragmentCheck2;
    private PopupWindow popupWindow;
    /**
     * Stays empty until a successful showCityResultView. Its size decides whether a tap on the
     * city label shows the popup or asks the presenter for data.
     */
    private List<CityBean> mCitySites = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_check_open;
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.open_check));

        mCitySites = new ArrayList<>();
        // The stored location city is shown only when non-empty; otherwise the label keeps its
        // layout text.
        if (!StringUtils.isEmpty(UserInfoUtils.getLocationCity(this)))
            mTvSiteCity.setText(UserInfoUtils.getLocationCity(this));

        // Default agent id used until a city site is picked in the popup.
        mAgentId = UserInfoUtils.getAgentId(this);

        mFragmentLists = new ArrayList<>();

        // 未审核，总监已审，一次通过，二次通过
        fragmentChecking = new OpenListFragment();
        fragmentChecked = new OpenListFragment();
        fragmentCheck1 = new OpenListFragment();
        fragmentCheck2 = new OpenListFragment();

        // 审核状态 0未审核，1总监已审，2一审通过，3 二审通过
        Bundle b1 = new Bundle();
        // Status "0" to "3" under key "status", in the same order as the tabs: 0 unchecked, 1
        // director checked, 2 first pass, 3 second pass.
        b1.putString("status", "0");
        fragmentChecking.setArguments(b1);
        Bundle b2 = new Bundle();
        b2.putString("status", "1");
        fragmentChecked.setArguments(b2);
        Bundle b3 = new Bundle();
        b3.putString("status", "2");
        fragmentCheck1.setArguments(b3);
        Bundle b4 = new Bundle();
        b4.putString("status", "3");
        fragmentCheck2.setArguments(b4);

        mFragmentLists.add(fragmentChecking);
        mFragmentLists.add(fragmentChecked);
        mFragmentLists.add(fragmentCheck1);
        mFragmentLists.add(fragmentCheck2);
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // With four pages and a limit of 4, once created no page is destroyed while swiping.
        mViewPager.setOffscreenPageLimit(4);
        // The tab count and labels come from TITLES, matched to pages by index.
        mTabLayout.setViewPager(mViewPager, TITLES);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new OpenCheckPresenter(this);

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 2, for example, sets "2". An index outside 0 to 3 leaves the previous state
                // unchanged.
                if (position == 0) {
                    mParentState = "0";
                } else if (position == 1) {
                    mParentState = "1";
                }else if (position == 2) {
                    mParentState = "2";
                }else if (position ==3 ) {
                    mParentState = "3";
                }
            }

            @Override
            public void onTabReselect(int position) {
                ;
            }
        });
    }

    @OnClick({R.id.rly_back, R.id.tvSiteCity})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;

            case R.id.tvSiteCity:
                // The first tap, with an empty cache, triggers a request whose result reaches
                // showCityResultView, which opens the popup. Later taps reuse the cache without a
                // request.
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                } else {
                    mPresenter.getCitySiteList(UserInfoUtils.getUserPhone(this), UserInfoUtils.getSiteId(this));
                }
                break;
        }
    }


    /**
     * A new content view and adapter are built on each call, while the PopupWindow itself is
     * created only on the first call.
     */
    private void showPopDialog(List<CityBean> list) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.rcy_pop);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PopUpCitySiteAdapter(list, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean siteBean, int pos) {
                mTvSiteCity.setText(siteBean.getCity());
                // The numeric id is concatenated into a string; an id of 12 becomes "12".
                mAgentId = siteBean.getId() + "";
                // Tagged "open_check_city" so subscribers can reload their lists for the new
                // mAgentId.
                RxBus.getInstance().post(new CheckOpenCityRefreshListEvent(true, "open_check_city"));
                if (popupWindow != null) popupWindow.dismiss();
            }
        }));

        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        if (popupWindow == null) {
            // Fixed 90dp width converted to pixels for the current screen density.
            int width = DisplayUtil.dip2px(this, 90);
            popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 背景透明，点击popupwindow外区域，可以关闭popupwindow
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Anchored below the city label, shifted 5dp to the left.
        popupWindow.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(this, 5), 0);
    }


    @Override
    public void showCheckResult(BaseResponse baseResponse) {

    }

    @Override
    public void showListResultView(BaseResponse baseResponse) {

    }

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, CheckOpenActivity.class));
    }

    @Override
    public void showCityResultView(BaseResponse baseResponse) {
        // 全部城市站点
        if (baseResponse.getCode().equals("200")) {
            // Serialising the untyped data and parsing it back with a TypeToken yields a typed
            // List<CityBean>.
            String json = GsonUtils.toJson(baseResponse.getData(), true);
            mCitySites = GsonUtils.fromJson(json, new TypeToken<List<CityBean>>() {
            });
            // An empty result shows nothing and leaves the cache empty, so the next tap requests
            // the list again.
            if (mCitySites.size() > 0) showPopDialog(mCitySites);
        }
    }

    public static String getCitySitedAgentId() {
        return mAgentId;
    }

    @Override
    protected Subscription subscriptionEvents() {
        // Events are observed on the main thread because the handler calls onRefresh on a
        // fragment.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof CheckRefreshListEvent) {
                    CheckRefreshListEvent event = (CheckRefreshListEvent) o;
                    // Only an event that both asks for a refresh and comes from "from_open" acts,
                    // and only the status "1" fragment is refreshed.
                    if (event.getIsRefresh() && event.getRefreshFrom().equals("from_open")) {
                        fragmentChecked.onRefresh();
                    }
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }

}
