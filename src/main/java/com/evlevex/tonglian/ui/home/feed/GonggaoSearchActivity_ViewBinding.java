/*
 * Connects GonggaoSearchActivity to its layout: finds the search box, clear layout, search button
 * and list by id and stores them in the activity's fields, with Utils.findRequiredView failing
 * when a required view is absent. The clear layout and the search button get debouncing click
 * listeners that forward to the activity's onClick. unbind nulls those fields and removes the
 * listeners.
 */
package com.evlevex.tonglian.ui.home.feed;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class GonggaoSearchActivity_ViewBinding implements Unbinder {

    private GonggaoSearchActivity target;

    private View viewSource;

    private View viewSource1;

    public GonggaoSearchActivity_ViewBinding(GonggaoSearchActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public GonggaoSearchActivity_ViewBinding(final GonggaoSearchActivity target, View view) {
        this.target = target;

        target.mSearchEt = Utils.findRequiredViewAsType(view, R.id.edit_search_keyWords, "field 'mSearchEt'", EditText.class);
        View clearView = Utils.findRequiredView(view, R.id.rly_clear_layout, "field 'mClearLayout' and method 'onClick'");
        target.mClearLayout = Utils.castView(clearView, R.id.rly_clear_layout, "field 'mClearLayout'", RelativeLayout.class);
        viewSource = clearView;
        clearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View searchView = Utils.findRequiredView(view, R.id.tv_search_btn, "field 'mSearchTv' and method 'onClick'");
        target.mSearchTv = Utils.castView(searchView, R.id.tv_search_btn, "field 'mSearchTv'", TextView.class);
        viewSource1 = searchView;
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mListView = Utils.findRequiredViewAsType(view, R.id.rcy_list, "field 'mListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GonggaoSearchActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared."); else {
            this.target = null;

            target.mSearchEt = null;
            target.mClearLayout = null;
            target.mSearchTv = null;
            target.mListView = null;

            // Removing the listeners stops the views from calling back into an activity that is no
            // longer bound.
            viewSource.setOnClickListener(null);
            viewSource = null;
            viewSource1.setOnClickListener(null);
            viewSource1 = null;
        }
    }
}
