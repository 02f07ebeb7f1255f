/*
 * Binds ClientEditRecordActivity's title, refresh layout and list fields by id and routes taps on
 * the back row to the activity's onClick(View) through a debouncing listener. unbind() clears
 * those fields, removes the listener, and throws if called a second time.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ClientEditRecordActivity_ViewBinding implements Unbinder{

    private ClientEditRecordActivity target;

    public ClientEditRecordActivity_ViewBinding(ClientEditRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClientEditRecordActivity_ViewBinding(final ClientEditRecordActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_client_list, "field 'mRecyclerView'", RecyclerView.class);
        // A layout without rly_back makes this lookup throw, since the activity's click handler
        // requires that view.
        viewBack = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClientEditRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }

    /**
     * Kept only so unbind() can remove the back row's listener; the activity has no field for this
     * view.
     */
    private View viewBack;
}
