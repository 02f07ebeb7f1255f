/*
 * Hosts a two-tab deal list with a search entry, a back button and a city picker. On start it
 * reads the stored agent id into a static field and builds the pager with default tab titles. It
 * then asks the presenter for the user's check type and rebuilds the pager once the answer sets
 * the second tab's label. Tapping the city title either shows the cached city list in a popup or
 * first fetches it through the presenter, which calls back into showCityResultView. Picking a city
 * updates the static agent id, which other screens read through getCitySiteAgentId, and posts a
 * CitySiteCheckEvent tagged "from_deal" on RxBus.
 */
package com.evlevex.tonglian.ui.home.deal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.evlevex.tonglian.contract.mine.MyDealContract;
import com.evlevex.tonglian.event.CitySiteCheckEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.client.ClientCheckType;
import com.evlevex.tonglian.presenter.mine.MyDealsPresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MyDealActivity extends BaseActivity implements MyDealContract.View {

    /**
     * Tab labels: the first stays "我的" and showCheckTypeView overwrites the second. Because the
     * array is static, a label written here stays for later instances of this activity in the same
     * process.
     */
    private static final String[] TITLES = {"我的", "全部"};
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.rly_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.tvTitleCity)
    TextView mTvCitySite;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    private MyDealContract.Presenter mPresenter;
    private String mTagFrom;
    /**
     * Mirrors the selected tab, "1" for the first and "0" for the second, matching the deal_key
     * each tab's fragment receives.
     */
    private String mParentState = "1";
    /**
     * Agent id of the currently chosen city site, shared through getCitySiteAgentId; 0 when no
     * agent id is stored.
     */
    private static int mSiteAgentId;
    /**
     * Cache of the city list; while it is empty, a tap on the city title requests the list instead
     * of opening the popup.
     */
    private List<CityBean> mCitys = new ArrayList<>();
    /**
     * Created on the first showPopDialog call and reused afterward.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_deal;
    }

    @Override
    public void initView() {
        // An empty stored id falls back to 0; a non-empty value must parse as an int, because
        // Integer.valueOf throws NumberFormatException otherwise.
        if (!StringUtils.isEmpty(UserInfoUtils.getAgentId(this))) {
            mSiteAgentId = Integer.valueOf(UserInfoUtils.getAgentId(this));
        } else {
            mSiteAgentId = 0;
        }
        mTagFrom = getIntent().getStringExtra("tag_from");
        mTvCitySite.setText(UserInfoUtils.getLocationCity(this) + "");
        // Builds the pager with the default titles right away, so the tabs show before the check
        // type result arrives.
        initViewViewPager();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is created with the "store" tag here; getCheckType answers through
        // showCheckTypeView.
        mPresenter = new MyDealsPresenter(this, "store");
        mPresenter.getCheckType();
    }

    @OnClick({R.id.rly_search, R.id.ivBack, R.id.tvTitleCity})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rly_search://搜索
                // Search receives the currently chosen agent id, so a city picked earlier carries
                // over into the search.
                DealSearchActivity.start(this, mSiteAgentId, mTagFrom);
                break;
            case R.id.ivBack://返回
                finish();
                break;
            case R.id.tvTitleCity:
                // Only a tap made while the cache is empty goes to the network; showCityResultView
                // then fills the cache and opens the popup if the list is non-empty.
                if (mCitys.size() > 0) {
                    showPopDialog(mCitys);
                } else {
                    mPresenter.getCitySiteList(UserInfoUtils.getUserPhone(this), UserInfoUtils.getSiteId(this));
                }
                break;
            default:
                break;
        }
    }

    private void showPopDialog(List<CityBean> beanList) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView mPopRecyclerView = (RecyclerView) contentView.findViewById(R.id.rcy_pop);
        mPopRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Selecting a row updates the title text and the static agent id. It then posts a checked
        // CitySiteCheckEvent with the "from_deal" source and the city id, which listeners use to
        // reload, and closes the popup.
        PopUpCitySiteAdapter mSelectDiscAdapter = new PopUpCitySiteAdapter(beanList, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean data, int position) {
                mTvCitySite.setText(data.getCity());
                mSiteAgentId = data.getId();
                RxBus.getInstance().post(new CitySiteCheckEvent(true, "from_deal", data.getId()));
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        mPopRecyclerView.setAdapter(mSelectDiscAdapter);
        //处理popWindow 显示内容
        contentView.setFocusable(true); // 设置内容视图可获得焦点
        contentView.setFocusableInTouchMode(true); // 设置内容视图触摸时可获得焦点
        //创建并显示popWindow
        if (popupWindow == null) {
            // Fixed 90dp width, with the height wrapping the rows; the transparent background lets
            // an outside touch dismiss the popup.
            popupWindow = new PopupWindow(contentView, DisplayUtil.dip2px(this, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true); // 点击外部可消失
        // Anchored under the city title and shifted 5dp to the left.
        popupWindow.showAsDropDown(mTvCitySite, -DisplayUtil.dip2px(this, 5), 0);
    }

    @Override
    public void showResultView(BaseResponse response) {

    }

    @Override
    public void showCheckTypeView(BaseResponse response) {
        // Maps check_type to the second tab label: 1 gives company, 2 department, 3 store, and any
        // other value no permission. A "[]" payload leaves the label unchanged. A failing response
        // sets no permission only when its message mentions permission.
        if (response.getCode().equals("200")) {
            if (!response.getData().toString().equals("[]")) {
                ClientCheckType clientCheckType = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<ClientCheckType>() {
                });
                if (clientCheckType.getCheck_type() == 1) {
                    TITLES[1] = "公司";
                } else if (clientCheckType.getCheck_type() == 2) {
                    TITLES[1] = "部门";
                } else if (clientCheckType.getCheck_type() == 3) {
                    TITLES[1] = "门店";
                } else {
                    TITLES[1] = "无权限";
                }
            }
        } else {
            if (response.getMsg().contains("权限")) {
                TITLES[1] = "无权限";
            }
        }
        // Rebuilds the pager on every outcome so the tab strip shows the label just written.
        initViewViewPager();
    }

    /**
     * Creates two new DealFragments on each call: deal_key "1" for the first tab and "0" for the
     * second, both carrying tag_from.
     */
    private void initViewViewPager() {
        List<Fragment> mFragments = new ArrayList<>();
        DealFragment dealFragment = new DealFragment();
        DealFragment dealFragment1 = new DealFragment();
        Bundle bundle = new Bundle();//传值到Fragment中
        bundle.putString("deal_key", "1");
        bundle.putString("tag_from", mTagFrom);
        dealFragment.setArguments(bundle);
        Bundle bundle1 = new Bundle();//传值到Fragment中
        bundle1.putString("deal_key", "0");
        bundle1.putString("tag_from", mTagFrom);
        dealFragment1.setArguments(bundle1);
        mFragments.add(dealFragment);
        mFragments.add(dealFragment1);
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // setViewPager reads TITLES at this point, so whatever the array holds now is what the
        // tabs display.
        mTabLayout.setViewPager(mViewPager, TITLES);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Keeps mParentState in step with the tab the user switches to.
                if (position == 0) {
                    mParentState = "1";
                } else {
                    mParentState = "0";
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    @Override
    public void showCityResultView(BaseResponse response) {
        // A non-200 response leaves the cache untouched, and an empty list opens no popup, so the
        // next tap requests the list again.
        if (response.getCode().equals("200")) {
            mCitys = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<CityBean>>() {
            });
            if (mCitys.size() > 0) {
                showPopDialog(mCitys);
            }
        }
    }

    /**
     * Read by MyDealFragment.onRefresh to scope its deal query to the chosen city site; being
     * static, it keeps the last value set even after this activity is gone.
     */
    public static int getCitySiteAgentId() {
        return mSiteAgentId;
    }

    /**
     * 跳转到这个页面
     *
     * @param fromPage 来源页面标识
     */
    public static void start(Context context, String fromPage) {
        Intent intent = new Intent(context, MyDealActivity.class);
        // tag_from is read back in initView and passed to both tab fragments and to the search
        // screen.
        intent.putExtra("tag_from", fromPage);
        context.startActivity(intent);
    }

    /**
     * 打开通知启动app的入口
     *
     * @param context
     */
    public static Intent launchNotificationIntent(Context context, String from) {
        // Returns the intent without starting it; the custom action marks a launch from a
        // notification, and tag_from carries the source page.
        Intent intent = new Intent(context, MyDealActivity.class);
        intent.setAction("com.notification.lookdetail");
        intent.putExtra("tag_from", from);
        return intent;
    }
}
