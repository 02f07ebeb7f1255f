/*
 * Connects a SecondaryHouseClientDetailsActivity to its layout through ButterKnife's Unbinder
 * contract. The constructor looks up each view by resource id and stores it in a field of the
 * activity. For clickable views it also attaches a DebouncingOnClickListener, and every one of
 * those listeners forwards to the activity's single click(View) method. The binding keeps an
 * untyped reference to each clickable view so that unbind() can later remove its listener.
 * unbind() then clears every activity field and listener reference, and it may be called only once
 * per binding.
 */
package com.evlevex.tonglian.ui.secondary_house;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.google.android.material.tabs.TabLayout;

public class SecondaryHouseClientDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(), so a null value means the bindings were
     * already released.
     */
    private SecondaryHouseClientDetailsActivity target;

    /**
     * Each of these references exists only so unbind() can detach the listener again. Views that
     * only receive a field in the activity need no reference here, because unbind() reaches them
     * through target.
     */
    private View layoutLatestFollowView;
    private View tvPhoneView;
    private View ivPhoneView;
    private View imageBtnEditView;
    private View tvSiteCityView;
    private View tvGreetCustomerView;
    private View tvBindBrandView;
    private View ivBackView;
    private View rlCollectView;
    private View tvFollowView;
    private View tvLookView;
    private View imageBtnShareView;
    private View tvRelateView;

    /**
     * Searches the whole window's decor view. The content view must therefore already be set, or
     * the first required lookup fails.
     */
    public SecondaryHouseClientDetailsActivity_ViewBinding(SecondaryHouseClientDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The lookups follow the order of the statements below, and the first missing or mistyped view
     * ends the constructor with an exception. In that case the activity fields after it stay
     * unassigned and no listeners are attached from that point on.
     */
    public SecondaryHouseClientDetailsActivity_ViewBinding(SecondaryHouseClientDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent and a cast
        // failure when the type differs. The quoted description names the field in that error
        // message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mRecyclerViewRelates = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewRelates'", RecyclerView.class);
        target.mIvStarCollect = Utils.findRequiredViewAsType(source, R.id.ivStarCollect, "field 'mIvStarCollect'", ImageView.class);
        target.mTvStartCollect = Utils.findRequiredViewAsType(source, R.id.tvStarCollect, "field 'mTvStartCollect'", TextView.class);
        // Views that need both a field and a listener are found untyped first, then cast. This
        // keeps the plain View for listener removal and gives the activity the typed reference.
        layoutLatestFollowView = Utils.findRequiredView(source, R.id.rlLasteFollow, "field 'mLayoutLatestFollow' and method 'click'");
        target.mLayoutLatestFollow = Utils.castView(layoutLatestFollowView, R.id.rlLasteFollow, "field 'mLayoutLatestFollow'", RelativeLayout.class);
        // The anonymous listener captures the constructor's target parameter, not the field. It
        // keeps the activity reachable until unbind() removes the listener. Debouncing drops rapid
        // repeat clicks, so a double tap reaches click once.
        layoutLatestFollowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls this same method, with the tapped view as the
                // argument. The method has to tell the views apart from that argument.
                target.click(p0);
            }
        });
        target.mLayoutRelateList = Utils.findRequiredViewAsType(source, R.id.llRelate, "field 'mLayoutRelateList'", LinearLayout.class);
        target.mTvProtected = Utils.findRequiredViewAsType(source, R.id.tvProtected, "field 'mTvProtected'", TextView.class);
        tvPhoneView = Utils.findRequiredView(source, R.id.tvPhone, "field 'mTvPhone' and method 'click'");
        target.mTvPhone = Utils.castView(tvPhoneView, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
        tvPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        ivPhoneView = Utils.findRequiredView(source, R.id.ivPhone, "field 'mIvPhone' and method 'click'");
        target.mIvPhone = Utils.castView(ivPhoneView, R.id.ivPhone, "field 'mIvPhone'", ImageView.class);
        ivPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        imageBtnEditView = Utils.findRequiredView(source, R.id.imageBtn_edit, "field 'mIbEdit' and method 'click'");
        target.mIbEdit = Utils.castView(imageBtnEditView, R.id.imageBtn_edit, "field 'mIbEdit'", ImageButton.class);
        imageBtnEditView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mTvLooking = Utils.findRequiredViewAsType(source, R.id.tvLooking, "field 'mTvLooking'", TextView.class);
        target.mTvTagYuanPan = Utils.findRequiredViewAsType(source, R.id.tvTagYuanpan, "field 'mTvTagYuanPan'", TextView.class);
        tvSiteCityView = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvSiteCity' and method 'click'");
        target.mTvSiteCity = Utils.castView(tvSiteCityView, R.id.tvSiteCity, "field 'mTvSiteCity'", TextView.class);
        tvSiteCityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        tvGreetCustomerView = Utils.findRequiredView(source, R.id.tvGreetCustomer, "field 'mTvGreetCustomer' and method 'click'");
        target.mTvGreetCustomer = Utils.castView(tvGreetCustomerView, R.id.tvGreetCustomer, "field 'mTvGreetCustomer'", TextView.class);
        tvGreetCustomerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // mLayoutParent is looked up by the main_content id, so that id must name a RelativeLayout
        // in the layout.
        target.mLayoutParent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mLayoutParent'", RelativeLayout.class);
        tvBindBrandView = Utils.findRequiredView(source, R.id.tvBindBrand, "field 'mTvBindBrand' and method 'click'");
        target.mTvBindBrand = Utils.castView(tvBindBrandView, R.id.tvBindBrand, "field 'mTvBindBrand'", TextView.class);
        tvBindBrandView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mTvShut = Utils.findRequiredViewAsType(source, R.id.tvShut, "field 'mTvShut'", TextView.class);
        target.mTvIsJoin = Utils.findRequiredViewAsType(source, R.id.tvIsJoin, "field 'mTvIsJoin'", TextView.class);
        target.mTvJoinIndustry = Utils.findRequiredViewAsType(source, R.id.tvJoinIndustry, "field 'mTvJoinIndustry'", TextView.class);
        // Views bound only for a click (back, collect, follow, look, share, relate) get no field
        // in the activity. The local reference is the only handle unbind() has on them.
        ivBackView = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        rlCollectView = Utils.findRequiredView(source, R.id.rlCollect, "method 'click'");
        rlCollectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        tvFollowView = Utils.findRequiredView(source, R.id.tvFollow, "method 'click'");
        tvFollowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        tvLookView = Utils.findRequiredView(source, R.id.tvLook, "method 'click'");
        tvLookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        imageBtnShareView = Utils.findRequiredView(source, R.id.imageBtn_share, "method 'click'");
        imageBtnShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // This is the last lookup. If it fails, every earlier listener is already attached while
        // this view still has none.
        tvRelateView = Utils.findRequiredView(source, R.id.tvRelate, "method 'click'");
        tvRelateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Releases what the constructor set up so the activity and its views can be collected
     * separately. It is meant to run once, typically when the activity is destroyed.
     */
    @Override
    public void unbind() {
        SecondaryHouseClientDetailsActivity target = this.target;
        // A second call finds target already null and fails immediately, before touching any
        // field, instead of reaching the listener calls below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field work so that the binding counts as released even if a
        // later step throws.
        this.target = null;

        // Field clearing covers only the views the constructor assigned into the activity, which
        // is 21 fields. The click-only views are handled below through the binding's own
        // references.
        target.mTvTitle = null;
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mRecyclerViewRelates = null;
        target.mIvStarCollect = null;
        target.mTvStartCollect = null;
        target.mLayoutLatestFollow = null;
        target.mLayoutRelateList = null;
        target.mTvProtected = null;
        target.mTvPhone = null;
        target.mIvPhone = null;
        target.mIbEdit = null;
        target.mTvLooking = null;
        target.mTvTagYuanPan = null;
        target.mTvSiteCity = null;
        target.mTvGreetCustomer = null;
        target.mLayoutParent = null;
        target.mTvBindBrand = null;
        target.mTvShut = null;
        target.mTvIsJoin = null;
        target.mTvJoinIndustry = null;

        // Removing the listener drops the view's hold on the anonymous class and, through it, on
        // the activity. Each reference is then nulled so the binding itself holds no views either.
        layoutLatestFollowView.setOnClickListener(null);
        layoutLatestFollowView = null;
        tvPhoneView.setOnClickListener(null);
        tvPhoneView = null;
        ivPhoneView.setOnClickListener(null);
        ivPhoneView = null;
        imageBtnEditView.setOnClickListener(null);
        imageBtnEditView = null;
        tvSiteCityView.setOnClickListener(null);
        tvSiteCityView = null;
        tvGreetCustomerView.setOnClickListener(null);
        tvGreetCustomerView = null;
        tvBindBrandView.setOnClickListener(null);
        tvBindBrandView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlCollectView.setOnClickListener(null);
        rlCollectView = null;
        tvFollowView.setOnClickListener(null);
        tvFollowView = null;
        tvLookView.setOnClickListener(null);
        tvLookView = null;
        imageBtnShareView.setOnClickListener(null);
        imageBtnShareView = null;
        // tvRelateView is detached last, matching the order in which the constructor attached the
        // listeners.
        tvRelateView.setOnClickListener(null);
        tvRelateView = null;
    }
}
