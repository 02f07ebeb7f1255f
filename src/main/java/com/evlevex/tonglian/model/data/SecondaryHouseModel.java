/*
 * Gives one shared entry point for second-hand room and office requests. Each method gets a
 * SecondaryHouseApis instance from a Retrofit service and forwards its arguments unchanged. It
 * returns the Observable with no added threading, mapping or error handling, so results and
 * failures reach whoever subscribes. The class keeps no state of its own. Only deleteImage goes
 * through RetrofitImageService and every other method uses RetrofitNewService, so a change to one
 * service's settings affects only its own calls.
 */
package com.evlevex.tonglian.model.data;

import com.evlevex.tonglian.model.entity.newbean.ProjectFilter;
import com.evlevex.tonglian.model.network.RetrofitImageService;
import com.evlevex.tonglian.model.network.RetrofitNewService;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopDetailStates;
import com.evlevex.tonglian.model.newentity.office.OfficeBuildingListBean;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class SecondaryHouseModel {
    /**
     * Private so that the holder's static field holds the only instance.
     */
    private SecondaryHouseModel() {
    }

    public static SecondaryHouseModel getInstance() {
        // The JVM initialises the holder class once, on the first call here, so every caller gets
        // the same instance without explicit locking.
        return SecondaryHouseModel.OfficeModelHolder.INSTANCE;
    }

    private static final class OfficeModelHolder {
        private static final SecondaryHouseModel INSTANCE = new SecondaryHouseModel();
    }


    /**
     * Image deletion goes through the image service rather than the general one; the id is posted
     * as form field id to broker/delImg.
     */
    public Observable<BaseResponse> deleteImage(int id, String auth_token) {
        return RetrofitImageService.getInstance().createApi(SecondaryHouseApis.class).deleteImage(id, auth_token);
    }

    /**
     * The map is passed on as is; each entry becomes a form field, and a null key or value makes
     * Retrofit throw when the request is built.
     */
    public Observable<BaseResponse> postAddSecondaryHouseParams(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(SecondaryHouseApis.class).postAddSecondaryHouseParams(map);
    }

    public Observable<BaseResponse> getAddSearchList(String city, String title, int pageNo, int pageSize, String auth_token) {
        return RetrofitNewService.getInstance().createApi(SecondaryHouseApis.class).getAddSearchList(city, title, pageNo, pageSize, auth_token);
    }

    /**
     * Returns the read-only detail; getEditDetails returns the edit variant for the same id.
     */
    public Observable<BaseResponse> getDetails(int id, String auth_token) {
        return RetrofitNewService.getInstance().createApi(SecondaryHouseApis.class).getDetails(id, auth_token);
    }

    public Observable<BaseResponse<ProjectFilter>> getSearchFilter(String city) {
        return RetrofitNewService.getInstance().createApi(SecondaryHouseApis.class).getSearchFilter(city);
    }

    public Observable<BaseResponse<List<ShopDetailStates>>> getOfficeState(int house_id, String auth_token) {
        return RetrofitNewService.getInstance().createApi(SecondaryHouseApis.class).getOfficeState(house_id, auth_token);
    }

    /**
     * 收藏房子
     *
     * @param agents_id
     * @param house_id
     * @param status
     * @return
     */
    public Observable<BaseResponse> collectStatus(String agents_id, int house_id, String status, String auth_token) {
        // All four values go into the query of office/addCollectHouse, and status is sent as text
        // exactly as given.
        return RetrofitNewService.getInstance().createApi(SecondaryHouseApis.class).collectStatus(agents_id, house_id, status, auth_token);
    }


    /**
     * 写字楼 我的收藏
     *
     * @param token
     * @param agents_id
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Observable<BaseResponse<List<OfficeBuildingListBean>>> getCollectionShops(String token, String agents_id, int pageNo, int pageSize) {
        // Here the token is the first argument, while collectStatus takes it last. The token and
        // agents_id are both Strings, so a swapped pair still compiles.
        return RetrofitNewService.getInstance().createApi(SecondaryHouseApis.class).getCollectionShops(token, agents_id, pageNo, pageSize);
    }

    /**
     * 获取写字楼详情
     *
     * @param id
     * @param token
     * @return
     */
    public Observable<BaseResponse<Object>> getBuildingDetails(int id, String token) {
        // The payload is typed Object, so callers must convert it themselves.
        return RetrofitNewService.getInstance().createApi(SecondaryHouseApis.class).getBuildingDetails(id, token);
    }

    public Observable<BaseResponse> getHouseListByFilter(Map<String, Object> params) {
        // Posts the filter map as form fields to broker/getSecondHandRoomList.
        return RetrofitNewService.getInstance().createApi(SecondaryHouseApis.class).getHouseListByFilter(params);
    }



    /**
     * 首页写字楼列表
     *
     * @param pageNo
     * @param pageSize
     * @param city
     * @param is_carefully_chosen
     * @param auth_token
     * @return
     */
    public Observable<BaseResponse<List<OfficeBuildingListBean>>> getHomeOfficeList(int pageNo, int pageSize, String city, int is_carefully_chosen, String auth_token) {

        // is_carefully_chosen is an int that is forwarded unchanged as a form field alongside the
        // paging values.
        return RetrofitNewService.getInstance().createApi(SecondaryHouseApis.class).getHomeOfficeList(pageNo, pageSize, city, is_carefully_chosen, auth_token);
    }

    /**
     * 写字楼列表推荐广播列表接口
     *
     * @param id
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Observable<BaseResponse> getCasterManagerListOffice(String id, int pageNo, int pageSize, String auth_tokn, String source) {
        // The house id is a String here and is sent under the query name house_id; source is
        // passed through unchecked.
        return RetrofitNewService.getInstance().createApi(SecondaryHouseApis.class).getCasterManagerListOffice(id, pageNo, pageSize, auth_tokn, source);
    }

    /**
     * 写字楼根据房间名称搜索房源
     *
     * @param keyword
     * @param pageNo
     * @param pageSize
     * @param auth_token
     * @return
     */
    public Observable<BaseResponse> getOfficeListByKeyword(String keyword, int pageNo, int pageSize, String auth_token) {
        // Unlike the map-based version in OfficeModel, this takes the keyword and paging values as
        // separate arguments and posts them as form fields.
        return RetrofitNewService.getInstance().createApi(SecondaryHouseApis.class).getOfficeListByKeyword(keyword, pageNo, pageSize, auth_token);
    }

    /**
     * 经纪人我的写字楼列表
     *
     * @param status
     * @param auth_token
     * @return
     */
    public Observable<BaseResponse> getMyOfficeList(String status, String auth_token) {
        return RetrofitNewService.getInstance().createApi(SecondaryHouseApis.class).getMyOfficeList(status, auth_token);
    }

    /**
     * 二手房楼盘提交
     *
     * @param params
     * @return
     */
    public Observable<BaseResponse> commitSencondaryHouseBuild(Map<String,Object> params) {
        // Posts the building map to broker/addRoomArea; searchBuildList reads from
        // broker/getRoomArea.
        return RetrofitNewService.getInstance().createApi(SecondaryHouseApis.class).commitSencondaryHouseBuild(params);

    }

    /**
     * 二手房搜索
     *
     * @param auth_token
     * @return
     */
    public Observable<BaseResponse> searchBuildList(String auth_token,String title) {
        // The token comes before the title; Retrofit leaves a null query value out of the URL, so
        // a null title sends only the token.
        return RetrofitNewService.getInstance().createApi(SecondaryHouseApis.class).searchBuildList(auth_token,title);
    }


    public Observable<BaseResponse> postEditSecondaryHouseParams(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(SecondaryHouseApis.class).postEditSecondaryHouseParams(map);
    }

    public Observable<BaseResponse> getEditDetails(int id, String auth_token) {
        return RetrofitNewService.getInstance().createApi(SecondaryHouseApis.class).getEditDetails(id, auth_token);
    }

    /**
     * 查询房源跟进
     *
     * @param room_id
     * @param auth_token
     * @return
     */
    public Observable<BaseResponse> getHouseGenjinList(int room_id, String auth_token) {
        // Looks up follow-ups for one room_id by GET, whereas getHouseGenjinAllList posts a filter
        // map for the list view.
        return RetrofitNewService.getInstance().createApi(SecondaryHouseApis.class).getHouseGenjinList(room_id, auth_token);
    }

    /**
     * 二手房跟进列表
     *
     * @param params
     * @return
     */
    public Observable<BaseResponse> getHouseGenjinAllList(Map<String, Object> params) {
        return RetrofitNewService.getInstance().createApi(SecondaryHouseApis.class).getHouseGenjinAllList(params);
    }

    /**
     * 房源跟进提交接口
     *
     * @param params
     * @return
     */
    public Observable<BaseResponse> commitGenjin( Map<String, Object> params) {
        // The follow-up map is posted as form fields to broker/addRoomPhoneFollowUp.
        return RetrofitNewService.getInstance().createApi(SecondaryHouseApis.class).commitGenjin(params);
    }
}
