/*
 * Fetches applications awaiting the user's review, filtered by type, checkLevel and siteId. A
 * no-argument loadMore asks for further pages, and the single view callback receives each
 * response.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface MineCheckedApplyRecordContract {
    interface View extends BaseView{
        //获取申请列表返回
        void showGetMineCheckedRecordView(BaseResponse response);

    }

    interface Presenter extends BasePresenter{

        //获取申请列表
        void getGetMineCheckedRecordList(String token,int type, int checkLevel,int siteId);

        //加载更多
        void loadMore();
    }
}
