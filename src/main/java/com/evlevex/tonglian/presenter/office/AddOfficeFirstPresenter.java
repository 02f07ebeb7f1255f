/*
 * Builds the comma-joined id and name strings and the JSON name-and-phone array used by the
 * add-office form, and loads an existing office's details for the view. The string helpers depend
 * only on the list they are given. getProjectDetails runs on the io scheduler and reports on the
 * main thread. Its Subscription is cleared by unSubscribe.
 */
package com.evlevex.tonglian.presenter.office;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.office.AddOfficeFirstContract;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.office.EditOfficeBean;

import java.util.List;

import org.json.JSONArray;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 功能描述：新增楼盘
 */

public class AddOfficeFirstPresenter implements AddOfficeFirstContract.Presenter {
    private AddOfficeFirstContract.View mView;
    private OfficeModel mModel;
    private CompositeSubscription mSubscriptions;

    public AddOfficeFirstPresenter(AddOfficeFirstContract.View view) {
        this.mView = view;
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

    /**
     * A null or empty list gives null, and one element gives just its id. For more elements,
     * elements 1 to the end are each followed by a comma and element 0 comes last, so ids 7, 8, 9
     * give "8,9,7" with no trailing comma.
     */
    @Override
    public String getAgentIdsStr(List<ProjectNamePhone> users) {
        if (null == users || users.size() <= 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        if (users.size() == 1) {
            builder.append(users.get(0).getId());
        } else {
            for (int i = 1; i < users.size(); i++) {
                builder.append(users.get(i).getId());
                builder.append(",");
            }
            builder.append(users.get(0).getId());
        }
        return builder.toString();
    }

    /**
     * Follows the same ordering as getAgentIdsStr but uses names, so names A, B, C give "B,C,A". A
     * null or empty list gives null.
     */
    @Override
    public String getDishStr(List<ProjectNamePhone> users) {
        if (null == users || users.size() <= 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        if (users.size() == 1) {
            builder.append(users.get(0).getName());
        } else {
            for (int i = 1; i < users.size(); i++) {
                builder.append(users.get(i).getName());
                builder.append(",");
            }
            builder.append(users.get(0).getName());
        }
        return builder.toString();
    }

    /**
     * Gives the same output as getAgentIdsStr and getPhoneIdsStr for the same list.
     */
    @Override
    public String getAdminIdsStr(List<ProjectNamePhone> users) {
        if (null == users || users.size() <= 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        if (users.size() == 1) {
            builder.append(users.get(0).getId());
        } else {
            for (int i = 1; i < users.size(); i++) {
                builder.append(users.get(i).getId());
                builder.append(",");
            }
            builder.append(users.get(0).getId());
        }
        return builder.toString();
    }

    /**
     * Returns a JSON array string with one element per user, in list order, each being the name
     * and phone joined with no separator. Name "A" with phone "100" gives ["A100"], and a null or
     * empty list gives null.
     */
    @Override
    public String getAdminPhonesStr(List<ProjectNamePhone> users) {
        if (null == users || users.size() <= 0) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < users.size(); i++) {
            jsonArray.put(users.get(i).getName() + users.get(i).getPhone());
        }
        return jsonArray.toString();
    }

    /**
     * Uses the same joining rule as getAgentIdsStr: element 0 goes last, and one element gives
     * just its id.
     */
    @Override
    public String getPhoneIdsStr(List<ProjectNamePhone> users) {
        if (null == users || users.size() <= 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        if (users.size() == 1) {
            builder.append(users.get(0).getId());
        } else {
            for (int i = 1; i < users.size(); i++) {
                builder.append(users.get(i).getId());
                builder.append(",");
            }
            builder.append(users.get(0).getId());
        }
        return builder.toString();
    }

    @Override
    public void getProjectDetails(String project_id, String authToken) {
        Subscription subscription = mModel.getOfficeDetails(project_id, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<EditOfficeBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        // The same converted error text is both logged and shown to the view.
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<EditOfficeBean> response) {
                        LogUtils.e("success", "" + response);
                        // Only code "200" counts as success. A 200 with null data calls nothing on
                        // the view, while any other code shows the server's message through the
                        // error view.
                        if (response.getCode().equals("200")) {
                            if (null != response.getData()) {
                                mView.showProjectDetailsView(response.getData());
                            }
                        } else {
                            mView.showNetErrorView(response.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

        mSubscriptions.add(subscription);
    }
}
