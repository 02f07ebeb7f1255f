/*
 * Declares fetching an agent's execute record list, plus paging, with one View callback typed as
 * BaseResponse<ExcuteRecordBean>.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.ExcuteRecordBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface ExecuteRecordContract  {
    interface View extends BaseView{

        void showExecuteRecordListResultView(BaseResponse<ExcuteRecordBean> response);
    }

    interface Presenter extends BasePresenter{
        void getExecuteRecordList(String agentId,String token);

        /**
         * Takes no arguments, so later pages have to work from presenter state.
         */
        void loadMoreExecuteRecordList();
    }
}
