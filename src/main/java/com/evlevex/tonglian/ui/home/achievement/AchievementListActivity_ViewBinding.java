/*
 * Connects AchievementListActivity's annotated fields and its click handler to the views of the
 * activity's layout, and later releases them. The constructor looks up each required view by id
 * and assigns it to the matching activity field. For the ten clickable views it also installs a
 * debouncing listener that forwards to the activity's single onClick, and keeps each of those
 * views so unbind can detach it. unbind clears the activity fields and the listeners, and may run
 * only once per binding.
 */
package com.evlevex.tonglian.ui.home.achievement;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

/**
 * Holds the bound activity until unbind, plus every clickable view so its listener can be removed.
 */
public class AchievementListActivity_ViewBinding implements Unbinder {
    private AchievementListActivity target;

    /**
     * Kept only so unbind can remove the click listeners. rly_back, tv_select, mine_achievement,
     * train_achievement and results_contrast have no activity field and are reachable only through
     * these.
     */
    private View viewTvSiteCity;
    private View viewStoreAchievement;
    private View viewDepartmentAchievement;
    private View viewEtEndTime;
    private View viewEtStartTime;
    private View viewRlyBack;
    private View viewTvSelect;
    private View viewMineAchievement;
    private View viewTrainAchievement;
    private View viewResultsContrast;

    public AchievementListActivity_ViewBinding(AchievementListActivity target) {
        // Looks up views in the window's decor view, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AchievementListActivity_ViewBinding(final AchievementListActivity target, View source) {
        this.target = target;

        // The findRequired lookups throw when an id is missing from the layout or has another view
        // type, and the error message names the field.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        // One lookup serves both the field and the click binding for views that need both.
        View view = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvCitySite' and method 'onClick'");
        target.mTvCitySite = Utils.castView(view, R.id.tvSiteCity, "field 'mTvCitySite'", TextView.class);
        viewTvSiteCity = view;
        // DebouncingOnClickListener ignores repeat clicks until the main loop's next turn, so a
        // fast double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mFrameLayout =  Utils.findRequiredViewAsType(source, R.id.container, "field 'mFrameLayout'", FrameLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'mTabLayout'", RadioGroup.class);
        target.mTvRowName = Utils.findRequiredViewAsType(source, R.id.tv_row_name, "field 'mTvRowName'", TextView.class);
        target.mLayoutButtomView = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'mLayoutButtomView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.store_achievement, "field 'mTvStoreAchievement' and method 'onClick'");
        target.mTvStoreAchievement = Utils.castView(view, R.id.store_achievement, "field 'mTvStoreAchievement'", TextView.class);
        viewStoreAchievement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.department_achievement, "field 'mTvDepartmentAchievement' and method 'onClick'");
        target.mTvDepartmentAchievement = Utils.castView(view, R.id.department_achievement, "field 'mTvDepartmentAchievement'", TextView.class);
        viewDepartmentAchievement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_end_time, "field 'mEtEndTime' and method 'onClick'");
        target.mEtEndTime = Utils.castView(view, R.id.et_end_time, "field 'mEtEndTime'", EditText.class);
        viewEtEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_start_time, "field 'mEtStartTime' and method 'onClick'");
        target.mEtStartTime = Utils.castView(view, R.id.et_start_time, "field 'mEtStartTime'", EditText.class);
        viewEtStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // This view has no field in the activity, so only its listener is bound.
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        viewRlyBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select, "method 'onClick'");
        viewTvSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_achievement, "method 'onClick'");
        viewMineAchievement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.train_achievement, "method 'onClick'");
        viewTrainAchievement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.results_contrast, "method 'onClick'");
        viewResultsContrast = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AchievementListActivity target = this.target;
        // A second unbind call fails here because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views, so any use of them in
        // the activity after unbind throws a NullPointerException.
        target.mTitle = null;
        target.mTvCitySite = null;
        target.mFrameLayout = null;
        target.mTabLayout = null;
        target.mTvRowName = null;
        target.mLayoutButtomView = null;
        target.mTvStoreAchievement = null;
        target.mTvDepartmentAchievement = null;
        target.mEtEndTime = null;
        target.mEtStartTime = null;

        // Removing the listeners stops the views from holding references back to this binding and,
        // through it, to the activity.
        viewTvSiteCity.setOnClickListener(null);
        viewTvSiteCity = null;
        viewStoreAchievement.setOnClickListener(null);
        viewStoreAchievement = null;
        viewDepartmentAchievement.setOnClickListener(null);
        viewDepartmentAchievement = null;
        viewEtEndTime.setOnClickListener(null);
        viewEtEndTime = null;
        viewEtStartTime.setOnClickListener(null);
        viewEtStartTime = null;
        viewRlyBack.setOnClickListener(null);
        viewRlyBack = null;
        viewTvSelect.setOnClickListener(null);
        viewTvSelect = null;
        viewMineAchievement.setOnClickListener(null);
        viewMineAchievement = null;
        viewTrainAchievement.setOnClickListener(null);
        viewTrainAchievement = null;
        viewResultsContrast.setOnClickListener(null);
        viewResultsContrast = null;
    }
}
