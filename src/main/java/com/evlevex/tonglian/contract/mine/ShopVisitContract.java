package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.ShopInfo;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.ExcuteUploadPic;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface ShopVisitContract {

    interface Presenter extends BasePresenter {

        void getShopInfoByPhone(String phoneNum);

        /**
         * Takes the picture's path and the token; the upload result comes back typed as
         * ExcuteUploadPic, unlike the untyped visit post result.
         */
        void uploadPic(String picPath, String token);

        void postVisitAgentShop(Map<String, Object> params);

    }

    interface View extends BaseView {

        void showShopInfoGetResultView(ResponseT<ShopInfo> responseT);

        void showUploadPicResultView(BaseResponse<ExcuteUploadPic> responseT);

        void showPostVisitAgentResultView(BaseResponse response);

    }
}
