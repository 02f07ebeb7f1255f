/*
 * Declares the Retrofit endpoint contract for the client, order, brand, payment, feed and chat
 * screens. Retrofit turns each annotated method into an HTTP call whose relative path is resolved
 * against the base URL of the Retrofit instance that creates the interface. Every method returns
 * an RxJava 1 Observable, so with the Rx call adapter nothing is sent until a subscriber attaches,
 * and each subscription sends its own request. Form posts pair @FormUrlEncoded with @Field or
 * @FieldMap, GETs use @Query or @QueryMap, and the two uploads pass a prebuilt RequestBody. Broker
 * methods with named parameters carry the session as AuthToken, while the AppTab2 list calls send
 * token, deviceId and version.
 */
package com.evlevex.tonglian.model.data;

import com.evlevex.tonglian.model.entity.ClientResponse;
import com.evlevex.tonglian.model.entity.GroupId;
import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.ChatUser;
import com.evlevex.tonglian.model.entity.microbean.Feed;
import com.evlevex.tonglian.model.entity.microbean.FeedDetails;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.ClientInfo;
import com.evlevex.tonglian.model.newentity.client.ClientPermissionBean;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;

import java.util.HashMap;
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

public interface ClientApis {

    //客户列表
    @FormUrlEncoded
    @POST("AppTab2/new_listsforload")
    Observable<ClientResponse> getClientList(@Field("page") int page,
                                             @Field("token") String token,
                                             @Field("deviceId") String deviceId,//设备id
                                             @Field("transaction_status") String transaction_status,
                                             @Field("version") String version);

    //按客户手机号搜索
    @FormUrlEncoded
    @POST("AppTab2/new_listsforload")
    Observable<ClientResponse> getClientListByClientPhone(@Field("page") int page,
                                                          @Field("token") String token,
                                                          @Field("deviceId") String deviceId,//设备id
                                                          @Field("transaction_status") String transaction_status,
                                                          @Field("search_customer_phone") String search_customer_phone,
                                                          @Field("version") String version);
    //按报备人搜索
    @FormUrlEncoded
    @POST("AppTab2/new_listsforload")
    Observable<ClientResponse> getClientListByBaoBeiName(@Field("page") int page,
                                                         @Field("token") String token,
                                                         @Field("deviceId") String deviceId,//设备id
                                                         @Field("transaction_status") String transaction_status,
                                                         @Field("search_realname") String search_realname,
                                                         @Field("version") String version);

    //按点位搜索
    @FormUrlEncoded
    @POST("AppTab2/new_listsforload")
    Observable<ClientResponse> getClientListByMenDianName(@Field("page") int page,
                                                          @Field("token") String token,
                                                          @Field("deviceId") String deviceId,//设备id
                                                          @Field("transaction_status") String transaction_status,
                                                          @Field("search_agentshopname") String search_agentshopname,
                                                          @Field("version") String version);

    //按楼盘名搜索
    @FormUrlEncoded
    @POST("AppTab2/new_listsforload")
    Observable<ClientResponse> getClientListByHouseName(@Field("page") int page,
                                                        @Field("token") String token,
                                                        @Field("deviceId") String deviceId,//设备id
                                                        @Field("transaction_status") String transaction_status,
                                                        @Field("search_houseinfo") String search_houseinfo,
                                                        @Field("version") String version);

    //按客户名字搜索
    @FormUrlEncoded
    @POST("AppTab2/new_listsforload")
    Observable<ClientResponse> getClientListByClientName(@Field("page") int page,
                                                         @Field("token") String token,
                                                         @Field("deviceId") String deviceId,//设备id
                                                         @Field("transaction_status") String transaction_status,
                                                         @Field("search_customer") String search_customer,
                                                         @Field("version") String version);

    //按手机号搜索
    @FormUrlEncoded
    @POST("AppTab2/new_listsforload")
    Observable<ClientResponse> getClientListByPhone(@Field("page") int page,
                                                    @Field("token") String token,
                                                    @Field("deviceId") String deviceId,//设备id
                                                    @Field("transaction_status") String transaction_status,
                                                    @Field("search_phone") String search_phone,
                                                    @Field("version") String version);

    //获取客户信息
    @GET("broker/userDetail")
    Observable<BaseResponse> getClientMsg(@Query("user_id") int user_id, @Query("agent_id") String agent_id, @Query("AuthToken") String AuthToken);

    //获取客户信息
    @GET("broker/userDetailFull")
    Observable<BaseResponse> getClientDetailMsg(@Query("user_id") int user_id, @Query("agent_id") String agent_id, @Query("AuthToken") String AuthToken);

    //编辑客户信息
    @FormUrlEncoded
    @POST("broker/editClient")
    Observable<BaseResponse> addClient(@FieldMap Map<String, Object> params);

    //获取编辑详情
    @GET("broker/editClient")
    Observable<BaseResponse<ClientInfo>> loadClientInfo(@Query("id") int user_id, @Query("AuthToken") String AuthToken);

    //添加跟进
    @FormUrlEncoded
    @POST("broker/addUserPhoneFollowUpV2")
    Observable<BaseResponse> commitGenjin(@FieldMap Map<String, Object> params);

    //添加回访
    @FormUrlEncoded
    @POST("broker/addUserReturnVisit")
    Observable<BaseResponse> commitGreetGenjin(@FieldMap Map<String, Object> params);

    //获取当日待办
    @GET("broker/getCycleDayMy")
    Observable<BaseResponse> getCycleDayMy(@QueryMap Map<String, Object> params);

    //获取品牌详情
    @GET("broker/getBrandWareInfo")
    Observable<BaseResponse> getBrandDetail(@Query("id") int id, @Query("AuthToken") String token);

    //添加品牌跟进
    @FormUrlEncoded
    @POST("broker/addBrandFollowUp")
    Observable<BaseResponse> commitBrandGenjin(@FieldMap Map<String, Object> params);

    //提交进场
    @FormUrlEncoded
    @POST("broker/marchInV2")
    Observable<BaseResponse> postEnterPlace(@FieldMap Map<String, Object> params);

    //添加进场图片
    @FormUrlEncoded
    @POST("broker/addMarchInImg")
    Observable<BaseResponse> putAddEnterPic(@FieldMap Map<String, Object> params);

    //获取跟进
    @GET("broker/followUpLog")
    Observable<BaseResponse> getFollowGenjin(@QueryMap Map<String, Object> params);

    //分页获取客户日志
    @GET("broker/userLog")
    Observable<BaseResponse> getLookState(@Query("user_id") int user_id,
                                          @Query("type") String type,
                                          @Query("AuthToken") String token,
                                          @Query("page_no") int page_no,
                                          @Query("page_size") int page_size,
                                          @Query("entrust_type") int entrust_type
    );

    //获取最后一条备注的信息
    @GET("broker/userLog")
    Observable<BaseResponse> getLatestGenjin(@Query("user_id") int user_id,
                                             @Query("type") String type,
                                             @Query("AuthToken") String token,
                                             @Query("entrust_type") int entrust_type
    );

    //获取品牌跟进
    @GET("broker/brandFollowUpLog")
    Observable<BaseResponse> getBrandFollowGenjin(@Query("user_id") int user_id,
                                                  @Query("entrust_type") int entrust_type,
                                                  @Query("page_no") int page_no,
                                                  @Query("page_size") int page_size,
                                                  @Query("AuthToken") String token,
                                                  @Query("site_id") int site_id
    );

    //获取跟进
    @GET("broker/followUpLogNew")
    Observable<BaseResponse> getFollowGenjinNew(@Query("user_id") int user_id,
                                                @Query("entrust_type") int entrust_type,
                                                @Query("page_no") int page_no,
                                                @Query("page_size") int page_size,
                                                @Query("AuthToken") String token,
                                                @Query("site_id") int site_id
    );

    //获取品牌列表
    @GET("broker/getBrandLinkList")
    Observable<BaseResponse> getBrandRelateList(@QueryMap Map<String, Object> params);

    //关联品牌
    @FormUrlEncoded
    @POST("broker/addBrandClient")
    Observable<BaseResponse> addBrandRelate(@FieldMap Map<String, Object> params);

    //取消关联
    @FormUrlEncoded
    @POST("broker/relieveBindBrandUser")
    Observable<BaseResponse> unbindBrandRelate(@Field("brand_id") int brand_id,
                                               @Field("user_id") int user_id,
                                               @Field("remark") String remark,
                                               @Field("AuthToken") String token);

    //绑定品牌
    @FormUrlEncoded
    @POST("broker/addShopUserBrandClient")
    Observable<BaseResponse> bindBrandRelate(@FieldMap Map<String, Object> params);

    //添加绑定
    @GET("broker/addUserBind")
    Observable<BaseResponse> relateUser(@Query("bind_id") int bind_id,
                                        @Query("user_id") int user_id,
                                        @Query("AuthToken") String token);

    //添加绑定
    @GET("broker/addUserBindForOrderAgree")
    Observable<BaseResponse> addRelateUser(@Query("user_id") int user_id,
                                           @Query("user_phone") String user_phone,
                                           @Query("AuthToken") String token);

    //获取推送人列表
    @GET("broker/getPushNameList")
    Observable<BaseResponse> getPushNameList(@QueryMap Map<String, Object> params);

    //推荐公司
    @FormUrlEncoded
    @POST("broker/recommendCompany")
    Observable<BaseResponse> commitRequireFollow(@FieldMap Map<String, Object> params);

    //获取推荐公司记录
    @GET("broker/getRecommendLogList")
    Observable<BaseResponse> getRecommendCompanyRecord(@QueryMap Map<String, Object> params);

    //获取推荐跟进记录
    @GET("broker/getPushUserFollowUpList")
    Observable<BaseResponse> getRecommendFollowUpRecord(@QueryMap Map<String, Object> params);

    //看盘列表
    @FormUrlEncoded
    @POST("broker/reportListV2")
    Observable<BaseResponse> getLookClientList(@FieldMap Map<String, Object> params);

    //看盘搜索
    @GET("broker/searchOrder")
    Observable<BaseResponse> getLookClientSearchList(@Query("page_no") int page_no,
                                                     @Query("page_size") int page_size,
                                                     @Query("type") int type,
                                                     @Query("agent_id") String agent_id,
                                                     @Query("search_keyword") String search_keyword,
                                                     @Query("AuthToken") String token,
                                                     @Query("is_all") String is_all);

    //看盘权限
    @GET("broker/appAgentAuth")
    Observable<BaseResponse> getLookClientPermission(@Query("agent_id") String agent_id,
                                                     @Query("house_id") int house_id,
                                                     @Query("AuthToken") String token);

    //看盘门店列表
    @GET("broker/getStoreList")
    Observable<BaseResponse> getStoreList(@QueryMap Map<String, Object> params);

    //看盘商圈列表
    @GET("broker/getDistrictList")
    Observable<BaseResponse> getBranchList(@QueryMap Map<String, Object> params);

    //获取订单详情
    @GET("broker/orderDetail")
    Observable<BaseResponse> getLookClientInfo(@Query("order_id") int order_id, @Query("AuthToken") String token);

    //获取报备进度
    @GET("broker/selectReportAll")
    Observable<BaseResponse> getLookClientProgress(@Query("order_id") int order_id, @Query("AuthToken") String token);

    //修改报备备注
    @FormUrlEncoded
    @POST("broker/updateReportIntro")
    Observable<BaseResponse> commitRemark(@Field("id") int id,
                                          @Field("intro") String intro,
                                          @Field("AuthToken") String token);

    //获取绑定手机号列表
    @GET("broker/getUserBindListForOrderAgree")
    Observable<BaseResponse> loadPhoneList(@Query("AuthToken") String token, @Query("user_id") int user_id);

    //获取等级列表
    @FormUrlEncoded
    @POST("broker/getGradeList")
    Observable<BaseResponse> getGradeList(@FieldMap Map<String, Object> params);

    //绑定号码
    @FormUrlEncoded
    @POST("broker/bindAXBV2")
    Observable<BaseResponse> bindPhone(@FieldMap Map<String, Object> params);

    //解绑号码
    @FormUrlEncoded
    @POST("broker/agentsUnBind")
    Observable<BaseResponse> unbindPhone(@Field("phone_a") String a,
                                         @Field("phone_b") String b,
                                         @Field("phone_x") String x,
                                         @Field("user_id") int user_id,
                                         @Field("AuthToken") String token
    );

    //签约
    @FormUrlEncoded
    @POST("broker/addOrderAgree")
    Observable<BaseResponse> commitLookBookPic(@FieldMap Map<String, Object> params);

    //认购
    @FormUrlEncoded
    @POST("broker/saveVoucher")
    Observable<BaseResponse> commitInformBookPic(@FieldMap Map<String, Object> params);

    //获取绑定申请列表
    @GET("broker/getUserBindHistory")
    Observable<BaseResponse> loadRelateRecord(@QueryMap Map<String, Object> params);

    //不同意绑定
    @GET("broker/removeUserBind")
    Observable<BaseResponse> unRelateUser(@Query("user_id") int user_id,
                                          @Query("now_user_id") int now_user_id,
                                          @Query("AuthToken") String token);

    //建议绑定
    @FormUrlEncoded
    @POST("broker/setRelationUser")
    Observable<BaseResponse> relateUserNew(@Field("user_id_2") int user_id_2,
                                           @Field("user_id_1") int user_id_1,
                                           @Field("AuthToken") String token);

    //撤销建议绑定
    @FormUrlEncoded
    @POST("broker/cancelUserRelation")
    Observable<BaseResponse> unRelateUserNew(@Field("user_id_2") int user_id_2,
                                             @Field("user_id_1") int user_id_1,
                                             @Field("AuthToken") String token);

    //设置为原判
    @FormUrlEncoded
    @POST("broker/setRelationMainUser")
    Observable<BaseResponse> setYuanPan(@Field("user_id") int user_id,
                                        @Field("AuthToken") String token);

    //获取城市站点列表
    @GET("broker/getAgentSiteListV2")
    Observable<BaseResponse> getCitySiteList(@Query("agent_phone") String agent_phone,
                                             @Query("site_id") int site_id,
                                             @Query("AuthToken") String token);

    //获取城市
    @GET("broker/getSiteListApp")
    Observable<BaseResponse> getCityList(@Query("AuthToken") String token);

    //编辑客户需求
    @FormUrlEncoded
    @POST("broker/addFollowUpDemand")
    Observable<BaseResponse> editClientDemand(@FieldMap Map<String, Object> params);

    //行业搜索
    @GET("broker/searchIndustry")
    Observable<BaseResponse> searchIndustry(@Query("name") String name, @Query("AuthToken") String token);

    //搜索经纪人
    @GET("broker/searchAgents")
    Observable<BaseResponse<List<SearchAgent>>> searchAgent(@Query("keyword") String keyword, @Query("AuthToken") String token, @Query("site_id") int siteId);

    //搜索成交经纪人
    @GET("broker/searchBargainAgents")
    Observable<BaseResponse<List<SearchAgent>>> loadSelectAgent(@QueryMap Map<String, Object> params);

    //获取认购详情
    @GET("broker/getPayLogVoucher")
    Observable<BaseResponse> loadInformBookInfo(@Query("pay_id") int pay_id,
                                                @Query("agent_id") String agent_id,
                                                @Query("AuthToken") String token);

    //获取签约详情
    @GET("broker/getCompanyInfo")
    Observable<BaseResponse> loadLookBookInfo(@Query("order_id") int order_id,
                                               @Query("AuthToken") String token);

    //进行认购
    @GET("broker/addPayLogVoucher")
    Observable<BaseResponse> payVoucherCommit(@Query("pay_id") int pay_id,
                                              @Query("returned_money_blank") String returned_money_blank,
                                              @Query("blank_no") String blank_no,
                                              @Query("agent_id") String agent_id,
                                              @Query("AuthToken") String token);

    //校验手机号是否存在
    @GET("broker/getCheckUserPhone")
    Observable<BaseResponse> chechPhoneExist(@Query("phone") String phone,
                                             @Query("AuthToken") String token);

    //校验房东角色
    @GET("broker/checkHouseLandlordRole")
    Observable<BaseResponse> checkFangdong(@Query("house_id") int house_id,
                                           @Query("AuthToken") String token);

    //获取调账配置
    @GET("broker/adjustment")
    Observable<BaseResponse> getAdjustmentMsg(@Query("pay_id") int pay_id, @Query("AuthToken") String token);

    //申请调账
    @GET("broker/getManyPayLogVoucher")
    Observable<BaseResponse> payAdjustVoucherCommit(@Query("pay_log_id_str") String pay_log_id_str,
                                                    @Query("pay_log_id") int pay_log_id,
                                                    @Query("agent_id") String agent_id,
                                                    @Query("AuthToken") String token,
                                                    @Query("is_save") int is_save,
                                                    @Query("is_revoke") int is_revoke,
                                                    @Query("returned_money_blank") String returned_money_blank,
                                                    @Query("blank_no") String blank_no
    );

    //获取调账申请详情
    @GET("broker/getManyPayLogVoucher")
    Observable<BaseResponse> loadPayVoucherAdjustInfo(@Query("pay_log_id_str") String pay_log_id_str,
                                                       @Query("pay_log_id") int pay_log_id,
                                                       @Query("agent_id") String agent_id,
                                                       @Query("AuthToken") String token);
    //获取调账详情
    @GET("broker/getManyPayLogVoucherInfo")
    Observable<BaseResponse> loadPayVoucherAdjustCheckInfo(@Query("voucher_id") int voucher_id,
                                                      @Query("AuthToken") String token);

    //获取撤销列表
    @GET("broker/getCommissionRevoke")
    Observable<BaseResponse> loadInvalidBookList(@Query("AuthToken") String token,
                                                 @Query("pay_log_id_str") String pay_log_id_str
    );

    //筛选是否有调账权限
    @GET("broker/isShowAdjustment")
    Observable<BaseResponse> getAdjustPermission(@Query("pay_id") int pay_id,
                                                 @Query("agent_id") String agent_id,
                                                 @Query("AuthToken") String token);

    //修改客户名字
    @GET("broker/updateUserName")
    Observable<BaseResponse> editUserName(@Query("pay_id") String pay_id,
                                          @Query("user_name") String user_name,
                                          @Query("AuthToken") String token);

    //上传图片
    @POST("broker/uploadImg")
    Observable<BaseResponse> uploadPic(@Body RequestBody body);

    //上传单张图片
    @POST("chat/uploadImg")
    Observable<BaseResponse> uploadSinglePic(@Body RequestBody body);

    //本月业绩
    @GET("broker/getCommission")
    Observable<BaseResponse> getYewuyuan(@QueryMap Map<String, Object> params);

    //获取本月业绩
    @GET("broker/getBeForNum")
    Observable<BaseResponse> getBeforeShopMsg(@Query("order_id") int order_id, @Query("AuthToken") String token);

    //添加等级申请
    @FormUrlEncoded
    @POST("broker/addGradeApply")
    Observable<BaseResponse> addGradeApply(@FieldMap Map<String, Object> params);

    //获取等级申请详情
    @FormUrlEncoded
    @POST("broker/getAgentGradeApplyDetail")
    Observable<BaseResponse> getAgentGradeApplyDetail(@FieldMap Map<String, Object> params);

    //校验等级申请
    @FormUrlEncoded
    @POST("broker/checkAgentGradeApply")
    Observable<BaseResponse> checkAgentGradeApply(@FieldMap Map<String, Object> params);

    //等级申请列表
    @FormUrlEncoded
    @POST("broker/gradeApplyList")
    Observable<BaseResponse> gradeApplyList(@FieldMap Map<String, Object> params);

    //提交推荐跟进
    @FormUrlEncoded
    @POST("broker/pushUserFollowUp")
    Observable<BaseResponse> commitRecommendGenjin(@FieldMap Map<String, Object> params);

    //获取转出列表
    @GET("broker/getAgentTransferList")
    Observable<BaseResponse> getAgentTransferList(@QueryMap Map<String, Object> params);

    //转出客户
    @FormUrlEncoded
    @POST("broker/transferAgentUser")
    Observable<BaseResponse> transferAgentUser(@FieldMap Map<String, Object> params);

    //转让员工
    @FormUrlEncoded
    @POST("broker/transferAgent")
    Observable<BaseResponse> transferAgent(@FieldMap Map<String, Object> params);

    //转让城市
    @FormUrlEncoded
    @POST("broker/transferCity")
    Observable<BaseResponse> transferCity(@FieldMap Map<String, Object> params);

    //获取是否已对账
    @GET("broker/getIsAccountstatement")
    Observable<BaseResponse> getBargainState(@Query("order_id") int order_id, @Query("AuthToken") String token);

    //获取客户需求
    @GET("broker/getPushUser")
    Observable<BaseResponse> getClientRequire(@Query("user_id") int user_id, @Query("AuthToken") String token);

    //添加客户需求
    @FormUrlEncoded
    @POST("broker/addPushUser")
    Observable<BaseResponse> addClientRequire(@FieldMap Map<String, Object> params);

    //获取未报备用户
    @GET("broker/getNeedCollector")
    Observable<BaseResponse> getClientRequest(@Query("user_id") int user_id,
                                              @Query("agent_id") String agent_id,
                                              @Query("AuthToken") String AuthToken);

    //收款
    @FormUrlEncoded
    @POST("broker/collectingBill")
    Observable<BaseResponse> shouKuan(@FieldMap Map<String, Object> params);

    //收款列表
    @GET("broker/getCommissionList")
    Observable<BaseResponse> loadCollectList(@Query("AuthToken") String AuthToken,
                                             @Query("pay_log_id") int pay_log_id,
                                             @Query("order_id") int order_id
    );

    //退款
    @FormUrlEncoded
    @POST("broker/refund")
    Observable<BaseResponse<Object>> tuikuan(@FieldMap Map<String, Object> params);

    //赠送礼品
    @FormUrlEncoded
    @POST("broker/addGift")
    Observable<BaseResponse> giveGift(@FieldMap Map<String, Object> params);

    //获取客户看盘
    @GET("broker/getShopLookList")
    Observable<BaseResponse> loadClientLookRecord(@Query("user_id") int user_id,
                                                  @Query("AuthToken") String AuthToken,
                                                  @Query("pageNo") int pageNo,
                                                  @Query("pageSize") int pageSize);

    //添加客户看盘记录
    @FormUrlEncoded
    @POST("broker/saveLookUserList")
    Observable<BaseResponse> saveLookrRecord(@Field("agent_id") String agent_id,
                                             @Field("user_id") int user_id,
                                             @Field("source") int source,
                                             @Field("AuthToken") String AuthToken);

    //设置标签
    @FormUrlEncoded
    @POST("broker/addCollectUserLabel")
    Observable<BaseResponse> setLable(@Field("id") int id,
                                      @Field("content") String content,
                                      @Field("AuthToken") String AuthToken);

    //设置备注标签
    @FormUrlEncoded
    @POST("broker/setUserRemarkLabel")
    Observable<BaseResponse> setTag(@Field("user_id") int user_id,
                                    @Field("remark_label_id") int remark_label_id,
                                    @Field("AuthToken") String AuthToken);

    //联动获取跟进标签
    @GET("broker/getUserLabels")
    Observable<BaseResponse> getGenjinTag(@Query("AuthToken") String AuthToken);

    //上传定位
    @FormUrlEncoded
    @POST("broker/addLocation")
    Observable<BaseResponse> uploadLocation(@Field("latitude") double latitude,
                                            @Field("longitude") double longitude,
                                            @Field("agent_id") String agent_id,
                                            @Field("AuthToken") String AuthToken,
                                            @Field("source") String source,
                                            @Field("source_id") String source_id
    );

    //修改看房类型
    @FormUrlEncoded
    @POST("broker/updateHouse")
    Observable<BaseResponse> editShopType(@FieldMap Map<String, Object> params);

    //收藏客户
    @GET("broker/addCollectUser")
    Observable<BaseResponse> collect(@Query("agents_id") String agents_id,
                                     @Query("user_id") int user_id,
                                     @Query("status") int status,
                                     @Query("AuthToken") String AuthToken);

    //获取首付金
    @GET("broker/getPayLogPrice")
    Observable<BaseResponse> getFirstPrice(@Query("AuthToken") String AuthToken,
                                           @Query("order_id") String order_id
    );

    //校验回款金额
    @GET("broker/verifyPayLogMoney")
    Observable<BaseResponse> getVertifyPayLogMoney(@Query("bargain_id") int bargain_id,
                                                   @Query("AuthToken") String AuthToken
    );

    @GET("broker/getCheckType")
    Observable<BaseResponse> getCheckType(@Query("AuthToken") String AuthToken);


    @GET("broker/getStoreGradePerformance")
    Observable<BaseResponse> getStoreGradePerformance(@QueryMap Map<String, Object> params);

    //审核凭证
    @FormUrlEncoded
    @POST("broker/checkVoucher")
    Observable<BaseResponse> checkOk(@Field("voucher_id") int voucher_id,
                                     @Field("check_agent_id") String check_agent_id,
                                     @Field("AuthToken") String AuthToken,
                                     @Field("check_agent_name") String check_agent_name
    );

    //获取退款
    @GET("broker/getRefund")
    Observable<BaseResponse> getRefund(@Query("refund_id") int refund_id,
                                       @Query("AuthToken") String AuthToken
    );

    //im注册
    @FormUrlEncoded
    @POST("chats/register")
    Observable<ResponseT<ChatUser>> registerHuanXin(@Field("username") String username,
                                                    @Field("version") String version
    );

    //拉黑客户
    @FormUrlEncoded
    @POST("broker/banUserAdd")
    Observable<BaseResponse> killClient(@Field("AuthToken") String token,
                                        @Field("user_id") int user_id,
                                        @Field("content") String content);

    //取消拉黑
    @FormUrlEncoded
    @POST("broker/banUserCancel")
    Observable<BaseResponse> removeKillClient(@Field("AuthToken") String AuthToken,
                                              @Field("user_id") int user_id);

    //取消报备
    @GET("broker/cancelFollowUp")
    Observable<BaseResponse> cancleReport(@Query("agent_id") String agent_id,
                                          @Query("agent_name") String agent_name,
                                          @Query("report_id") int report_id,
                                          @Query("order_id") int order_id,
                                          @Query("remark") String remark,
                                          @Query("AuthToken") String AuthToken
    );

    //通话记录
    @GET("broker/getCallLog")
    Observable<BaseResponse> getClientCallRecordToday(@QueryMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("chats/chatAtHouse")
    Observable<GroupId> getGroupChatId(@Field("agent_id") String agent_id,
                                       @Field("house_id") String house_id,
                                       @Field("version") String version);

    /**
     * Makes the same kind of form post as getGroupChatId and gets the same GroupId result, but
     * against chats/chatAtCustomer, with apply_id, usertable and user_id all sent as strings. A
     * null argument is left out of the form body entirely, so the server receives fewer fields
     * rather than an empty value. An empty string, by contrast, is sent as the key with nothing
     * after the equals sign. Callers that need to tell "unknown" from "blank" must choose between
     * null and the empty string deliberately.
     */
    @FormUrlEncoded
    @POST("chats/chatAtCustomer")
    Observable<GroupId> getClientGroupChatId(@Field("apply_id") String apply_id,
                                             @Field("usertable") String usertable,
                                             @Field("user_id") String user_id,
                                             @Field("version") String version
    );

    /**
     * The type argument List<Feed> tells the converter to build the payload as a list of Feed
     * objects, so callers read typed items instead of casting. Paging uses the camelCase names
     * pageNo and pageSize, as loadClientLookRecord and the my-client lists do. getLookState and
     * the follow-up logs use page_no and page_size instead. Retrofit sends names exactly as
     * written, so each endpoint's spelling must be kept. Query parameters follow declaration
     * order: page 2 of 20 gives home, then pageNo=2, then pageSize=20, then AuthToken. A null home
     * is omitted.
     */
    @GET("broker/feedList")
    Observable<BaseResponse<List<Feed>>> getFeedDetails(@Query("home") String home,
                                                        @Query("pageNo") int pageNo,
                                                        @Query("pageSize") int pageSize,
                                                        @Query("AuthToken") String AuthToken
    );

    /**
     * Fetches one feed entry by id. Its type argument is FeedDetails, so the payload is built as a
     * single object rather than the list that getFeedDetails returns. The id is declared as a
     * String, so a numeric id must be turned into text before the call. A null id drops the
     * parameter, and the GET then goes out carrying only AuthToken. Retrofit URL-encodes both
     * values, so ids containing spaces or reserved characters are escaped in the query string
     * rather than breaking it.
     */
    @GET("broker/getFeedInfo")
    Observable<BaseResponse<FeedDetails>> getFeedInfo(@Query("id") String id,
                                                      @Query("AuthToken") String AuthToken
    );

    //获取我的客户跟进
    @GET("broker/agentUserFollow")
    Observable<BaseResponse<Object>> getMyClientGenJinList(@Query("pageNo") int pageNo,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("agent_id") String agent_id,
                                                           @Query("search") String search,
                                                           @Query("AuthToken") String AuthToken
    );

    //成交
    @FormUrlEncoded
    @POST("broker/bargain")
    Observable<BaseResponse<Object>> bargain(@FieldMap Map<String, Object> params);

    //获取权限
    @GET("broker/isCanEditUserStatus")
    Observable<BaseResponse<ClientPermissionBean>> getPermission(@Query("AuthToken") String AuthToken);

    //获取我的客户
    @GET("broker/agentUserTb")
    Observable<BaseResponse<Object>> getMyClientList(@Query("type") String type,
                                                     @Query("pageNo") int pageNo,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("agent_id") String agent_id,
                                                     @Query("AuthToken") String AuthToken
    );

    //获取我的客户搜索
    @GET("broker/agentUserTb")
    Observable<BaseResponse<Object>> getMyClientSearchList(@Query("pageNo") int pageNo,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("agent_id") String agent_id,
                                                           @Query("search") String search,
                                                           @Query("AuthToken") String AuthToken
    );

    //全部客户
    @FormUrlEncoded
    @POST("broker/searchUser")
    Observable<BaseResponse<Object>> getTotalClientList(@FieldMap Map<String, Object> params);

    //全部客户
    @GET("broker/all_user")
    Observable<BaseResponse<Object>> getTotalClientGenJinList(@Query("user_id") String user_id,
                                                              @Query("search_type")String search_type,
                                                              @Query("phone_or_name") String phone_or_name,
                                                              @Query("pagenum") int pagenum,
                                                              @Query("AuthToken") String AuthToken
    );

    //全部客户
    @GET("broker/all_user")
    Observable<BaseResponse<Object>> getTotalClientSearchList(@Query("user_id") String user_id,
                                                              @Query("search_type")String search_type,
                                                              @Query("phone_or_name") String phone_or_name,
                                                              @Query("pagenum") int pagenum,
                                                              @Query("AuthToken") String AuthToken
    );

    //解绑记录
    @FormUrlEncoded
    @POST("broker/relieveBindBrandUserList")
    Observable<BaseResponse> getUnbindRecordList(@FieldMap Map<String, Object> params);

    /**
     * Records a visit to the invitation page. It posts userid, type and version to
     * AppTab2/invitationPageVisit and reads the older Response wrapper, not BaseResponse. The
     * field is spelled userid with no underscore, unlike user_id on the broker endpoints. The
     * request itself carries no token or AuthToken field. recordInviteShare below has an identical
     * signature and differs only in its path. Calling one in place of the other therefore posts
     * the same data to the other event's endpoint, and the compiler cannot catch the mix-up.
     */
    @FormUrlEncoded
    @POST("AppTab2/invitationPageVisit")
    Observable<Response> recordInviteEnter(@Field("userid") String userid,
                                           @Field("type") String type,
                                           @Field("version") String version);

    /**
     * Posts the same three form fields as recordInviteEnter, but to AppTab2/invitationPageShare,
     * so both invitation events share one request shape and one Response result. type and version
     * are Strings, so a numeric type must be converted by the caller. A null for either is dropped
     * from the form body rather than sent empty. As with every method in this interface, the
     * returned Observable does nothing until subscribed, so a caller that never subscribes never
     * posts the share.
     */
    @FormUrlEncoded
    @POST("AppTab2/invitationPageShare")
    Observable<Response> recordInviteShare(@Field("userid") String userid,
                                           @Field("type") String type,
                                           @Field("version") String version);
}
