package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.model.entity.microbean.Feed;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.BannerListBean;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface HomeContract {

    interface Presenter extends BasePresenter {

        /**更新定位后项目列表 */
        void loadProjectListByCity(String cityId);

        /**加载城市项目*/
        void loadProjectList();

        /**加载更多城市项目*/
        void loadMoreProjectList();

        /**
         * showSaveCityResult also receives a cityName, so the View can show the name alongside the
         * response.
         */
        void saveArea(String provinceId, String cityId, String cityName);

        /**
         * Filter conditions come as one JSON string rather than as typed fields.
         */
        void loadProjectFilter(String conditionJson);

        void loadOfficeFilter(String conditionJson);

        /**加载广告 */
        void loadSlideBanner();

        void requestFineInfo();

        /**检测数据预警 */
        void checkWarningData(String userId);

        /**
         * Unlike checkWarningData, this check and the two checks below also take a token.
         */
        void checkTransferWarningData(String userId, String token);

        void getGetSalaryInfo(int alertType, String userId, String token);

        void checkFineAccountWarningData(String userId, String token);

        void getTaskCount(String userId);

        void getFeedDetails(String userId, int articleType, int pageIndex, String shopId);

        void getUserInfo(String userId, String token);

        void getAgentGroupSite();

    }

    interface View extends BaseView {

        void showSlidesBannerView(BaseResponse<List<BannerListBean>> bannerList);

        /**
         * The View needs isLoadMore to tell a following page from a fresh list.
         */
        void showProjectListView(List<ShopListBean> data, boolean isLoadMore);

        void showSaveCityResult(BaseResponse baseResponse, String cityName);

        /**
         * time is delivered beside the response rather than inside it.
         */
        void showGetSalarySureResultView(BaseResponse response, String time);

        /**
         * The count arrives as a plain int rather than as a response.
         */
        void updateDailyOperationFineCount(int count);

        void updateGrowthFundCount(int count);

        void showCheckWarningDataResultView(BaseResponse response, String errorMsg);

        void showGetTaskCountResultView(BaseResponse response);

        void showGetFeedDetailsResult(BaseResponse<List<Feed>> response);

        void showGetUserInfoResultView(AgentInfo agentInfo);

        void showGetAgentGroupSite(BaseResponse data);

        /**
         * A refresh result is reported as a bare code and message, with no response object.
         */
        void showRefreshUserInfoResultView(int code, String msg);

    }

}
