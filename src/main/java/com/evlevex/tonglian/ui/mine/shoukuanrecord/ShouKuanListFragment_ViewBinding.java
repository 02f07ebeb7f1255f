/*
 * Binds the fragment's list, six filter EditTexts and refresh layout from a given root view into
 * the fragment's fields. Clicks on the six filters and on the tvSelect view are routed to the
 * fragment's single onClick(View). The constructor must run once on an inflated layout that holds
 * every listed id, and unbind() reverses it by clearing the fragment's fields and detaching every
 * click listener. Each clickable view is also kept in a private field here, so unbind() can still
 * reach it after the fragment's references are nulled.
 */
package com.evlevex.tonglian.ui.mine.shoukuanrecord;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ShouKuanListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private ShouKuanListFragment target;

  /**
   * Private handle to the start-time view, kept only so unbind() can remove its click listener;
   * the other View fields below serve the same purpose.
   */
  private View etStartTime;

  private View etEndTime;

  private View etAccountType;

  private View etAccountFrom;

  private View etOpen;

  private View etIsPay;

  private View tvSelect;

  public ShouKuanListFragment_ViewBinding(final ShouKuanListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout missing any of these
    // ids fails here instead of leaving a null field; the quoted text only names the field in that
    // error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.etStartTime, "field 'mEtStartTime' and method 'onClick'");
    target.mEtStartTime = Utils.castView(view, R.id.etStartTime, "field 'mEtStartTime'", EditText.class);
    etStartTime = view;
    // The debouncing listener ignores a repeat click that lands before it re-enables itself, so a
    // fast double tap reaches onClick once; every clickable view here shares target.onClick, which
    // must tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etEndTime, "field 'mEtEndTime' and method 'onClick'");
    target.mEtEndTime = Utils.castView(view, R.id.etEndTime, "field 'mEtEndTime'", EditText.class);
    etEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etAccountType, "field 'mEtAccountType' and method 'onClick'");
    target.mEtAccountType = Utils.castView(view, R.id.etAccountType, "field 'mEtAccountType'", EditText.class);
    etAccountType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etAccountFrom, "field 'mEtAccountFrom' and method 'onClick'");
    target.mEtAccountFrom = Utils.castView(view, R.id.etAccountFrom, "field 'mEtAccountFrom'", EditText.class);
    etAccountFrom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etOpen, "field 'mEtOpen' and method 'onClick'");
    target.mEtOpen = Utils.castView(view, R.id.etOpen, "field 'mEtOpen'", EditText.class);
    etOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etIsPay, "field 'mEtIsPay' and method 'onClick'");
    target.mEtIsPay = Utils.castView(view, R.id.etIsPay, "field 'mEtIsPay'", EditText.class);
    etIsPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // tvSelect gets a click listener only, with no field on the fragment, so the fragment can
    // reach it only through the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.tvSelect, "method 'onClick'");
    tvSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShouKuanListFragment target = this.target;
    // A second unbind() throws instead of passing silently, because the listener fields below
    // would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEtStartTime = null;
    target.mEtEndTime = null;
    target.mEtAccountType = null;
    target.mEtAccountFrom = null;
    target.mEtOpen = null;
    target.mEtIsPay = null;
    target.mSwipeRefreshLayout = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture target.
    etStartTime.setOnClickListener(null);
    etStartTime = null;
    etEndTime.setOnClickListener(null);
    etEndTime = null;
    etAccountType.setOnClickListener(null);
    etAccountType = null;
    etAccountFrom.setOnClickListener(null);
    etAccountFrom = null;
    etOpen.setOnClickListener(null);
    etOpen = null;
    etIsPay.setOnClickListener(null);
    etIsPay = null;
    tvSelect.setOnClickListener(null);
    tvSelect = null;
  }
}
