/*
 * Connects the office detail screen's views to fragment fields and sends clicks on six views to
 * the fragment's onClick. The constructor finds each view under source by its layout id, casts it
 * to the field's type and assigns it on the target. Views that take clicks are also stored in this
 * object's own fields, so unbind can detach their listeners. unbind clears every fragment field
 * this constructor set, then the listeners and stored views. It may be called once; a repeated
 * call throws IllegalStateException.
 */
package com.evlevex.tonglian.ui.office;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.jasonxu.fuju.library.widget.banner.Banner;

public class OfficeDetailContentFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value shows the bindings are already released.
     */
    private OfficeDetailContentFragment target;

    /**
     * These six fields keep every view that got a click listener, including tv_office_detail and
     * ll_building_msg, which have no field on the fragment, so unbind can reach them all.
     */
    private View view7f090d55;
    private View view7f090326;
    private View view7f090b7e;
    private View view7f090c24;
    private View view7f090c43;
    private View view7f09045f;

    /**
     * source is the root searched for every id. Butter Knife's required lookups throw when an id
     * is absent or the view has a different type, so the layout must contain all of these ids. The
     * fragment fields must be accessible from this package for the direct assignments to compile.
     */
    public OfficeDetailContentFragment_ViewBinding(final OfficeDetailContentFragment target, View source) {
        this.target = target;

        View view;
        // The banner is looked up as the library Banner type, so the view with this id in the
        // layout must be that widget or a subclass.
        target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.image_num_banner, "field 'mBannerLayout'", Banner.class);
        target.mProjectTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'mProjectTitleTv'", TextView.class);
        target.mProjectPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_project_price, "field 'mProjectPriceTv'", TextView.class);
        target.mTvAveragePrice = Utils.findRequiredViewAsType(source, R.id.tv_average_price, "field 'mTvAveragePrice'", TextView.class);
        target.mTvOfficeArea = Utils.findRequiredViewAsType(source, R.id.tv_office_area, "field 'mTvOfficeArea'", TextView.class);
        target.mTvWorkStation = Utils.findRequiredViewAsType(source, R.id.tv_work_station, "field 'mTvWorkStation'", TextView.class);
        target.mTvStoreDecorate = Utils.findRequiredViewAsType(source, R.id.tv_store_decorate, "field 'mTvStoreDecorate'", TextView.class);
        target.mTvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'mTvFloor'", TextView.class);
        target.mTvOfficeType = Utils.findRequiredViewAsType(source, R.id.tv_office_type, "field 'mTvOfficeType'", TextView.class);
        target.mTvCanRegister = Utils.findRequiredViewAsType(source, R.id.tv_can_register, "field 'mTvCanRegister'", TextView.class);
        target.mTvSignYear = Utils.findRequiredViewAsType(source, R.id.tv_sign_year, "field 'mTvSignYear'", TextView.class);
        target.mTvFreeTime = Utils.findRequiredViewAsType(source, R.id.tv_free_time, "field 'mTvFreeTime'", TextView.class);
        target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
        target.mWuYePriceTv = Utils.findRequiredViewAsType(source, R.id.tv_wuye_price, "field 'mWuYePriceTv'", TextView.class);
        target.mTvCanSegmentation = Utils.findRequiredViewAsType(source, R.id.tv_can_segmentation, "field 'mTvCanSegmentation'", TextView.class);
        // mTvSlotFee is filled from the tv_exchange_fee view, so search by that id, not the field
        // name, to find it in the layout.
        target.mTvSlotFee = Utils.findRequiredViewAsType(source, R.id.tv_exchange_fee, "field 'mTvSlotFee'", TextView.class);
        target.mTvEnterTime = Utils.findRequiredViewAsType(source, R.id.tv_enter_time, "field 'mTvEnterTime'", TextView.class);
        target.mOfficeParkingTv = Utils.findRequiredViewAsType(source, R.id.tv_office_parking, "field 'mOfficeParkingTv'", TextView.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_details_address, "field 'mAddressTv'", TextView.class);
        target.mTrafficTv = Utils.findRequiredViewAsType(source, R.id.tv_details_traffic, "field 'mTrafficTv'", TextView.class);
        target.mYongJinTv = Utils.findRequiredViewAsType(source, R.id.tv_yong_jin, "field 'mYongJinTv'", TextView.class);
        target.mTvSourceFrom = Utils.findRequiredViewAsType(source, R.id.tv_project_from, "field 'mTvSourceFrom'", TextView.class);
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'mTvCreateTime'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_fangdong_list, "field 'mRecyclerView'", RecyclerView.class);
        // This view is fetched once as a plain View so the same instance can be cast into mTvDujia
        // and also given a click listener.
        view = Utils.findRequiredView(source, R.id.tv_dujia, "field 'mTvDujia' and method 'onClick'");
        target.mTvDujia = Utils.castView(view, R.id.tv_dujia, "field 'mTvDujia'", TextView.class);
        view7f090b7e = view;
        // Each listener forwards to the one target.onClick, which must tell views apart by the v
        // it receives. The debouncing base class drops a repeated click that arrives before the
        // previous one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvDujiaTime = Utils.findRequiredViewAsType(source, R.id.tv_dujia_time, "field 'mTvDujiaTime'", TextView.class);
        target.mLayoutDujia = Utils.findRequiredViewAsType(source, R.id.llDujia, "field 'mLayoutDujia'", LinearLayout.class);
        target.mTvFdRemark = Utils.findRequiredViewAsType(source, R.id.tv_fangdong_remark, "field 'mTvFdRemark'", TextView.class);
        target.mTagOneTv = Utils.findRequiredViewAsType(source, R.id.tv_tag_one, "field 'mTagOneTv'", TextView.class);
        target.mTagTwoTv = Utils.findRequiredViewAsType(source, R.id.tv_tag_two, "field 'mTagTwoTv'", TextView.class);
        target.mTagThreeTv = Utils.findRequiredViewAsType(source, R.id.tv_tag_three, "field 'mTagThreeTv'", TextView.class);
        // The map image is both a bound field and a click target, so it follows the same fetch,
        // cast and listen steps as mTvDujia.
        view = Utils.findRequiredView(source, R.id.image_traffic_pic, "field 'mMapView' and method 'onClick'");
        target.mMapView = Utils.castView(view, R.id.image_traffic_pic, "field 'mMapView'", ImageView.class);
        view7f090326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The scroll view must be the ObservableScrollView type, and the top bar fields that
        // follow are looked up under the same source.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.project_scrollView, "field 'mScrollView'", ObservableScrollView.class);
        target.mTopBarLayout = Utils.findRequiredViewAsType(source, R.id.rly_project_topbar, "field 'mTopBarLayout'", RelativeLayout.class);
        target.mTopImage = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'mTopImage'", ImageView.class);
        // mLineView is bound as a TextView, so the project_line view must be a TextView or a
        // subclass.
        target.mLineView = Utils.findRequiredViewAsType(source, R.id.project_line, "field 'mLineView'", TextView.class);
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.imageBtn_back, "field 'mBackBtn'", ImageButton.class);
        target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.imageBtn_share, "field 'mShareBtn'", ImageButton.class);
        target.mEditBtn = Utils.findRequiredViewAsType(source, R.id.imageBtn_edit, "field 'mEditBtn'", ImageButton.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_project_number, "field 'mNumberTv'", TextView.class);
        target.mTvUploadPeople = Utils.findRequiredViewAsType(source, R.id.tv_project_upload_people, "field 'mTvUploadPeople'", TextView.class);
        target.mTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_project_last_edit_time, "field 'mTvUpdateTime'", TextView.class);
        // The field keeps its name getmLayoutFangdongMsg as it stands, and unbind clears it under
        // that same name.
        target.getmLayoutFangdongMsg = Utils.findRequiredViewAsType(source, R.id.llFangDong, "field 'getmLayoutFangdongMsg'", LinearLayout.class);
        // The upload video view is bound as a TextView and also gets a click listener, stored in
        // view7f090d55.
        view = Utils.findRequiredView(source, R.id.tv_upload_video, "field 'mTvUploadVideo' and method 'onClick'");
        target.mTvUploadVideo = Utils.castView(view, R.id.tv_upload_video, "field 'mTvUploadVideo'", TextView.class);
        view7f090d55 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The top banner list is a second RecyclerView, separate from mRecyclerView, which is
        // bound to rcy_fangdong_list.
        target.mTopBannerListView = Utils.findRequiredViewAsType(source, R.id.rcTopGridView, "field 'mTopBannerListView'", RecyclerView.class);
        target.mTvReferAveragePrice = Utils.findRequiredViewAsType(source, R.id.tv_refer_average_price, "field 'mTvReferAveragePrice'", TextView.class);
        // The more office view is both a field and a click target, stored in view7f090c24.
        view = Utils.findRequiredView(source, R.id.tv_more_office, "field 'mTvOfficeMore' and method 'onClick'");
        target.mTvOfficeMore = Utils.castView(view, R.id.tv_more_office, "field 'mTvOfficeMore'", TextView.class);
        view7f090c24 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvRentingOffice = Utils.findRequiredViewAsType(source, R.id.tv_renting_office, "field 'mTvRentingOffice'", TextView.class);
        // The building card fields below read only views with the iv_office_ and tv_office_ ids;
        // their clicks are handled through tv_office_detail and ll_building_msg further down.
        target.mIvBuildingCove = Utils.findRequiredViewAsType(source, R.id.iv_office_cover, "field 'mIvBuildingCove'", ImageView.class);
        target.mTvBuildingName = Utils.findRequiredViewAsType(source, R.id.tv_office_name, "field 'mTvBuildingName'", TextView.class);
        target.mTvOfficeFloor = Utils.findRequiredViewAsType(source, R.id.tv_office_floor, "field 'mTvOfficeFloor'", TextView.class);
        target.mTvOfficeRoom = Utils.findRequiredViewAsType(source, R.id.tv_office_room, "field 'mTvOfficeRoom'", TextView.class);
        target.mTvOfficeBuilding = Utils.findRequiredViewAsType(source, R.id.tv_office_building, "field 'mTvOfficeBuilding'", TextView.class);
        // tv_office_detail only gets a click listener; no fragment field receives it.
        view = Utils.findRequiredView(source, R.id.tv_office_detail, "method 'onClick'");
        view7f090c43 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_building_msg is likewise only a click target, kept in view7f09045f for unbind.
        view = Utils.findRequiredView(source, R.id.ll_building_msg, "method 'onClick'");
        view7f09045f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared first, so a repeated call finds
        // null and throws.
        OfficeDetailContentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the fragment drop its views; any code that reads these
        // fields after unbind gets null.
        target.mBannerLayout = null;
        target.mProjectTitleTv = null;
        target.mProjectPriceTv = null;
        target.mTvAveragePrice = null;
        target.mTvOfficeArea = null;
        target.mTvWorkStation = null;
        target.mTvStoreDecorate = null;
        target.mTvFloor = null;
        target.mTvOfficeType = null;
        target.mTvCanRegister = null;
        target.mTvSignYear = null;
        target.mTvFreeTime = null;
        target.mTvPayType = null;
        target.mWuYePriceTv = null;
        target.mTvCanSegmentation = null;
        target.mTvSlotFee = null;
        target.mTvEnterTime = null;
        target.mOfficeParkingTv = null;
        target.mAddressTv = null;
        target.mTrafficTv = null;
        target.mYongJinTv = null;
        target.mTvSourceFrom = null;
        target.mTvCreateTime = null;
        target.mRecyclerView = null;
        target.mTvDujia = null;
        target.mTvDujiaTime = null;
        target.mLayoutDujia = null;
        target.mTvFdRemark = null;
        target.mTagOneTv = null;
        target.mTagTwoTv = null;
        target.mTagThreeTv = null;
        target.mMapView = null;
        target.mScrollView = null;
        target.mTopBarLayout = null;
        target.mTopImage = null;
        target.mLineView = null;
        target.mBackBtn = null;
        target.mShareBtn = null;
        target.mEditBtn = null;
        target.mTitleTv = null;
        target.mNumberTv = null;
        target.mTvUploadPeople = null;
        target.mTvUpdateTime = null;
        target.getmLayoutFangdongMsg = null;
        target.mTvUploadVideo = null;
        target.mTopBannerListView = null;
        target.mTvReferAveragePrice = null;
        target.mTvOfficeMore = null;
        target.mTvRentingOffice = null;
        target.mIvBuildingCove = null;
        target.mTvBuildingName = null;
        target.mTvOfficeFloor = null;
        target.mTvOfficeRoom = null;
        target.mTvOfficeBuilding = null;

        // Listeners are removed in a different order from the field declarations; each pair stands
        // alone, so the order has no effect. Removing them drops the anonymous classes that
        // capture target.
        view7f090b7e.setOnClickListener(null);
        view7f090b7e = null;
        view7f090326.setOnClickListener(null);
        view7f090326 = null;
        view7f090d55.setOnClickListener(null);
        view7f090d55 = null;
        view7f090c24.setOnClickListener(null);
        view7f090c24 = null;
        view7f090c43.setOnClickListener(null);
        view7f090c43 = null;
        view7f09045f.setOnClickListener(null);
        view7f09045f = null;
    }
}
