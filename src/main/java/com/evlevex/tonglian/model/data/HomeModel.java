/*
 * Gives callers one method per remote endpoint. Each method takes a service singleton, asks it for
 * a proxy through createApi, and returns the proxy's rx Observable untouched. All but two methods
 * use RetrofitNewService: getHomePopupBanner uses RetrofitService and uploadVideo uses
 * RetrofitImageService. The proxy is for HomeApis, except in the two banner methods, which use
 * HouseApis. The only state is the lazily created instance behind getInstance. Retrofit's RxJava
 * adapter returns cold Observables, so nothing is sent until the caller subscribes, and
 * scheduling, retries and response checks all belong to that subscriber. Only getFollowList adds
 * logic of its own, picking one of two endpoints from a status string.
 */
package com.evlevex.tonglian.model.data;

import com.evlevex.tonglian.model.entity.BannerResponse;
import com.evlevex.tonglian.model.entity.HouseBanner;
import com.evlevex.tonglian.model.entity.microbean.Feed;
import com.evlevex.tonglian.model.entity.newbean.ProjectFilter;
import com.evlevex.tonglian.model.network.RetrofitImageService;
import com.evlevex.tonglian.model.network.RetrofitNewService;
import com.evlevex.tonglian.model.network.RetrofitService;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.ClientFilter;
import com.evlevex.tonglian.model.newentity.home.BannerListBean;
import com.evlevex.tonglian.model.newentity.home.ShopDetailStates;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.model.newentity.project.PhoneBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Callers reach this class only through getInstance, since the constructor is private. Every
 * method calls createApi again on each invocation instead of keeping a proxy in a field.
 */
public class HomeModel {

    /**
     * Private, so the HomeModelHolder field is the one place an instance is created.
     */
    private HomeModel() {
    }

    /**
     * Reading HomeModelHolder.INSTANCE is what first initializes the holder class, so the instance
     * is built on the first call here and not when HomeModel itself loads.
     */
    public static HomeModel getInstance() {
        return HomeModelHolder.INSTANCE;
    }

    /**
     * Arguments reach HomeApis.getProjectList in the same order. page and pageSize are not
     * range-checked here, so any limit on paging comes from the server.
     */
    public Observable<BaseResponse<List<ShopListBean>>> getProjectList(int siteArea, int page, int pageSize, int isCarefullyChosen,
                                                                       String token) {
        // No operators are applied to the returned Observable, so a failed request surfaces as
        // onError to the subscriber with no retry from this class.
        return RetrofitNewService.getInstance().createApi(HomeApis.class)
                .getProjectList(siteArea, page, pageSize, isCarefullyChosen, token);
    }

    /**
     * city and token go out as given. Whether null is dropped or sent depends on the
     * HomeApis annotation for each parameter.
     */
    public Observable<BaseResponse<List<ShopListBean>>> getProjectListByCity(int siteArea, int page, int pageSize, String city, String token, int isCarefullyChosen
    ) {
        // The parameter order differs from getProjectList: here isCarefullyChosen comes last,
        // after token. A caller switching between the two methods must reorder its arguments, and
        // mixing up the two int positions would not fail to compile.
        return RetrofitNewService.getInstance().createApi(HomeApis.class)
                .getProjectListByCity(siteArea, page, pageSize, city, token, isCarefullyChosen);
    }

    /**
     * Goes through RetrofitNewService but uses the HouseApis interface. Per
     * HouseApis.getBannerList, this is a GET to api/bannerList with siteArea sent as the site_area
     * query parameter.
     */
    public Observable<BaseResponse<List<BannerListBean>>> getHomeSlideBanner(int siteArea) {
        return RetrofitNewService.getInstance().createApi(HouseApis.class)
                .getBannerList(siteArea);
    }

    /**
     * The result type is BannerResponse, not BaseResponse, so callers unwrap it differently. The
     * two fixed strings fill the type and version form fields of HouseApis.getHousePopupBanner, a
     * POST to AppTab1/new_adsList, so a caller cannot choose either value.
     */
    public Observable<BannerResponse<List<HouseBanner>>> getHomePopupBanner() {
        return RetrofitService.getInstance().createApi(HouseApis.class)
                .getHousePopupBanner("2", "4.1.1");

    }

    /**
     * The literal "3" is always inserted as the second argument to HomeApis, between id and token.
     * Callers supply only the other four values.
     */
    public Observable<BaseResponse> getProjectDetailsNew(int id, String token, String userId, String deviceId) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class)
                .getProjectDetailsNew(id, "3", token, userId, deviceId);
    }

    /**
     * The params map is forwarded as given. This method neither adds nor checks keys, so the
     * caller must already have put in every value the endpoint needs, token included.
     */
    public Observable<BaseResponse<Object>> applyReport(Map<String, Object> params) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).applyReport(params);
    }

    /**
     * The raw BaseResponse carries no element type, so the subscriber has to convert its payload
     * itself.
     */
    public Observable<BaseResponse> getStoreListByKeyword(Map<String, Object> params) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getStoreListByKeyword(params);
    }

    /**
     * Returns a typed ProjectFilter payload for the given city. getProjectListByFilter is the
     * map-based list call that sits alongside it.
     */
    public Observable<BaseResponse<ProjectFilter>> getProjectSearchFilter(String city) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getProjectSearchFilters(city);
    }

    public Observable<BaseResponse<List<ShopListBean>>> getProjectListByFilter(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getProjectListByFilter(map);
    }

    /**
     * Both getFeedList overloads call HomeApis.getFeedDetails. This one sends no labelId.
     */
    public Observable<BaseResponse<List<Feed>>> getFeedList(int page, int pageSize, int type, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getFeedDetails(page, pageSize, type, token);
    }

    /**
     * Calls getReportUserSearch with page but no page size, so the size of each page is whatever
     * that endpoint uses.
     */
    public Observable<BaseResponse> getReportUserSearchList(String userId, String phoneOrName, int page, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class)
                .getReportUserSearch(userId, phoneOrName, page, token);
    }

    public Observable<BaseResponse> getCasterManagerList(String houseId, int page, int pageSize, String token, String source) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class)
                .getCasterManagerList(houseId, page, pageSize, token, source);
    }

    /**
     * Like the other Map-based methods, the map goes straight to HomeApis. The HTTP verb and
     * encoding come from the HomeApis annotations, not from words such as post, put or commit in
     * this class's method names.
     */
    public Observable<BaseResponse> commitGenjin(Map<String, Object> params) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).commitGenjin(params);
    }

    /**
     * houseId is an int but token is passed as a String, exactly as the caller gives it.
     */
    public Observable<BaseResponse<List<ShopDetailStates>>> getShopState(int houseId, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getShopState(houseId, token);
    }

    /**
     * status selects the endpoint. Only the exact, case-sensitive string "clientFollow" goes to
     * getClientFollowList; any other value, for example "clientfollow", goes to
     * getHouseFollowList. Because equals is called on status, a null status throws
     * NullPointerException before any request is built.
     */
    public Observable<BaseResponse> getFollowList(Map<String, Object> params, String status) {
        if (status.equals("clientFollow")) {
            return RetrofitNewService.getInstance().createApi(HomeApis.class).getClientFollowList(params);
        } else {
            return RetrofitNewService.getInstance().createApi(HomeApis.class).getHouseFollowList(params);
        }
    }

    public Observable<BaseResponse<ClientFilter>> getClientSearchFilter(String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getClientSearchFilter(token);
    }

    public Observable<BaseResponse> addPhone(String agentId, String token, String phone) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).addPhone(agentId, token, phone);
    }

    /**
     * One of the few calls here with a typed result: a list of PhoneBean. addPhone,
     * setDefaultPhone and deletePhone return the untyped BaseResponse.
     */
    public Observable<BaseResponse<List<PhoneBean>>> getPhoneList(String agentId, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getPhoneList(agentId, token);
    }

    /**
     * userId and houseId are ints while landlordId stays a String. All six values go to
     * HomeApis.bindPhone in the same order, so swapping the two int arguments would compile but
     * send the wrong data.
     */
    public Observable<BaseResponse> bindPhone(String phone, int userId, String token, String landlordId, int houseId, int bindType) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).bindPhone(phone, userId, token, landlordId, houseId, bindType);
    }

    /**
     * Sends agentId, deviceId and token in that order; the method name is kept exactly as spelled
     * in HomeApis.
     */
    public Observable<BaseResponse> vertifyAgentStatus(String agentId, String deviceId, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).vertifyAgentStatus(agentId, deviceId, token);
    }

    public Observable<BaseResponse> collectStatus(String agentId, int houseId, String status, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).collectStatus(agentId, houseId, status, token);
    }

    public Observable<BaseResponse> savaCity(String agentId, String cityName, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).savaCity(agentId, cityName, token);
    }

    /**
     * grade is a String here but an int in loadAreaData, and the two methods also differ in arity.
     * Each passes its values through in the types it declares.
     */
    public Observable<BaseResponse> loadMapData(String firstSpot, String secondSpot, String grade, int source, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).loadMapData(firstSpot, secondSpot, grade, source, token);
    }

    public Observable<BaseResponse> loadAreaData(String spot, int grade, int source, String city, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).loadAreaData(spot, grade, source, city, token);
    }

    public Observable<BaseResponse> getAgentGroupSite(String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getAgentGroupSite(token);
    }

    /**
     * Sends only agentId; unlike most methods here, it takes no token.
     */
    public Observable<BaseResponse> getUnreadMessageCount(String agentId) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getUnreadMessageCount(agentId);
    }

    /**
     * isSelf is forwarded as an int. No boolean conversion happens in this class.
     */
    public Observable<BaseResponse> getUserChatId(String userId, String mobile, String source, int isSelf) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getUserChatId(userId, mobile, source, isSelf);
    }

    public Observable<BaseResponse> getExclusive(int houseId, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getExclusive(houseId, token);
    }

    public Observable<BaseResponse> postDujiaRequest(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).postDujiaRequest(map);
    }

    public Observable<BaseResponse> deletePhone(String agentId, String phone, String type, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).deletePhone(agentId, phone, type, token);
    }

    /**
     * The RequestBody is built by the caller and forwarded unchanged, so its content type and
     * contents are fixed before this call.
     */
    public Observable<BaseResponse> uploadVideo(RequestBody params) {

        return RetrofitImageService.getInstance().createApi(HomeApis.class)
                .uploadVideo(params);
    }

    /**
     * Takes videoName and videoImage as plain strings. This class does not chain this call to
     * uploadVideo, so any required order between them is up to the caller.
     */
    public Observable<BaseResponse> commitVideoMsg(int houseId, String videoName, String videoImage, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).commitVideoMsg(houseId, videoName, videoImage, token);
    }

    public Observable<BaseResponse> getBrowseRecordList(int houseId, String token, int page, int pageSize) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getBrowseRecordList(houseId, token, page, pageSize);
    }

    /**
     * Keeps the snake_case parameter name project_id, which recommendJigong also uses.
     */
    public Observable<BaseResponse> getProjectLookState(int project_id, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getProjectLookState(project_id, token);
    }

    /**
     * Same feed request as the four-argument overload, plus token passed through as a String.
     */
    public Observable<BaseResponse<List<Feed>>> getFeedList(int page, int pageSize, int type, String labelId, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getFeedDetails(page, pageSize, type, labelId, token);
    }

    /**
     * The same paging arguments as the five-argument getFeedList, with keyword inserted before
     * labelId.
     */
    public Observable<BaseResponse<List<Feed>>> loadGonggaoSearchList(int page, int pageSize, int type, String keyword, String labelId, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).loadGonggaoSearchList(page, pageSize, type, keyword, labelId, token);
    }

    public Observable<BaseResponse> recommendJigong(int isCarefullyChosen, int project_id, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).recommendJigong(isCarefullyChosen, project_id, token);
    }

    public Observable<BaseResponse> getDujiaRequestList(Map<String, Object> maps) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getDujiaRequestList(maps);
    }

    public Observable<BaseResponse> commitUnBind(Map<String, Object> maps) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).commitUnBind(maps);
    }

    public Observable<BaseResponse> getBrandFollowList(Map<String, Object> params) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getBrandFollowList(params);
    }

    /**
     * token comes before id here, the reverse of setTaskFinish and setTheDisc. The local variable
     * holds the same Observable that is then returned.
     */
    public Observable<BaseResponse> getBargainDetail(String token, int id) {
        Observable<BaseResponse> call = RetrofitNewService.getInstance()
                .createApi(HomeApis.class).getBargainDetail(token, id);
        return call;
    }

    public Observable<BaseResponse> getTaskCount(String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getTaskCount(token);
    }

    /**
     * isFinish is passed through as an int.
     */
    public Observable<BaseResponse> getTaskList(int isFinish, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getTaskList(isFinish, token);
    }

    public Observable<BaseResponse> setTaskFinish(int id, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).setTaskFinish(id, token);
    }

    /**
     * The only HomeApis call in this class that takes no arguments, so this method sends no token.
     */
    public Observable<BaseResponse> getTabList() {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getTabList();
    }

    public Observable<BaseResponse> commitTrainVideoMsg(Map<String, Object> maps) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).commitTrainVideoMsg(maps);
    }

    public Observable<BaseResponse> getLandlordPhoneList(int id, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getLandlordPhoneList(id, token);
    }

    public Observable<BaseResponse> commitLandlordPhoneList(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).commitLandlordPhoneList(map);
    }

    public Observable<BaseResponse> commitEnterVideoMsg(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).commitEnterVideoMsg(map);
    }

    public Observable<BaseResponse> getPremissionType(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getPremissionType(map);
    }

    public Observable<BaseResponse> getSoftwareList(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getSoftwareList(map);
    }

    public Observable<BaseResponse> storeAttendanceSureList(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).storeAttendanceSureList(map);
    }

    public Observable<BaseResponse> getAgentAttendanceInfo(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getAgentAttendanceInfo(map);
    }

    public Observable<BaseResponse> confirmAttendance(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).confirmAttendance(map);
    }

    public Observable<BaseResponse> getSalarySureList(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getSalarySureList(map);
    }

    public Observable<BaseResponse> confirmSalary(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).confirmSalary(map);
    }

    public Observable<BaseResponse> getDetailAddress(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getDetailAddress(map);
    }

    public Observable<BaseResponse> setDefaultPhone(String agentId, String phone, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).setDefaultPhone(agentId, phone, token);
    }

    /**
     * Returns the same List<Feed> payload type as getFeedList but takes no type or label argument.
     */
    public Observable<BaseResponse<List<Feed>>> getNotifyListFromServer(int page, int pageSize, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getNotifyListFromServer(page, pageSize, token);
    }

    public Observable<BaseResponse> putAddDujia(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).putAddDujia(map);
    }

    public Observable<BaseResponse> getNearbyLists(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getNearbyLists(map);
    }

    /**
     * Argument order and types differ from unRelateShop. Here relatedHouseId is a String and comes
     * first; unRelateShop takes houseId first and relatedHouseId as an int.
     */
    public Observable<BaseResponse> relateShop(String relatedHouseId, int houseId, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).relateShop(relatedHouseId, houseId, token);
    }

    public Observable<BaseResponse> updateDujia(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).updateDujia(map);
    }

    public Observable<BaseResponse> unRelateShop(int houseId, int relatedHouseId, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).unRelateShop(houseId, relatedHouseId, token);
    }

    /**
     * token is the first argument here, unlike most methods, where it comes last.
     */
    public Observable<BaseResponse> getAchievement(String token, String agentId, int type) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getAchievement(token, agentId, type);
    }

    public Observable<BaseResponse> getScheduleList(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getScheduleList(map);
    }

    public Observable<BaseResponse> getDirectorCitys(String phone, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getDirectorCitys(phone, token);
    }

    public Observable<BaseResponse> commitAchivemntData(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).commitAchivemntData(map);
    }

    public Observable<BaseResponse> addAgentReservoir(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).addAgentReservoir(map);
    }

    public Observable<BaseResponse> getRelatePermission(int houseId, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getRelatePermission(houseId, token);
    }

    public Observable<BaseResponse> getCollectList(int bargainId, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getCollectList(bargainId, token);
    }

    public Observable<BaseResponse> updateBargainImage(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).updateBargainImage(map);
    }

    public Observable<BaseResponse> getAgentIds(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getAgentIds(map);
    }

    public Observable<BaseResponse> negotiationRecordList(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).negotiationRecordList(map);
    }

    public Observable<BaseResponse> addNegotiation(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).addNegotiation(map);
    }

    /**
     * id is an int here, while getNegotiationDetail takes its id as a String.
     */
    public Observable<BaseResponse> setTheDisc(int id, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).setTheDisc(id, token);
    }

    public Observable<BaseResponse> getNegotiationDetail(String id, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getNegotiationDetail(id, token);
    }

    public Observable<BaseResponse> applyAward(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).applyAward(map);
    }

    public Observable<BaseResponse> getBillingAwards(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getBillingAwards(map);
    }

    public Observable<BaseResponse> revokeOrPass(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).revokeOrPass(map);
    }

    public Observable<BaseResponse> revokeMyApply(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).revokeMyApply(map);

    }

    /**
     * Two int ids come before token, and the call passes them in the same order.
     */
    public Observable<BaseResponse> getDujiaDate(int houseId, int id, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getDujiaDate(houseId, id, token);
    }

    /**
     * Unlike uploadVideo, this RequestBody upload goes through RetrofitNewService, not
     * RetrofitImageService, so it uses that service's client setup.
     */
    public Observable<BaseResponse> uploadBargainPic(RequestBody params) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class)
                .uploadBargainPic(params);
    }

    public Observable<BaseResponse> deleteBargainImage(int bargainId, int imageId, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class)
                .deleteBargainImage(bargainId, imageId, token);
    }

    public Observable<BaseResponse> getAllCityTeamNum(String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class)
                .getAllCityTeamNum(token);
    }

    public Observable<BaseResponse> applyDeparture(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).applyDeparture(map);
    }

    public Observable<BaseResponse> getDepartureList(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getDepartureList(map);
    }

    public Observable<BaseResponse> getAchievementList(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getAchievementList(map);
    }

    public Observable<BaseResponse> getProjectRecordList(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getProjectRecordList(map);
    }

    public Observable<BaseResponse> getProjectRelateRecordList(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getProjectRelateRecordList(map);
    }

    /**
     * The public name differs from the HomeApis method it calls, setShopCollectLable. Search for
     * that name when tracing the endpoint.
     */
    public Observable<BaseResponse> setLable(int id, String content, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).setShopCollectLable(id, content, token);
    }

    public Observable<BaseResponse> getCollectLable(String agentId, String token) {
        return RetrofitNewService.getInstance().createApi(HomeApis.class).getCollectLable(agentId, token);
    }

    /**
     * A nested holder class, so that the single HomeModel is created only when getInstance first
     * reads INSTANCE.
     */
    private static final class HomeModelHolder {
        private static final HomeModel INSTANCE = new HomeModel();
    }
}
