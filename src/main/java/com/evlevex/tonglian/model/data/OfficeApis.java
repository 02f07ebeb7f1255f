package com.evlevex.tonglian.model.data;

import com.evlevex.tonglian.model.entity.newbean.ProjectFilter;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.model.newentity.home.ShopDetailStates;
import com.evlevex.tonglian.model.newentity.office.EditOfficeBean;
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
 * Describe:写字楼相关接口
 */

public interface OfficeApis {

    //搜索楼栋列表
    @GET("office/getBuildingSearch")
    Observable<BaseResponse>
        getAddSearchList(@Query("city") String cityName, @Query("title") String title, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("AuthToken") String token);

    //首页get得到楼栋列表
    @FormUrlEncoded
    @POST("office/getBuildingRoom")
    Observable<BaseResponse<List<OfficeBuildingListBean>>>
        getHomeOfficeList(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("city") String city, @Field("is_carefully_chosen") int is_carefully_chosen, @Field("AuthToken") String token);

    //获取写字楼房子列表
    @FormUrlEncoded
    @POST("office/getBuildingRoom")
    Observable<BaseResponse<List<OfficeBuildingListBean>>>
        getOfficeListByFilter(@FieldMap Map<String, Object> map);

    //获取写字楼搜索列表
    @FormUrlEncoded
    @POST("office/getRoomListByReportV2")
    Observable<BaseResponse>
        getOfficeListByKeyword(@FieldMap Map<String, Object> map);

    //获取写字楼搜索筛选条件
    @GET("office/filtrateConditionRoom")
    Observable<BaseResponse<ProjectFilter>>
        getSearchFilter(@Query("city") String city);

    //获取楼栋详情
    @GET("office/getOfficeBuildingInfo")
    Observable<BaseResponse<Object>>
        getBuildingDetails(@Query("id") int id, @Query("AuthToken") String token);

    //收藏房屋
    @GET("office/addCollectHouse")
    Observable<BaseResponse>
        collectStatus(@Query("agents_id") String agentId, @Query("house_id") int houseId, @Query("status") String status, @Query("AuthToken") String token);

    //写字楼进场
    @FormUrlEncoded
    @POST("office/marchInV2")
    Observable<BaseResponse>
        postOfficeEnterPlace(@FieldMap Map<String, Object> map);

    //房间详情
    @GET("office/getOfficeRoomInfo")
    Observable<BaseResponse>
        getDetails(@Query("id") int houseId, @Query("AuthToken") String token);

    //得到房间的状态列表
    @GET("office/getListByHouseId")
    Observable<BaseResponse<List<ShopDetailStates>>>
        getOfficeState(@Query("house_id") int houseId, @Query("AuthToken") String token);

    //写字楼提交报备
    @FormUrlEncoded
    @POST("office/report")
    Observable<BaseResponse<Object>>
        applyReportOffice(@FieldMap Map<String, Object> map);

    //授权代报备列表
    @GET("office_api/getBroker")
    Observable<BaseResponse>
        getCasterManagerListOffice(@Query("house_id") String houseId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("AuthToken") String token, @Query("source") String source);

    //写字楼提交录客
    @FormUrlEncoded
    @POST("office/houseAdd")
    Observable<BaseResponse>
        addOfficeNextStep(@FieldMap Map<String, Object> map);

    //写字楼删除图片
    @FormUrlEncoded
    @POST("office/delHouseFile")
    Observable<BaseResponse>
        deleteAddOfficemage(@Field("save_path") String save_path, @Field("house_id") String house_id, @Field("AuthToken") String token);

    //我的写字楼
    @FormUrlEncoded
    @POST("office/getMyBuildingRoom")
    Observable<BaseResponse>
        getMyOfficeList(@Field("status") String status, @Field("AuthToken") String token);

    //楼盘跟进
    @FormUrlEncoded
    @POST("office/houseFollowUpList")
    Observable<BaseResponse>
        getHouseOfficeFollowList(@FieldMap Map<String, Object> map);

    //客户跟进
    @FormUrlEncoded
    @POST("office/userFollowUpList")
    Observable<BaseResponse>
        getClientOfficeFollowList(@FieldMap Map<String, Object> map);

    //操作成交
    @FormUrlEncoded
    @POST("office/bargain")
    Observable<BaseResponse<Object>>
        officeBargain(@FieldMap Map<String, Object> map);

    //操作我的成交
    @FormUrlEncoded
    @POST("office/bargainMainV2")
    Observable<BaseResponse>
        getMyOfficeDeals(@FieldMap Map<String, Object> map);

    //我的成交页点击搜索进入的搜索方法
    @GET("office/searchBargainListByOrderId")
    Observable<BaseResponse>
        searchOfficeDeals(@Query("order_id") int order_id, @Query("AuthToken") String token);

    //搜索经纪人
    @GET("office/searchAgents")
    Observable<BaseResponse<List<SearchAgent>>>
        searchOfficeAgent(@Query("keyword") String keyword, @Query("AuthToken") String token, @Query("site_id") int site_id);

    //我的成交搜索回调
    @FormUrlEncoded
    @POST("office/searchBargainList")
    Observable<BaseResponse>
        toSearchOfficeDeals(@FieldMap Map<String, Object> map);

    //跳转我的成交搜索回调
    @FormUrlEncoded
    @POST("office/bargainListSearchBargainId")
    Observable<BaseResponse>
        toOfficeSearchMyDeal(@FieldMap Map<String, Object> map);

    //运营人员
    @GET("office/getCommission")
    Observable<BaseResponse>
        getOfficeYewuyuan(@Query("bargain_id") int bargain_id, @Query("AuthToken") String token);

    //查询退款
    @GET("office/getRefund")
    Observable<BaseResponse>
        getOfficeRefund(@Query("refund_id") int refund_id, @Query("AuthToken") String token);

    //上传退款图片
    @FormUrlEncoded
    @POST("office/uploadRefundImage")
    Observable<BaseResponse>
        putAddTuikuanPic(@FieldMap Map<String, Object> map);

    //收款
    @FormUrlEncoded
    @POST("office/collectingBill")
    Observable<BaseResponse>
        officeShouKuan(@FieldMap Map<String, Object> map);

    //搜索经纪人
    @GET("office/searchBargainAgents")
    Observable<BaseResponse<List<SearchAgent>>>
        loadOfficeSelectAgent(@Query("type") int type, @Query("order_id") String order_id, @Query("AuthToken") String token);

    //退款
    @FormUrlEncoded
    @POST("office/refund")
    Observable<BaseResponse<Object>>
        officeTuiKuan(@FieldMap Map<String, Object> map);

    //我的退款列表
    @GET("office/myRefundList")
    Observable<BaseResponse>
        getTuikuanCheckList(@Query("page_no") int page_no, @Query("page_size") int page_size, @Query("agent_id") String agent_id, @Query("type") int type, @Query("AuthToken") String token);

    //带客审核---获取审核列表
    @GET("office/reportList")
    Observable<BaseResponse>
        getLookClientList(@Query("is_all") String is_all, @Query("type") String type, @Query("agent_id") int agent_id, @Query("AuthToken") String token, @Query("page_no") int page_no, @Query("page_size") int page_size);

    //写字楼获取进度
    @GET("office/selectReportAll")
    Observable<BaseResponse>
        getOfficeLookClientProgress(@Query("order_id") int order_id, @Query("AuthToken") String token);

    //得到带客查询详情
    @GET("office/searchOrder")
    Observable<BaseResponse>
        getOfficeLookClientSearchList(@Query("page_no") int page_no, @Query("page_size") int page_size, @Query("type") int type, @Query("agent_id") String agent_id, @Query("search_keyword") String search_keyword, @Query("AuthToken") String token, @Query("is_all") String is_all);

    //获取订单详情
    @GET("office/orderDetail")
    Observable<BaseResponse>
        getOfficeLookDetailInfo(@Query("order_id") int order_id, @Query("AuthToken") String token);

    //写字楼权限
    @GET("office/appAgentAuth")
    Observable<BaseResponse>
        getOfficeLookClientPermission(@Query("agent_id") String agent_id, @Query("house_id") int house_id, @Query("AuthToken") String token);

    //返佣比例
    @GET("office/getBeForNum")
    Observable<BaseResponse>
        getOfficeBeforeShopMsg(@Query("order_id") int order_id, @Query("AuthToken") String token);

    //结算明细
    @GET("office/getIsAccountstatement")
    Observable<BaseResponse>
        getOfficeBargainState(@Query("order_id") int order_id, @Query("AuthToken") String token);

    //描述更改
    @GET("office/adjustment")
    Observable<BaseResponse>
        getOfficeAdjustmentMsg(@Query("pay_id") int pay_id, @Query("AuthToken") String token);

    //查看权限
    @GET("office/isShowAdjustment")
    Observable<BaseResponse>
        getOfficeAdjustPermission(@Query("pay_id") int pay_id, @Query("agent_id") String agent_id, @Query("AuthToken") String token);

    //我的收藏列表
    @GET("office/getCollectHouseList")
    Observable<BaseResponse<List<OfficeBuildingListBean>>>
        getCollectionShops(@Query("AuthToken") String token, @Query("agents_id") String agents_id, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //提交写字楼跟进
    @FormUrlEncoded
    @POST("office/addShopFollowUp")
    Observable<BaseResponse>
        commitOfficeGenjin(@FieldMap Map<String, Object> map);

    //获取详情  得到基本信息  房东信息
    @GET("office/houseEdit")
    Observable<BaseResponse<EditOfficeBean>>
        getOfficeDetails(@Query("id") String id, @Query("AuthToken") String token);
}
