package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface PropertyDetailContract {

    /**
     * confirmProperty covers both freezing and unfreezing but takes no flag choosing between them;
     * remark is the only free text sent.
     */
    interface Presenter extends BasePresenter {

        // 获取物业列表详情
        void getPropertyDetail(String city, int id, String district, String area);

        // 冻结/解冻物业确认
        void confirmProperty(int id, String city, String remark);

    }

    interface View extends BaseView {

        // 获取物业列表详情
        void showPropertyDetailResultView(BaseResponse response);

        // 冻结/解冻物业确认
        void showConfirmPropertyResultView(BaseResponse response);

    }
}
