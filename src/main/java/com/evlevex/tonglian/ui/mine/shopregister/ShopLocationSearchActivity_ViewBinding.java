/*
 * Attaches the location search screen's views to the activity's fields and forwards taps on the
 * clear button, the search button and the city condition text to the activity's onClick, passing
 * the tapped view. The refresh layout, empty-state text, result list and keyword field are only
 * stored. unbind reverses both steps and may run once per binding; a second call throws.
 */
package com.evlevex.tonglian.ui.mine.shopregister;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class ShopLocationSearchActivity_ViewBinding implements Unbinder {
  private ShopLocationSearchActivity target;

  /**
   * Only the three clickable views are kept, so unbind can detach their listeners.
   */
  private View viewTvSearchCondition;
  private View viewTvSearchBtn;
  private View viewImageBtnClear;

  public ShopLocationSearchActivity_ViewBinding(ShopLocationSearchActivity target) {
    // Searches under the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ShopLocationSearchActivity_ViewBinding(final ShopLocationSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    // The clear button is fetched as a plain View first so the same instance gets both the
    // ImageButton field and the click listener; a wrong type fails in castView with the field
    // named in the message.
    view = Utils.findRequiredView(source, R.id.imageBtn_clear, "field 'mClearBtn' and method 'onClick'");
    target.mClearBtn = Utils.castView(view, R.id.imageBtn_clear, "field 'mClearBtn'", ImageButton.class);
    viewImageBtnClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mEmptyContent'", TextView.class);
    target.mSearchLocationListView = Utils.findRequiredViewAsType(source, R.id.rcy_location_list, "field 'mSearchLocationListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = Utils.castView(view, R.id.tv_search_btn, "field 'mSearchBtn'", TextView.class);
    viewTvSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mKeyWordsEt = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mKeyWordsEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_condition, "field 'mSearchCity' and method 'onClick'");
    target.mSearchCity = Utils.castView(view, R.id.tv_search_condition, "field 'mSearchCity'", TextView.class);
    viewTvSearchCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopLocationSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first marks the binding as spent for any later unbind.
    this.target = null;

    target.mCustomSwipeRefreshLayout = null;
    target.mClearBtn = null;
    target.mEmptyContent = null;
    target.mSearchLocationListView = null;
    target.mSearchBtn = null;
    target.mKeyWordsEt = null;
    target.mSearchCity = null;

    // Detaching listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    viewTvSearchCondition.setOnClickListener(null);
    viewTvSearchCondition = null;
    viewTvSearchBtn.setOnClickListener(null);
    viewTvSearchBtn = null;
    viewImageBtnClear.setOnClickListener(null);
    viewImageBtnClear = null;
  }
}
