/*
 * Shows three PayVoucherChildFragment pages in a ViewPager with a SlidingTabLayout: awaiting
 * customer signature, awaiting review, and stamped. Each child gets the parent type from this
 * fragment's arguments plus its own state "0", "1" or "2". Selecting a page writes its index into
 * the static mState, which getState exposes, so every instance shares one current-tab value.
 * refresh pushes a chosen city to each child.
 */
package com.evlevex.tonglian.ui.mine.paying_voucher;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PayVoucherFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    private List<Fragment> mFragmentLists;

    private String mParentStatus;
    /**
     * Static and shared across instances. The default "1" matches the page opened in initView,
     * because that first setCurrentItem runs before the listener exists.
     */
    public static String mState = "1";

    /**
     * Titles are in the same order as the child states 0, 1 and 2.
     */
    private static final String[] TITLE_2 = {"待客户签名", "待审核", "已盖章"};


    public static PayVoucherFragment newInstance(String type) {
        PayVoucherFragment fragment = new PayVoucherFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_tuikuan;
    }

    @Override
    public void initView(View inflateView) {
        // If no "type" argument is present, mParentStatus stays null and null is passed to every
        // child.
        if (getArguments().containsKey("type")) {
            mParentStatus = getArguments().getString("type");
        }
        mFragmentLists = new ArrayList<>();

        mFragmentLists.add(PayVoucherChildFragment.newInstance(mParentStatus, "0"));
        mFragmentLists.add(PayVoucherChildFragment.newInstance(mParentStatus, "1"));
        mFragmentLists.add(PayVoucherChildFragment.newInstance(mParentStatus, "2"));


        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getChildFragmentManager(), mFragmentLists);

        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTabLayout.setViewPager(mViewPager, TITLE_2);
        mTabLayout.setIndicatorColor(1);

        // Opens on the middle page, awaiting review.
        mViewPager.setCurrentItem(1);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Added here and removed in onDestroy. Only selections made after this point update
        // mState.
        mViewPager.addOnPageChangeListener(mPageChangeCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mViewPager != null && mPageChangeCallback != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeCallback);
        }
    }

    private ViewPager.OnPageChangeListener mPageChangeCallback = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The page index becomes the state string, so page 2 gives "2".
            PayVoucherFragment.mState = position + "";
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public static String getState() {
        return mState;
    }

    public void refresh(CityBean cityBean) {
        // Each child's arguments are replaced by a new bundle holding only the city under "CITY",
        // and then refreshCity is called on it.
        for (Fragment fragment : mFragmentLists) {
            if (fragment instanceof PayVoucherChildFragment) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("CITY", cityBean);
                fragment.setArguments(bundle);
                ((PayVoucherChildFragment) fragment).refreshCity(cityBean);
            }
        }
    }
}
