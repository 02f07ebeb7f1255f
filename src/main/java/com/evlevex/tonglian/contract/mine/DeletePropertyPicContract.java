package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface DeletePropertyPicContract {
    interface View extends BaseView{
        void showDeleteResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter{
        /**
         * Both ids are Strings here, though getPropertyDetail takes an int property id.
         */
        void deletePic(String propertyId,String fileId);
    }
}
