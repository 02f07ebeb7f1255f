/*
 * Butter Knife binding for SalarySureActivity. It looks up each bound field's view by id in the
 * given root view and stores it on the activity, and unbind sets those fields back to null.
 * Utils.findRequiredViewAsType throws, naming the field, when a view is missing or has the wrong
 * type, so the layout must contain all nine ids. The one-argument constructor searches the
 * window's decor view, so it must run after the activity's content view is set.
 */
package com.evlevex.tonglian.ui.home.salary;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class SalarySureActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private SalarySureActivity target;

    public SalarySureActivity_ViewBinding(SalarySureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SalarySureActivity_ViewBinding(SalarySureActivity target, View source) {
        this.target = target;

        target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'mTvSure'", AppCompatTextView.class);
        target.mTvCompputePeriod = Utils.findRequiredViewAsType(source, R.id.tvComputationPeriod, "field 'mTvCompputePeriod'", AppCompatTextView.class);
        target.mTvPeriodId = Utils.findRequiredViewAsType(source, R.id.tvPeriodId, "field 'mTvPeriodId'", AppCompatTextView.class);
        target.mTvConfirmTime = Utils.findRequiredViewAsType(source, R.id.tvConfirmTime, "field 'mTvConfirmTime'", AppCompatTextView.class);
        target.mTvConfirmPerson = Utils.findRequiredViewAsType(source, R.id.tvConfirmPerson, "field 'mTvConfirmPerson'", AppCompatTextView.class);
        target.mLayoutImage = Utils.findRequiredViewAsType(source, R.id.llImage, "field 'mLayoutImage'", LinearLayout.class);
        target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewPic'", RecyclerView.class);
        target.mLayoutConfirmImage = Utils.findRequiredViewAsType(source, R.id.llConfirmImage, "field 'mLayoutConfirmImage'", LinearLayout.class);
        target.mRecyclerViewConfirm = Utils.findRequiredViewAsType(source, R.id.rvConfirm, "field 'mRecyclerViewConfirm'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SalarySureActivity target = this.target;
        // A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSure = null;
        target.mTvCompputePeriod = null;
        target.mTvPeriodId= null;
        target.mTvConfirmTime= null;
        target.mTvConfirmPerson= null;
        target.mLayoutImage= null;
        target.mRecyclerViewPic= null;
        target.mLayoutConfirmImage= null;
        target.mRecyclerViewConfirm= null;
    }
}
