/*
 * Connects the pager and tab strip fields of LoseAgentFragment to views in its layout, then clears
 * them again. The constructor finds each view by id and fails, naming the quoted field, if the
 * view is missing or has the wrong type. unbind nulls both fields and can succeed only once.
 */
package com.evlevex.tonglian.ui.mine.loss_agent;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class LoseAgentFragment_ViewBinding implements Unbinder {
  private LoseAgentFragment target;

  @UiThread
  public LoseAgentFragment_ViewBinding(LoseAgentFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoseAgentFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
