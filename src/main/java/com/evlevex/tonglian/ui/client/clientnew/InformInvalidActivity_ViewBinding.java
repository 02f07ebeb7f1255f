/*
 * Connects InformInvalidActivity's annotated fields and click handler to views found by ID under a
 * given root; by default that root is the window's decor view. The back view and the commit view
 * both forward to target.onClick through debouncing listeners, which ignore rapid repeat clicks.
 * unbind clears the fields and listeners, and it throws if called a second time.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class InformInvalidActivity_ViewBinding implements Unbinder {
    private InformInvalidActivity target;

    private View rlyBackView;
    private View tvCommitView;

    public InformInvalidActivity_ViewBinding(InformInvalidActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InformInvalidActivity_ViewBinding(final InformInvalidActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups fail, naming the quoted field, if an ID is missing, so the layout
        // must contain every bound ID.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rly_collect_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mLayoutBookContent = Utils.findRequiredViewAsType(source, R.id.ll_book_content, "field 'mLayoutBookContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
        target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        rlyBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        InformInvalidActivity target = this.target;
        // target is nulled right after this check, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mLayoutBookContent = null;
        target.mTvCommit = null;

        // Removing the listeners drops the anonymous classes' references back to the activity.
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
        rlyBackView.setOnClickListener(null);
        rlyBackView = null;
    }
}
