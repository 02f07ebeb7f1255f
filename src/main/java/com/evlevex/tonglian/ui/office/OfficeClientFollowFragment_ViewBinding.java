/*
 * Connects this fragment's layout views to its fields and sends clicks on four views to the
 * fragment's single onClick method, then undoes all of it on unbind. The constructor finds each
 * required view under the given source view, casts it to the field's type and stores it on the
 * target. Clickable views are also kept in this object's own fields, so unbind can later detach
 * their listeners. unbind may be called once, after construction; a second call throws
 * IllegalStateException.
 */
package com.evlevex.tonglian.ui.office;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class OfficeClientFollowFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null here marks an object that is already unbound.
     */
    private OfficeClientFollowFragment target;

    /**
     * These four fields keep the views that got click listeners, so unbind can reach them even
     * though tvSelect and llStartTime have no field on the fragment.
     */
    private View view7f090266;
    private View view7f090223;
    private View view7f090a3b;
    private View view7f09044b;

    /**
     * Butter Knife's lookups throw if an id is missing under source or the view has the wrong
     * type, so a layout without any of these ids fails here and not later with a null field.
     */
    public OfficeClientFollowFragment_ViewBinding(final OfficeClientFollowFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mEtClientName = Utils.findRequiredViewAsType(source, R.id.etClientName, "field 'mEtClientName'", EditText.class);
        // The view is fetched once as a plain View so the same instance can be cast into
        // mEtStartTime and also given a click listener.
        view = Utils.findRequiredView(source, R.id.etStartTime, "field 'mEtStartTime' and method 'onClick'");
        target.mEtStartTime = Utils.castView(view, R.id.etStartTime, "field 'mEtStartTime'", EditText.class);
        view7f090266 = view;
        // Each listener forwards to the same target.onClick, so that method must tell views apart
        // by the v it receives; the debouncing base class drops a repeated click that arrives
        // before the previous one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.etEndTime, "field 'mEtEndTime' and method 'onClick'");
        target.mEtEndTime = Utils.castView(view, R.id.etEndTime, "field 'mEtEndTime'", EditText.class);
        view7f090223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtFollowContent = Utils.findRequiredViewAsType(source, R.id.etFollowContent, "field 'mEtFollowContent'", EditText.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mTvSelectSearchTips = Utils.findRequiredViewAsType(source, R.id.tvSelectSearch, "field 'mTvSelectSearchTips'", TextView.class);
        target.mRgRepeatMove = Utils.findRequiredViewAsType(source, R.id.rg_repeat_move, "field 'mRgRepeatMove'", RadioGroup.class);
        target.mLlRepeatMove = Utils.findRequiredViewAsType(source, R.id.llRepeatMove, "field 'mLlRepeatMove'", LinearLayout.class);
        target.mCbToday = Utils.findRequiredViewAsType(source, R.id.cbToday, "field 'mCbToday'", CheckBox.class);
        // The select view only gets a click listener; no fragment field receives it.
        view = Utils.findRequiredView(source, R.id.tvSelect, "method 'onClick'");
        view7f090a3b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llStartTime, "method 'onClick'");
        view7f09044b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared before any other work, so a
        // repeated call finds null and throws.
        OfficeClientFollowFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEtClientName = null;
        target.mEtStartTime = null;
        target.mEtEndTime = null;
        target.mEtFollowContent = null;
        target.mSwipeRefreshLayout = null;
        target.mTvSelectSearchTips = null;
        target.mRgRepeatMove = null;
        target.mLlRepeatMove = null;
        target.mCbToday = null;

        // Clearing the listeners drops the anonymous classes that capture target, so these views
        // no longer keep the fragment reachable through them.
        view7f090266.setOnClickListener(null);
        view7f090266 = null;
        view7f090223.setOnClickListener(null);
        view7f090223 = null;
        view7f090a3b.setOnClickListener(null);
        view7f090a3b = null;
        view7f09044b.setOnClickListener(null);
        view7f09044b = null;
    }
}
