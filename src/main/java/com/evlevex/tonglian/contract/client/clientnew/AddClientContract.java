/*
 * Declares the add-client screen's contract. The presenter checks phones, loads cities, districts,
 * industries, agents, client info and permissions, and submits the new client as a String-keyed
 * map. Each of its eight void methods has a matching show callback on the view. getDistrictList
 * instead returns its ArrayList of DistrictFilter directly and needs an Android Context.
 */
package com.evlevex.tonglian.contract.client.clientnew;

import android.content.Context;

import com.evlevex.tonglian.model.entity.newbean.DistrictFilter;
import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.ClientInfo;
import com.evlevex.tonglian.model.newentity.client.ClientPermissionBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface AddClientContract {
    public interface Presenter extends BasePresenter {
        /**
         * 检测电话是否存在
         */
        void chechPhoneExist(String phone, String token);

        /**
         * 获取城市数据列表
         */
        void getCityList();

        /**
         * 添加客户
         */
        void addClient(Map<String, Object> params);

        /**
         * 获取行业
         */
        void getIndustryData();

        /**
         * 搜索行业
         */
        void searchIndustry(String searchWord);

        /**
         * 搜索中介代理人
         */
        void searchAgentPhone(String phone, final int siteId, String token);

        /**
         * 获取品牌和项目联系代理信息
         */
        void loadClientInfo(int clientId);

        /**
         * 获取区列表
         */
        ArrayList<DistrictFilter> getDistrictList(final Context context);

        /**
         * 获取用户权限
         */
        void getPermission(String token);

    }

    public interface View extends BaseView {
        void showChechPhoneExistResultView(BaseResponse response);

        void showAddResultView(BaseResponse response);

        void showGetIndustryDataResultView(BaseResponse response);

        void showSearchIndustryResultView(BaseResponse response);

        void showCityResultView(BaseResponse response);

        /**
         * Typed as a list of ProjectNamePhone. It carries the result of searchAgentPhone.
         */
        void showGetAgentPhoneResultView(BaseResponse<List<ProjectNamePhone>> response);

        /**
         * Carries the ClientInfo that loadClientInfo fetched for its int client id.
         */
        void showLoadClientView(BaseResponse<ClientInfo> response);

        /**
         * Carries the ClientPermissionBean for getPermission. Like the two callbacks above it, it
         * is typed, while the other five take a raw BaseResponse.
         */
        void showGetPermissionResultView(BaseResponse<ClientPermissionBean> response);
    }
}
