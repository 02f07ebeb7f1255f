/*
 * Loads the office-building home list page by page and, separately, fetches the search filter and
 * stores it on the device. Every request runs on the RxJava io scheduler and delivers on the
 * Android main thread. Each subscription is added to one CompositeSubscription, so unSubscribe
 * cancels any request still in flight. loadProjectList must run before loadMoreProjectList,
 * because only loadProjectList sets the city that later pages reuse.
 */
package com.evlevex.tonglian.presenter.office;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.office.OfficeHomeContract;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.entity.newbean.ProjectFilter;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.office.OfficeBuildingListBean;
import com.google.gson.Gson;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/** 写字楼首页Presenter */

public class OfficeHomePresenter implements OfficeHomeContract.Presenter {

    private OfficeHomeContract.View mView;
    private Context mContext;
    private CompositeSubscription mSubscriptions;

    /**
     * Current page number sent to getHomeOfficeList. loadProjectList resets it to 1 and
     * loadMoreProjectList adds 1 to it.
     */
    private int mPage = 1;
    /**
     * Page size sent with each list request. It is also the threshold for deciding whether the
     * view may ask for more.
     */
    private int mPageSize = 15;
    private String mSearchCity;
    private int mSearchPage = 1;
    /**
     * Sent as the fourth argument of every list request. Nothing in this class changes it from 1.
     */
    private int mCarefullyChosen = 1;
    private int siteArea = 3;

    private OfficeModel mModel;

    /**
     * Takes the shared OfficeModel instance and creates an empty subscription container for this
     * presenter.
     */
    public OfficeHomePresenter(OfficeHomeContract.View view, Context context){
        mModel = OfficeModel.getInstance();
        mView = view;
        mContext = context;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes every pending request and empties the container. The container can
        // still take new subscriptions afterwards, so the presenter stays usable.
        mSubscriptions.clear();
    }

    /** 获取筛选条件 */

    @Override
    public void loadFilter(String searchCity) {
        // The filter is fetched for the given city. It is not kept in a field and is not handed to
        // the view.
        Subscription subscription = mModel.getSearchFilter(searchCity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BaseResponse<ProjectFilter>>() {
                    @Override
                    public void call(BaseResponse<ProjectFilter> projectFilterResponseT) {
                        // doOnNext sits after observeOn, so the save below runs on the main thread
                        // before the subscriber's onNext.
                        LogUtils.e("projectFilterResponseT--doOnNext",projectFilterResponseT+"");
                            //请求成功开始转化数据并保存
                            if (projectFilterResponseT.getCode().equals("200")){
                                //清楚保存的筛选信息
                                UserInfoUtils.clearOfficeFilter(AppApplication.getInstance());

                                // The old entries are cleared first. Then the new filter data is
                                // written as Gson JSON under the "office_filter" key of the
                                // private "office_filter_info" preferences. A response with a code
                                // other than "200" leaves the stored filter untouched.
                                SharedPreferences prefs = AppApplication.getInstance().getSharedPreferences("office_filter_info",Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = prefs.edit();
                                Gson gson = new Gson();
                                String officeFilterStr = gson.toJson(projectFilterResponseT.getData());
                                edit.putString("office_filter",officeFilterStr);
                                // apply() writes to disk in the background and returns at once.
                                edit.apply();
                            }
                    }
                })
                .subscribe(new Subscriber<BaseResponse<ProjectFilter>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed filter request is only logged. The view is not told.
                        LogUtils.e("loadProjectFilter-error",NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse<ProjectFilter> projectFilterResponseT) {
                        LogUtils.e("projectFilterResponseT--Call",projectFilterResponseT+"");
                    }
                });
        mSubscriptions.add(subscription);
    }

    /** 获取首页列表 */

    @Override
    public void loadProjectList(String searchCity) {
        // Starts a new list: back to page 1 for the new city.
        mPage =1;
        mSearchCity = searchCity;
        getProjectList();
    }

    @Override
    public void loadMoreProjectList() {
        // The next page keeps the city stored by the last loadProjectList call.
        mPage += 1;
        getProjectList();
    }

    private void getProjectList(){
        // The user token is read fresh from UserInfoUtils on every page request.
        Subscription subscribe = mModel.getHomeOfficeList(mPage,mPageSize,mSearchCity,
                mCarefullyChosen, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<OfficeBuildingListBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",NetErrorUtils.handleThrowable(e)+"");
                        // A transport failure goes to the view as the text from NetErrorUtils.
                        // mPage keeps its increased value.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse<List<OfficeBuildingListBean>> response) {
                        LogUtils.e("success",response+"");
                        // With mPageSize 15, a page of 15 items reports more to load, and a page
                        // of 9 reports the end.
                        if (response.getCode().equals("200")){
                            //判断下数据是否满一页
                            if (response.getData()!=null&&response.getData().size()>=mPageSize){
                                // The flag tells the view whether more may follow. It is true only
                                // for a non-null list of a full page or more, so null or fewer
                                // items gives false.
                                mView.showProjectListView(response.getData(),true);
                            }else {
                                //不满一页则全部加载完毕了
                                mView.showProjectListView(response.getData(),false);
                            }
                        }else {
                            // A non-"200" code sends the server's own message to the error view.
                            mView.showNetErrorView(response.getMsg());
                        }
                    }
                });
        mSubscriptions.add(subscribe);
    }

}
