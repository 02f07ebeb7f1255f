/*
 * Connects the search activity's annotated fields to views found under a root view, and sends
 * clicks on the city label, the search button and the clear button to the activity's onClick. The
 * one-argument constructor uses the activity window's decor view as that root. unbind nulls every
 * field, removes the click listeners, and works only once per binding.
 */
package com.evlevex.tonglian.ui.secondary_house.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class AddSecondaryHouseSearchActivity_ViewBinding implements Unbinder {
    private AddSecondaryHouseSearchActivity target;

    /**
     * Kept so that unbind can remove the click listeners from exactly these views.
     */
    private View view2131299544;
    private View view2131299543;
    private View view2131297039;

    public AddSecondaryHouseSearchActivity_ViewBinding(AddSecondaryHouseSearchActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public AddSecondaryHouseSearchActivity_ViewBinding(final AddSecondaryHouseSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is missing from the layout.
        // castView then checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_search_condition, "field 'mSearchCity' and method 'onClick'");
        target.mSearchCity = Utils.castView(view, R.id.tv_search_condition, "field 'mSearchCity'", TextView.class);
        view2131299544 = view;
        // Butter Knife's debouncing listener filters out rapid repeated clicks before it forwards
        // one to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'mSearchBtn' and method 'onClick'");
        target.mSearchBtn = Utils.castView(view, R.id.tv_search_btn, "field 'mSearchBtn'", TextView.class);
        view2131299543 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that have no click handler are found and cast in a single findRequiredViewAsType
        // call.
        target.mKeyWordsEt = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mKeyWordsEt'", EditText.class);
        target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
        target.mSearchListView = Utils.findRequiredViewAsType(source, R.id.rcy_location_list, "field 'mSearchListView'", RecyclerView.class);
        target.mEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mEmptyContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imageBtn_clear, "field 'mClearBtn' and method 'onClick'");
        target.mClearBtn = Utils.castView(view, R.id.imageBtn_clear, "field 'mClearBtn'", ImageButton.class);
        view2131297039 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddSecondaryHouseSearchActivity target = this.target;
        // A second unbind throws, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchCity = null;
        target.mSearchBtn = null;
        target.mKeyWordsEt = null;
        target.mCustomSwipeRefreshLayout = null;
        target.mSearchListView = null;
        target.mEmptyContent = null;
        target.mClearBtn = null;

        // Removing the listeners drops their reference to the activity, so the views no longer
        // keep it alive.
        view2131299544.setOnClickListener(null);
        view2131299544 = null;
        view2131299543.setOnClickListener(null);
        view2131299543 = null;
        view2131297039.setOnClickListener(null);
        view2131297039 = null;
    }
}
