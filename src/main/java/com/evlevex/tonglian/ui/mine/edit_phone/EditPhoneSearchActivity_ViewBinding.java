/*
 * Connects EditPhoneSearchActivity to its layout. The search box, refresh layout and list are
 * looked up under the root and stored in the activity's fields, and clicks on the cancel view go
 * to the activity's onClick. Lookups throw if a view is missing or of another type. unbind clears
 * the fields and removes the listener.
 */
package com.evlevex.tonglian.ui.mine.edit_phone;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class EditPhoneSearchActivity_ViewBinding implements Unbinder {
    private EditPhoneSearchActivity target;

    private View view7f090afe;

    public EditPhoneSearchActivity_ViewBinding(EditPhoneSearchActivity target) {
        // The decor view is the root, so the activity's content must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public EditPhoneSearchActivity_ViewBinding(final EditPhoneSearchActivity target, View source) {
        this.target = target;

        View view;
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mEtSearch'", EditText.class);
        target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_client_list, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
        view7f090afe = view;
        // Debouncing ignores a repeat click until the first has been dispatched, so cancel reaches
        // finish once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditPhoneSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw instead of running twice.
        this.target = null;

        target.mEtSearch = null;
        target.mCustomSwipeRefreshLayout = null;
        target.mRecyclerView = null;

        // Removing the listener drops its captured reference to the activity.
        view7f090afe.setOnClickListener(null);
        view7f090afe = null;
    }
}
