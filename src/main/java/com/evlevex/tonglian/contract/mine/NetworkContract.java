/*
 * Lists network entries, transfers one by id, and fetches requests and transfer records. The view
 * declares only list and transfer result callbacks.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface NetworkContract {
    /**
     * loadMore takes a type string, so one method pages more than one list. getRequestList and
     * getRecordList have no dedicated View callback here.
     */
    interface Presenter extends BasePresenter {

        //获取网络列表
        void getNetworkList(String isSelfStore,String status,String token);

        // 转介
        void  transfer(int id,String token);

        //获取申请列表
        void getRequestList(String status,String token);

        //加载更多
        void loadMore(String type);

        //获取转介记录
        void getRecordList(int storeId,String token);
    }

    interface View extends BaseView {
        /**
         * Receives the list response as a raw BaseResponse.
         */
        void showNetworkListResultView(BaseResponse networkResponse);

        void showTransferResultView(BaseResponse response);
    }
}
