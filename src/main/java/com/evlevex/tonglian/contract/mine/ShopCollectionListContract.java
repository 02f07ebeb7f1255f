package com.evlevex.tonglian.contract.mine;

import android.content.Context;

import com.evlevex.tonglian.model.entity.newbean.AcreageFilter;
import com.evlevex.tonglian.model.entity.newbean.DistrictFilter;
import com.evlevex.tonglian.model.entity.newbean.ProjectFilter;
import com.evlevex.tonglian.model.entity.newbean.RentFilter;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface ShopCollectionListContract {

    interface Presenter extends BasePresenter {
        void loadProjectFilter(String city);

        void getShopList();

        void loadMoreStoreList();

        /**
         * Sets every filter in one call; the time range comes as two longs, the yes/no options
         * as ints, and the rent and area ranges as Strings.
         */
        void updateSearchFilter(String token, String city, String disc, String businessCircle, String type, AcreageFilter acreage, RentFilter price, String tag, long startTime, long endTime, int shelves, int dujia, int open, int suopan, int isVip,int isQiuzu,int isMineSelect,String startRent,String endRent,String startArea,String endArea,String from);

        /**
         * These return filter choices directly, unlike the void request methods, and each needs a
         * Context.
         */
        ArrayList<RentFilter> getRentList(Context context);

        ArrayList<AcreageFilter> getAcreageList(Context context);

        ArrayList<DistrictFilter> getDistrictList(Context context);

        ArrayList<String>getTypeList(Context context);

        ArrayList<String>getMoreTagList(Context context);

        void getAgentGroupSite(String phone, int siteId);
    }

    interface View extends BaseView {
        /**
         * The same callback serves first load and load more; hasMore says a full page came back.
         */
        void showCollectionShopListResultView(List<ShopListBean> shopListBeanList, boolean hasMore);
        void showGetFilterResultView(BaseResponse<ProjectFilter> response);
        void showGetAgentGroupSite(BaseResponse response);

    }
}
