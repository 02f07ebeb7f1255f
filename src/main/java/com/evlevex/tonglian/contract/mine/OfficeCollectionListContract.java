/*
 * Loads the user's office building collection with paging and also fetches agent group site data.
 * The view gets the collection as parsed beans, not as a response.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.office.OfficeBuildingListBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface OfficeCollectionListContract {
    /**
     * The collection callback gets OfficeBuildingListBean items plus a hasMore flag, so the view
     * can decide whether to offer another page without reading a response.
     */
    interface View extends BaseView {
        //显示收藏列表结果视图
        void showCollectionShopListResultView(List<OfficeBuildingListBean> officeBuildingListBeans, boolean hasMore);
        //获取经纪人数据分析返回
        void showGetAgentGroupSite(BaseResponse response);

    }

    /**
     * loadMoreList has no parameters and relies on state kept from getOfficeList.
     */
    interface Presenter extends BasePresenter {
        //获取收藏列表
        void getOfficeList(String token,String agentId);

        //加载更多收藏列表
        void loadMoreList();

        //获取经纪人数据分析
        void getAgentGroupSite(String agentPhone,int siteId);
    }
}
