/*
 * Supports the first step of adding or editing a store project. It turns the form's selections
 * into the strings the server expects, loads the choice lists for rent types and business types,
 * and calls MineModel to submit the step and to fetch existing project data. The string helpers
 * are pure and return their result to the caller, while the list loaders and network calls report
 * back through AddStoreFirstContract.View. Network requests run on the IO scheduler, deliver on
 * the Android main thread and are kept in one CompositeSubscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.project;

import android.content.Context;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.AddStoreFirstContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.newbean.AddStoreFirst;
import com.evlevex.tonglian.model.entity.newbean.EditProjectDetails;
import com.evlevex.tonglian.model.entity.newbean.ProjectFilter;
import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.EditProjectBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddStoreFirstPresenter implements AddStoreFirstContract.Presenter {
    private MineModel mModel;
    private AddStoreFirstContract.View mView;
    /**
     * Holds all pending requests; unSubscribe clears it, and the presenter can still start new
     * requests afterwards.
     */
    private CompositeSubscription mSubscriptions;

    public AddStoreFirstPresenter(AddStoreFirstContract.View view) {
        mModel = MineModel.getInstance();
        mView = view;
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
    public String getAgentIdsStr(List<ProjectNamePhone> agentList) {
        // A null or empty list yields null, not an empty string, so callers must handle null.
        if (agentList == null || agentList.size() <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Joins ids with commas but puts the first element last: ids 5, 7, 9 give "7,9,5", and a
        // single id 5 gives just "5" with no comma.
        if (agentList.size() == 1) {
            sb.append(agentList.get(0).getId());
        } else {
            for (int i = 1; i < agentList.size(); i++) {
                sb.append(agentList.get(i).getId());
                sb.append(",");
            }
            sb.append(agentList.get(0).getId());
        }
        return sb.toString();
    }
    @Override
    public String getDishStr(List<ProjectNamePhone> agentList) {
        if (agentList == null || agentList.size() <= 0) {
            return null;
        }
        // Same ordering as getAgentIdsStr but with names: names A, B, C give "B,C,A"; a null or
        // empty list gives null.
        StringBuilder sb = new StringBuilder();
        if (agentList.size() == 1) {
            sb.append(agentList.get(0).getName());
        } else {
            for (int i = 1; i < agentList.size(); i++) {
                sb.append(agentList.get(i).getName());
                sb.append(",");
            }
            sb.append(agentList.get(0).getName());
        }
        return sb.toString();
    }

    @Override
    public String getAdminIdsStr(List<ProjectNamePhone> adminList) {
        if (adminList == null || adminList.size() <= 0) {
            return null;
        }

        // Uses the same first-goes-last order on ids as getAgentIdsStr, for example ids 3, 4 give
        // "4,3".
        StringBuilder sb = new StringBuilder();
        if (adminList.size() == 1) {
            sb.append(adminList.get(0).getId());
        } else {
            for (int i = 1; i < adminList.size(); i++) {
                sb.append(adminList.get(i).getId());
                sb.append(",");
            }
            sb.append(adminList.get(0).getId());
        }
        return sb.toString();
    }

    @Override
    public String getAdminPhonesStr(List<ProjectNamePhone> adminList) {
        if (adminList == null || adminList.size() <= 0) {
            return null;
        }

        // Unlike the id helpers, this keeps list order and builds a JSON array string; each entry
        // is the name and phone joined with no separator, so name A with phone 123 gives ["A123"].
        JSONArray array = new JSONArray();
        for (int i = 0; i < adminList.size(); i++) {
            array.put(adminList.get(i).getName() + adminList.get(i).getPhone());
        }
        return array.toString();
    }

    @Override
    public String getPhoneIdsStr(List<ProjectNamePhone> phoneList) {
        if (phoneList == null || phoneList.size() <= 0) {
            return null;
        }

        // Same first-goes-last order as the other id helpers: ids 1, 2, 3 give "2,3,1"; a null or
        // empty list gives null.
        StringBuilder sb = new StringBuilder();
        if (phoneList.size() == 1) {
            sb.append(phoneList.get(0).getId());
        } else {
            for (int i = 1; i < phoneList.size(); i++) {
                sb.append(phoneList.get(i).getId());
                sb.append(",");
            }
            sb.append(phoneList.get(0).getId());
        }
        return sb.toString();
    }

    @Override
    public String getRentType(String rentTypeStr) {
        // A null label gives an empty string, whereas an unknown non-null label falls through to
        // the default and gives "1".
        if (rentTypeStr == null) {
            return "";
        }

        String rentType = "1";
        // Maps the five rent type labels to the codes "1" to "5" in the order listed; a String
        // switch compares with equals, so a label must match exactly.
        switch (rentTypeStr) {
            case "月租金":
                rentType = "1";
                break;
            case "营业额扣点":
                rentType = "2";
                break;
            case "每平方米日租金":
                rentType = "3";
                break;
            case "年租金":
                rentType = "4";
                break;
            case "每平方米月租金":
                rentType = "5";
                break;
            default:
                break;
        }

        return rentType;
    }

    @Override
    public String getTypeStr(List<String> typeList) {
        // Unlike the id helpers, a null or empty list gives "" rather than null; the order follows
        // the same rule, so types X, Y, Z give "Y,Z,X".
        if (typeList == null || typeList.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (typeList.size() == 1) {
            sb.append(typeList.get(0));
        } else {
            for (int i = 1; i < typeList.size(); i++) {
                sb.append(typeList.get(i));
                sb.append(",");
            }
            sb.append(typeList.get(0));
        }
        return sb.toString();

    }

    @Override
    public void getRentTypeList(Context context) {
        // Runs without any request: the labels come from the rent_type string array resource and
        // are shown at once.
        List<String> stringList = Arrays.asList(context.getResources().getStringArray(R.array.rent_type));
        mView.showGetRentTypeResultView(stringList);
    }

    @Override
    public void getTypeList(Context context) {
        ArrayList<String> arrayList = new ArrayList<>();
        // The business types come from the project filter JSON stored through UserInfoUtils; any
        // exception while parsing it or reading its list is printed and leaves the list empty, and
        // the view is still called.
        String filter = UserInfoUtils.getProjectFilter(context);
        try {
            ProjectFilter projectFilter = new Gson().fromJson(filter, ProjectFilter.class);
            // Removes the first entry equal to "全部" before the rest is copied into the list sent
            // to the view.
            if (projectFilter.getYetai().contains("全部")) {
                projectFilter.getYetai().remove("全部");
            }
            arrayList.addAll(projectFilter.getYetai());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mView.showGetTypeListResultView(arrayList);
    }

    @Override
    public void postAddStoreFirst(Map<String, Object> params) {
        // Sends the first step's parameters unchanged; the typed response goes to
        // showAddStoreFirstResultView whatever its code.
        Subscription subscribe = mModel.addStoreFirstStep(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<AddStoreFirst>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse<AddStoreFirst> baseResponse) {
                        LogUtils.e("success", baseResponse + "");
                        mView.showAddStoreFirstResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getProjectDetails(String projectId, String token) {
        Subscription subscribe = mModel.getProjectDetails(projectId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<EditProjectBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse<EditProjectBean> baseResponse) {
                        LogUtils.e("success", baseResponse + "");
                        // Only a "200" code with non-null data reaches showProjectDetailsView; a
                        // 200 with null data shows nothing, and any other code sends the server
                        // message to the network error view.
                        if (baseResponse.getCode().equals("200")){
                            if (baseResponse.getData()!=null){
                                mView.showProjectDetailsView(baseResponse.getData());
                            }
                        }else {
                            mView.showNetErrorView(baseResponse.getMsg());
                        }

                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getEditProjectDetails(String project_id) {
        // Unlike getProjectDetails, the result is an EditProjectDetails object passed to the view
        // without any code or null check.
        Subscription subscribe = mModel.getEditProjectDetails(project_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EditProjectDetails>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures are logged and shown through the network error view.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(EditProjectDetails baseResponse) {
                        LogUtils.e("success", baseResponse + "");
                        mView.showEditProjectDetails(baseResponse);

                    }
                });
        mSubscriptions.add(subscribe);
    }
}
