/*
 * Declares the HTTP endpoints for second-hand rooms and office buildings as a Retrofit interface.
 * Each method call yields an RxJava Observable of BaseResponse that performs the request once it
 * is subscribed. GET methods place their arguments in the URL query. POST methods are
 * FormUrlEncoded and send their arguments as form body fields: one per Field, or one per map entry
 * for FieldMap. Most calls carry the login token under the parameter name AuthToken, and each path
 * is relative to the base URL of the Retrofit instance that builds the interface.
 */
package com.evlevex.tonglian.model.data;

import com.evlevex.tonglian.model.entity.newbean.ProjectFilter;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopDetailStates;
import com.evlevex.tonglian.model.newentity.office.OfficeBuildingListBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paths under office/ and broker/ sit side by side here, and the prefix decides which server area
 * a call reaches, so getOfficeState and getHomeOfficeList hit office endpoints despite the
 * interface name.
 */
public interface SecondaryHouseApis {

    /**
     * 获取写字楼详情
     *
     * @param id
     * @param token
     * @return
     */
    @GET("office/getOfficeBuildingInfo")
    Observable<BaseResponse<Object>> getBuildingDetails(@Query("id") int id, @Query("AuthToken") String token);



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
    @FormUrlEncoded
    @POST("office/getBuildingRoom")
    Observable<BaseResponse<List<OfficeBuildingListBean>>> getHomeOfficeList(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("city") String city, @Field("is_carefully_chosen") int is_carefully_chosen, @Field("AuthToken") String auth_token);

    /**
     * Every map entry becomes one form field of broker/addRoom; Retrofit rejects a null map, key
     * or value, so callers must leave out empty entries instead of putting null.
     */
    @FormUrlEncoded
    @POST("broker/addRoom")
    Observable<BaseResponse> postAddSecondaryHouseParams(@FieldMap Map<String, Object> map);


    /**
     * Read-only detail view; getEditDetails reads the same id from
     * broker/getSecondHandRoomInfoEdit for editing.
     */
    @GET("broker/getSecondHandRoomInfo")
    Observable<BaseResponse> getDetails(@Query("id") int id, @Query("AuthToken") String auth_token);

    /**
     * The image id is posted as form field id; FormUrlEncoded is needed for any Field parameter,
     * and Retrofit rejects the method without it.
     */
    @FormUrlEncoded
    @POST("broker/delImg")
    Observable<BaseResponse> deleteImage(@Field("id") int id, @Field("AuthToken") String auth_token);

    /**
     * Paged search: pageNo and pageSize go straight into the query, so page numbering follows the
     * server's convention.
     */
    @GET("office/getBuildingSearch")
    Observable<BaseResponse> getAddSearchList(@Query("city") String city, @Query("title") String title, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("AuthToken") String auth_token);

    @FormUrlEncoded
    @POST("broker/getSecondHandRoomList")
    Observable<BaseResponse> getHouseListByFilter(@FieldMap Map<String, Object> params);


    /**
     * Only the city is sent, with no AuthToken, and the body is parsed into ProjectFilter, while
     * most methods here leave the BaseResponse payload untyped.
     */
    @GET("office/filtrateConditionRoom")
    Observable<BaseResponse<ProjectFilter>> getSearchFilter(@Query("city") String city);


    /**
     * The response is parsed into a list of ShopDetailStates for one house_id.
     */
    @GET("office/getListByHouseId")
    Observable<BaseResponse<List<ShopDetailStates>>> getOfficeState(@Query("house_id") int house_id, @Query("AuthToken") String auth_token);

    /**
     * 收藏房子
     *
     * @param agents_id
     * @param house_id
     * @param status
     * @return
     */
    @GET("office/addCollectHouse")
    Observable<BaseResponse> collectStatus(@Query("agents_id") String agents_id, @Query("house_id") int house_id, @Query("status") String status, @Query("AuthToken") String auth_token);


    /**
     * 写字楼 我的收藏
     *
     * @param token
     * @param agents_id
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("office/getCollectHouseList")
    Observable<BaseResponse<List<OfficeBuildingListBean>>> getCollectionShops(@Query("AuthToken") String token, @Query("agents_id") String agents_id, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    /**
     * 写字楼列表推荐广播列表接口
     *
     * @param id
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("office_api/getBroker")
    Observable<BaseResponse> getCasterManagerListOffice(@Query("house_id") String id, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("AuthToken") String auth_tokn, @Query("source") String source);




    /**
     * 二手房搜索
     *
     * @param auth_token
     * @return
     */
    @GET("broker/getRoomArea")
    Observable<BaseResponse> searchBuildList(@Query("AuthToken") String auth_token, @Query("title") String title);

    /**
     * Posts a new building record to broker/addRoomArea; searchBuildList reads broker/getRoomArea
     * by title.
     */
    @FormUrlEncoded
    @POST("broker/addRoomArea")
    Observable<BaseResponse> commitSencondaryHouseBuild(@FieldMap Map<String, Object> params);


    /**
     * Edits go to broker/editRoom, a separate endpoint from broker/addRoom, under the same
     * FieldMap rule that no key or value may be null.
     */
    @FormUrlEncoded
    @POST("broker/editRoom")
    Observable<BaseResponse> postEditSecondaryHouseParams(@FieldMap Map<String, Object> map);

    @GET("broker/getSecondHandRoomInfoEdit")
    Observable<BaseResponse> getEditDetails(@Query("id") int id, @Query("AuthToken") String auth_token);

    /**
     * 房源跟进提交接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("broker/addRoomPhoneFollowUp")
    Observable<BaseResponse> commitGenjin(@FieldMap Map<String, Object> params);

    /**
     * 查询房源跟进
     *
     * @param room_id
     * @param auth_token
     * @return
     */
    @GET("broker/getRoomFollowup")
    Observable<BaseResponse> getHouseGenjinList(@Query("room_id") int room_id, @Query("AuthToken") String auth_token);

    /**
     * 二手房跟进列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("broker/getRoomFollowupList")
    Observable<BaseResponse> getHouseGenjinAllList(@FieldMap Map<String, Object> params);

    /**
     * 写字楼根据房间名称搜索房源
     *
     * @param keyword
     * @param pageNo
     * @param pageSize
     * @param auth_token
     * @return
     */
    @FormUrlEncoded
    @POST("office/getRoomListByReport")
    Observable<BaseResponse> getOfficeListByKeyword(@Field("keyword") String keyword, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("AuthToken") String auth_token);

    /**
     * 经纪人我的写字楼列表
     *
     * @param status
     * @param auth_token
     * @return
     */
    @FormUrlEncoded
    @POST("office/getMyBuildingRoom")
    Observable<BaseResponse> getMyOfficeList(@Field("status") String status, @Field("AuthToken") String auth_token);

}
