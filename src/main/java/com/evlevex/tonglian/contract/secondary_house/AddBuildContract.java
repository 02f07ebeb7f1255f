/*
 * Pairs a presenter that submits a build as a map of fields with a view that receives the
 * resulting BaseResponse for that submission.
 */
package com.evlevex.tonglian.contract.secondary_house;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface AddBuildContract {
    interface Presenter extends BasePresenter {
        void commitBuild(Map<String, Object> datas);
    }

    interface View extends BaseView {
        void showCommitBuildResultView(BaseResponse response);
    }
}
