/*
 * Connects the activity's annotated fields and its onClick method to the views of its layout, the
 * way ButterKnife does for @BindView and @OnClick. The constructor finds each view by id, stores
 * it in the activity's fields and installs click listeners on the clear and search views. unbind
 * undoes all of this, and it can run only once.
 */
package com.evlevex.tonglian.ui.mine.upgrad_look_address;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class UpgradeLookAddressSearchActivity_ViewBinding implements Unbinder {
    private UpgradeLookAddressSearchActivity target;

    /**
     * Kept so that unbind can remove the click listeners set here.
     */
    private View clearLayoutView;
    private View searchBtnView;

    public UpgradeLookAddressSearchActivity_ViewBinding(UpgradeLookAddressSearchActivity target) {
        // With no root view given, views are looked up from the window's decor view, so the
        // activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public UpgradeLookAddressSearchActivity_ViewBinding(UpgradeLookAddressSearchActivity target, View source) {
        this.target = target;

        // A required lookup throws an exception naming the field when the id is missing from the
        // layout or the view has another type.
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mSearchEt'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.rly_clear_layout, "field 'mClearLayout' and method 'onClick'");
        target.mClearLayout = Utils.castView(view, R.id.rly_clear_layout, "field 'mClearLayout'", RelativeLayout.class);
        clearLayoutView = view;
        // The debouncing listener ignores a click that comes right after another, so a quick
        // double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'mSearchTv' and method 'onClick'");
        target.mSearchTv = Utils.castView(view, R.id.tv_search_btn, "field 'mSearchTv'", TextView.class);
        searchBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'mListView'", RecyclerView.class);
        target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        UpgradeLookAddressSearchActivity target = this.target;
        // A second call throws instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchEt = null;
        target.mClearLayout = null;
        target.mSearchTv = null;
        target.mListView = null;
        target.mCustomSwipeRefreshLayout = null;

        // Removing the listeners stops the views from holding on to the activity after unbinding.
        clearLayoutView.setOnClickListener(null);
        clearLayoutView = null;
        searchBtnView.setOnClickListener(null);
        searchBtnView = null;
    }
}
