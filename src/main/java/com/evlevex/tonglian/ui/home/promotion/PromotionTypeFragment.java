/*
 * Shows the category tabs for one promotion mode. The mode arrives as a serialized PromotionType
 * argument, and initData picks four apply categories or three examine categories, builds one
 * PromotionCategoryFragment per category in that order, and links the tab strip to the pager so
 * tab labels follow the category names by position. onRefresh asks each category page currently
 * held by the child fragment manager to reload its data. initView must run before initData, which
 * uses both views.
 */
package com.evlevex.tonglian.ui.home.promotion;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.home.promotion.category.PromotionCategoryFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class PromotionTypeFragment extends BaseFragment {

    private TabLayout mTlCategory;
    private ViewPager2 mViewPager;

    /**
     * The same key carries the mode in this fragment's arguments and again in each child page's
     * arguments.
     */
    public static final String EXTRA_ARG_TAG = "PromotionTypeFragmentExtraArgTag";
    private PromotionPageAdapter mPageAdapter;

    public PromotionTypeFragment() {
        // Required empty public constructor
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_promotion_type;
    }

    @Override
    public void initView(View view) {
        mTlCategory = view.findViewById(R.id.tlCategory);
        mViewPager = view.findViewById(R.id.viewPager);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments or a mode the pager gets no adapter and the screen stays empty.
        if (args == null) {
            return;
        }
        PromotionType promotionType = (PromotionType) args.getSerializable(EXTRA_ARG_TAG);
        if (promotionType == null) {
            return;
        }

        List<PromotionCategory> categories;

        if (promotionType == PromotionType.APPLY) {
            categories = new ArrayList<>(4);
            categories.add(PromotionCategory.APPLY_PENDING_APPROVAL);
            categories.add(PromotionCategory.APPLY_UNDER_APPROVAL);
            categories.add(PromotionCategory.APPLY_APPROVED);
            categories.add(PromotionCategory.APPLY_REJECT);
        } else {
            categories = new ArrayList<>(3);
            categories.add(PromotionCategory.EXAMINE_PENDING_APPROVAL);
            categories.add(PromotionCategory.EXAMINE_APPROVED);
            categories.add(PromotionCategory.EXAMINE_REJECT);
        }

        List<PromotionCategoryFragment> fragments = new ArrayList<>(categories.size());
        // Filled alongside fragments, so index i of both lists describes the same tab.
        List<String> categoryNames = new ArrayList<>(categories.size());
        for (PromotionCategory category : categories) {
            categoryNames.add(category.getCategoryName());
            fragments.add(genericCategoryFragment(promotionType, category));
        }

        mPageAdapter = new PromotionPageAdapter(this, fragments);
        mViewPager.setAdapter(mPageAdapter);
        // The mediator labels tab i with categoryNames at i; for example, in APPLY mode tab 2 gets
        // the APPLY_APPROVED label.
        new TabLayoutMediator(mTlCategory, mViewPager, (tab, position) -> tab.setText(categoryNames.get(position))).attach();
    }


    public void onRefresh() {
        // Only pages the pager has already created are present here, and pages not yet created are
        // left untouched.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof PromotionCategoryFragment) {
                ((PromotionCategoryFragment) child).refreshDates();
            }
        }
    }

    private PromotionCategoryFragment genericCategoryFragment(PromotionType type, PromotionCategory category) {
        PromotionCategoryFragment promotionCategoryFragment = new PromotionCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_ARG_TAG, type);
        // The category key is written out literally, so the child page must read it under exactly
        // this string.
        bundle.putSerializable("PromotionCategoryFragmentExtraArgTag", category);
        promotionCategoryFragment.setArguments(bundle);
        return promotionCategoryFragment;
    }

}
