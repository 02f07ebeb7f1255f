/*
 * Binds GreetRecordListActivity's title, right button, list, swipe-refresh layout and empty-text
 * fields to views found by id, and sends clicks on the back area to the activity's onClick. The
 * constructor does every lookup at once, and unbind reverses it by nulling the fields and
 * detaching the click listener.
 */
package com.evlevex.tonglian.ui.mine.greet_custmer;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class GreetRecordListActivity_ViewBinding implements Unbinder {
    private GreetRecordListActivity target;
    private View viewBack;

    /**
     * With no root given, views are searched from the activity window's decor view, so the layout
     * must already be in the window.
     */
    public GreetRecordListActivity_ViewBinding(GreetRecordListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GreetRecordListActivity_ViewBinding(GreetRecordListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, and the
        // quoted field name goes into the message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mrlRightBtn = Utils.findRequiredViewAsType(source, R.id.rly_right, "field 'mrlRightBtn'", RelativeLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_greet_customer, "field 'mListView'", RecyclerView.class);
        target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        viewBack = view;
        // The debouncing listener ignores further clicks until the re-enable step it posts after
        // each click has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GreetRecordListActivity target = this.target;
        // A second unbind call fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mrlRightBtn = null;
        target.mListView = null;
        target.mCustomSwipeRefreshLayout = null;
        target.mTvEmpty = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
