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
         * Requests the code. vertify then takes the client id and status again, together with the
         * code and a reason.
         */
        void getSmsVoucher(int client_id,int status,String token);

        void vertify(int clientId,String token,String smsCode,String reason,int status);

       void getSmsLookBook(int clientId, String token, int status, String reason);

       /**
        * Look-book verification also needs the phone, which vertify does not.
        */
       void vertifyLookBook(String token, int lookBookId, String sms_code, String phone);
    }
}
