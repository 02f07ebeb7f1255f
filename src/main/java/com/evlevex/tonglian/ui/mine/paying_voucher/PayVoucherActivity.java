/*
 * Shows the payment-voucher screen as a tabbed pager whose pages depend on the user's level, and
 * lets the user pick a city, open a search or go back. initView builds the pages and the city
 * pop-up. initData then attaches the page listener, asks the presenter for cities and shows the
 * cached city name. The presenter's city list reaches the pop-up through showCityResult, and a
 * chosen city is passed to the second page only. The page listener keeps mParentStatus equal to
 * the selected tab index, which the search button forwards.
 */
package com.evlevex.tonglian.ui.mine.paying_voucher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.shift_duty.transfer.TransferItemListPopWidow;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PayVoucherActivity extends BaseActivity implements PayVoucherContract.View {
    @BindView(R.id.tvTitleCity)
    TextView mTvCity;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    /**
     * Tab labels for the pager, set in initView from the user level and passed to the tab layout
     * together with the pages, so their count must match the number of fragments.
     */
    private static String[] TITLES;
    private TransferItemListPopWidow<CityBean> mCitySelectWindow;
    /**
     * Index of the selected tab as a string ("0" or "1"), kept up to date by onPageSelected and
     * sent to the search screen; starts at "0" for the first tab.
     */
    private String mParentStatus = "0";

    public static void start(Context context) {
        Intent intent = new Intent(context, PayVoucherActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_pay_voucher;
    }

    @Override
    public void initView() {
        ProjectFragmentPagerAdapter mFragmentPagerAdapter;
        List<Fragment> mFragments = new ArrayList<>();
        // Levels 20 and 40 get two pages, built with "0" and "1", so each page's argument equals
        // its tab index; levels 10 and 30 get only the "0" page.
        int level = UserInfoUtils.getUserLevel(this);
        switch (level) {
            case 10:
                TITLES = new String[]{"我提交的"};
                mFragments.add(PayVoucherFragment.newInstance("0"));
                break;
            case 20:
            case 40:
                TITLES = new String[]{"我提交的", "我审核的"};
                Fragment fragment1 = PayVoucherFragment.newInstance("0");
                Fragment fragment2 = PayVoucherFragment.newInstance("1");
                mFragments.add(fragment1);
                mFragments.add(fragment2);
                break;
            case 30:
                TITLES = new String[]{"我提交的"};
                mFragments.add(PayVoucherFragment.newInstance("0"));
                break;
        }
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTabLayout.setViewPager(mViewPager, TITLES);
        // The pop-up is anchored to the city title. On a choice it shows the city name and, when a
        // second page exists, asks that page to reload for the city; with a single page the choice
        // only changes the label.
        mCitySelectWindow = new TransferItemListPopWidow<>(mTvCity, new TransferItemListPopWidow.ItemSelectedCallBack<CityBean>() {
            @Override
            public void onItemSelected(CityBean Item) {
                mTvCity.setText(Item.getCity());
                if (mFragmentPagerAdapter.getCount() > 1) {
                    Fragment fragment2 = mFragmentPagerAdapter.getItem(1);
                    if (fragment2 instanceof PayVoucherFragment) {
                        ((PayVoucherFragment) fragment2).refresh(Item);
                    }
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered here and removed in onDestroy, so the listener does not outlive the activity.
        mViewPager.addOnPageChangeListener(mPageChangeCallback);
        PayVoucherPresenter mPresenter = new PayVoucherPresenter(this);
        // The city list arrives later through showCityResult, which fills the pop-up.
        mPresenter.requestCity();

        // The cached city name, when present, is shown before the presenter's list has loaded.
        String city = UserInfoUtils.getCacheCity(this);
        if (city != null) {
            mTvCity.setText(city);
        }
    }

    @Override
    public void showCityResult(List<CityBean> data) {
        // Hands the fetched cities to the pop-up created in initView, so initView must have run
        // before this result arrives.
        mCitySelectWindow.submitDates(data);
    }

    @OnClick({R.id.rly_back, R.id.rly_search, R.id.tv_all})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_search:
                // Search gets the current tab's status, so it searches what the visible page
                // lists.
                PayingVoucherSearchActivity.start(this, mParentStatus, PayVoucherFragment.getState());
                break;
            case R.id.tv_all:
                // Opens the same search screen with status "2" in place of the tab's status.
                PayingVoucherSearchActivity.start(this, "2", PayVoucherFragment.getState());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewPager != null && mPageChangeCallback != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeCallback);
        }
    }

    private final ViewPager.OnPageChangeListener mPageChangeCallback = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Position 0 maps to "0" and 1 to "1", matching the arguments the pages were built
            // with. The city label is shown only on the second tab, which is the only page a city
            // choice refreshes; the scroll callbacks do nothing.
            mParentStatus = String.valueOf(position);
            mTvCity.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
