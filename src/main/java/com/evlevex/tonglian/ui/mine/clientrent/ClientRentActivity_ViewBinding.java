/*
 * Connects ClientRentActivity's annotated fields to views found in its layout and sends clicks on
 * the back button to its onClick. unbind undoes this by clearing the fields and the click
 * listener.
 */
package com.evlevex.tonglian.ui.mine.clientrent;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class ClientRentActivity_ViewBinding implements Unbinder {
    private ClientRentActivity target;

    private View view7f0907a3;

    public ClientRentActivity_ViewBinding(ClientRentActivity target) {
        // Uses the window's decor view as the root to search for the views.
        this(target, target.getWindow().getDecorView());
    }

    public ClientRentActivity_ViewBinding(final ClientRentActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_shop_find, "field 'mListView'", RecyclerView.class);
        target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
        // The back button is kept only in view7f0907a3 so unbind can remove its listener; no field
        // on the activity points to it.
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        view7f0907a3 = view;
        // The debouncing listener ignores taps that come right after another one, so a quick
        // double tap calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ClientRentActivity target = this.target;
        // A second unbind call throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mListView = null;
        target.mCustomSwipeRefreshLayout = null;

        view7f0907a3.setOnClickListener(null);
        view7f0907a3 = null;
    }
}
