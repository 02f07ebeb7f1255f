/*
 * Declares a revocation request and an image upload, each with its own BaseResponse callback. The
 * revocation has the same argument shape as ReportContract.applyReport, a form map plus a dataType
 * string.
 */
package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 撤销带看接口
 */

public interface RevocateBargainContract {

    interface View extends BaseView{

        void showRevocationBargainResultView(BaseResponse response);

        void showUploadImageView(BaseResponse response);

    }

    interface Presenter extends BasePresenter{

        /**
         * dataType is passed beside the map rather than as one of its entries.
         */
        void revocationBargain(Map<String, Object> stringObjectHashMap, String dataType);

        /**
         * Takes a concrete ArrayList<MediaFile>, not any List.
         */
        void uploadImage(ArrayList<MediaFile> list);
    }

}
