/*
 * Shows a client-viewing screen: LookFragment pages sit in a ViewPager with a sliding tab strip,
 * and a city picker sits in the title bar. initView takes the city agent id and city name from the
 * launching Intent, or from stored user info when the Intent has none. initData then creates the
 * presenter and asks it for the check type, and showCheckTypeView builds three or four pages with
 * tab titles chosen by that type. Tab taps and page changes both keep mParentState in step with
 * the visible page, and the search screen receives that value. Tapping the city title loads the
 * city list once, caches it in mCitys and shows it in a popup; choosing a different city posts a
 * CitySiteCheckEvent on RxBus and closes the screen.
 */
package com.evlevex.tonglian.ui.client.clientnew;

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
import com.evlevex.tonglian.contract.client.clientnew.LookClientContract;
import com.evlevex.tonglian.event.CitySiteCheckEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.client.ClientCheckType;
import com.evlevex.tonglian.presenter.client.clientnew.LookClientPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class LookClientActivity extends BaseActivity implements LookClientContract.View {

    /**
     * Intent extra keys that start(Context,int,String) writes and initView reads.
     */
    private static final String CITY = "city";
    private static final String CITY_AGENT_ID = "city_agent_id";
    private        PopupWindow            popupWindow;
    /**
     * Static so that getCitySiteAgentId can expose it without an instance; initView sets it, a
     * city pick replaces it, and the value outlives this screen.
     */
    public static int                     mSiteAgentId;
    /**
     * Read from user info in initView, overwritten when another city is picked, and exposed
     * through getSiteId.
     */
    public static int                     mSiteId;
    private        String                 mCity;
    private        LookClientContract.Presenter mPresenter;
    /**
     * Cached city list, empty until showCityResultView fills it; whether it is empty decides if a
     * title tap shows the popup at once or asks the presenter first.
     */
    private List<CityBean> mCitys      = new ArrayList<>();
    /**
     * State for the page on show: "0" for position 0, "2" for position 1 and "1" for any later
     * position.
     */
    private String  mParentState = "0";//默认显示我的

    @BindView(R.id.tvTitleCity)
    TextView mTvCitySite;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    /**
     * Pages in tab order; only showCheckTypeView fills it, and onPageSelected reads it by
     * position.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView() {
        // An agent id in the Intent, as sent by start(Context,int,String), wins over stored user
        // info, and the city name then also comes from the Intent.
        if(getIntent().hasExtra(CITY_AGENT_ID)){
            mSiteAgentId = getIntent().getIntExtra(CITY_AGENT_ID,0);
            mCity = getIntent().getStringExtra(CITY);
        }else {
           // 城市商对应的城市id
            String agentId = UserInfoUtils.getAgentId(this);
            // The stored agent id is parsed only when non-empty; otherwise mSiteAgentId keeps
            // whatever the static field already holds, 0 on first use, and a non-numeric value
            // makes parseInt throw.
            if(agentId != null && !StringUtils.isEmpty(agentId)){
                mSiteAgentId = Integer.parseInt(agentId);
            }
            mCity = UserInfoUtils.getLocationCity(this);
        }
        // Formatting with %s shows a null city as the text "null" instead of throwing.
        mTvCitySite.setText(String.format("%s",mCity));
        // 普通员工/店长 对应的城市id
        mSiteId = UserInfoUtils.getSiteId(this);

        /**
         * ViewPager 滑动监听
         */
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Worked example: position 2 gives "1", and with the four pages of check type 3,
                // position 3 also gives "1".
                if (position == 0) {
                    mParentState = "0";//我的
                } else if (position == 1) {
                    mParentState = "2";//案场
                } else {
                    mParentState = "1";//部门
                }
                // The state is assigned before this guard, which only protects the list lookup;
                // the list is still empty until showCheckTypeView has run.
                if (position < 0 || position >= fragments.size()) {
                    return;
                }
                Fragment fragment = fragments.get(position);
                if (fragment != null) {
                    // Every page this activity adds is a LookFragment, so each page change reloads
                    // the data of the page just shown.
                    if (fragment instanceof LookFragment) {
                        ((LookFragment)fragments.get(position)).refreshData();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter must exist before any click, because onClick uses it to load the city
        // list; showCheckTypeView handles the answer to getCheckType.
        mPresenter = new LookClientPresenter(this,this);
        mPresenter.getCheckType();
        /**
         * TabLayout 点击监听
         */
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Same position-to-state mapping as onPageSelected, so taps and swipes agree;
                // unlike that listener, this one does not refresh the page.
                if (position == 0) {
                    mParentState = "0";//我的
                } else if (position == 1) {
                    mParentState = "2";//案场
                }else {
                    mParentState = "1";//部门
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }

    @OnClick({R.id.ivBack, R.id.ivSearch, R.id.tvTitleCity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSearch:
                // Passes the current agent id, site id and page state, so a city or page chosen
                // earlier on this screen carries into the search.
                LookClientSearchActivity.start(this, mSiteAgentId, mSiteId, mParentState, "store");
                break;
            case R.id.tvTitleCity:
                // The list is requested only while mCitys is empty; after a non-empty answer,
                // later taps reuse it, while an empty answer makes the next tap ask again.
                if (mCitys.size() > 0) showPopDialog(mCitys);
                else mPresenter.getCitySiteList(UserInfoUtils.getUserPhone(this), mSiteId);
                break;
        }
    }

    /**
     * Each call inflates a new list view and adapter over the given cities, then shows the popup
     * just below the city title, shifted 5dp to the left.
     */
    private void showPopDialog(List<CityBean> cityBeans) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView rcyCity = (RecyclerView) contentView.findViewById(R.id.rcy_pop);
        rcyCity.setLayoutManager(new LinearLayoutManager(this));
        PopUpCitySiteAdapter citySiteAdapter = new PopUpCitySiteAdapter(cityBeans, (bean, position) -> {
            //点击的是非当前城市 更新
            if (!bean.getCity().equals(mCity)) {
                mTvCitySite.setText(bean.getCity());
                mSiteAgentId = bean.getId();
                mSiteId = bean.getSite_id();
                mCity = bean.getCity();
                RxBus.getInstance().post(new CitySiteCheckEvent(true,"from_lookClient",mSiteAgentId,bean.getCity()));
                finish();
            }
            if (popupWindow != null)
                popupWindow.dismiss();
        });
        rcyCity.setAdapter(citySiteAdapter);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // The window is built only on the first call, 90dp wide and as tall as its content; the
        // transparent background lets setOutsideTouchable dismiss it on a touch outside.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, DisplayUtil.dip2px(this, 90f), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // 设置好参数之后再show
        popupWindow.showAsDropDown(mTvCitySite, -DisplayUtil.dip2px(this, 5f), 0);
    }

    @Override
    public void showLookClientListView(BaseResponse response) {

    }

    @Override
    public void showCityResultView(BaseResponse response) {
        // Only code "200" is handled; any other answer leaves mCitys as it was, so the next title
        // tap requests the list again.
        if (response.getCode().equals("200")) {
            // The untyped payload is written back to JSON and parsed as a list of CityBean so the
            // adapter gets typed entries.
            String dataString = GsonUtils.toJson(response.getData(), true);
            mCitys = GsonUtils.fromJson(dataString, new TypeToken<List<CityBean>>() {
            });
            if (mCitys.size() > 0) {
                //暂存下拉在全局方便后续使用
                showPopDialog(mCitys);
            }
        }
    }

    @Override
    public void showCheckTypeView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            // Data that prints as "[]" builds no pages, and the pager is left without an adapter.
            if (!response.getData().toString().equals("[]")) {
                String dataString = GsonUtils.toJson(response.getData(), true);
                ClientCheckType checkType = GsonUtils.fromJson(dataString, new TypeToken<ClientCheckType>() {});
                // Types 1 and 2, and any value other than 3, build the same three pages ("0", "2",
                // "1", each with -1) and differ only in the third tab title; type 3 builds four,
                // with two "1" pages whose second arguments are 0 and 1.
                if (checkType.getCheck_type() == 1) {
                    // 选中我的
                    LookFragment fragment = LookFragment.newInstance("0", -1);
                    fragments.add(fragment);
                    // 选中案场
                    LookFragment fragment2 = LookFragment.newInstance("2",-1);
                    fragments.add(fragment2);
                    //选择部门
                    LookFragment fragment3 = LookFragment.newInstance("1",-1);
                    fragments.add(fragment3);
                    // The adapter is set before the tab strip is bound to the pager, and each
                    // title array has one entry per page added.
                    ProjectFragmentPagerAdapter prijectFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                    mViewPager.setAdapter(prijectFragmentPagerAdapter);
                    mTabLayout.setViewPager(mViewPager, new String[]{"我的","案场","公司"});
                }else if(checkType.getCheck_type() == 2){
                    // 选中我的
                    LookFragment fragment = LookFragment.newInstance("0", -1);
                    fragments.add(fragment);
                    // 选中案场
                    LookFragment fragment2 = LookFragment.newInstance("2",-1);
                    fragments.add(fragment2);
                    //选择部门
                    LookFragment fragment3 = LookFragment.newInstance("1",-1);
                    fragments.add(fragment3);
                    ProjectFragmentPagerAdapter prijectFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                    mViewPager.setAdapter(prijectFragmentPagerAdapter);
                    mTabLayout.setViewPager(mViewPager, new String[]{"我的","案场","部门"});
                }else if(checkType.getCheck_type() == 3){
                    // 选中我的
                    LookFragment fragment = LookFragment.newInstance("0", -1);
                    fragments.add(fragment);
                    // 案场
                    LookFragment fragment2 = LookFragment.newInstance("2",-1);
                    fragments.add(fragment2);
                    // 门店
                    LookFragment fragment3 = LookFragment.newInstance("1",0);
                    fragments.add(fragment3);
                    //门店案场
                    LookFragment fragment4 = LookFragment.newInstance("1",1);
                    fragments.add(fragment4);

                    ProjectFragmentPagerAdapter prijectFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                    mViewPager.setAdapter(prijectFragmentPagerAdapter);
                    mTabLayout.setViewPager(mViewPager, new String[]{"我的","案场","门店","门店案场"});
                }else {
                    // 选中我的
                    LookFragment fragment = LookFragment.newInstance("0", -1);
                    fragments.add(fragment);
                    // 选中案场
                    LookFragment fragment2 = LookFragment.newInstance("2",-1);
                    fragments.add(fragment2);
                    //选择部门
                    LookFragment fragment3 = LookFragment.newInstance("1",-1);
                    fragments.add(fragment3);
                    ProjectFragmentPagerAdapter prijectFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                    mViewPager.setAdapter(prijectFragmentPagerAdapter);
                    mTabLayout.setViewPager(mViewPager, new String[]{"我的","案场","无权限"});
                }
            }

        }else{
            // A failed answer whose message contains 权限 still gets the three default pages; any
            // other failure leaves the screen with no pages.
            if (response.getMsg().contains("权限")) {
                // 选中我的
                LookFragment fragment = LookFragment.newInstance("0", -1);
                fragments.add(fragment);
                // 选中案场
                LookFragment fragment2 = LookFragment.newInstance("2",-1);
                fragments.add(fragment2);
                //选择部门
                LookFragment fragment3 = LookFragment.newInstance("1",-1);
                fragments.add(fragment3);
                ProjectFragmentPagerAdapter prijectFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                mViewPager.setAdapter(prijectFragmentPagerAdapter);
                mTabLayout.setViewPager(mViewPager, new String[]{"我的","案场","无权限"});
            }
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_look_client_main;
    }

    /**
     * Static accessors let other classes read the current agent id and site id without holding
     * this activity.
     */
    public static int getCitySiteAgentId() {
        return mSiteAgentId;
    }

    public static int getSiteId() {
        return mSiteId;
    }

    /**
     * Sends no extras, so initView falls back to stored user info.
     */
    public static void start(Context context) {
        Intent  intent = new Intent(context, LookClientActivity.class);
        context.startActivity(intent);
    }

    /**
     * The CITY_AGENT_ID extra alone makes initView take the Intent path, so the city should be
     * passed with it.
     */
    public static void start(Context context,int agentId,String city) {
        Intent  intent = new Intent(context, LookClientActivity.class);
        intent.putExtra(CITY_AGENT_ID,agentId);
        intent.putExtra(CITY,city);
        context.startActivity(intent);
    }

}
