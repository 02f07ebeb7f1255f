/*
 * Declares one request, for a brand's details by int id and token, and one View callback that
 * takes a BaseResponse for them.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

/**
 * 品牌详情
 */
public interface BrandDetailContract {
    interface View extends BaseView{

        void showGetBrandDetailMessageView(BaseResponse response);

    }

    interface Presenter extends BasePresenter{

        void getBrandDetail(int brandId,String token);

    }
}
