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
        void showListResultView(BaseResponse response,String key);

        /**
         * Carries the type given to uploadImage, so results of different upload kinds can be told
         * apart.
         */
        void showUploadImageView(BaseResponse response,int type);

        void showCancleCheckResultView(BaseResponse response);

        /**
         * Position and attachId come back with the delete result, so the view can find the
         * matching picture.
         */
        void showDeletePicResultView(BaseResponse response,int position,int attachId);

        void showRevocationBargainResultView(BaseResponse reponse);
    }

    interface Presenter extends BasePresenter{
        void getCancleDealCheckList(String key,String token);

        void revocationBargain(Map<String,Object> map,String token);

        void uploadImage(ArrayList<MediaFile> images,int type);

        /**
         * attachIds holds every attachment id in a single String, while bargainId and lookBookId
         * are ints.
         */
        void cancleCheck(int bargainId,String token,int lookBookId,int status,String refuseReason, String attachIds, String operator);

        /**
         * Position is carried through so it can be returned in showDeletePicResultView.
         */
        void deletePic(int position,int attachId, String token, int type);

        void loadMore();
    }
}
