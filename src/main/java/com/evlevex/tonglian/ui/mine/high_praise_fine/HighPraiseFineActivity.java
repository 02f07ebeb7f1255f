/*
 * Hosts a tabbed pager of OperationFragment pages whose tabs depend on the user level, plus a city
 * picker and a search shortcut. initView reads stored user info and builds one tab for levels 10
 * and 20, or two tabs with the city selector shown for 30 and 40. initData then creates the
 * presenter, requests the city site list and keeps mParentStatus in step with the selected tab. Of
 * the contract's view callbacks only showCityResultView stores anything. Picking a city replaces
 * the static mSiteAgentId and announces it over RxBus, and the search button forwards the current
 * agent id and status.
 */
package com.evlevex.tonglian.ui.mine.high_praise_fine;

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
import com.evlevex.tonglian.contract.mine.DailtOperationFineContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.event.CheckRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.BaseResponsePay;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.mine.FinePayMessageBean;
import com.evlevex.tonglian.presenter.mine.DailyOperationFinePresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.daily_operation_fine.DailyOperationFineSearchActivity;
import com.evlevex.tonglian.ui.mine.daily_operation_fine.OperationFragment;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HighPraiseFineActivity extends BaseActivity implements DailtOperationFineContract.View {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tvSiteCity)
    TextView mTvSiteCity;

    /**
     * Static so getSiteAgentId can return it without an activity instance; it starts as the stored
     * agent id and is replaced by the id of any city picked from the popup.
     */
    public static String mSiteAgentId;
    private int mUserLevel;
    /**
     * Status passed on to search: "0" for the own tab, "2" for the department tab, and "1" as set
     * in initView for levels 30 and 40 until a tab selection runs.
     */
    private String mParentStatus;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    private List<Fragment> mFragmentLists;
    private OperationFragment fragmentManagerMine;
    private OperationFragment fragmentManageDepartment;
    private DailtOperationFineContract.Presenter mPresenter;
    /**
     * Filled by showCityResultView; while it is empty, tapping the city label requests the list
     * again instead of opening the popup.
     */
    private List<CityBean> mCitySites = new ArrayList<>();
    private PopupWindow popupWindow;

    /**
     * Static tab titles, replaced in initView according to the user level and paired with the
     * pages by index.
     */
    private static String[] TITLES;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_daily_operation_fine;
    }

    @Override
    public void initView() {

        mCitySites = new ArrayList<>();

        // The label is overwritten only when a stored location city exists; otherwise the layout's
        // own text stays.
        if (!StringUtils.isEmpty(UserInfoUtils.getLocationCity(this))) {
            mTvSiteCity.setText(UserInfoUtils.getLocationCity(this));
        }

        mUserLevel = UserInfoUtils.getUserLevel(this);
        mSiteAgentId = UserInfoUtils.getAgentId(this);

        mFragmentLists = new ArrayList<>();
        //10、20只显示"我的"一个Tab，30、40显示"我的"和"本部门"两个Tab
        switch (mUserLevel) {

            case 10:
                TITLES = new String[]{"我的"};
                fragmentManagerMine = OperationFragment.newInstance("0", mSiteAgentId);
                mFragmentLists.add(fragmentManagerMine);
                mParentStatus = "0";
                break;
            case 20:
                TITLES = new String[]{"我的"};
                fragmentManagerMine = OperationFragment.newInstance("0", mSiteAgentId);
                mFragmentLists.add(fragmentManagerMine);
                mParentStatus = "0";

                break;
            case 30:
                TITLES = new String[]{"我的", "本部门"};
                fragmentManagerMine = OperationFragment.newInstance("0", mSiteAgentId);
                fragmentManageDepartment = OperationFragment.newInstance("2", mSiteAgentId);
                mFragmentLists.add(fragmentManagerMine);
                mFragmentLists.add(fragmentManageDepartment);

                //城市选择控件
                mTvSiteCity.setVisibility(View.VISIBLE);

                mParentStatus = "1";
                break;
            case 40:
                TITLES = new String[]{"我的", "本部门"};
                fragmentManagerMine = OperationFragment.newInstance("0", mSiteAgentId);
                fragmentManageDepartment = OperationFragment.newInstance("2", mSiteAgentId);
                mFragmentLists.add(fragmentManagerMine);
                mFragmentLists.add(fragmentManageDepartment);
                //城市选择控件
                mTvSiteCity.setVisibility(View.VISIBLE);

                mParentStatus = "1";
                break;
        }
        // The adapter is built after the switch so it gets the fragments in tab order;
        // setViewPager then matches TITLES to those pages by index.
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTabLayout.setViewPager(mViewPager, TITLES);

    }

    @Override
    public void initData(Bundle bundle) {
        mPresenter = new DailyOperationFinePresenter(this);
        // First request for the city list; its result arrives in showCityResultView.
        mPresenter.getCitySiteList(UserInfoUtils.getUserPhone(this), UserInfoUtils.getSiteId(this));

        // Maps the selected position to mParentStatus per level: levels 10 and 20 always give "0",
        // levels 30 and 40 give "0" for position 0 and "2" for position 1.
        final OnTabSelectListener tabSelectListener = new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                switch (mUserLevel) {

                    case 10:
                        mParentStatus = "0";
                        break;
                    case 20:
                        mParentStatus = "0";

                        break;
                    case 30:
                        if (position == 0) {
                            mParentStatus = "0";
                        } else if (position == 1) {
                            mParentStatus = "2";
                        }
                        break;
                    case 40:

                        if (position == 0) {
                            mParentStatus = "0";
                        } else if (position == 1) {
                            mParentStatus = "2";
                        }
                        break;
                }


            }

            @Override
            public void onTabReselect(int position) {

            }
        };
        mTabLayout.setOnTabSelectListener(tabSelectListener);
        // Swiping between pages runs the same mapping as a tab tap, so mParentStatus follows the
        // page however it changes.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabSelectListener.onTabSelect(position);
            }
        });
    }

    @OnClick({R.id.rly_back, R.id.rly_search, R.id.tvSiteCity})
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_search:

                // Passes the current agent id, the status from the last tab selection and
                // OperationFragment's static state.
                DailyOperationFineSearchActivity.start(this, mSiteAgentId, mParentStatus, OperationFragment.getState());
                break;
            case R.id.tvSiteCity:

                // Opens the picker only once a city list is held; otherwise it asks for the list
                // again, and the user must tap once more after it arrives.
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                } else {
                    mPresenter.getCitySiteList(UserInfoUtils.getUserPhone(this), UserInfoUtils.getSiteId(this));
                }
                break;
        }
    }

    /**
     * Builds a dropdown list of cities under the city label; picking one sets the label and agent
     * id, posts a CheckOpenCityRefreshListEvent with the refresh flag, the new id and the
     * "daily_operation_fine_city" tag, then dismisses the popup.
     */
    private void showPopDialog(List<CityBean> cityBeans) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView rcyPop = contentView.findViewById(R.id.rcy_pop);

        LinearLayoutManager layoutManagerCity = new LinearLayoutManager(this);
        rcyPop.setLayoutManager(layoutManagerCity);
        PopUpCitySiteAdapter popUpCitySiteAdapter = new PopUpCitySiteAdapter(cityBeans, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean bean, int pos) {
                mTvSiteCity.setText(bean.getCity());
                mSiteAgentId = String.valueOf(bean.getId());
                RxBus.getInstance().post(new CheckOpenCityRefreshListEvent(true, mSiteAgentId, "daily_operation_fine_city"));
                popupWindow.dismiss();
            }
        });
        rcyPop.setAdapter(popUpCitySiteAdapter);


        // Focusable content lets the popup receive key events such as back.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        // The PopupWindow is created only on the first call, 90 dp wide, wrapping its height, with
        // a transparent background; later calls reuse it.
        if (popupWindow == null) {

            popupWindow = new PopupWindow(contentView,
                    DisplayUtil.dip2px(this, 90.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }

        // Focusable plus outside-touchable lets a tap outside the popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Anchored below the city label and shifted 5 dp to the left.
        popupWindow.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(this, 5.0F), 0);

    }

    @Override
    public void showSaveFinePayOrder(BaseResponse baseResponse, FinePayMessageBean finePayMessageBean) {

    }

    @Override
    public void showGetBatchPayamercementIdResultView(BaseResponse baseResponse, int payeeId) {

    }

    @Override
    public void showGetMeridMsgResultView(BaseResponse baseResponse) {

    }

    @Override
    public void showCheckResult(BaseResponse baseResponse) {

    }

    @Override
    public void showChangePriceResultView(BaseResponse baseResponse, int position) {

    }

    @Override
    public void showCancleResultView(BaseResponse baseResponse) {

    }

    @Override
    public void showCityResultView(BaseResponse baseResponse) {
        // The list is replaced only for code "200" and data whose string form is not "[]", so an
        // empty or failed response keeps the previous list.
        if (baseResponse.getCode().equals("200")) {
            if (!baseResponse.getData().toString().equals("[]")) {
                // The untyped data is serialised back to JSON and parsed with a TypeToken to get a
                // typed List<CityBean>.
                String data = GsonUtils.toJson(baseResponse.getData(), true);
                mCitySites = GsonUtils.fromJson(data, new TypeToken<List<CityBean>>() {
                });

            }
        }
    }

    @Override
    public void showPayCommitResultView(BaseResponsePay baseResponsePay) {

    }

    @Override
    public void showListResultView(BaseResponse baseResponse, String status) {

    }

    @Override
    protected Subscription subscriptionEvents() {

        // Events are handled on the main thread, and the only case matched is a
        // CheckRefreshListEvent with the refresh flag set and source "from_open".
        Subscription subscription = RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof CheckRefreshListEvent) {

                            CheckRefreshListEvent event = (CheckRefreshListEvent) o;

                            if (event.getIsRefresh()) {

                                String from = event.getRefreshFrom();

                                if (from.equals("from_open")) {
                                }
                            }
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
        return subscription;
    }

    /**
     * Starts the activity with no extras; it reads its input from stored user info and from the
     * presenter.
     */
    public static void start(Context context) {

        Intent intent = new Intent(context, HighPraiseFineActivity.class);
        context.startActivity(intent);
    }


    public static String getSiteAgentId() {

        return mSiteAgentId;
    }
}
