/*
 * Binds HouseConnectionPersonActivity's five annotated fields and routes clicks from five views to
 * its single onClick, then reverses both in unbind. tv_house_select serves twice: one lookup is
 * cast into mHouseTv and also gets a click listener. Every lookup is required, so a missing id or
 * wrong view type fails during binding rather than surfacing later as null. Each clickable view is
 * kept in a field so unbind can clear its listener.
 */
package com.evlevex.tonglian.ui.mine.shopregister;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class HouseConnectionPersonActivity_ViewBinding implements Unbinder {
    private HouseConnectionPersonActivity target;

    private View view2131299281;
    private View view2131297027;
    private View view2131298211;
    private View view2131296498;
    private View view2131298997;

    /**
     * Uses the window's decor view as the search root, which covers the full content layout.
     */
    public HouseConnectionPersonActivity_ViewBinding(HouseConnectionPersonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HouseConnectionPersonActivity_ViewBinding(final HouseConnectionPersonActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        // A single find serves both the field and the click binding; castView then checks that the
        // view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_house_select, "field 'mHouseTv' and method 'onClick'");
        target.mHouseTv = Utils.castView(view, R.id.tv_house_select, "field 'mHouseTv'", TextView.class);
        view2131299281 = view;
        // The debouncing listener filters rapid repeat taps before onClick, which switches on the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mInviteEt = Utils.findRequiredViewAsType(source, R.id.edit_invite_name, "field 'mInviteEt'", EditText.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
        target.mVerticalContainer = Utils.findRequiredViewAsType(source, R.id.ll_vertical_container, "field 'mVerticalContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        view2131298211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Confirm button; onClick sends its taps to postDataToServer, where debouncing keeps a
        // double tap from starting two submissions.
        view = Utils.findRequiredView(source, R.id.btn_confirm_register, "method 'onClick'");
        view2131296498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Photo-add icon, which leads to the album picker in onClick.
        view = Utils.findRequiredView(source, R.id.ic_pic_add, "method 'onClick'");
        view2131297027 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // "Add again" link, which appends another house row.
        view = Utils.findRequiredView(source, R.id.tv_add_again, "method 'onClick'");
        view2131298997 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HouseConnectionPersonActivity target = this.target;
        // Clearing target first makes a second unbind fail fast with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from referencing views after unbinding.
        target.mTitle = null;
        target.mHouseTv = null;
        target.mInviteEt = null;
        target.mContainer = null;
        target.mVerticalContainer = null;

        // Each stored view drops its listener, which holds target, and then its field is cleared.
        view2131299281.setOnClickListener(null);
        view2131299281 = null;
        view2131297027.setOnClickListener(null);
        view2131297027 = null;
        view2131298211.setOnClickListener(null);
        view2131298211 = null;
        view2131296498.setOnClickListener(null);
        view2131296498 = null;
        view2131298997.setOnClickListener(null);
        view2131298997 = null;
    }
}
