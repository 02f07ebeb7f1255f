/*
 * Attaches the fragment's view fields to views found by id in the inflated layout, and detaches
 * them again. The constructor fills each field and routes clicks on the add-client button through
 * a debouncing listener to the fragment's onClick. It keeps its own reference to that button, so
 * unbind can remove the listener after the fragment's fields are nulled.
 */
package com.evlevex.tonglian.ui.mine.collect;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;

public class CollectClientSearchFragment_ViewBinding implements Unbinder {
    private CollectClientSearchFragment target;

    private View addClientButtonView;

    /**
     * Each lookup fails if the id is missing or the view has the wrong type, and the message names
     * the field.
     */
    public CollectClientSearchFragment_ViewBinding(CollectClientSearchFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_client_visit, "field 'mListView'", RecyclerView.class);
        target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_add_client, "field 'mIbAddClient' and method 'onClick'");
        target.mIbAddClient = Utils.castView(view, R.id.btn_add_client, "field 'mIbAddClient'", ImageButton.class);
        addClientButtonView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mLayoutLable = Utils.findRequiredViewAsType(source, R.id.rl_lable, "field 'mLayoutLable'", RelativeLayout.class);
        target.mFlowTagCommon = Utils.findRequiredViewAsType(source, R.id.flow_lable, "field 'mFlowTagCommon'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        CollectClientSearchFragment target = this.target;
        // A second unbind call throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mCustomSwipeRefreshLayout = null;
        target.mTvEmpty = null;
        target.mIbAddClient = null;
        target.mLayoutLable = null;
        target.mFlowTagCommon = null;

        // The listener is removed through the saved reference, because the fragment's field was
        // set to null above.
        addClientButtonView.setOnClickListener(null);
        addClientButtonView = null;
    }
}
