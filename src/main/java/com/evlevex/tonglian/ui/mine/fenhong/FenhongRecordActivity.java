/*
 * Hosts the dividend-record screen. initView picks one tab ("mine") or two tabs ("mine" and "all")
 * from an intent flag and gives each tab a FenhongFragment with the current site id. initData asks
 * the presenter for the city/site list, which arrives in showCityResultView and fills mCitySites.
 * Tapping the city label shows that list in a popup; choosing a row updates the static
 * mSiteAgentId and posts a CheckOpenCityRefreshListEvent. The selected tab sets mParentState,
 * which is passed on to the search screen.
 */
package com.evlevex.tonglian.ui.mine.fenhong;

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
import com.evlevex.tonglian.contract.mine.FenhongRecordContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.event.CheckRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.presenter.mine.FenhongRecordPresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FenhongRecordActivity extends BaseActivity implements FenhongRecordContract.View {

    private static final String EXTRA_KEY_HANDOUT_MONEY = "is_hand_out_money";
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tvSiteCity)
    TextView mTvSiteCity;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    private List<Fragment> mFragmentLists;
    /**
     * Static, so it is shared by every instance of the activity and is rewritten by each initView.
     */
    private static String[] TITLES;
    private FenhongFragment fragmentrMine;
    private FenhongFragment fragmentAll;
    private int mIsHandoutMoney;//0 只显示我的 1 我的和全部
    private PopupWindow popupWindow;
    private List<CityBean> mCitySites = new ArrayList<>();
    /**
     * Static and public: getSiteAgentId returns whatever value the most recent initView or popup
     * selection stored, across all instances.
     */
    public static String mSiteAgentId;
    private FenhongRecordContract.Presenter mPresenter;
    /**
     * Tracks the selected tab for the search button: position 0 gives "1" and position 1 gives
     * "0".
     */
    private String mParentState = "1";//1 我的 0 全部

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_fenhong_record;
    }

    @Override
    public void initView() {
        mCitySites = new ArrayList<>();
        if (!StringUtils.isEmpty(UserInfoUtils.getLocationCity(this))) {
            mTvSiteCity.setText(UserInfoUtils.getLocationCity(this));
        }
        mTvSiteCity.setVisibility(View.VISIBLE);//显示选择站点
        // The site id is turned into a String once and then passed to every child fragment created
        // below.
        mSiteAgentId = String.valueOf(UserInfoUtils.getSiteId(this));//站点id

        // Without the extra, mIsHandoutMoney keeps its default of 0, so only the single "mine" tab
        // is built.
        if (getIntent().hasExtra(EXTRA_KEY_HANDOUT_MONEY)){
            mIsHandoutMoney = getIntent().getIntExtra(EXTRA_KEY_HANDOUT_MONEY,0);//默认为分红我的
        }

        mFragmentLists = new ArrayList<>();
        // Only 0 and 1 add fragments; any other value leaves mFragmentLists empty.
        if (mIsHandoutMoney == 0){
            TITLES = new String[]{"我的"};
            // Status "1" means "mine" and "0" means "all", matching the mParentState convention.
            fragmentrMine = FenhongFragment.newInstance("1",mSiteAgentId);
            mFragmentLists.add(fragmentrMine);
        }else if (mIsHandoutMoney == 1){//我的 全部
            TITLES = new String[]{"我的","全部"};
            fragmentrMine = FenhongFragment.newInstance("1",mSiteAgentId);
            fragmentAll = FenhongFragment.newInstance("0",mSiteAgentId);
            mFragmentLists.add(fragmentrMine);
            mFragmentLists.add(fragmentAll);
        }
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTabLayout.setViewPager(mViewPager, TITLES);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new FenhongRecordPresenter(this);
        // The request is asynchronous; the list reaches mCitySites only through
        // showCityResultView.
        mPresenter.getCitySiteList(UserInfoUtils.getUserPhone(this),UserInfoUtils.getSiteId(this));//获取站点列表

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0){
                    mParentState = "1";
                }else if (position == 1){
                    mParentState = "0";
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick({R.id.rly_back, R.id.rly_search, R.id.tvSiteCity})
    void onClick(View v){
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_search:
                FenhongRecordSearchActivity.start(this,mParentState);
                break;
            case R.id.tvSiteCity:
                // While the list is still empty, a tap sends the request again instead of opening
                // the popup, so the user has to tap once more after it loads.
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                } else {
                    mPresenter.getCitySiteList(UserInfoUtils.getUserPhone(this), UserInfoUtils.getSiteId(this));
                }
                break;
        }
    }


    private void showPopDialog(List<CityBean> citySites) {
        View popupView = LayoutInflater.from(this).
                inflate(R.layout.popup_disc_view, null);
        RecyclerView rcyOrderStatus = (RecyclerView) popupView.findViewById(R.id.rcy_pop);
        rcyOrderStatus.setLayoutManager(new LinearLayoutManager(this));
        PopUpCitySiteAdapter popupAdapter = new PopUpCitySiteAdapter(
                citySites, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean s, int position) {
                mTvSiteCity.setText(s.getCity());
                mSiteAgentId = String.valueOf(s.getSite_id());
                RxBus.getInstance().post(new CheckOpenCityRefreshListEvent(true, mSiteAgentId, "my_fenhong_city"));
                popupWindow.dismiss();
            }
        });
        rcyOrderStatus.setAdapter(popupAdapter);
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);
        // 创建一个PopupWindow对象
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView, DisplayUtil.dip2px(this, 90.0F),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,android.R.color.transparent)));
        }
        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // Anchors the popup below the city label, shifted 5 dp to the left.
        popupWindow.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(this, 5.0F), 0);
    }

    @Override
    public void showListResultView(BaseResponse baseResponse, String from) {

    }

    @Override
    public void showCityResultView(BaseResponse baseResponse) {
        // Only code "200" with a non-empty list replaces mCitySites; any other response keeps the
        // previous list.
        if (baseResponse.getCode().equals("200")) {
            // Detects an empty list by comparing the data's string form with "[]".
            if (!baseResponse.getData().toString().equals("[]")) {
                // Converts the untyped data into List<CityBean> by serializing it to JSON and
                // parsing it back.
                mCitySites = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<List<CityBean>>() {
                });
            }
        }
    }

    @Override
    protected Subscription subscriptionEvents() {
        // Events are delivered on the main thread; the returned Subscription is handed to
        // BaseActivity.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof CheckRefreshListEvent) {
                            final CheckRefreshListEvent refreshListEvent = (CheckRefreshListEvent) o;
                            if (refreshListEvent.getIsRefresh()) {
                                if (refreshListEvent.getRefreshFrom().equals("from_open")) {
                                }
                            }
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    /*跳转到此页面
     * @param context
     */
    public static void start(Context context,int isHandoutMoney) {
        Intent starter = new Intent(context, FenhongRecordActivity.class);
        starter.putExtra(EXTRA_KEY_HANDOUT_MONEY, isHandoutMoney);
        context.startActivity(starter);
    }

    public static String getSiteAgentId(){
        return mSiteAgentId;
    }
}
