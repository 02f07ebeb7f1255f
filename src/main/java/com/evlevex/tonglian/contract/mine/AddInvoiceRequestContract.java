/*
 * Pairs a presenter that loads an invoice by id, deletes one image, uploads images and commits the
 * form as a parameter map with a view that has a separate BaseResponse callback for each of these
 * four requests.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface AddInvoiceRequestContract {

    interface View extends BaseView {

        void showGetDetailView(BaseResponse response);

        void showDeletePicResultView(BaseResponse response);

        void showUploadImageView(BaseResponse response);

        void showCommitSuccessView(BaseResponse response);
    }

    interface Presenter extends BasePresenter {

        /**
         * invoiceId is an int, while deletePic takes its image id as a String.
         */
        void getDetail(int invoiceId, String token);

        /**
         * Removes one image by imgId. Its result comes through
         * showDeletePicResultView, apart from uploads.
         */
        void deletePic(String imgId, String token);

        void uploadImage(ArrayList<MediaFile> imageBean);

        void commit(Map<String,Object> params);
    }
}
