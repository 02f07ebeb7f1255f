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
         * The search key is sent as the keyword, and a new search starts again at the first page.
         */
        void getGetEditPhoneList(String searchKey,String token);

        void loadMore();

    }
}
