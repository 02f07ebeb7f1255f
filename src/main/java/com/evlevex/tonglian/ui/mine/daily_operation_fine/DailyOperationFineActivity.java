/*
 * Hosts a two-tab fine screen: a ViewPager holds two OperationFragment pages, type "0" for my
 * fines and "1" for my collections, and the selected tab is kept in mParentStatus for the search
 * screen. The presenter loads a city list, and choosing a city from the popup changes the static
 * mSiteAgentId and posts an RxBus refresh event. When started with a from extra the screen refuses
 * to close, from both the back button and the back key, until a matching CheckFinePayListEvent
 * arrives. Most presenter result callbacks are empty here.
 */
package com.evlevex.tonglian.ui.mine.daily_operation_fine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.DailtOperationFineContract;
import com.evlevex.tonglian.event.CheckFinePayListEvent;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.BaseResponsePay;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.mine.FinePayMessageBean;
import com.evlevex.tonglian.presenter.mine.DailyOperationFinePresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

//日常罚款页面
public class DailyOperationFineActivity extends BaseActivity implements DailtOperationFineContract.View {
    private DailtOperationFineContract.Presenter mPresenter;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.tvSiteCity)
    TextView mTvSiteCity;
    /**
     * Title order matches the fragment order and the mParentStatus values "0" and "1".
     */
    private static final String[] TITLES = new String[]{"我的罚款", "我的收款"};

    /**
     * Static, so getSiteAgentId can read it without an instance; every instance shares it, and
     * both initView and city selection overwrite it.
     */
    public static String mSiteAgentId;

    /**
     * Any from string passed to start(context, from), this one included, makes initView block
     * leaving.
     */
    public final static String FROM_HOME_CHECK="from_mine_check_fine_account";

    private final static String EXTRA_KEY_FROM = "from";

    private List<CityBean> mCitySites = new ArrayList<>();//城市列表
    private PopupWindow popupWindow;

    private int mUserLevel ;
    private String mParentStatus;

    private OperationFragment fragmentManageDepartment;

    /**
     * Starts true, becomes false when a from extra is present, and only the RxBus event in
     * subscriptionEvents sets it back to true.
     */
    private boolean mIsCanBack=true;//是否能返回


    public static void start(Context context) {
        Intent intent = new Intent(context, DailyOperationFineActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, String from) {//带来源参数进入时禁止返回
        Intent intent = new Intent(context, DailyOperationFineActivity.class);
        intent.putExtra(EXTRA_KEY_FROM, from);
        context.startActivity(intent);
    }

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
        // The stored location city is shown only when non-empty; otherwise the label keeps its
        // layout text.
        if(!StringUtils.isEmpty(UserInfoUtils.getLocationCity(this))){
            mTvSiteCity.setText(UserInfoUtils.getLocationCity(this));
        }

        if (getIntent().hasExtra(EXTRA_KEY_FROM)) {//带来源参数进入时禁止返回
            mIsCanBack = false;
        }
        mUserLevel = UserInfoUtils.getUserLevel(this);
        // The fragments receive this id at creation; later city changes do not alter their
        // arguments and are announced by an RxBus event instead.
        mSiteAgentId = UserInfoUtils.getAgentId(this);
        List<Fragment> fragments = new ArrayList<>();
        OperationFragment fragmentFine = OperationFragment.newInstance("0", mSiteAgentId);//我的罚款
        OperationFragment fragmentCollect = OperationFragment.newInstance("1", mSiteAgentId);//我的收款

        fragments.add(fragmentFine);
        fragments.add(fragmentCollect);
        // Matches the first page, which the pager shows first.
        mParentStatus = "0";

        ProjectFragmentPagerAdapter projectAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(projectAdapter);
        mTabLayout.setViewPager(mViewPager, TITLES);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new DailyOperationFinePresenter(this);
        // Fetched up front so the first city tap can open the popup directly; the result arrives
        // in showCityResultView.
        mPresenter.getCitySiteList(UserInfoUtils.getUserPhone(this), UserInfoUtils.getSiteId(this));
        final OnTabSelectListener tabSelectListener = new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    mParentStatus = "0";
                } else if (position == 1) {
                    mParentStatus = "1";
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        };
        mTabLayout.setOnTabSelectListener(tabSelectListener);
        // Swiping fires onPageSelected, which is forwarded to the tab listener so mParentStatus
        // follows swipes as well as tab taps.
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
                // While leaving is blocked, the back button only shows a toast asking the user to
                // pay the fines first.
                if(!mIsCanBack){
                    ToastUtils.showShort(this,"请交完罚款再离开本页面！");
                    return;
                }
                finish();
                break;
            case R.id.rly_search:
                DailyOperationFineSearchActivity.start(DailyOperationFineActivity.this
                        , mSiteAgentId, mParentStatus, OperationFragment.getState()
                );
                break;
            case R.id.tvSiteCity:
                // With an empty list the tap only refetches, so the user has to tap again after
                // the result arrives to see the popup.
                if(mCitySites.size()>0){
                    showPopDialog(mCitySites);
                }else {
                    mPresenter.getCitySiteList(UserInfoUtils.getUserPhone(this), UserInfoUtils.getSiteId(this));
                }
                break;
            default:
                break;
        }
    }

    /*城市列表数据返回*/
    @Override
    public void showCityResultView(BaseResponse baseResponse) {
        // Only code "200" with data whose string form is not "[]" replaces the list; otherwise the
        // previous list stays. The data is written to JSON and read back to turn the generic
        // payload into CityBean objects.
        if (baseResponse.getCode().equals("200") && !baseResponse.getData().toString().equals("[]")) {
            mCitySites = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<List<CityBean>>() {
            });
        }


    }

    /*描付Code数据返回*/
    @Override
    public void showGetMeridMsgResultView(BaseResponse baseResponse) {
    }

    /*缴款金额变更 */
    @Override
    public void showChangePriceResultView(BaseResponse baseResponse, int position) {

    }


    @Override
    public void showCancleResultView(BaseResponse baseResponse) {

    }

    /*确认缴款*/
    @Override
    public void showPayCommitResultView(BaseResponsePay baseResponse) {

    }

    /*生成罚款订单*/
    @Override
    public void showSaveFinePayOrder(BaseResponse baseResponse, FinePayMessageBean  mFinePayMessageBean) {
    }

    @Override
    public void showListResultView(BaseResponse baseResponse, String type) {

    }

    /*弹出城市列表*/
    private void showPopDialog(List<CityBean> list) {
        View p_view = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView recyclerView = p_view.findViewById(R.id.rcy_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Picking a city updates the label and the static id, posts a refresh event tagged
        // "daily_operation_fine_city", then closes the popup.
        PopUpCitySiteAdapter adapter = new PopUpCitySiteAdapter(list, (bean, position) -> {
            mTvSiteCity.setText(bean.getCity());
            mSiteAgentId = String.valueOf(bean.getId());
            RxBus.getInstance().post(new CheckOpenCityRefreshListEvent(true, mSiteAgentId,"daily_operation_fine_city"));
            popupWindow.dismiss();
        });
        recyclerView.setAdapter(adapter);

        p_view.setFocusable(true);
        p_view.setFocusableInTouchMode(true);

        // The window is built on the first call only, 90dp wide with a transparent background, and
        // later calls reuse it.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(p_view, DisplayUtil.dip2px(this, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }

        // Focusable and outside-touchable, so a tap outside or a back press closes the popup
        // before it reaches the activity.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Drops below the city label, shifted 5dp to the left.
        popupWindow.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(this,5), 0);
    }

    /**
     * Returns null until some instance has run initView.
     */
    public static String getSiteAgentId() {
        return mSiteAgentId;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While blocked, the back key is swallowed by not passing it to super; every other key is
        // handled normally.
        if(!mIsCanBack && keyCode == KeyEvent.KEYCODE_BACK){
            ToastUtils.showShort(this,"请交完罚款再离开本页面！");
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /*校验码*/
    @Override
    public void showCheckResult(BaseResponse baseResponse) {

    }

    /*获取罚款流水号返回*/
    @Override
    public void showGetBatchPayamercementIdResultView(BaseResponse baseResponse, int payeeId) {

    }

    @Override
    protected Subscription subscriptionEvents() {
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> {
                    if (o instanceof CheckFinePayListEvent) {
                        CheckFinePayListEvent event = (CheckFinePayListEvent) o;
                        // Only an event with isCanBack true and fine type "daily_operation_fine"
                        // unblocks the screen; nothing in this class blocks it again.
                        if(event.getIsCanBack() && event.getFineType().equals("daily_operation_fine")){
                            mIsCanBack =true;
                        }

                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

}
