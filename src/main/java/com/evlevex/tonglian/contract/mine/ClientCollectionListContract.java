package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.entity.client.TotalClientBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface ClientCollectionListContract {
    interface View extends BaseView{
        /**
         * Gets the list already parsed, together with its examine_vip value and a hasMore flag,
         * instead of a raw response.
         */
        void showCollectionClientListResultView(List<TotalClientBean.UserDateBean> mList, int examineVip, boolean hasMore);

        void showGetLableResultView(BaseResponse  datas);

        /**
         * Errors arrive only as message text.
         */
        void showGetErrorResultView(String msg);

        void showGetAgentGroupSite(BaseResponse response);
    }

    interface Presenter extends BasePresenter{
        /**
         * searchKey, searchType and searchTag are single Strings here, and clientType is the only
         * int filter.
         */
        void getClientList(String token, String agentId, int clientType, String searchKey, String searchType, String searchTag);

        void getLable(String agentId,String token);

        void loadMoreClientList();

        void getAgentGroupSite(String agentPhone, int siteId);
    }
}
