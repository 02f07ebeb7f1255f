/*
 * Declares a filtered office listing: getters that take a Context and return filter option lists,
 * a setter that stores every filter at once, and argument-free loaders that query with the stored
 * filter. Results reach the view as a list of OfficeBuildingListBean plus a hasMore flag rather
 * than as a raw response.
 */
package com.evlevex.tonglian.contract.office;

import android.content.Context;

import com.evlevex.tonglian.model.entity.newbean.AcreageFilter;
import com.evlevex.tonglian.model.entity.newbean.DistrictFilter;
import com.evlevex.tonglian.model.entity.newbean.RentFilter;
import com.evlevex.tonglian.model.entity.newbean.Stations;
import com.evlevex.tonglian.model.newentity.office.OfficeBuildingListBean;
import com.evlevex.tonglian.model.newentity.office.OfficeTypeBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface OfficeFilterListContract {

    interface Presenter extends BasePresenter {
        /**
         * Takes only a city. The office list itself is loaded by loadOfficeByFilter.
         */
        void loadOfficeFilter(String city);

        /**
         * Returns the office type options directly instead of through a view callback, as the
         * other get...List methods also do.
         */
        List<OfficeTypeBean> getOfficeTypeList(Context context);

        ArrayList<Stations> getStationsList(Context context);

        ArrayList<DistrictFilter> getDistrictList(Context context);

        ArrayList<RentFilter> getRentList(Context context);

        ArrayList<AcreageFilter> getAcreageList(Context context);

        ArrayList<String> getMoreTagList(Context context);

        ArrayList<String> getTypeList(Context context);

        /**
         * Stores every filter field in one call. loadOfficeByFilter and loadMore take no
         * arguments, so they rely on these stored values.
         */
        void updateSearchFilter(String officeType, String keyword,String city, String district, String
                area, AcreageFilter acreage, RentFilter rent, String tags, long startTime, long
                endTime, String searchCondition, int shelves, int dujia, int isopen, int suopan, int isVip, int
                isQiuzu, String startRent, String endRent, String startArea, String endArea,String stationsIds);

        /**
         * Call updateSearchFilter first, since this method has no parameters of its own.
         */
        void loadOfficeByFilter();

        void loadMore();
    }

    interface View extends BaseView {
        void showOfficeListView(List<OfficeBuildingListBean> houses, boolean hasMore);

    }
}
