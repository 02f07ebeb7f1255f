/*
 * Pairs a presenter that loads a city list and sends add or bind requests as parameter maps with a
 * view that declares callbacks for the city list and for an add result only.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface AddBrandRelateContract {

    interface View extends BaseView{

        void showCityResultView(BaseResponse response);

        void showAddResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter{

        void getCityList();

        void addBrandRelate(Map<String,Object> params);

        void bindBrandRelate(Map<String, Object> params);
    }
}
