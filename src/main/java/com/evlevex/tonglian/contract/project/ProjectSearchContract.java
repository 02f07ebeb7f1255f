package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.model.entity.newbean.RentFilter;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface ProjectSearchContract {
    interface View extends BaseView {
        void showProjectListView(List<ShopListBean> shopList);
        void showGetAgentsResult(BaseResponse response);
    }

    interface Presenter extends BasePresenter {
        /**
         * Nine positional arguments, mostly Strings; areaId and streetId come in the opposite
         * order from ProjectFilterContract.
         */
        void updateSearchFilter(String agentId,String cityId,String areaId,
                                String streetId,String districtId,
                                RentFilter rent, String houseType, String type, String media);
        /**
         * No arguments; it reads the filter stored by updateSearchFilter, so call that first.
         */
        void loadProjectList();
        void getAgentIds(String param);
    }
}
