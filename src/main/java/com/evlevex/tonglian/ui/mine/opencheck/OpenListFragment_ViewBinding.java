/*
 * Wires OpenListFragment to its layout: it looks up each bound view, stores it in the fragment's
 * field, and sends clicks on three of those views to the fragment's onClick. unbind reverses this
 * by clearing the fields and the listeners, and may be called only once.
 */
package com.evlevex.tonglian.ui.mine.opencheck;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class OpenListFragment_ViewBinding implements Unbinder {
    private OpenListFragment target;

    /**
     * The clickable views are kept here so unbind can still remove their listeners after the
     * target's fields have been cleared.
     */
    private View batchPaymentView;
    private View batchCloseView;
    private View selectAllView;

    public OpenListFragment_ViewBinding(final OpenListFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type; the message names the field
        // for that error.
        target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mCustomSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvLookRecord, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", TextView.class);
        target.mRlBatchPay = Utils.findRequiredViewAsType(source, R.id.rlBatchPay, "field 'mRlBatchPay'", RelativeLayout.class);
        // One view feeds both a field and the click handler, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.ivBatchClose, "field 'mIvBatchPayClose' and method 'onClick'");
        target.mIvBatchPayClose = Utils.castView(view, R.id.ivBatchClose, "field 'mIvBatchPayClose'", ImageView.class);
        batchCloseView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The ivBatchPayment id is bound as a TextView, so the layout must use a TextView there.
        view = Utils.findRequiredView(source, R.id.ivBatchPayment, "field 'mTvBatch' and method 'onClick'");
        target.mTvBatch = Utils.castView(view, R.id.ivBatchPayment, "field 'mTvBatch'", TextView.class);
        batchPaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'mTvSelectAll' and method 'onClick'");
        target.mTvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'mTvSelectAll'", TextView.class);
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        OpenListFragment target = this.target;
        // The cleared target marks the bindings as released, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCustomSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTvNoData = null;
        target.mRlBatchPay = null;
        target.mIvBatchPayClose = null;
        target.mTvBatch = null;
        target.mTvSelectAll = null;

        // Removing the listeners stops the views from keeping the fragment reachable through their
        // click handlers.
        batchCloseView.setOnClickListener(null);
        batchCloseView = null;
        batchPaymentView.setOnClickListener(null);
        batchPaymentView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
    }
}
