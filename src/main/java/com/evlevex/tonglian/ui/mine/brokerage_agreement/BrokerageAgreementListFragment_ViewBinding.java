/*
 * Binds the list fragment's three view fields to views found by id in the inflated layout, and
 * clears them on unbind. Each lookup fails immediately if its id is missing or has the wrong type.
 * The description string is used in that error message.
 */
package com.evlevex.tonglian.ui.mine.brokerage_agreement;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class BrokerageAgreementListFragment_ViewBinding implements Unbinder {
    private BrokerageAgreementListFragment target;

    public BrokerageAgreementListFragment_ViewBinding(BrokerageAgreementListFragment target, View source) {
        this.target = target;

        target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvBrokerageAgreement, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        BrokerageAgreementListFragment target = this.target;
        // unbind may run only once; a second call throws because the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding views after they are released.
        target.mCustomSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTvNoData = null;
    }
}
