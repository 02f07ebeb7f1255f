/*
 * Hosts four CancleDealCheckFragment pages in a ViewPager under a SlidingTabLayout, one page per
 * review stage, and keeps the static mState in step with the page shown. newInstance packs a
 * parent state and a type into the arguments. initView copies both into each child page's
 * arguments, builds the adapter, jumps to the page the type names and adds a page listener.
 * initData adds a tab listener that sets the same value. Other code reads the current stage
 * through getState(), and because mState is static, the last CheckFragment to set it wins.
 */
package com.evlevex.tonglian.ui.mine.cancle_deal_check;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CheckFragment extends BaseFragment{
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private List<Fragment> mFragmentLists;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    private boolean mIsRefresh;
    private static final String[] TITLE_2 = {"总监审核", "财务一审","财务二审","撤销成功"};
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    private CancleDealCheckFragment fragment1;
    private CancleDealCheckFragment fragment2;
    private CancleDealCheckFragment fragment3;
    private CancleDealCheckFragment fragment4;
    /**
     * Passed unchanged to every child page; "store" is used only when the arguments carry no
     * "parent_state".
     */
    private String mParentState = "store";
    /**
     * Static, so it is shared by every CheckFragment instance and read through getState(). It
     * starts at "1", is overwritten by the "type" argument, and follows the page shown.
     */
    public static String mState = "1";

    public static CheckFragment newInstance(String state,String type) {
        CheckFragment fragment = new CheckFragment();
        Bundle args = new Bundle();
        args.putString("parent_state",state);
        args.putString("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_cancle_check;
    }

    @Override
    public void initView(View view) {
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance or otherwise given arguments.
        if (getArguments().containsKey("parent_state")){
            mParentState = getArguments().getString("parent_state");
        }
        if (getArguments().containsKey("type")){
            mState = getArguments().getString("type");
        }
        mFragmentLists = new ArrayList<>();
        fragment1 = new CancleDealCheckFragment();
        fragment2 = new CancleDealCheckFragment();
        fragment3 = new CancleDealCheckFragment();
        fragment4 = new CancleDealCheckFragment();
        // Each child gets the type that matches its list slot, not its field name. fragment4 is
        // added second with "2", fragment2 third with "3" and fragment3 fourth with "4", so page
        // index i carries type i+1, matching TITLE_2 and the position+1 rule below.
        Bundle bundle1 = new Bundle();
        bundle1.putString("parent_state",mParentState);
        bundle1.putString("type","1");
        fragment1.setArguments(bundle1);
        Bundle bundle4 = new Bundle();
        bundle4.putString("parent_state",mParentState);
        bundle4.putString("type","2");
        fragment4.setArguments(bundle4);
        Bundle bundle2 = new Bundle();
        bundle2.putString("parent_state",mParentState);
        bundle2.putString("type","3");
        fragment2.setArguments(bundle2);
        Bundle bundle3 = new Bundle();
        bundle3.putString("parent_state",mParentState);
        bundle3.putString("type","4");
        fragment3.setArguments(bundle3);
        mFragmentLists.add(fragment1);
        mFragmentLists.add(fragment4);
        mFragmentLists.add(fragment2);
        mFragmentLists.add(fragment3);
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getChildFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTabLayout.setViewPager(mViewPager, TITLE_2);
        // Maps the type back to a page index. For type "3", indexOf gives 2, so the pager opens on
        // the third tab without animation. Type "1" gives 0, which is already the default page,
        // and any other value gives -1; both skip the jump.
        int index = Arrays.asList("1", "2", "3", "4").indexOf(mState);
        if (getArguments().containsKey("type") && index > 0){
            mViewPager.setCurrentItem(index, false);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps mState tied to swipes as well as tab taps: page 0 becomes "1" and page 3
                // becomes "4".
                mState = String.valueOf(position + 1);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Repeats the page listener's mapping for tab taps; a position outside 0 to 3
                // leaves mState unchanged.
                if (position == 0){
                    mState = "1";
                }else if (position == 1){
                    mState = "2";
                }else if (position == 2){
                    mState = "3";
                }else if (position == 3){
                    mState = "4";
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Returns whatever the most recent CheckFragment set, or "1" if none has run initView yet.
     */
    public static String getState(){
        return mState;
    }
}
