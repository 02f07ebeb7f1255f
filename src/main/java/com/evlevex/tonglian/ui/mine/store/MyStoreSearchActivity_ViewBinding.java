/*
 * Binds the views of MyStoreSearchActivity from a root view into the activity's fields. Taps on
 * the search-condition and search-button views go to the activity's onClick through a listener
 * that ignores rapid repeat taps. Those two views are kept in fields so that unbind can remove
 * their listeners. unbind clears every bound field and may run only once; a second call throws
 * IllegalStateException.
 */
package com.evlevex.tonglian.ui.mine.store;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class MyStoreSearchActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value marks the bindings as already cleared.
     */
    private MyStoreSearchActivity target;

    /**
     * Holds the search-condition view so unbind can remove its click listener later.
     */
    private View view7f090cd8;
    private View view7f090cd7;

    public MyStoreSearchActivity_ViewBinding(MyStoreSearchActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MyStoreSearchActivity_ViewBinding(final MyStoreSearchActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired lookup throws if source lacks the id, so a layout missing any of these
        // views fails here instead of at first use.
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mSearchEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search_condition, "field 'mSearchConditionTv' and method 'onClick'");
        target.mSearchConditionTv = Utils.castView(view, R.id.tv_search_condition, "field 'mSearchConditionTv'", TextView.class);
        view7f090cd8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'mSearchBtn' and method 'onClick'");
        target.mSearchBtn = Utils.castView(view, R.id.tv_search_btn, "field 'mSearchBtn'", TextView.class);
        view7f090cd7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_shopRetrieve_list, "field 'mListView'", RecyclerView.class);
        target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyStoreSearchActivity target = this.target;
        // The target is read and nulled before anything else, so a repeated unbind fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchEt = null;
        target.mSearchConditionTv = null;
        target.mSearchBtn = null;
        target.mListView = null;
        target.mCustomSwipeRefreshLayout = null;

        // Removing the listeners means a tap after unbind cannot call onClick on the released
        // activity.
        view7f090cd8.setOnClickListener(null);
        view7f090cd8 = null;
        view7f090cd7.setOnClickListener(null);
        view7f090cd7 = null;
    }
}
