/*
 * A presenter loads a house list with a token, loads further pages, or searches by keywords and a
 * condition; the view has one method that shows the list response.
 */
package com.evlevex.tonglian.contract.secondary_house;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface SecondaryHouseListContract {
    interface Presenter extends BasePresenter {
        void loadHouseList(String token);
        void loadMore();
        void searchHouse(String keyWords, String selectCondition, String token);
    }

    interface View extends BaseView {
        void showSecondaryHouseListView(BaseResponse response);
    }
}
