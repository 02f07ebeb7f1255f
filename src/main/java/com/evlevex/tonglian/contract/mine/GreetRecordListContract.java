/*
 * Requests the viewing record list by token alone and returns results through
 * showGetGreetListResultView.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface GreetRecordListContract {

    //看房规划
    interface View extends BaseView{
        //获取看房列表返回
        void showGetGreetListResultView(BaseResponse response);
    }

    /**
     * loadMoreList takes nothing and depends on state left by getGreetRecordList.
     */
    interface  Presenter extends BasePresenter{
        //获取看房列表
        void  getGreetRecordList(String token);

        //加载更多
        void loadMoreList();
    }
}
