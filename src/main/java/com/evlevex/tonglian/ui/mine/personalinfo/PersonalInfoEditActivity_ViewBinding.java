/*
 * Connects PersonalInfoEditActivity's annotated fields to views in its layout and sends clicks on
 * five views to the activity's single onClick method. The constructor looks each view up and
 * attaches its listener, and the view fields keep the clickable views so unbind can detach those
 * listeners and clear every reference to the activity.
 */
package com.evlevex.tonglian.ui.mine.personalinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class PersonalInfoEditActivity_ViewBinding implements Unbinder {
    private PersonalInfoEditActivity target;

    /**
     * These hold the five clickable views only so unbind can remove their listeners.
     */
    private View view2131299547;
    private View view2131299549;
    private View view2131299586;
    private View view2131298211;
    private View view2131296514;

    public PersonalInfoEditActivity_ViewBinding(PersonalInfoEditActivity target) {
        // Uses the window's decor view as the search root, so the lookups cover the activity's
        // whole content.
        this(target, target.getWindow().getDecorView());
    }

    public PersonalInfoEditActivity_ViewBinding(final PersonalInfoEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the view is absent or of another type, and the quoted
        // description names the field in that error.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mStoreTipTv = Utils.findRequiredViewAsType(source, R.id.tv_bind_store, "field 'mStoreTipTv'", TextView.class);
        target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.edit_id, "field 'mContentEdit'", EditText.class);
        target.mShopLocationLayout = Utils.findRequiredViewAsType(source, R.id.ll_shop_location, "field 'mShopLocationLayout'", LinearLayout.class);
        target.mShopBindLayout = Utils.findRequiredViewAsType(source, R.id.ll_shop_bindId, "field 'mShopBindLayout'", LinearLayout.class);
        target.mShopScaleLayout = Utils.findRequiredViewAsType(source, R.id.ll_shop_scale, "field 'mShopScaleLayout'", LinearLayout.class);
        // Views that are both fields and click targets are found once, cast for the field, and
        // then reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_size_select, "field 'mScaleTv' and method 'onClick'");
        target.mScaleTv = Utils.castView(view, R.id.tv_size_select, "field 'mScaleTv'", TextView.class);
        view2131299586 = view;
        // The debouncing listener drops a click that follows another too closely; all five
        // listeners forward the clicked view to the same onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_details, "field 'mSelectDetailsTv' and method 'onClick'");
        target.mSelectDetailsTv = Utils.castView(view, R.id.tv_select_details, "field 'mSelectDetailsTv'", TextView.class);
        view2131299549 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_city, "field 'mSelectCityTv' and method 'onClick'");
        target.mSelectCityTv = Utils.castView(view, R.id.tv_select_city, "field 'mSelectCityTv'", TextView.class);
        view2131299547 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back and submit views only get listeners and are not stored in fields of the
        // activity.
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        view2131298211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        view2131296514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalInfoEditActivity target = this.target;
        // A second unbind call throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbinding.
        target.mTitleTv = null;
        target.mStoreTipTv = null;
        target.mContentEdit = null;
        target.mShopLocationLayout = null;
        target.mShopBindLayout = null;
        target.mShopScaleLayout = null;
        target.mScaleTv = null;
        target.mSelectDetailsTv = null;
        target.mSelectCityTv = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listener objects.
        view2131299586.setOnClickListener(null);
        view2131299586 = null;
        view2131299549.setOnClickListener(null);
        view2131299549 = null;
        view2131299547.setOnClickListener(null);
        view2131299547 = null;
        view2131298211.setOnClickListener(null);
        view2131298211 = null;
        view2131296514.setOnClickListener(null);
        view2131296514 = null;
    }
}
