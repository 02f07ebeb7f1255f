/*
 * Hosts two LoseAgentFragment pages, given "type" "1" and "2", under a tab strip, together with a
 * city selector that drives all of their lists. The chosen city site id is kept in the static
 * mCitySite, which the child lists read through getCitySiteId whenever they request data. Tapping
 * the city label opens a popup of cities, first fetching them through MyStoreListPresenter when
 * none are cached. Picking a city updates mCitySite and posts a refresh event on RxBus that the
 * child lists listen for.
 */
package com.evlevex.tonglian.ui.mine.loss_agent;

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
import com.evlevex.tonglian.contract.project.MyStoreListContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.presenter.mine.MyStoreListPresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.store.MyStoreSearchActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 流失经纪人列表页
 */
public class LossAgentListActivity extends BaseActivity implements MyStoreListContract.View {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tvSiteCity)
    TextView mTvSiteCity;

    //新建城市列表
    private List<CityBean> mCitySites = new ArrayList<>();
    /**
     * Created on the first showPopDialog call and kept in this field for later calls.
     */
    private PopupWindow popupWindow;
    //城市站点ID
    public static int mCitySite;

    private List<Fragment> mFragmentLists;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    private MyStoreListContract.Presenter mPresenter;

    /**
     * Labels for the two pages in the order they are added: the first page gets type "1" and the
     * second gets type "2".
     */
    private static final String[] TITLES = {"门店", "经纪人"};

    @Override
    public int getResLayoutId() {
        return R.layout.activity_loss_agent_list_main;
    }

    @Override
    public void initView() {
        mCitySites = new ArrayList<>();
        // mCitySite takes the saved site id only when a location city is stored. Otherwise the
        // static field keeps whatever value it already holds, which is 0 in a fresh process.
        if (!StringUtils.isEmpty(UserInfoUtils.getLocationCity(this))) {
            mTvSiteCity.setText(UserInfoUtils.getLocationCity(this));
            mCitySite = UserInfoUtils.getSiteId(this);
        }
        mFragmentLists = new ArrayList<>();
        // The type string is passed on to each LossAgentChildFragment, where "1" selects the
        // store-manager columns and any other value selects the agent columns.
        LoseAgentFragment fragment1 = LoseAgentFragment.newInstance("1");
        LoseAgentFragment fragment2 = LoseAgentFragment.newInstance("2");
        mFragmentLists.add(fragment1);
        mFragmentLists.add(fragment2);
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTabLayout.setViewPager(mViewPager, TITLES);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is created after initView, and it is needed only when the city label is
        // tapped with no cities cached.
        mPresenter = new MyStoreListPresenter(this);

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick({R.id.rly_right, R.id.rly_back, R.id.tvSiteCity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tvSiteCity:
                // Cities are fetched only while the cached list is empty. Once they are loaded,
                // taps reuse the list without a new request.
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                } else {
                    mPresenter.getAgentGroupSite();
                }
                break;
            case R.id.rly_right:
                Intent intent = new Intent(LossAgentListActivity.this, MyStoreSearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //显示选择城市弹框
    private void showPopDialog(List<CityBean> citySites) {
        View inflate = LayoutInflater.from(LossAgentListActivity.this).inflate(R.layout.popup_disc_view, null);
        RecyclerView recyclerView = inflate.findViewById(R.id.rcy_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(LossAgentListActivity.this));
        PopUpCitySiteAdapter popUpCitySiteAdapter = new PopUpCitySiteAdapter(citySites, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean cityBean, int i) {
                mTvSiteCity.setText(cityBean.getCity());
                // mCitySite is updated before the event is posted, so every child that handles the
                // event reads the new id in onRefresh.
                mCitySite = cityBean.getId();
                RxBus.getInstance().post(new CheckOpenCityRefreshListEvent(true, "loss_agent"));
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });
        recyclerView.setAdapter(popUpCitySiteAdapter);

        inflate.setFocusable(true);
        inflate.setFocusableInTouchMode(true);
        if (popupWindow == null) {
            // The width is fixed at 90dp and the height wraps the list. The transparent
            // background, together with setOutsideTouchable, lets a touch outside the popup close
            // it.
            popupWindow = new PopupWindow(inflate, DisplayUtil.dip2px(this, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The popup drops below the city label, shifted 5dp to the left.
        popupWindow.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(this, 5), 0);
    }

    //获取所有门店城市列表数据 回调
    @Override
    public void showGetAgentGroupSite(BaseResponse response) {
        if (response.getCode().equals("200")) {
            // An empty city list, or any code other than "200", leaves mCitySites unchanged and
            // shows nothing, so a later tap requests the cities again while the cache is still
            // empty.
            if (response.getData().toString().equals("[]")) {
                return;
            }
            String jsondata = GsonUtils.toJson(response.getData(), true);
            List<CityBean> cityBeans = GsonUtils.fromJson(jsondata, new TypeToken<List<CityBean>>() {
            });
            mCitySites = cityBeans;
            if (mCitySites.size() > 0) {
                showPopDialog(mCitySites);
            }
        }
    }

    @Override
    public void showGetStoreListResultView(List<ShopListBean> shopListBeans, boolean hasMore) {

    }

    @Override
    public void showGetErrorResultView(String Error) {

    }

    /**
     * Static accessor that the child lists call. The value is shared by every instance of this
     * activity in the process.
     */
    public static int getCitySiteId() {
        return mCitySite;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LossAgentListActivity.class);
        context.startActivity(intent);
    }
}
