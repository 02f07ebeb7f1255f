/*
 * Shows collected clients in three paged lists (shop, office building, member) under a sliding tab
 * bar, with a city-site switcher on the right. initView creates one CollectClientFragment per
 * category tag and links them to the ViewPager and tab bar; the page callbacks keep mParentState
 * matched to the visible tab so search opens in that category. The city label starts from the
 * stored location city. Tapping it shows the cached site list in a drop-down, or first asks the
 * presenter for that list, and showGetAgentGroupSite then fills the cache and opens the drop-down.
 * Picking a site writes its id into the static mCityAgentId, which the fragments read through
 * getCitySitedAgentId, and posts an RxBus event so they reload.
 */
package com.evlevex.tonglian.ui.mine.collect;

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
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.ClientCollectionListContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.model.entity.client.TotalClientBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.presenter.mine.ClientCollectionPresenter;
import com.evlevex.tonglian.ui.client.clientnew.MyClientSearchActivity;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户收藏的主界面(内含多个fragment)
 */
public class ClientCollectActivity extends BaseActivity implements ClientCollectionListContract.View {

    //顶部分类
    private static final String[] TITLES = {"商铺","办公楼","会员"};
    //顶部创建指示器
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    //viewPager
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    //右边的city
    @BindView(R.id.tvSiteCity)
    TextView mTvSiteCity;
    //fragment存放的集合
    private List<Fragment> mFragmentLists = new ArrayList<Fragment>();
    /**
     * Wraps mFragmentLists; the list order fixes the page index of each category.
     */
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;

    /**
     * Used here only to fetch the city-site list; it is created in initData, so clicks before that
     * would find it null.
     */
    private ClientCollectionListContract.Presenter mPresenter;
    /**
     * Created on the first showPopDialog call and kept for every later call.
     */
    private PopupWindow popupWindow;

    /**
     * Cached city sites; while empty, a tap on the city label sends a request instead of opening
     * the drop-down.
     */
    private List<CityBean> mCitySites = new ArrayList<>();
    /**
     * Static, so the fragments can read it without a reference to this activity; it holds the last
     * value set by any instance, starting as the user's own agent id.
     */
    public static String mCityAgentId;
    /**
     * Category passed to search, one of "store", "office" or "vip", the same tags the fragments
     * get; it starts as "store" because page 0 is shown first.
     */
    private String mParentState = "store";

    @Override
    public int getResLayoutId() {
        return R.layout.activity_client_collect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

        //设置viewpager标题
        mFragmentLists.add(CollectClientFragment.newInstance("store"));
        mFragmentLists.add(CollectClientFragment.newInstance("office"));
        mFragmentLists.add(CollectClientFragment.newInstance("vip"));
        // Page 0 is store, 1 office and 2 vip, matching the TITLES order and the position checks
        // in the listener below.
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTabLayout.setViewPager(mViewPager, TITLES);
        // onPageScrolled reports the leftmost visible page while a swipe is in progress, so
        // mParentState can briefly name the page being left until onPageSelected sets the final
        // one.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position 2, or any higher index, falls through to "vip".
                if (position == 0) {
                    mParentState = "store";
                } else if (position == 1) {
                    mParentState = "office";
                } else {
                    mParentState = "vip";
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mParentState = "store";
                } else if (position == 1) {
                    mParentState = "office";
                } else {
                    mParentState = "vip";
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The cache is reset on every initData, so the site list is fetched again after the
        // activity is re-created.
        mCitySites = new ArrayList<>();
        // With no stored location city the label keeps the text from the layout.
        if (!StringUtils.isEmpty(UserInfoUtils.getLocationCity(this))) {
            mTvSiteCity.setText(UserInfoUtils.getLocationCity(this));
        }
        // Until a site is picked, fragments load the list for the user's own agent id.
        mCityAgentId = UserInfoUtils.getAgentId(this);
        mPresenter = new ClientCollectionPresenter(this);
    }

    @OnClick({R.id.rly_back,R.id.tvSiteCity,R.id.rly_search})
    void onClick(final View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_search:
                MyClientSearchActivity.startForTotalClient(this,"collect",mParentState);
                break;
            case R.id.tvSiteCity:
                // A non-empty cache opens the drop-down at once; otherwise the request's response
                // opens it from showGetAgentGroupSite.
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                } else {
                    mPresenter.getAgentGroupSite(UserInfoUtils.getUserPhone(this), UserInfoUtils.getSiteId(this));
                }
                break;
        }
    }

    private void showPopDialog(List<CityBean> mDatas) {
        //城市站点选择的pop
        final View popupView = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView rcyPop = (RecyclerView) popupView.findViewById(R.id.rcy_pop);
        rcyPop.setLayoutManager(new LinearLayoutManager(this));
        rcyPop.setAdapter(new PopUpCitySiteAdapter(mDatas, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean bean, final int position) {
                // The label and the static id are updated before the event is posted, so fragments
                // reloading on that event read the new id.
                mTvSiteCity.setText(bean.getCity());
                mCityAgentId = String.valueOf(bean.getId());
                //通知当前的刷新
                RxBus.getInstance().post(new CheckOpenCityRefreshListEvent(true, "my_client_collect_city"));
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
            }
        }));
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);
        // Width is 90 dp converted to pixels; height follows the content.
        if (null == popupWindow) {
            popupWindow = new PopupWindow(popupView, DisplayUtil.dip2px(this, 90f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so the outside-touch dismissal enabled below takes
            // effect.
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Drops the window below the city label, shifted 5 dp to the left.
        popupWindow.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(this, 5f), 0);
    }

    /**
     * Left empty because list results are shown by the fragments, not by this screen.
     */
    @Override
    public void showCollectionClientListResultView(List<TotalClientBean.UserDateBean> newDatas, int canLook, boolean isNextPage) {

    }

    @Override
    public void showGetAgentGroupSite(BaseResponse response) {
        // Only code "200" is handled; any other code, or an empty list, opens nothing and leaves
        // the cache empty, so the next tap asks again.
        if (response.getCode().equals("200")) {
            // Empty arrays are detected by their string form and skipped before any parsing.
            if (!response.getData().toString().equals("[]")) {
                // The response data is written to JSON and read back to turn it into a typed
                // CityBean list.
                mCitySites = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                        new TypeToken<List<CityBean>>() {
                        });
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                }
            }
        }
    }

    @Override
    public void showGetLableResultView(BaseResponse response) {

    }

    @Override
    public void showGetErrorResultView(String message) {

    }

    /**
     * Read by the fragments when they load lists or open client details.
     */
    public static String getCitySitedAgentId() {
        return mCityAgentId;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ClientCollectActivity.class);
        context.startActivity(intent);
    }
}
