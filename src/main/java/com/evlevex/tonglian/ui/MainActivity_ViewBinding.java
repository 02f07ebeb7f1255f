/*
 * Binds MainActivity's five tab TextViews and its badge TextView to their fields by id, and routes
 * clicks on the five tabs to onTabClick through debouncing listeners. unbind undoes both and may
 * run only once.
 */
package com.evlevex.tonglian.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    private View[] tabs;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the search root, so it must run after the activity's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;
        // Each required lookup throws, naming the field, if the id is missing or the view is not a
        // TextView.
        target.mHomeTab = Utils.findRequiredViewAsType(source, R.id.tv_main_home, "field 'mHomeTab'", TextView.class);
        target.mProjectTab = Utils.findRequiredViewAsType(source, R.id.tv_main_project, "field 'mProjectTab'", TextView.class);
        target.mClientTab = Utils.findRequiredViewAsType(source, R.id.tv_main_client, "field 'mClientTab'", TextView.class);
        target.mMessageTab = Utils.findRequiredViewAsType(source, R.id.tv_main_message, "field 'mMessageTab'", TextView.class);
        target.mMineTab = Utils.findRequiredViewAsType(source, R.id.tv_main_mine, "field 'mMineTab'", TextView.class);
        target.mMessageNumTv = Utils.findRequiredViewAsType(source, R.id.tv_main_message_num, "field 'mMessageNumTv'", TextView.class);
        tabs = new View[]{target.mHomeTab, target.mProjectTab, target.mClientTab, target.mMessageTab, target.mMineTab};
        for (View tab : tabs) {
            // The debouncing listener ignores a click that follows another in quick succession, so
            // a double tap reaches onTabClick once.
            tab.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onTabClick(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // target is cleared by the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // The listeners capture the constructor's target, so they are removed here; otherwise a
        // later click could still call onTabClick.
        for (View tab : tabs) {
            tab.setOnClickListener(null);
        }
        tabs = null;
        target.mHomeTab = null;
        target.mProjectTab = null;
        target.mClientTab = null;
        target.mMessageTab = null;
        target.mMineTab = null;
        target.mMessageNumTv = null;
    }
}
