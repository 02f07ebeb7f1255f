/*
 * Declares one request, a feed looked up by a String id plus a token, and one View callback typed
 * as BaseResponse<FeedDetails>.
 */
package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.model.entity.microbean.FeedDetails;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface WebViewContract {

    interface View extends BaseView {

        void showFeedInfoGetResultView(BaseResponse<FeedDetails> feedDetailBaseResponse);

    }

    interface Presenter extends BasePresenter {

        void getFeedInfo(String feedId, String token);

    }
}
