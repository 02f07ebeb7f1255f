/*
 * Declares the View and Presenter for a filtered, paged project list. updateSearchFilter sets
 * every filter value. loadProjectsByFilter and loadMoreProjectList take no arguments, so they work
 * from those stored values and updateSearchFilter must run first. The get list methods return
 * filter options at once from a Context.
 */
package com.evlevex.tonglian.contract.project;

import android.content.Context;

import com.evlevex.tonglian.model.entity.newbean.AcreageFilter;
import com.evlevex.tonglian.model.entity.newbean.DistrictFilter;
import com.evlevex.tonglian.model.entity.newbean.RentFilter;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.model.newentity.project.SortSearchBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface ProjectFilterContract {
    interface View extends BaseView {
        /**
         * hasMore tells the view whether calling loadMoreProjectList can bring further items.
         */
        void showProjectListView(List<ShopListBean> shopList,boolean hasMore);

        void showGetLablesResultView(BaseResponse response);
    }

    /**
     * updateSearchFilter takes twenty-five positional arguments, many of them Strings in a row,
     * and startTime and endTime are longs; a swap compiles silently, so match the order exactly.
     */
    interface Presenter extends BasePresenter {
        // 底部筛选
        void updateSearchFilter(String storeType,String searchContent,
                                String city, String discType, String businessCircle,
                                String type,AcreageFilter acreageFilter,RentFilter rentFilter, String tag,
                                long startTime, long endTime, String condition,int shelves,int dujia,
                                int open,int suopan,int isVip,int isQiuzu,int isMineSelect,
                                String startRent,String endRent,String startArea,String endArea,String from,int sortType);
        // 更多
        void loadProjectsByFilter();
        // 分页
        void loadMoreProjectList();

        void loadProjectFilter(String city);

        /**
         * Takes two Strings, agent id before token, and showGetLablesResultView is the callback
         * named for labels.
         */
        void getLable(String agentId, String token);

        /**
         * Unlike the loaders, these six methods return their values directly instead of through
         * the View, and each needs only a Context.
         */
        List<SortSearchBean> getSortList(Context context);
        ArrayList<String> getMoreTagList(Context context);
        ArrayList<DistrictFilter> getDistrictList(Context context);
        ArrayList<AcreageFilter> getAcreageList(Context context);
        ArrayList<String> getTypeList(Context context);
        ArrayList<RentFilter> getRentList(Context context);
    }
}
