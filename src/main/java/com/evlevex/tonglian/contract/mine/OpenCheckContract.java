/*
 * Lists open requests for an agent by status, approves or rejects one, pages the list and loads
 * city sites. Each result reaches the view as a raw BaseResponse.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface OpenCheckContract {
    /**
     * checkOpen takes the openId as a String and the decision as an int status, along with the
     * operator's id and name.
     */
    interface Presenter extends BasePresenter{
        //获取转介记录
        void getOpenList(String agentId,String status,String token);


        // 同意或拒绝转介
        void checkOpen(String openId,int status,String operationId,String operationName,String token);

        //加载更多
        void loadMore();

        //获取城市数据
        void getCitySiteList(String agentPhone, int siteId);
    }
    interface View extends BaseView{
        //获取转介报备列表
        void showListResultView(BaseResponse response);

        //审核结果返回
        void showCheckResult(BaseResponse response);

        //获取城市数据
        void showCityResultView(BaseResponse response);
    }
}
