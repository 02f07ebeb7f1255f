package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.entity.client.TotalClientBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface ClientCollectionListContract {
    interface View extends BaseView{
        /**
         * Gets the list already parsed, together with its page and a hasMore flag, instead of a
         * raw response.
         */
        void showCollectionClientListResultView(List<TotalClientBean.UserDateBean> mList, int page, boolean hasMore);

        void showGetLableResultView(BaseResponse  datas);

        /**
         * Errors arrive only as message text.
         */
        void showGetErrorResultView(String msg);

        void showGetAgentGroupSite(BaseResponse response);
    }

    interface Presenter extends BasePresenter{
        /**
         * cityPickerPair is a single String here, unlike the Pair used in CandicateListContract,
         * and getMoreLabel is the only int filter.
         */
        void getClientList(String type, String key, int getMoreLabel, String startjoinDate, String join_over_date, String cityPickerPair);

        void getLable(String token,String lableId);

        void loadMoreClientList();

        void getAgentGroupSite(String token, int type);
    }
}
