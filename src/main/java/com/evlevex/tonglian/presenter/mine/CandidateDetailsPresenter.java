/*
 * Presenter for a candidate detail screen. It loads one candidate's details, submits a follow-up
 * record and submits a work confirmation, each as a MineModel request. Each request runs on the IO
 * scheduler and delivers its result to mView on the main thread. Failures are logged and shown
 * through showNetErrorView using the text from NetErrorUtils. Every subscription goes into
 * mSubscriptions so unSubscribe can cancel pending requests. commitWorkSure is the only method
 * that builds its own request body; the others pass their arguments straight through.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.contract.mine.CandidateDetailsContract;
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

public class CandidateDetailsPresenter implements CandidateDetailsContract.Presenter {

    private CandidateDetailsContract.View mView;

    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    public CandidateDetailsPresenter(CandidateDetailsContract.View mView) {
        this.mView = mView;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe(){
        mSubscriptions.clear();      // 取消所有订阅
    }

    @Override
    public void loadCandidateDetails(int id, String token) {
        // This presenter does not inspect the response code; the response is logged and handed to
        // the view whole.
        Subscription subscribe = mModel.loadCandidateDetails(id, token)
                .subscribeOn(Schedulers.io())                                //请求数据在IO线程处理
                .observeOn(AndroidSchedulers.mainThread())                            //处理结果在主线程观察
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success",""+response);
                        mView.showCandidateDetailsView(response);
                    }
                });

        mSubscriptions.add(subscribe);
    }

    @Override
    public void commitGenjin(Map<String, Object> map) {
        // The caller supplies the complete request map, including any token; nothing is added
        // here.
        Subscription subscribe = mModel.commitIntervierwGenjin(map)
                .subscribeOn(Schedulers.io())                                //请求数据在IO线程处理
                .observeOn(AndroidSchedulers.mainThread())                            //处理结果在主线程观察
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success",""+response);
                        mView.showGenjinResultView(response);
                    }
                });

        mSubscriptions.add(subscribe);
    }

    @Override
    public void commitWorkSure(int id, int status, String remark, String token, List<UploadmageBean> dataList) {
        // 请求参数体
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id",id);
        paramMap.put("status",status);
        if (!StringUtils.isEmpty(remark))
            paramMap.put("content",remark);
        paramMap.put("AuthToken",token);
        // 图片
        if (dataList != null && dataList.size() > 0) {
            // Only image paths are sent, encoded as a JSON array string in a single field. For
            // example, beans with paths a.jpg and b.jpg give image = ["a.jpg","b.jpg"].
            JSONArray jsonArray = new JSONArray();
            for (UploadmageBean uploadmageBean : dataList) {
                jsonArray.put(uploadmageBean.getImg_path());
            }
            paramMap.put("image", jsonArray.toString());
        }

        // The built map is the whole request body for the work confirmation.
        Subscription subscription = mModel.commitWorkSure(paramMap)
                .subscribeOn(Schedulers.io())                                //请求数据在IO线程处理
                .observeOn(AndroidSchedulers.mainThread())                            //处理结果在主线程观察
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success",""+response);
                        mView.showWorkSureResultView(response);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void subscribe() {

    }
}
