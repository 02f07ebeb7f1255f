/*
 * Hosts a two-tab pager of TuikuanFragment pages, created with arguments 1 and 2, under a
 * city-site selector. Tapping the city label shows a dropdown of city sites. The list is fetched
 * once through TuikuanCheckPresenter, cached in mCitySites and reused on later taps. Picking a
 * site stores its id in the static mSiteId and posts a CheckOpenCityRefreshListEvent over RxBus.
 * TuikuanCheckFragment listens for that event and reloads its list with the id it reads back
 * through getSiteId. The presenter is created in initData, so the fetch in onClick relies on
 * initData having run.
 */
package com.evlevex.tonglian.ui.mine.tuikuancheck;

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
import com.evlevex.tonglian.contract.mine.TuiKuanCheckContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.event.CheckRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.presenter.mine.TuikuanCheckPresenter;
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
 * Of the contract's result callbacks, this activity handles only the city-site result; the others
 * have empty bodies here.
 */
public class TuikuanCheckActivity extends BaseActivity implements TuiKuanCheckContract.View {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tvSiteCity)
    TextView mTvSiteCity;

    /**
     * Tab titles go to the tab layout in the same order as mFragmentLists, so index 0 pairs with
     * the fragment made with argument 1 and index 1 with argument 2.
     */
    private static final String[] TITLES = {"商铺", "办公楼"};
    private List<Fragment> mFragmentLists;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;

    private TuiKuanCheckContract.Presenter mPresenter;
    private PopupWindow popupWindow;
    private TuikuanFragment fragmentChecksStore, fragmentCheckOffice;
    /**
     * Cache of city sites. While it is empty, the next tap on the city label fetches the list from
     * the server instead of showing the popup.
     */
    private List<CityBean> mCitySites = new ArrayList<>();
    /**
     * Static so other screens can read the current site through getSiteId without a reference to
     * this activity. Because it is static, it keeps the last selected value across activity
     * instances.
     */
    public static int mSiteId;
    private int mUserLevel;

    public TuikuanCheckActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_tuikuan_check;
    }

    @Override
    public void initView() {
        mUserLevel = UserInfoUtils.getUserLevel(this);
        mCitySites = new ArrayList<>();
        // The stored location city replaces the label text only when it is non-empty; otherwise
        // the layout's default text stays.
        if (!StringUtils.isEmpty(UserInfoUtils.getLocationCity(this))) {
            mTvSiteCity.setText(UserInfoUtils.getLocationCity(this));
        }
        // Seeds the shared site id from the stored user site before any fragment requests its
        // list.
        mSiteId = UserInfoUtils.getSiteId(this);
        mFragmentLists = new ArrayList<>();

        fragmentChecksStore = TuikuanFragment.newInstance(1);
        fragmentCheckOffice = TuikuanFragment.newInstance(2);
        mFragmentLists.add(fragmentChecksStore);
        mFragmentLists.add(fragmentCheckOffice);

        // The order of the adds above fixes the page order in the pager.
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // Binding the titles together with the pager keeps tab taps and page swipes in sync. The
        // length of TITLES must match the number of fragments.
        mTabLayout.setViewPager(mViewPager, TITLES);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter gets this view and later calls showCityResultView with the fetched city
        // list.
        mPresenter = new TuikuanCheckPresenter(this);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /**
     * The generated binding class routes clicks on both ids to this method.
     */
    @OnClick({R.id.rly_back, R.id.tvSiteCity})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            // If sites are cached, they are shown at once. Otherwise the presenter is asked for
            // the list, and showCityResultView opens the popup when the response arrives, so the
            // first tap shows nothing until then.
            case R.id.tvSiteCity:
                //城市站点
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                } else {
                    //需要调接口
                    mPresenter.getCitySiteList(UserInfoUtils.getUserPhone(this), UserInfoUtils.getSiteId(this));
                }

                break;
        }
    }


    /**
     * Inflates a fresh list view on each call, but the PopupWindow is created only on the first
     * call (90dp wide, height wrapping its content) and then kept in popupWindow for reuse. It is
     * anchored below the city label.
     */
    private void showPopDialog(List<CityBean> citySites) {

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View popupWindow_view = layoutInflater.inflate(R.layout.popup_disc_view, null, false);
        RecyclerView mRcyPopUp = popupWindow_view.findViewById(R.id.rcy_pop);
        mRcyPopUp.setLayoutManager(new LinearLayoutManager(this));
        mRcyPopUp.setAdapter(new PopUpCitySiteAdapter(citySites, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean cityBean, int position) {
                // The label and the shared mSiteId are updated before the event is posted, so
                // fragments reacting to it already see the new id through getSiteId.
                // TuikuanCheckFragment matches on the tag tuikuan_check_city.
                mTvSiteCity.setText(cityBean.getCity());
                mSiteId = cityBean.getSite_id();
                RxBus.getInstance().post(new CheckOpenCityRefreshListEvent(true, mSiteId, "tuikuan_check_city"));
                popupWindow.dismiss();
            }
        }));
        // 创建PopupWindow
        popupWindow_view.setFocusable(true);
        popupWindow_view.setFocusableInTouchMode(true);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupWindow_view, DisplayUtil.dip2px(this, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
            // 需要设置一下此参数，点击外边可消失
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        //设置点击窗口外边窗口消失
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Shifts the dropdown left of the label's left edge by 5dp, converted to pixels for the
        // screen's density.
        int xOffSet = DisplayUtil.dip2px(this, 5);
        popupWindow.showAsDropDown(mTvSiteCity, -xOffSet, 0);
    }


    @Override
    public void showListResultView(BaseResponse response, int type) {

    }

    @Override
    public void showCityResultView(BaseResponse response) {
        // Only code "200" is handled. Any other code, or data whose string form is "[]", leaves
        // the cache empty and shows nothing, so the next tap tries again.
        if (response.getCode().equals("200")) {
            if (!response.getData().toString().equals("[]")) {
                // The payload is serialized to JSON and parsed again to get a typed CityBean list.
                mCitySites = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<CityBean>>() {
                });
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                }
            }
        }
    }

    @Override
    public void showUploadImageView(BaseResponse response) {

    }

    @Override
    public void showCommitResultView(BaseResponse response) {

    }

    @Override
    public void showCheckResult(BaseResponse response) {

    }

    /**
     * Takes no extras; the screen reads its site and city from stored user info.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, TuikuanCheckActivity.class));
    }

    /**
     * TuikuanCheckFragment reads this each time it requests or refreshes its list.
     */
    public static int getSiteId() {
        return mSiteId;
    }

    /**
     * Listens on the main thread for the CheckRefreshListEvent that TuikuanCheckFragment posts
     * after a successful check, filtering on the refresh flag and the from_open source.
     */
    @Override
    protected Subscription subscriptionEvents() {
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof CheckRefreshListEvent) {
                            CheckRefreshListEvent event = (CheckRefreshListEvent) o;
                            if (event.getIsRefresh()) {
                                if (event.getRefreshFrom().equals("from_open")) {
                                }
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }
}
