/*
 * Uploads a new head portrait from a local file path with a token, and the view receives the
 * result as a BaseResponse typed with HeadPic.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.entity.microbean.HeadPic;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface PersonalHeadPicContract {
    interface View extends BaseView{
        void showUpdateHeadPortraitView(BaseResponse<HeadPic> baseResponse);
    }
    interface Presenter extends BasePresenter{
        /**
         * filePath is a string; the result comes back typed as BaseResponse<HeadPic>.
         */
        void updateHeadPortrait(String token,String filePath);
    }
}
