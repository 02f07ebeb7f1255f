/*
 * Declares the full client list screen and its filters. Only updateFilter receives filter values;
 * getTotalClientListByFilter and loadMoreClientList take no arguments, so they must work from the
 * filter last set there or by getClientFilter. Results reach the View already parsed, as a list
 * with examineVip and hasMore, or as an error message.
 */
package com.evlevex.tonglian.contract.client.clientnew;

import android.content.Context;

import com.evlevex.tonglian.model.entity.client.TotalClientBean;
import com.evlevex.tonglian.model.entity.newbean.AcreageFilter;
import com.evlevex.tonglian.model.entity.newbean.RentFilter;
import com.evlevex.tonglian.model.newentity.mine.BrandIndustrySearchBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增业务员档案   中介负责人档案 (投总客）
 */


public interface TotalClientContract {
    /**
     * updateFilter takes rent and area both as filter objects and as start and end strings, and
     * the time range as two long values.
     */
    interface Presenter extends BasePresenter {

        //中介负责人--- 全部 总客列表
        void updateFilter(int industry1, int industry2, String industry3,
                          AcreageFilter acreageFilter, RentFilter rentFilter, long startTime,
                          long endTime, int userState, int checkStatus, int isVip,
                          int isJoin, int clientType, int appRequestSourceType,
                          String startRent, String endRent, String startArea, String endArea);


        //全部 总客列表默认筛选状态
        void getClientFilter();

        //根据筛选项，获取客户列表
        void getTotalClientListByFilter();

        //请求各个筛选数据
        List<BrandIndustrySearchBean> getIndustryList(Context context);

        /**
         * These option getters need a Context and return their lists directly, unlike the list
         * requests, which answer through the View.
         */
        ArrayList<AcreageFilter> getAcreageList(Context context);

        ArrayList<RentFilter> getRentList(Context context);

        ArrayList<String> getTypeList(Context context);

        //全部 总客列表 加载更多
        void loadMoreClientList();

    }

    /**
     * The view gets parsed items, the examineVip value and hasMore rather than a raw response.
     */
    interface View extends BaseView {
        //全部 总客列表
        void showTotalClientListView(List<TotalClientBean.UserDateBean> list, int examineVip, boolean hasMore);

        //全部 总客列表数据错误信息
        void showGetTotalClientErrorView(String message);

    }

}
