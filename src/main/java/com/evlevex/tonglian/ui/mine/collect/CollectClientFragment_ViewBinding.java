/*
 * Binds CollectClientFragment's list, refresh layout, empty text and add button from the given
 * root view, and sends debounced add-button clicks to target.onClick. unbind clears those fields
 * and the listener, and a second call throws.
 */
package com.evlevex.tonglian.ui.mine.collect;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class CollectClientFragment_ViewBinding implements Unbinder {
    private CollectClientFragment target;

    private View view7f0900e8;

    /**
     * There is only the constructor with a root view, so the caller must pass the fragment's
     * inflated layout.
     */
    public CollectClientFragment_ViewBinding(final CollectClientFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the view is missing or has the wrong type, naming the
        // field in the message.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_client_visit, "field 'mListView'", RecyclerView.class);
        target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        // The add button is both a field and a click target, so it is found once and then cast to
        // ImageButton.
        view = Utils.findRequiredView(source, R.id.btn_add_client, "field 'mIbAddClient' and method 'onClick'");
        target.mIbAddClient = Utils.castView(view, R.id.btn_add_client, "field 'mIbAddClient'", ImageButton.class);
        view7f0900e8 = view;
        // Repeated quick taps are dropped, so one burst opens the add screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CollectClientFragment target = this.target;
        // A second unbind fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mCustomSwipeRefreshLayout = null;
        target.mTvEmpty = null;
        target.mIbAddClient = null;

        // The listener is removed so the button stops pointing back at the fragment.
        view7f0900e8.setOnClickListener(null);
        view7f0900e8 = null;
    }
}
