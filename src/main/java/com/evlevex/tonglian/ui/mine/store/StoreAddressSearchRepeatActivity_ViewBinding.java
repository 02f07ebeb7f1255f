/*
 * Binds StoreAddressSearchRepeatActivity's search button, clear area, keyword field, result list
 * and no-repeat text from a root view into its fields. Taps on the button and the clear area go to
 * the activity's onClick through a listener that ignores rapid repeat taps. Those two views are
 * kept so that unbind can remove their listeners. unbind nulls every bound field and throws
 * IllegalStateException if called a second time.
 */
package com.evlevex.tonglian.ui.mine.store;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class StoreAddressSearchRepeatActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value means the bindings were already cleared.
     */
    private StoreAddressSearchRepeatActivity target;

    private View view7f090cd7;
    private View view7f0907a7;

    public StoreAddressSearchRepeatActivity_ViewBinding(StoreAddressSearchRepeatActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public StoreAddressSearchRepeatActivity_ViewBinding(final StoreAddressSearchRepeatActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when source lacks the id, so a layout without any of these views
        // fails during binding.
        view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'mSearchBtn' and method 'onClick'");
        target.mSearchBtn = Utils.castView(view, R.id.tv_search_btn, "field 'mSearchBtn'", TextView.class);
        view7f090cd7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_clear_layout, "field 'mClearLayout' and method 'onClick'");
        target.mClearLayout = Utils.castView(view, R.id.rly_clear_layout, "field 'mClearLayout'", RelativeLayout.class);
        // Kept so unbind can remove the clear area's click listener.
        view7f0907a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mSearchEt'", EditText.class);
        target.mStoreAddressListView = Utils.findRequiredViewAsType(source, R.id.rcy_store_list, "field 'mStoreAddressListView'", RecyclerView.class);
        target.mTvNoRepeat = Utils.findRequiredViewAsType(source, R.id.tvNoRepeat, "field 'mTvNoRepeat'", TextView.class);
    }

    @Override
    public void unbind() {
        StoreAddressSearchRepeatActivity target = this.target;
        // The target is checked and nulled first, so a second unbind fails before touching any
        // view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchBtn = null;
        target.mClearLayout = null;
        target.mSearchEt = null;
        target.mStoreAddressListView = null;
        target.mTvNoRepeat = null;

        view7f090cd7.setOnClickListener(null);
        view7f090cd7 = null;
        view7f0907a7.setOnClickListener(null);
        view7f0907a7 = null;
    }
}
