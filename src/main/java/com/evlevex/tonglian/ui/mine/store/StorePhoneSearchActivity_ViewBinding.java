/*
 * Connects StorePhoneSearchActivity's annotated fields to views found by id in its window, and
 * routes clicks on the search button and the clear layout to the activity's onClick through
 * ButterKnife's DebouncingOnClickListener. The two clickable views are kept in fields so that
 * unbind can detach their listeners. unbind nulls the activity fields and the listeners, and it
 * works only once.
 */
package com.evlevex.tonglian.ui.mine.store;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class StorePhoneSearchActivity_ViewBinding implements Unbinder {
  private StorePhoneSearchActivity target;

  private View view2131299543;

  private View view2131298215;

  @UiThread
  public StorePhoneSearchActivity_ViewBinding(StorePhoneSearchActivity target) {
    // Uses the activity's decor view as the root, so every id bound below must exist somewhere in
    // the inflated window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorePhoneSearchActivity_ViewBinding(final StorePhoneSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is missing from the layout,
    // so the layout and the field must change together.
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = Utils.castView(view, R.id.tv_search_btn, "field 'mSearchBtn'", TextView.class);
    view2131299543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_clear_layout, "field 'mClearLayout' and method 'onClick'");
    target.mClearLayout = Utils.castView(view, R.id.rly_clear_layout, "field 'mClearLayout'", RelativeLayout.class);
    view2131298215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mSearchEt'", EditText.class);
    target.mPhoneListView = Utils.findRequiredViewAsType(source, R.id.rcy_phone_list, "field 'mPhoneListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorePhoneSearchActivity target = this.target;
    // Clearing target first makes unbind a one-shot call; a second call reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBtn = null;
    target.mClearLayout = null;
    target.mSearchEt = null;
    target.mPhoneListView = null;

    view2131299543.setOnClickListener(null);
    view2131299543 = null;
    view2131298215.setOnClickListener(null);
    view2131298215 = null;
  }
}
