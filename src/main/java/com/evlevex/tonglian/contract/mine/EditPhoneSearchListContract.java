package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

/**
 * 更改手机号查询列表
 */
public interface EditPhoneSearchListContract {
    interface View extends BaseView{

        void showGetPhoneListResultView(BaseResponse response);

    }

    interface Presenter extends BasePresenter{
        /**
         * The type and status ids are passed as Strings.
         */
        void getGetEditPhoneList(String typeId,String statusId);

        void loadMore();

    }
}
