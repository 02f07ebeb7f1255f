/*
 * Pairs the record screen with its presenter. request feeds onRecordDatesShow, refreshRecords
 * feeds updateRecordDatesResult or showSearchError, and requestMore feeds onMoreLoadResult.
 * Network failures on any call go to showSearchError.
 */
package com.evlevex.tonglian.ui.project.record;

import com.evlevex.tonglian.model.newentity.project.ProjectRecordBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface ProjectRecordContract {
public interface View extends BaseView{
    /**
     * 初始显示记录
     */
    void onRecordDatesShow(List<ProjectRecordBean> relativeBeans);

    /**
     * 对 记录 进行查询之后，显示 记录 的查询结果。
     */
    void updateRecordDatesResult(List<ProjectRecordBean> relativeBeans);

    /**
     * 显示加载更多的结果。
     */
    void onMoreLoadResult(List<ProjectRecordBean> relativeBeans);

        /**
         * 查询错误
         */
        void showSearchError(String errorMessage);
}
    interface Presenter extends BasePresenter {

        /**
         * Loads page 1 for the given id.
         */
        void request(int shopId);
        /**
         * 刷新记录数据。
         */
        void refreshRecords(int shopId);
        /**
         * 加载更多记录
         */
        void requestMore();
    }
}
