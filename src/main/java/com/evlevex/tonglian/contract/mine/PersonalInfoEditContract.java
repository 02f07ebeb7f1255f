/*
 * Edits shop data: the scale list and the current scale, the bound shop, the shop address and the
 * shop location, all reported back through the older Response and ResponseT types.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;
import java.util.Map;

public interface PersonalInfoEditContract {
    /**
     * showUpdateBindShopResultView names the Response type in full, but it is the same class as
     * the imported Response.
     */
    interface View extends  BaseView {
        //获取商铺规模返回
        void showGetScaleListResultView(ResponseT<List<String>> response);

        //更改商铺规模返回
        void showUpdateShopScaleView(Response response);

        //更改绑定商铺接口返回
        void showUpdateBindShopResultView(com.evlevex.tonglian.model.entity.Response response);

        //修改商铺地址返回
        void showUpdateShopAddressView(Response response);

        /**
         * Receives the Response of a shop location update.
         */
        void showUpdateShopLocationView(Response response);

    }

    /**
     * The scale list callback gets a ResponseT of List of String, so the scales are plain strings.
     * updateShopScale passes the shopId and the new scale as strings.
     */
    interface Presenter extends  BasePresenter{
        //获取商铺规模列表
        void getScaleList();

        //更改商铺规模
        void  updateShopScale(String shopId,String token,String shopScale);

        //更改绑定商铺
        void updateBindShop(String token,String phoneOrId);

        //修改商铺地址
        void updateShopAddress(Map<String ,Object> map);

        /**
         * Like updateShopAddress, it takes a parameter map whose keys the implementation decides.
         */
        void updateShopLocation(Map<String ,Object> map);
    }
}
