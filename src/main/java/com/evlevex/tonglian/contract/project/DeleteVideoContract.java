/*
 * Declares the View and Presenter for deleting one video. deleteVideo returns nothing, and
 * showDeleteResultView is the only result callback.
 */
package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface DeleteVideoContract {


    interface View extends BaseView {

        void showDeleteResultView (BaseResponse response);
    }


    interface Presenter extends BasePresenter {

        void deleteVideo(int videoId, String type, String token);

    }
}
