/*
 * Wires the search screen's views into its fields and connects its three clickable views to its
 * onClick method, using the window's decor view as the lookup root by default. The clickable views
 * are also kept in private fields so that unbind can detach their listeners. unbind nulls every
 * bound field and may be called only once.
 */
package com.evlevex.tonglian.ui.office.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class OfficeBuildingSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind treats null as a sign of a second call.
   */
  private OfficeBuildingSearchActivity target;

  private View viewSearchCondition;

  private View viewSearchBtn;

  private View viewClearBtn;

  @UiThread
  public OfficeBuildingSearchActivity_ViewBinding(OfficeBuildingSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficeBuildingSearchActivity_ViewBinding(final OfficeBuildingSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from the layout, naming the field and method in the message,
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_search_condition, "field 'mSearchCity' and method 'onClick'");
    target.mSearchCity = Utils.castView(view, R.id.tv_search_condition, "field 'mSearchCity'", TextView.class);
    viewSearchCondition = view;
    // All three listeners forward to the same onClick, which switches on the view id. The
    // debouncing wrapper drops a click that arrives before an earlier click's reset has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = Utils.castView(view, R.id.tv_search_btn, "field 'mSearchBtn'", TextView.class);
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These four views have no click handler, so each is looked up and cast in one call.
    target.mKeyWordsEt = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mKeyWordsEt'", EditText.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mSearchListView = Utils.findRequiredViewAsType(source, R.id.rcy_location_list, "field 'mSearchListView'", RecyclerView.class);
    target.mEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mEmptyContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageBtn_clear, "field 'mClearBtn' and method 'onClick'");
    target.mClearBtn = Utils.castView(view, R.id.imageBtn_clear, "field 'mClearBtn'", ImageButton.class);
    viewClearBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficeBuildingSearchActivity target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchCity = null;
    target.mSearchBtn = null;
    target.mKeyWordsEt = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mSearchListView = null;
    target.mEmptyContent = null;
    target.mClearBtn = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // listener classes.
    viewSearchCondition.setOnClickListener(null);
    viewSearchCondition = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewClearBtn.setOnClickListener(null);
    viewClearBtn = null;
  }
}
