/*
 * Declares a View with six result callbacks and a Presenter with five requests. Successes and
 * errors reach the View by separate methods: BaseResponse objects for results, and a plain String
 * for a failed commit.
 */
package com.evlevex.tonglian.contract.home;

import android.util.Pair;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface AchievementNewContract {

    interface View extends BaseView {

        /**
         * Two responses arrive together in one android.util.Pair, read through its first and
         * second fields.
         */
        void showResultView(Pair<BaseResponse, BaseResponse> result);

        void showCommitSuccess();

        /**
         * The error comes as a String message, while showCommitSuccess takes no argument at all.
         */
        void showCommitErrorView(String errorMessage);

        void showAllCityTeamNumResultView(BaseResponse response);

        void showCityResultView(BaseResponse response);

        /**
         * Responses and CityBean values arrive as two separate lists rather than one paired
         * structure.
         */
        void showGetListResult(List<BaseResponse> response, List<CityBean> cities);

    }

    interface Presenter extends BasePresenter {

        void combineRequest(String agentId);

        void getDirectorCitys();

        void uploadImg(String path);

        void getCitySiteList(String agentPhone, int siteId);

        void addAgentReservoir(List<String> list);

    }
}
