/*
 * Connects the views of an AddStoreNextActivity layout to the activity's fields and sends clicks
 * on sixteen views to the activity's one onClick method, then undoes both links in unbind. The
 * constructor searches a root view for each id with Butter Knife's Utils, stores typed views in
 * the activity's fields, and keeps every clickable view in a field of its own here. unbind nulls
 * the activity's fields, detaches every listener it attached and drops the kept views. The
 * constructor must run once, after the layout exists, and unbind may run only once after it; a
 * second call throws.
 */
package com.evlevex.tonglian.ui.mine.store;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;

public class AddStoreNextActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind sets it to null; that null is what makes a second unbind
     * throw.
     */
    private AddStoreNextActivity target;

    /**
     * Each of these sixteen fields keeps a view that received a click listener, so unbind can
     * detach it later; views bound only to an activity field are not kept here.
     */
    private View view7f090b80;
    private View view7f090d07;
    private View view7f090b8b;
    private View view7f090c54;
    private View view7f090c09;
    private View view7f09017e;
    private View view7f090af8;
    private View view7f0901ea;
    private View view7f0901aa;
    private View view7f090d06;
    private View view7f09029a;
    private View view7f0907a3;
    private View view7f090339;
    private View view7f09033a;
    private View view7f090103;
    private View view7f09033e;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, or every required lookup fails.
     */
    public AddStoreNextActivity_ViewBinding(AddStoreNextActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The quoted text passed with each lookup only feeds the error message Utils raises when an id
     * is missing from source or the view has the wrong type.
     */
    public AddStoreNextActivity_ViewBinding(final AddStoreNextActivity target, View source) {
        this.target = target;

        // Reused for every view that needs a listener: it is found untyped, cast into the activity
        // field when there is one, kept in this binding's field, and then given its listener.
        View view;
        // Required lookups mean the layout must contain every one of these ids; a missing view
        // stops construction with an exception instead of leaving a null field.
        target.mDujiaFangLayout = Utils.findRequiredViewAsType(source, R.id.ll_dujia_fang_layout, "field 'mDujiaFangLayout'", LinearLayout.class);
        target.mDujiaTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_dujia_time_layout, "field 'mDujiaTimeLayout'", LinearLayout.class);
        target.mDujiaHetongLayout = Utils.findRequiredViewAsType(source, R.id.ll_dujia_hetong_layout, "field 'mDujiaHetongLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_dujia_name, "field 'mDuJiaTv' and method 'onClick'");
        target.mDuJiaTv = Utils.castView(view, R.id.tv_dujia_name, "field 'mDuJiaTv'", TextView.class);
        view7f090b80 = view;
        // Butter Knife's debouncing listener ignores a second click that arrives before the reset
        // from the first click has run on the main thread, so a fast double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener in this class forwards to the same target.onClick, so that method
                // must tell the views apart by the id of clickedView.
                target.onClick(clickedView);
            }
        });
        // The start and end date views follow the same find, cast, keep and listen sequence as the
        // view above.
        view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'mStartTimeTv' and method 'onClick'");
        target.mStartTimeTv = Utils.castView(view, R.id.tv_start_date, "field 'mStartTimeTv'", TextView.class);
        view7f090d07 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'mEndTimeTv' and method 'onClick'");
        target.mEndTimeTv = Utils.castView(view, R.id.tv_end_date, "field 'mEndTimeTv'", TextView.class);
        view7f090b8b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mOutGoodnessEt = Utils.findRequiredViewAsType(source, R.id.edit_project_out_goodness, "field 'mOutGoodnessEt'", EditText.class);
        target.mOutGoodnessEt2 = Utils.findRequiredViewAsType(source, R.id.edit_project_out_goodness2, "field 'mOutGoodnessEt2'", EditText.class);
        target.mOutGoodnessEt3 = Utils.findRequiredViewAsType(source, R.id.edit_project_out_goodness3, "field 'mOutGoodnessEt3'", EditText.class);
        target.mOutGoodnessEtOther = Utils.findRequiredViewAsType(source, R.id.edit_project_out_goodness_other, "field 'mOutGoodnessEtOther'", EditText.class);
        target.mOutGoodnessLayout = Utils.findRequiredViewAsType(source, R.id.ll_out_goodness, "field 'mOutGoodnessLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_out_select_city, "field 'mOutSelectCityTv' and method 'onClick'");
        target.mOutSelectCityTv = Utils.castView(view, R.id.tv_out_select_city, "field 'mOutSelectCityTv'", TextView.class);
        view7f090c54 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Views without a listener, like this one, are only assigned to the activity, so this
        // binding keeps no reference to them.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_location_address, "field 'mSelectDetailsTv' and method 'onClick'");
        target.mSelectDetailsTv = Utils.castView(view, R.id.tv_location_address, "field 'mSelectDetailsTv'", TextView.class);
        view7f090c09 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mFlowTagLayout = Utils.findRequiredViewAsType(source, R.id.flow_tag_layout, "field 'mFlowTagLayout'", TagFlowLayout.class);
        target.mCoverContainer = Utils.findRequiredViewAsType(source, R.id.ll_cover_container, "field 'mCoverContainer'", LinearLayout.class);
        target.mDetailsContainer = Utils.findRequiredViewAsType(source, R.id.ll_details_container, "field 'mDetailsContainer'", LinearLayout.class);
        target.mDuJiaContainer = Utils.findRequiredViewAsType(source, R.id.ll_hetong_container, "field 'mDuJiaContainer'", LinearLayout.class);
        target.mHeTongScrollView = Utils.findRequiredViewAsType(source, R.id.hor_hetong_scrollview, "field 'mHeTongScrollView'", HorizontalScrollView.class);
        target.mHorScrollView = Utils.findRequiredViewAsType(source, R.id.hor_scrollview, "field 'mHorScrollView'", HorizontalScrollView.class);
        // This EditText, and later mEtZhaoShangTime, mEtOpeningTime and mEtBusinessCircle, also
        // get click listeners, so a tap on the edit field reaches the activity's onClick as well.
        view = Utils.findRequiredView(source, R.id.edit_address_details, "field 'mAddressDetailsEt' and method 'onClick'");
        target.mAddressDetailsEt = Utils.castView(view, R.id.edit_address_details, "field 'mAddressDetailsEt'", EditText.class);
        view7f09017e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTrafficEt = Utils.findRequiredViewAsType(source, R.id.edit_traffic, "field 'mTrafficEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_business_date, "field 'mStartDateTv' and method 'onClick'");
        target.mStartDateTv = Utils.castView(view, R.id.tv_business_date, "field 'mStartDateTv'", TextView.class);
        view7f090af8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mStartDateEt = Utils.findRequiredViewAsType(source, R.id.edit_start_date, "field 'mStartDateEt'", EditText.class);
        target.mCommissionRuleEt = Utils.findRequiredViewAsType(source, R.id.edit_commission_rule, "field 'mCommissionRuleEt'", EditText.class);
        target.mProjectGoodnessEt = Utils.findRequiredViewAsType(source, R.id.edit_project_goodness, "field 'mProjectGoodnessEt'", EditText.class);
        // The list and the note field are looked up like any other view; whatever fills the list
        // is left to the activity.
        target.mRecyclerViewFangdong = Utils.findRequiredViewAsType(source, R.id.rvAddFangdong, "field 'mRecyclerViewFangdong'", RecyclerView.class);
        target.mFangDongNote = Utils.findRequiredViewAsType(source, R.id.fangdong_note, "field 'mFangDongNote'", EditText.class);
        target.mLayoutData = Utils.findRequiredViewAsType(source, R.id.llData, "field 'mLayoutData'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.edit_zhaoshang_date, "field 'mEtZhaoShangTime' and method 'onClick'");
        target.mEtZhaoShangTime = Utils.castView(view, R.id.edit_zhaoshang_date, "field 'mEtZhaoShangTime'", EditText.class);
        view7f0901ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_opening_date, "field 'mEtOpeningTime' and method 'onClick'");
        target.mEtOpeningTime = Utils.castView(view, R.id.edit_opening_date, "field 'mEtOpeningTime'", EditText.class);
        view7f0901aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mEtRentPay = Utils.findRequiredViewAsType(source, R.id.edit_rent_pay, "field 'mEtRentPay'", EditText.class);
        target.mEtRentDeposit = Utils.findRequiredViewAsType(source, R.id.edit_rent_deposit, "field 'mEtRentDeposit'", EditText.class);
        target.mEtSignYear = Utils.findRequiredViewAsType(source, R.id.edit_sign_year, "field 'mEtSignYear'", EditText.class);
        target.mEtSignYearEnd = Utils.findRequiredViewAsType(source, R.id.edit_sign_year_end, "field 'mEtSignYearEnd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_source_from, "field 'mTvSourceFrom' and method 'onClick'");
        target.mTvSourceFrom = Utils.castView(view, R.id.tv_source_from, "field 'mTvSourceFrom'", TextView.class);
        view7f090d06 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // mLayoutParent is bound by type like the containers above; LinearLayout casting fails if
        // the layout uses another view class for this id.
        target.mLayoutParent = Utils.findRequiredViewAsType(source, R.id.layoutParent, "field 'mLayoutParent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.et_store_business_circle, "field 'mEtBusinessCircle' and method 'onClick'");
        target.mEtBusinessCircle = Utils.castView(view, R.id.et_store_business_circle, "field 'mEtBusinessCircle'", EditText.class);
        view7f09029a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTextHasIn = Utils.findRequiredViewAsType(source, R.id.textHasIn, "field 'mTextHasIn'", TextView.class);
        target.mRgShowPic = Utils.findRequiredViewAsType(source, R.id.rg_showpic_gas, "field 'mRgShowPic'", RadioGroup.class);
        target.mRgDujia = Utils.findRequiredViewAsType(source, R.id.rg_dujia_gas, "field 'mRgDujia'", RadioGroup.class);
        // From here on, each view is bound only for its click: the activity has no field for it,
        // so the kept field below is the only reference this class holds.
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        view7f0907a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_cover_add, "method 'onClick'");
        view7f090339 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_details_add, "method 'onClick'");
        view7f09033a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The submit button goes to the same onClick as the other fifteen views; the activity
        // decides what submission does.
        view = Utils.findRequiredView(source, R.id.btn_summit_next, "method 'onClick'");
        view7f090103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_hetong_add, "method 'onClick'");
        view7f09033e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AddStoreNextActivity target = this.target;
        // A second unbind, or one after the bindings were cleared, ends here with an exception
        // instead of silently repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below, so the guard above catches any later call.
        this.target = null;

        // Nulls the activity's view fields so they no longer reference the view hierarchy; the
        // activity must not use these fields after unbind.
        target.mDujiaFangLayout = null;
        target.mDujiaTimeLayout = null;
        target.mDujiaHetongLayout = null;
        target.mDuJiaTv = null;
        target.mStartTimeTv = null;
        target.mEndTimeTv = null;
        target.mOutGoodnessEt = null;
        target.mOutGoodnessEt2 = null;
        target.mOutGoodnessEt3 = null;
        target.mOutGoodnessEtOther = null;
        target.mOutGoodnessLayout = null;
        target.mOutSelectCityTv = null;
        target.mTitleTv = null;
        target.mSelectDetailsTv = null;
        target.mFlowTagLayout = null;
        target.mCoverContainer = null;
        target.mDetailsContainer = null;
        target.mDuJiaContainer = null;
        target.mHeTongScrollView = null;
        target.mHorScrollView = null;
        target.mAddressDetailsEt = null;
        target.mTrafficEt = null;
        target.mStartDateTv = null;
        target.mStartDateEt = null;
        target.mCommissionRuleEt = null;
        target.mProjectGoodnessEt = null;
        target.mRecyclerViewFangdong = null;
        target.mFangDongNote = null;
        target.mLayoutData = null;
        target.mEtZhaoShangTime = null;
        target.mEtOpeningTime = null;
        target.mEtRentPay = null;
        target.mEtRentDeposit = null;
        target.mEtSignYear = null;
        target.mEtSignYearEnd = null;
        target.mTvSourceFrom = null;
        target.mLayoutParent = null;
        target.mEtBusinessCircle = null;
        target.mTextHasIn = null;
        target.mRgShowPic = null;
        target.mRgDujia = null;

        // Removing each listener ends the listener's reference to the activity, which the
        // anonymous classes hold through target, so a view that outlives the binding does not keep
        // the activity alive; then the kept view is dropped.
        view7f090b80.setOnClickListener(null);
        view7f090b80 = null;
        view7f090d07.setOnClickListener(null);
        view7f090d07 = null;
        view7f090b8b.setOnClickListener(null);
        view7f090b8b = null;
        view7f090c54.setOnClickListener(null);
        view7f090c54 = null;
        view7f090c09.setOnClickListener(null);
        view7f090c09 = null;
        view7f09017e.setOnClickListener(null);
        view7f09017e = null;
        view7f090af8.setOnClickListener(null);
        view7f090af8 = null;
        view7f0901ea.setOnClickListener(null);
        view7f0901ea = null;
        view7f0901aa.setOnClickListener(null);
        view7f0901aa = null;
        view7f090d06.setOnClickListener(null);
        view7f090d06 = null;
        view7f09029a.setOnClickListener(null);
        view7f09029a = null;
        view7f0907a3.setOnClickListener(null);
        view7f0907a3 = null;
        view7f090339.setOnClickListener(null);
        view7f090339 = null;
        view7f09033a.setOnClickListener(null);
        view7f09033a = null;
        view7f090103.setOnClickListener(null);
        view7f090103 = null;
        view7f09033e.setOnClickListener(null);
        view7f09033e = null;
    }
}
