/*
 * Feeds ViewPager2 from a ready-made list of PromotionCategoryFragment instances. createFragment
 * returns the instance at the requested position, getItemCount is the list size or 0 when no list
 * is set, and setDates swaps the list and tells the pager to rebuild.
 */
package com.evlevex.tonglian.ui.home.promotion;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evlevex.tonglian.ui.home.promotion.category.PromotionCategoryFragment;

import java.util.List;

public class PromotionPageAdapter extends FragmentStateAdapter {

    private List<PromotionCategoryFragment> fragments;

    public PromotionPageAdapter(@NonNull Fragment fragment, List<PromotionCategoryFragment> fragments) {
        // Passing the host fragment puts the pages under its child fragment manager and ties them
        // to its lifecycle.
        super(fragment);
        this.fragments = fragments;
    }

    public void setDates(List<PromotionCategoryFragment> fragments) {
        this.fragments = fragments;
        this.notifyDataSetChanged();
    }

    public List<PromotionCategoryFragment> getFragments() {
        return fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }

}
