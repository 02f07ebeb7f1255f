/*
 * Lists payment vouchers with paging, search and a city filter, and deletes a voucher. The list
 * and delete results reach the view as BaseResponse.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface PayVoucherContract {
    /**
     * The delete callback also carries a position, matching the position argument given to
     * deletePayVoucher.
     */
    interface View extends BaseView {
        // 上传利润实时信息
        void showPayVoucherListResultView(BaseResponse response);

        // 删除返回
        void showDeletePayVoucherResultView(BaseResponse response,int position);

    }

    /**
     * getPayVoucherList is overloaded: the two-argument form takes parentState and type, and the
     * four-argument form adds content and condition. setCity only sets the CityBean filter and
     * returns nothing, so later list calls are the ones that use it.
     */
    interface Presenter extends BasePresenter {

        // 获取上传利润单列表
        void getPayVoucherList(String parentState,String type);

        //加载更多上传利润单
        void loadMore();

        //获取上传利润单列表
        void  getPayVoucherList(String content,String condition,String parentState,String type);
        //设置筛选条件
        void setCity(CityBean city);

        //删除
        void deletePayVoucher(String token,int id,int position);

    }
}
