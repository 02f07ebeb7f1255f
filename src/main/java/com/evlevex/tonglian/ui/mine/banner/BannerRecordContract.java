/*
 * Pairs the banner record screen with its presenter: the view receives each server response, and
 * the presenter either restarts from the first page or fetches the next.
 */
package com.evlevex.tonglian.ui.mine.banner;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public class BannerRecordContract {

    public interface View extends BaseView {
        void showBannerList(BaseResponse result);
    }

    public interface Presenter extends BasePresenter {

        /**
         * 刷新
         */
        void refreshBannerList();

        /**
         * 加载更多
         */
        void loadMoreBannerList();
    }
}
