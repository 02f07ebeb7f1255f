/*
 * Connects the software Q&A screen to its presenter. The presenter loads the latest entries, runs
 * keyword searches and fetches further pages. It hands each parsed list back through the matching
 * view callback, and sends failures to showSearchError.
 */
package com.evlevex.tonglian.ui.home.modules.software_qa;

import com.evlevex.tonglian.model.entity.Software;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface SoftwareContract {
    interface View extends BaseView {
        void updateSoftwareSearchResult(List<Software> software);

        void showSearchError(String msg);

        void onLatestSoftwareShow(List<Software> softwareList);

        void onMoreSoftwareSearchResult(List<Software> extra);
    }

    interface Presenter extends BasePresenter {
        void requestLatestSoftware();

        void requestSoftwareByKeywords(String keywords);

        /**
         * Takes no arguments; it continues from the keyword and page number that the presenter
         * kept from its last request.
         */
        void requestMoreSoftwareByKeywords();
    }
}
