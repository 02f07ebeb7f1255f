/*
 * Connects ShopDetailsActivity's annotated fields and its onClick handler to views in its layout.
 * The constructor looks up each required view by id under the source view, assigns the typed views
 * to the activity's fields, and gives the invite button, the back area and the right area a
 * DebouncingOnClickListener that forwards to onClick. It keeps those three clickable views so
 * unbind can take their listeners off again. unbind can run only once: it nulls the activity's
 * fields, removes the listeners and clears target, and a second call throws IllegalStateException.
 */
package com.evlevex.tonglian.ui.mine.shopretrieve;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
    private ShopDetailsActivity target;
    /**
     * These click views are kept only so unbind can detach the listeners set in the constructor.
     */
    private View view2131298211;
    private View view2131298257;
    private View view2131296513;

    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
        // With only the activity given, lookups start from its window's decor view, which covers
        // the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception when the id is missing or the view has
        // another type, so a field is never left silently null.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mRightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTv'", TextView.class);
        target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopNameTv'", TextView.class);
        target.mShopFenDianTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_fendian, "field 'mShopFenDianTv'", TextView.class);
        target.mShopOwnerTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_owner, "field 'mShopOwnerTv'", TextView.class);
        target.mShopListView = Utils.findRequiredViewAsType(source, R.id.rcy_shop_list, "field 'mShopListView'", RecyclerView.class);
        target.mDuiJieRenTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_duijieren, "field 'mDuiJieRenTitleTv'", TextView.class);
        // The invite button is looked up once and serves both as the field, after castView checks
        // it is a Button, and as the view that gets the click listener.
        view = Utils.findRequiredView(source, R.id.btn_shop_invite, "field 'mInviteBtn' and method 'onClick'");
        target.mInviteBtn = Utils.castView(view, R.id.btn_shop_invite, "field 'mInviteBtn'", Button.class);
        view2131296513 = view;
        // DebouncingOnClickListener drops a click that comes too soon after another, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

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
        ShopDetailsActivity target = this.target;
        // Clearing target before anything else makes a second unbind fail at once instead of
        // nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mRightTv = null;
        target.mShopNameTv = null;
        target.mShopFenDianTv = null;
        target.mShopOwnerTv = null;
        target.mShopListView = null;
        target.mDuiJieRenTitleTv = null;
        target.mInviteBtn = null;

        // The listeners capture the activity through target, so removing them drops that reference
        // from the views.
        view2131296513.setOnClickListener(null);
        view2131296513 = null;
        view2131298211.setOnClickListener(null);
        view2131298211 = null;
        view2131298257.setOnClickListener(null);
        view2131298257 = null;
    }
}
