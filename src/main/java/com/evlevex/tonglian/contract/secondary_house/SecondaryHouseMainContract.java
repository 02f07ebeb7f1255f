/*
 * Pairs a presenter that commits a genjin record from a map of fields with a view that shows the
 * BaseResponse of that commit.
 */
package com.evlevex.tonglian.contract.secondary_house;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface SecondaryHouseMainContract {
    interface Presenter extends BasePresenter {
        void commitGenjin(Map<String, Object> datas);
    }

    interface View extends BaseView {
        void showCommitGenjinResultView(BaseResponse response);
    }
}
