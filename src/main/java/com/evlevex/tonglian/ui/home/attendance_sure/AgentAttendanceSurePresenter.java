/*
 * Loads one agent's attendance-confirmation detail and submits that confirmation, running each
 * HomeModel request on the io scheduler and delivering its result to the view on the Android main
 * thread. Both requests put their parameters into a map for the model, and both subscriptions go
 * into one CompositeSubscription, so unSubscribe can cancel any request still running. A response
 * counts as success only when its code string equals "200"; any other code sends the response
 * message to the view's error display.
 */
package com.evlevex.tonglian.ui.home.attendance_sure;

import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.AgentAttendanceSureBean;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 代理商操作人员出勤确认详情
 */
public class AgentAttendanceSurePresenter implements AgentAttendanceSureContract.Presenter {

    /**
     * Holds every request subscription this presenter starts; clear() in unSubscribe unsubscribes
     * them and leaves the container usable for later requests.
     */
    private final CompositeSubscription mSubscription;
    private final AgentAttendanceSureContract.View mView;
    private final HomeModel mModel;

    public AgentAttendanceSurePresenter(AgentAttendanceSureContract.View view) {
        mView = view;
        mModel = HomeModel.getInstance();
        mSubscription = new CompositeSubscription();
    }

    /**
     * Nothing is loaded here, so the view has to call getAgentAttendance itself.
     */
    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        mSubscription.clear();
    }

    @Override
    public void getAgentAttendance(int id, String agent_id, String authToken) {
        Map<String, Object> dataParam = new HashMap<>();
        dataParam.put("id", id);
        dataParam.put("agent_id", agent_id);
        dataParam.put("AuthToken", authToken);
        mSubscription.add(mModel.getAgentAttendanceInfo(dataParam).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
            }

            // Failures are only handed to NetErrorUtils and its return value is not used, so the
            // view gets no call on this path.
            @Override
            public void onError(Throwable e) {
                NetErrorUtils.handleThrowable(e);
            }

            @Override
            public void onNext(BaseResponse response) {
                // Only the exact string "200" counts as success; for example a code of "401" sends
                // response.getMsg() to showNetErrorView instead.
                if (response.getCode().equals("200")) {
                    // 转对象
                    AgentAttendanceSureBean mBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<AgentAttendanceSureBean>() {
                    });
                    mView.showAgentAttendanceResult(mBean);
                } else {
                    mView.showNetErrorView(response.getMsg());
                }
            }
        }));
    }

    @Override
    public void doConfirm(int type, int id, int site_id, int cycle_id, String agentId, String authToken) {
        Map<String, Object> dataParam = new HashMap<>(3);
        dataParam.put("type", type);
        dataParam.put("id", id);
        dataParam.put("site_id", site_id);
        dataParam.put("cycle_id", cycle_id);
        dataParam.put("agent_id", agentId);
        dataParam.put("AuthToken", authToken);
        mSubscription.add(mModel.confirmAttendance(dataParam).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Concatenating with "" turns whatever NetErrorUtils returns into text, so a null
                // result reaches the view as the string "null".
                mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
            }

            @Override
            public void onNext(BaseResponse response) {
                if (response.getCode().equals("200")) {
                    mView.showConfirmSuccessResult();
                } else {
                    mView.showNetErrorView(response.getMsg());
                }
            }
        }));
    }
}
