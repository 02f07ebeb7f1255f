/*
 * Hosts the client lists in a tabbed pager. initView reads the cached agent info JSON and builds
 * two child list fragments, or three when is_show_brand is 1, each with its own "type" argument
 * and matching tab titles. initData shows the cached city and tracks the selected tab in
 * mParentSatatus, which is passed to the search screen when the search button is tapped. An RxBus
 * subscription updates the city label when a CheckCityRefreshListEvent arrives with its refresh
 * flag set.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.event.CheckCityRefreshListEvent;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TotalClientFragment extends BaseFragment {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.imgBtn_home_search)
    ImageButton mSearchBtn;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tvSiteCity)
    TextView mTvSiteCity;

    /**
     * Child fragments in tab order; the pager adapter and the titles depend on this order.
     */
    private List<Fragment> mFragmentLists;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;

    public static TotalClientFragment newInstance() {
        return new TotalClientFragment();
    }

    private AgentInfo mAgentInfo;
    /**
     * Index of the last selected tab, starting at 0 for the first tab; it is sent to search as a
     * string.
     */
    private int mParentSatatus = 0;

    @Override
    public void initView(View view) {
        // With no cached user info, mAgentInfo stays null and showBrand falls back to 0.
        String agencyInfo = UserInfoUtils.getUserInfo(getActivity());
        if (agencyInfo != null) {
            // The anonymous TypeToken subclass carries the AgentInfo type to GsonUtils.
            mAgentInfo = GsonUtils.fromJson(agencyInfo, new TypeToken<AgentInfo>() {
            });
        }
        int showBrand = mAgentInfo != null ? mAgentInfo.getIs_show_brand() : 0;
        String[] mTitles = new String[0];
        // Flag 1 gives a third title, which matches the brand fragment added below; flag 0 gives
        // two titles.
        if (showBrand == 1) {
            mTitles = new String[]{"商铺", "办公楼", "品牌"};
        } else if (showBrand == 0) {
            mTitles = new String[]{"商铺", "办公楼"};
        }
        mFragmentLists = new ArrayList<>();
        TotalClientChildFragment businessFragment = new TotalClientChildFragment();
        TotalClientChildFragment officeFragment = new TotalClientChildFragment();
        Bundle businessBundle = new Bundle();
        // The "type" argument tells the children apart: 0 for the first tab, 1 for the second and
        // 2 for the brand tab.
        businessBundle.putInt("type", 0);
        businessFragment.setArguments(businessBundle);
        Bundle officeBundle = new Bundle();
        officeBundle.putInt("type", 1);
        officeFragment.setArguments(officeBundle);
        mFragmentLists.add(businessFragment);
        mFragmentLists.add(officeFragment);
        if (showBrand == 1) {
            TotalClientChildFragment brandFragment = new TotalClientChildFragment();
            Bundle brandBundle = new Bundle();
            brandBundle.putInt("type", 2);
            brandFragment.setArguments(brandBundle);
            mFragmentLists.add(brandFragment);
        }
        // The child fragment manager is used because these fragments live inside this fragment.
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getChildFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // Titles are paired with pager pages by index, so mTitles has to match mFragmentLists in
        // length and order.
        mTabLayout.setViewPager(mViewPager, mTitles);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        //获取缓存的city信息
        if (!StringUtils.isEmpty(UserInfoUtils.getCacheCity(getActivity()))) {
            mTvSiteCity.setText(UserInfoUtils.getCacheCity(getActivity()));
        }
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String totalKey = "total";
                // Sends the selected tab index as a string, together with the "total" key.
                MyClientSearchActivity.startForTotalClient(getActivity(), totalKey, String.valueOf(mParentSatatus));
            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only onTabSelect updates the index; reselecting a tab changes nothing.
                mParentSatatus = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mTvSiteCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city cannot be changed on this screen, so tapping it only shows a short
                // toast.
                ToastUtils.showShort(getActivity(),"请到首页切换城市");
            }
        });

    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are observed on the main thread because the handler updates a TextView.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        //刷新城市
                        if (o instanceof CheckCityRefreshListEvent) {
                            CheckCityRefreshListEvent event = (CheckCityRefreshListEvent) o;
                            // Events whose flag is false are ignored. The new city is read from
                            // the cache, not from the event.
                            if (event.getIsRefresh()){
                                String cacheCity = UserInfoUtils.getCacheCity(getActivity());
                                mTvSiteCity.setText(cacheCity);
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_total_client_main;
    }
}
