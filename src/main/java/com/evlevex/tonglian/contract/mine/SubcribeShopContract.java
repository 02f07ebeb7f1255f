/*
 * Declares a subscription form. The district and type lists are returned directly from the
 * Presenter using a Context, while commit returns void, so its result reaches the View callback as
 * a BaseResponse.
 */
package com.evlevex.tonglian.contract.mine;

import android.content.Context;

import com.evlevex.tonglian.model.entity.newbean.DistrictFilter;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface SubcribeShopContract {

    interface Presenter extends BasePresenter {

        // 获取通联城市区域
        ArrayList<DistrictFilter> getDistrictList(Context mContext);

        //    租铺意向
        ArrayList<String> getTypeList(Context context);

        // 提交订阅
        void commit(Map<String, Object> params);
    }

    interface View extends BaseView {

        void showCommitResultView(BaseResponse response);

    }
}
