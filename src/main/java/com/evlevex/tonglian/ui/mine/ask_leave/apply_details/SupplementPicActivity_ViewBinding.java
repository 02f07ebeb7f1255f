/*
 * Connects the activity's annotated fields to views found by id, and routes clicks on the back
 * area to the activity's onClick. unbind reverses this, clearing the fields and the listener, and
 * may run only once per binding.
 */
package com.evlevex.tonglian.ui.mine.ask_leave.apply_details;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class SupplementPicActivity_ViewBinding implements Unbinder {
    private SupplementPicActivity target;

    private View mRlyBackView;

    public SupplementPicActivity_ViewBinding(SupplementPicActivity target) {
        // Uses the window's decor view as the root, so every bound id must exist somewhere in the
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public SupplementPicActivity_ViewBinding(final SupplementPicActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws when the id is missing or the view has a
        // different type; the quoted text names the field in that error.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mEtComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'mEtComment'", EditText.class);
        target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerViewPic, "field 'mRecyclerViewPic'", RecyclerView.class);
        target.mBtCommit = Utils.findRequiredViewAsType(source, R.id.btn_summit_next, "field 'mBtCommit'", Button.class);

        View view;
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        mRlyBackView = view;
        // Butter Knife's debouncing listener drops further clicks until the current one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SupplementPicActivity target = this.target;
        // A second call fails here because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mEtComment = null;
        target.mRecyclerViewPic = null;
        target.mBtCommit = null;

        // The listener is detached so the back view no longer refers to the activity.
        mRlyBackView.setOnClickListener(null);
        mRlyBackView = null;
    }
}
