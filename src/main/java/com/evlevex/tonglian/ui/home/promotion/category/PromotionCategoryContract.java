/*
 * Defines the contract between the promotion list screen and its presenter: the presenter loads a
 * first or a next page, and the view receives a page or an error message.
 */
package com.evlevex.tonglian.ui.home.promotion.category;

import com.evlevex.tonglian.model.entity.PromotionBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public class PromotionCategoryContract {

    interface View extends BaseView {
        void showRefreshResult(List<PromotionBean> list);

        void showMoreResult(List<PromotionBean> list);

        void showError(String msg);
    }

    interface Presenter extends BasePresenter {
        void promotionRefresh();

        void promotionLoadMore();
    }
}
