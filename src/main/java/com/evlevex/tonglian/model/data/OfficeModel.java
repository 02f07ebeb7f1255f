package com.evlevex.tonglian.model.data;

import com.evlevex.tonglian.model.entity.newbean.ProjectFilter;
import com.evlevex.tonglian.model.network.RetrofitImageService;
import com.evlevex.tonglian.model.network.RetrofitNewService;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.model.newentity.home.ShopDetailStates;
import com.evlevex.tonglian.model.newentity.office.EditOfficeBean;
import com.evlevex.tonglian.model.newentity.office.OfficeBuildingListBean;

import java.util.List;
import java.util.Map;

import rx.Observable;

//写字楼api接口
public class OfficeModel {

    /**
     * Private so that getInstance returns the only instance. The class keeps no state and every
     * method hands its arguments straight to the network layer.
     */
    private OfficeModel() {
    }


    /**
     * The instance is created the first time this runs, when the JVM initialises
     * OfficeModelHolder. The JVM serialises class initialisation, so concurrent first calls still
     * share one object without any locking here.
     */
    public static OfficeModel getInstance() {
        return OfficeModelHolder.INSTANCE;
    }


    /**
     * The holder is only touched by getInstance. Loading OfficeModel alone therefore builds
     * nothing.
     */
    private static final class OfficeModelHolder {
        private static final OfficeModel INSTANCE = new OfficeModel();
    }

    //    用户端写字楼意向订单详情
    public Observable<BaseResponse<EditOfficeBean>> getOfficeDetails(String id, String auth_token) {
        // Every method here returns the Retrofit Observable without subscribing. Nothing is sent
        // until the caller subscribes, and each subscription sends its own request. Network and
        // HTTP errors arrive through onError rather than being thrown from these methods.
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getOfficeDetails(id, auth_token);
    }

    //    经纪人写字楼删除图片接口
    public Observable<BaseResponse> deleteAddOfficemage(String savePath, String office_id, String auth_token) {
        // This is the only method in the class that goes through RetrofitImageService instead of
        // RetrofitNewService. It uses whatever client and base address that service has, so
        // switching it to the other service changes where the request goes.
        return RetrofitImageService.getInstance().createApi(OfficeApis.class).deleteAddOfficemage(savePath, office_id, auth_token);
    }

    //   经纪人写字楼添加/编辑接口
    public Observable<BaseResponse> addOfficeNextStep(Map<String, Object> params) {
        // The map is passed on unchanged. No key is added, checked or removed here, so the caller
        // must put in every field the request needs.
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).addOfficeNextStep(params);
    }

    //    经纪人写字楼搜索接口
    public Observable<BaseResponse> getAddSearchList(String city, String title, int pageNo, int pageSize, String auth_token) {
        // Paging values are forwarded unchecked. Zero or negative pageNo or pageSize reach the
        // server as given.
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getAddSearchList(city, title, pageNo, pageSize, auth_token);
    }

    //    经纪人写字楼详情接口
    public Observable<BaseResponse> getDetails(int id, String auth_token) {
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getDetails(id, auth_token);
    }

    //    经纪人端写字楼写字楼筛选列表
    public Observable<BaseResponse<ProjectFilter>> getSearchFilter(String city) {
        // Only the city is sent. No token is passed for this call.
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getSearchFilter(city);
    }

    /**
     * 地图写字楼房间的状态
     */
    public Observable<BaseResponse<List<ShopDetailStates>>> getOfficeState(int house_id, String auth_token) {
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getOfficeState(house_id, auth_token);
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
        // Both agents_id and status are strings, so callers must pass them as text even when they
        // hold numbers.
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).collectStatus(agents_id, house_id, status, auth_token);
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
        // The token comes first here, unlike most methods in this class where it comes last.
        // Swapping it with agents_id would still compile, since both are String.
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getCollectionShops(token, agents_id, pageNo, pageSize);
    }

    /**
     * 获取写字楼详情
     *
     * @param id
     * @param token
     * @return
     */
    public Observable<BaseResponse<Object>> getBuildingDetails(int id, String token) {
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getBuildingDetails(id, token);
    }

    /**
     * 写字楼列表
     */
    public Observable<BaseResponse<List<OfficeBuildingListBean>>> getOfficeListByFilter(Map<String, Object> params) {
        // The filter map is forwarded as built by the caller. This class adds no paging or token
        // defaults.
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getOfficeListByFilter(params);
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

        // is_carefully_chosen is an int and is passed through as it is. This class does not
        // restrict it to particular values.
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getHomeOfficeList(pageNo, pageSize, city, is_carefully_chosen, auth_token);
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
        // The token is taken as auth_tokn and passed in the fourth position. source is forwarded
        // untouched.
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getCasterManagerListOffice(id, pageNo, pageSize, auth_tokn, source);
    }

    /**
     * 写字楼实勘报告接口
     *
     * @return
     */
    public Observable<BaseResponse<Object>> applyReportOffice(Map<String, Object> params) {
        // The report request is built entirely from the caller's map. The response body type is
        // Object, so callers must read the data without a typed bean.
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).applyReportOffice(params);
    }

    /**
     * 写字楼根据房间名称搜索房源
     *
     * @param params
     * @return
     */
    public Observable<BaseResponse> getOfficeListByKeyword(Map<String, Object> params) {
        // This version takes a map, while SecondaryHouseModel.getOfficeListByKeyword takes
        // separate keyword and paging arguments.
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getOfficeListByKeyword(params);
    }

    /**
     * 写字楼房源跟进提交接口
     *
     * @param params
     * @return
     */
    public Observable<BaseResponse> commitOfficeGenjin(Map<String, Object> params) {
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).commitOfficeGenjin(params);
    }

    /**
     * 经纪人我的写字楼列表
     *
     * @param status
     * @param auth_token
     * @return
     */
    public Observable<BaseResponse> getMyOfficeList(String status, String auth_token) {
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getMyOfficeList(status, auth_token);
    }

    /**
     * 写字楼看房列表
     *
     * @param isAll
     * @param type
     * @param agentId
     * @return
     */
    public Observable<BaseResponse> getLookClientList(String isAll, String type, int agentId, String authToken, int pageNo, int pageSize) {
        // The argument order mixes String and int values (agentId, authToken, pageNo, pageSize).
        // Passing them in the wrong order among the ints still compiles.
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getLookClientList(isAll, type, agentId, authToken, pageNo, pageSize);
    }

    /**
     * 写字楼看房详情
     *
     * @param orderId
     * @param authToken
     * @return
     */
    public Observable<BaseResponse> getOfficeLookDetailInfo(int orderId, String authToken) {
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getOfficeLookDetailInfo(orderId, authToken);
    }

    /**
     * 写字楼看房进度
     *
     * @param orderId
     * @param authToken
     * @return
     */
    public Observable<BaseResponse> getOfficeLookClientProgress(int orderId, String authToken) {
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getOfficeLookClientProgress(orderId, authToken);
    }

    /**
     * 写字楼看房客户申请变更权限
     *
     * @param agentId
     * @param houseId
     * @param authToken
     * @return
     */
    public Observable<BaseResponse> getOfficeLookClientPermission(String agentId, int houseId, String authToken) {
        // houseId is a single int here, and it is passed as one value.
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getOfficeLookClientPermission(agentId, houseId, authToken);
    }

    /**
     * 写字楼看房调整可选房源
     *
     * @param payId
     * @param agentId
     * @param authToken
     * @return
     */
    public Observable<BaseResponse> getOfficeAdjustPermission(int payId, String agentId, String authToken) {
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getOfficeAdjustPermission(payId, agentId, authToken);
    }

    /**
     * 写字楼看房进场
     *
     * @param params
     * @return
     */
    public Observable<BaseResponse> postOfficeEnterPlace(Map<String, Object> params) {
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).postOfficeEnterPlace(params);
    }

    /**
     * 写字楼看房回款
     *
     * @param params
     * @return
     */
    public Observable<BaseResponse> putOfficeShouKuan(Map<String, Object> params) {
        // The interface method this calls is named officeShouKuan, not putOfficeShouKuan.
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).officeShouKuan(params);
    }

    /**
     * 写字楼看房获取合作前的信息
     *
     * @param orderId
     * @param authToken
     * @return
     */
    public Observable<BaseResponse> getOfficeBeforeShopMsg(int orderId, String authToken) {
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getOfficeBeforeShopMsg(orderId, authToken);
    }

    /**
     * 写字楼看房获取业务员的信息
     *
     * @param bargainId
     * @param authToken
     * @return
     */
    public Observable<BaseResponse> getOfficeYewuyuan(int bargainId, String authToken) {
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getOfficeYewuyuan(bargainId, authToken);
    }

    /**
     * 看房退定获取详情
     *
     * @param payId
     * @param authToken
     * @return
     */
    public Observable<BaseResponse> getOfficeAdjustmentMsg(int payId, String authToken) {
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getOfficeAdjustmentMsg(payId, authToken);
    }

    /**
     * 写字楼看房退房款信息
     *
     * @param id
     * @param authToken
     * @return
     */
    public Observable<BaseResponse> getOfficeRefund(int id, String authToken) {
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getOfficeRefund(id, authToken);
    }

    /**
     * 写字楼看房退房款
     *
     * @param params
     * @return
     */
    public Observable<BaseResponse<Object>> officeTuiKuan(Map<String, Object> params) {
        // The Observable is typed BaseResponse<Object>, unlike most calls here, which use a raw
        // BaseResponse.
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).officeTuiKuan(params);
    }

    /**
     * 获取写字楼房间的状态
     *
     * @param id
     * @param auth_token
     * @return
     */
    public Observable<BaseResponse> getOfficeBargainState(int id, String auth_token) {
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getOfficeBargainState(id, auth_token);
    }

    /**
     * 写字楼我的成交/搜索是否合作
     *
     * @param params
     * @return
     */
    public Observable<BaseResponse> toOfficeSearchMyDeal(Map<String, Object> params) {
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).toOfficeSearchMyDeal(params);
    }

    /**
     * 写字楼我的成交/获取可成交房源信息
     *
     * @param orderId
     * @param authToken
     * @return
     */
    public Observable<BaseResponse> searchOfficeDeals(int orderId, String authToken) {
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).searchOfficeDeals(orderId, authToken);
    }

    /**
     * 写字楼提交成交
     *
     * @param params
     * @return
     */
    public Observable<BaseResponse<Object>> officeBargain(Map<String, Object> params) {
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).officeBargain(params);
    }

    /**
     * 获取经纪人
     *
     * @param type 1 返回佣金
     * @param orderId
     * @param authToken
     * @return
     */
    public Observable<BaseResponse<List<SearchAgent>>> loadOfficeSelectAgent(int type, String orderId, String authToken) {
        // orderId is a String, so the id must be passed as text.
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).loadOfficeSelectAgent(type, orderId, authToken);
    }

    /**
     * 搜索经纪人
     *
     * @param keyword
     * @param siteId
     * @param authToken
     */
    public Observable<BaseResponse<List<SearchAgent>>> searchOfficeAgent(String keyword, String authToken, int siteId) {
        // The argument order is keyword, token, siteId, which differs from loadOfficeSelectAgent
        // where the id comes first.
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).searchOfficeAgent(keyword, authToken, siteId);
    }

    /**
     * 写字楼看房搜过搜索
     *
     * @param pageNo
     * @param pageSize
     * @param type       true 判断
     * @param agentId
     * @param keyword
     * @param authToken
     * @param isAll
     * @return
     */
    public Observable<BaseResponse> getOfficeLookClientSearchList(int pageNo, int pageSize, int type, String agentId, String keyword, String authToken, String isAll) {
        // type is declared int even though its doc mentions true. Callers must pass a number.
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getOfficeLookClientSearchList(pageNo, pageSize, type, agentId, keyword, authToken, isAll);
    }

    /**
     * 获取我的历史成交
     *
     * @param params
     * @return
     */
    public Observable<BaseResponse> getMyOfficeDeals(Map<String, Object> params) {
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getMyOfficeDeals(params);
    }

    /**
     * 搜索我的历史成交
     *
     * @param params
     * @return
     */
    public Observable<BaseResponse> toSearchOfficeDeals(Map<String, Object> params) {
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).toSearchOfficeDeals(params);
    }


    /**
     * 写字楼跟进
     *
     * @param map
     * @param type clientFollow 客户跟进，其他为房源跟进
     * @return
     */
    public Observable<BaseResponse> getOfficeFollowList(Map<String, Object> map, String type) {
        //客户跟进
        if (type.equals("clientFollow")) {
            // A null type throws NullPointerException before any request is made. The match is
            // exact and case-sensitive. Every other value, including an empty string, takes the
            // house follow list branch below.
            return RetrofitNewService.getInstance().createApi(OfficeApis.class).getClientOfficeFollowList(map);
        } else {
            return RetrofitNewService.getInstance().createApi(OfficeApis.class).getHouseOfficeFollowList(map);
        }
    }

    /**
     * 写字楼确认退当页面
     *
     * @param pageNo
     * @param pageSize
     * @param agentId
     * @param houseType
     * @param auth_token
     * @return
     */
    public Observable<BaseResponse> getTuikuanCheckList(int pageNo, int pageSize,
                                                        String agentId, int houseType, String auth_token) {
        // houseType is forwarded as an int without being checked. agentId and the token are passed
        // after the paging values.
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).getTuikuanCheckList(pageNo, pageSize, agentId, houseType, auth_token);
    }

    // 上传退款相关

    /**
     * 写字楼退款确认退房上传图片
     *
     * @param params
     * @return
     */
    public Observable<BaseResponse> putAddTuikuanPic(Map<String, Object> params) {
        // The picture upload goes through RetrofitNewService, not RetrofitImageService as
        // deleteAddOfficemage does.
        return RetrofitNewService.getInstance().createApi(OfficeApis.class).putAddTuikuanPic(params);
    }

}
