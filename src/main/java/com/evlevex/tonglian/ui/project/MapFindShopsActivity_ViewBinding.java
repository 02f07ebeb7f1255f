/*
 * Binds MapFindShopsActivity's views through ButterKnife helpers: the map view goes into mMapView,
 * and the back, filter-menu and search views send debounced clicks to the activity's onClick.
 * unbind clears all of this and may run only once.
 */
package com.evlevex.tonglian.ui.project;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.evlevex.tonglian.R;

public class MapFindShopsActivity_ViewBinding implements Unbinder {
  private MapFindShopsActivity target;

  private View viewRlyBack;

  private View viewRlyFilterMenu;

  private View viewRlySearch;

  public MapFindShopsActivity_ViewBinding(MapFindShopsActivity target) {
    // The decor view is used as the root, so the activity's content must be set before binding or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MapFindShopsActivity_ViewBinding(final MapFindShopsActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent, and the message names the field or method
    // that needed it.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    viewRlyBack = view;
    // The debouncing listener ignores rapid repeat clicks before passing the clicked view to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_filter_menu, "method 'onClick'");
    viewRlyFilterMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_search, "method 'onClick'");
    viewRlySearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MapFindShopsActivity target = this.target;
    // A second call throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    // Listeners are removed so the views no longer call into the activity.
    viewRlyBack.setOnClickListener(null);
    viewRlyBack = null;
    viewRlyFilterMenu.setOnClickListener(null);
    viewRlyFilterMenu = null;
    viewRlySearch.setOnClickListener(null);
    viewRlySearch = null;
  }
}
