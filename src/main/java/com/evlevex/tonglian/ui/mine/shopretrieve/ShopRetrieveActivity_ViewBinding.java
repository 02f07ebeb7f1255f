/*
 * Binds ShopRetrieveActivity's four view fields and its onClick handler to views in its layout.
 * The search button and the clear area are each found once, assigned to their fields and given a
 * DebouncingOnClickListener that forwards to onClick; the search field and the list are only
 * assigned. unbind nulls those fields, removes both listeners and clears target, so it can run
 * once and a second call throws IllegalStateException.
 */
package com.evlevex.tonglian.ui.mine.shopretrieve;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ShopRetrieveActivity_ViewBinding implements Unbinder {
    private ShopRetrieveActivity target;
    /**
     * Kept only so unbind can remove the listeners set in the constructor.
     */
    private View view2131299543;
    private View view2131298215;

    public ShopRetrieveActivity_ViewBinding(ShopRetrieveActivity target) {
        // With only the activity given, lookups start from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ShopRetrieveActivity_ViewBinding(final ShopRetrieveActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'mSearchBtn' and method 'onClick'");
        target.mSearchBtn = Utils.castView(view, R.id.tv_search_btn, "field 'mSearchBtn'", TextView.class);
        view2131299543 = view;
        // The debouncing listener drops a click that follows another too quickly, so a double tap
        // runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rly_clear_layout, "field 'mClearLayout' and method 'onClick'");
        target.mClearLayout = Utils.castView(view, R.id.rly_clear_layout, "field 'mClearLayout'", RelativeLayout.class);
        view2131298215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // These two views have no click handler, so they are only found by type and assigned, not
        // stored here.
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mSearchEt'", EditText.class);
        target.mRetrieveListView = Utils.findRequiredViewAsType(source, R.id.rcy_shopRetrieve_list, "field 'mRetrieveListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShopRetrieveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchBtn = null;
        target.mClearLayout = null;
        target.mSearchEt = null;
        target.mRetrieveListView = null;

        // The listeners capture the activity, so removing them drops that reference from the
        // views.
        view2131299543.setOnClickListener(null);
        view2131299543 = null;
        view2131298215.setOnClickListener(null);
        view2131298215 = null;
    }
}
