/*
 * Links the activity's fields to views found under a root view and sends taps on the city field,
 * year field, search button and back row to the activity's onClick. The one-argument constructor
 * uses the window's decor view as that root. unbind() clears the fields and detaches the
 * listeners, and it throws if called twice.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ClientDetailFollowMoreActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind(); unbind uses this to detect a second call.
     */
    private ClientDetailFollowMoreActivity target;

    /**
     * The clicked views are kept here so unbind() can remove their listeners later.
     */
    private View view7f090214;
    private View view7f09026f;
    private View view7f090a3a;
    private View view7f0907a3;

    public ClientDetailFollowMoreActivity_ViewBinding(ClientDetailFollowMoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClientDetailFollowMoreActivity_ViewBinding(final ClientDetailFollowMoreActivity target, View source) {
        this.target = target;

        View view;
        // Throws, naming the field in the message, if the view is missing or has another type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.etCitySelect, "field 'mEtCity' and method 'onClick'");
        target.mEtCity = Utils.castView(view, R.id.etCitySelect, "field 'mEtCity'", EditText.class);
        view7f090214 = view;
        // The debouncing listener filters rapid repeated taps before forwarding them to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.etYearSelect, "field 'mEtYear' and method 'onClick'");
        target.mEtYear = Utils.castView(view, R.id.etYearSelect, "field 'mEtYear'", EditText.class);
        view7f09026f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtSearchKey = Utils.findRequiredViewAsType(source, R.id.etFollowContent, "field 'mEtSearchKey'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'mButtonSearch' and method 'onClick'");
        target.mButtonSearch = Utils.castView(view, R.id.tvSearch, "field 'mButtonSearch'", TextView.class);
        view7f090a3a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back row only gets a click handler; no field is assigned for it.
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        view7f0907a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClientDetailFollowMoreActivity target = this.target;
        // A second unbind() fails here because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEtCity = null;
        target.mEtYear = null;
        target.mEtSearchKey = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mButtonSearch = null;

        // Detaching the listeners drops the views' references to the activity.
        view7f090214.setOnClickListener(null);
        view7f090214 = null;
        view7f09026f.setOnClickListener(null);
        view7f09026f = null;
        view7f090a3a.setOnClickListener(null);
        view7f090a3a = null;
        view7f0907a3.setOnClickListener(null);
        view7f0907a3 = null;
    }
}
