package com.evlevex.tonglian.ui.mine.demand_follow_up;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public class DemandFollowUpContract {
    public interface DemandView extends BaseView{
        void showDemandList(BaseResponse response);
    }
    /**
     * Refresh and load-more both take the user token, and results come back through
     * DemandView.showDemandList.
     */
    public interface DemandPresenter extends BasePresenter{
        void refreshDemandList(String token);
        void loadMoreDemandList(String token);
    }
}
