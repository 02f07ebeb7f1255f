/*
 * Wraps one BindDeviceBean as a MultiCell for MultiSortAdapter, naming the row layout and creating
 * a BindDeviceListItemVH to show it.
 */
package com.evlevex.tonglian.ui.mine.binddevice;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.newentity.mine.BindDeviceBean;

public class BindDeviceListItemCell implements MultiCell {

    private final BindDeviceBean bindDeviceBean;

    public BindDeviceListItemCell(BindDeviceBean bindDeviceBean) {
        this.bindDeviceBean = bindDeviceBean;
    }

    public BindDeviceBean getDataBean() {
        return this.bindDeviceBean;
    }

    @Override
    public int layoutResId() {
        return R.layout.listitem_bind_device_item;
    }

    @Override
    public MultiVH createViewHolder(View itemView, MultiSupport support) {
        return new BindDeviceListItemVH(itemView, support);
    }

    @Override
    public String id() {
        // The bean's numeric id, as text, identifies the cell.
        return String.valueOf(bindDeviceBean.getId());
    }

    @Override
    public int order() {
        // Every cell reports order 0.
        return 0;
    }

    @Override
    public String content() {
        // Joins the id with the cancel, create and pass dates, so the content string changes when
        // any of them does. A null date appears as "null".
        return bindDeviceBean.getId() + bindDeviceBean.getCancel_date() + bindDeviceBean.getCreate_time() + bindDeviceBean.getPass_date();
    }
}
