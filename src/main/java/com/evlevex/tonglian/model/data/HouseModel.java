/*
 * Builds RxJava Observables for house-related requests. Each method asks RetrofitService for a
 * HouseApis implementation on every call and forwards its arguments, with the literal "4.1.1" as
 * the last parameter. No state is kept apart from the single shared instance. Only the four
 * getHouseList variants fix threads: they subscribe on the io scheduler and deliver on the Android
 * main thread. Every other method returns the bare Observable, so its caller chooses the
 * schedulers.
 */
package com.evlevex.tonglian.model.data;

import com.evlevex.tonglian.model.entity.BannerResponse;
import com.evlevex.tonglian.model.entity.DiscResponse;
import com.evlevex.tonglian.model.entity.House;
import com.evlevex.tonglian.model.entity.HouseBanner;
import com.evlevex.tonglian.model.entity.HouseDetailsResponse;
import com.evlevex.tonglian.model.entity.HouseResponse;
import com.evlevex.tonglian.model.entity.Report;
import com.evlevex.tonglian.model.entity.ReportResponse;
import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.model.network.RetrofitService;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HouseModel {

    /**
     * Private, so getInstance is the only way to reach the object.
     */
    private HouseModel() {
    }

    public static HouseModel getInstance() {
        return HouseModelHolder.INSTANCE;
    }

    /**
     * The JVM initialises this holder once, on the first getInstance call, so INSTANCE is created
     * lazily and exactly once without explicit locking.
     */
    private static final class HouseModelHolder {
        private static final HouseModel INSTANCE = new HouseModel();
    }

    /**
     * subscribeOn(io) keeps the request off the main thread, and observeOn(mainThread) lets
     * subscribers touch views directly; the three list variants below repeat this pair.
     */
    public Observable<HouseResponse<List<House>>> getHouseList(int currentPage) {
        return RetrofitService.getInstance().createApi(HouseApis.class)
                    .getHouseList(currentPage, "4.1.1")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HouseResponse<List<House>>> getHouseListByKeyword(int currentPage, String keyword) {
        return RetrofitService.getInstance().createApi(HouseApis.class)
                    .getHouseListByKeyword(currentPage, keyword, "4.1.1")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HouseResponse<List<House>>> getHouseListByDisc(int currentPage, String disc) {
        return RetrofitService.getInstance().createApi(HouseApis.class)
                    .getHouseListByDisc(currentPage, disc, "4.1.1")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends both filters in one request; keyword-only and disc-only searches use the two methods
     * above.
     */
    public Observable<HouseResponse<List<House>>> getHouseListByAll(int currentPage, String keyword, String disc) {
        return RetrofitService.getInstance().createApi(HouseApis.class)
                    .getHouseListByAll(currentPage, keyword, disc, "4.1.1")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls the same getHousePopupBanner endpoint as getHousePopupBanner further down and differs
     * only in the first literal, "3" here against "2" there.
     */
    public Observable<BannerResponse<List<HouseBanner>>> getHouseBanner() {
        return RetrofitService.getInstance().createApi(HouseApis.class)
                        .getHousePopupBanner("3", "4.1.1");
    }

    public Observable<DiscResponse> getDiscList() {
        return RetrofitService.getInstance().createApi(HouseApis.class)
                        .getDiscList("4.1.1");
    }

    /**
     * The overload below adds a keyword; both reuse getBusinessCollegeList and, unlike
     * getHouseList, leave threading to the caller.
     */
    public Observable<HouseResponse<List<House>>> getBusinessCollege(int currentPage) {
        return RetrofitService.getInstance().createApi(HouseApis.class)
                    .getBusinessCollegeList(currentPage, "4.1.1");
    }

    public Observable<HouseResponse<List<House>>> getBusinessCollege(int currentPage, String keyword) {
        return RetrofitService.getInstance().createApi(HouseApis.class)
                    .getBusinessCollegeList(currentPage, keyword, "4.1.1");
    }

    public Observable<HouseDetailsResponse> getHouseDetails(int houseId) {
        return RetrofitService.getInstance().createApi(HouseApis.class)
                    .getHouseDetails(houseId, "4.1.1");
    }

    public Observable<ReportResponse> getReportData() {
        return RetrofitService.getInstance().createApi(HouseApis.class)
                    .getReportData("4.1.1");
    }

    /**
     * Picks the request by the "vehicle" value. For "1" it calls applyReportZiJia, which sends no
     * "starting_point" or "renshuo"; any other value calls applyReport with both. For example,
     * {"vehicle":"2","renshuo":3,...} goes to applyReport with 3 read through getInt. A missing
     * key, a "renshuo" that is not numeric on the second branch, or a null jsonObject throws
     * inside the try. The exception is printed and the result stays null, so callers must check
     * for null before subscribing.
     */
    public Observable<Report> applyReport(JSONObject jsonObject) {
        HouseApis houseApis = RetrofitService.getInstance().createApi(HouseApis.class);
        Observable<Report> observable = null;
        try {
            if (jsonObject.getString("vehicle").equals("1")) {
                observable = houseApis.applyReportZiJia(jsonObject.getString("ids"), jsonObject.getString("go_off"), jsonObject.getString("customer"),
                        jsonObject.getString("content"), jsonObject.getString("sex"), jsonObject.getString("phpone"), jsonObject.getString("vehicle"),
                        jsonObject.getString("idcardno"), jsonObject.getString("platforminfo"), jsonObject.getString("token"), "4.1.1");
            } else {
                observable = houseApis.applyReport(jsonObject.getString("ids"), jsonObject.getString("starting_point"), jsonObject.getString("go_off"),
                        jsonObject.getString("customer"), jsonObject.getString("content"), jsonObject.getString("sex"), jsonObject.getString("phpone"),
                        jsonObject.getInt("renshuo"), jsonObject.getString("vehicle"), jsonObject.getString("idcardno"),
                        jsonObject.getString("platforminfo"), jsonObject.getString("token"), "4.1.1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Still null here if any exception was caught above.
        return observable;
    }

    public Observable<BannerResponse<List<HouseBanner>>> getHousePopupBanner() {
        return RetrofitService.getInstance().createApi(HouseApis.class)
                        .getHousePopupBanner("2", "4.1.1");
    }

    public Observable<Response> recordBannerClickNum(String bannerId) {
        return RetrofitService.getInstance().createApi(HouseApis.class)
                        .recordBannerClickNum(bannerId, "4.1.1");
    }
}
