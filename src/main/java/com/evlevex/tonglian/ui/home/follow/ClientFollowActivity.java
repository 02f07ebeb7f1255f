/*
 * Hosts two pages of ClientFollowFragment, all records and the user's own, in one of two modes
 * named by the follow_tag extra, clientFollow or shopFollow. Header filters do not reach the
 * fragments directly: the type toggle posts RefreshClientGenjinListEvent and a city pick posts
 * CheckOpenCityRefreshListEvent on RxBus. The city list is fetched through the presenter on the
 * first tap, returned in showGetAgentGroupSite, cached in mCitySites and shown in a drop-down
 * popup. The mode decides whether mCitySiteId holds a numeric site id or a city name.
 */
package com.evlevex.tonglian.ui.home.follow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.UserClientFollowContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.event.RefreshClientGenjinListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.presenter.home.UserClientFollowPresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ClientFollowActivity
        extends BaseActivity
        implements UserClientFollowContract.View {
    @BindView(R.id.tv_genjin_type_select)
    TextView mTvGenjinSelect;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.tvSiteCity)
    TextView mTvSiteCity;
    private static final String EXTRA_FOLLOW_TAG = "follow_tag";
    private FollowViewPagerAdapter mViewPagerAdapter;
    private UserClientFollowContract.Presenter mPresenter;

    /**
     * Only the starting value reaches the fragments through newInstance; each later flip is sent
     * by event.
     */
    private boolean mGenjinType = false;
    private String mFollowTag;  //clientFollow客源跟进，shopFollow店铺跟进
    /**
     * Starts as the user's agent id and is replaced by the id of the city picked in the popup.
     */
    private String mAgentId;
    /**
     * Holds the site id as text in clientFollow mode and the city name in shopFollow mode; stays
     * null in other modes or when no location city is stored.
     */
    private String mCitySiteId;
    /**
     * Created on the first popup and reused afterwards.
     */
    private PopupWindow popupWindow;
    /**
     * Empty until the site list is fetched; while empty, a city tap requests the list instead of
     * opening the popup.
     */
    private List<CityBean> mCitySites = new ArrayList<>();

    @Override
    public int getResLayoutId() {
        return R.layout.activity_client_follow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showGetAgentsResult(BaseResponse response) {

    }

    @Override
    public void showClientFollowResultView(BaseResponse data, int pageNo) {

    }

    @Override
    public void initView() {
        // The extra must be present, since equals is called on it directly; start() always sets
        // it.
        mFollowTag = getIntent().getStringExtra(EXTRA_FOLLOW_TAG);
        if (mFollowTag.equals("clientFollow")){
            mTvGenjinSelect.setVisibility(View.VISIBLE);    // 仅客源跟进显示跟进类型切换
        }
        mCitySites = new ArrayList<>();
        // Agent and site ids are filled only when a location city is stored; otherwise they stay
        // null and are passed as null to the presenter and both fragments.
        if (!StringUtils.isEmpty(UserInfoUtils.getLocationCity(this))) {
            mTvSiteCity.setText(UserInfoUtils.getLocationCity(this));
            mAgentId = UserInfoUtils.getAgentId(this);
            if (mFollowTag.equals("clientFollow")) {
                mCitySiteId = String.valueOf(UserInfoUtils.getSiteId(this));
            }else if (mFollowTag.equals("shopFollow")){
                mCitySiteId = UserInfoUtils.getLocationCity(this);
            }
        }
        mPresenter = new UserClientFollowPresenter(this, mFollowTag, "store", mAgentId);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mViewPagerAdapter = new FollowViewPagerAdapter(getSupportFragmentManager());
        List<Fragment> fragmentList = new ArrayList<>();
        // The first page gets an empty agent id and the second the user's, so only the second is
        // limited to the user; both receive the type and site id current at this point.
        fragmentList.add(ClientFollowFragment.newInstance("follow_all", mFollowTag, mGenjinType,"",mCitySiteId));
        fragmentList.add(ClientFollowFragment.newInstance("follow_mine", mFollowTag, mGenjinType,mAgentId,mCitySiteId));
        mViewPagerAdapter.setFragments(fragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager creates one tab per adapter page, so tabs 0 and 1 exist here; their
        // titles are then replaced with string resources.
        mTabLayout.getTabAt(0).setText(R.string.client_follow_all);
        mTabLayout.getTabAt(1).setText(R.string.client_follow_mine);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 1 shows the city filter and hides the type toggle. Tab 0 does the reverse,
                // showing the type toggle only for client follow.
                if (tab.getPosition() == 1) {
                    mTvSiteCity.setVisibility(View.VISIBLE);
                    mTvGenjinSelect.setVisibility(View.GONE);
                }else {
                    mTvSiteCity.setVisibility(View.GONE);
                    if (mFollowTag.equals("clientFollow")) {
                        mTvGenjinSelect.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({ R.id.rly_back, R.id.tv_genjin_type_select, R.id.tvSiteCity})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:  // 返回
                finish();
                break;
            case R.id.tvSiteCity:   // 城市站点筛选
                // With the list cached the popup opens at once; otherwise the request's result
                // reaches showGetAgentGroupSite, which opens it.
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                }else {
                    mPresenter.getCitySiteList(UserInfoUtils.getUserPhone(this), UserInfoUtils.getSiteId(this));
                }
                break;
            case R.id.tv_genjin_type_select:   // 跟进类型切换
                // The label changes with the flag, and the event carries the new value so the
                // listening lists can reload.
                mGenjinType = !mGenjinType;
                if (mGenjinType) {
                    mTvGenjinSelect.setText("普通跟进");
                }else {
                    mTvGenjinSelect.setText("品牌跟进");
                }
                RxBus.getInstance().post(new RefreshClientGenjinListEvent(true,mGenjinType));
                break;
        }
    }

    /**
     * setFragments must run before setAdapter, as in initData; until then the pager has zero
     * pages.
     */
    private class FollowViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentLists;

        public void setFragments(List<Fragment> fragmentList) {
            mFragmentLists = fragmentList;
        }

        public FollowViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentLists == null ? null : mFragmentLists.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentLists == null ? 0 : mFragmentLists.size();
        }
    }

    /**
     * 城市站点弹窗
     *
     * @param siteDataList 城市站点列表
     */
    private void showPopDialog(List<CityBean> siteDataList) {
        // A new content view and adapter are built on every call.
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView rcyPop = popView.findViewById(R.id.rcy_pop);
        rcyPop.setLayoutManager(new LinearLayoutManager(this));
        PopUpCitySiteAdapter popUpCitySiteAdapter = new PopUpCitySiteAdapter(siteDataList,
                new PopUpCitySiteAdapter.DiscItemClickListener() {
                    @Override
                    public void onItemClick(CityBean item, int position) {
                        mTvSiteCity.setText(item.getCity());
                        // The picked city's id replaces the agent id used in later events.
                        mAgentId = String.valueOf(item.getId());
                        if (mFollowTag.equals("clientFollow")) {
                            mCitySiteId = String.valueOf(item.getSite_id());
                        }else if (mFollowTag.equals("shopFollow")){
                            mCitySiteId = item.getCity();
                        }
                        // Listeners receive the new agent and site ids with the follow_city tag;
                        // the popup closes after the post.
                        RxBus.getInstance().post(new CheckOpenCityRefreshListEvent(
                                true, mAgentId, mCitySiteId,"follow_city"));
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
        rcyPop.setAdapter(popUpCitySiteAdapter);

        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        // Width is fixed at 90dp and height wraps the list; the background drawable is set
        // together with outside-touchable so a tap outside closes the popup.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popView,
                    DisplayUtil.dip2px(this, 90),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(
                    new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Drops below the city label, shifted 5dp to the left.
        popupWindow.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(this, 5), 0);
    }

    @Override
    public void showGetAgentGroupSite(BaseResponse response) {
       if (response.getCode().equals("200")) {
            // An empty list prints as [], so nothing is parsed or shown in that case.
            if(response.getData().toString().equals("[]"))return;
            // getData is untyped, so the data is turned back into JSON and parsed with a TypeToken
            // to get a List of CityBean.
            String s = GsonUtils.toJson(response.getData(), true);
            TypeToken<List<CityBean>> type = new TypeToken<List<CityBean>>() {
            };
            mCitySites = GsonUtils.fromJson(s, type);
            if (mCitySites.size() > 0) {
                showPopDialog(mCitySites);
            }
        }
    }

    /**
     * follow_tag chooses the mode that initView reads.
     */
    public static void start(Activity activity, String followTag, String tagFrom) {
        Intent intent = new Intent(activity, ClientFollowActivity.class);
        intent.putExtra(EXTRA_FOLLOW_TAG, followTag);
        intent.putExtra("tag_from", tagFrom);
        activity.startActivity(intent);
    }
}
