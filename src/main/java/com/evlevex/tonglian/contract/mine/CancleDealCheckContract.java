package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 撤销成交审核
 */
public interface CancleDealCheckContract {
    interface View extends BaseView{
        void showListResultView(BaseResponse response,String type);

        /**
         * Carries the bargainId given to uploadImage, so the uploaded pictures can be sent with that
         * bargain's revocation.
         */
        void showUploadImageView(BaseResponse response,int bargainId);

        void showCancleCheckResultView(BaseResponse response);

        /**
         * Position and picPosition come back with the delete result, so the view can find the
         * matching picture.
         */
        void showDeletePicResultView(BaseResponse response,int position,int picPosition);

        void showRevocationBargainResultView(BaseResponse reponse);
    }

    interface Presenter extends BasePresenter{
        void getCancleDealCheckList(String type,String token);

        void revocationBargain(Map<String,Object> map,String shopType);

        void uploadImage(ArrayList<MediaFile> images,int bargainId);

        /**
         * type, remark, token and shopType are Strings, while id, source and status
         * are ints.
         */
        void cancleCheck(int id,String type,int source,int status,String remark, String token, String shopType);

        /**
         * Position is carried through so it can be returned in showDeletePicResultView.
         */
        void deletePic(int position,int picPosition, String token, int id);

        void loadMore();
    }
}
