/*
 * Declares the require follow-up contract. The presenter fetches penalty options, posts a require
 * entry and reloads the require list, and the view has one callback for each of these three calls.
 */
package com.evlevex.tonglian.contract.client.clientnew;

import android.util.Pair;

import com.evlevex.tonglian.model.entity.ExecuteLabel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;
import java.util.Map;

public interface ClientRequireFollowContract {
    /**
     * Only postRequire takes input, as one String-keyed map of Object values. getPushList and
     * getIndustryData take no arguments.
     */
    public interface Presenter extends BasePresenter {

        /**
         * 获取处罚方式
         */
        void getPushList();

        /**
         * 提交表情
         */
        void postRequire(Map<String, Object> params);

        /**
         * 再次获取表情列表
         */
        void getIndustryData();

    }

    public interface View extends BaseView {
        /**
         * 处罚方式结果
         */
        void showPushListResultView(Pair<List<ExecuteLabel>, List<ExecuteLabel>> labels);

        /**
         * 提交表情结果
         */
        void showPutRequireResultView(BaseResponse response);

        /**
         * 表情列表刷新
         */
        void showGetIndustryDataResultView(BaseResponse response);

    }


}
