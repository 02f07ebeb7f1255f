package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.entity.client.TotalClientBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

/**
 * 新增业务员档案   中介负责人档案 投总客 搜索姓名
 */


public interface TotalClientNameContract {
    interface Presenter extends BasePresenter {
       //总客列表 搜索境况
        void getTotalSearchList(String type, String keyword, int appRequestSourceType, boolean isRefresh, String searchFrom, String fragmentType);

        /**
         * Takes no arguments, so it pages the type, keyword, source type, searchFrom and
         * fragmentType of the last getTotalSearchList call.
         */
        void loadMoreClientList();

    }

    /**
     * Items arrive parsed, with examineVip, hasMore and isRefresh as separate values.
     */
    interface View extends BaseView {
        //总客列表 搜索境况结果
        void showTotalNameSearchListView(List<TotalClientBean.UserDateBean> list, int examineVip, boolean hasMore, boolean isRefresh);

        //总客列表 搜索境况数据错误信息
        void showGetTotalNameSearchErrorView(String message);

    }
}
