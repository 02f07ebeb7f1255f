package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface TaxesfeeContract {

    interface View extends BaseView {

        void showResultView(BaseResponse response);

        void showCityResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter {

        /**
         * Eight positional parameters, six of them Strings, so swapping two Strings still
         * compiles.
         */
        void getTaxesFeeLists(String department, String city, String store,
                              String time, String name, String serialNumber, int pageNum, int type);

        void getPremissionType(String dataType,int cache);

        void getCitySiteList(String keyword, int pageIndex);

        /**
         * Unlike the other loadMore methods here, this one takes a type.
         */
        void loadMore(int type);

    }
}
