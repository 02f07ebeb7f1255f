/*
 * Declares a View that takes one BaseResponse and a Presenter with one request, which is keyed by
 * a token and an int bargain id.
 */
package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface AchievementBargainDetailContract {

    interface View extends BaseView {

        void showBargainDetailResultView(BaseResponse response);

    }

    interface Presenter extends BasePresenter {

        void getBargainDetail(String token, int bargainId);

    }
}
