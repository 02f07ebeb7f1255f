/*
 * Binds the search activity's views by ID into its fields and routes clicks on the condition
 * label, the delete icon and the search button to its onClick. unbind() clears those fields and
 * listeners, and it may run only once.
 */
package com.evlevex.tonglian.ui.mine.fine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class AllFineSearchActivity_ViewBinding implements Unbinder {

    private AllFineSearchActivity target;

    private View tvSearchConditionView;
    private View ivDeleteView;
    private View tvSearchBtnView;

    /**
     * Uses the activity's decor view as the root for the view lookups.
     */
    public AllFineSearchActivity_ViewBinding(AllFineSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AllFineSearchActivity_ViewBinding(final AllFineSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description when the ID is missing from the
        // layout, so a layout change fails at binding time.
        view = Utils.findRequiredView(source, R.id.tv_search_condition, "field 'mTvSearchCondition' and method 'onClick'");
        target.mTvSearchCondition = Utils.castView(view, R.id.tv_search_condition, "field 'mTvSearchCondition'", TextView.class);
        tvSearchConditionView = view;
        // The debouncing listener drops rapid repeat taps before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mEtSearch'", EditText.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
        target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'mTvSearch' and method 'onClick'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search_btn, "field 'mTvSearch'", TextView.class);
        tvSearchBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AllFineSearchActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of running again on
        // nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSearchCondition = null;
        target.mEtSearch = null;
        target.mEmptyTv = null;
        target.mCustomSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mIvDelete = null;
        target.mTvSearch = null;

        // Detaching the listeners drops their references to the activity.
        tvSearchConditionView.setOnClickListener(null);
        tvSearchConditionView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        tvSearchBtnView.setOnClickListener(null);
        tvSearchBtnView = null;
    }
}
