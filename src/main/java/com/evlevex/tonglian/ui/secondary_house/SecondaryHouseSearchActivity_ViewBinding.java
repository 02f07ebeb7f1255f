/*
 * Binds SecondaryHouseSearchActivity's fields to views in its layout and routes taps on the
 * condition label and the search button to its onClick. The one-argument constructor uses the
 * window's decor view as the lookup root, and each required lookup throws if the id is missing or
 * the view has the wrong type. unbind nulls the fields and detaches both listeners; a second call
 * throws because target is already cleared.
 */
package com.evlevex.tonglian.ui.secondary_house;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class SecondaryHouseSearchActivity_ViewBinding implements Unbinder {
    private SecondaryHouseSearchActivity target;

    /**
     * Both clickable views are kept so unbind can remove their listeners.
     */
    private View view7f090cd8;
    private View view7f090cd7;

    public SecondaryHouseSearchActivity_ViewBinding(SecondaryHouseSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SecondaryHouseSearchActivity_ViewBinding(final SecondaryHouseSearchActivity target, View source) {
        this.target = target;

        View view;
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mSearchEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search_condition, "field 'mSearchConditionTv' and method 'onClick'");
        target.mSearchConditionTv = Utils.castView(view, R.id.tv_search_condition, "field 'mSearchConditionTv'", TextView.class);
        view7f090cd8 = view;
        // The debouncing listener drops rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_project_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
        // The search button has no field, so it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.tv_search_btn, "method 'onClick'");
        view7f090cd7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SecondaryHouseSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchEt = null;
        target.mSearchConditionTv = null;
        target.mRecyclerView = null;
        target.mCustomSwipeRefreshLayout = null;

        view7f090cd8.setOnClickListener(null);
        view7f090cd8 = null;
        view7f090cd7.setOnClickListener(null);
        view7f090cd7 = null;
    }
}
