package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.entity.client.TotalGenJinBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

/**
 * * 新增业务员档案   中介负责人档案 投总客 搜索跟进
 */


public interface TotalClientGenJinContract {
    interface Presenter extends BasePresenter {
       //总客列表 搜索跟进状態
        void getTotalSearchList(String type, String keyword);

        /**
         * Continues the last getTotalSearchList query, since no keyword or type is passed.
         */
        void loadMoreClientList();

    }

    /**
     * Items arrive parsed, along with examineVip and a hasMore flag.
     */
    interface View extends BaseView {
        //总客列表 搜索跟进状態结果
        void showTotalGenJinSearchListView(List<TotalGenJinBean.UserDateBean> list, int examineVip, boolean hasMore);

        //总客列表 搜索状態数据错误信息
        void showGetTotalGenJinSearchErrorView(String message);

    }
}
