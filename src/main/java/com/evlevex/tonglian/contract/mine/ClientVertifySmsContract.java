package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

//客人释放 和 取消
public interface ClientVertifySmsContract {
    interface View extends BaseView{
        void showAuthCodeResultView(BaseResponse response);

        void showVertifyResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter{
        /**
         * Requests the code. vertify then takes the voucherId and userId again, together with the
         * user's phone and the code.
         */
        void getSmsVoucher(int voucherId,int userId,String token);

        void vertify(int voucherId,String userPhone,String smsCode,String token,int userId);

       void getSmsLookBook(int orderId, String userPhone, int userId, String token);

       /**
        * Look-book verification sends no voucher or order id, only the phone, userId and code.
        */
       void vertifyLookBook(String userPhone, int userId, String sms_code, String token);
    }
}
