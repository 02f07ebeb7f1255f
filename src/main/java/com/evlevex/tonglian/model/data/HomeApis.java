/*
 * Declares the HTTP endpoints the app calls for home-screen, project, phone, attendance and chat
 * data, as a Retrofit service interface. Retrofit builds the implementation at runtime, and each
 * method maps one server path to a GET or POST request. Each method returns an rx Observable of a
 * response wrapper, so callers get results by subscribing. Some server paths are shared by several
 * methods. For example, broker/agentsPhone serves adding, listing and deleting phones, and
 * broker/getShopList serves three project-list queries. Which action such a path performs
 * therefore depends on the HTTP method and the parameters sent, not on the path alone.
 */
package com.evlevex.tonglian.model.data;

import com.evlevex.tonglian.model.entity.BannerResponse;
import com.evlevex.tonglian.model.entity.HouseBanner;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.Feed;
import com.evlevex.tonglian.model.entity.microbean.FeedListBean;
import com.evlevex.tonglian.model.entity.newbean.ProjectFilter;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.ClientFilter;
import com.evlevex.tonglian.model.newentity.home.ShopDetailStates;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.model.newentity.project.PhoneBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface HomeApis {
    /**
     * 获取公告信息列表
     *
     * @param pn        第几页
     * @param ps        每页数量
     * @param authtoken 用户的authtoken
     */
    @GET("broker/conferenceList")
    Observable<BaseResponse<List<Feed>>> getNotifyListFromServer(@Query("page_no") int pn,
                                                                 @Query("page_size") int ps,
                                                                 @Query("AuthToken") String authtoken);

    /**
     * 用来验证用户是否登陆
     *
     * @param id        ID
     * @param device_id 设备ID
     * @param authtoken 用户的authtoken
     */
    @FormUrlEncoded
    @POST("broker/verifyAgentStatus")
    Observable<BaseResponse> vertifyAgentStatus(@Field("agent_id") String id,
                                                @Field("device_id") String device_id,
                                                @Field("AuthToken") String authtoken);


    /**
     * 获取经纪人的权限列表
     *
     * @param postData @(agent_id, AuthToken）
     */
    @GET("broker/getTallAgeList")
    Observable<BaseResponse> getPremissionType(@QueryMap Map<String, Object> postData);

    /**
     * 处理可能上传的video信息
     *
     * @param house_id    房源ID
     * @param image_path  上传视频的缩略图
     * @param video_name  上传视频的文件名
     * @param authentoken 服务器给客户端的登录返回
     */
    @FormUrlEncoded
    @POST("broker/addHouseVideo")
    Observable<BaseResponse> commitVideoMsg(@Field("house_id") int house_id,
                                            @Field("video_name") String video_name,
                                            @Field("video_image") String image_path,
                                            @Field("AuthToken") String authentoken);

    /**
     * 上传入驻视频信息
     */
    @FormUrlEncoded
    @POST("broker/marchInVideo")
    Observable<BaseResponse> commitEnterVideoMsg(@FieldMap Map<String, Object> postData);

    /**
     * 上传培训视频信息
     */
    @FormUrlEncoded
    @POST("broker/addTrainVideo")
    Observable<BaseResponse> commitTrainVideoMsg(@FieldMap Map<String, Object> postData);

    /**
     * 上传商铺360图
     *
     * @param body 上传内容
     */
    @POST("broker/uploadImg")
    Observable<BaseResponse> uploadVideo(@Body RequestBody body);

    /**
     * 上传议价单图片
     *
     * @param body {"AuthToken":"<auth-token>","b_id":6,"images":"{'1':'/broker/bargain/20170728/b56ca6f0cd284b748607745e115537fd.mov'}"}
     */
    @POST("broker/uploadBargainImg")
    Observable<BaseResponse> uploadBargainPic(@Body RequestBody body);

    /**
     * 获取当前用户反馈列表
     *
     * @param page_num
     * @param page_size
     * @param AuthToken
     */
    @GET("broker/feedList")
    Observable<BaseResponse<List<Feed>>> getFeedDetails(@Query("pageNo") int page_num,
                                                        @Query("pageSize") int page_size,
                                                        @Query("type") int type,
                                                        @Query("label_id") String label_id,
                                                        @Query("AuthToken") String AuthToken);

    /**
     * 新增经纪人电话
     *
     * @param agentId
     * @param token
     * @param phone
     */
    @FormUrlEncoded
    @POST("broker/agentsPhone")
    Observable<BaseResponse> addPhone(@Field("agents_id") String agentId,
                                      @Field("AuthToken") String token,
                                      @Field("phone") String phone);

    /**
     * 经纪人的电话证书
     *
     * @param id    经纪人ID
     * @param token 经纪人的token
     */
    @GET("broker/agentsPhone")
    Observable<BaseResponse<List<PhoneBean>>> getPhoneList(@Query("agents_id") String id,
                                                           @Query("AuthToken") String token);

    /**
     * 删除经纪人的电话号码
     *
     * @param agentId
     * @param phone
     * @param authToken
     */
    @FormUrlEncoded
    @POST("broker/agentsPhone")
    Observable<BaseResponse> deletePhone(@Field("agents_id") String agentId,
                                         @Field("phone") String phone,
                                         @Field("type") String deleteMark,
                                         @Field("AuthToken") String authToken);

    //    有关电话绑定的api

    /**
     * 绑定电话和房源的关系
     *
     * @param phone_a     A端
     * @param user_id     客户端ID
     * @param AuthToken   经纪人的token
     * @param landlord_id 业主的ID
     * @param houseId     房源的ID
     */
    @FormUrlEncoded
    @POST("broker/bindAXBV2")
    Observable<BaseResponse> bindPhone(@Field("phone_a") String phone_a,
                                       @Field("user_id") int user_id,
                                       @Field("AuthToken") String AuthToken,
                                       @Field("landlord") String landlord_id,
                                       @Field("house_id") int houseId,
                                       @Field("type") int type);

    /**
     * 客户跟进
     *
     * @param postData
     */
    @FormUrlEncoded
    @POST("broker/userFollowUpList")
    Observable<BaseResponse> getClientFollowList(@FieldMap Map<String, Object> postData);

    /**
     * 房源跟进
     *
     * @param postData
     */
    @FormUrlEncoded
    @POST("broker/houseFollowUpList")
    Observable<BaseResponse> getHouseFollowList(@FieldMap Map<String, Object> postData);

    /**
     * 品牌跟进
     *
     * @param postData
     */
    @GET("broker/getBrandFollowUp")
    Observable<BaseResponse> getBrandFollowList(@QueryMap Map<String, Object> postData);

    /**
     * 上传客户跟进信息
     *
     * @param postData
     */
    @FormUrlEncoded
    @POST("broker/addShopFollowUp")
    Observable<BaseResponse> commitGenjin(@FieldMap Map<String, Object> postData);

    /**
     * 获取微动态首页展示tab列表
     */
    @GET("broker/getFeedLable")
    Observable<BaseResponse> getTabList();

    /*
    *设置默认拨打电话
    * */
    @FormUrlEncoded
    @POST("broker/setDefaultCall")
    Observable<BaseResponse> setDefaultPhone(@Field("agent_id") String id,
                                             @Field("phone") String phone,
                                             @Field("AuthToken") String AuthToken
    );

    /*
    *解绑电话关系
    * */
    @FormUrlEncoded
    @POST("broker/agentsUnBind")
    Observable<BaseResponse> commitUnBind(@FieldMap Map<String, Object> postData);

    /*
   *获取会话列表信息and 总认识个数
   * */
    @GET("broker/getBrokerNew")
    Observable<BaseResponse> getAgentIds(@QueryMap Map<String, Object> postData
    );

    /*
    *审核电话关系
    * */
    @FormUrlEncoded
    @POST("broker/checkConfirmClock")
    Observable<BaseResponse> confirmAttendance(@FieldMap Map<String, Object> postData);

    /*
    *确认工资
    * */
    @FormUrlEncoded
    @POST("broker/checkConfirmSalary")
    Observable<BaseResponse> confirmSalary(@FieldMap Map<String, Object> postData);

    /*
    *报销信息接口
    * */
    @FormUrlEncoded
    @POST("broker/addBargainOrderAward")
    Observable<BaseResponse> applyAward(@FieldMap Map<String, Object> postData);

    /*
    *获取项目详情信息
    * */
    @GET("broker/getShopDetail")
    Observable<BaseResponse> getProjectDetailsNew(@Query("id") int house_id,
                                                  @Query("site_area") String site_area,
                                                  @Query("AuthToken") String authToken,
                                                  @Query("user_id") String user_id,
                                                  @Query("device") String deviceId
    );

    /*
    *获取反馈详情
    * */
    @GET("broker/feedList")
    Observable<BaseResponse<List<Feed>>> loadGonggaoSearchList(@Query("pageNo") int currentPage,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("type") int type,
                                                               @Query("text") String text,
                                                               @Query("label_id") String label_id,
                                                               @Query("AuthToken") String AuthToken);

    /*
    *更改议价单图片
    * */
    @FormUrlEncoded
    @POST("broker/uploadBargainImg")
    Observable<BaseResponse> updateBargainImage(@FieldMap Map<String, Object> postData);

    /*
    *删除议价单图片
    * */
    @FormUrlEncoded
    @POST("broker/delBargainImg")
    Observable<BaseResponse> deleteBargainImage(@Field("b_id") int id,
                                                @Field("i_id") int imageId,
                                                @Field("AuthToken") String AuthToken);

    /*
    *议价单的收款列表
    * */
    @GET("broker/collectionListByBargainId")
    Observable<BaseResponse> getCollectList(@Query("bargain_id") int bargain_id,
                                            @Query("AuthToken") String authToken);

    /*
    *获取与管理层之间的聊天ID
    * */
    @FormUrlEncoded
    @POST("chat/userChatV2")
    Observable<BaseResponse> getUserChatId(@Field("user_id") String user_id,
                                           @Field("mobile") String mobile,
                                           @Field("source") String source,
                                           @Field("is_self") int is_self);

    /*
    *获取当前的项目列表
    * */
    @FormUrlEncoded
    @POST("broker/getShopList")
    Observable<BaseResponse<List<ShopListBean>>> getProjectList(@Field("site_area") int cityId,
                                                                @Field("pageNo") int pageNo,
                                                                @Field("pageSize") int pageSize,
                                                                @Field("is_carefully_chosen") int is_carefully_chosen,
                                                                @Field("AuthToken") String token);

    /*
    *项目详情的联系人信息
    * */
    @FormUrlEncoded
    @POST("broker/landlordPhoneEdit")
    Observable<BaseResponse> commitLandlordPhoneList(@FieldMap Map<String, Object> postData);

    /*
    *获取项目详情的联系人信息
    * */
    @GET("broker/landlordPhoneEdit")
    Observable<BaseResponse> getLandlordPhoneList(@Query("house_id") int houseId,
                                                  @Query("AuthToken") String authToken);

    /*
    *推荐为精工
    * */
    @FormUrlEncoded
    @POST("broker/carefullyChosen")
    Observable<BaseResponse> recommendJigong(@Field("is_carefully_chosen") int is_carefully_chosen,
                                             @Field("houses_id") int houses_id,
                                             @Field("AuthToken") String authToken
    );

    /*
    *独家需求回话信息
    * */
    @GET("broker/getExclusiveData")
    Observable<BaseResponse> getDujiaDate(@Query("house_id") int house_id,
                                          @Query("id") int lial_id,
                                          @Query("AuthToken") String AuthToken
    );

    /*
   *提交个人统计提交图片
   * */
    @FormUrlEncoded
    @POST("broker/weekWorkImgField")
    Observable<BaseResponse> commitAchivemntData(@FieldMap Map<String, Object> postData);

    /*
    *项目筛选
    * */
    @FormUrlEncoded
    @POST("broker/getShopList")
    Observable<BaseResponse<List<ShopListBean>>> getProjectListByCity(@Field("site_area") int siteNum,
                                                                      @Field("pageNo") int pageNo,
                                                                      @Field("pageSize") int pageSize,
                                                                      @Field("city") String city,
                                                                      @Field("AuthToken") String AuthToken,
                                                                      @Field("is_carefully_chosen") int choose);

    /*
    *项目筛选（新需求）
    * */
    @FormUrlEncoded
    @POST("broker/getShopList")
    Observable<BaseResponse<List<ShopListBean>>> getProjectListByFilter(@FieldMap Map<String, Object> postData);

    /*
    *独家需求列表信息
    * */
    @GET("broker/getExclusiveList")
    Observable<BaseResponse> getDujiaRequestList(@QueryMap Map<String, Object> postData);

    /*
    *独家需求编辑
    * */
    @FormUrlEncoded
    @POST("broker/editExclusive")
    Observable<BaseResponse> postDujiaRequest(@FieldMap Map<String, Object> postData);

    /*
    *独家需求更新
    * */
    @FormUrlEncoded
    @POST("broker/updateExclusiveApplyFor")
    Observable<BaseResponse> updateDujia(@FieldMap Map<String, Object> postData);

    /*
    *独家需求发布
    * */
    @FormUrlEncoded
    @POST("broker/addExclusiveApplyFor")
    Observable<BaseResponse> putAddDujia(@FieldMap Map<String, Object> postData);

    /*
    *打卡状态影响接口
    * */
    @GET("broker/verifyShopRelation")
    Observable<BaseResponse> getRelatePermission(@Query("house_id") int houseId,
                                                 @Query("AuthToken") String authToken
    );

    /*
    *取消房源之间的关联关系
    * */
    @GET("broker/cancelShopRelation")
    Observable<BaseResponse> unRelateShop(@Query("house_id_1") int houseId1,
                                          @Query("house_id_2") int houseId2,
                                          @Query("AuthToken") String authToken
    );

    /*
    *建立房源之间的关联关系
    * */
    @GET("broker/setRelationShop")
    Observable<BaseResponse> relateShop(@Query("house_id_2") String houseId2,
                                        @Query("house_id_1") int houseId1,
                                        @Query("AuthToken") String authToken
    );

    /*
    *报备或者邀约的客户搜索
    * */
    @GET("broker/user_search")
    Observable<BaseResponse> getReportUserSearch(@Query("user_id") String userId,
                                                 @Query("phone_or_name") String phone_or_name,
                                                 @Query("pagenum") int pageNum,
                                                 @Query("AuthToken") String authToken
    );

    /*
    *报备或者邀约子流程
    * */
    @FormUrlEncoded
    @POST("broker/report")
    Observable<BaseResponse<Object>> applyReport(@FieldMap Map<String, Object> postData);

    /*
   *按关键字搜索报备用的商铺列表
   * */
    @FormUrlEncoded
    @POST("broker/getShopListByReportV2")
    Observable<BaseResponse> getStoreListByKeyword(@FieldMap Map<String, Object> postData);

    /*
   *设置主关联项目
   * */
    @FormUrlEncoded
    @POST("broker/setRelationMainShop")
    Observable<BaseResponse> setTheDisc(@Field("house_id") int houseId,
                                        @Field("AuthToken") String authToken
    );

    /**
     * 获取经纪人的项目信息
     *
     * @param houseId   房源ID
     * @param authToken 经纪人的token
     */
    @GET("broker/getReportListByHouseId")
    Observable<BaseResponse> getProjectLookState(@Query("house_id") int houseId,
                                                 @Query("AuthToken") String authToken
    );

    /**
     * 获取商铺的状态列表
     */
    @GET("broker/getListByHouseId")
    Observable<BaseResponse<List<ShopDetailStates>>> getShopState(@Query("house_id") int houseId,
                                                                  @Query("AuthToken") String authToken);


    /*
    *附近商铺列表
    * */
    @GET("broker/getNearbyShop")
    Observable<BaseResponse> getNearbyLists(@QueryMap Map<String, Object> postData);

    /*
   *独家需求供需匹配
   * */
    @GET("broker/getExclusive")
    Observable<BaseResponse> getExclusive(@Query("houses_id") int houseId,
                                          @Query("AuthToken") String authToken
    );

    //===============图区=====================
    //获取省市级别的图
    @FormUrlEncoded
    @POST("broker/getCityInfoByMap")
    Observable<BaseResponse> loadAreaData(@Field("spot") String spot,
                                          @Field("grade") int grade,
                                          @Field("source") int source,
                                          @Field("city") String city,
                                          @Field("AuthToken") String authToken
    );

    //获取地图商圈商铺图
    @FormUrlEncoded
    @POST("broker/getShopListByMap")
    Observable<BaseResponse> loadMapData(@Field("first_spot") String first_spot,
                                         @Field("second_spot") String second_spot,
                                         @Field("grade") String grade,
                                         @Field("source") int source,
                                         @Field("AuthToken") String authToken
    );


    /**
     * 获取谈判记录列表
     *
     * @param postData
     * @return
     */
    @GET("broker/getNegotiationList")
    Observable<BaseResponse> negotiationRecordList(@QueryMap Map<String, Object> postData);

    /**
     * 商铺详情动态
     */
    @GET("broker/getShopInternalAddress")
    Observable<BaseResponse> getDetailAddress(@QueryMap Map<String, Object> postData);

    /**
     * 获取项目详情动态
     */
    @GET("api/getBroker")
    Observable<BaseResponse> getCasterManagerList(@Query("house_id") String houseId,
                                                  @Query("pageNo") int pageNo,
                                                  @Query("pageSize") int pageSize,
                                                  @Query("AuthToken") String authToken,
                                                  @Query("source") String source);

    /**
     * 获取黑名单列表
     */
    @GET("broker/getApplyForAgentStatusList")
    Observable<BaseResponse> getDepartureList(@QueryMap Map<String, Object> postData);

    /**
     * 申请离职
     */
    @FormUrlEncoded
    @POST("broker/applyForAgentStatus")
    Observable<BaseResponse> applyDeparture(@FieldMap Map<String, Object> postData);


    /* 经纪人考勤时间*/
    @GET("broker/getOACountInfo")
    Observable<BaseResponse> getAgentAttendanceInfo(@QueryMap Map<String, Object> postData);

    //离职列表
    @GET("broker/softwareList")
    Observable<BaseResponse> getSoftwareList(@QueryMap Map<String, Object> postData);

    /* 打卡记录      * */
    @GET("broker/loginList")
    Observable<BaseResponse> getScheduleList(@QueryMap Map<String, Object> postData);

    /**
     * Reads the clock-confirmation list from broker/getClockConfirmList; the paging and filter
     * keys come entirely from the caller's map. The matching write path in this interface is
     * confirmAttendance, which posts form fields to broker/checkConfirmClock. A screen that lists
     * entries and then confirms them therefore uses one GET and one form POST, each with its own
     * map. Because this is a GET, the whole map, AuthToken included if the caller adds it, travels
     * in the query string rather than the request body.
     */
    @GET("broker/getClockConfirmList")
    Observable<BaseResponse> storeAttendanceSureList(@QueryMap Map<String, Object> postData);

    /**
     * Fetches the salary-confirmation list from broker/getSalaryConfirmList, building its query
     * string from the supplied map in the map's iteration order. The corresponding write is
     * confirmSalary, which posts a form to broker/checkConfirmSalary. Nothing here forces any key
     * to be present. An empty map produces a bare GET with no parameters, and whether the server
     * accepts that is decided on the server side.
     */
    @GET("broker/getSalaryConfirmList")
    Observable<BaseResponse> getSalarySureList(@QueryMap Map<String, Object> postData);

    //未读消息数
    @GET("chat/getMessageIsRead")
    Observable<BaseResponse> getUnreadMessageCount(@Query("agent_id") String id);

    //任务消息数
    @GET("broker/getMessageNum")
    Observable<BaseResponse> getTaskCount(@Query("AuthToken") String token);

    //任务列表
    @GET("broker/missionList")
    Observable<BaseResponse> getTaskList(@Query("is_finish") int isFinish, @Query("AuthToken") String token);

    //标记任务完成
    @FormUrlEncoded
    @POST("broker/agentTaskTime")
    Observable<BaseResponse> setTaskFinish(@Field("id") int id, @Field("AuthToken") String token);

    //业绩排行 拆机列表
    @GET("broker/performanceRankingList")
    Observable<BaseResponse> getAchievementList(@QueryMap Map<String, Object> postData);

//    拆机详情
    @GET("broker/getLookShopList")
    Observable<BaseResponse> getBrowseRecordList(@Query("house_id")int id,@Query("AuthToken")String token,@Query("pageNo")int pageNo,@Query("pageSize")int pageSize);

    //订单互抢
    @GET("broker/getMyOrderAwareList")
    Observable<BaseResponse> getBillingAwards(@QueryMap Map<String, Object> body);

    //撤销，拒绝申请
    @FormUrlEncoded
    @POST("broker/backOutMyOrderAware")
    Observable<BaseResponse> revokeMyApply(@FieldMap Map<String, Object> id);

    //通过或拒绝撤销
    @FormUrlEncoded
    @POST("broker/checkMyOrderAware")
    Observable<BaseResponse> revokeOrPass(@FieldMap Map<String, Object> body);

    //业绩统计
    @GET("broker/dayOrWeekStatement")
    Observable<BaseResponse> getAchievement(@Query("AuthToken") String authToken, @Query("agent_id") String agent_id, @Query("type") int type);


    //情况申请
    @FormUrlEncoded
    @POST("broker/addAgentReservoir")
    Observable<BaseResponse> addAgentReservoir(@FieldMap Map<String, Object> postData);

    //情况谈判
    @FormUrlEncoded
    @POST("broker/addHouseNegotiation")
    Observable<BaseResponse> addNegotiation(@FieldMap Map<String, Object> postData);

//    谈判分配详情
    @GET("broker/getNegotiationInfo")
    Observable<BaseResponse> getNegotiationDetail(@Query("id")String id,@Query("AuthToken")String token);

    /**
     * Loads the log for a house from broker/getHouseLog, with every parameter taken from the
     * caller's map. This method and getProjectRecordList below differ only in path, getHouseLog
     * versus getShopLog. Swapping one for the other therefore still compiles, builds the same kind
     * of request and returns the same raw wrapper, but hits a different server list. Choose the
     * method by the endpoint you need, not by the signature.
     */
    @GET("broker/getHouseLog")
    Observable<BaseResponse> getProjectRelateRecordList(@QueryMap Map<String, Object> params);

    @GET("broker/getShopLog")
    Observable<BaseResponse> getProjectRecordList(@QueryMap Map<String, Object> params);

    /**
     * Reads collection labels for an agent from broker/getCollectHouseLabel. The agent id is sent
     * under the key agent_id, while collectStatus below sends its agent id under agents_id. When
     * editing either method, copy the exact key from its own annotation rather than from the
     * neighbouring one. Only the agent id and token are sent; no house id is involved.
     */
    @GET("broker/getCollectHouseLabel")
    Observable<BaseResponse> getCollectLable(@Query("agent_id")String agent_id,@Query("AuthToken")String token);

    /**
     * Sets a house's collection status with a GET to broker/addCollectHouse, so all four values,
     * including the token, go in the query string. The house id is an int and is always present.
     * The status is a String, and if it is null Retrofit leaves the status parameter out of the
     * URL entirely instead of sending an empty value. For example, collectStatus("7", 12, "1",
     * token) builds broker/addCollectHouse?agents_id=7&house_id=12&status=1&AuthToken= followed by
     * the token.
     */
    @GET("broker/addCollectHouse")
    Observable<BaseResponse> collectStatus(@Query("agents_id")String agent_id,@Query("house_id")int house_id,@Query("status")String status,@Query("AuthToken")String token);

    //坐标获取大区
    @GET("broker/getAgentGroupSite")
    Observable<BaseResponse> getAgentGroupSite(@Query("AuthToken")String token);

    /**
     * Saves an agent's city by posting form fields agent_id, city and AuthToken to
     * broker/saveSiteCity. The city is sent as free text, exactly as the caller passes it. A
     * related method, getAgentGroupSite, only reads the agent's region with the token and takes no
     * city argument. Because this is form-encoded, the city value is URL-encoded in the body, so
     * non-ASCII city names reach the server intact.
     */
    @FormUrlEncoded
    @POST("broker/saveSiteCity")
    Observable<BaseResponse> savaCity(@Field("agent_id")String agent_id,@Field("city")String city,@Field("AuthToken")String token);

    @FormUrlEncoded
    @POST("broker/addCollectHouseLabel")
    Observable<BaseResponse> setShopCollectLable(@Field("id")int shop_id,@Field("content")String content,@Field("AuthToken")String token);

    /**
     * Asks broker/getAgentDistrictId for the districts tied to a phone number, passing the phone
     * and the token as query parameters. Since this is a GET, the phone number appears in the
     * request URL. Any code that logs full request URLs will therefore record it.
     */
    @GET("broker/getAgentDistrictId")
    Observable<BaseResponse> getDirectorCitys(@Query("phone")String phone,@Query("AuthToken")String token);

    /**
     * Fetches team counts per district from broker/getDistrictAgentNum. The only parameter is the
     * token, so any filtering must come from the server's view of that token. If the token is
     * null, Retrofit omits the AuthToken parameter and sends a bare GET.
     */
    @GET("broker/getDistrictAgentNum")
    Observable<BaseResponse> getAllCityTeamNum(@Query("AuthToken")String token);

    /**
     * Fetches the project search filters for a city from api/filtrateConditionV2. Unlike most
     * methods here, it uses the api/ prefix and sends no AuthToken. The response is typed as
     * BaseResponse<ProjectFilter>, so the converter builds a ProjectFilter directly instead of
     * leaving a raw payload. The filter values chosen from it are presumably sent back through
     * getProjectListByFilter's map, which posts to broker/getShopList.
     */
    @GET("api/filtrateConditionV2")
    Observable<BaseResponse<ProjectFilter>> getProjectSearchFilters(@Query("city")String city);

    @GET("broker/feedList")
    Observable<BaseResponse<List<Feed>>> getFeedDetails(@Query("pageNo") int page_num,
                                                        @Query("pageSize") int page_size,
                                                        @Query("type") int type,
                                                        @Query("AuthToken") String AuthToken);

    /**
     * Loads one bargain order's details from broker/bargainDetail. The token comes first in the
     * argument list and the int bargain id second, which is the reverse of getCollectList. Because
     * the types differ, swapping the arguments at a call site fails to compile rather than sending
     * wrong values. The response is raw, so the caller must parse the detail payload itself.
     */
    @GET("broker/bargainDetail")
    Observable<BaseResponse> getBargainDetail(@Query("AuthToken") String authToken,@Query("bargain_id") int bargain_id);

    /**
     * 专门提供弹框用的banner
     */
    @FormUrlEncoded
    @POST("AppTab1/new_adsList")
     Observable<BannerResponse<List<HouseBanner>>> getPopupBanner(@Field("type") String type,
                                                                 @Field("version") String version);



    /**
     * Fetches the client search filter options from broker/returnSearchCondition with only the
     * token as a parameter. The response is typed as BaseResponse<ClientFilter>, so the converter
     * maps the payload straight into that entity. This mirrors getProjectSearchFilters, which does
     * the same for projects but keys on a city rather than a token.
     */
    @GET("broker/returnSearchCondition")
    Observable<BaseResponse<ClientFilter>> getClientSearchFilter(@Query("AuthToken")String token);

    /**
     * 获取消息盛典的反馈信息
     *
     */
    @FormUrlEncoded
    @POST("AppTab2/feed_history")
    Observable<ResponseT<List<FeedListBean>>> getFeedFullList(@Field("page") int page);

}
