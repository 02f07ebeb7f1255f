/*
 * Connects the search screen's views to its fields and routes their clicks to its onClick. The
 * constructor looks up each view by id under the window's decor view or a given root and casts it
 * to the field's type. It also gives the three clickable views a debouncing listener. unbind later
 * nulls the fields and removes those listeners, and it can run only once.
 */
package com.evlevex.tonglian.ui.home.deal;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class DealSearchActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private DealSearchActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View view2131298211;
    private View view2131299543;
    private View view2131299544;

    public DealSearchActivity_ViewBinding(DealSearchActivity target) {
        // Binds against the activity's whole window, so the layout must already be inflated or the
        // required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public DealSearchActivity_ViewBinding(final DealSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method when the id is not
        // found under source.
        view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'mSearchBtn' and method 'onClick'");
        target.mSearchBtn = Utils.castView(view, R.id.tv_search_btn, "field 'mSearchBtn'", TextView.class);
        view2131299543 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers are looked up and cast in a single call.
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mSearchEt'", EditText.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'mListView'", RecyclerView.class);
        target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoSearchData, "field 'mTvNoData'", TextView.class);
        target.mLayoutSearchBar = Utils.findRequiredViewAsType(source, R.id.llSearchBar, "field 'mLayoutSearchBar'", LinearLayout.class);
        target.mLayoutTopBar = Utils.findRequiredViewAsType(source, R.id.rlTopBar, "field 'mLayoutTopBar'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // divide search condition
        view = Utils.findRequiredView(source, R.id.tv_search_condition, "field 'mSearchConditionTv' and method 'onClick'");
        target.mSearchConditionTv = Utils.castView(view, R.id.tv_search_condition, "field 'mSearchConditionTv'", TextView.class);
        view2131299544 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // end
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        view2131298211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DealSearchActivity target = this.target;
        // A second unbind throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled and listeners removed, so the views and the unbound activity no longer
        // refer to each other.
        target.mSearchBtn = null;
        target.mSearchEt = null;
        target.mListView = null;
        target.mCustomSwipeRefreshLayout = null;
        target.mTvNoData = null;
        target.mLayoutSearchBar = null;
        target.mLayoutTopBar = null;
        target.mTvTitle = null;
        //divide search condition
        target.mSearchConditionTv = null;
        //end

        view2131299543.setOnClickListener(null);
        view2131299543 = null;
        view2131299544.setOnClickListener(null);
        view2131299544 = null;
        view2131298211.setOnClickListener(null);
        view2131298211 = null;
    }
}
