/*
 * Binds TransferWarningDealActivity's title TextView and five clickable views by id under a root
 * view. Every click goes through a DebouncingOnClickListener into the activity's single onClick
 * switch, which tells the views apart by id. Any missing id makes the constructor throw, and the
 * error message names the field or method it was meant for. unbind clears the title field,
 * detaches every listener and drops the view references, and it can run only once.
 */
package com.evlevex.tonglian.ui.mine.transfer_warning;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class TransferWarningDealActivity_ViewBinding implements Unbinder {

    private TransferWarningDealActivity target;
    /**
     * Each clickable view is kept so unbind can detach its listener later.
     */
    private View rlyBackView;
    private View delayTimeView;
    private View adjustView;
    private View refundMoneyView;
    private View notCollectMoneyView;

    public TransferWarningDealActivity_ViewBinding(TransferWarningDealActivity activity) {
        // The window's decor view is the search root, so the ids can sit anywhere in the activity
        // layout.
        this(activity, activity.getWindow().getDecorView());
    }

    public TransferWarningDealActivity_ViewBinding(final TransferWarningDealActivity target, View view) {
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(view, R.id.tv_title,
                "field 'mTitle'", TextView.class);
        // The description string only appears in the exception thrown when the id is missing.
        rlyBackView = Utils.findRequiredView(view, R.id.rly_back,
                "method 'onClick'");
        rlyBackView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        delayTimeView = Utils.findRequiredView(view, R.id.tv_delay_time,
                "method 'onClick'");
        // Drops rapid repeat taps, so a double tap cannot open the delay dialog twice.
        delayTimeView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        adjustView = Utils.findRequiredView(view, R.id.tv_adjust,
                "method 'onClick'");
        // Adjust and refund each submit a request on click, and debouncing keeps a quick double
        // tap from sending it twice.
        adjustView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        refundMoneyView = Utils.findRequiredView(view, R.id.tv_refund_money,
                "method 'onClick'");
        refundMoneyView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        notCollectMoneyView = Utils.findRequiredView(view, R.id.tv_not_collect_money,
                "method 'onClick'");
        // Routed like the other views; onClick's switch tells them apart only by view id.
        notCollectMoneyView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    public void unbind() {
        TransferWarningDealActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mTitle = null;

        // Removing each listener drops the anonymous class's hold on the activity, so the finished
        // activity is no longer referenced through these views.
        rlyBackView.setOnClickListener(null);
        rlyBackView = null;
        delayTimeView.setOnClickListener(null);
        delayTimeView = null;
        adjustView.setOnClickListener(null);
        adjustView = null;
        refundMoneyView.setOnClickListener(null);
        refundMoneyView = null;
        notCollectMoneyView.setOnClickListener(null);
        notCollectMoneyView = null;
    }
}
