/*
 * Declares a filtered tax-fee list with paging, a permission-type lookup and a city-site list. The
 * View has two callbacks: one for the list response and one for the city response.
 */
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
         * Takes eight arguments: six strings, with ids such as shopId and bargainId passed as
         * text, then two ints. A swapped string argument still compiles.
         */
        void getTaxesFeeLists(String startTime, String endTime, String shopId,
                              String bargainName, String bargainId, String token, int parentType, int siteId);

        /**
         * Takes the token and an int siteId, the same site key that loadMore receives.
         */
        void getPremissionType(String token,int siteId);

        void getCitySiteList(String agentPhone, int siteId);

        /**
         * Unlike the other loadMore methods here, this one takes a site id.
         */
        void loadMore(int siteId);

    }
}
