/*
 * Presents the refund-check screen: it pages through refund checks, approves or rejects one entry,
 * loads a city-site list, and compresses and uploads images before committing a refund with
 * pictures. The list state (page, agent id, parent state, type, token, site id) is stored by
 * getTuikuanList and reused by loadMore and commit. A list page that fails, or returns a code
 * other than "200", steps the page number back so the next loadMore retries it. Image handling
 * runs in two steps: uploadImage compresses on the IO scheduler, then uploadPic posts the files as
 * one multipart form. Network results are observed on the main thread and tracked in one
 * CompositeSubscription.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.mine.TuiKuanCheckContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import top.zibin.luban.Luban;

public class TuikuanCheckPresenter implements TuiKuanCheckContract.Presenter {

    private MineModel mModel;
    private TuiKuanCheckContract.View mView;
    /*组合所有的subscription*/
    private CompositeSubscription mSubscriptions;
    private int mPageNo=1;
    private int mPageSize=10;
    private String mAgentId;
    /**
     * A value of 2 routes list and commit requests to OfficeModel; any other value uses MineModel.
     */
    private int mParentState;
    private int mType;
    private String mToken;
    /**
     * Sent only with the MineModel list request; the OfficeModel list call does not take a site
     * id.
     */
    private int mSiteid;

    public TuikuanCheckPresenter(TuiKuanCheckContract.View view) {
        mView=view;
        mModel=MineModel.getInstance();
        mSubscriptions=new CompositeSubscription();

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void getTuikuanList(String agentId,int parentState,int type,String token,int siteid) {
        mPageNo=1;
        mAgentId=agentId;
        mParentState=parentState;
        mType=type;
        mToken=token;
        mSiteid=siteid;
        loadList();
    }

    @Override
    public void loadMore() {
        mPageNo++;
        loadList();
    }

    private void loadList() {
        // Captures the page this request is for, so the callbacks can tell whether mPageNo has
        // moved since (for example, after a reset by getTuikuanList).
        final int pageNo = mPageNo;
        Observable<BaseResponse> responseStore= mModel.getTuikuanCheckList(mPageNo,mPageSize,mAgentId,mType,mToken,mSiteid);
        Observable observable=mParentState==2?OfficeModel.getInstance().getTuikuanCheckList(mPageNo,mPageSize,mAgentId,mType,mToken):responseStore;
        Subscription subscription=observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>(){
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        // Steps back only if this was a later page and no other call has changed
                        // the page since. If page 3 fails while mPageNo is still 3, it becomes 2
                        // and the next loadMore asks for 3 again. A failed page 1, or a page
                        // overtaken by a reset, is left alone.
                        if (pageNo > 1 && mPageNo == pageNo) {
                            mPageNo--;
                        }
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse tuikuanChecks) {
                        // A reply whose code is not "200" counts as a failed page in the same way,
                        // yet it is still passed to the view together with mType.
                        if (!"200".equals(tuikuanChecks.getCode()) && pageNo > 1 && mPageNo == pageNo) {
                            mPageNo--;
                        }
                        mView.showListResultView(tuikuanChecks,mType);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void check(int id, String remark, String status) {
        // The token is read from UserInfoUtils at call time instead of being passed in by the
        // caller.
        Subscription subscription =
                mModel.checkReim(id,remark,status,UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }
                    @Override
                    public void onNext(BaseResponse response) {

                        mView.showCheckResult(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getCitySiteList(String phone, int siteId) {
        // Unlike the list, this lookup uses ClientModel and the token stored for the current user.
        Subscription subscription =
                ClientModel.getInstance().getCitySiteList(phone,siteId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        //后台数据返回 ，通知view显示
                        LogUtils.e("clientResponse",""+baseResponse);
                        mView.showCityResultView(baseResponse);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void uploadImage(ArrayList<MediaFile> files) {
        // Only the file paths are passed on to the compression step; the MediaFile objects are
        // not.
        List<String> images = new ArrayList<>();

        for (MediaFile image : files) {
            images.add(image.path());
        }

        // subscribeOn(Schedulers.io()) makes the blocking Luban get() run off the main thread.
        Observable.just(images)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> imageList) {
                        try {
                            // Luban compresses each path in the list in one call, with a size
                            // threshold of 100 set through ignoreBy.
                            return Luban.with(AppApplication.getInstance())
                                    .ignoreBy(100)
                                    .load(imageList)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // Null is how an IOException from compression reaches the subscriber; the
                        // exception itself is only printed.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        if (files == null) {
                            // A fresh IOException is passed to NetErrorUtils so that a compression
                            // failure shows the same kind of message as a network error.
                            mView.showNetErrorView(""+NetErrorUtils.handleThrowable(new IOException()));
                            return;
                        }
                        uploadPic(files);
                    }
                });
    }

    private void uploadPic(List<File> files) {

        // Builds one multipart form with fields type "chat" and AuthToken, followed by one
        // "image[]" part per compressed file in list order. An empty list yields just the two text
        // fields.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "chat");
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));

        for (int i = 0; i < files.size(); i++) {
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), files.get(i));
            builder.addFormDataPart("image[]", files.get(i).getName(), imageBody);
        }

        MultipartBody body = builder.build();

        Subscription subscription =
                ClientModel.getInstance().uploadPic(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override

                    public void onError(Throwable e) {
                        // Only the derived error text is logged here, not the raw exception
                        // message.
                        LogUtils.e("error",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }
                    @Override
                    public void onNext(BaseResponse parentResponse) {
                        //后台数据返回 ，通知view显示
                        LogUtils.e("success",""+parentResponse);
                        mView.showUploadImageView(parentResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void commit(Map<String,Object> map,int parentState) {
        // The endpoint is chosen by mParentState, the value stored by the last getTuikuanList
        // call: 2 selects OfficeModel, any other value selects MineModel.
        Observable<BaseResponse> responseStore= mModel.putAddTuikuanPic(map);

        Observable observable=mParentState==2?OfficeModel.getInstance().putAddTuikuanPic(map):responseStore;
        Subscription subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));

                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {

                        LogUtils.e("clientResponse",""+response);
                        // A null response is logged but not shown.
                        if (response!=null){
                            mView.showCommitResultView(response);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }


}
