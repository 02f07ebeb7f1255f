/*
 * Binds the bargain-detail screen's title view and routes clicks on the back container to its
 * onClick; unbind releases both. The single-argument form binds against the window's decor view,
 * so the layout must already be set.
 */
package com.evlevex.tonglian.ui.home.achievement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class AchievementBargainDetailActivity_ViewBinding implements Unbinder {
    private AchievementBargainDetailActivity target;

    private View view7f0907a3;

    public AchievementBargainDetailActivity_ViewBinding(AchievementBargainDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AchievementBargainDetailActivity_ViewBinding(final AchievementBargainDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        // The back container has no field, only a click method, so it is held in view7f0907a3 just
        // so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        view7f0907a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AchievementBargainDetailActivity target = this.target;
        // Throws on a second unbind, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;

        view7f0907a3.setOnClickListener(null);
        view7f0907a3 = null;
    }
}
