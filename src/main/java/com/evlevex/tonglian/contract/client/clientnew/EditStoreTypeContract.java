/*
 * Pairs a presenter that submits a store type change as a String-keyed parameter map with a view
 * that gets the outcome as a raw BaseResponse.
 */
package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface EditStoreTypeContract  {
    public interface Presenter extends BasePresenter {

        /**
         * 修改门店类型
         */
        void editStoreType(Map<String, Object> params);

    }

    public interface View extends BaseView {
        /**
         * 修改门店类型结果
         */
        void showEditResultView(BaseResponse response);
    }


}
