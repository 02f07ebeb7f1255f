/*
 * Client screen with three top tabs (商铺, 办公楼, 会员), each a MyClient1Fragment for category 0, 1 or
 * 4, plus a city selector. Tapping the city label opens a popup from the cached site list, or asks
 * the presenter for sites when the cache is empty. The presenter's reply arrives in
 * showGetAgentGroupSite, which parses it and then shows the popup. Picking a city updates the
 * label and the static mCitySiteId, read through getCitySited, and posts a refresh event on RxBus
 * tagged "my_client_city".
 */
package com.evlevex.tonglian.ui.mine.myclient;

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
import com.evlevex.tonglian.contract.client.clientnew.MyClientContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.presenter.client.clientnew.MyClientPresenter;
import com.evlevex.tonglian.ui.client.clientnew.MyClientSearchActivity;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MyClientActivity extends BaseActivity implements MyClientContract.View {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tvSiteCity)
    TextView mTvSiteCity;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    /**
     * Tab titles in the same order as the fragments added in initView.
     */
    private static final String[] TITLES = {"商铺", "办公楼", "会员"};
    private List<Fragment> mFragmentLists;
    /**
     * Empty means the sites have not been loaded yet. It is filled only by showGetAgentGroupSite.
     */
    private List<CityBean> mCitySites = new ArrayList<>();
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    private MyClientContract.Presenter mPresenter;
    /**
     * Created on the first showPopDialog call and reused on later calls.
     */
    private PopupWindow popupWindow;
    /**
     * Static, so getCitySited can read it without an instance and every instance shares it. It
     * starts from the stored site id in initView and is replaced whenever a city is picked.
     */
    public static int mCitySiteId = 0;


    @Override
    public int getResLayoutId() {
        return R.layout.activity_my_client_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initView() {
        mCitySites = new ArrayList<>();
        // The label is replaced only when a stored city exists; otherwise the layout's own text
        // stays.
        if (!StringUtils.isEmpty(UserInfoUtils.getLocationCity(this))) {
            mTvSiteCity.setText(UserInfoUtils.getLocationCity(this));
        }
        mCitySiteId = UserInfoUtils.getSiteId(this);
        mFragmentLists = new ArrayList<>();
        // Category codes 0, 1 and 4 line up with the TITLES entries 商铺, 办公楼 and 会员.
        mFragmentLists.add(MyClient1Fragment.newInstance(0));
        mFragmentLists.add(MyClient1Fragment.newInstance(1));
        mFragmentLists.add(MyClient1Fragment.newInstance(4));
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTabLayout.setViewPager(mViewPager, TITLES);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The activity passes itself as the view, so the presenter's results come back through the
        // show... callbacks below.
        mPresenter = new MyClientPresenter(this);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    @OnClick({R.id.rly_back, R.id.rly_search, R.id.tvSiteCity})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSiteCity:
                // A cached list opens the popup at once. An empty cache triggers a request, and
                // the popup opens when showGetAgentGroupSite receives the sites.
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                } else {
                    mPresenter.getAgentGroupSite();
                }
                break;
            case R.id.rly_search:
               MyClientSearchActivity.start(this);
                break;
            case R.id.rly_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void showPopDialog(List<CityBean> citySiteBeanList) {

        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);

        RecyclerView rcyPop = (RecyclerView) contentView.findViewById(R.id.rcy_pop);
        //指定是LinearLayout布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcyPop.setLayoutManager(linearLayoutManager);
        // A new adapter is built from the given list on every call.
        PopUpCitySiteAdapter popUpSiteAdapter = new PopUpCitySiteAdapter(citySiteBeanList, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean bean, int position) {
                mTvSiteCity.setText(bean.getCity());
                mCitySiteId = bean.getId();
                // The event carries the chosen site id and the tag "my_client_city".
                RxBus.getInstance().post(new CheckOpenCityRefreshListEvent(true, bean.getId(),"my_client_city"));
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        rcyPop.setAdapter(popUpSiteAdapter);

        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        if (popupWindow == null) {
            // 90 dp converted to pixels for the current screen density.
            int width = DisplayUtil.dip2px(this, 90); // 创建popupwindow的宽
            popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The popup is anchored below the city label and shifted 5 dp to the left.
        popupWindow.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(this, 5), 0);

    }


    //显示数据
    @Override
    public void showMyClientListResultView(BaseResponse clientListModelBaseResponse) {

    }

    //请求错误相关
    @Override
    public void showGetMyClientErrorView(String errMsg) {

    }

    //城市站点
    @Override
    public void showGetAgentGroupSite(BaseResponse response) {
        // Only a "200" code with data whose string form is not "[]" is parsed. The untyped data is
        // serialised to JSON and read back as a List of CityBean.
        if (response.getCode().equals("200")) {
            if (!response.getData().toString().equals("[]")) {
                mCitySites = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<CityBean>>() {
                });
                // An empty parse result shows no popup and leaves the cache empty, so the next tap
                // requests the sites again.
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                }
            }
        }
    }

    public static int getCitySited() {
        return mCitySiteId;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyClientActivity.class));
    }
}
