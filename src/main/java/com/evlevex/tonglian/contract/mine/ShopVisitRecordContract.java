/*
 * Declares a paged visit record list. loadMoreShopVisitRecordList takes none of the token, agent
 * id or type, so it relies on an earlier getShopVisitRecordList query. The View gets a
 * BaseResponse typed with ShopRecord.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.entity.microbean.ShopRecord;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface ShopVisitRecordContract {

    interface Presenter extends BasePresenter {

        void getShopVisitRecordList(String token, String agentId, String type);

        void loadMoreShopVisitRecordList();

    }

    interface View extends BaseView {

        void showVisitRecordListGetResultView(BaseResponse<ShopRecord> responseT);

    }
}
