/*
 * Declares a payment record screen with a filtered list, load more, a city site list, a search and
 * a check type list. Results reach the View as BaseResponse through three callbacks.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface ShoukuanRecordContract {

    /**
     * The time range is passed as two longs. loadMore and getCheckType take no arguments, so
     * loadMore depends on state from an earlier query.
     */
    interface Presenter extends BasePresenter {

        // 获取收款记录
        void getRecordList(String agentId, String token, long startTime, long endTime, String accountType, String accountFrom, String open, String isPay, int isAll);

        // 获取收款记录加载更多
        void loadMore();

        // 获取城市列表
        void getCitySiteList(String phone, int siteId);

        //    搜索
        void search(String agentId, String searchKey, int searchType, int isAll, String token);

        //    交付类型

        void getCheckType();


    }

    interface View extends BaseView {

        // 获取收款记录
        void showGetRecordResultView(BaseResponse response);

        //   获取城市
        void showCityResultView(BaseResponse response);

        //   获取交付类型

        void showCheckTypeView(BaseResponse response);
    }
}
