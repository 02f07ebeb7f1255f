/*
 * Declares loading a candidate's details, committing a follow-up as a map, and committing a work
 * confirmation, with a View callback named for each.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;
import java.util.Map;

public interface CandidateDetailsContract {
    interface View extends BaseView{
        void showCandidateDetailsView(BaseResponse response);

        void showGenjinResultView(BaseResponse response);

        void showWorkSureResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter{
        void loadCandidateDetails(int candidateId,String token);

        void commitGenjin(Map<String,Object> map);

        /**
         * Takes status, remark, token and an image list as separate arguments, unlike
         * commitGenjin, which sends a single map.
         */
        void commitWorkSure(int candidateId, int status, String remark, String token, List<UploadmageBean> images);
    }
}
