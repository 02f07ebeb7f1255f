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
        void loadProjectListByCity(String city);

        /**加载城市项目*/
        void loadProjectList();

        /**加载更多城市项目*/
        void loadMoreProjectList();

        /**
         * showSaveCityResult also receives a cityName, so the View can show the name alongside the
         * response.
         */
        void saveArea(String agentId, String cityName, String token);

        /**
         * Only the city is passed; the filter conditions come back in the response.
         */
        void loadProjectFilter(String city);

        void loadOfficeFilter(String city);

        /**加载广告 */
        void loadSlideBanner();

        void requestFineInfo();

        /**检测数据预警 */
        void checkWarningData(String token);

        /**
         * Unlike checkWarningData, this check and the two checks below also take an agent id.
         */
        void checkTransferWarningData(String agentId, String token);

        void getGetSalaryInfo(int siteId, String agentId, String token);

        void checkFineAccountWarningData(String agentId, String token);

        void getTaskCount(String token);

        void getFeedDetails(String home, int page, int pageSize, String token);

        void getUserInfo(String agentId, String token);

        void getAgentGroupSite();

    }

    interface View extends BaseView {

        void showSlidesBannerView(BaseResponse<List<BannerListBean>> bannerList);

        /**
         * hasMore is true when the page came full, so the View may ask for the next one.
         */
        void showProjectListView(List<ShopListBean> data, boolean hasMore);

        void showSaveCityResult(BaseResponse baseResponse, String cityName);

        /**
         * A tag ("fine_account") is delivered beside the response rather than inside it.
         */
        void showGetSalarySureResultView(BaseResponse response, String from);

        /**
         * The count arrives as a plain int rather than as a response.
         */
        void updateDailyOperationFineCount(int count);

        void updateGrowthFundCount(int count);

        void showCheckWarningDataResultView(BaseResponse response, String from);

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
