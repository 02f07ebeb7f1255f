/*
 * Links a client search presenter to its view. The presenter takes a search condition, a keyword
 * and load-more requests. The view gets a client list with an isMore flag, or a notice that the
 * keyword is empty.
 */
package com.evlevex.tonglian.contract.client;

import com.evlevex.tonglian.model.entity.Client;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface ClientSearchContract {
    interface Presenter extends BasePresenter {
        /**
         * 更新搜索条件
         */
        void updateSearchCondition(String searchContent);

        /**
         * Takes a single String, as updateSearchCondition does. loadMoreClientList takes no
         * arguments, so paging relies on what the presenter kept from these earlier calls.
         */
        void updateSearchKeyWord(String keyWord);

        /**
         * 加载更多
         */
        void loadMoreClientList();
    }

    interface View extends BaseView {
        /**
         * 显示相关搜索
         */
        void showClientListView(List<Client> clentList, boolean isMore);

        /**
         * 关键字为空
         */
        void showEmptyKeyWordView();
    }
}
