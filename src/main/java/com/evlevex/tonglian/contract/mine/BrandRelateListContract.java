/*
 * Declares requests for a brand's related list, its unbind records and the unbinding of one
 * client, with two View callbacks that take a BaseResponse.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface BrandRelateListContract {
    interface View extends BaseView{

        void showBrandRelateListResultView(BaseResponse response);

        void showUnbindBrandRelateResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter{

        /**
         * brandId is an int here, as in each brand request of this contract.
         */
        void getBrandRelateList(int brandId,String token);

        void getUnbindRecordList(int brandId,String token);

        /**
         * Sends remark together with the unbind request for this brand and client.
         */
        void unbindRelate(int brandId,int clientId,String remark,String token);

        /**
         * Takes no arguments, so it works from state that an earlier list request left in the
         * presenter.
         */
        void loadMore();

    }
}
