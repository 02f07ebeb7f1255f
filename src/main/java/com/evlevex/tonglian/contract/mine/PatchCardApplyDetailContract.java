/*
 * Handles one patch card application. The presenter loads its details and pending reviews, agrees
 * or refuses, comments and revokes, and the view has one result callback for each of these.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface PatchCardApplyDetailContract {

    /**
     * The agree or refuse callback gets back the reviewType with the response, so the view can
     * tell which decision a response answers.
     */
    interface  View extends BaseView{
        //获取详情
        void showGetDetailView(BaseResponse response);
        //获取待审核
        void showGetMineCheckedRecordView(BaseResponse response);
        //同意或拒绝返回
        void showRefuseOrAgreeResultView(BaseResponse response,int reviewType);
        //评论
        void showCommentResultView(BaseResponse response);
        //撤销申请
        void showRevokeResultView(BaseResponse response);
    }

    /**
     * getGetMineCheckedRecordList takes isChecked and checkType as ints. comment links content to
     * a supplementId, and the other actions use an int id with the token.
     */
    interface  Presenter extends BasePresenter{
        //获取详情
        void getDetail(int id,String token);
        //获取待审核
        void getGetMineCheckedRecordList(String token, int isChecked, int checkType);
        //同意或拒绝
        void refuseOrAgree(int reviewType,int id,String token);
        //评论
        void comment(String token,String content,int supplementId);
        //撤销申请
        void revoke(int id,String token);
    }
}
