/*
 * Connects SubcribeShopActivity to its layout. The constructor looks up ten views by id and stores
 * them in the activity's fields. It also attaches debounced click listeners to six views, and all
 * six forward to the activity's single onClick(View). The views that get listeners are also kept
 * in this object's own fields, because unbind still needs them after the activity's fields are
 * cleared. The expected order is one construction after the layout is in place, then at most one
 * unbind call.
 */
package com.evlevex.tonglian.ui.mine.subscribe;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class SubcribeShopActivity_ViewBinding implements Unbinder {
    private SubcribeShopActivity target;
    /**
     * Each view* field holds a view whose listener this object set, so unbind can detach it later;
     * all six are assigned only in the two-argument constructor.
     */
    private View viewTvCity;
    private View viewEtDistrict;
    private View viewEtBusiness;
    private View viewEtYetai;
    private View viewRlyBack;
    private View viewTvCommit;

    public SubcribeShopActivity_ViewBinding(SubcribeShopActivity target) {
        // Searching from the window's decor view means the activity's content view must already be
        // set, or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    public SubcribeShopActivity_ViewBinding(SubcribeShopActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the
        // quoted description names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        View view;
        // A view that is both a field and a click target is looked up once, then cast for the
        // field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tvCity, "field 'mTvCity' and method 'onClick'");
        target.mTvCity = Utils.castView(view, R.id.tvCity, "field 'mTvCity'", TextView.class);
        viewTvCity = view;
        // The debouncing listener lets a rapid double tap reach onClick once; onClick receives the
        // clicked view, so the activity tells the six sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.etDistrict, "field 'mTvDistrict' and method 'onClick'");
        // etDistrict is cast to EditText, so the layout must declare an EditText or a subclass of
        // it under that id.
        target.mTvDistrict = Utils.castView(view, R.id.etDistrict, "field 'mTvDistrict'", EditText.class);
        viewEtDistrict = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.etBusiness, "field 'mTvBusiness' and method 'onClick'");
        target.mTvBusiness = Utils.castView(view, R.id.etBusiness, "field 'mTvBusiness'", EditText.class);
        viewEtBusiness = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.etYetai, "field 'mTvYetai' and method 'onClick'");
        target.mTvYetai = Utils.castView(view, R.id.etYetai, "field 'mTvYetai'", EditText.class);
        viewEtYetai = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvStartArea = Utils.findRequiredViewAsType(source, R.id.etStartArea, "field 'mTvStartArea'", EditText.class);
        target.mTvEndArea = Utils.findRequiredViewAsType(source, R.id.etEndArea, "field 'mTvEndArea'", EditText.class);
        target.mTvStartRent = Utils.findRequiredViewAsType(source, R.id.etStartRent, "field 'mTvStartRent'", EditText.class);
        target.mTvEndRent = Utils.findRequiredViewAsType(source, R.id.etEndRent, "field 'mTvEndRent'", EditText.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'mEtAddress'", TextView.class);
        // The back and commit views only need click handling, so no activity field receives them.
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        viewRlyBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCommit, "method 'onClick'");
        viewTvCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SubcribeShopActivity target = this.target;
        // The null check makes unbind single use: a second call throws instead of touching views
        // that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvCity = null;
        target.mTvDistrict = null;
        target.mTvBusiness = null;
        target.mTvYetai = null;
        target.mTvStartArea = null;
        target.mTvEndArea = null;
        target.mTvStartRent = null;
        target.mTvEndRent = null;
        target.mEtAddress = null;

        // Each anonymous listener captures the activity, so removing it drops that reference once
        // the screen is unbound.
        viewTvCity.setOnClickListener(null);
        viewTvCity = null;
        viewEtDistrict.setOnClickListener(null);
        viewEtDistrict = null;
        viewEtBusiness.setOnClickListener(null);
        viewEtBusiness = null;
        viewEtYetai.setOnClickListener(null);
        viewEtYetai = null;
        viewRlyBack.setOnClickListener(null);
        viewRlyBack = null;
        viewTvCommit.setOnClickListener(null);
        viewTvCommit = null;
    }
}
