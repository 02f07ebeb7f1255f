/*
 * Connects ShopVisitSearchActivity to its layout: it assigns the activity's view fields from a
 * source view and sends clicks on four views to the activity's onClick through debouncing
 * listeners. The one-argument constructor uses the activity window's decor view as that source.
 * unbind reverses the work by nulling the activity's fields and removing the four click listeners,
 * and a second call throws IllegalStateException because target is already null.
 */
package com.evlevex.tonglian.ui.mine.shopinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ShopVisitSearchActivity_ViewBinding implements Unbinder{

    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ShopVisitSearchActivity target;

    /**
     * The four clickable views are kept here only so that unbind can detach their listeners.
     */
    private View view2131298215;
    private View view2131296490;
    private View view2131298211;
    private View view2131298257;

    public ShopVisitSearchActivity_ViewBinding(ShopVisitSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopVisitSearchActivity_ViewBinding(final ShopVisitSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the source or the view has
        // another type; the quoted text names the field in that error.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mRightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTv'", TextView.class);
        target.mSearchListView = Utils.findRequiredViewAsType(source, R.id.rcy_search_list, "field 'mSearchListView'", RecyclerView.class);
        target.mSearchEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_empty, "field 'mSearchEmptyLayout'", LinearLayout.class);

        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mSearchEt'", EditText.class);

        // This view is both a field and a click target, so it is looked up once, then cast for the
        // field and given the listener.
        view = Utils.findRequiredView(source, R.id.rly_clear_layout, "field 'mClearLayout' and method 'onClick'");
        target.mClearLayout = Utils.castView(view, R.id.rly_clear_layout, "field 'mClearLayout'", RelativeLayout.class);
        view2131298215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The add-visit button gets the same onClick as the other clickable views; onClick tells
        // them apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_add_visit, "field 'mVisitAddBtn' and method 'onClick'");
        target.mVisitAddBtn = Utils.castView(view, R.id.btn_add_visit, "field 'mVisitAddBtn'", Button.class);
        view2131296490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mEmptyTipTv = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mEmptyTipTv'", TextView.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_add_bottom, "field 'mBottomLayout'", LinearLayout.class);

        // The back and right areas only take clicks and have no field in the activity.
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        view2131298211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rly_right, "method 'onClick'");
        view2131298257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


    }

    @Override
    public void unbind() {
        ShopVisitSearchActivity shopVisitSearchActivity = target;
        // A second unbind fails here instead of clearing fields that are already null.
        if (shopVisitSearchActivity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        shopVisitSearchActivity.mTitleTv = null;
        shopVisitSearchActivity.mRightTv = null;
        shopVisitSearchActivity.mSearchListView = null;
        shopVisitSearchActivity.mSearchEmptyLayout = null;
        shopVisitSearchActivity.mSearchEt = null;
        shopVisitSearchActivity.mClearLayout = null;
        shopVisitSearchActivity.mVisitAddBtn = null;

        shopVisitSearchActivity.mEmptyTipTv = null;
        shopVisitSearchActivity.mBottomLayout = null;

        // Removing each listener drops the reference it holds to the activity, and nulling the
        // field drops the view.
        view2131298215.setOnClickListener(null);
        view2131298215 = null;
        view2131296490.setOnClickListener(null);
        view2131296490 = null;
        view2131298211.setOnClickListener(null);
        view2131298211 = null;
        view2131298257.setOnClickListener(null);
        view2131298257 = null;
    }
}
