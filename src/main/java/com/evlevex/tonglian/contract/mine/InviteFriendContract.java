/*
 * Covers inviting friends. The presenter fetches an invite QR for a token and referrerSource and
 * loads a paged list of invite records, and the view receives typed responses with the matching
 * payloads.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.entity.newbean.InviteFriendBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.InviteQRBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface InviteFriendContract {
    /**
     * loadMoreInviteRecordList takes no token, so it must reuse state the implementation kept from
     * getInviteRecordList.
     */
    interface Presenter extends BasePresenter{
        //获取邀请码
        void getInviteQR(String token, String referrerSource);

        //获取我邀请的人的记录
        void getInviteRecordList(String token);

        //加载更多
        void loadMoreInviteRecordList();
    }

    /**
     * Both callbacks use generic BaseResponse types, so the payload type is fixed at compile time.
     */
    interface View extends BaseView{
        //获取邀请码返回
        void showGetInviteQRResult(BaseResponse<InviteQRBean> response);

        //获取邀请人的列表返回
        void showGetInviteRecordListResultView(BaseResponse<List<InviteFriendBean>> response);

    }
}
