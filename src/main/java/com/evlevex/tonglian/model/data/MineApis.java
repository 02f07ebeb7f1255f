/*
 * Declares the HTTP endpoints for account, attendance, leave, deal, fine, invoice, inventory,
 * payment and community screens as a Retrofit service interface, so callers get an implementation
 * from a Retrofit instance instead of writing request code. Each method maps to one path relative
 * to that instance's base URL. GET methods put their arguments in the query string, and methods
 * marked form-encoded send theirs as an application/x-www-form-urlencoded body. Upload methods
 * pass a prebuilt OkHttp RequestBody as the raw body. Replies are parsed into RxJava 1 Observables
 * of the newer BaseResponse wrapper, the older Response and ResponseT wrappers, or specific beans,
 * so the caller picks the parse target by picking the method. No session state is held here: the
 * login token is an explicit argument on each call, named AuthToken on broker and office paths and
 * token on most AppTab5 paths.
 */
package com.evlevex.tonglian.model.data;

import com.evlevex.tonglian.common.versionupdate.VersionUpdate;
import com.evlevex.tonglian.model.entity.Logout;
import com.evlevex.tonglian.model.entity.Register;
import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.UserResponse;
import com.evlevex.tonglian.model.entity.microbean.AccountDetails;
import com.evlevex.tonglian.model.entity.microbean.Balance;
import com.evlevex.tonglian.model.entity.microbean.Bank;
import com.evlevex.tonglian.model.entity.microbean.BidHistory;
import com.evlevex.tonglian.model.entity.microbean.City;
import com.evlevex.tonglian.model.entity.microbean.HeadPic;
import com.evlevex.tonglian.model.entity.microbean.InviteFriend;
import com.evlevex.tonglian.model.entity.microbean.PersonalInfo;
import com.evlevex.tonglian.model.entity.microbean.ShopDetails;
import com.evlevex.tonglian.model.entity.microbean.ShopInfo;
import com.evlevex.tonglian.model.entity.microbean.ShopRecord;
import com.evlevex.tonglian.model.entity.microbean.ShopRegisterFirst;
import com.evlevex.tonglian.model.entity.microbean.ShopRegisterHouse;
import com.evlevex.tonglian.model.entity.microbean.ShopRetrieve;
import com.evlevex.tonglian.model.entity.microbean.ShopSearch;
import com.evlevex.tonglian.model.entity.microbean.UploadImage;
import com.evlevex.tonglian.model.entity.microbean.Withdraw;
import com.evlevex.tonglian.model.entity.newbean.AddStoreFirst;
import com.evlevex.tonglian.model.entity.newbean.EditProjectDetails;
import com.evlevex.tonglian.model.entity.newbean.InviteFriendBean;
import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.BaseResponsePay;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.model.newentity.mine.EditProjectBean;
import com.evlevex.tonglian.model.newentity.mine.ExcuteRecordBean;
import com.evlevex.tonglian.model.newentity.mine.ExcuteUploadPic;
import com.evlevex.tonglian.model.newentity.mine.InviteQRBean;
import com.evlevex.tonglian.model.newentity.mine.MyBargainRoleBean;
import com.evlevex.tonglian.model.newentity.mine.MyDealsBean;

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

/**
 * Only usable through a Retrofit instance that has an RxJava 1 call adapter, since every method
 * returns rx.Observable, and a converter able to build the response beans. With that adapter the
 * request is sent when the Observable is subscribed, not when the method is called. Some server
 * paths are bound by more than one method with different argument sets: broker/editBank appears
 * three times, broker/houseEditV2 twice as POST, broker/checkCost twice and broker/getShopList
 * twice. Renaming a path therefore means updating each of its bindings. The two applyWithdraw
 * overloads differ only in whether money is an int or a String, and both send the same form field.
 */
public interface MineApis
{

    /**
     * Posts every entry of the map as a form field to AppTab5/is_user. The reply is parsed into
     * the older Response wrapper rather than BaseResponse, so callers read its status through that
     * type. Retrofit rejects a null key or a null value inside a FieldMap with an
     * IllegalArgumentException, so callers must leave out absent entries instead of putting null
     * into the map.
     */
    @FormUrlEncoded
    @POST("AppTab5/is_user")
    Observable<Response> getPhoneIsRegisterState(@FieldMap Map<String, Object> map);

    //检查设备是否可以登录
    @GET("broker/checkDeviceToken")
    Observable<BaseResponse> checkDeviceToken(@Query("device") String device, @Query("AuthToken") String AuthToken,@Query("pwd")String pwd);

    //绑定设备和推送token
    @FormUrlEncoded
    @POST("broker/updateDevice")
    Observable<BaseResponse> bindDevice(@FieldMap Map<String, Object> map);


    /**
     * Posts the whole map to broker/updatePhone, so the caller's map carries the full request
     * contract. Unlike the named-field methods, nothing here checks key names at compile time, and
     * a misspelled key is sent as-is; only the server's reply shows the mistake. The result is a
     * raw BaseResponse, so its payload is untyped and the caller must cast or convert it.
     */
    @FormUrlEncoded
    @POST("broker/updatePhone")
    Observable<BaseResponse> editPhoneConfirm(@FieldMap Map<String, Object> map);

    //设置经纪人 城市对应角色
    @FormUrlEncoded
    @POST("broker/updateRole")
    Observable<BaseResponse> putCharaterSet(@FieldMap Map<String, Object> map);


    //获取经纪人信息
    @GET("broker/getAuthInfo")
    Observable<BaseResponse> getCharaterAgentInfo(@Query("AuthToken") String AuthToken, @Query("agent_id") int agent_id);

    //获取OA 查看权限 选择门店的
    @GET("broker/getOADistrictStore")
    Observable<BaseResponse> getOAViewPermissions(@Query("agent_id") String agent_id,
                                                  @Query("site_id") int site_id,
                                                  @Query("AuthToken") String AuthToken);


    // 警告信息
    @GET("broker/getWarningTotal")
    Observable<BaseResponse> checkWarningData(@Query("AuthToken") String AuthToken);

    //经纪人月签到日数据
    @GET("broker/getAgentMonthAttendanceCount")
    Observable<BaseResponse> getMonthDate(@Query("agent_id") String agent_id, @Query("AuthToken") String AuthToken, @Query("month") String month);

    //获取经纪人月统计数据
    @GET("broker/getAgentAttendanceCalendar")
    Observable<BaseResponse> getStatisticMonthDate(@Query("AuthToken") String AuthToken, @Query("agent_id") String agent_id, @Query("month") String month);


    //获取经纪人补卡原因
    @GET("broker/getClockInType")
    Observable<BaseResponse> getOtherClockAddress(@Query("agent_id") String agent_id, @Query("AuthToken") String AuthToken);

    //获取签到状态，判断当天签到状态和是否可以补卡
    @FormUrlEncoded
    @POST("broker/getClockInStatus")
    Observable<BaseResponse> getClockState(@Field("AuthToken") String authToken, @Field("agent_id") String agent_id, @Field("latitude") String latitude, @Field("longitude") String longitude, @Field("type_id") int type_id);

    //获取未批准签卡列表
    @GET("broker/getCheckSupplementList")
    Observable<BaseResponse> getApplyLockCheckedRecordList(@QueryMap Map<String, Object> map);

    //签卡申请审核
    @FormUrlEncoded
    @POST("broker/supplementCardReview")
    Observable<BaseResponse> refuseOrAgree(@Field("review_type") int review_type, @Field("check_type") int check_type, @Field("id") int id, @Field("AuthToken") String AuthToken);

    //申请补卡
    @FormUrlEncoded
    @POST("broker/addSupplementCard")
    Observable<BaseResponse> applyClockIn(@FieldMap Map<String, Object> map
    );

    //获取补签卡列表
    @GET("broker/createSupplementCardList")
    Observable<BaseResponse> getGetApplyLockInRecordList(@Query("AuthToken") String AuthToken, @Query("type") int type, @Query("page_no") int page_no, @Query("page_size") int page_size);

    //获取自己的打卡记录
    @GET("broker/loginList")
    Observable<BaseResponse> getScheduleList(@QueryMap Map<String, Object> map);

    //打卡
    @FormUrlEncoded
    @POST("broker/clockIn")
    Observable<BaseResponse> postClock(@FieldMap Map<String, Object> map);

    //获取打卡具体规则
    @GET("broker/getClockInSettingByDistrictId")
    Observable<BaseResponse> getRuleData(@Query("district_id") int district_id, @Query("AuthToken") String AuthToken);

    //获取审核请假列表
    @GET("broker/getCheckLeaveList")
    Observable<BaseResponse> getMineCheckedLeaveRecordList(@QueryMap Map<String, Object> map);

    //获取我的请假申请列表
    @GET("broker/getLeaveList")
    Observable<BaseResponse> getGetMineCommitRecordList(@Query("AuthToken") String AuthToken, @Query("page_no") int page_no, @Query("page_size") int page_size);

    //提交请假
    @FormUrlEncoded
    @POST("broker/addLeave")
    Observable<BaseResponse> applyLeave(@FieldMap Map<String, Object> map
    );

    //撤销请假
    @FormUrlEncoded
    @POST("broker/backOutLeave")
    Observable<BaseResponse> revoke(@Field("id") int id, @Field("AuthToken") String AuthToken);

    //撤销补卡
    @FormUrlEncoded
    @POST("broker/backOutSupplement")
    Observable<BaseResponse> revokeClock(@Field("id") int id, @Field("AuthToken") String AuthToken);


    //设置签卡的打Banner
    @FormUrlEncoded
    @POST("broker/savePennant")
    Observable<BaseResponse> saveBanner(@FieldMap Map<String, Object> map);


    /*********************************************找回密码 start*********************************************************************************/
    //获取验证码
    @GET("broker/sendSms")
    Observable<BaseResponse> getAuthCode(@Query("phone") String phone, @Query("type") String type, @Query("captcha") String captcha, @Query("device_id") String device_id);


    //校验验证码
    @GET("broker/verifyNote")
    Observable<BaseResponse> vertifyAuthCode(@Query("code") String code, @Query("device_id") String device_id, @Query("AuthToken") String AuthToken);

    //提交更改密码

    @FormUrlEncoded
    @POST("broker/forgetPwd")
    Observable<BaseResponse> forgetPassword(@Field("phone") String phone, @Field("code") String code, @Field("pwd") String pwd, @Field("type") String type, @Field("token") String token);


    //获取经纪人的身份证信息和银行卡信息
    @GET("broker/getAgentBankInfo")
    Observable<BaseResponse> getAgentBankInfo(@Query("agent_id") String agent_id, @Query("AuthToken") String AuthToken);

    //修改身份证信息 提交个人中心身份证信息和银行卡信息
    @FormUrlEncoded
    @POST("broker/editBank")
    Observable<BaseResponse> postIDCardImage(@FieldMap Map<String, Object> map);

    //修改个人中心银行卡信息
    @FormUrlEncoded
    @POST("broker/editBank")
    Observable<BaseResponse> editBankConfirm(@Field("agent_id") String agentId, @Field("AuthToken") String agentToken, @Field("bank") String bankName, @Field("card_no") String bankNumber, @Field("account") String bankAddress, @Field("bank_name") String bankNumberName, @Field("bank_code") String bankCode);

    //修改个人中心紧急联系人
    @FormUrlEncoded
    @POST("broker/editBank")
    Observable<BaseResponse> editEmergencyConfirm(@Field("agent_id") String agentId, @Field("AuthToken") String agentToken, @Field("relation") int relation, @Field("emergency_contact") String emergencyContact, @Field("urgency_phone") String urgencyPhone);


    //获取审核事务总数
    @GET("broker/isCheckOA ")
    Observable<BaseResponse> getMyCheckWork(@Query("AuthToken") String AuthToken);

    //验证 token
    @FormUrlEncoded
    @POST("AppTab5/verifyToken")
    Observable<UserResponse> verifyToken(@Field("token") String token,
                                         @Field("reload") boolean reload,
                                         @Field("deviceId") String deviceId,
                                         @Field("version") String version);

    //登录
    @FormUrlEncoded
    @POST("broker/loginV2")
    Observable<BaseResponse> userLogin(@FieldMap Map<String, Object> map);

    //获取版本号
    @FormUrlEncoded
    @POST("api/getVersionNoV2")
    Observable<BaseResponse<VersionUpdate>> getVersionUpdate(@Field("type") String type, @Field("AuthToken") String AuthToken);


    /**********************以下是门店查看模块************************************/
    //查看放款单或者修改放款单
    @GET("broker/bargainDetail")
    Observable<BaseResponse> getBargainDetailMeaasge(@Query("bargain_id") int id, @Query("AuthToken") String AuthToken);


    //放款单提交
    @FormUrlEncoded
    @POST("broker/addBargain")
    Observable<BaseResponse> addCommission(@FieldMap Map<String, Object> map);


    //成交单验证
    @FormUrlEncoded
    @POST("broker/verifyBargainPayLogIsFull")
    Observable<BaseResponse> checkBargain(@FieldMap Map<String, Object> map);

    //主页获取武器库列表
    @FormUrlEncoded
    @POST("broker/getBrandWareList")
    Observable<BaseResponse> loadBrandList(@FieldMap Map<String, Object> map);


    //武器库点击获取详情
    @GET("broker/getBrandWareReportList")
    Observable<BaseResponse> loadBrandDetailLookFollowState(@QueryMap Map<String, Object> map);

    //武器库点击获取详情
    @GET("broker/getBrandWareFollowUp")
    Observable<BaseResponse> loadBrandDetailFollowList(@QueryMap Map<String, Object> map);

    //获取打卡地址
    @GET("broker/getLocationList")
    Observable<BaseResponse> getLocations(@QueryMap Map<String, Object> map);

    //验证手机号，查看放款单前放款
    @GET("broker/verifyOrderAgreeCodeV2")
    Observable<BaseResponse> getLookClientVertify(@Query("user_phone") String user_phone,
                                                  @Query("user_id") int user_id,
                                                  @Query("code") String code,
                                                  @Query("AuthToken") String AuthToken);

    //查看放款单前放款获取验证码
    @GET("broker/sendOrderAgreeSmsV2")
    Observable<BaseResponse> getLookClientVertifySms(@Query("order_id") int order_id,
                                                     @Query("user_phone") String user_phone,
                                                     @Query("user_id") int user_id,
    @Query("AuthToken") String AuthToken);

    //加入华信
    @FormUrlEncoded
    @POST("chat/userChatV2")
    Observable<BaseResponse> getHuanXinUserId(@Field("user_id") String user_id,
                                              @Field("mobile") String mobile,
                                              @Field("source") String source,
                                              @Field("device_id") String device_id,
                                              @Field("push_id") String push_id,
                                              @Field("is_self") int is_self,
                                              @Field("device_token") String device_token,
                                              @Field("device_token_type") int device_token_type);

    //经纪人点击提交意向客户跟进
    @FormUrlEncoded
    @POST("broker/addFollow")
    Observable<BaseResponse> commitGenjin(@Field("content") String content,
                                          @Field("id") int id,
                                          @Field("AuthToken") String AuthToken);

    //我的成交主列表
    @FormUrlEncoded
    @POST("broker/bargainMainV2")
    Observable<BaseResponse> getMyDeals(@FieldMap Map<String, Object> map);

    //意向客户列表，带跟进,跟进总数，跟进新数
    @GET("broker/getClient")
    Observable<BaseResponse> getGreetList(@Query("AuthToken") String AuthToken, @Query("page_no") int page_no,
                                          @Query("page_size") int page_size, @Query("agent_id") String agent_id);

    //成交单提交报备
    @FormUrlEncoded
    @POST("broker/addApplies")
    Observable<BaseResponse> commitBaobei(@Field("agents_id") String agents_id,
                                          @Field("AuthToken") String AuthToken,
                                          @Field("watch_id") int watch_id);

    //查看成交单单个成交详情
    @FormUrlEncoded
    @POST("broker/bargainDetail")
    Observable<BaseResponse<MyBargainRoleBean>> getBargainDetail(@FieldMap Map<String, Object> map);

    //验证单个用户
    //验证客户放款单打印联系方式
    @GET("broker/verifyUserPhoneV2")
    Observable<BaseResponse> clientVertify(@Query("voucher_id") int voucher_id,
                                           @Query("user_phone") String user_phone,
                                           @Query("code") String code,
                                           @Query("AuthToken") String AuthToken,
                                           @Query("user_id") int user_id);


    //验证客户手机号，验证放款单打印前
    @GET("broker/sendVoucherSmsV2")
    Observable<BaseResponse> getClientVertifySms(@Query("voucher_id") int voucher_id,
                                                 @Query("AuthToken") String AuthToken,
                                                 @Query("user_id") int user_id);


    //本店客户的列表
    @FormUrlEncoded
    @POST("broker/getCollectUserList")
    Observable<BaseResponse<Object>> getCollectionClients(@FieldMap Map<String, Object> map);

    //标签
    @GET("broker/getCollectUserLabel")
    Observable<BaseResponse> getLable(@Query("agent_id") String agent_id,
                                      @Query("AuthToken") String AuthToken);

    //我的房源列表
    @GET("broker/getCollectHouseList")
    Observable<BaseResponse<List<ShopListBean>>> getCollectionShops(@QueryMap Map<String, Object> map);

    //店铺列表界面的总统计
    @GET("broker/getUserServe")
    Observable<BaseResponse> memberDocking(@QueryMap Map<String, Object> map);

    //获取城市下的商圈
    @GET("broker/getBusinessAll")
    Observable<BaseResponse> getBusinessCircle(@Query("province") String province,
                                               @Query("city") String city,
                                               @Query("disc") String disc);

    //带看跟进
    @GET("broker/getPushMyUser")
    Observable<BaseResponse> demandFollowUp(@QueryMap Map<String, Object> map);

    //带看跟进
    @GET("broker/getPushStoreUser")
    Observable<BaseResponse> demandFollowUpStore(@QueryMap Map<String, Object> map);

    //已完成客户洗数据
    @GET("broker/getNoDemandUser")
    Observable<BaseResponse> demandFollowUpNoIntention(@QueryMap Map<String, Object> map);

    //客户提交到意向跟进
    @FormUrlEncoded
    @POST("broker/oAFollowUp")
    Observable<BaseResponse> commitIntervierwGenjin(@FieldMap Map<String, Object> map);

    //获取他的出租物业列表
    @GET("broker/subletList")
    Observable<BaseResponse> getRentShopList(@Query("pageNo") int pageNo,
                                             @Query("pageSize") int pageSize,
                                             @Query("agent_id") String agent_id,
                                             @Query("AuthToken") String AuthToken);

    //修改成交单主列表状态
    @FormUrlEncoded
    @POST("broker/updateStatus")
    Observable<BaseResponse> putAccountState(@FieldMap Map<String, Object> map);

    //获取结佣协议详情
    @GET("broker/getAgreementDetail")
    Observable<BaseResponse> loadBrokerageAgreementeDetails(@Query("id") int id,
                                                            @Query("AuthToken") String AuthToken);

    //我账户的数据详情
    @GET("broker/getRecordsList")
    Observable<BaseResponse> getGetAccountStateRecordList(@Query("agent_id") int agent_id,
                                                          @Query("AuthToken") String AuthToken);

    //我账户的撤销
    @FormUrlEncoded
    @POST("broker/backOutOne")
    Observable<BaseResponse> revocationBargain(@FieldMap Map<String, Object> map);

    //姓名查找经纪人数据格式为name和telphone
    @GET("broker/getBroker")
    Observable<BaseResponse<List<ProjectNamePhone>>> getStoreNamePhone(@Query("phone") String phone,
                                                                        @Query("site_id") int site_id,
                                                                        @Query("AuthToken") String AuthToken);

    //我的月度数据权限
    @GET("broker/getMonthAuth")
    Observable<BaseResponse> getMonthDataAuthority(@Query("AuthToken") String AuthToken);


    //上传图片
    @POST("broker/uploadSuperviseFile")
    Observable<BaseResponse<ExcuteUploadPic>> uploadPic(@Body RequestBody body);

    //执行记录新图片
    @POST("broker/superviseUploadImg")
    Observable<BaseResponse> uploadExcPic(@Body RequestBody body);

    //上传执行记录
    @FormUrlEncoded
    @POST("broker/addSupervise")
    Observable<BaseResponse<Object>> excute(@FieldMap Map<String, Object> map);

    //执行记录
    @GET("broker/superviseListNew")
    Observable<BaseResponse<ExcuteRecordBean>> getExecuteRecordList(@Query("agent_id") String agent_id,
                                                                      @Query("pageNo") int pageNo,
                                                                      @Query("pageSize") int pageSize,
                                                                      @Query("AuthToken") String AuthToken);


    //获取执行记录标签
    @GET("broker/getAddSuperviseLable")
    Observable<BaseResponse> getExecuteLabels(@Query("AuthToken") String AuthToken);


    //获取预约列表
    @GET("broker/getOurAppointment")
    Observable<BaseResponse> getAppointmentList(@Query("agent_id") String agent_id,
                                                @Query("AuthToken") String AuthToken,
                                                @Query("pageNo") int pageNo,
                                                @Query("pageSize") int pageSize);

    //删除发票图片
    @FormUrlEncoded
    @POST("broker/delInvoiceImgs")
    Observable<BaseResponse> deletePic(@Field("AuthToken") String AuthToken,
                                       @Field("del_img") String del_img);

    //中介信息上传图片
    @FormUrlEncoded
    @POST("broker/supplementImage")
    Observable<BaseResponse> applySupplementPic(@FieldMap Map<String, Object> map);

    //客户列表里面的获取状态
    @GET("broker/getUserAuditionList")
    Observable<BaseResponse> getAppointmentsList(@QueryMap Map<String, Object> map);

    //图片显示
    @GET("broker/pennantList")
    Observable<BaseResponse> bannerRecords(@QueryMap Map<String, Object> map);

    //候选人列表
    @GET("broker/candidateList")
    Observable<BaseResponse> getCandidateList(@QueryMap Map<String, Object> map);

    //候选人显示
    @GET("broker/candidateInfo")
    Observable<BaseResponse> loadCandidateDetails(@Query("id") int id,
                                                  @Query("AuthToken") String AuthToken);

    //候选人点点击编辑
    @GET("broker/candidateInfoEdit")
    Observable<BaseResponse> candidateInfoEdit(@Query("id") int id,
                                               @Query("AuthToken") String AuthToken);

    //候选人添加
    @FormUrlEncoded
    @POST("broker/saveCandidate")
    Observable<BaseResponse> putAddCandidate(@FieldMap Map<String, Object> map);

    //候选客户改变状态
    @FormUrlEncoded
    @POST("broker/editCandidateStatus")
    Observable<BaseResponse> commitWorkSure(@FieldMap Map<String, Object> map);

    //搜索我的成交单
    @FormUrlEncoded
    @POST("broker/bargainMain")
    Observable<BaseResponse<List<MyDealsBean>>> searchMyDeals(@Query("keyword") String keyword,
                                                               @Query("submit_agent_id") String submit_agent_id,
                                                               @Query("AuthToken") String authToken,
                                                               @Query("is_my_correlation") String iScooperation,
                                                               @Query("status") String status);


    //日志记录 门店带看
    @FormUrlEncoded
    @POST("broker/lookShopList")
    Observable<BaseResponse> loadShopLogList(@FieldMap Map<String, Object> map);


    //日志记录 客户带看
    @FormUrlEncoded
    @POST("broker/lookUserList")
    Observable<BaseResponse> loadClientLogList(@FieldMap Map<String, Object> map);


    //经纪人和客户签名
    @FormUrlEncoded
    @POST("broker/saveSignature")
    Observable<BaseResponse> uploadSignPicUrl(@FieldMap Map<String, Object> map);

    /*************************************************************网络盘************************************************************************/

    //获取网络盘列表信息
    @GET("broker/getPortList")
    Observable<BaseResponse> getNetworkList(@Query("page_no") int page_no,
                                            @Query("page_size") int page_size,
                                            @Query("is_self_store") String is_self_store,
                                            @Query("status") String status,
                                            @Query("AuthToken") String AuthToken);

    //端口申请列表
    @GET("broker/getPortApplyList")
    Observable<BaseResponse> getMyRequestList(@Query("page_no") int page_no,
                                              @Query("page_size") int page_size,
                                              @Query("status") String status,
                                              @Query("AuthToken") String AuthToken);

    //增加申请
    @FormUrlEncoded
    @POST("broker/addPortApply")
    Observable<BaseResponse> putAddNetworkRequest(@FieldMap Map<String, Object> map);


    //获取经纪人门店信息
    @GET("broker/getLossAgentList")
    Observable<BaseResponse> getLossAgentList(@Query("type") String type,
                                              @Query("is_self_store") String is_self_store,
                                              @Query("site_id") int site_id,
                                              @Query("AuthToken") String AuthToken,
                                              @Query("page_no") int page_no,
                                              @Query("page_size") int page_size);

    //获取对接的人
    @GET("broker/agreementBrokerList")
    Observable<BaseResponse> getBrokerageAgreementList(@QueryMap HashMap<String, Object> map);


    /**
     * 获取经纪人剩余次数列表
     */
    @GET("broker/getAgentsResidueNumListV2")
    Observable<BaseResponse> getUpgradeList(@QueryMap Map<String, Object> map);


    /**
     * 获取退款审核列表
     */
    @GET("broker/myRefundList")
    Observable<BaseResponse> getTuikuanCheckList(@Query("page_no") int page_no, @Query("page_size") int page_size, @Query("agent_id") String agent_id, @Query("type") int type, @Query("AuthToken") String AuthToken, @Query("site_id") int site_id);

    /**
     * OA 查看权限 搜索经纪人
     */
    @GET("broker/getOAViewPermissionsSearch")
    Observable<BaseResponse> getAgentSearch(@Query("site_id") int site_id,
                                            @Query("agent_id") String agent_id,
                                            @Query("name") String name,
                                            @Query("page_no") int page_no,
                                            @Query("page_size") int page_size,
                                            @Query("AuthToken") String AuthToken);

    /**
     * 获取 查询个人
     */
    @GET("broker/getAgentList")
    Observable<BaseResponse> getAgentPhoneInfo(@Query("agent_id") int agent_id, @Query("AuthToken") String AuthToken);


    /**
     * 经纪人提交升级
     */
    @FormUrlEncoded
    @POST("broker/setAgentLookNum")
    Observable<BaseResponse> upgradeList(@Field("agent_id") int agent_id,
                                         @Field("submit_agent_id") String submit_agent_id,
                                         @Field("AuthToken") String AuthToken, @Field("type") int type);


    /**
     * 更新 添加副手
     */
    @FormUrlEncoded
    @POST("broker/settingDeputy")
    Observable<BaseResponse> editSecondInCommand(@FieldMap Map<String, Object> map);

    /**
     * 添加副手 门店信息回显
     */
    @GET("broker/getStoreInfo")
    Observable<BaseResponse> getSecondInCommand(@Query("id") int id, @Query("AuthToken") String AuthToken);


    /**
     * 获取电话添加列表
     */
    @GET("broker/getAgentList")
    Observable<BaseResponse> getSearchEditPhone(@Query("search_str") String search_str, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("AuthToken") String AuthToken);


    /**
     * 申请添加电话
     */
    @FormUrlEncoded
    @POST("broker/agentsPhone")
    Observable<BaseResponse> addPhoneNumber(@Field("AuthToken") String AuthToken, @Field("agents_id") int agents_id, @Field("phone") String phone);

    /**
     * 申请删除电话
     */
    @FormUrlEncoded
    @POST("broker/agentsPhone")
    Observable<BaseResponse> deletePhone(@Field("AuthToken") String AuthToken, @Field("agents_id") int agents_id, @Field("phone") String phone, @Field("type") String type);


    /**
     * 绑定银行卡
     * AppTab5/appset_forbankcard
     */
    @FormUrlEncoded
    @POST("AppTab5/appset_forbankcard")
    Observable<Response> bindBank(@FieldMap Map<String, Object> map);


    /**
     * 个人中心经纪人信息
     * broker/centerV2
     */
    @FormUrlEncoded
    @POST("broker/centerV2")
    Observable<BaseResponse> getAgentInfo(@Field("agent_id") String agent_id, @Field("AuthToken") String AuthToken);


    /**
     * 重新编辑项目  获取所有信息
     */
    @FormUrlEncoded
    @POST("AppTab2/edit_houseDetails")
    Observable<EditProjectDetails> getEditProjectDetails(@Field("id") String id);

    /**
     * 重新编辑项目
     */
    @GET("broker/houseEditV2")
    Observable<BaseResponse<EditProjectBean>> getProjectDetails(@Query("id") String id,
                                                                 @Query("AuthToken") String AuthToken);


    /**
     * 【提交订阅】
     * broker/insertSubscription
     */
    @FormUrlEncoded
    @POST("broker/insertSubscription")
    Observable<BaseResponse> commitSubcribeShop(@FieldMap Map<String, Object> params);

    /**
     * 【获取订阅列表】
     * broker/getSubscriptionList
     */
    @GET("broker/getSubscriptionList")
    Observable<BaseResponse> getGetSubcribeList(@Query("agent_id") String agent_id, @Query("AuthToken") String AuthToken);

    /**
     * 【删除订阅】
     * broker/delSubscriptionList
     */
    @FormUrlEncoded
    @POST("broker/delSubscriptionList")
    Observable<BaseResponse> deleteSubcribe(@Field("id") int id,
                                            @Field("agent_id") String agent_id,
                                            @Field("AuthToken") String AuthToken);

    /**
     * 【获取绑定设备】
     * broker/deviceList
     */

    @GET("broker/deviceList")
    Observable<BaseResponse> getGetBindDeviceList(@QueryMap Map<String, Object> params);

    /**
     * 【获取历史发票申请公司名】
     * broker/getInvoiceTitleList
     */
    @GET("broker/getInvoiceTitleList")
    Observable<BaseResponse> getHistoryCompanyList(@Query("agent_id") String agent_id,
                                                   @Query("AuthToken") String AuthToken);

    /**
     * 【提交发票申请】
     * broker/addApplyInvoice
     */
    @FormUrlEncoded
    @POST("broker/addApplyInvoice")
    Observable<BaseResponse> addInvoice(@FieldMap Map<String, Object> params);

    /**
     * 【发票申请列表】
     * broker/getApplyInvoiceList
     */
    @GET("broker/getApplyInvoiceList")
    Observable<BaseResponse> getInvoiceApplyList(@Query("page_no") int page_no,
                                                 @Query("page_size") int page_size,
                                                 @Query("agent_id") String agent_id,
                                                 @Query("AuthToken") String AuthToken,
                                                 @Query("status") String status);

    /**
     * 【发票详情】
     * broker/getInvoicingInfo
     */
    @GET("broker/getInvoicingInfo")
    Observable<BaseResponse> getInvoiceDetail(@Query("id") int invoiceId,
                                              @Query("AuthToken") String AuthToken);

    /**
     * 【添加面试预约】
     * broker/addCandidateAudition
     */
    @FormUrlEncoded
    @POST("broker/addCandidateAudition")
    Observable<BaseResponse> addInterviewAppoint(@FieldMap Map<String, Object> params);

    /**
     * 【编辑库存】
     * broker/updateStoreInventory
     */
    @FormUrlEncoded
    @POST("broker/updateStoreInventory")
    Observable<BaseResponse> editProperty(@FieldMap Map<String, Object> map);

    /**
     * 【提交半年盘点编号】
     * broker/addInventoryNo
     */
    @FormUrlEncoded
    @POST("broker/addInventoryNo")
    Observable<BaseResponse> addNumberItem(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("broker/delInventoryNoImg")
    Observable<BaseResponse> deletePropertyPic(@Field("id") String id,
                                               @Field("AuthToken") String AuthToken);

    /**
     * 【申请报废编号】
     * broker/updateStoreInventoryNo
     */
    @FormUrlEncoded
    @POST("broker/updateStoreInventoryNo")
    Observable<BaseResponse> scrapNumberItem(@FieldMap Map<String, Object> params);


    /**
     * Fetches inventory detail for a given date from broker/getLastInventoryDetail.
     * store_or_office_id holds either a store or an office id, and the text flag is_store tells
     * the server which one it is, so the two arguments must agree. Retrofit URL-encodes each query
     * value, so a date containing spaces or colons is sent correctly without escaping by the
     * caller. Any null argument is dropped from the query string.
     */
    @GET("broker/getLastInventoryDetail")
    Observable<BaseResponse> getPropertyDetail(@Query("date") String date,
                                               @Query("store_or_office_id") int store_or_office_id,
                                               @Query("is_store") String isStore,
                                               @Query("AuthToken") String AuthToken);

    /**
     * Like the dated lookup above, but with no date, against broker/getLastInventory. The id
     * parameter is named store_id here rather than store_or_office_id, even though the is_store
     * flag is still sent alongside it. A caller switching between the two lookups must therefore
     * map the same id onto a different parameter name.
     */
    @GET("broker/getLastInventory")
    Observable<BaseResponse> getLastPropertyDetail(@Query("store_id") int store_id,
                                                   @Query("is_store") String isStore,
                                                   @Query("AuthToken") String AuthToken);

    /**
     * Confirms an office's inventory for a date with a GET to broker/checkInventory, so the
     * confirmation travels entirely in the query string with no request body. Unlike the two
     * lookups above, it takes only office_id and sends no is_store flag.
     */
    @GET("broker/checkInventory")
    Observable<BaseResponse> confirmProperty(@Query("office_id") int office_id,
                                             @Query("date") String date,
                                             @Query("AuthToken") String AuthToken);

    /**
     * 【提交半年盘点图片】
     * broker/addInventoryNoImg
     */
    @FormUrlEncoded
    @POST("broker/addInventoryNoImg")
    Observable<BaseResponse> uploadPropertyPic(@FieldMap Map<String, Object> params);

    /**
     * 【盘点列表】
     * broker/getStorePropertyInventoryList
     */
    @FormUrlEncoded
    @POST("broker/getStorePropertyInventoryList")
    Observable<BaseResponse> getPropertyList(@FieldMap Map<String, Object> params);

    /**
     * 【更新客户面试状态】
     * broker/updateUserAudition
     */
    @FormUrlEncoded
    @POST("broker/updateUserAudition")
    Observable<BaseResponse> commitStatus(@FieldMap Map<String, Object> params);

    /**
     * 【使用记录列表】
     * broker/getUseLogList
     */
    @GET("broker/getUseLogList")
    Observable<BaseResponse> getUseRecordList(@Query("store_id") int store_id,
                                              @Query("AuthToken") String AuthToken,
                                              @Query("page_no") int page_no,
                                              @Query("page_size") int page_size);
    /**
     * 【添加使用记录】
     * broker/userRecord
     */
    @FormUrlEncoded
    @POST("broker/userRecord")
    Observable<BaseResponse> updataUseAppRecord(@FieldMap Map<String, Object> params);


    /**
     * 【分红记录列表】
     * broker/getHandOutMoneyList
     */
    @FormUrlEncoded
    @POST("broker/getHandOutMoneyList")
    Observable<BaseResponse> getFenhongRecordList(@FieldMap Map<String, Object> params);


    /**
     * 发送评论
     * broker/addComent
     */
    @FormUrlEncoded
    @POST("broker/addComent")
    Observable<BaseResponse> sendComment(@FieldMap Map<String, Object> params);


    /**
     * 部门标签
     * broker/getDistrictLable
     */
    @FormUrlEncoded
    @POST("broker/getDistrictLable")
    Observable<BaseResponse> getDepartment(@Field("AuthToken") String AuthToken);


    /**
     * 获取行业联动信息
     */
    @GET("broker/getIndustryLinkageList")
    Observable<BaseResponse> getIndustryData();


    /**
     * 添加房源
     * 获取注册地址
     */
    @GET("broker/getAddress")
    Observable<BaseResponse<List<City>>> getShopRegisterLocationList(@Query("AuthToken") String authToken);


    /**
     * 添加房源
     * 获取楼盘列表
     */
    @FormUrlEncoded
    @POST("houseinfos/shopseach_add_new")
    Observable<Response> getShopSearchPhoneState(@Field("phone") String phone,
                                                 @Field("token") String token,
                                                 @Field("version") String version);


    /**
     * 添加房源
     * 搜索门店列表
     */
    @GET("broker/searchAgentShop")
    Observable<BaseResponse<List<ShopSearch>>> getShopSearchList(@Query("search") String search,
                                                                  @Query("AuthToken") String authToken,
                                                                  @Query("pageNo") int pageNo,
                                                                  @Query("pageSize") int pageSize);



    /**
     * 添加房源
     * 添加房源第一步
     */
    @FormUrlEncoded
    @POST("AppTab5/add_appagents")
    Observable<ResponseT<ShopRegisterFirst>> registerShopFirstStep(@FieldMap Map<String, Object> map);


    /**
     * 添加房源
     * 添加房源第2步
     */
    @FormUrlEncoded
    @POST("AppTab5/add_appagents_houseinfo")
    Observable<Response> registerShopSecondStep(@FieldMap Map<String, Object> map);


    /**
     * 添加房源
     * 获取门店规模列表
     */
    @FormUrlEncoded
    @POST("AppTab5/agent_scale")
    Observable<ResponseT<List<String>>> getShopRegisterScaleList(@Field("version") String version);


    /**
     * 添加房源
     * 编辑门店规模
     */
    @FormUrlEncoded
    @POST("AppTab5/edit_agent_scale")
    Observable<Response> updateShopScale(@Field("id") String userId,
                                         @Field("token") String token,
                                         @Field("scale") String agentScale);


    /**
     * 上传门店营业执照图片
     */
    @POST("Houseinfos/personal_data_business_license")
    Observable<ResponseT<UploadImage>> uploadShopPhoto(@Body RequestBody body);


    /**
     * 租售单
     * 提交图片
     */
    @POST("broker/uploadHouseFile")
    Observable<BaseResponse> uploadAddStoreImage(@Body RequestBody body);

    /**
     * 租售单
     * 删除图片
     */
    @FormUrlEncoded
    @POST("broker/delHouseFile")
    Observable<BaseResponse> deleteAddStoreImage(@Field("save_path") String save_path,
                                                 @Field("house_id") String house_id,
                                                 @Field("AuthToken") String AuthToken);


    /**
     * 支付宝支付
     */
    @FormUrlEncoded
    @POST("pay/alipay")
    Observable<BaseResponsePay> payMoney(@FieldMap Map<String, Object> map);

    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("pay/wxpay")
    Observable<BaseResponsePay> companyPayWxMoney(@FieldMap Map<String, Object> map);

    /**
     * 日常营运罚款列表
     */
    @FormUrlEncoded
    @POST("broker/getAmercementManageList")
    Observable<BaseResponse> getDailyOperationFineList(@FieldMap Map<String, Object> map);
    /**
     * 日常营运罚款列表
     * 一键判断是否需要罚款提醒
     */
    @GET("broker/getAmercementOverdueCount")
    Observable<BaseResponse> checkFineAccountWarningData(@Query("AuthToken") String AuthToken,
                                                     @Query("agent_id") String agent_id);


    /**
     * 日常营运罚款列表
     * 友情提醒
     */
    @GET("broker/popupConfirmMessage")
    Observable<BaseResponse> getAmercementIsPlay(@Query("agent_id") String agent_id,
                                             @Query("AuthToken") String AuthToken);

    /**
     * 日常营运罚款列表
     * 支付完成返回订单信息
     */
    @GET("broker/getPayStatusByCurl")
    Observable<BaseResponse> getFinePayOrder(@Query("tranflow") String tranflow,
                                             @Query("AuthToken") String AuthToken);

    /**
     * 日常营运罚款列表
     * 提交支付信息
     */
    @GET("broker/savePayAmercement")
    Observable<BaseResponse> saveFinePayOrder(@Query("amercement_id") int amercement_id,
                                              @Query("trade_no") String trade_no,
                                              @Query("pay_type") int pay_type,
                                              @Query("pay_money") String pay_money,
                                              @Query("pay_time") String pay_time,
                                              @Query("AuthToken") String authToken,
                                              @Query("type") int type);

    /**
     * 日常营运罚款列表
     * 商家信息
     */
    @FormUrlEncoded
    @POST("broker/getMerid")
    Observable<BaseResponse> getMeridMsg(@Field("amercement_id") int amercement_id,
                                         @Field("payee_id") int payee_id,
                                         @Field("agent_id") int agent_id,
                                         @Field("AuthToken") String authToken,
                                         @Field("type") int type);

    /**
     * 签到界面数量
     * 1
     */
    @FormUrlEncoded
    @POST("broker/getAgentClockInAbnormal")
    Observable<BaseResponse> getAbnormalClockList(@Field("total_time") String total_time,
                                                  @Field("store_id") int store_id,
                                                  @Field("AuthToken") String authToken);

    /**
     * 签到界面数量
     * 2
     */
    @FormUrlEncoded
    @POST("broker/getAgentClockInDayTotal")
    Observable<BaseResponse> getClockUserNum(@Field("total_time") String total_time,
                                             @Field("store_id") int store_id,
                                             @Field("AuthToken") String authToken);

    /**
     * 保存支付宝授权的用户ID
     */
    @FormUrlEncoded
    @POST("alipay/saveAlipayUserId")
    Observable<Response> postAliPayLoginResult(@Field("usertable")String usertable,
                                               @Field("alipay_id")String alipay_id,
                                               @Field("userid")String userid,
                                               @Field("version")String version);


    /**
     * 批量缴纳罚款 合并支付
     */
    @GET("broker/addAmercementMergePay")
    Observable<BaseResponse> getBatchPayAmercementMergeId(@Query("agent_id") String agent_id,
                                                          @Query("ids") String ids,
                                                          @Query("money") String money,
                                                          @Query("payee_id") int payee_id,
                                                          @Query("type") int type,
                                                          @Query("AuthToken") String AuthToken);

    /**
     * 撤销罚款
     */
    @FormUrlEncoded
    @POST("broker/cancelAmercementManage")
    Observable<BaseResponse> cancleFine(@Field("id") String id,
                                        @Field("remarks") String remarks,
                                        @Field("AuthToken") String AuthToken);

    /**
     * 批量撤销罚款
     */
    @FormUrlEncoded
    @POST("broker/cancelAmercementManages")
    Observable<BaseResponse> batchCancleFine(@Field("ids") String id,
                                        @Field("remarks") String remarks,
                                        @Field("AuthToken") String AuthToken);

    /**
     * 成交少佣 验证审核是否全部完成
     */
    @GET("broker/verifyPayLogMoney")
    Observable<BaseResponse> checkMoneyAll(@Query("bargain_id") int bargain_id,
                                           @Query("AuthToken") String AuthToken);

    /**
     * 成交少佣 验证审核是否全部完成
     */
    @GET("office/verifyPayLogMoney")
    Observable<BaseResponse> checkMoneyAllOffice(@Query("bargain_id") int bargain_id,
                                           @Query("AuthToken") String AuthToken);

    /**
     * 审核开通申请
     */
    @FormUrlEncoded
    @POST("broker/openCheck")
    Observable<BaseResponse> checkOpen(@Field("open_id") String open_id,
                                       @Field("status") int status,
                                       @Field("operation_id") String operation_id,
                                       @Field("operation_name") String operation_name,
                                       @Field("AuthToken") String authToken);

    /**
     * 报销审核 拒绝
     */
    @FormUrlEncoded
    @POST("broker/checkCost")
    Observable<BaseResponse> checkRefuse(@Field("id") int id,
                                         @Field("status") String status,
                                         @Field("AuthToken") String AuthToken);
    /**
     * 报销审核列表
     */
    @FormUrlEncoded
    @POST("broker/costList")
    Observable<BaseResponse> getReimCheckList(@FieldMap Map<String, Object> map);
    /**
     * 报销审核列表 金额统计
     */
    @GET("broker/costListSum")
    Observable<BaseResponse> getTotal2(@Query("type") String type,
                                       @Query("AuthToken") String AuthToken);

    /**
     * 报销审核 带备注
     */
    @FormUrlEncoded
    @POST("broker/checkCost")
    Observable<BaseResponse> checkReim(@Field("id") int id,
                                       @Field("remark") String remark,
                                       @Field("status") String status,
                                       @Field("AuthToken") String AuthToken);

    //添加报销申请
    @FormUrlEncoded
    @POST("broker/addApplyFor")
    Observable<BaseResponse> putAddReim(@FieldMap Map<String, Object> map);

    //报销申请图片
    @FormUrlEncoded
    @POST("broker/addFeeImage")
    Observable<BaseResponse> putAddReimPic(@FieldMap Map<String, Object> map);

    //退款图片
    @FormUrlEncoded
    @POST("broker/uploadRefundImage")
    Observable<BaseResponse> putAddTuikuanPic(@FieldMap Map<String, Object> map);

    //获取费用申请的门店
    @GET("broker/getApplyForFeeStore")
    Observable<BaseResponse> getFeeOffice(@Query("store_id") int store_id, @Query("AuthToken") String AuthToken);

    //添加房源 第一步
    @FormUrlEncoded
    @POST("broker/houseEditV2")
    Observable<BaseResponse<AddStoreFirst>> addStoreFirstStep(@FieldMap Map<String, Object> map);

    //添加房源 下一步
    @FormUrlEncoded
    @POST("broker/houseEditV2")
    Observable<BaseResponse> addStoreNextStep(@FieldMap Map<String, Object> map);

    //查询重复地址
    @GET("broker/getHouseAddress")
    Observable<BaseResponse> searchRepeatAddress(@Query("address") String address,
                                                 @Query("city") String city,
                                                 @Query("AuthToken") String AuthToken);

    //申请开通
    @FormUrlEncoded
    @POST("broker/applyForOpen")
    Observable<BaseResponse> applyOpen(@FieldMap Map<String, Object> map);

    //开通申请列表
    @FormUrlEncoded
    @POST("broker/getOpenList")
    Observable<BaseResponse> getOpenList(@Field("page_no") int page_no,
                                         @Field("page_size") int page_size,
                                         @Field("agent_id") String agent_id,
                                         @Field("status") String status,
                                         @Field("AuthToken") String AuthToken);

    //申请提现
    @FormUrlEncoded
    @POST("AppTab5/do_writemoney")
    Observable<ResponseT<Withdraw>> applyWithdraw(@Field("token") String token, @Field("deviceId") String deviceId,
                                                  @Field("money") int money, @Field("version") String version);

    //申请提现
    @FormUrlEncoded
    @POST("AppTab5/do_writemoney")
    Observable<ResponseT<Withdraw>> applyWithdraw(@Field("token") String token, @Field("deviceId") String deviceId,
                                                  @Field("money") String money, @Field("version") String version);

    //校验提现验证码
    @FormUrlEncoded
    @POST("AppTab5/verify_withdrawals_code")
    Observable<Response> verifyAuthCode(@Field("token") String token, @Field("deviceId") String deviceId,
                                        @Field("code") String code, @Field("version") String version);

    //账户余额
    @FormUrlEncoded
    @POST("AppTab5/appbalance_account")
    Observable<ResponseT<Balance>> getBalanceAccount(@Field("token") String token, @Field("deviceId") String deviceId,
                                                     @Field("version") String version);

    //余额明细
    @FormUrlEncoded
    @POST("AppTab5/balance_detail")
    Observable<ResponseT<List<AccountDetails>>> getBalanceDetailsList(@Field("token") String token,
                                                                     @Field("deviceId") String deviceId,
                                                                     @Field("page") int page,
                                                                     @Field("version") String version);

    //银行卡详情
    @FormUrlEncoded
    @POST("AppTab5/get_bank")
    Observable<ResponseT<Bank>> getBankDetails(@Field("token") String token, @Field("deviceId") String deviceId,
                                               @Field("version") String version);

    //绑定银行卡验证码
    @FormUrlEncoded
    @POST("AppTab5/appsend_codeforbank")
    Observable<Response> getBindBankCode(@Field("token") String token, @Field("deviceId") String deviceId,
                                         @Field("version") String version);

    //解绑银行卡
    @FormUrlEncoded
    @POST("AppTab5/appnotset_forbankcard")
    Observable<Response> unBindBank(@Field("token") String token, @Field("deviceId") String deviceId,
                                    @Field("version") String version);

    //邀请记录
    @FormUrlEncoded
    @POST("AppTab5/appinvite_pepo_list")
    Observable<ResponseT<List<BidHistory>>> getBidHistoryList(@Field("token") String token,
                                                              @Field("deviceId") String deviceId,
                                                              @Field("version") String version);

    //邀请好友列表
    @FormUrlEncoded
    @POST("AppTab5/appinvite_pepo")
    Observable<ResponseT<List<InviteFriend>>> getInviteFriendList(@Field("token") String token,
                                                                  @Field("deviceId") String deviceId,
                                                                  @Field("page") int page,
                                                                  @Field("version") String version);

    //邀请的房源
    @FormUrlEncoded
    @POST("AppTab5/get_inivte_houses")
    Observable<ResponseT<List<ShopRegisterHouse>>> getInviteHouse(@Field("id") String id,
                                                                  @Field("version") String version);

    //邀请二维码
    @GET("broker/qrCode")
    Observable<BaseResponse<InviteQRBean>> getInviteQR(@Query("AuthToken") String AuthToken,
                                                       @Query("referrer_source") String referrer_source);

    //邀请记录列表
    @GET("broker/inviteList")
    Observable<BaseResponse<List<InviteFriendBean>>> getInviteRecordList(@Query("AuthToken") String AuthToken,
                                                                         @Query("pageNo") int pageNo,
                                                                         @Query("pageSize") int pageSize);

    //绑定门店
    @FormUrlEncoded
    @POST("AppTab5/changeagent")
    Observable<Response> bindShop(@Field("token") String token, @Field("phoneorid") String phoneorid,
                                  @Field("version") String version);

    //门店店员注册
    @FormUrlEncoded
    @POST("AppTab5/register")
    Observable<Register> registerClerk(@Field("phone") String phone, @Field("password") String password,
                                       @Field("realname") String realname, @Field("shop_id") String shop_id,
                                       @Field("version") String version);

    //登出
    @FormUrlEncoded
    @POST("AppTab5/logout")
    Observable<Logout> logoutUser(@Field("token") String token, @Field("version") String version);

    //个人资料
    @FormUrlEncoded
    @POST("AppTab5/personal_data")
    Observable<PersonalInfo> getPersonalInfo(@Field("token") String token);

    //删除门店照片
    @FormUrlEncoded
    @POST("AppTab5/personal_data_delete_inviterphoto")
    Observable<Response> deleteShopPhoto(@Field("id") String id, @Field("token") String token);

    //修改详细地址
    @FormUrlEncoded
    @POST("AppTab5/personal_data_edit_detailed_address")
    Observable<Response> updateAddress(@FieldMap Map<String, Object> map);

    //修改所在地区或地址
    @FormUrlEncoded
    @POST("AppTab5/personal_data_edit_address")
    Observable<Response> updateLocationOrAddress(@FieldMap Map<String, Object> map);

    //上传头像
    @POST("broker/uploadHeadImg")
    Observable<BaseResponse<HeadPic>> updateHeadPortrait(@Body RequestBody body);

    //修改密码
    @FormUrlEncoded
    @POST("broker/editAgent")
    Observable<BaseResponse> updatePassword(@Field("AuthToken") String AuthToken, @Field("pwd") String pwd,
                                            @Field("old_pwd") String old_pwd);

    //门店详情
    @FormUrlEncoded
    @POST("AppTab5/newget_agent_info")
    Observable<ResponseT<ShopDetails>> getShopDetails(@Field("id") String id, @Field("token") String token,
                                                      @Field("version") String version);

    //按手机号获取门店信息
    @FormUrlEncoded
    @POST("AppTab2/getShopInfoByPhone")
    Observable<ResponseT<ShopInfo>> getShopInfoByPhone(@Field("phone") String phone, @Field("version") String version);

    //按关键字找回门店
    @FormUrlEncoded
    @POST("AppTab5/getShops")
    Observable<ResponseT<List<ShopRetrieve>>> getShopRetrieve(@Field("keyword") String keyword, @Field("page") int page,
                                                              @Field("version") String version);

    //门店拜访记录
    @FormUrlEncoded
    @POST("appTab2/visitAgentShopList")
    Observable<ResponseT<List<ShopRecord>>> getShopVisitRecordList(@Field("user_id") String user_id,
                                                                   @Field("usertable") String usertable,
                                                                   @Field("page") int page,
                                                                   @Field("version") String version);

    //门店拜访
    @FormUrlEncoded
    @POST("broker/add_supervise")
    Observable<BaseResponse> shopVisit(@FieldMap Map<String, Object> map);

    //新增门店拜访
    @POST("houseinfos/new_visitagent_shop")
    Observable<Response> shopVisitAdd(@Body RequestBody body);

    //督导执行记录
    @GET("broker/getSupervise")
    Observable<BaseResponse<ShopRecord>> executeSupervision(@Query("agent_id") String agent_id,
                                                            @Query("AuthToken") String AuthToken,
                                                            @Query("visit_type") String visit_type,
                                                            @Query("pageNo") int pageNo,
                                                            @Query("pageSize") int pageSize);

    //是否有盘房权限
    @FormUrlEncoded
    @POST("AppTab2/has_houseinfo_editadmin")
    Observable<Response> hasPanFangPermission(@Field("id") String id, @Field("house_id") String house_id);

    //我的房源列表
    @FormUrlEncoded
    @POST("broker/getShopList")
    Observable<BaseResponse<List<ShopListBean>>> getMyStoreList(@FieldMap Map<String, Object> map);

    //按关键字搜索我的房源
    @FormUrlEncoded
    @POST("broker/getShopList")
    Observable<BaseResponse<List<ShopListBean>>> getMyStoreListByKeywords(@FieldMap Map<String, Object> map);

    //找铺列表
    @GET("broker/getFindShopListIsMy")
    Observable<BaseResponse> getFindShopList(@Query("page_no") int page_no,
                                             @Query("page_size") int page_size,
                                             @Query("agent_id") String agent_id,
                                             @Query("AuthToken") String AuthToken);

    //房源视频列表
    @GET("broker/houseVideoList")
    Observable<BaseResponse> getVideoList(@Query("page_no") int page_no,
                                          @Query("page_size") int page_size,
                                          @Query("is_check") String is_check,
                                          @Query("AuthToken") String AuthToken);

    //审核视频
    @FormUrlEncoded
    @POST("broker/checkVideo")
    Observable<BaseResponse> checkVideo(@Field("video_id") int video_id,
                                        @Field("type") String type,
                                        @Field("AuthToken") String AuthToken);

    //培训视频列表
    @GET("broker/trainVideoList")
    Observable<BaseResponse> dailyVideoRecords(@QueryMap Map<String, Object> map);

    //推送客户消息
    @GET("broker/getPushUserMessage")
    Observable<BaseResponse> pushUserMessage(@QueryMap Map<String, Object> map);

    //回访记录列表
    @GET("broker/getAgentUserReturnVisit")
    Observable<BaseResponse> getGreetRecordList(@Query("AuthToken") String AuthToken,
                                                @Query("page_no") int page_no,
                                                @Query("page_size") int page_size);

    //打卡备注
    @FormUrlEncoded
    @POST("broker/addClockInRemark")
    Observable<BaseResponse> commitRemark(@FieldMap Map<String, Object> map);

    //补卡审核评论
    @FormUrlEncoded
    @POST("broker/commentSupplementCard")
    Observable<BaseResponse> comment(@Field("AuthToken") String AuthToken,
                                     @Field("comment") String comment,
                                     @Field("supplement_id") int supplement_id);

    //补卡详情
    @GET("broker/getSupplementInfo")
    Observable<BaseResponse> getLeaveDetail(@Query("id") int id, @Query("AuthToken") String AuthToken);

    //补卡时间和审核次数
    @GET("broker/getSupplementCardTimeAndCheckNum")
    Observable<BaseResponse> getCheckProcessList(@Query("AuthToken") String AuthToken, @Query("data") String data);

    //我的假期
    @GET("broker/getMyVacation")
    Observable<BaseResponse> getMineVacation(@Query("AuthToken") String AuthToken);

    //门店经纪人签到统计
    @GET("broker/getOAViewPermissionsStoreList")
    Observable<BaseResponse> getStoreAgents(@Query("store_id") String store_id,
                                            @Query("AuthToken") String AuthToken,
                                            @Query("total_time") String total_time);

    //城市站点
    @GET("broker/getSiteListApp")
    Observable<BaseResponse> getCitySite(@Query("AuthToken") String AuthToken);

    //月度业绩排行
    @FormUrlEncoded
    @POST("broker/performanceOne")
    Observable<BaseResponse> getMonthDataRankList(@FieldMap Map<String, Object> map);

    //手机验证信息
    @GET("broker/getVerifyPhone")
    Observable<BaseResponse> getAuthPhone(@Query("type") int type,
                                          @Query("agent_id") String agent_id,
                                          @Query("AuthToken") String AuthToken);

    //发送短信验证码
    @FormUrlEncoded
    @POST("broker/sendNoteVerify")
    Observable<BaseResponse> getAuthSmsCode(@FieldMap HashMap<String, Object> map);

    //搜索经纪人通讯录
    @GET("broker/getUpdateAgentList")
    Observable<BaseResponse> searchAgentContact(@Query("keyword") String keyword,
                                                @Query("pageNo") int pageNo,
                                                @Query("pageSize") int pageSize,
                                                @Query("AuthToken") String AuthToken,
                                                @Query("is_all") int is_all);

    //按手机号查询电话管理
    @GET("broker/agentPhoneList")
    Observable<BaseResponse> searchPhoneManage(@Query("phone") String phone, @Query("AuthToken") String AuthToken);

    //获取使用人信息
    @GET("broker/getUserNameList")
    Observable<BaseResponse> getUseAgentInfo(@Query("agent_id") int agent_id,
                                             @Query("AuthToken") String AuthToken,
                                             @Query("city") String city,
                                             @Query("procurement_type") int procurement_type);

    //客户转移
    @FormUrlEncoded
    @POST("broker/tagTransfer")
    Observable<BaseResponse> transferToUser(@FieldMap Map<String, Object> map);

    //签约转让
    @FormUrlEncoded
    @POST("broker/signMakeOver")
    Observable<BaseResponse> transfer(@Field("id") int id, @Field("AuthToken") String AuthToken);

    //发起结佣协议
    @FormUrlEncoded
    @POST("broker/addAgreementAgent")
    Observable<BaseResponse> requestBrokerageAgreement(@FieldMap Map<String, Object> map);

    //退回结佣协议
    @FormUrlEncoded
    @POST("broker/returnAgreement")
    Observable<BaseResponse> returnBrokerageAgreement(@FieldMap Map<String, Object> map);

    //撤销成交单 办公室
    @FormUrlEncoded
    @POST("office/backOutOne")
    Observable<BaseResponse> revocationBargainOffice(@FieldMap Map<String, Object> map);

    //撤销审核
    @FormUrlEncoded
    @POST("broker/checkBackOut")
    Observable<BaseResponse> cancleCheck(@Field("id") int id,
                                         @Field("type") String type,
                                         @Field("source") int source,
                                         @Field("status") int status,
                                         @Field("remark") String remark,
                                         @Field("AuthToken") String AuthToken);

    //撤销审核 办公室
    @FormUrlEncoded
    @POST("office/checkBackOut")
    Observable<BaseResponse> cancleCheckOffice(@Field("id") int id,
                                               @Field("type") String type,
                                               @Field("source") int source,
                                               @Field("status") int status,
                                               @Field("remark") String remark,
                                               @Field("AuthToken") String AuthToken);

    //成交审核类型
    @GET("broker/getBargainCheckType")
    Observable<BaseResponse> getCheckType(@Query("AuthToken") String AuthToken);

    //撤销成交审核列表 办公室
    @GET("office/bargainCheckList")
    Observable<BaseResponse> getCancleDealListOffice(@Query("AuthToken") String AuthToken, @Query("type") String type, @Query("page_no") int page_no, @Query("page_size") int page_size);

    //撤销成交审核列表 门店
    @GET("broker/bargainCheckList")
    Observable<BaseResponse> getCancleDealListStore(@Query("AuthToken") String AuthToken, @Query("type") String type, @Query("page_no") int page_no, @Query("page_size") int page_size);

    //删除收据图片
    @FormUrlEncoded
    @POST("broker/deleteReceiptImg")
    Observable<BaseResponse> deleteRevocatePic(@Field("AuthToken") String AuthToken, @Field("id") int id);

    //按订单号搜索成交单
    @GET("broker/searchBargainListByOrderId")
    Observable<BaseResponse> searchDeals(@Query("order_id") int order_id,
                                         @Query("is_backout") int is_backout,
                                         @Query("AuthToken") String AuthToken);

    //搜索成交单
    @FormUrlEncoded
    @POST("broker/searchBargainList")
    Observable<BaseResponse> toSearchDeals(@FieldMap Map<String, Object> map);

    //按成交单号搜索我的成交单
    @FormUrlEncoded
    @POST("broker/bargainListSearchBargainId")
    Observable<BaseResponse> toSearchMyDeal(@FieldMap Map<String, Object> map);

    //收款记录
    @FormUrlEncoded
    @POST("broker/getPayLogList")
    Observable<BaseResponse> getShoukuanRecords(@FieldMap Map<String, Object> map);

    //按收款记录获取商户号
    @POST("broker/getMerIdByPayLog")
    Observable<BaseResponse> getMerIdByPayLog(@QueryMap Map<String, Object> map);

    //付款凭证列表
    @FormUrlEncoded
    @POST("broker/getVoucherListV2")
    Observable<BaseResponse> getPayVoucherList(@FieldMap Map<String, Object> map);

    //付款凭证详情
    @GET("broker/getManyPayLogVoucherInfo")
    Observable<BaseResponse> getPayVoucherDetail(@Query("voucher_id") int voucher_id, @Query("AuthToken") String AuthToken);

    //删除付款凭证
    @FormUrlEncoded
    @POST("broker/delVoucher")
    Observable<BaseResponse> deletePayVoucher(@Field("AuthToken") String AuthToken, @Field("voucher_id") int voucher_id);

    //成交预警列表 办公室
    @GET("office/getWarningBargain")
    Observable<BaseResponse> getTranscationWarningOfficeList(@Query("page_no") int page_no,
                                                             @Query("page_size") int page_size,
                                                             @Query("AuthToken") String AuthToken);

    //成交预警列表 门店
    @GET("broker/getWarningBargain")
    Observable<BaseResponse> getTranscationWarningStoreList(@Query("page_no") int page_no,
                                                            @Query("page_size") int page_size,
                                                            @Query("AuthToken") String AuthToken);

    //成交预警延期 办公室
    @FormUrlEncoded
    @POST("office/disposeBargainWaring")
    Observable<BaseResponse> delaydateOffice(@Field("bargain_id") int bargain_id,
                                             @Field("date") String date,
                                             @Field("content") String content,
                                             @Field("AuthToken") String AuthToken);

    //成交预警延期 门店
    @FormUrlEncoded
    @POST("broker/disposeBargainWaring")
    Observable<BaseResponse> delaydateStore(@Field("bargain_id") int bargain_id,
                                            @Field("date") String date,
                                            @Field("content") String content,
                                            @Field("AuthToken") String AuthToken);

    //延期次数 门店
    @GET("broker/getDisposeBargainNum")
    Observable<BaseResponse> getDelayNumber(@Query("bargain_id") int bargain_id, @Query("AuthToken") String AuthToken);

    //延期次数 办公室
    @GET("office/getDisposeBargainNum")
    Observable<BaseResponse> getDelayNumberOffice(@Query("bargain_id") int bargain_id, @Query("AuthToken") String AuthToken);

    //延期审核列表
    @GET("broker/getBargainWarning")
    Observable<BaseResponse> getCollectDelayCheckList(@Query("AuthToken") String AuthToken,
                                                      @Query("is_check") String is_check,
                                                      @Query("page_no") int page_no,
                                                      @Query("page_size") int page_size);

    //延期审核
    @FormUrlEncoded
    @POST("broker/checkBargainWarning")
    Observable<BaseResponse> delayCheck(@Field("id") int id, @Field("AuthToken") String AuthToken);

    //过户预警数量
    @GET("broker/getTransferWarningCount")
    Observable<BaseResponse> checkTransferWarningData(@Query("agent_id") String agent_id,
                                                      @Query("AuthToken") String AuthToken);

    //过户预警列表 办公室
    @GET("office/getTransferWarningList")
    Observable<BaseResponse> getTransferWarningOfficeList(@Query("page_no") int page_no,
                                                          @Query("page_size") int page_size,
                                                          @Query("AuthToken") String AuthToken,
                                                          @Query("agent_id") String agent_id);

    //过户预警列表 门店
    @GET("broker/getTransferWarningList")
    Observable<BaseResponse> getTransferWarningStoreList(@Query("page_no") int page_no,
                                                         @Query("page_size") int page_size,
                                                         @Query("AuthToken") String AuthToken,
                                                         @Query("agent_id") String agent_id);

    //过户预警延期 办公室
    @FormUrlEncoded
    @POST("office/executeTransferWarning")
    Observable<BaseResponse> delayTransferDateOfficeList(@FieldMap Map<String, Object> map);

    //过户预警延期 门店
    @FormUrlEncoded
    @POST("broker/executeTransferWarning")
    Observable<BaseResponse> delayTransferDateStoreList(@FieldMap Map<String, Object> map);

    //罚款列表
    @FormUrlEncoded
    @POST("broker/getAmercementList")
    Observable<BaseResponse> getFineList(@FieldMap Map<String, Object> map);

    //罚款类型
    @GET("broker/getAmercementType")
    Observable<BaseResponse> getFineType(@Query("AuthToken") String AuthToken);

    //添加罚款
    @FormUrlEncoded
    @POST("broker/addAmercement")
    Observable<BaseResponse> putAddFine(@FieldMap Map<String, Object> map);

    //修改罚款金额
    @FormUrlEncoded
    @POST("broker/changeAmercementMoney")
    Observable<BaseResponse> changePrice(@Field("money") String money,
                                         @Field("id") int id,
                                         @Field("AuthToken") String AuthToken);

    //按提交人撤销罚款
    @FormUrlEncoded
    @POST("broker/cancelAmercementBySubmitAgentId")
    Observable<BaseResponse> cancelAmercementBySubmitAgentId(@FieldMap Map<String, Object> map);

    //广场列表
    @FormUrlEncoded
    @POST("broker/getSquareList")
    Observable<BaseResponse> getSquareList(@FieldMap Map<String, Object> map);

    //广场热门列表
    @FormUrlEncoded
    @POST("broker/getSquareSortList")
    Observable<BaseResponse> getHotSquareList(@FieldMap Map<String, Object> map);

    //广场详情
    @FormUrlEncoded
    @POST("broker/getSquareInfo")
    Observable<BaseResponse> getSquareDetail(@Field("AuthToken") String AuthToken, @Field("id") int id);

    //评论列表
    @FormUrlEncoded
    @POST("broker/getSquareCommentList")
    Observable<BaseResponse> getCommentList(@FieldMap Map<String, Object> map);

    //更多评论
    @FormUrlEncoded
    @POST("broker/getSquareCommentExtList")
    Observable<BaseResponse> getMoreCommentList(@FieldMap Map<String, Object> map);

    //删除广场内容或评论
    @FormUrlEncoded
    @POST("broker/delSquare")
    Observable<BaseResponse> deleteComment(@Field("id") int id,
                                           @Field("type") int type,
                                           @Field("AuthToken") String AuthToken);

    //评论置顶
    @FormUrlEncoded
    @POST("broker/editCommenSort")
    Observable<BaseResponse> topComment(@Field("sort") int sort,
                                        @Field("id") int id,
                                        @Field("AuthToken") String AuthToken);
}
