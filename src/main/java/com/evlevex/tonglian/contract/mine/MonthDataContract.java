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

    interface  Presenter extends BasePresenter{
        //获取排行榜榜数据
        void  getRankList(String startTime,String endTime,String cityCode,int rankType,
                          int groupSite,int pageSize,String keyword );

        //获取经纪人ID
        void getAgentGroupSite();
        //加载更多
        void loadMoreList();

        //获取当前用户权限
        void getAuthority(String token);
    }

}
