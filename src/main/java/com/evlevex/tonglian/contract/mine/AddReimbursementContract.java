/*
 * Pairs a presenter that fetches the fee office for a store, uploads images, commits a parameter
 * map and fetches an agent's bank info with a view that gets each answer as a BaseResponse.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;
import java.util.Map;

public interface AddReimbursementContract {

    interface View extends BaseView {

        void showGetStoreNameView(BaseResponse response);

        void showUploadImageView(BaseResponse response);

        void showCommitResultView(BaseResponse response);

        void showGetAgentBankInfoView(BaseResponse response);
    }

    interface Presenter extends BasePresenter {

        void getFeeOffice(int storeId, String token);

        /**
         * Takes any List of MediaFile, where uploadImage in AddFineContract asks for an ArrayList.
         */
        void uploadImage(List<MediaFile> imageBeanList);

        void commit(Map<String,Object> params);

        void getAgentBankInfo(String agentId);
    }


}
