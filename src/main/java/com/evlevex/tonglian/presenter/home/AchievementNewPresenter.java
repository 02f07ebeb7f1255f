/*
 * Drives an achievement screen built on HomeModel and ClientModel, with requests run on the IO
 * scheduler and results delivered to the view on the main thread. getDirectorCitys fetches the
 * director's cities and then fans out into one achievement request per city plus today's schedule,
 * zipped into a single ordered list. combineRequest pairs one agent's achievement with today's
 * schedule. uploadImg compresses an image, uploads it and then commits the uploaded path as
 * achievement data. The remaining methods fetch site lists and all-city team counts, or post
 * reservoir numbers. Token, phone and agent id are read from UserInfoUtils on each call instead of
 * being stored.
 */
package com.evlevex.tonglian.presenter.home;

import android.content.Context;
import android.util.Pair;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.AchievementNewContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.FileUtils;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AchievementNewPresenter implements AchievementNewContract.Presenter {

    private final AchievementNewContract.View mView;
    private final HomeModel mModel;
    private final CompositeSubscription mSubscriptions;
    /**
     * Needed only by uploadImg, which passes it to Luban for compression.
     */
    private final Context mContext;

    public AchievementNewPresenter(AchievementNewContract.View view, Context context) {
        this.mView = view;
        this.mContext = context;
        this.mModel = HomeModel.getInstance();
        this.mSubscriptions = new CompositeSubscription();
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        this.mSubscriptions.clear();
    }


    @Override
    public void getDirectorCitys() {
        String userToken = UserInfoUtils.getUserToken(AppApplication.getInstance());
        String userPhone = UserInfoUtils.getUserPhone(AppApplication.getInstance());

        // Failures are shown through the net error view. A code other than "200" is dropped, so the
        // view gets no callback in that case.
        mSubscriptions.add(mModel.getDirectorCitys(userPhone, userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.getCode().equals("200")) {
                            TypeToken<List<CityBean>> type = new TypeToken<List<CityBean>>() {
                            };
                            // getData is untyped, so the data is turned back into JSON and parsed
                            // again. The TypeToken keeps the List<CityBean> element type that
                            // erasure would otherwise lose.
                            List<CityBean> citys = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), type);
                            combineAchievementDates(citys);
                        }
                    }
                }));
    }

    @Override
    public void combineRequest(String agentId) {

        // Today's date in yyyy-MM-dd form is used as both the start and the end date, so the
        // schedule request covers only today.
        String time = TimeUtils.getNowString("yyyy-MM-dd");

        String userToken = UserInfoUtils.getUserToken(AppApplication.getInstance());
        // With a null agentId the logged-in agent's own id is used, so a caller can pass null to
        // show its own data.
        if (agentId==null){
            agentId = UserInfoUtils.getAgentId(AppApplication.getInstance());
        }

        Map<String, Object> map = new HashMap<>();
        // Only the map gets an empty string in place of a null token; getAchievement below
        // receives the token as it was read.
        map.put("AuthToken", userToken == null ? "" : userToken);
        map.put("location_date_start", time);
        map.put("location_date_end", time);
        map.put("agent_id", agentId);
        // A single page of up to 100 schedule entries is requested, and no further pages are
        // fetched.
        map.put("pageNo",1);
        map.put("pageSize",100);

        // combineLatest emits only once both requests have produced a value. With one response
        // each, the view gets exactly one Pair: first is the achievement, second is the schedule.
        // If either request fails, the view gets the net error view instead.
        mSubscriptions.add(Observable.combineLatest(mModel.getAchievement(userToken, agentId,0), mModel.getScheduleList(map),
                Pair::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Pair<BaseResponse, BaseResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(Pair<BaseResponse, BaseResponse> response) {
                        mView.showResultView(response);
                    }
                }));

    }

    /**
     * Takes the parsed city list from getDirectorCitys and passes that same list to the view with
     * the results. With an empty list, only the schedule request is zipped, and the view gets a
     * one-element list.
     */
    private void combineAchievementDates(List<CityBean> citys) {
        String userToken = UserInfoUtils.getUserToken(AppApplication.getInstance());
        List<Observable<BaseResponse>> request = new ArrayList<>();
        for (final CityBean city : citys) {
            // Each city's id, converted to a string, is passed in the same position that
            // combineRequest uses for the agent id.
            Observable<BaseResponse> obr = mModel.getAchievement(userToken, String.valueOf(city.getId()), 0);
            request.add(obr);
        }

        //每日行程request
        String time = TimeUtils.getNowString("yyyy-MM-dd");
        String userToken2 = UserInfoUtils.getUserToken(AppApplication.getInstance());
        String agentId = UserInfoUtils.getAgentId(AppApplication.getInstance());

        Map<String, Object> map = new HashMap<>();
        map.put("AuthToken", userToken2 == null ? "" : userToken2);
        map.put("location_date_start", time);
        map.put("location_date_end", time);
        map.put("agent_id", agentId);
        map.put("pageNo",1);
        map.put("pageSize",100);
        Observable<BaseResponse> obr2 = mModel.getScheduleList(map);
        // The schedule request is added last, so its response is always the final element of the
        // zipped list.
        request.add(obr2);


        // Zip keeps the request order, so response i belongs to citys.get(i) and the last element
        // is today's schedule. Any single failure drops the whole result and shows the net error view.
        mSubscriptions.add(Observable.zip(request, args -> {
            // Zip passes the responses as an Object array in request order. Example: with 3
            // cities, args has 4 entries, list.get(0) through list.get(2) are the cities'
            // achievements and list.get(3) is the schedule.
            List<BaseResponse> list = new ArrayList<>(args.length);
            for (Object object : args) {
                if (object instanceof BaseResponse) {
                    list.add(((BaseResponse) object));
                }
            }
            return list;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<BaseResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(List<BaseResponse> response) {
                        // The city list is passed along with the responses so the view can pair
                        // response i with citys.get(i).
                        mView.showGetListResult(response, citys);
                    }
                }));

    }

    @Override
    public void uploadImg(String path) {
        // Luban compresses the image in the background, and ignoreBy(80) leaves files under 80 KB
        // uncompressed. Only a successful compression leads on to the upload.
        Luban.with(mContext)
                .load(path)
                .ignoreBy(80)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils.e("压缩后大小" + FileUtils.getFileSize(file));
                        commit(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure is reported through the same commit-error view as
                        // an upload failure.
                        mView.showCommitErrorView(e.getMessage());
                    }
                }).launch();
    }

    /**
     * The list must hold at least three entries: index 0 is the user number, 1 the house number
     * and 2 the purpose number. A shorter list throws IndexOutOfBoundsException before any request
     * is made. The result and any error are ignored, so the view gets no callback.
     */
    @Override
    public void addAgentReservoir(List<String> list) {
        String userToken = UserInfoUtils.getUserToken(AppApplication.getInstance());
        String agentId = UserInfoUtils.getAgentId(AppApplication.getInstance());
        // The record is dated today in yyyy-MM-dd form.
        String time = TimeUtils.getNowString("yyyy-MM-dd");

        Map<String, Object> map = new HashMap<>();
        map.put("agent_id", agentId);
        map.put("user_num_a", list.get(0));
        map.put("house_num_a", list.get(1));
        map.put("purpose_num_a", list.get(2));
        map.put("total_time", time);
        map.put("AuthToken", userToken);

        mSubscriptions.add(mModel.addAgentReservoir(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {

                    }
                }));

    }

    /**
     * Runs in two steps. First it uploads the file as a multipart form with type "week_work_img".
     * Then, if that succeeds, it commits the first uploaded image path as today's achievement data
     * with type 1. Errors from either step end up in showCommitErrorView.
     */
    private void commit(File file) {
        String userToken = UserInfoUtils.getUserToken(AppApplication.getInstance());

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "week_work_img");
        builder.addFormDataPart("AuthToken", userToken == null ? "" : userToken);


        builder.addFormDataPart("image[]", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));

        MultipartBody requestBody = builder.build();

        ClientModel.getInstance().uploadPic(requestBody)
                .flatMap(new Func1<BaseResponse, Observable<BaseResponse>>() {
                    @Override
                    public Observable<BaseResponse> call(BaseResponse baseResponse) {
                        if (baseResponse.getCode().equals("200") && baseResponse.getData() != null) {
                            // data is a list of uploaded images
                            TypeToken<List<UploadmageBean>> type = new TypeToken<List<UploadmageBean>>() {
                            };
                            List<UploadmageBean> uploadmageBeans = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), type);
                            // Only the first uploaded image is used; any others in the list are
                            // ignored.
                            if (uploadmageBeans.size() > 0) {
                                String time = TimeUtils.getNowString("yyyy-MM-dd");
                                String agentId = UserInfoUtils.getAgentId(AppApplication.getInstance());

                                Map<String, Object> data = new HashMap<>();
                                data.put("agent_id", agentId == null ? "" : agentId);
                                data.put("img", uploadmageBeans.get(0).getImg_path());
                                data.put("AuthToken", userToken == null ? "" : userToken);
                                data.put("start_date", time);
                                data.put("type", 1);

                                return mModel.commitAchivemntData(data);
                            }

                        }

                        // Reached when the upload code is not "200", its data is null, or it holds
                        // no images. The server message becomes an error, so onError shows it
                        // through showCommitErrorView.
                        return Observable.error(new Exception(baseResponse.getMsg()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showCommitErrorView(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The commit response is checked on its own, since a request that succeeds
                        // at network level can still carry a failure code.
                        if (baseResponse.getCode().equals("200")) {
                            mView.showCommitSuccess();
                        } else {
                            mView.showCommitErrorView(baseResponse.getMsg());
                        }
                    }
                });

    }

    @Override
    public void getCitySiteList(String agentPhone, int siteId) {
        // The agentPhone and siteId parameters and the stored user token are passed to the model.
        Subscription subscription = ClientModel.getInstance().getCitySiteList(agentPhone, siteId,
                UserInfoUtils.getUserToken(AppApplication.getInstance()))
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
                    public void onNext(BaseResponse clientResponse) {
                        LogUtils.e("clientResponse", clientResponse + "");
                        // The raw response is delivered unchecked through showCityResultView, the
                        // same view callback used for city results elsewhere.
                        mView.showCityResultView(clientResponse);
                    }
                });

        mSubscriptions.add(subscription);
    }


    public void getAllCitysData() {  //获取全国各城市团队基本信息
        // The only argument is the stored token, and the raw response goes to
        // showAllCityTeamNumResultView.
        Subscription subscription = mModel.getAllCityTeamNum(UserInfoUtils.getUserToken(AppApplication.getInstance()))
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
                    public void onNext(BaseResponse clientResponse) {
                        LogUtils.e("clientResponse", clientResponse + "");
                        mView.showAllCityTeamNumResultView(clientResponse);
                    }
                });

        mSubscriptions.add(subscription);
    }
}
