/*
 * Connects the house detail fragment to its layout by finding each required view by id, casting it
 * and storing it in the matching fragment field. Four call icons also get a click listener that
 * forwards to the fragment's single onClick. The binder keeps its own references to those four
 * views so that unbind can remove their listeners after the fragment fields are nulled. Binding
 * must happen before the fragment touches any of these fields, and unbind may run only once.
 */
package com.evlevex.tonglian.ui.secondary_house;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

public class DetailMsgFragment_ViewBinding implements Unbinder {
  private DetailMsgFragment target;

  /**
   * These four are the views that received click listeners; they are held here because unbind
   * nulls the fragment's copies before it removes the listeners.
   */
  private View mUploadCallView;
  private View mPanfangCallView;
  private View mDujiaCallView;
  private View mKeyCallView;

  public DetailMsgFragment_ViewBinding(final DetailMsgFragment target, View source) {
    this.target = target;

    // One temporary is reused for each clickable view: it is found, cast into the field, saved and
    // then given its listener.
    View view;
    // Plain display views only need a typed lookup, which throws when the id is absent or the type
    // differs.
    target.mProjectTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'mProjectTitleTv'", TextView.class);
    target.mTvHouseArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvHouseArea'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_project_price, "field 'mTvPrice'", TextView.class);
    target.mTvAveragePrice = Utils.findRequiredViewAsType(source, R.id.tv_average_price, "field 'mTvAveragePrice'", TextView.class);
    target.mTvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'mTvRoomType'", TextView.class);
    target.mTvSaleState = Utils.findRequiredViewAsType(source, R.id.tv_sale_state, "field 'mTvSaleState'", TextView.class);
    target.mTvFloorAll = Utils.findRequiredViewAsType(source, R.id.tv_floor_all, "field 'mTvFloorAll'", TextView.class);
    target.mTvDecorate = Utils.findRequiredViewAsType(source, R.id.tv_decorate, "field 'mTvDecorate'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvBelongBuild = Utils.findRequiredViewAsType(source, R.id.tv_belongs_to_building, "field 'mTvBelongBuild'", TextView.class);
    target.mTvBuild = Utils.findRequiredViewAsType(source, R.id.tv_build, "field 'mTvBuild'", TextView.class);
    target.mTvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'mTvFloor'", TextView.class);
    target.mTvRoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_room_number, "field 'mTvRoomNumber'", TextView.class);
    target.mTvLowPrice = Utils.findRequiredViewAsType(source, R.id.tv_low_price, "field 'mTvLowPrice'", TextView.class);
    target.mTvSourceFrom = Utils.findRequiredViewAsType(source, R.id.tv_source_from, "field 'mTvSourceFrom'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_fangdong_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvFdRemark = Utils.findRequiredViewAsType(source, R.id.tv_fangdong_remark, "field 'mTvFdRemark'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'mTvCreateTime'", TextView.class);
    target.mTvUploadPeople = Utils.findRequiredViewAsType(source, R.id.tv_project_upload_people, "field 'mTvUploadPeople'", TextView.class);
    target.mTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_project_last_edit_time, "field 'mTvUpdateTime'", TextView.class);
    target.mTvPanFang = Utils.findRequiredViewAsType(source, R.id.tv_pan_fang, "field 'mTvPanFang'", TextView.class);
    target.mTvIsDujia = Utils.findRequiredViewAsType(source, R.id.tv_is_dujia, "field 'mTvIsDujia'", TextView.class);
    target.mTvDujia = Utils.findRequiredViewAsType(source, R.id.tv_dujia, "field 'mTvDujia'", TextView.class);
    target.mTvDujiaTime = Utils.findRequiredViewAsType(source, R.id.tv_dujia_time, "field 'mTvDujiaTime'", TextView.class);
    target.mLayoutDujiaName = Utils.findRequiredViewAsType(source, R.id.ll_dujia_name, "field 'mLayoutDujiaName'", LinearLayout.class);
    target.mLayoutDujiaTime = Utils.findRequiredViewAsType(source, R.id.ll_dujia_time, "field 'mLayoutDujiaTime'", LinearLayout.class);
    // The scroll view is bound as the library's ObservableScrollView type, so the layout must use
    // that class for this id.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.project_scrollView, "field 'mScrollView'", ObservableScrollView.class);
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_project_number, "field 'mNumberTv'", TextView.class);
    target.mTopBannerListView = Utils.findRequiredViewAsType(source, R.id.rcTopGridView, "field 'mTopBannerListView'", RecyclerView.class);
    // The description names both the field and the onClick method so that a missing view reports
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_upload_call, "field 'mIvUploadCall' and method 'onClick'");
    target.mIvUploadCall = Utils.castView(view, R.id.iv_upload_call, "field 'mIvUploadCall'", ImageView.class);
    mUploadCallView = view;
    // The debouncing listener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four call icons send their clicks to the same target.onClick, which must tell them
        // apart by the clicked view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_panfang_call, "field 'mIvPanfangCall' and method 'onClick'");
    target.mIvPanfangCall = Utils.castView(view, R.id.iv_panfang_call, "field 'mIvPanfangCall'", ImageView.class);
    mPanfangCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dujia_call, "field 'mIvDujiaCall' and method 'onClick'");
    target.mIvDujiaCall = Utils.castView(view, R.id.iv_dujia_call, "field 'mIvDujiaCall'", ImageView.class);
    mDujiaCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The key row and its label are bound between the dujia and key icons; they are plain lookups
    // with no listener.
    target.mLayoutKey = Utils.findRequiredViewAsType(source, R.id.ll_key, "field 'mLayoutKey'", LinearLayout.class);
    target.mTvKeyName = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'mTvKeyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_key_call, "field 'mIvKeyCall' and method 'onClick'");
    target.mIvKeyCall = Utils.castView(view, R.id.iv_key_call, "field 'mIvKeyCall'", ImageView.class);
    mKeyCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DetailMsgFragment target = this.target;
    // Clearing target first makes any later unbind hit the exception above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets code in the fragment detect that its views are gone with a null
    // check.
    target.mProjectTitleTv = null;
    target.mTvHouseArea = null;
    target.mTvPrice = null;
    target.mTvAveragePrice = null;
    target.mTvRoomType = null;
    target.mTvSaleState = null;
    target.mTvFloorAll = null;
    target.mTvDecorate = null;
    target.mTvAddress = null;
    target.mTvBelongBuild = null;
    target.mTvBuild = null;
    target.mTvFloor = null;
    target.mTvRoomNumber = null;
    target.mTvLowPrice = null;
    target.mTvSourceFrom = null;
    target.mTvRemark = null;
    target.mRecyclerView = null;
    target.mTvFdRemark = null;
    target.mTvCreateTime = null;
    target.mTvUploadPeople = null;
    target.mTvUpdateTime = null;
    target.mTvPanFang = null;
    target.mTvIsDujia = null;
    target.mTvDujia = null;
    target.mTvDujiaTime = null;
    target.mLayoutDujiaName = null;
    target.mLayoutDujiaTime = null;
    target.mScrollView = null;
    target.mNumberTv = null;
    target.mTopBannerListView = null;
    target.mIvUploadCall = null;
    target.mIvPanfangCall = null;
    target.mIvDujiaCall = null;
    target.mLayoutKey = null;
    target.mTvKeyName = null;
    target.mIvKeyCall = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it alive.
    mUploadCallView.setOnClickListener(null);
    mUploadCallView = null;
    mPanfangCallView.setOnClickListener(null);
    mPanfangCallView = null;
    mDujiaCallView.setOnClickListener(null);
    mDujiaCallView = null;
    mKeyCallView.setOnClickListener(null);
    mKeyCallView = null;
  }
}
