/*
 * Carries a ShopListBean list in a public field, storing the given reference without copying it.
 */
package com.evlevex.tonglian.event;

import com.evlevex.tonglian.model.newentity.home.ShopListBean;

import java.util.List;

public class TransferReportHouseEvent {

    public List<ShopListBean> storeList;

    public TransferReportHouseEvent(List<ShopListBean> storeList) {
        this.storeList = storeList;
    }
}
