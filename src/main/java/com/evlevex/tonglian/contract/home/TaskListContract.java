package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface TaskListContract {

    interface View extends BaseView {

        void showGetTaskListRecordView(BaseResponse response);

        void showSetTaskFinishResultView(BaseResponse response);

    }

    interface Presenter extends BasePresenter {

        void getGetTaskList(String token, int type);

        void loadMore();

        /**
         * token goes with the task id, just as it goes with the type in getGetTaskList.
         */
        void setTaskFinish(int taskId, String token);

    }
}
