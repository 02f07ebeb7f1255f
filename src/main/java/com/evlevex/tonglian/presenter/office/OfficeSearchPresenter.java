/*
 * Runs office-listing searches. updateSearchFilter stores the current criteria, and
 * loadProjectList turns them into a request map and sends the matching list to the view. The
 * keyword is sent under the request key chosen by the selected search condition. Requests run on
 * the io scheduler and deliver on the main thread. Their subscriptions go into one container that
 * unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.office;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.office.OfficeSearchContract;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.entity.newbean.RentFilter;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.office.OfficeBuildingListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * OfficeSearchContract.Presenter
 */

public class OfficeSearchPresenter implements OfficeSearchContract.Presenter {

    private OfficeSearchContract.View mView;
    private CompositeSubscription mSubscriptions;
    private OfficeModel mModel;

    //请求参数
    private int mPageNo = 1;
    /**
     * Each request is built with pageNo 1 and pageSize 20, since nothing in this class changes
     * either value.
     */
    private int mPageSize = 20;
    private String mCity;           //搜索的城市
    private String mSearchKeyword;       //搜索的关键字
    /**
     * Chooses which request key carries the keyword. It must be set through updateSearchFilter
     * before loadProjectList builds the map.
     */
    private String mSearchCondition;    //搜索条目
    private String mStoreType;

    public OfficeSearchPresenter(OfficeSearchContract.View view){
        mView = view;
        mModel = OfficeModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    /** 更新筛选 */

    @Override
    public void updateSearchFilter(String keyword,String city,String storeTye, RentFilter rentFilter, String metroLabel,String searchCondition) {
        // Only city, keyword, store type and condition are kept. The request map is built from them when
        // loadProjectList runs.
        mCity = city;
        mStoreType = storeTye;
        mSearchKeyword = keyword;
        mSearchCondition = searchCondition;
    }

    /**
     * Builds a new map on each call. Empty store type, keyword or city are left out rather than
     * sent blank.
     */
    private Map<String,Object> getRequestMap(){
        Map<String ,Object> map = new HashMap<>();

        //type
        if (!StringUtils.isEmpty(mStoreType)){
            map.put("type",mStoreType);
        }

        //searchKey
        if (mSearchCondition.equals("楼盘名称")&&!StringUtils.isEmpty(mSearchKeyword)){
            // The four condition labels differ, so at most one keyword key is added. Example:
            // condition 房源编号 with keyword 1024 gives id=1024. A label matching none of them drops
            // the keyword entirely.
            map.put("title", mSearchKeyword);
        }
        if (mSearchCondition.equals("房源编号")&&!StringUtils.isEmpty(mSearchKeyword)){
            map.put("id", mSearchKeyword);
        }
        if (mSearchCondition.equals("房源地址")&&!StringUtils.isEmpty(mSearchKeyword)){
            map.put("address", mSearchKeyword);
        }
        if (mSearchCondition.equals("房东手机号")&&!StringUtils.isEmpty(mSearchKeyword)) {
            map.put("landlord_phone", mSearchKeyword);
        }

        //city
        if (!StringUtils.isEmpty(mCity)){
            map.put("city",mCity);
        }

        //pageNo pageSize Auth
        map.put("pageNo",mPageNo);
        // Page fields are always present, whatever the filters.
        map.put("pageSize",mPageSize);

        LogUtils.e("requestMap",map+"");

        // The token is put in after the log line, so the logged map never shows it.
        map.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));

        return map;
    }

    /** 写字楼搜索 */

    @Override
    public void loadProjectList(){
        // The map is built at call time, so it reflects the latest updateSearchFilter values.
        Subscription subscription = mModel.getOfficeListByFilter(getRequestMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<OfficeBuildingListBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse<List<OfficeBuildingListBean>> response) {
                        LogUtils.e("success",response+"");
                        // Only a "200" code shows the list. This view gets no has-more flag. Any
                        // other code sends the server message to the error view.
                        if (response.getCode().equals("200")){
                            mView.showProjectListView(response.getData());
                        }else {
                            mView.showNetErrorView(response.getMsg());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
}
