/*
 * Carries two ShopListBean lists, the house list and the unselected house list, holding the
 * caller's list objects themselves rather than copies.
 */
package com.evlevex.tonglian.event;

import com.evlevex.tonglian.model.newentity.home.ShopListBean;

import java.util.List;

public class RefreshHouseSearchEvent {
    public List<ShopListBean> mHouseList;
    public List<ShopListBean> mUnSelectHouseList;

    public RefreshHouseSearchEvent(List<ShopListBean> houseList,List<ShopListBean> unSelectHouseList) {
       mHouseList = houseList;
       mUnSelectHouseList = unSelectHouseList;
    }
}
