/*
 * Assigns the activity's five annotated view fields from views found by id, and sets them to null
 * again on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches the root it is given. Each lookup throws, naming the field, if the
 * view is missing or has another type.
 */
package com.evlevex.tonglian.ui.home.modules.software_qa;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class SoftwareQASearchActivity_ViewBinding implements Unbinder {
  private SoftwareQASearchActivity target;

  @UiThread
  public SoftwareQASearchActivity_ViewBinding(SoftwareQASearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoftwareQASearchActivity_ViewBinding(SoftwareQASearchActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLatestQAList = Utils.findRequiredViewAsType(source, R.id.softwareQALatestList, "field 'mLatestQAList'", RecyclerView.class);
    target.mSearchQAList = Utils.findRequiredViewAsType(source, R.id.softwareSearchResults, "field 'mSearchQAList'", RecyclerView.class);
    target.mEtQASearch = Utils.findRequiredViewAsType(source, R.id.etQASearch, "field 'mEtQASearch'", AppCompatEditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoftwareQASearchActivity target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds references to the bound views.
    target.mSwipeRefreshLayout = null;
    target.mLatestQAList = null;
    target.mSearchQAList = null;
    target.mEtQASearch = null;
    target.mToolbar = null;
  }
}
