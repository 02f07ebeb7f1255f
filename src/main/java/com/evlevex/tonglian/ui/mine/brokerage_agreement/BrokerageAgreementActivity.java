/*
 * Shows brokerage-agreement requests as five tabbed list pages, one BrokerageAgreementListFragment
 * per status 0 to 4, with a city-site picker above them. initView builds the fragments and the
 * pager. initData reads the user's stored site and city, creates the presenter and tracks the
 * selected tab. Tapping the city label either shows a popup of cached CityBean sites or asks the
 * presenter for them, and showCityResultView caches the reply and opens the popup. Choosing a site
 * stores it in the static mSiteId and posts a CheckOpenCityRefreshListEvent on RxBus, while a
 * matching CheckRefreshListEvent from the bus reloads the first tab.
 */
package com.evlevex.tonglian.ui.mine.brokerage_agreement;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.BrokerageAgreementListContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.event.CheckRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.presenter.mine.BrokerageAgreementListPresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @Description: 经纪合同
 */
public class BrokerageAgreementActivity extends BaseActivity implements BrokerageAgreementListContract.View {

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tv_city_site)
    TextView mTvSiteCity;
    @BindView(R.id.ivAddRequest)
    ImageView mIvAdd;

    /**
     * Created in initData; the city fetch in onClick goes through it, and its replies come back
     * through the contract callbacks showGetListResultView and showCityResultView.
     */
    private BrokerageAgreementListContract.Presenter mPresenter;

    /**
     * Intent extra key that start and launchNotificationIntent both write with the caller's
     * showAddView value.
     */
    private static final String KEY_SHOW_ADD = "is_show_add_view";
    /**
     * Index of the selected tab, 0 to 4, kept in step by the tab listener set in initData.
     */
    private int mParentState = 0; //父tab 状态
    /**
     * Tab labels; index i matches the "status" argument i that initView gives the i-th fragment.
     */
    private static final String[] TITLES = {"待发放", "待归还", "待分部确认", "待总部确认", "已完结"};
    private List<Fragment> mFragmentLists;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;

    /**
     * Kept as fields, not only in mFragmentLists, so the RxBus handler can call fragment1
     * directly.
     */
    private BrokerageAgreementListFragment fragment1, fragment2, fragment3, fragment4, fragment5;
    private PopupWindow popupWindow;
    /**
     * Static so getSiteId can return it without an activity instance; it starts from UserInfoUtils
     * in initData and is replaced whenever a site is picked in the popup.
     */
    public static int mSiteId;
    /**
     * Sites cached after the first successful fetch, so later taps on the city label reuse them
     * instead of calling the presenter again.
     */
    private List<CityBean> mCitySites = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_brokerage_agreement;
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.mine_brokerage_agreement_request));
        mCitySites=new ArrayList<>();

        mFragmentLists = new ArrayList<>();

        fragment1 = new BrokerageAgreementListFragment();
        fragment2 = new BrokerageAgreementListFragment();
        fragment3 = new BrokerageAgreementListFragment();
        fragment4 = new BrokerageAgreementListFragment();
        fragment5 = new BrokerageAgreementListFragment();

        // Each fragment gets its own Bundle with a "status" matching its tab position, e.g. the
        // third tab "待分部确认" gets 2.
        Bundle arguments1;
        arguments1 = new Bundle();
        arguments1.putInt("status", 0);
        fragment1.setArguments(arguments1);

        arguments1 = new Bundle();
        arguments1.putInt("status", 1);
        fragment2.setArguments(arguments1);
        arguments1 = new Bundle();
        arguments1.putInt("status", 2);
        fragment3.setArguments(arguments1);
        arguments1 = new Bundle();
        arguments1.putInt("status", 3);
        fragment4.setArguments(arguments1);
        arguments1 = new Bundle();
        arguments1.putInt("status", 4);
        fragment5.setArguments(arguments1);

        mFragmentLists.add(fragment1);
        mFragmentLists.add(fragment2);
        mFragmentLists.add(fragment3);
        mFragmentLists.add(fragment4);
        mFragmentLists.add(fragment5);

        // The adapter pages through mFragmentLists in order and setViewPager labels those pages
        // with TITLES, so the fragment list and the title array must stay the same length of five.
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTabLayout.setViewPager(mViewPager, TITLES);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The site id and the city label start from the logged-in user's stored values until a
        // site is picked.
        mSiteId = UserInfoUtils.getSiteId(BrokerageAgreementActivity.this);
        mTvSiteCity.setText(UserInfoUtils.getLocationCity(this));
        mPresenter = new BrokerageAgreementListPresenter(this);

        // Copies the tab position into mParentState; positions outside 0 to 4 leave it unchanged,
        // and reselecting a tab does nothing.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    mParentState = 0;
                } else if (position == 1) {
                    mParentState = 1;
                } else if (position == 2) {
                    mParentState = 2;
                } else if (position == 3) {
                    mParentState = 3;
                } else if (position == 4) {
                    mParentState = 4;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    public void showGetListResultView(BaseResponse baseResponse) {

    }

    @Override
    public void showCityResultView(BaseResponse baseResponse) {
        // Only a "200" code with non-null data is used; any other reply is ignored and no popup
        // appears.
        if (baseResponse.getCode().equals("200") && baseResponse.getData() != null) {
            // Data whose string form is "[]" is an empty list, so nothing is cached and no popup
            // opens.
            if (!baseResponse.getData().toString().equals("[]")) {
                // The data arrives as a generic object, so it is serialised back to JSON and
                // parsed again as List<CityBean> through the TypeToken.
                List<CityBean> citySites = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true),
                        new TypeToken<List<CityBean>>() {
                        });
                // Replaces the cached list, so a second reply to an overlapping fetch does not
                // add the sites again (see onClick).
                mCitySites.clear();
                mCitySites.addAll(citySites);
                if(mCitySites.size()>0){
                    showPopDialog(mCitySites);
                }
            }
        }
    }

    @OnClick({R.id.rly_back, R.id.tv_city_site, R.id.ivAddRequest})
    void onClick(View view) {
        // Receives the clicks that the view binding wires to the city label, the add icon and the
        // back area.
        switch (view.getId()) {
            case R.id.ivAddRequest:
                RequestBrokerageAgreementActivity.start(this);
                break;
            case R.id.tv_city_site: //选择城市
                // With a filled cache the popup opens at once; otherwise the fetch starts and the
                // popup opens later, from showCityResultView, once the reply arrives.
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                } else {
                    mPresenter.getCitySiteList(UserInfoUtils.getUserToken(BrokerageAgreementActivity.this));
                }
                break;
            case R.id.rly_back:
                finish();
                break;
        }
    }

    /**
     * Builds a list of the given sites inside a popup anchored under the city label.
     */
    private void showPopDialog(List<CityBean> list) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        final RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rcy_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PopUpCitySiteAdapter(list, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean discBean, int position1) {
                //选择城市切换站点
                mTvSiteCity.setText(discBean.getCity());
                // Picking a site updates the label and the shared site id, posts the new id so
                // listeners can reload for that site, then closes the popup.
                mSiteId=discBean.getId();
                RxBus.getInstance().post(new CheckOpenCityRefreshListEvent(true,mSiteId, "reim_check_city"));
                popupWindow.dismiss();
            }
        }));
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // The popup is created once and reused on later calls, 90dp wide with its height wrapping
        // the list; a background drawable is needed for setOutsideTouchable below to close it on
        // outside taps.
        if (popupWindow==null){
            popupWindow = new PopupWindow(contentView, DisplayUtil.dip2px(this, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
            ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent));
            popupWindow.setBackgroundDrawable(dw);
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Drops below mTvSiteCity, shifted 5dp to the left of its edge.
        popupWindow.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(this, 5), 0);
    }

    /**
     * Opens this screen from any Context, passing showAddView under KEY_SHOW_ADD.
     */
    public static void start(Context context,int showAddView) {
        Intent intent = new Intent(context, BrokerageAgreementActivity.class);
        intent.putExtra(KEY_SHOW_ADD, showAddView);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as start, adding the notification action, but returns it unsent so
     * the caller decides when to launch it.
     */
    public static Intent launchNotificationIntent(Context context,int showAddView) {
        Intent intent = new Intent(context, BrokerageAgreementActivity.class);
        intent.setAction("com.notification.reimbursement");
        intent.putExtra(KEY_SHOW_ADD, showAddView);
        return intent;
    }

    @Override
    protected Subscription subscriptionEvents() {
        // Events are handled on the main thread because the handler refreshes a fragment's list.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof CheckRefreshListEvent) {
                            CheckRefreshListEvent event = (CheckRefreshListEvent) o;
                            // Only a refresh marked "from_open" reloads, and only fragment1, the
                            // status 0 tab; the other four tabs keep their data.
                            if (event.getIsRefresh() && event.getRefreshFrom().equals("from_open")) {
                                //刷新列表
                                fragment1.onRefresh();
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }


    /**
     * Returns the shared site id; it stays 0 until initData or a site pick first sets it.
     */
    public static int getSiteId() {
        return mSiteId;
    }

}
