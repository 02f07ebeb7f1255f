/*
 * Pairs the daily video list screen with its presenter: the view asks for the first page or the
 * next one, and the presenter hands each raw response back through showVideoList.
 */
package com.evlevex.tonglian.ui.mine.daily_video;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public class DailyVideoRecordContract {

    public interface DailyVideoRecordPresenter extends BasePresenter {
        void refreshVideoList();

        void loadMoreVideoList();
    }

    public interface DailyVideoRecordView extends BaseView {
        void showVideoList(BaseResponse response);
    }
}
