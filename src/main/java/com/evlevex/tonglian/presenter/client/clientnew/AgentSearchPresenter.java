/*
 * Acts as the presenter for agent search. loadSearchAgent queries ClientModel, or OfficeModel when
 * the tag is "office", with the search key, a token read through the stored context and a city id,
 * and the results reach the view on the main thread. A response whose code is the string "200"
 * shows its data list, and any other code shows the server's message. Transport errors go to the
 * network-error view. Subscriptions are collected so unSubscribe can cancel requests still in
 * flight.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import android.content.Context;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.AgentSearchContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AgentSearchPresenter implements AgentSearchContract.Presenter {
    private AgentSearchContract.View mView;
    private CompositeSubscription mSubscriptions;
    private ClientModel mModel;
    private Context mContext;
    /**
     * Must be non-null, because loadSearchAgent calls equals on it. The value "office" selects
     * OfficeModel.
     */
    private String mTagFrom;


    public AgentSearchPresenter(AgentSearchContract.View view, Context context, String tag) {
        mView = view;
        mContext = context;
        mTagFrom = tag;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void loadSearchAgent(String search_key, String agentId, final int selectCityId) {
        // The token is read through mContext here, not through the application instance that the
        // other presenters use.
        Observable<BaseResponse<List<SearchAgent>>> observable = mModel.searchAgent(search_key,UserInfoUtils.getUserToken(mContext),selectCityId);
        if(mTagFrom.equals("office")){
            observable = OfficeModel.getInstance().searchOfficeAgent(search_key,UserInfoUtils.getUserToken(mContext),selectCityId);
        }
        Subscription subscription = observable.subscribeOn(Schedulers.io())                     //订阅
                .observeOn(AndroidSchedulers.mainThread())          //在main中执行
                .subscribe(new Subscriber<BaseResponse<List<SearchAgent>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("error-message",e.getMessage());
                        com.evlevex.tonglian.common.utils.LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse<List<SearchAgent>> baseResponse) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("clientResponse",baseResponse+"");
                        if(baseResponse!=null){
                            // Success means the code string equals "200". On success, a null data
                            // list leads to no view call at all.
                            if(baseResponse.getCode().equals("200")){
                                if(baseResponse.getData()!=null){
                                    // This presenter always passes false as the second argument.
                                    mView.showAgentListView(baseResponse.getData(),false);
                                }
                            }else{
                                // Any code other than "200" shows the server's message instead of
                                // the network-error view.
                                mView.showSearchError(baseResponse.getMsg());
                            }
                        }
                    }




                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void loadMoreSearchAgentList(String keyword, String agentId) {

    }




}
