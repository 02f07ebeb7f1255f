package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface PropertyDetailContract {

    /**
     * confirmProperty covers both freezing and unfreezing but takes no flag choosing between them;
     * it sends only the id, the date and the token.
     */
    interface Presenter extends BasePresenter {

        // 获取物业列表详情
        void getPropertyDetail(String date, int id, String isStore, String token);

        // 冻结/解冻物业确认
        void confirmProperty(int id, String date, String token);

    }

    interface View extends BaseView {

        // 获取物业列表详情
        void showPropertyDetailResultView(BaseResponse response);

        // 冻结/解冻物业确认
        void showConfirmPropertyResultView(BaseResponse response);

    }
}
