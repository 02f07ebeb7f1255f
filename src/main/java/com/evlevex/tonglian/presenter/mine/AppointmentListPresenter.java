/*
 * Pages through the appointment (visit) list using a filter map supplied by the view, and submits
 * status changes for a single visit. getAppointmentList starts at page 1 with a new filter map,
 * while loadMore bumps the page and reuses that map. Both end in getAppointments, which writes the
 * page number into the map before calling MineModel. Requests run on the io scheduler, report on
 * the main thread, and are held in one CompositeSubscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.AppointmentListContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * @class describe 预约列表Presenter层
 */
public class AppointmentListPresenter implements AppointmentListContract.Presenter {
    private AppointmentListContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;
    /**
     * Current page, counted from 1; getAppointmentList resets it and loadMore increases it.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    private String mToken;
    private String mStatus;
    /**
     * Request parameters shared by every list call. The constructor seeds page_size 10, but
     * getAppointmentList swaps in the caller's map, after which page_size is sent only if that map
     * holds it.
     */
    private Map<String, Object> mRuestMap;

    public AppointmentListPresenter(AppointmentListContract.View view) {
        this.mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
        mRuestMap = new HashMap<>();
        mRuestMap.put("page_size", mPageSize);

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void loadMore() {
        // The page goes up before the request, so the first call after a fresh load asks for page
        // 2; nothing here checks whether more pages exist.
        mPageNo++;
        getAppointments();
    }

    @Override
    public void getAppointmentList(Map<String, Object> ruestMap) {
        // The caller's map object itself is kept, so the page_no that getAppointments writes also
        // appears in the caller's map.
        mRuestMap = ruestMap;
        mPageNo = 1;
        getAppointments();
    }

    /**
     * 处理按钮操作
     *
     * @param user_status 为 -1 时不提交该字段
     * @param content     拜访内容
     */
    @Override
    public void commitStatus(int user_status, String content,
                             List<UploadmageBean> list, int id, int visit_status, int user_id, String agent_id, String token) {
        Map<String, Object> maps = new HashMap<>();
        if (user_status != -1) {
            maps.put("user_status", user_status);
        }
        // visit_status is sent as "status".
        maps.put("id", id);
        maps.put("status", visit_status);
        maps.put("user_id", user_id);
        maps.put("agent_id", agent_id);
        maps.put("content", content);

        // Image paths are sent as one JSON array string; for two images with paths p1 and p2 the
        // image value is ["p1","p2"]. With an empty list no image key is sent.
        if (list.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (UploadmageBean bean : list) {
                jsonArray.put(bean.getImg_path());
            }
            maps.put("image", jsonArray.toString());
        }
        // The token travels inside the parameter map under AuthToken rather than as a separate
        // argument to the model.
        maps.put("AuthToken", token);
        Subscription subscribe = mModel.commitStatus(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse stringResponse) {
                        // The response goes to the view without any status check.
                        mView.showCommitStatusResultView(stringResponse);
                    }
                });
        mSubscriptions.add(subscribe);
    }

    /**
     * 根据筛选条件获取预约（拜访）列表
     */
    private void getAppointments() {

        // Written on every call, so the page chosen by getAppointmentList or loadMore is the one
        // the model receives.
        mRuestMap.put("page_no", mPageNo);
        Subscription subscribe = mModel.getAppointmentsList(mRuestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");

                    }

                    @Override
                    public void onNext(BaseResponse appointmentListResponse) {
                        mView.showGetAppointmentResultView(appointmentListResponse);
                    }
                });
        mSubscriptions.add(subscribe);
    }
}
