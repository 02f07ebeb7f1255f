/*
 * Finds WarningDealActivity's title view and sends clicks on the back, delay, revoke and collect
 * views to its onClick, then undoes all of it on unbind. The one-argument constructor searches the
 * whole window's view tree.
 */
package com.evlevex.tonglian.ui.mine.transaction_warning;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class WarningDealActivity_ViewBinding implements Unbinder {
    private WarningDealActivity target;

    /**
     * Kept so unbind can remove each listener.
     */
    private View viewBack;
    private View viewDelayCollectTime;
    private View viewCancelBargain;
    private View viewCollectMoney;

    public WarningDealActivity_ViewBinding(WarningDealActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WarningDealActivity_ViewBinding(final WarningDealActivity target, View source) {
        this.target = target;

        View view;
        // findRequired lookups throw if the id is missing from the layout, so a missing view fails
        // here rather than on a later click.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        viewBack = view;
        // The debouncing listener drops a click that comes right after another one, so a fast
        // double tap does not run an action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delay_collect_time, "method 'onClick'");
        viewDelayCollectTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancle_bargain, "method 'onClick'");
        viewCancelBargain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collect_money, "method 'onClick'");
        viewCollectMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WarningDealActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewDelayCollectTime.setOnClickListener(null);
        viewDelayCollectTime = null;
        viewCancelBargain.setOnClickListener(null);
        viewCancelBargain = null;
        viewCollectMoney.setOnClickListener(null);
        viewCollectMoney = null;
    }
}
