/*
 * Binds the views of CandidateSearchActivity by id and routes its clicks to onClick. The
 * constructor finds each required view under the given root (the window's decor view by default),
 * casts it to the field's type and assigns it. It also attaches click listeners to the condition
 * label and the search button. unbind clears those fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.evlevex.tonglian.ui.mine.interview;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class CandidateSearchActivity_ViewBinding implements Unbinder {
    private CandidateSearchActivity target;
    private View tvSearchBtnView;
    private View tvSearchConditionView;

    public CandidateSearchActivity_ViewBinding(CandidateSearchActivity candidateSearchActivity) {
        this(candidateSearchActivity, candidateSearchActivity.getWindow().getDecorView());
    }

    public CandidateSearchActivity_ViewBinding(final CandidateSearchActivity candidateSearchActivity, View view) {
        this.target = candidateSearchActivity;
        // findRequiredView throws if the id is absent. The description string names the field and
        // method for that error message.
        View conditionView = Utils.findRequiredView(view, R.id.tv_search_condition, "field 'mTvSearchCondition' and method 'onClick'");
        candidateSearchActivity.mTvSearchCondition = (TextView) Utils.castView(conditionView, R.id.tv_search_condition, "field 'mTvSearchCondition'", TextView.class);
        this.tvSearchConditionView = conditionView;
        // Both listeners forward to the activity's single onClick, which switches on the view id.
        conditionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                candidateSearchActivity.onClick(view);
            }
        });
        candidateSearchActivity.mEtSearch = (EditText) Utils.findRequiredViewAsType(view, R.id.edit_search_keyWords, "field 'mEtSearch'", EditText.class);
        candidateSearchActivity.mEmptyTv = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
        candidateSearchActivity.mCustomSwipeRefreshLayout = (CustomSwipeRefreshLayout) Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
        candidateSearchActivity.mRecyclerView = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.rcy_record_list, "field 'mRecyclerView'", RecyclerView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_search_btn, "method 'onClick'");
        // The button has no field on the activity; it is kept here only so that unbind can detach
        // its listener.
        this.tvSearchBtnView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                candidateSearchActivity.onClick(view);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        CandidateSearchActivity candidateSearchActivity = this.target;
        // A null target means the bindings were already cleared.
        if (candidateSearchActivity != null) {
            this.target = null;
            candidateSearchActivity.mTvSearchCondition = null;
            candidateSearchActivity.mEtSearch = null;
            candidateSearchActivity.mEmptyTv = null;
            candidateSearchActivity.mCustomSwipeRefreshLayout = null;
            candidateSearchActivity.mRecyclerView = null;
            this.tvSearchConditionView.setOnClickListener(null);
            this.tvSearchConditionView = null;
            this.tvSearchBtnView.setOnClickListener(null);
            this.tvSearchBtnView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
