/*
 * Hosts the billing award lists in a tabbed pager and lets the user pick a city site for the
 * lists. The "from" intent extra decides the tabs. From home there are two BillingAwardFragment
 * pages of types 0 and 1 for the user's own agent id, and from mine there is one review page of
 * type 2 with agent id "0". initData asks the presenter for the city sites, showCityResultView
 * stores them, and a tap on the city label shows them in a popup. Picking a site updates the label
 * and posts a CheckOpenCityRefreshListEvent on RxBus instead of calling the fragments.
 */
package com.evlevex.tonglian.ui.home.billing_award;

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
import com.evlevex.tonglian.contract.mine.BillingawardContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.presenter.mine.BillingAwardPresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 开单奖
 */

public class BillingAwardActivity extends BaseActivity implements BillingawardContract.View {
    /**
     * Accepted values of the "from" extra; any other value leaves the pager without an adapter.
     */
    public static final String FROM_HOME = "home";
    public static final String FROM_MINE = "mine";

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tvSiteCity)
    TextView mTvSiteCity;

    /**
     * mSiteAgentId holds the current site's agent id: the user's own id from home, "0" from mine,
     * and the picked site's id after a popup selection.
     */
    private String mFrom, mSiteAgentId;
    private BillingawardContract.Presenter mPresenter;
    private PopupWindow popupWindow;
    /**
     * Empty until a "200" response with a non-empty list arrives. While it is empty, a tap on the
     * city label requests the list instead of showing the popup.
     */
    private List<CityBean> mCitySites = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getResLayoutId() {
        return R.layout.activity_billing_award;
    }


    @Override
    public void initView() {

        mFrom = getIntent().getStringExtra("from");
        List<Fragment> fragmentList = new ArrayList<>();

        if (mFrom.equals(FROM_HOME)){
            // 城市站点
            if (!StringUtils.isEmpty(UserInfoUtils.getLocationCity(this))){
                // Reached only when a location city is stored; otherwise the label keeps its
                // layout text.
                mTvSiteCity.setText(UserInfoUtils.getLocationCity(this));
            }

            // The assignment inside the argument stores the user's agent id in mSiteAgentId and
            // passes it to the first page. The second page reuses that value, so both pages start
            // on the same agent.
            final BillingAwardFragment bafragmentsent = BillingAwardFragment.newInstance(0, mSiteAgentId = UserInfoUtils.getAgentId(this));
            final BillingAwardFragment bafragmentreceive = BillingAwardFragment.newInstance(1, mSiteAgentId);
            fragmentList.add(bafragmentsent);
            fragmentList.add(bafragmentreceive);
            ProjectFragmentPagerAdapter projectFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
            mViewPager.setAdapter(projectFragmentPagerAdapter);
            String[] tabNames = new String[]{"我提交的","我反签的"};
            mTabLayout.setViewPager(mViewPager, tabNames);

        } else if (mFrom.equals(FROM_MINE)){
            // Review mode starts nationwide: the label reads 全国 and agent id "0" goes to the
            // single type-2 page.
            mTvSiteCity.setText("全国");
            mSiteAgentId = "0";
            final BillingAwardFragment bafragmentcheck = BillingAwardFragment.newInstance(2, "0");
            fragmentList.add(bafragmentcheck);
            ProjectFragmentPagerAdapter projectFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
            mViewPager.setAdapter(projectFragmentPagerAdapter);
            String[] tabNames = new String[]{"开单奖审核"};
            mTabLayout.setViewPager(mViewPager, tabNames);

        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new BillingAwardPresenter(this);

        // The site list is fetched up front so a later tap on the city label can open the popup
        // without waiting for a request.
        mPresenter.getCitySiteList(UserInfoUtils.getUserPhone(this), UserInfoUtils.getSiteId(this));
    }


    @OnClick({R.id.rly_back, R.id.tvSiteCity
            })
    void onClick(View view){
        switch (view.getId()){
            case R.id.rly_back: // 返回
                finish();
                break;

            case R.id.tvSiteCity: // 选择城市站点

                // With no sites yet, the tap only requests the list again. showCityResultView
                // stores the list without opening the popup, so another tap is needed to see it.
                if (mCitySites.size() > 0){
                    showPopDialog(mCitySites);
                } else {
                    mPresenter.getCitySiteList(UserInfoUtils.getUserPhone(this), UserInfoUtils.getSiteId(this));
                }

                break;
        }
    }


    /**
     * 选择城市站点
     */
    private void showPopDialog(List<CityBean> sites) {

        View siteView = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);

        RecyclerView mRecycleView = siteView.findViewById(R.id.rcy_pop);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // Selecting a site replaces mSiteAgentId with the site's id, broadcasts it with true and
        // the tag "billing_award", then closes the popup.
        PopUpCitySiteAdapter citySiteAdapter = new PopUpCitySiteAdapter(sites, (citySite, position) -> {
            mTvSiteCity.setText(citySite.getCity());
            mSiteAgentId = String.valueOf(citySite.getId());
            RxBus.getInstance().post(new CheckOpenCityRefreshListEvent(true, mSiteAgentId, "billing_award"));
            popupWindow.dismiss();
        });
        mRecycleView.setAdapter(citySiteAdapter);

        siteView.setFocusable(true);
        siteView.setFocusableInTouchMode(true);

        // The PopupWindow is built on first use, 90 dp wide with a transparent background, and
        // kept in the field for later taps.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(siteView, DisplayUtil.dip2px(this, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        // Focusable and outside-touchable let a tap outside close the popup. It drops down under
        // the label, shifted 5 dp to the left.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(this, 5), 0);
    }

    @Override
    public void showCityResultView(BaseResponse response) {
        if (response.getCode().equals("200")){
            // The data is checked through its toString form, so only a result printing as "[]" is
            // skipped. Other data becomes CityBean objects through a Gson round trip to JSON and
            // back.
            if (!response.getData().toString().equals("[]")){
                mCitySites = GsonUtils.fromJson(
                        GsonUtils.toJson(response.getData(), true),
                        new TypeToken<List<CityBean>>() {
                        }
                );

                // In review mode a 全国 entry with site_id 0 goes first, matching the nationwide
                // default set in initView. Each stored response gets the entry once, at index 0.
                if (mFrom.equals(FROM_MINE)){
                    CityBean cityBean = new CityBean();
                    cityBean.setCity("全国");
                    cityBean.setSite_id(0);
                    mCitySites.add(0, cityBean);
                }
            }
        }
    }

    /**
     * This screen uses only the city list result; list and review results are ignored here.
     */
    @Override
    public void showListResultView(BaseResponse response) {

    }

    @Override
    public void showRebackOrPassResultView(BaseResponse response) {

    }
}
