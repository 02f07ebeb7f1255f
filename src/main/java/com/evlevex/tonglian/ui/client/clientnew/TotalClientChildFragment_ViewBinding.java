/*
 * Connects a TotalClientChildFragment to its inflated view. The constructor looks up eight
 * required views and stores them in the fragment's fields. It then attaches debounced click
 * listeners to four filter layouts, and each of them calls the fragment's onClick. The four layout
 * views are kept so that unbind can detach their listeners. unbind clears every field it set and
 * may run only once.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class TotalClientChildFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private TotalClientChildFragment target;

    private View viewTypeLayout;
    private View viewPriceLayout;
    private View viewAreaLayout;
    private View viewMoreLayout;

    public TotalClientChildFragment_ViewBinding(final TotalClientChildFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is of another type; the
        // quoted text names the field in that error.
        target.mIndustryTv = Utils.findRequiredViewAsType(source, R.id.tv_type_search, "field 'mIndustryTv'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_search, "field 'mPriceTv'", TextView.class);
        target.mAcreageTv = Utils.findRequiredViewAsType(source, R.id.tv_area_search, "field 'mAcreageTv'", TextView.class);
        target.mMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_more_search, "field 'mMoreTv'", TextView.class);
        target.mAnchorView = Utils.findRequiredViewAsType(source, R.id.anchor_view, "field 'mAnchorView'", TextView.class);
        target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
        target.mClientListView = Utils.findRequiredViewAsType(source, R.id.rcy_client_list, "field 'mClientListView'", RecyclerView.class);
        target.mAddClientBtn = Utils.findRequiredViewAsType(source, R.id.btn_add_client, "field 'mAddClientBtn'", ImageButton.class);
        // The same local is reused for each clickable layout, and each layout is saved in its own
        // field before the next lookup.
        view = Utils.findRequiredView(source, R.id.rly_type_layout, "method 'onClick'");
        viewTypeLayout = view;
        // DebouncingOnClickListener ignores rapid repeat clicks and hands accepted ones to
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_price_layout, "method 'onClick'");
        viewPriceLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_area_layout, "method 'onClick'");
        viewAreaLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_more_layout, "method 'onClick'");
        viewMoreLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TotalClientChildFragment target = this.target;
        // Reading target first and then nulling it makes a second unbind fail with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndustryTv = null;
        target.mPriceTv = null;
        target.mAcreageTv = null;
        target.mMoreTv = null;
        target.mAnchorView = null;
        target.mCustomSwipeRefreshLayout = null;
        target.mClientListView = null;
        target.mAddClientBtn = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the fragment.
        viewTypeLayout.setOnClickListener(null);
        viewTypeLayout = null;
        viewPriceLayout.setOnClickListener(null);
        viewPriceLayout = null;
        viewAreaLayout.setOnClickListener(null);
        viewAreaLayout = null;
        viewMoreLayout.setOnClickListener(null);
        viewMoreLayout = null;
    }
}
