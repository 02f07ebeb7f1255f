/*
 * Gathers the client, follow-up, payment, brand, grade and feed requests behind one shared
 * ClientModel, and each request method forwards its arguments to a ClientApis call and returns the
 * rx Observable it gets back. Each call first obtains a ClientApis implementation through
 * createApi on one of three service classes, each reached through getInstance(). RetrofitService
 * serves the seven calls that append the literal "4.1.1" and return ClientResponse, ResponseT,
 * Response or GroupId. RetrofitImageService serves the two picture uploads, and RetrofitNewService
 * serves the rest, which all return a BaseResponse. The class holds no fields, so calls may come
 * in any order, and nothing here subscribes, so threading and error handling are up to the caller.
 * The only branching is in getClientListByCondition, which maps a Chinese search label to one of
 * six endpoints.
 */
package com.evlevex.tonglian.model.data;

import com.evlevex.tonglian.model.entity.ClientResponse;
import com.evlevex.tonglian.model.entity.GroupId;
import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.ChatUser;
import com.evlevex.tonglian.model.entity.microbean.Feed;
import com.evlevex.tonglian.model.entity.microbean.FeedDetails;
import com.evlevex.tonglian.model.network.RetrofitImageService;
import com.evlevex.tonglian.model.network.RetrofitNewService;
import com.evlevex.tonglian.model.network.RetrofitService;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.ClientInfo;
import com.evlevex.tonglian.model.newentity.client.ClientPermissionBean;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 提供客户相关的数据来源。
 * <ul>getClientList() : 获取客户列表</ul>
 * <ul>getClientListByCondition() : 按条件获取客户列表</ul>
 * <ul>registerHuanXin():注册环信,返回环信userid</ul>
 * <ul>recordInviteEnter():记录邀请站内页面进入次数</ul>
 * <ul>recordInviteShare():记录邀请分享次数</ul>
 * <ul>getGroupChatId():获取业务群或配合群groupid</ul>
 * <ul>getClientGroupChatId():获取客户群消息接收组</ul>
 * <ul>getFeedDetails():获取头条信息</ul>
 * <ul>getFeedInfo():获取头条详情</ul>
 * <ul>postEnterPlace():进驻</ul>
 */
public class ClientModel {
    /**
     * The constructor is private, so getInstance is the only way to obtain a ClientModel, and the
     * one shared instance can serve every caller because the class keeps no state.
     */
    private ClientModel() {

    }

    /**
     * Returns the object held by ClientModelHolder. The JVM initializes that holder only on the
     * first call, so the instance is created lazily and exactly once, even when several threads
     * call at the same moment, with no locking written here.
     */
    public static ClientModel getInstance() {
        return ClientModelHolder.INSTANCE;
    }

    /**
     * Keeping the instance in a nested class means that loading ClientModel alone does not build
     * it. Only reading INSTANCE triggers this class's initialization.
     */
    private static final class ClientModelHolder {
        /**
         * Assigned during class initialization and final, so every caller of getInstance receives
         * the same fully constructed object.
         */
        private static final ClientModel INSTANCE = new ClientModel();
    }

    /**
     * 获取客户列表
     */
    public Observable<ClientResponse> getClientList(int page, String token, String deviceId, String transactionStatus) {
        // Goes to RetrofitService rather than RetrofitNewService and yields a ClientResponse.
        // page, token, deviceId and transactionStatus are forwarded unchanged, and "4.1.1" is
        // appended as the fifth argument, as in every RetrofitService call in this class.
        return RetrofitService.getInstance().createApi(ClientApis.class)
                .getClientList(page, token, deviceId, transactionStatus, "4.1.1");
    }

    /**
     * 获取客户列表--按条件查询，未知的查询类型返回 null
     */
    public Observable<ClientResponse> getClientListByCondition(int page, String token, String deviceId, String transactionStatus, String type, String key) {
        // createApi is called before the label is checked, so it runs even when the label is
        // unknown and the method ends by returning null.
        ClientApis apis = RetrofitService.getInstance().createApi(ClientApis.class);
        // Stays null unless one of the six cases of the second switch assigns it, which is how an
        // unknown label becomes a null return. Callers must therefore test for null before
        // subscribing.
        Observable<ClientResponse> observalbe = null;
        // -1 marks a label that matched none of the cases. The second switch has no case for -1,
        // so control goes straight to the return.
        int search_type = -1;
        // A switch on a String compares with equals, so type must match one of the six Chinese
        // labels exactly, with no trimming or case folding. A null type throws
        // NullPointerException here.
        switch (type) {
            // Example: type "客户姓名" sets search_type to 0, and the second switch then sends key to
            // getClientListByClientName.
            case "客户姓名":
                search_type = 0;
                break;
            case "报备人姓名":
                search_type = 1;
                break;
            // 报备人姓名 and 报备人电话 become 1 and 2, which select getClientListByBaoBeiName and
            // getClientListByPhone respectively.
            case "报备人电话":
                search_type = 2;
                break;
            case "门店名称":
                search_type = 3;
                break;
            case "商铺名称":
                search_type = 4;
                break;
            // 客户电话 becomes 5 and has its own endpoint, getClientListByClientPhone, kept apart from
            // case 2, which came from 报备人电话.
            case "客户电话":
                search_type = 5;
                break;
        }
        // Each number set above has exactly one case here. Adding a search label therefore needs a
        // new case in both switches, and a number set above without a case here would also return
        // null.
        switch (search_type) {
            case 0:
                // Every branch sends key as the search value, with the same page, token, deviceId
                // and transactionStatus. Only the endpoint differs.
                observalbe = apis
                        .getClientListByClientName(page, token, deviceId, transactionStatus, key, "4.1.1");
                break;
            case 1:
                observalbe = apis
                        .getClientListByBaoBeiName(page, token, deviceId, transactionStatus, key, "4.1.1");
                break;
            case 2:
                observalbe = apis
                        .getClientListByPhone(page, token, deviceId, transactionStatus, key, "4.1.1");
                break;
            // Trace: type "门店名称" gave 3 above, so this branch runs and getClientListByMenDianName
            // receives key as the store name.
            case 3:
                observalbe = apis
                        .getClientListByMenDianName(page, token, deviceId, transactionStatus, key, "4.1.1");
                break;
            case 4:
                observalbe = apis
                        .getClientListByHouseName(page, token, deviceId, transactionStatus, key, "4.1.1");
                break;
            case 5:
                observalbe = apis
                        .getClientListByClientPhone(page, token, deviceId, transactionStatus, key, "4.1.1");
                break;
        }
        // Returns null when type matched no label. Otherwise it returns the chosen endpoint's
        // Observable, not yet subscribed.
        return observalbe;
    }

    /**
     * 注册环信,返回环信用户名
     */
    public Observable<ResponseT<ChatUser>> registerHuanXin(String username) {
        // username is the only value the caller supplies. The result comes back wrapped as
        // ResponseT<ChatUser> from RetrofitService.
        return RetrofitService.getInstance().createApi(ClientApis.class)
        .registerHuanXin(username, "4.1.1");
    }

    /**
     * 记录邀请站内页面进入次数
     */
    public Observable<Response> recordInviteEnter(String userId, String type) {
        // recordInviteEnter and recordInviteShare take the same userId and type strings and differ
        // only in the ClientApis method called, so calling one in place of the other still
        // compiles.
        return RetrofitService.getInstance().createApi(ClientApis.class)
                .recordInviteEnter(userId, type, "4.1.1");
    }

    /**
     * 记录邀请分享次数
     */
    public Observable<Response> recordInviteShare(String userId, String type) {
        // Same argument list as recordInviteEnter, forwarded in the same order, followed by the
        // "4.1.1" literal.
        return RetrofitService.getInstance().createApi(ClientApis.class)
                .recordInviteShare(userId, type, "4.1.1");
    }

    /**
     * 获取业务群或配合群groupid
     */
    public Observable<GroupId> getGroupChatId(String userId, String houseId) {
        // Returns a GroupId like getClientGroupChatId, but it is keyed by userId and houseId
        // instead of applyId, userTable and clientId.
        return RetrofitService.getInstance().createApi(ClientApis.class)
        .getGroupChatId(userId, houseId, "4.1.1");
    }

    /**
     * 获取客户群消息接收组
     */
    public Observable<GroupId> getClientGroupChatId(String applyId, String userTable, String clientId) {
        // All three ids are strings, forwarded as applyId, userTable, clientId and then "4.1.1",
        // so swapping any two of them still compiles.
        return RetrofitService.getInstance().createApi(ClientApis.class)
                .getClientGroupChatId(applyId, userTable, clientId, "4.1.1");
    }

    /**
     * 获取头条列表
     */
    public Observable<BaseResponse<List<Feed>>> getFeedDetails(String home, int page, int pageSize, String token) {
        // From here on, calls go through RetrofitNewService and carry no "4.1.1" argument. page
        // and pageSize are forwarded as given, with no check for zero or negative values.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
        .getFeedDetails(home, page, pageSize, token);
    }

    /**
     * 获取头条列表详情
     */
    public Observable<BaseResponse<FeedDetails>> getFeedInfo(String feedId, String token) {
        // Typed as BaseResponse<FeedDetails>, so callers get the payload type without a cast,
        // unlike the many methods below that return a raw BaseResponse.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
        .getFeedInfo(feedId, token);
    }
    //进驻
    public Observable<BaseResponse> postEnterPlace(Map<String, Object> params){
        // The map is handed on as it is, so its keys and values must be exactly what the
        // ClientApis method expects. This class adds, checks or removes nothing in it.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .postEnterPlace(params);
    }
    //获取我的客户列表
    public Observable<BaseResponse<Object>> getMyClientList(String type, int page, int pageSize, String agentId, String  token){
        // type comes first, before page and pageSize, while getMyClientSearchList starts with
        // page. The payload is typed Object, so callers must convert it themselves.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getMyClientList(type, page, pageSize, agentId, token);
    }
    //获取我的客户列表条件搜索
    public Observable<BaseResponse<Object>> getMyClientSearchList(int page, int pageSize, String userId, String search, String token){
        // page comes before pageSize here, and search is a String.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getMyClientSearchList(page, pageSize, userId, search, token);
    }
    //跟进状态筛选
    public Observable<BaseResponse<Object>> getMyClientGenJinList(int page, int pageSize, String agentId, String search, String token){
        // page comes before pageSize here, as in getMyClientSearchList. Both are int, so
        // swapped arguments still compile.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getMyClientGenJinList(page, pageSize, agentId, search, token);
    }

    //看客户列表
    public Observable<BaseResponse> getLookClientList(Map<String, Object> params){
        // Returns a raw BaseResponse, so the payload has no compile-time type and the caller must
        // cast it.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getLookClientList(params);
    }

    //看客户-客户基本信息
    public Observable<BaseResponse> getLookClientInfo(int orderId, String token){
        // getLookClientInfo and getLookClientProgress both take an int orderId and a token, so one
        // can be called in place of the other without a compile error.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getLookClientInfo(orderId, token);
    }

    //看客户-客户进度
    public Observable<BaseResponse> getLookClientProgress(int orderId, String token){
        // Same arguments as getLookClientInfo, forwarded in the same order. Only the ClientApis
        // method differs.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getLookClientProgress(orderId, token);
    }

    //看客户--权限
    public Observable<BaseResponse> getLookClientPermission(String userId, int houseId, String token){
        // userId is a String and houseId an int, forwarded as userId, houseId, token.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getLookClientPermission(userId, houseId, token);
    }

    //看客户列表条件搜索
    public Observable<BaseResponse> getLookClientSearchList(int page, int pageSize, int type, String agentId, String searchKeyword, String token, String isAll){
        // type is an int here but a String in getMyClientSearchList and getTotalClientSearchList.
        // The search text travels as the String searchKeyword, not as a Map.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getLookClientSearchList(page, pageSize, type, agentId, searchKeyword, token, isAll);
    }
    //收款凭证
    public Observable<BaseResponse> putShouKuan(Map<String, Object> params){
        // The public name putShouKuan forwards to ClientApis.shouKuan, so search for both names
        // when changing this request.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .shouKuan(params);
    }

    //上传图片
    public Observable<BaseResponse> uploadPic(RequestBody file){
        // One of only two calls routed through RetrofitImageService. The RequestBody is passed on
        // unchanged, so the caller builds its content and media type.
        return RetrofitImageService.getInstance().createApi(ClientApis.class)
                .uploadPic(file);
    }

    //上传图片
    public Observable<BaseResponse> uploadSinglePic(RequestBody file){
        // Same signature and service as uploadPic but calls uploadSinglePic, so choosing the wrong
        // one still compiles.
        return RetrofitImageService.getInstance().createApi(ClientApis.class)
                .uploadSinglePic(file);
    }

    //退款申请
    public Observable<BaseResponse<Object>> tuiKuan(Map<String, Object> params){
        // The public name tuiKuan forwards to ClientApis.tuikuan, which is spelled with a
        // lowercase k.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .tuikuan(params);
    }

    //上传报价单
    public Observable<BaseResponse<Object>> bargain(Map<String, Object> params){
        // Returns BaseResponse<Object> rather than the raw BaseResponse that postEnterPlace and
        // putShouKuan return.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .bargain(params);
    }


    //让客户
    public Observable<BaseResponse<List<SearchAgent>>> searchAgent(String keyword, String token, int siteId){
        // siteId is the only int and comes last, after keyword and token. The result is typed as a
        // list of SearchAgent, the same type loadSelectAgent returns.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .searchAgent(keyword, token, siteId);
    }


    //查看全国客户
    public Observable<BaseResponse<Object>> getTotalClientList(Map<String, Object> params){
        // Takes a map, while getTotalClientSearchList and getTotalClientGenJinList take fixed
        // arguments for their filtering.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getTotalClientList(params);
    }


    //查看全国客户列表条件搜索
    public Observable<BaseResponse<Object>> getTotalClientSearchList(String userId, String searchType, String phoneOrName, int page,  String token){
        // Here searchType is a single String, not a Map. userId comes first, and page comes after
        // phoneOrName.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getTotalClientSearchList(userId, searchType, phoneOrName, page, token);
    }
    //查看全国跟进状态筛选
    public Observable<BaseResponse<Object>> getTotalClientGenJinList(String userId, String searchType, String phoneOrName, int page,  String token){
        // Same parameter list as getTotalClientSearchList, forwarded in the same order. Only the
        // ClientApis method differs.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getTotalClientGenJinList(userId, searchType, phoneOrName, page, token);
    }

    //获取全国客户二次邀请可邀请客户列表
    public Observable<BaseResponse<List<SearchAgent>>> loadSelectAgent(Map<String, Object> params){
        // Although the input is a map, the result is typed BaseResponse<List<SearchAgent>>, so it
        // can be handled like the result of searchAgent.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .loadSelectAgent(params);
    }

    //获取现在的议价状态
    public Observable<BaseResponse> getBargainState(int orderId, String token){
        // orderId is an int, as in getLookClientInfo and getBeforeShopMsg.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getBargainState(orderId, token);
    }

    //上传报备信息
    public Observable<BaseResponse> addClient(Map<String, Object> params){
        // The whole report travels in the map, and nothing here requires any particular key to be
        // present.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .addClient(params);
    }

    //我的客户详情
    public Observable<BaseResponse<ClientInfo>> loadClientInfo(int clientId, String token){
        // One of the few RetrofitNewService calls typed with a concrete payload, here ClientInfo.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .loadClientInfo(clientId, token);
    }

    //获取支持城市列表
    public Observable<BaseResponse> getCityList(String token){
        // Needs only the token. No paging or filter value is passed.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getCityList(token);
    }

    //获取城市站区域列表
    public Observable<BaseResponse> getCitySiteList(String agentPhone, int siteId, String token){
        // agentPhone is a String and siteId an int, both forwarded before the token.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getCitySiteList(agentPhone, siteId, token);
    }

    //获取报备限制信息
    public Observable<BaseResponse> getBeforeShopMsg(int orderId, String token){
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getBeforeShopMsg(orderId, token);
    }

    /**
     * payId is an int here and is sent with the token to getAdjustmentMsg. getAdjustPermission and
     * loadInformBookInfo also take an int payId.
     */
    public Observable<BaseResponse> getAdjustmentMsg(int payId, String token){
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getAdjustmentMsg(payId, token);
    }

    //获取退款信息

    public Observable<BaseResponse> getRefund(int refundId, String token){
        // refundId is an int and is forwarded before the token.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getRefund(refundId, token);
    }

    //获取客户细分信息，判断当前跟进
    public Observable<BaseResponse> getClientMsg(int clientId, String agentId, String token){
        // getClientDetailMsg takes the same int clientId, String agentId and token in the same
        // order, so the two can be confused without a compile error.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getClientMsg(clientId, agentId, token);
    }

    //获取收藏或限制户列表
    public Observable<BaseResponse> collect(String agentId, int clientId, int status, String token){
        // clientId and status are adjacent ints placed between agentId and token, so swapping them
        // compiles and sends the values reversed.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .collect(agentId, clientId, status, token);
    }

    //绑定手机
    public Observable<BaseResponse> bindPhone(HashMap<String, Object> params){
        // The parameter type is HashMap rather than Map, so a caller holding another Map
        // implementation must copy it into a HashMap first.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .bindPhone(params);
    }

    //跟进
    public Observable<BaseResponse> commitGenjin(Map<String, Object> params){
        // commitGreetGenjin, commitBrandGenjin, commitRecommendGenjin and commitRequireFollow take
        // the same Map type, so the compiler cannot catch a call to the wrong one.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .commitGenjin(params);
    }

    //获取跟进标签
    public Observable<BaseResponse> getGenjinTag(String token){
        // Only the token is sent. There is no client or paging argument.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getGenjinTag(token);
    }

    //获得最新跟进状态
    public Observable<BaseResponse> getLatestGenjin(int clientId, String type, String token, int entrustType){
        // clientId and entrustType are ints, with the type and token strings between them.
        // getLookState takes these four plus page and pageSize.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getLatestGenjin(clientId, type, token, entrustType);
    }

    //获取客户看房状态
    public Observable<BaseResponse> getLookState(int clientId, String type, String token, int page, int pageSize, int entrustType){
        // page and pageSize follow token, and entrustType comes last. All four numbers here are
        // ints, so their order must be kept by hand.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getLookState(clientId, type, token, page, pageSize, entrustType);
    }

    //获取客户详情
    public Observable<BaseResponse> getClientDetailMsg(int clientId, String agentId, String token){
        // Same signature as getClientMsg above, forwarded in the same order.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getClientDetailMsg(clientId, agentId, token);
    }

    //获取客户跟进
    public Observable<BaseResponse> getFollowGenjin(Map<String, Object> params){
        // Takes a map, whereas getFollowGenjinNew and getBrandFollowGenjin take their fields as
        // fixed arguments.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getFollowGenjin(params);
    }

    //获取各品牌跟进
    public Observable<BaseResponse> getBrandFollowGenjin(int clientId, int type, int page, int pageSize, String token, int siteId){
        // Six values are forwarded in this exact order. Four are int, and token alone is a String,
        // so the int arguments can be swapped without a compile error.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getBrandFollowGenjin(clientId, type, page, pageSize, token, siteId);
    }

    //解绑手机
    public Observable<BaseResponse> unbindPhone(String phone, String phoneB, String phoneX, int clientId, String token){
        // The three phone strings are forwarded as phone, phoneB, phoneX. All are String, so a
        // swap would still compile.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .unbindPhone(phone, phoneB, phoneX, clientId, token);
    }

    //获取跟进信息最新
    public Observable<BaseResponse> getFollowGenjinNew(int clientId, int entrustType, int page, int pageSize, String token, int siteId){
        // Same argument shape as getBrandFollowGenjin, with entrustType in the place where that
        // method has type.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getFollowGenjinNew(clientId, entrustType, page, pageSize, token, siteId);
    }

    //判断跟进时间类型
    public Observable<BaseResponse> getCheckType(String token){
        // Only the token is sent.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getCheckType(token);
    }

    //获取纠纷处理或其他的对应业务员
    public Observable<BaseResponse> getYewuyuan(Map<String, Object> params){
        // Takes a map and returns a raw BaseResponse. The caller chooses the keys that select the
        // staff member.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getYewuyuan(params);
    }

    //获取调整权限
    public Observable<BaseResponse> getAdjustPermission(int payId, String agentId, String token){
        // payId is an int and agentId a String, with the token last, the same order
        // loadInformBookInfo uses.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getAdjustPermission(payId, agentId, token);
    }

    //获取客户看房记录
    public Observable<BaseResponse> loadClientLookRecord(int clientId, String token, int page, int pageSize){
        // page and pageSize come after token here, the reverse of getLookState's leading clientId,
        // type, token.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .loadClientLookRecord(clientId, token, page, pageSize);
    }

    //上传位置
    public Observable<BaseResponse> uploadLocation(double latitude, double longitude, String agentId, String token, String source, String sourceId){
        // latitude comes before longitude, and both are double, so swapping them compiles and
        // sends the coordinates reversed. Neither is range-checked here.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .uploadLocation(latitude, longitude, agentId, token, source, sourceId);
    }

    //设置原盘
    public Observable<BaseResponse> setYuanPan(int clientId, String token){
        // Sends only the int clientId and the token.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .setYuanPan(clientId, token);
    }

    //问候跟进提交
    public Observable<BaseResponse> commitGreetGenjin(Map<String, Object> params){
        // Map-based like commitGenjin. The payload keys are set entirely by the caller.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .commitGreetGenjin(params);
    }

    //送礼
    public Observable<BaseResponse> giveGift(Map<String, Object> params){
        // The map is forwarded unchanged to ClientApis.giveGift.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .giveGift(params);
    }

    //客户标签
    public Observable<BaseResponse> setLable(int clientId, String content, String token){
        // content is free text, unlike setTag, which sends a numeric remarkLabelId.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .setLable(clientId, content, token);
    }

    //获取告知书信息
    public Observable<BaseResponse> loadInformBookInfo(int payId, String agentId, String token){
        // Same argument order as getAdjustPermission: int payId, agentId, token.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .loadInformBookInfo(payId, agentId, token);
    }

    //提交付款凭证
    public Observable<BaseResponse> payVoucherCommit(int payId, String returnedMoneyBlank, String blankNo, String agentId, String token){
        // returnedMoneyBlank and blankNo are adjacent strings between payId and agentId.
        // payAdjustVoucherCommit takes the same two fields at the end of its list.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .payVoucherCommit(payId, returnedMoneyBlank, blankNo, agentId, token);
    }

    //告知书上传附件
    public Observable<BaseResponse> commitInformBookPic(Map<String, Object> params){
        // The map is forwarded unchanged. commitLookBookPic takes the same type, so the two can be
        // confused without a compile error.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .commitInformBookPic(params);
    }

    //审核通过
    public Observable<BaseResponse> checkOk(int voucherId, String checkAgentId, String token, String checkAgentName){
        // voucherId is an int, followed by checkAgentId and token, with checkAgentName after the
        // token.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .checkOk(voucherId, checkAgentId, token, checkAgentName);
    }

    //获取首付价格
    public Observable<BaseResponse> getFirstPrice(String token, String orderId){
        // orderId is a String here, although most client calls in this class take ids as an int.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getFirstPrice(token, orderId);
    }

    //获取权限
    public Observable<BaseResponse<ClientPermissionBean>> getPermission(String token){
        // Typed as BaseResponse<ClientPermissionBean>, whereas getLookClientPermission returns a
        // raw BaseResponse.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getPermission(token);
    }

    /*
    取消报备
     */

    public Observable<BaseResponse> cancleReport(String userId, String agentName, int reportId, int orderId, String remark, String token){
        // reportId and orderId are adjacent ints, so swapping them compiles. remark and token
        // follow as strings.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .cancleReport(userId, agentName, reportId, orderId, remark, token);
    }

    //修改用户名
    public Observable<BaseResponse> editUserName(String payId, String userName, String token){
        // payId is a String here, whereas getAdjustmentMsg and loadInformBookInfo take payId as an
        // int.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .editUserName(payId, userName, token);
    }

    //保存查看记录
    public Observable<BaseResponse> saveLookrRecord(String userId, int id, int source, String token){
        // id and source are adjacent ints placed between userId and token.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .saveLookrRecord(userId, id, source, token);
    }

    //获取审核付款金额
    public Observable<BaseResponse> getVertifyPayLogMoney(int bargainId, String token){
        // bargainId is an int, forwarded before the token.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getVertifyPayLogMoney(bargainId, token);
    }

    //看房书信息
    public Observable<BaseResponse> loadLookBookInfo(int orderId, String token){
        // Reads with an int orderId. commitLookBookPic below submits through a map.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .loadLookBookInfo(orderId, token);
    }

    //看房书--提交
    public Observable<BaseResponse> commitLookBookPic(Map<String, Object> params){
        // Map forwarded unchanged to commitLookBookPic.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .commitLookBookPic(params);
    }

    //我的收藏
    public Observable<BaseResponse> loadCollectList(String token, int payLogId, int orderId){
        // token comes first, then the int payLogId and orderId, which can be swapped without a
        // compile error.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .loadCollectList(token, payLogId, orderId);
    }

    //失效书列表
    public Observable<BaseResponse> loadInvalidBookList(String token, String payLogIdStr){
        // token comes first here, as in getFirstPrice.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .loadInvalidBookList(token, payLogIdStr);
    }

    //定金调整申请--获取信息
    public Observable<BaseResponse> loadPayVoucherAdjustInfo(String payLogIdStr, int payLogId, String agentId, String token){
        // Takes the payLog id twice, as the String payLogIdStr and the int payLogId. Both are
        // forwarded, and this class does not check that they agree.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .loadPayVoucherAdjustInfo(payLogIdStr, payLogId, agentId, token);
    }

    //定金调整申请--提交
    public Observable<BaseResponse> payAdjustVoucherCommit(String payLogIdStr, int payLogId, String agentId, String token, int isSave, int isRevoke, String returnedMoneyBlank, String blankNo){
        // Arguments are forwarded in this exact order. isSave and isRevoke are int; token,
        // returnedMoneyBlank and blankNo are strings.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .payAdjustVoucherCommit(payLogIdStr, payLogId, agentId, token, isSave, isRevoke, returnedMoneyBlank, blankNo);
    }

    //定金调整申请--查看信息
    public Observable<BaseResponse> loadPayVoucherAdjustCheckInfo(int voucherId, String token){
        // voucherId is an int, as in checkOk.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .loadPayVoucherAdjustCheckInfo(voucherId, token);
    }

    //获取手机列表
    public Observable<BaseResponse> loadPhoneList(String token, int clientId){
        // token comes before clientId here, whereas loadClientInfo and setYuanPan take clientId
        // before token.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .loadPhoneList(token, clientId);
    }

    //添加关联用户
    public Observable<BaseResponse> addRelateUser(int clientId, String userPhone, String token){
        // clientId is an int and userPhone a String, forwarded before the token.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .addRelateUser(clientId, userPhone, token);
    }

    //修改商铺类型
    public Observable<BaseResponse> editShopType(Map<String, Object> params){
        // The map is forwarded unchanged to editShopType.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .editShopType(params);
    }

    //添加品牌关联
    public Observable<BaseResponse> addBrandRelate(Map<String, Object> params){
        // addBrandRelate and bindBrandRelate both take a map and return a raw BaseResponse, so
        // only the method name tells them apart.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .addBrandRelate(params);
    }

    //获取品牌详情
    public Observable<BaseResponse> getBrandDetail(int brandId, String token){
        // brandId is an int, forwarded before the token.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getBrandDetail(brandId, token);
    }

    //加载品牌关联列表
    public Observable<BaseResponse> getBrandRelateList(Map<String, Object> params){
        // Paging or filter values, if any, are carried in the map, since no separate arguments
        // exist here.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getBrandRelateList(params);
    }

    //品牌跟进提交
    public Observable<BaseResponse> commitBrandGenjin(Map<String, Object> params){
        // Map-based brand follow-up, separate from commitGenjin although both take the same Map
        // type.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .commitBrandGenjin(params);
    }

    //解绑品牌关联
    public Observable<BaseResponse> unbindBrandRelate(int brandId, int clientId, String remark, String token){
        // brandId and clientId are int, while remark and token are String, so callers holding
        // the ids as text may need to convert them.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .unbindBrandRelate(brandId, clientId, remark, token);
    }

    //解绑记录列表
    public Observable<BaseResponse> getUnbindRecordList(Map<String, Object> params){
        // The map is forwarded unchanged and a raw BaseResponse is returned.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getUnbindRecordList(params);
    }

    //绑定品牌关联
    public Observable<BaseResponse> bindBrandRelate(Map<String, Object> params){
        // Same signature as addBrandRelate, forwarded to a different ClientApis method.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .bindBrandRelate(params);
    }

    //获取客户请求
    public Observable<BaseResponse> getClientRequest(int clientId, String userId, String token){
        // clientId is an int and userId a String, in the position where getClientMsg takes
        // agentId.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getClientRequest(clientId, userId, token);
    }

    //添加需求
    public Observable<BaseResponse> addClientRequire(Map<String, Object> params){
        // Writes through a map, while getClientRequire below reads with a fixed clientId and
        // token.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .addClientRequire(params);
    }

    //获取客户需求
    public Observable<BaseResponse> getClientRequire(int clientId, String token){
        // The name differs from addClientRequire only in its prefix, so check which one is called.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getClientRequire(clientId, token);
    }

    //提交备注
    public Observable<BaseResponse> commitRemark(int clientId, String intro, String token){
        // intro carries the remark text and sits between the int clientId and the token.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .commitRemark(clientId, intro, token);
    }

    //分社列表
    public Observable<BaseResponse> getBranchList(Map<String, Object> params){
        // Filters for the branch list, if any, come only from the map.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getBranchList(params);
    }



    //门店列表
    public Observable<BaseResponse> getStoreList(Map<String, Object> params){
        // The map is forwarded unchanged to getStoreList.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getStoreList(params);
    }


    //经纪人转移列表
    public Observable<BaseResponse> getAgentTransferList(Map<String, Object> params){
        // getAgentTransferList, transferAgent, transferCity and transferAgentUser all take a Map
        // and return a raw BaseResponse, so only the method name selects the operation.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getAgentTransferList(params);
    }

    //转移经纪人
    public Observable<BaseResponse> transferAgent(Map<String, Object> params){
        // The map is forwarded unchanged and a raw BaseResponse is returned.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .transferAgent(params);
    }

    //转移城市
    public Observable<BaseResponse> transferCity(Map<String, Object> params){
        // Same signature as transferAgent, forwarded to a different ClientApis method.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .transferCity(params);
    }



    //转让经纪人
    public Observable<BaseResponse> transferAgentUser(Map<String, Object> params){
        // Same signature as transferAgent and transferCity.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .transferAgentUser(params);
    }


    //升级申请列表
    public Observable<BaseResponse> gradeApplyList(Map<String, Object> params){
        // gradeApplyList, getGradeList, addGradeApply, getAgentGradeApplyDetail and
        // checkAgentGradeApply share the Map-in, raw-BaseResponse-out shape.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .gradeApplyList(params);
    }

    //等级列表
    public Observable<BaseResponse> getGradeList(Map<String, Object> params){
        // The map is forwarded unchanged to getGradeList.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getGradeList(params);
    }

    //我要升级
    public Observable<BaseResponse> addGradeApply(Map<String, Object> params){
        // The submitted fields come entirely from the map.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .addGradeApply(params);
    }

    //升级申请详情
    public Observable<BaseResponse> getAgentGradeApplyDetail(Map<String, Object> params){
        // Any id selecting the application must be put in the map by the caller.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getAgentGradeApplyDetail(params);
    }
    //审核门店升级申请
    public Observable<BaseResponse> checkAgentGradeApply(Map<String, Object> params){
        // The map is forwarded unchanged to checkAgentGradeApply.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .checkAgentGradeApply(params);
    }

    //推送名单列表
    public Observable<BaseResponse> getPushNameList(Map<String, Object> params){
        // The map is forwarded unchanged to getPushNameList.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getPushNameList(params);
    }

    //周期统计
    public Observable<BaseResponse> getCycleDayMy(Map<String, Object> params){
        // Any range or period must be put in the map, since this method takes no separate
        // arguments.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getCycleDayMy(params);
    }


    //门店等级业绩
    public Observable<BaseResponse> getStoreGradePerformance(Map<String, Object> params){
        // The map is forwarded unchanged to getStoreGradePerformance.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getStoreGradePerformance(params);
    }

    //检查电话是否存在
    public Observable<BaseResponse> chechPhoneExist(String phone, String token){
        // Both this method and the ClientApis call are spelled chechPhoneExist, so searching for
        // the usual spelling will not find them.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .chechPhoneExist(phone, token);
    }

    //设置标签
    public Observable<BaseResponse> setTag(int clientId, int remarkLabelId, String  token){
        // remarkLabelId is an int id, not label text. setLable above sends text content instead.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .setTag(clientId, remarkLabelId, token);
    }



    //加载关联记录
    public Observable<BaseResponse> loadRelateRecord(Map<String, Object> params){
        // The map is forwarded unchanged to loadRelateRecord.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .loadRelateRecord(params);
    }

    //推荐跟进提交
    public Observable<BaseResponse> commitRecommendGenjin(Map<String, Object> params){
        // commitRecommendGenjin and getRecommendFollowUpRecord both take a Map, so the write and
        // the read share one signature.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .commitRecommendGenjin(params);
    }

    //获取推荐跟进记录
    public Observable<BaseResponse> getRecommendFollowUpRecord(Map<String, Object> params){
        // The map is forwarded unchanged to getRecommendFollowUpRecord.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getRecommendFollowUpRecord(params);
    }

    //维护客户接口
    public Observable<BaseResponse> killClient(String token, int userId, String content){
        // userId is an int here, while most userId parameters elsewhere in this class are strings.
        // token comes first.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .killClient(token, userId, content);
    }



    //移除维护客户
    public Observable<BaseResponse> removeKillClient(String token, int userId){
        // Unlike killClient, no content is passed. token comes before the int userId in both
        // methods.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .removeKillClient(token, userId);
    }

    //今日客户通话记录
    public Observable<BaseResponse> getClientCallRecordToday(HashMap<String, Object> params){
        // Like bindPhone, this takes a HashMap rather than any Map.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getClientCallRecordToday(params);
    }



    //推荐公司记录
    public Observable<BaseResponse> getRecommendCompanyRecord(Map<String, Object> params){
        // The map is forwarded unchanged to getRecommendCompanyRecord.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .getRecommendCompanyRecord(params);
    }



    //编辑客户需求
    public Observable<BaseResponse> editClientDemand(Map<String, Object> params){
        // Map-based, while addClientRequire also takes a map, so the two can be confused without a
        // compile error.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .editClientDemand(params);
    }


    //校验房东
    public Observable<BaseResponse> checkFangdong(int houseId, String  token){
        // houseId is an int, forwarded before the token.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .checkFangdong(houseId, token);
    }

    //搜索行业
    public Observable<BaseResponse> searchIndustry(String  name, String  token){
        // name and token are both strings, so reversing them still compiles.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .searchIndustry(name, token);
    }

    //关联身份
    public Observable<BaseResponse> relateUserNew(int clientId, int  userId, String token){
        // relateUserNew and unRelateUserNew share the signature int clientId, int userId, String
        // token, so the ids can be swapped and the two methods confused without a compile error.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .relateUserNew(clientId, userId, token);
    }

    //取消关联身份
    public Observable<BaseResponse> unRelateUserNew(int clientId, int  userId, String token){
        // Same arguments as relateUserNew, forwarded in the same order.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .unRelateUserNew(clientId, userId, token);
    }


    //需求跟进提交
    public Observable<BaseResponse> commitRequireFollow(Map<String, Object> params){
        // The map is forwarded unchanged to commitRequireFollow.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .commitRequireFollow(params);
    }


    //进驻图片
    public Observable<BaseResponse> putAddEnterPic(Map<String, Object> params){
        // The map is forwarded unchanged to putAddEnterPic, which has the same signature as
        // postEnterPlace.
        return RetrofitNewService.getInstance().createApi(ClientApis.class)
                .putAddEnterPic(params);
    }


}
