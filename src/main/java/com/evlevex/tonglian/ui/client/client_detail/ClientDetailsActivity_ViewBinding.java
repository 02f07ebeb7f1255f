/*
 * Wires the client-details screen's views into a ClientDetailsActivity and later releases them.
 * The constructor looks up each required view by id under the source view, casts it to the type of
 * the matching activity field and assigns it. For clickable views it also keeps its own reference
 * and installs a debouncing listener that passes the tapped view to the activity's single
 * click(View) method. unbind() may run only once, after construction: it clears the activity's
 * view fields, detaches every listener and drops its own references, so the views no longer point
 * back at the activity.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.view.View;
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

/**
 * 客户详情
 *
 */

public class ClientDetailsActivity_ViewBinding implements Unbinder{

    /**
     * Activity being bound; unbind() sets it to null, which is how a second unbind() call is
     * detected and rejected.
     */
    private ClientDetailsActivity target;

    /**
     * References to each view that got a click listener, kept only so unbind() can remove those
     * listeners again; views bound purely as activity fields are not stored here.
     */
    private View viewLatestFollow;
    private View viewPhone;
    private View viewPhoneIcon;
    private View viewSiteCity;
    private View viewGreetCustomer;
    private View viewBindBrand;
    private View viewClientRequest;
    private View viewFollow;
    private View viewMoreHandle;
    private View viewRefresh;
    private View viewBack;
    private View viewCollect;
    private View viewLook;
    private View viewRelate;
    private View viewMoreFollow;

    /**
     * Binds against the whole window by using the decor view as the search root, so the activity's
     * content view must already be set, otherwise the required lookups find nothing and throw.
     */
    public ClientDetailsActivity_ViewBinding(ClientDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any id missing under source makes the Utils lookup throw, and the quoted description names
     * the field or method that needed it, so the layout, the activity fields and click(View) must
     * change together.
     */
    public ClientDetailsActivity_ViewBinding(final ClientDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType does lookup and cast in one step, so a view whose class does not
        // match the field type fails here at bind time rather than at first use.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mRecyclerViewRelates = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewRelates'", RecyclerView.class);
        target.mIvStarCollect = Utils.findRequiredViewAsType(source, R.id.ivStarCollect, "field 'mIvStarCollect'", ImageView.class);
        target.mTvStartCollect = Utils.findRequiredViewAsType(source, R.id.tvStarCollect, "field 'mTvStartCollect'", TextView.class);
        // A view that is both a field and a click target is looked up once as a plain View, kept
        // for unbind(), and only then cast for the typed field.
        viewLatestFollow = Utils.findRequiredView(source, R.id.rlLasteFollow, "field 'mLayoutLatestFollow' and method 'click'");
        target.mLayoutLatestFollow = Utils.castView(viewLatestFollow, R.id.rlLasteFollow, "field 'mLayoutLatestFollow'", RelativeLayout.class);
        // Every listener calls the same click(View) on the activity, which has to tell the sources
        // apart by the view passed in; the debouncing base class drops further taps until the main
        // thread has finished handling the current one.
        viewLatestFollow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mLayoutRelateList = Utils.findRequiredViewAsType(source, R.id.llRelate, "field 'mLayoutRelateList'", LinearLayout.class);
        target.mTvProtected = Utils.findRequiredViewAsType(source, R.id.tvProtected, "field 'mTvProtected'", TextView.class);
        viewPhone = Utils.findRequiredView(source, R.id.tvPhone, "field 'mTvPhone' and method 'click'");
        target.mTvPhone = Utils.castView(viewPhone, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
        viewPhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        viewPhoneIcon = Utils.findRequiredView(source, R.id.ivPhone, "field 'mIvPhone' and method 'click'");
        target.mIvPhone = Utils.castView(viewPhoneIcon, R.id.ivPhone, "field 'mIvPhone'", ImageView.class);
        viewPhoneIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mTvLooking = Utils.findRequiredViewAsType(source, R.id.tvLooking, "field 'mTvLooking'", TextView.class);
        target.mTvTagYuanPan = Utils.findRequiredViewAsType(source, R.id.tvTagYuanpan, "field 'mTvTagYuanPan'", TextView.class);
        viewSiteCity = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvSiteCity' and method 'click'");
        target.mTvSiteCity = Utils.castView(viewSiteCity, R.id.tvSiteCity, "field 'mTvSiteCity'", TextView.class);
        viewSiteCity.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        viewGreetCustomer = Utils.findRequiredView(source, R.id.tvGreetCustomer, "field 'mTvGreetCustomer' and method 'click'");
        target.mTvGreetCustomer = Utils.castView(viewGreetCustomer, R.id.tvGreetCustomer, "field 'mTvGreetCustomer'", TextView.class);
        viewGreetCustomer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mLayoutParent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mLayoutParent'", RelativeLayout.class);
        viewBindBrand = Utils.findRequiredView(source, R.id.tvBindBrand, "field 'mTvBindBrand' and method 'click'");
        target.mTvBindBrand = Utils.castView(viewBindBrand, R.id.tvBindBrand, "field 'mTvBindBrand'", TextView.class);
        viewBindBrand.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mTvShut = Utils.findRequiredViewAsType(source, R.id.tvShut, "field 'mTvShut'", TextView.class);
        target.mTvIsJoin = Utils.findRequiredViewAsType(source, R.id.tvIsJoin, "field 'mTvIsJoin'", TextView.class);
        target.mTvJoinIndustry = Utils.findRequiredViewAsType(source, R.id.tvJoinIndustry, "field 'mTvJoinIndustry'", TextView.class);
        viewClientRequest = Utils.findRequiredView(source, R.id.tvRequest, "field 'mTvClientRequest' and method 'click'");
        target.mTvClientRequest = Utils.castView(viewClientRequest, R.id.tvRequest, "field 'mTvClientRequest'", TextView.class);
        viewClientRequest.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        viewFollow = Utils.findRequiredView(source, R.id.tvFollow, "field 'mTvGenjin' and method 'click'");
        target.mTvGenjin = Utils.castView(viewFollow, R.id.tvFollow, "field 'mTvGenjin'", TextView.class);
        viewFollow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
        viewMoreHandle = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMoreHandle' and method 'click'");
        target.mTvMoreHandle = Utils.castView(viewMoreHandle, R.id.tv_more, "field 'mTvMoreHandle'", TextView.class);
        viewMoreHandle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
        target.mTvCallLimitTips = Utils.findRequiredViewAsType(source, R.id.tvPhoneLimitTips, "field 'mTvCallLimitTips'", TextView.class);
        target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.rlRefresh, "field 'mLayoutRefresh'", RelativeLayout.class);
        viewRefresh = Utils.findRequiredView(source, R.id.ivRefresh, "field 'mIvRefresh' and method 'click'");
        target.mIvRefresh = Utils.castView(viewRefresh, R.id.ivRefresh, "field 'mIvRefresh'", ImageView.class);
        viewRefresh.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mTvBusinessTag = Utils.findRequiredViewAsType(source, R.id.tvTagBusiness, "field 'mTvBusinessTag'", TextView.class);
        // The remaining views have a click handler but no matching activity field, so there is no
        // cast step and the reference kept here is the only one this class holds to them.
        viewBack = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        viewCollect = Utils.findRequiredView(source, R.id.rlCollect, "method 'click'");
        viewCollect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        viewLook = Utils.findRequiredView(source, R.id.tvLook, "method 'click'");
        viewLook.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        viewRelate = Utils.findRequiredView(source, R.id.tvRelate, "method 'click'");
        viewRelate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        viewMoreFollow = Utils.findRequiredView(source, R.id.tvMoreFollow, "method 'click'");
        viewMoreFollow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Reverses the constructor: clears the activity's fields first, then removes every listener;
     * calling it a second time throws because target is already null.
     */
    @Override
    public void unbind() {
        ClientDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the resets so the binding counts as unbound, while the rest
        // of the method keeps working through the local copy.
        this.target = null;

        // Nulling the activity's fields lets the view hierarchy be collected even if the activity
        // object itself lives on.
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
        target.mTvLooking = null;
        target.mTvTagYuanPan = null;
        target.mTvSiteCity = null;
        target.mTvGreetCustomer = null;
        target.mLayoutParent = null;
        target.mTvBindBrand = null;
        target.mTvShut = null;
        target.mTvIsJoin = null;
        target.mTvJoinIndustry = null;
        target.mTvClientRequest = null;
        target.mTvGenjin = null;
        target.mTvName = null;
        target.mTvMoreHandle = null;
        target.mTvTag = null;
        target.mTvCallLimitTips = null;
        target.mLayoutRefresh = null;
        target.mIvRefresh = null;
        target.mTvBusinessTag = null;

        // Each listener captures the final target, so removing it from its view breaks the
        // reference from view back to activity; the field is then nulled so this binding holds no
        // views either.
        viewLatestFollow.setOnClickListener(null);
        viewLatestFollow = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewPhoneIcon.setOnClickListener(null);
        viewPhoneIcon = null;
        viewSiteCity.setOnClickListener(null);
        viewSiteCity = null;
        viewGreetCustomer.setOnClickListener(null);
        viewGreetCustomer = null;
        viewBindBrand.setOnClickListener(null);
        viewBindBrand = null;
        viewClientRequest.setOnClickListener(null);
        viewClientRequest = null;
        viewFollow.setOnClickListener(null);
        viewFollow = null;
        viewMoreHandle.setOnClickListener(null);
        viewMoreHandle = null;
        viewRefresh.setOnClickListener(null);
        viewRefresh = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCollect.setOnClickListener(null);
        viewCollect = null;
        viewLook.setOnClickListener(null);
        viewLook = null;
        viewRelate.setOnClickListener(null);
        viewRelate = null;
        viewMoreFollow.setOnClickListener(null);
        viewMoreFollow = null;
    }
}
