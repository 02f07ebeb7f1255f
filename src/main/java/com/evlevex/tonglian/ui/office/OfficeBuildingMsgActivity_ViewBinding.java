/*
 * Binds the office-building detail screen's views to fields on the activity, and wires four
 * clickable views (edit, share, map image, back) to the activity's single OnClick handler. The
 * constructor looks up each view by id under a root view and casts it to the expected widget type.
 * It keeps the clickable views in private fields so unbind can detach their listeners later.
 * unbind clears the target reference first, then nulls every bound field and listener, and a
 * second call throws.
 */
package com.evlevex.tonglian.ui.office;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.jasonxu.fuju.library.widget.banner.Banner;

public class OfficeBuildingMsgActivity_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind; null here is how unbind detects that bindings were
     * already cleared.
     */
    private OfficeBuildingMsgActivity target;

    /**
     * Uses the activity window's decor view as the search root, so the content view must already
     * be set, because each required lookup throws when its id is absent.
     */
    public OfficeBuildingMsgActivity_ViewBinding(OfficeBuildingMsgActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public OfficeBuildingMsgActivity_ViewBinding(final OfficeBuildingMsgActivity target, View source)
    {
        this.target = target;
        //顶部tab布局
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        //编辑按钮
        View view = Utils.findRequiredView(source, R.id.imageBtn_edit, "field 'mEditLayout' and method 'OnClick'");
        // Lookup and cast are separate steps because the same view serves both as a field and as a
        // click source; the description string names both, so a missing-id or wrong-type error
        // says which binding failed.
        target.mEditLayout = Utils.castView(view, R.id.imageBtn_edit, "field 'mEditLayout'", ImageButton.class);
        // Remembered so unbind can remove this listener, since the field on the activity is nulled
        // independently.
        editClickView = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // All four listeners call the same OnClick, which must tell the buttons apart by
                // the passed view's id.
                target.OnClick(p0);
            }
        });
        //分享按钮
        view = Utils.findRequiredView(source, R.id.imageBtn_share, "field 'mShareBtn' and method 'OnClick'");
        target.mShareBtn = Utils.castView(view, R.id.imageBtn_share, "field 'mShareBtn'", ImageButton.class);
        shareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnClick(p0);
            }
        });
        //数字横幅 Banner
        target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.image_num_banner, "field 'mBannerLayout'", Banner.class);
        //项目名称
        target.mProjectTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'mProjectTitleTv'", TextView.class);
        //项目价格
        target.mProjectPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_project_price, "field 'mProjectPriceTv'", TextView.class);
        //3个标签
        target.mTagOneTv = Utils.findRequiredViewAsType(source, R.id.tv_tag_one, "field 'mTagOneTv'", TextView.class);
        // The three tag views are bound separately; each id must exist in the layout or binding
        // fails.
        target.mTagTwoTv = Utils.findRequiredViewAsType(source, R.id.tv_tag_two, "field 'mTagTwoTv'", TextView.class);
        target.mTagThreeTv = Utils.findRequiredViewAsType(source, R.id.tv_tag_three, "field 'mTagThreeTv'", TextView.class);
        //总面积
        target.mTvOfficeArea = Utils.findRequiredViewAsType(source, R.id.tv_office_area, "field 'mTvOfficeArea'", TextView.class);
        //出租数量
        target.mTvRentingNum = Utils.findRequiredViewAsType(source, R.id.tv_renting_number, "field 'mTvRentingNum'", TextView.class);
        //写字楼类型
        target.mTvOfficeType = Utils.findRequiredViewAsType(source, R.id.tv_office_type, "field 'mTvOfficeType'", TextView.class);
        //楼层高度
        target.mTvFloorTotal = Utils.findRequiredViewAsType(source, R.id.tv_floor_height, "field 'mTvFloorTotal'", TextView.class);
        //项目地址
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_details_address, "field 'mAddressTv'", TextView.class);
        //交通
        target.mTrafficTv = Utils.findRequiredViewAsType(source, R.id.tv_details_traffic, "field 'mTrafficTv'", TextView.class);
        //楼盘描述
        target.mTvBuildingDesc = Utils.findRequiredViewAsType(source, R.id.tv_building_desc, "field 'mTvBuildingDesc'", TextView.class);
        //合计数量
        target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_building_more, "field 'mTvTotalNum'", TextView.class);
        //在租写字楼recycleView
        target.mListOffice = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'mListOffice'", RecyclerView.class);
        //地图
        view = Utils.findRequiredView(source, R.id.image_traffic_pic, "field 'mMapView' and method 'OnClick'");
        // The map image is bound as both a field and a click target, like the edit and share
        // buttons.
        target.mMapView = Utils.castView(view, R.id.image_traffic_pic, "field 'mMapView'", ImageView.class);
        trafficClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnClick(p0);
            }
        });
        //滚动容器
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.project_scrollView, "field 'mScrollView'", ObservableScrollView.class);
        //头部区域背景
        target.mTopImage = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'mTopImage'", ImageView.class);
        //数字编号
        target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_project_number, "field 'mNumberTv'", TextView.class);
        //顶部横幅列表
        target.mTopBannerListView = Utils.findRequiredViewAsType(source, R.id.rcTopGridView, "field 'mTopBannerListView'", RecyclerView.class);
        //在租写字楼文字
        target.mTvRentBuilding = Utils.findRequiredViewAsType(source, R.id.tv_rent_list, "field 'mTvRentBuilding'", TextView.class);
        //返回按钮
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnClick'");
        // The back view has no field on the activity; it is bound only for its click, so unbind
        // touches only its listener.
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        // Copied to a local so the activity's fields can still be cleared after this.target is
        // nulled.
        OfficeBuildingMsgActivity target = this.target;
        if (target == null)
        {
            // Reached on a second unbind, because the first call leaves this.target null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any field is touched, so the binding counts as released even if a later
        // step throws.
        this.target = null;

        target.mTabLayout = null;
        target.mEditLayout = null;
        target.mShareBtn = null;
        target.mBannerLayout = null;
        target.mProjectTitleTv = null;
        target.mProjectPriceTv = null;
        target.mTagOneTv = null;
        target.mTagTwoTv = null;
        target.mTagThreeTv = null;
        target.mTvOfficeArea = null;
        target.mTvRentingNum = null;
        target.mTvOfficeType = null;
        target.mTvFloorTotal = null;
        target.mAddressTv = null;
        target.mTrafficTv = null;
        target.mTvBuildingDesc = null;
        target.mTvTotalNum = null;
        target.mListOffice = null;
        target.mMapView = null;
        target.mScrollView = null;
        target.mTopImage = null;
        target.mNumberTv = null;
        target.mTopBannerListView = null;
        target.mTvRentBuilding = null;

        // Removing the listeners drops the anonymous classes that captured the activity, so the
        // views no longer reference it.
        editClickView.setOnClickListener(null);
        editClickView = null;
        shareClickView.setOnClickListener(null);
        shareClickView = null;
        trafficClickView.setOnClickListener(null);
        trafficClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
    /**
     * Hold the clicked views between construction and unbind; each is set once in the constructor.
     */
    private View editClickView;
    private View shareClickView;
    private View trafficClickView;
    private View backClickView;
}
