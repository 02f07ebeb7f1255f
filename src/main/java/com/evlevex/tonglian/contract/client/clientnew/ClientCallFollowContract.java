/*
 * Pairs a presenter that fetches penalty options with no arguments with a view that gets them as a
 * Pair of two ExecuteLabel lists, with no response wrapper.
 */
package com.evlevex.tonglian.contract.client.clientnew;

import android.util.Pair;

import com.evlevex.tonglian.model.entity.ExecuteLabel;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface ClientCallFollowContract {
    public interface Presenter extends BasePresenter {

        /**
         * 获取处罚方式
         */
        void getPushList();
    }

    public interface View extends BaseView {
        /**
         * 处罚方式结果
         */
        void showPushListResultView(Pair<List<ExecuteLabel>, List<ExecuteLabel>> labels);
    }
}
