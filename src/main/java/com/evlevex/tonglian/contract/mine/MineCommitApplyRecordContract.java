/*
 * Fetches the user's submitted application records by token and int type. A no-argument loadMore
 * asks for further pages, and the view receives each response.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface MineCommitApplyRecordContract {

    interface View extends BaseView{
        //获取审核列表
        void showGetRecordListRecordView(BaseResponse response);
    }

    interface Presenter extends BasePresenter{
        //获取审核列表
        void getGetMineCommitRecordList(String token,int type);
        //加载更多
        void loadMore();
    }
}
