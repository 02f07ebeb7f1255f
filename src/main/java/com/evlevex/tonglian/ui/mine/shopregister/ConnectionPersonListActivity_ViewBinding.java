/*
 * Connects ConnectionPersonListActivity's annotated fields and its click handler to views found
 * under a source view, and undoes this in unbind. The lookups are required, so a missing id or
 * wrong view type fails at binding time. The back and right containers both send clicks to the
 * activity's onClick through a debouncing listener. Their views are kept in fields so unbind can
 * detach the listeners.
 */
package com.evlevex.tonglian.ui.mine.shopregister;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ConnectionPersonListActivity_ViewBinding implements Unbinder {
    private ConnectionPersonListActivity target;

    private View view2131298211;
    private View view2131298257;

    /**
     * Binds against the window's decor view, so the whole activity layout is searched.
     */
    public ConnectionPersonListActivity_ViewBinding(ConnectionPersonListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConnectionPersonListActivity_ViewBinding(final ConnectionPersonListActivity target, View source) {
        this.target = target;

        View view;
        target.mConnectionPersonListView = Utils.findRequiredViewAsType(source, R.id.rcy_connection_person_list, "field 'mConnectionPersonListView'", RecyclerView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mRightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTv'", TextView.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mEmptyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        view2131298211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on so onClick can switch on its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_right, "method 'onClick'");
        view2131298257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ConnectionPersonListActivity target = this.target;
        // Binding can be cleared once only; a second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConnectionPersonListView = null;
        target.mTitleTv = null;
        target.mRightTv = null;
        target.mEmptyTv = null;

        // Removing the listener stops the view from holding the anonymous listener and, through
        // it, the activity.
        view2131298211.setOnClickListener(null);
        view2131298211 = null;
        view2131298257.setOnClickListener(null);
        view2131298257 = null;
    }
}
