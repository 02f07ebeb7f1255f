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
         * The picture id is a String here, though getPropertyDetail takes an int property id.
         */
        void deletePic(String id,String token);
    }
}
