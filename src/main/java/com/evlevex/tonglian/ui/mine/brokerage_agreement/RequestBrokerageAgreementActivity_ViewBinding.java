/*
 * Binds the request screen's title, its two input fields and its commit button, and routes clicks
 * on the commit button and the back row to the activity's onClick, which tells them apart by view
 * id. Both click listeners are ButterKnife debouncing listeners, which drop repeated clicks that
 * come too close together. The two clickable views are kept so unbind can detach their listeners
 * as well as clear the fields.
 */
package com.evlevex.tonglian.ui.mine.brokerage_agreement;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class RequestBrokerageAgreementActivity_ViewBinding implements Unbinder {
    private RequestBrokerageAgreementActivity target;

    /**
     * Kept only so unbind can remove the listener that was set on this view.
     */
    private View commitBtnView;
    private View backView;

    public RequestBrokerageAgreementActivity_ViewBinding(RequestBrokerageAgreementActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public RequestBrokerageAgreementActivity_ViewBinding(final RequestBrokerageAgreementActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mEtRequestNum = Utils.findRequiredViewAsType(source, R.id.etRequestNum, "field 'mEtRequestNum'", EditText.class);
        target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'mEtRemark'", EditText.class);

        // The description names both the field and the handler method, so an error for a missing
        // id says what needed it.
        View commitBtnViewRes = Utils.findRequiredView(source, R.id.tvCommit, "field 'mConfirmBtn' and method 'onClick'");
        target.mConfirmBtn = Utils.castView(commitBtnViewRes, R.id.tvCommit, "field 'mConfirmBtn'", TextView.class);
        commitBtnView = commitBtnViewRes;
        // The commit button and the back row forward to the same onClick, which branches on the
        // clicked view's id.
        commitBtnViewRes.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        View backViewRes = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        backView = backViewRes;
        backViewRes.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        RequestBrokerageAgreementActivity target = this.target;
        // A second unbind throws because the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mEtRequestNum = null;
        target.mEtRemark = null;
        target.mConfirmBtn = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // listener objects.
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
