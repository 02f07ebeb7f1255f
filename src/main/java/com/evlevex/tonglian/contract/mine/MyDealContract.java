/*
 * Lists, searches and pages deals and orders, and also loads city sites and cooperation check
 * types. Three view callbacks each receive a raw BaseResponse.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface MyDealContract {
    interface View extends BaseView {
        // 获取数据
        void showResultView(BaseResponse response);

        //城市
        void showCityResultView(BaseResponse response);

        //合作审核类型
        void showCheckTypeView(BaseResponse response);

    }

    /**
     * agentId is an int in getMyDeal but a String in the search methods. loadMore and loadMoreDeal
     * take no arguments, so each one continues from state the implementation kept. searchOrder
     * takes an int orderId and isBackout.
     */
    interface Presenter extends BasePresenter {
        // 获取数据
        void getMyDeal(int agentId,String status,String token,String isMyCorrelation);
        //搜索成交
        void  searchMyDeal(String keyword,String agentId,String token,String status,String isMyCorrelation,int condition);

        //时间搜索
        void  searchDeal(String keyword,String agentId,String token,int type);

        //加载更多
        void loadMore();

        //加载更多成交
        void loadMoreDeal();

        //获取城市列表
        void getCitySiteList(String agentPhone, int siteId);

        //合作审核类型
        void getCheckType();

        //搜索订单
        void searchOrder(int orderId,int isBackout,String token);
    }
}
