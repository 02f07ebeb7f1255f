/*
 * Loads ranking data filtered by type, store, department, city site and date, plus group site data
 * and the current user's authority. Each result reaches the view as a raw BaseResponse.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface MonthDataContract {

    interface View extends BaseView{
        //获取排行榜数据返回
        void showGetRankListResultView(BaseResponse response);

        //获取经纪人ID
        void showGetAgentGroupSite(BaseResponse response);

        //获取当前用户权限
        void showGetAuthorityResultView(BaseResponse response);

    }

    /**
     * typeInteger and date are passed as strings. getAgentGroupSite takes no arguments here, so
     * any phone or site it needs must come from the implementation.
     */
    interface  Presenter extends BasePresenter{
        //获取排行榜榜数据
        void  getRankList(String token,String type,String typeInteger,int storeId,
                          int departmentId,int citySiteId,String date );

        //获取经纪人ID
        void getAgentGroupSite();
        //加载更多
        void loadMoreList();

        //获取当前用户权限
        void getAuthority(String token);
    }

}
