/*
 * Forwards each call to a matching MineApis method and returns the Observable it yields, with no
 * mapping, threading or error handling added here. The MineApis object comes from one of four
 * service singletons. RetrofitService serves the older endpoints typed as Response, ResponseT or
 * bare entities. RetrofitNewService serves most BaseResponse endpoints, RetrofitImageService
 * several image and QR calls, and RetrofitPayService the BaseResponsePay calls. MineModel keeps no
 * fields, so its calls share no state and can be made in any order; callers subscribe to and
 * combine the results themselves. Many RetrofitService calls append a version string literal, and
 * some methods that take a Map first write a "version" entry into the caller's own map.
 */
package com.evlevex.tonglian.model.data;

import com.evlevex.tonglian.common.utils.LogUtils;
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
import com.evlevex.tonglian.model.network.RetrofitImageService;
import com.evlevex.tonglian.model.network.RetrofitNewService;
import com.evlevex.tonglian.model.network.RetrofitPayService;
import com.evlevex.tonglian.model.network.RetrofitService;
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

import rx.Observable;

/**
 * None of the methods reads or writes instance state, so the one shared instance can serve every
 * caller; each call asks its service singleton for a MineApis object afresh.
 */
public class MineModel {
    /**
     * Private, so getInstance is the way to get the object and no second instance can be built
     * from outside this class.
     */
    private MineModel() {
    }

    /**
     * Lazy holder: the JVM initializes this nested class, and so builds INSTANCE, the first time
     * getInstance reads the field. Class initialization is serialized by the JVM, so concurrent
     * first calls still see one object without explicit locking.
     */
    private static final class MineModelHolder {
        /**
         * Built once when MineModelHolder is initialized; being final, it is never replaced
         * afterwards.
         */
        private static final MineModel INSTANCE = new MineModel();
    }

    /**
     * Returns the same MineModel on every call; only the first call triggers MineModelHolder's
     * initialization.
     */
    public static MineModel getInstance() {
        return MineModelHolder.INSTANCE;
    }

    /**
     * The version literal "4.1.1" goes as the fifth argument after shopId. The answer is typed as
     * Register rather than the Response or ResponseT wrappers most other RetrofitService calls
     * use.
     */
    public Observable<Register> registerClerk(String phone, String password, String realName, String shopId) {
        return RetrofitService.getInstance().createApi(MineApis.class).registerClerk(phone, password, realName, shopId, "4.1.1");
    }

    /**
     * The map goes out unchanged: unlike registerShopFirstStep, no "version" key is added, so
     * MineApis.userLogin receives exactly what the caller put in.
     */
    public Observable<BaseResponse> userLogin(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).userLogin(map);
    }

    /**
     * 获取登录授权码
     */
    public Observable<BaseResponse> getAuthCode(String phone, String type, String captcha, String deviceId) {
        // The four Strings are forwarded in declared order; because they share one type, the
        // compiler will not catch a caller that swaps captcha and deviceId.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getAuthCode(phone, type, captcha, deviceId);
    }

    /**
     * 忘记密码重置密码
     */
    public Observable<BaseResponse> forgetPassword(String phone, String code, String pwd,String type,String token) {
        // Passed through in the declared order phone, code, pwd, type, token, with no version
        // literal appended on this RetrofitNewService call.
        return RetrofitNewService.getInstance().createApi(MineApis.class).forgetPassword(phone, code, pwd ,type, token);
    }

    /**
     * Sends token and the version literal "4.1.1"; the answer is typed as Logout instead of
     * Response.
     */
    public Observable<Logout> logoutUser(String token) {
        return RetrofitService.getInstance().createApi(MineApis.class).logoutUser(token, "4.1.1");
    }

    /**
     * The new password pwd comes before oldPwd in both signatures. Swapping them at a call site
     * still compiles and would send the old password as the new one.
     */
    public Observable<BaseResponse> updatePassword(String token, String pwd, String oldPwd) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).updatePassword(token, pwd,oldPwd);
    }

    /**
     * The boolean reload is forwarded as is, between token and deviceId, and "4.1.1" is added last.
     */
    public Observable<UserResponse> verifyToken(String token, boolean reload, String deviceId) {
        // The answer is typed as UserResponse, not the ResponseT wrapper the neighbouring legacy
        // calls use.
        return RetrofitService.getInstance().createApi(MineApis.class).verifyToken(token, reload, deviceId, "4.1.1");
    }


    /**
     * put writes into the caller's own map and replaces any "version" value already there.
     * Example: a map {phone=…} leaves here as {phone=…, version=4.1.3}. A null map throws
     * NullPointerException, and an unmodifiable map throws UnsupportedOperationException, before
     * any request is built.
     */
    public Observable<ResponseT<ShopRegisterFirst>> registerShopFirstStep(Map<String, Object> map) {
        map.put("version", "4.1.3");
        return RetrofitService.getInstance().createApi(MineApis.class).registerShopFirstStep(map);
    }

    /**
     * Sends id and "4.1.1"; the answer wraps a list of ShopRegisterHouse in ResponseT.
     */
    public Observable<ResponseT<List<ShopRegisterHouse>>> getInviteHouse(String id) {
        return RetrofitService.getInstance().createApi(MineApis.class).getInviteHouse(id, "4.1.1");
    }

    /**
     * Same mutation as registerShopFirstStep, but with "4.1.1". If the caller reuses one map for
     * both steps, this put replaces the "4.1.3" the first step left, so the map ends as {…,
     * version=4.1.1}. The answer is a bare Response with no typed payload, unlike the first step's
     * ResponseT<ShopRegisterFirst>.
     */
    public Observable<Response> registerShopSecondStep(Map<String, Object> map) {
        map.put("version", "4.1.1");
        return RetrofitService.getInstance().createApi(MineApis.class).registerShopSecondStep(map);
    }

    /**
     * The caller's token is sent and no version literal is added, unlike the legacy
     * RetrofitService calls.
     */
    public Observable<BaseResponse<VersionUpdate>> getUpdateVersion(String type, String token) {
        // Delegates to MineApis.getVersionUpdate, whose name differs from this method's; the
        // VersionUpdate payload arrives inside BaseResponse.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getVersionUpdate(type, token);
    }

    /**
     * Sends token, deviceId, then the version literal "4.1.1". The same three-argument shape
     * repeats in getBidHistoryList, getBankDetails, unBindBank and getBindBankCode, though
     * getBidHistoryList uses it too.
     */
    public Observable<ResponseT<Balance>> getBalanceAccount(String token, String deviceId) {
        return RetrofitService.getInstance().createApi(MineApis.class).getBalanceAccount(token, deviceId, "4.1.1");
    }

    /**
     * No page argument is sent, so the whole list arrives in one ResponseT, unlike the paged
     * getInviteFriendList below.
     */
    public Observable<ResponseT<List<BidHistory>>> getBidHistoryList(String token, String deviceId) {
        return RetrofitService.getInstance().createApi(MineApis.class).getBidHistoryList(token, deviceId, "4.1.1");
    }

    /**
     * page is an int placed between deviceId and the version literal. Nothing here checks it, so
     * zero or negative values are sent as given.
     */
    public Observable<ResponseT<List<InviteFriend>>> getInviteFriendList(String token, String deviceId, int page) {
        return RetrofitService.getInstance().createApi(MineApis.class).getInviteFriendList(token, deviceId, page, "4.1.1");
    }

    /**
     * Same token, deviceId, "4.1.1" shape as getBalanceAccount, but the answer carries a Bank.
     */
    public Observable<ResponseT<Bank>> getBankDetails(String token, String deviceId) {
        return RetrofitService.getInstance().createApi(MineApis.class).getBankDetails(token, deviceId, "4.1.1");
    }

    /**
     * int overload: Java picks it when the caller's money expression is an int, for example
     * applyWithdraw(t, d, 100). Both overloads append "4.1.2".
     */
    public Observable<ResponseT<Withdraw>> applyWithdraw(String token, String deviceId, int money) {
        return RetrofitService.getInstance().createApi(MineApis.class).applyWithdraw(token, deviceId, money, "4.1.2");
    }

    /**
     * String overload, chosen for a String argument such as "100.50", so an amount an int cannot
     * hold reaches MineApis as text. Its version literal matches the int overload's.
     */
    public Observable<ResponseT<Withdraw>> applyWithdraw(String token, String deviceId, String money) {
        return RetrofitService.getInstance().createApi(MineApis.class).applyWithdraw(token, deviceId, money, "4.1.2");
    }

    /**
     * page is forwarded as given with version "4.1.2", whereas the paged getInviteFriendList sends
     * "4.1.1".
     */
    public Observable<ResponseT<List<AccountDetails>>> getBalanceDetailsList(String token, String deviceId, int page) {
        return RetrofitService.getInstance().createApi(MineApis.class).getBalanceDetailsList(token, deviceId, page, "4.1.2");
    }

    /**
     * No card details are passed, only token, deviceId and "4.1.1".
     */
    public Observable<Response> unBindBank(String token, String deviceId) {
        return RetrofitService.getInstance().createApi(MineApis.class).unBindBank(token, deviceId, "4.1.1");
    }

    /**
     * Same argument shape as unBindBank, sent to MineApis.getBindBankCode.
     */
    public Observable<Response> getBindBankCode(String token, String deviceId) {
        return RetrofitService.getInstance().createApi(MineApis.class).getBindBankCode(token, deviceId, "4.1.1");
    }

    /**
     * Mutates the caller's requestMap the way registerShopFirstStep does, overwriting any existing
     * "version" value with "4.1.1".
     */
    public Observable<Response> bindBank(Map<String, Object> requestMap) {
        requestMap.put("version", "4.1.1");
        // Runs after the put, so the logged text, built from the map's toString, already includes
        // the version entry.
        LogUtils.e("requestMap", requestMap + "");
        return RetrofitService.getInstance().createApi(MineApis.class).bindBank(requestMap);
    }

    public Observable<BaseResponse<List<City>>> getShopRegisterLocationList(String token, String clientId) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getShopRegisterLocationList(token);
    }

    /**
     * Adds "version"="4.1.1" to the caller's map before logging and sending it, in the same steps
     * as bindBank.
     */
    public Observable<Response> getPhoneIsRegisterState(Map<String, Object> requestMap) {
        requestMap.put("version", "4.1.1");
        LogUtils.e("requestMap", requestMap +"");
        return RetrofitService.getInstance().createApi(MineApis.class).getPhoneIsRegisterState(requestMap);
    }

    /**
     * Looks up by phoneNum alone plus "4.1.1"; no token is passed on this call.
     */
    public Observable<ResponseT<ShopInfo>> getShopInfoByPhone(String phoneNum) {
        return RetrofitService.getInstance().createApi(MineApis.class).getShopInfoByPhone(phoneNum, "4.1.1");
    }

    /**
     * Sends userId, userTable and page, then "4.1.9", the highest version literal in this class.
     */
    public Observable<ResponseT<List<ShopRecord>>> getShopVisitRecordList(String userId, String userTable, int page) {
        return RetrofitService.getInstance().createApi(MineApis.class).getShopVisitRecordList(userId, userTable, page, "4.1.9");
    }

    /**
     * Takes no caller input; "4.1.2" is the one argument sent.
     */
    public Observable<ResponseT<List<String>>> getShopRegisterScaleList() {
        return RetrofitService.getInstance().createApi(MineApis.class).getShopRegisterScaleList("4.1.2");
    }

    /**
     * All three Strings go in declared order before "4.1.2". Since they share a type, a caller
     * that swaps userId and alipayId would still compile.
     */
    public Observable<Response> postAliPayLoginResult(String userTable, String alipayId, String userId) {
        return RetrofitService.getInstance().createApi(MineApis.class).postAliPayLoginResult(userTable, alipayId, userId, "4.1.2");
    }

    /**
     * code follows token and deviceId, then "4.1.2".
     */
    public Observable<Response> verifyAuthCode(String token, String deviceId, String code) {
        return RetrofitService.getInstance().createApi(MineApis.class).verifyAuthCode(token, deviceId, code, "4.1.2");
    }

    /**
     * phoneOrId is one String forwarded unchanged; this method does not tell a phone number from
     * an id.
     */
    public Observable<Response> bindShop(String token, String phoneOrId) {
        return RetrofitService.getInstance().createApi(MineApis.class).bindShop(token, phoneOrId, "4.1.1");
    }

    /**
     * Goes through RetrofitImageService. The caller builds the RequestBody; this method adds no
     * content type, part names or version.
     */
    public Observable<BaseResponse<ExcuteUploadPic>> uploadPic(RequestBody type) {
        return RetrofitImageService.getInstance().createApi(MineApis.class).uploadPic(type);
    }

    /**
     * Calls MineApis.uploadExcPic, a differently named method, and returns an untyped
     * BaseResponse, whereas uploadPic returns BaseResponse<ExcuteUploadPic>.
     */
    public Observable<BaseResponse> uploadPicExc(RequestBody type) {
        return RetrofitImageService.getInstance().createApi(MineApis.class).uploadExcPic(type);
    }

    /**
     * The map is forwarded as is on RetrofitNewService; compare shopVisitAdd, which sends a
     * RequestBody through RetrofitService.
     */
    public Observable<BaseResponse> shopVisit(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).shopVisit(map);
    }

    /**
     * Sends keyword and page plus version "4.1.4".
     */
    public Observable<ResponseT<List<ShopRetrieve>>> getShopRetrieve(String keyword, int page) {
        return RetrofitService.getInstance().createApi(MineApis.class).getShopRetrieve(keyword, page, "4.1.4");
    }

    /**
     * shopId comes before token, both Strings, then "4.1.1".
     */
    public Observable<ResponseT<ShopDetails>> getShopDetails(String shopId, String token) {
        return RetrofitService.getInstance().createApi(MineApis.class).getShopDetails(shopId, token, "4.1.1");
    }

    /**
     * A legacy RetrofitService call that adds no version literal; the answer is typed as
     * PersonalInfo directly.
     */
    public Observable<PersonalInfo> getPersonalInfo(String token) {
        return RetrofitService.getInstance().createApi(MineApis.class).getPersonalInfo(token);
    }

    /**
     * userId comes before token here. Calls further down place token first, last or in between, so
     * check each signature rather than assume one pattern.
     */
    public Observable<BaseResponse> getAgentInfo(String userId, String token) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getAgentInfo(userId, token);
    }

    /**
     * The map is forwarded unchanged with no "version" entry, unlike bindBank or the shop
     * registration steps on the same service.
     */
    public Observable<Response> updateLocationOrAddress(Map<String, Object> map) {
        return RetrofitService.getInstance().createApi(MineApis.class).updateLocationOrAddress(map);
    }

    /**
     * Same as updateLocationOrAddress but sent to MineApis.updateAddress; the caller's map is not
     * modified.
     */
    public Observable<Response> updateAddress(Map<String, Object> map) {
        return RetrofitService.getInstance().createApi(MineApis.class).updateAddress(map);
    }

    /**
     * Three Strings in the order userId, token, shopScale, with no version literal.
     */
    public Observable<Response> updateShopScale(String userId, String token, String shopScale) {
        return RetrofitService.getInstance().createApi(MineApis.class).updateShopScale(userId, token, shopScale);
    }

    /**
     * Uses RetrofitImageService and expects a HeadPic inside BaseResponse.
     */
    public Observable<BaseResponse<HeadPic>> updateHeadPortrait(RequestBody requestBody) {
        return RetrofitImageService.getInstance().createApi(MineApis.class).updateHeadPortrait(requestBody);
    }

    /**
     * imageId then token, with no version literal.
     */
    public Observable<Response> deleteShopPhoto(String imageId, String token) {
        return RetrofitService.getInstance().createApi(MineApis.class).deleteShopPhoto(imageId, token);
    }

    /**
     * A photo upload sent through RetrofitService, whereas updateHeadPortrait uses
     * RetrofitImageService; the answer wraps an UploadImage in ResponseT.
     */
    public Observable<ResponseT<UploadImage>> uploadShopPhoto(RequestBody body) {
        return RetrofitService.getInstance().createApi(MineApis.class).uploadShopPhoto(body);
    }

    /**
     * page and pageSize are both caller-supplied ints, and no defaults are filled in here.
     */
    public Observable<BaseResponse<List<ShopSearch>>> getShopSearchList(String search, String token, int page, int pageSize) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getShopSearchList(search, token, page, pageSize);
    }

    /**
     * Same phone-then-token order as searchPhoneManage further down, but this call goes through
     * RetrofitService and appends "4.1.1".
     */
    public Observable<Response> getShopSearchPhoneState(String phone, String token) {
        return RetrofitService.getInstance().createApi(MineApis.class).getShopSearchPhoneState(phone, token, "4.1.1");
    }

    /**
     * The RequestBody goes out on RetrofitService with no version literal added.
     */
    public Observable<Response> shopVisitAdd(RequestBody body) {
        return RetrofitService.getInstance().createApi(MineApis.class).shopVisitAdd(body);
    }

    /**
     * Delegates to MineApis.executeSupervision, not to a method named shopVisitRecord. agentId,
     * token, visitType, page and pageSize keep their declared order.
     */
    public Observable<BaseResponse<ShopRecord>> shopVisitRecord(String agentId, String token, String visitType, int page, int pageSize) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).executeSupervision(agentId, token, visitType, page, pageSize);
    }

    /**
     * 监督执行店铺列表
     */
    public Observable<BaseResponse<ExcuteRecordBean>> getExecuteRecordList(String agentId, int page, int pageSize, String token) {
        // page and pageSize come before token here, whereas shopVisitRecord above puts token
        // second.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getExecuteRecordList(agentId, page, pageSize, token);
    }

    /**
     * 新增店铺第一步
     */
    public Observable<BaseResponse<AddStoreFirst>> addStoreFirstStep(Map<String, Object> map) {
        // The map is forwarded unchanged; the parsed result is an AddStoreFirst inside
        // BaseResponse.
        return RetrofitNewService.getInstance().createApi(MineApis.class).addStoreFirstStep(map);
    }

    /**
     * 新增店铺第一步获取楼盘名称和负责人电话
     */
    public Observable<BaseResponse<List<ProjectNamePhone>>> getStoreNamePhone(String phone, int siteId, String token) {
        // siteId is an int sitting between phone and token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getStoreNamePhone(phone, siteId, token);
    }

    /**
     * 删除上传的图片
     */
    public Observable<BaseResponse> deleteAddStoreImage(String savePath, String houseId, String token) {
        // Built from RetrofitImageService, while uploadAddStoreImage below is built from
        // RetrofitNewService, so this delete and that upload come from different service
        // singletons.
        return RetrofitImageService.getInstance().createApi(MineApis.class).deleteAddStoreImage(savePath, houseId, token);
    }

    /**
     * 上传首页图片
     */
    public Observable<BaseResponse> uploadAddStoreImage(RequestBody body) {
        // The RequestBody upload is sent through RetrofitNewService rather than
        // RetrofitImageService.
        return RetrofitNewService.getInstance().createApi(MineApis.class).uploadAddStoreImage(body);
    }

    /**
     * 新增店铺下一步与预览
     */
    public Observable<BaseResponse> addStoreNextStep(Map<String, Object> map) {
        // The map is forwarded as is to addStoreNextStep; unlike addStoreFirstStep, the result is
        // left as a raw BaseResponse.
        return RetrofitNewService.getInstance().createApi(MineApis.class).addStoreNextStep(map);
    }

    /**
     * 是否有盘房权限
     */
    public Observable<Response> hasPanFangPermission(String id, String houseId) {
        // Unlike the other RetrofitService calls, no version literal is sent, only id and
        // houseId.
        return RetrofitService.getInstance().createApi(MineApis.class).hasPanFangPermission(id, houseId);
    }

    /**
     * 获取编辑楼盘楼盘详情
     */
    public Observable<EditProjectDetails> getEditProjectDetails(String projectId) {
        // Takes a single projectId with no token or version, and the answer is typed
        // EditProjectDetails directly. getProjectDetails below instead returns
        // BaseResponse<EditProjectBean> through RetrofitNewService.
        return RetrofitService.getInstance().createApi(MineApis.class).getEditProjectDetails(projectId);
    }

    /**
     * The caller's map is passed straight through and not changed here.
     */
    public Observable<BaseResponse<List<ShopListBean>>> getMyStoreList(Map<String, Object> hashMap) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getMyStoreList(hashMap);
    }

    /**
     * Same shape as getMyStoreList but sent to getMyStoreListByKeywords; both return a list of
     * ShopListBean.
     */
    public Observable<BaseResponse<List<ShopListBean>>> getMyStoreListByKeywords(Map<String, Object> hashMap) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getMyStoreListByKeywords(hashMap);
    }

    /**
     * 获取邀请记录列表数据
     */
    public Observable<BaseResponse<List<InviteFriendBean>>> getInviteRecordList(String token, int page, int pageSize) {
        // token comes first, then page and pageSize.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getInviteRecordList(token, page, pageSize);
    }

    /**
     * 获取环信ID
     */
    public Observable<BaseResponse> getHuanXinUserId(String userId, String mobile, String source, String deviceId, String pushId, int isSelf, String deviceToken, int type) {
        // Eight arguments are forwarded in declared order. isSelf and type are ints, so swapping
        // one of them with a String would not compile. Swapping two of the six Strings, such as
        // deviceId and pushId, would.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getHuanXinUserId(userId, mobile, source, deviceId, pushId, isSelf, deviceToken, type);
    }

    /**
     * id then token, both Strings.
     */
    public Observable<BaseResponse<EditProjectBean>> getProjectDetails(String id, String token) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getProjectDetails(id, token);
    }

    /**
     * 查看我的成交客户
     */
    public Observable<BaseResponse> getMyDeals(Map<String, Object> hashMap) {
        // Returns an untyped BaseResponse; searchMyDeals below returns a typed list of MyDealsBean
        // instead.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getMyDeals(hashMap);
    }

    /**
     * 搜索我的带看客户
     */
    public Observable<BaseResponse<List<MyDealsBean>>> searchMyDeals(String keyword, String submitAgentId, String token, String isMyCorrelation, String status) {
        // Five Strings in the order keyword, submitAgentId, token, isMyCorrelation, status. Since
        // all share one type, only the call sites keep this order right.
        return RetrofitNewService.getInstance().createApi(MineApis.class).searchMyDeals(keyword, submitAgentId, token, isMyCorrelation, status);
    }

    /**
     * 获取议价详情
     */
    public Observable<BaseResponse<MyBargainRoleBean>> getBargainDetail(Map<String, Object> map) {
        // The map is forwarded unchanged and the result is a MyBargainRoleBean.
        // getBargainDetailMeaasge near the end takes an id and token instead.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getBargainDetail(map);
    }


    /**
     * 新增佣金规则
     */
    public Observable<BaseResponse> addCommission(Map<String, Object> map) {
        // The map goes to addCommission without any key added.
        return RetrofitNewService.getInstance().createApi(MineApis.class).addCommission(map);
    }

    /**
     * 获取我的审批列表
     */
    public Observable<BaseResponse<Object>> excute(Map<String, Object> map) {
        // The result is typed BaseResponse<Object>, so callers inspect or convert the payload
        // themselves.
        return RetrofitNewService.getInstance().createApi(MineApis.class).excute(map);
    }

    /**
     * 获取经纪人邀请二维码
     */
    public Observable<BaseResponse<InviteQRBean>> getInviteQR(String token, String referrerSource) {
        // Uses RetrofitImageService even though its arguments are two Strings, not a RequestBody;
        // token comes before referrerSource.
        return RetrofitImageService.getInstance().createApi(MineApis.class).getInviteQR(token, referrerSource);
    }

    /**
     * 获取升级列表数据
     */
    public Observable<BaseResponse> getUpgradeList(Map<String, Object> map) {
        // getUpgradeList takes a map, while upgradeList below takes explicit arguments; they reach
        // different MineApis methods.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getUpgradeList(map);
    }

    /**
     * 升级列表
     */
    public Observable<BaseResponse> upgradeList(int agentId, String submitAgentId, String token, int type) {
        // agentId is an int here but submitAgentId is a String; type is the trailing int after
        // token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).upgradeList(agentId, submitAgentId, token, type);
    }

    /**
     * 获取我的关注店铺列表
     */
    public Observable<BaseResponse<List<ShopListBean>>> getCollectionShops(Map<String, Object> map) {
        // A typed list of ShopListBean, the same element type getMyStoreList returns.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getCollectionShops(map);
    }

    /**
     * 获取我的关注客户列表
     */
    public Observable<BaseResponse<Object>> getCollectionClients(Map<String, Object> map) {
        // Typed BaseResponse<Object> like excute, so the payload shape is left to the caller.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getCollectionClients(map);
    }

    /**
     * 获取店铺商圈
     */
    public Observable<BaseResponse> getBusinessCircle(String province, String city, String disc) {
        // Three location Strings, province, city and disc, with no token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getBusinessCircle(province, city, disc);
    }

    /**
     * 获取预约带看列表
     */
    public Observable<BaseResponse> getAppointmentList(String agentId, String token, int page, int pageSize) {
        // Sends agentId, token, page, pageSize in that order.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getAppointmentList(agentId, token, page, pageSize);
    }

    /**
     * 提交报备详情
     */
    public Observable<BaseResponse> commitBaobei(String agentId, String token, int watchId) {
        // watchId is the one int, after agentId and token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).commitBaobei(agentId, token, watchId);
    }

    /**
     * 提交跟进详情
     */
    public Observable<BaseResponse> commitGenjin(String content, int id, String token) {
        // content first, then the int id and token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).commitGenjin(content, id, token);
    }

    /**
     * 搜索重复地址
     */
    public Observable<BaseResponse> searchRepeatAddress(String address, String city, String token) {
        // Sends address, city, token in that order.
        return RetrofitNewService.getInstance().createApi(MineApis.class).searchRepeatAddress(address, city, token);
    }

    /**
     * 获取查看我的成交的记录列表
     */
    public Observable<BaseResponse> searchDeals(int orderId, int isBackout, String token) {
        // orderId and isBackout are both ints, so swapping them at a call site still compiles.
        return RetrofitNewService.getInstance().createApi(MineApis.class).searchDeals(orderId, isBackout, token);
    }

    /**
     * 搜索查看我的成交记录列表
     */
    public Observable<BaseResponse> toSearchDeals(Map<String, Object> hashMap){
        // The map is forwarded to toSearchDeals; toSearchMyDeal further down is a separate
        // MineApis method.
        return RetrofitNewService.getInstance().createApi(MineApis.class).toSearchDeals(hashMap);
    }

    /**
     * 获取视频教程列表
     */
    public Observable<BaseResponse> getVideoList(int page, int pageSize, String isCheck, String token) {
        // isCheck is a String between pageSize and token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getVideoList(page, pageSize, isCheck, token);
    }

    /**
     * 经纪人查看视频
     */
    public Observable<BaseResponse> checkVideo(int videoId, String type, String token) {
        // videoId is an int, then type and token as Strings.
        return RetrofitNewService.getInstance().createApi(MineApis.class).checkVideo(videoId, type, token);
    }

    /**
     * 获取广场列表
     */
    public Observable<BaseResponse> getSquareList(Map<String, Object> hashMap) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getSquareList(hashMap);
    }

    /**
     * 获取文章详情
     */
    public Observable<BaseResponse> getSquareDetail(String token, int id){
        // token comes before the int id here.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getSquareDetail(token, id);
    }

    /**
     * 获取交流列表
     */
    public Observable<BaseResponse> getCommentList(Map<String,Object> hashMap) {
        // The map is forwarded unchanged; getMoreCommentList below uses the same map type on a
        // different MineApis method.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getCommentList(hashMap);
    }

    /**
     * 提交评论内容
     */
    public Observable<BaseResponse> sendComment(Map<String, Object> hashMap) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).sendComment(hashMap);
    }

    /**
     * 分页加载评论数据
     */
    public Observable<BaseResponse> getMoreCommentList(Map<String, Object> hashMap) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getMoreCommentList(hashMap);
    }

    /**
     * 获取广场板块
     */
    public Observable<BaseResponse> getDepartment(String token) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getDepartment(token);
    }

    /**
     * 置顶评论
     */
    public Observable<BaseResponse> topComment(int sort, int topId, String token) {
        // sort and topId are both ints, so their order matters and is not type-checked.
        return RetrofitNewService.getInstance().createApi(MineApis.class).topComment(sort, topId, token);
    }

    /**
     * 删除评论
     */
    public Observable<BaseResponse> deleteComment(int id, int type, String token) {
        // id and type, both ints, then token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).deleteComment(id, type, token);
    }

    /**
     * 获取城市站点id
     */
    public Observable<BaseResponse> getCitySite(String token) {
        // token is the sole argument.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getCitySite(token);
    }

    /**
     * 搜索查看我的成交
     */
    public Observable<BaseResponse> toSearchMyDeal(final Map<String, Object> hashMap) {
        // final on the parameter only stops reassignment inside this method; the map is still the
        // caller's object and goes out unchanged.
        return RetrofitNewService.getInstance().createApi(MineApis.class).toSearchMyDeal(hashMap);
    }

    /**
     * 获取热门动态
     */
    public Observable<BaseResponse> getHotSquareList(final Map<String, Object> requestMap) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getHotSquareList(requestMap);
    }

    /**
     * 获取驾照列表
     */
    public Observable<BaseResponse> getOpenList(final int page,int pageSize,String agentId,String status,String token) {
        // Order is page, pageSize, agentId, status, token. status is a String here but an int in
        // checkOpen.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getOpenList(page,pageSize,agentId,status,token);
    }

    /**
     * 审核驾照
     */
    public Observable<BaseResponse> checkOpen(String openId,int status,String operationId,String operationName,String token) {
        // status is an int here, while getOpenList takes status as a String.
        return RetrofitNewService.getInstance().createApi(MineApis.class).checkOpen(openId,status,operationId,operationName,token);
    }

    /**
     * 获取找店列表
     */
    public Observable<BaseResponse> getFindShopList(final int page, int pageSize, String agentId, String token) {
        // Same page, pageSize, agentId, token order as getRentShopList.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getFindShopList(page, pageSize, agentId, token);
    }


    /**
     * 获取审核报销
     */
    public Observable<BaseResponse> getReimCheckList(final Map<String, Object> requestMap) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getReimCheckList(requestMap);
    }

    /**
     * 审核报销
     */
    public Observable<BaseResponse> checkReim(int id,String remark, String status,String token) {
        // id is an int, then remark, status as a String, and token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).checkReim(id, remark, status, token);
    }

    /**
     * 报销申请
     */
    public Observable<BaseResponse> putAddReim(final Map<String, Object> requestMap) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).putAddReim(requestMap);
    }

    /**
     * 获取报销接收部门
     */
    public Observable<BaseResponse> getFeeOffice(final int storeId, String token) {
        // storeId is an int, then token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getFeeOffice(storeId, token);
    }

    /**
     * 报销申请上传图片
     */
    public Observable<BaseResponse> putAddReimPic(final Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).putAddReimPic(map);
    }


    /**
     * 获取已经绑定账号信息
     */
    public Observable<BaseResponse> getGetBindDeviceList(final Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getGetBindDeviceList(map);
    }

    /**
     * 提交绑定账号信息
     */
    public Observable<BaseResponse> bindDevice(final Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).bindDevice(map);
    }

    /**
     * 获取审核退款
     */
    public Observable<BaseResponse> getTuikuanCheckList(final int page, int pageSize, String agentId, int type, String token, int id) {
        // Six arguments, four of them ints: page, pageSize, type and id. The compiler cannot catch
        // those four being swapped among themselves.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getTuikuanCheckList(page, pageSize, agentId, type, token, id);
    }

    /**
     * 申请退款上传图片
     */
    public Observable<BaseResponse> putAddTuikuanPic(final Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).putAddTuikuanPic(map);
    }

    /***报备申请确认*/
    public Observable<BaseResponse> applyOpen(final Map<String, Object> map) {
        // The map is forwarded to applyOpen unchanged.
        return RetrofitNewService.getInstance().createApi(MineApis.class).applyOpen(map);
    }

    /**
     * 获取收款记录
     */
    public Observable<BaseResponse> getShoukuanRecords(final Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getShoukuanRecords(map);
    }

    /**
     * 公司租房列表
     */
    public Observable<BaseResponse> getRentShopList(final int page, int pageSize, String agentId, String token) {
        // Same argument order as getFindShopList.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getRentShopList(page, pageSize, agentId, token);
    }

    /**
     * The map is forwarded to postIDCardImage with no keys added.
     */
    public Observable<BaseResponse> postIDCardImage(Map<String, Object> hashMap) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).postIDCardImage(hashMap);
    }

    /**
     * 上传银行卡
     */
    public Observable<BaseResponse> editBankConfirm(String agentId, String token, String bank, String cardNo, String account, String bankName, String bankCode) {
        // Seven Strings, all forwarded in declared order. Any swap among them compiles, so call
        // sites must match agentId, token, bank, cardNo, account, bankName, bankCode exactly.
        return RetrofitNewService.getInstance().createApi(MineApis.class).editBankConfirm(agentId, token, bank, cardNo, account, bankName, bankCode);
    }

    /**
     * The map is forwarded to putAddFine; nothing is checked here.
     */
    public Observable<BaseResponse> putAddFine(Map<String, Object> hashMap) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).putAddFine(hashMap);

    }

    /**
     * 获取罚款类型列表
     */
    public Observable<BaseResponse> getFineType(String token) {
        // token is the sole argument.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getFineType(token);
    }

    /***获取罚单列表*/
    public Observable<BaseResponse> getFineList(Map<String, Object> hashMap) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getFineList(hashMap);
    }

    /***支付*/
    public Observable<BaseResponsePay> payMoney(Map<String, Object> hashMap) {
        // Goes through RetrofitPayService and is typed BaseResponsePay, not BaseResponse, so its
        // result handlers work with a different response class than the neighbouring calls.
        return RetrofitPayService.getInstance().createApi(MineApis.class).payMoney(hashMap);
    }

    /***获取城市列表*/
    public Observable<BaseResponse> getLocations(Map<String, Object> hashMap) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getLocations(hashMap);
    }


    /***付款确认*/
    public Observable<BaseResponse> saveFinePayOrder(int amercementId, String tradeNo, int payType, String payMoney, String payTime, String token, int type) {
        // amercementId, payType and type are ints. tradeNo, payMoney and payTime are Strings, so
        // the amount and time go out as text in whatever format the caller produced.
        return RetrofitNewService.getInstance().createApi(MineApis.class).saveFinePayOrder(amercementId, tradeNo, payType, payMoney, payTime, token, type);
    }

    /**
     * 获取罚单支付结果
     */
    public Observable<BaseResponse> getFinePayOrder(String tranflow, String token) {
        // tranflow then token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getFinePayOrder(tranflow, token);
    }

    /**
     * 审核拒绝
     */
    public Observable<BaseResponse> checkRefuse(int id, String status, String token) {
        // id as an int, status as a String, then token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).checkRefuse(id, status, token);
    }

    /***统计*/
    public Observable<BaseResponse> getTotal2(String token, String type) {
        // Arguments reach MineApis as (type, token), the reverse of this method's own order.
        // Callers pass token first as declared here, and swapping either side alone would send
        // each value in the other's place.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getTotal2(type, token);
    }


    /**
     * 获取问候列表
     */
    public Observable<BaseResponse> getGreetList(final String token, final int page, int pageSize, String agentId) {
        // token comes first here, then page, pageSize and agentId.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getGreetList(token, page, pageSize, agentId);
    }

    /**
     * 获取问候记录列表
     */
    public Observable<BaseResponse> getGreetRecordList(final String token, final int page, int pageSize) {
        // Sends token, page, pageSize in that order.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getGreetRecordList(token, page, pageSize);
    }

    /***获取单个借身份证信息*/
    public Observable<BaseResponse> getCharaterAgentInfo(String token, int agentId) {
        // token comes before the int agentId.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getCharaterAgentInfo(token, agentId);
    }

    /***提交借身份证修改*/
    public Observable<BaseResponse> putCharaterSet(final Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).putCharaterSet(map);
    }


    /**
     * 获取日常运营不规范列表
     */
    public Observable<BaseResponse> getDailyOperationFineList(final Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getDailyOperationFineList(map);
    }

    /***修改作价*/
    public Observable<BaseResponse> changePrice(String money, int id, String token) {
        // money is sent as a String, before the int id and token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).changePrice(money, id, token);
    }

    /**
     * 获取消息列表
     */
    public Observable<BaseResponse> getMeridMsg(final int amercementId, int payeeId, int agentId, String token, int type) {
        // Four ints, amercementId, payeeId, agentId and type, surround token; swapping any two of
        // them compiles.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getMeridMsg(amercementId, payeeId, agentId, token, type);
    }

    /**
     * 取消罚单
     */
    public Observable<BaseResponse> cancleFine(String remarks, String id, String token) {
        // Forwarded as (id, remarks, token) while this method declares remarks first.
        // Callers follow the declared order, and the reordering happens only here.
        return RetrofitNewService.getInstance().createApi(MineApis.class).cancleFine(id, remarks, token);
    }

    /***批量取消罚单*/
    public Observable<BaseResponse> batchCancleFine(String remark, String ids, String token) {
        // Forwarded as (ids, remark, token) while this method declares remark first. Callers
        // follow the declared order.
        return RetrofitNewService.getInstance().createApi(MineApis.class).batchCancleFine(ids, remark, token);
    }

    /***修改或息，封号*/
    public Observable<BaseResponse> putAccountState(final Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).putAccountState(map);
    }

    /***获取息，封号列表*/
    public Observable<BaseResponse> getGetAccountStateRecordList(final int agentId, String token) {
        // agentId is an int, then token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getGetAccountStateRecordList(agentId, token);
    }

    /***获取分红记录列表*/
    public Observable<BaseResponse> getFenhongRecordList(final Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getFenhongRecordList(map);
    }

    /**
     * agentId then token, both Strings, forwarded in that order.
     */
    public Observable<BaseResponse> getLable(String agentId, String token) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getLable(agentId, token);
    }

    /***红包支付*/
    public Observable<BaseResponsePay> companyPayWxMoney(final Map<String, Object> map) {
        // Goes through RetrofitPayService and is typed BaseResponsePay, like payMoney.
        return RetrofitPayService.getInstance().createApi(MineApis.class).companyPayWxMoney(map);
    }

    /**
     * 上下班打卡申请
     */
    public Observable<BaseResponse> applyClockIn(Map<String, Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).applyClockIn(map);
    }

    /**
     * 获取审核流程
     */
    public Observable<BaseResponse> getCheckProcessList(String token, String data){
        // token then data, both Strings.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getCheckProcessList(token,data);
    }

    /**
     * 获取请假类型
     */
    public Observable<BaseResponse> getMineVacation(String token){
        return RetrofitNewService.getInstance().createApi(MineApis.class).getMineVacation(token);
    }


    /**
     * 请假申请确认接口
     */
    public Observable<BaseResponse> applyLeave(Map<String, Object> hashMap){
        return RetrofitNewService.getInstance().createApi(MineApis.class).applyLeave(hashMap);
    }

    /**
     * 获取我提交的列表
     */
    public Observable<BaseResponse> getGetMineCommitRecordList(String token, int page, int pageSize){
        // Sends token, page, pageSize in that order.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getGetMineCommitRecordList(token,page,pageSize);
    }

    /**
     * type is an int between token and page.
     */
    public Observable<BaseResponse> getGetApplyLockInRecordList(String token, int type, int page, int pageSize){
        return RetrofitNewService.getInstance().createApi(MineApis.class).getGetApplyLockInRecordList(token,type,page,pageSize);
    }

    /**
     * 获取请假详情
     */
    public Observable<BaseResponse> getLeaveDetail(int id, String token){
        // id as an int, then token. revoke and revokeClock have the same shape but reach different
        // MineApis methods.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getLeaveDetail(id, token);
    }

    /**
     * 撤销上下班申请
     */
    public Observable<BaseResponse> revoke(int id, String token){
        return RetrofitNewService.getInstance().createApi(MineApis.class).revoke(id, token);
    }

    /**
     * 上下班补充图片
     */
    public Observable<BaseResponse> applySupplementPic(Map<String, Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).applySupplementPic(map);
    }

    /**
     * 获取上下班打卡状态
     */
    public Observable<BaseResponse> getClockState(String token, String agentId, String latitude, String longitude, int typeId){
        // latitude and longitude are Strings, so their text format is whatever the caller
        // produces; typeId is the one int, at the end.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getClockState(token,agentId,latitude,longitude,typeId);
    }

    /**
     * 上下班打卡提交
     */
    public Observable<BaseResponse> postClock(Map<String, Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).postClock(map);
    }

    /**
     * 上下班打卡撤销
     */
    public Observable<BaseResponse> revokeClock(int id, String token){
        // Same (id, token) shape as revoke; calling the wrong one compiles and targets the other
        // endpoint.
        return RetrofitNewService.getInstance().createApi(MineApis.class).revokeClock(id, token);
    }

    /**
     * 获取审核记录列表（上下班）
     */
    public Observable<BaseResponse> getApplyLockCheckedRecordList(Map<String, Object> hashMap){
        return RetrofitNewService.getInstance().createApi(MineApis.class).getApplyLockCheckedRecordList(hashMap);
    }

    /**
     * 获取我的审核记录（请假）
     */
    public Observable<BaseResponse> getMineCheckedLeaveRecordList(Map<String, Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).getMineCheckedLeaveRecordList(map);
    }

    /**
     * 请假/上下班审核
     */
    public Observable<BaseResponse> refuseOrAgree(int reviewType, int checkType, int id, String token){
        // reviewType, checkType and id are three ints before token, and their order is not
        // type-checked.
        return RetrofitNewService.getInstance().createApi(MineApis.class).refuseOrAgree(reviewType, checkType, id, token);
    }

    /**
     * 查看我的整月业绩
     */
    public Observable<BaseResponse> getMonthDataAuthority(String token){
        return RetrofitNewService.getInstance().createApi(MineApis.class).getMonthDataAuthority(token);
    }

    /**
     * 获取人脉列表
     */
    public Observable<BaseResponse> getNetworkList(int page, int pageSize, String isSelfStore, String status, String token){
        // isSelfStore and status are Strings that follow the two ints page and pageSize.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getNetworkList(page,pageSize,isSelfStore,status,token);
    }

    /**
     * 转正
     */
    public Observable<BaseResponse> transfer(int userId, String token){
        // The token passed to MineApis is the caller's string, not a literal.
        return RetrofitNewService.getInstance().createApi(MineApis.class).transfer(userId,token);
    }

    /**
     * 获取人脉需求列表
     */
    public Observable<BaseResponse> getMyRequestList(int page, int pageSize, String status, String token){
        // status is a String between pageSize and token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getMyRequestList(page,pageSize,status,token);
    }

    /**
     * 人脉添加需求
     */
    public Observable<BaseResponse> putAddNetworkRequest(Map<String, Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).putAddNetworkRequest(map);
    }

    /**
     * 查看人脉详情
     */
    public Observable<BaseResponse> getUseAgentInfo(int agentId,String userToken,String city, int procurementType){
        // agentId is an int, then userToken and city, then procurementType as an int.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getUseAgentInfo(agentId,userToken,city,procurementType);
    }

    /**
     * 查看我的月度排行列表
     */
    public Observable<BaseResponse> getMonthDataRankList(Map<String, Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).getMonthDataRankList(map);
    }

    /**
     * 保存联系人信息
     */
    public Observable<BaseResponse> editEmergencyConfirm(String agentId, String token, int relation, String emergencyContact, String urgencyPhone) {
        // relation is an int between token and the two contact Strings.
        return RetrofitNewService.getInstance().createApi(MineApis.class).editEmergencyConfirm(agentId, token, relation, emergencyContact, urgencyPhone);
    }

    /**
     * 转交给他人跟进
     */
    public Observable<BaseResponse> transferToUser(Map<String, Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).transferToUser(map);
    }

    /**
     * 经纪人撤销议价
     */
    public Observable<BaseResponse> revocationBargain(Map<String, Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).revocationBargain(map);
    }

    /**
     * 门店经理撤销议价
     */
    public Observable<BaseResponse> revocationBargainOffice(Map<String, Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).revocationBargainOffice(map);
    }

    /**
     * 获取凭证列表
     */
    public Observable<BaseResponse> getPayVoucherList(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getPayVoucherList(map);
    }

    /**
     * 取消带看获取验证码
     */
    public Observable<BaseResponse> getClientVertifySms(int voucherId, String token, int userId) {
        // voucherId and userId are ints in the first and last positions, with token in the middle.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getClientVertifySms(voucherId, token, userId);
    }

    /**
     * 取消带看验证码合法性提交
     */
    public Observable<BaseResponse> clientVertify(int voucherId, String userPhone, String code, String token, int userId) {
        // Here the last argument, userId, is an int from the caller; no version literal is added
        // as in the RetrofitService calls.
        return RetrofitNewService.getInstance().createApi(MineApis.class).clientVertify(voucherId, userPhone, code, token, userId);
    }

    /**
     * 获取取消成交列表(店铺经理)
     */
    public Observable<BaseResponse> getCancleDealListStore(String token, String type, int page, int pageSize) {
        // Same signature as getCancleDealListOffice; the two differ only in the MineApis method
        // they call.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getCancleDealListStore(token, type, page, pageSize);
    }

    /**
     * 获取取消成交列表（门店经理）
     */
    public Observable<BaseResponse> getCancleDealListOffice(String token, String type, int page, int pageSize) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getCancleDealListOffice(token, type, page, pageSize);
    }

    /**
     * 人脉使用记录列表
     */
    public Observable<BaseResponse> getUseRecordList(int storeId, String userToken, int page, int pageSize) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getUseRecordList(storeId, userToken, page, pageSize);
    }

    /**
     * 审批取消成交(店长)
     */
    public Observable<BaseResponse> cancleCheck(int id, String type, int source, int status, String remark, String token) {
        // Six arguments: ints id, source and status, and Strings type, remark and token.
        // cancleCheckOffice has the identical signature and forwards the same way to its own
        // MineApis method.
        return RetrofitNewService.getInstance().createApi(MineApis.class).cancleCheck(id, type, source, status, remark, token);
    }

    /**
     * 审批取消成交(门店经理)
     */
    public Observable<BaseResponse> cancleCheckOffice(int id, String type, int source, int status, String remark,String token) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).cancleCheckOffice(id, type, source, status, remark,token);
    }

    /**
     * 获取成交客户更改警告。(店长)
     */
    public Observable<BaseResponse> getTranscationWarningStoreList(int page, int pageSize, String token) {
        // page and pageSize come before token, unlike getCancleDealListStore, which puts token
        // first.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getTranscationWarningStoreList(page, pageSize, token);
    }

    /**
     * 获取成交客户更改警告。（门店经理）
     */
    public Observable<BaseResponse> getTranscationWarningOfficeList(int page, int pageSize, String token) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getTranscationWarningOfficeList(page, pageSize, token);
    }

    /**
     * 延期(店铺经理)
     */
    public Observable<BaseResponse> delaydateStore(int bargainId, String date, String content, String token) {
        // bargainId as an int, date and content as Strings, then token; delaydateOffice takes the
        // same arguments.
        return RetrofitNewService.getInstance().createApi(MineApis.class).delaydateStore(bargainId, date, content, token);
    }

    /**
     * 延期(门店经理)
     */
    public Observable<BaseResponse> delaydateOffice(int bargainId, String date, String content, String token) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).delaydateOffice(bargainId, date, content, token);
    }

    /**
     * 统计查询返款 (店长)
     */
    public Observable<BaseResponse> checkMoneyAll(int bargainId, String token) {
        // bargainId then token; checkMoneyAllOffice has the same shape.
        return RetrofitNewService.getInstance().createApi(MineApis.class).checkMoneyAll(bargainId, token);
    }

    /**
     * 查询返款统计警告字段 (店长)
     */
    public Observable<BaseResponse> checkWarningData(String token) {
        // token is the sole argument.
        return RetrofitNewService.getInstance().createApi(MineApis.class).checkWarningData(token);
    }

    /**
     * 统计查询返款 (门店经理)
     */
    public Observable<BaseResponse> checkMoneyAllOffice(int bargainId, String token) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).checkMoneyAllOffice(bargainId, token);
    }

    /**
     * 申请发票
     */
    public Observable<BaseResponse> addInvoice(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).addInvoice(map);
    }

    /**
     * 获取成交申请发票列表
     */
    public Observable<BaseResponse> getInvoiceApplyList(int page, int pageSize, String agentId, String token, String status) {
        // Sends page, pageSize, agentId, token, status in that order.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getInvoiceApplyList(page, pageSize, agentId, token, status);
    }

    /**
     * 获取成交申请发票详情
     */
    public Observable<BaseResponse> getInvoiceDetail(int id, String token) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getInvoiceDetail(id, token);
    }

    /**
     * 获取客户转部预警（店长）
     */
    public Observable<BaseResponse> getTransferWarningStoreList(int page, int pageSize, String token, String agentId) {
        // token comes before agentId here; getTransferWarningOfficeList uses the same order.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getTransferWarningStoreList(page, pageSize, token, agentId);
    }

    /**
     * 获取客户转部预警（门店经理）
     */
    public Observable<BaseResponse> getTransferWarningOfficeList(int page, int pageSize, String token, String agentId) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getTransferWarningOfficeList(page, pageSize, token, agentId);
    }

    /**
     * 客户转部库延期确认（店长）
     */
    public Observable<BaseResponse> delayTransferDateStoreList(Map<String, Object> map) {
        // The map is forwarded as is; the Office variant below takes the same kind of map.
        return RetrofitNewService.getInstance().createApi(MineApis.class).delayTransferDateStoreList(map);
    }

    /**
     * 客户转部库延期确认(门店经理)
     */
    public Observable<BaseResponse> delayTransferDateOfficeList(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).delayTransferDateOfficeList(map);
    }

    /**
     * 查询成交审核类型
     */
    public Observable<BaseResponse> getCheckType(String token) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getCheckType(token);
    }

    /**
     * 检测客户转部警告字段更新
     */
    public Observable<BaseResponse> checkTransferWarningData(String agentId, String token) {
        // agentId then token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).checkTransferWarningData(agentId,token);
    }

    /**
     * 查看整月业绩
     */
    public Observable<BaseResponse> getMonthDate(String token, String agentId, String month) {
        // Forwarded as (agentId, token, month) while this method declares token first. Callers
        // follow the declared order.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getMonthDate(agentId,token,month);
    }

    /**
     * 获取规则条款
     */
    public Observable<BaseResponse> getRuleData(int districtId, String token) {
        // districtId as an int, then token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getRuleData(districtId,token);
    }

    /**
     * 查看月统计
     */
    public Observable<BaseResponse> getStatisticMonthDate(String token, String agentId, String month) {
        // Forwarded in declared order (token, agentId, month), while getMonthDate, with the same
        // signature, reorders to (agentId, token, month). The two are not interchangeable at a
        // call site.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getStatisticMonthDate(token,agentId,month);
    }

    /**
     * 现场拍摄
     */
    public Observable<BaseResponse> comment(String token, String comment, int supplementId) {
        // Sends token and comment, then supplementId as an int.
        return RetrofitNewService.getInstance().createApi(MineApis.class).comment(token,comment,supplementId);
    }

    /**
     * 获取财务罚款类型
     */
    public Observable<BaseResponse> checkFineAccountWarningData(String agentId, String token) {
        // Forwarded as (token, agentId), the reverse of the declared (agentId, token).
        return RetrofitNewService.getInstance().createApi(MineApis.class).checkFineAccountWarningData(token,agentId);
    }

    /**
     * 删除图片(预算版)
     */
    public Observable<BaseResponse> deletePic(String delImg, String token) {
        // Forwarded as (token, delImg), the reverse of the declared order. deletePropertyPic
        // below forwards (delImg, token) unchanged, so the two methods are not interchangeable
        // even though their signatures match.
        return RetrofitNewService.getInstance().createApi(MineApis.class).deletePic(token,delImg);
    }

    /**
     * 获取查看物业列表
     */
    public Observable<BaseResponse> getLastPropertyDetail(int storeId, String isStore, String token) {
        // storeId as an int, isStore as a String, then token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getLastPropertyDetail(storeId,isStore,token);
    }

    /**
     * 增加、编辑物业(预算版)
     */
    public Observable<BaseResponse> editProperty(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).editProperty(map);
    }

    /**
     * 上传物业图（预算版）
     */
    public Observable<BaseResponse> uploadPropertyPic(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).uploadPropertyPic(map);
    }

    /**
     * 寄件
     */
    public Observable<BaseResponse> addNumberItem(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).addNumberItem(map);
    }

    /**
     * 报废物业
     */
    public Observable<BaseResponse> scrapNumberItem(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).scrapNumberItem(map);
    }

    /**
     * 删除物业图片
     */
    public Observable<BaseResponse> deletePropertyPic(String id, String token) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).deletePropertyPic(id,token);
    }

    /**
     * 获取物业列表
     */
    public Observable<BaseResponse> getPropertyList(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getPropertyList(map);
    }

    /**
     * 查看物业详情
     */
    public Observable<BaseResponse> getPropertyDetail(String date, int storeOrOfficeId, String isStore, String token) {
        // date as a String, storeOrOfficeId as an int, isStore as a String, then token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getPropertyDetail(date,storeOrOfficeId,isStore,token);
    }

    /**
     * 提交签码
     */
    public Observable<BaseResponse> uploadSignPicUrl(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).uploadSignPicUrl(map);
    }

    /**
     * 物业确认
     */
    public Observable<BaseResponse> confirmProperty(int officeId, String date, String token) {
        // officeId as an int, then date and token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).confirmProperty(officeId,date,token);
    }

    /**
     * 经纪人使用记录
     */
    public Observable<BaseResponse> loadClientLogList(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).loadClientLogList(map);
    }

    /**
     * 加载店铺使用发送列表
     */
    public Observable<BaseResponse> loadShopLogList(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).loadShopLogList(map);
    }

    /**
     * （查看顾客）获取验证码
     */
    public Observable<BaseResponse> getLookClientVertifySms(int orderId, String userPhone, int userId, String token) {
        // orderId and userId are ints on either side of userPhone, with token last.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getLookClientVertifySms(orderId, userPhone, userId, token);
    }

    /**
     * 查看带看取验证码合法性提交
     */
    public Observable<BaseResponse> getLookClientVertify(String userPhone, int userId, String code, String token) {
        // No orderId here, unlike getLookClientVertifySms; the order is userPhone, userId, code,
        // token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getLookClientVertify(userPhone, userId, code, token);
    }

    /**
     * 获取凭证详情
     */
    public Observable<BaseResponse> getPayVoucherDetail(int voucherId, String token) {
        // voucherId as an int, then token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getPayVoucherDetail(voucherId, token);
    }

    /**
     * 获取打卡位置列表
     */
    public Observable<BaseResponse> getOtherClockAddress(String agentId, String token) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getOtherClockAddress(agentId, token);
    }

    /**
     * 加载合作公司列表
     */
    public Observable<BaseResponse> getHistoryCompanyList(String agentId, String token) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getHistoryCompanyList(agentId, token);
    }

    /**
     * 获取来访者电话,请求成交状态，比例等信息数量，门店,每天上限,增加全天限制(要转成交的记录),时间登记
     */
    public Observable<BaseResponse> getDelayNumber(int bargainId, String token) {
        // bargainId then token; the Office variant below has the same shape.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getDelayNumber(bargainId, token);
    }

    /**
     * 获取来访者电话,请求成交状态，比例等信息数量（门店经理）
     */
    public Observable<BaseResponse> getDelayNumberOffice(int bargainId, String token) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getDelayNumberOffice(bargainId, token);
    }

    /**
     * 获取Oa模块显示（角色列表）
     */
    public Observable<BaseResponse> getOAViewPermissions(String agentId, int siteId, String token) {
        // siteId is an int between agentId and token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getOAViewPermissions(agentId, siteId, token);
    }

    /**
     * 获取审批缓面列表
     */
    public Observable<BaseResponse> getCollectDelayCheckList(String token, String isCheck, int page, int pageSize) {
        // Sends token and isCheck, then page and pageSize.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getCollectDelayCheckList(token, isCheck, page, pageSize);
    }

    /**
     * 审核缓面申请
     */
    public Observable<BaseResponse> delayCheck(int id, String userToken) {
        // id as an int, then userToken.
        return RetrofitNewService.getInstance().createApi(MineApis.class).delayCheck(id, userToken);
    }

    /**
     * 转经纪人搜索
     */
    public Observable<BaseResponse> getAgentSearch(int siteId, String agentId, String keyword, int page, int pageSize, String token) {
        // siteId is the leading int, followed by agentId, keyword, page, pageSize and token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getAgentSearch(siteId, agentId, keyword, page, pageSize, token);
    }

    /**
     * 转入门店经纪人
     */
    public Observable<BaseResponse> getStoreAgents(String storeId, String token, String totalTime) {
        // Three Strings, storeId, token and totalTime. storeId is a String here but an int in
        // getClockUserNum.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getStoreAgents(storeId, token, totalTime);
    }

    /**
     * 经纪人/HR人员招聘候选人列表
     */
    public Observable<BaseResponse> getCandidateList(Map<String,Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).getCandidateList(map);
    }

    /**
     * 线下提交候选人
     */
    public Observable<BaseResponse> putAddCandidate(Map<String,Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).putAddCandidate(map);
    }

    /**
     * 查看候选人详情
     */
    public Observable<BaseResponse> loadCandidateDetails(int candidateId, String token) {
        // Same (int candidateId, token) shape as candidateInfoEdit below, but a different MineApis
        // method.
        return RetrofitNewService.getInstance().createApi(MineApis.class).loadCandidateDetails(candidateId, token);
    }

    /**
     * 请求修改候选人信息
     */
    public Observable<BaseResponse> candidateInfoEdit(int candidateId, String token) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).candidateInfoEdit(candidateId, token);
    }

    /**
     * 提交跟进
     */
    public Observable<BaseResponse> commitIntervierwGenjin(Map<String,Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).commitIntervierwGenjin(map);
    }

    /**
     * 经纪人查看我的面试计划
     */
    public Observable<BaseResponse> getAppointmentsList(Map<String,Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).getAppointmentsList(map);
    }

    /**
     * 修改候选人状态
     */
    public Observable<BaseResponse> commitStatus(Map<String,Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).commitStatus(map);
    }

    /**
     * 面试预约
     */
    public Observable<BaseResponse> addInterviewAppoint(Map<String,Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).addInterviewAppoint(map);
    }


    /**
     * 获取流失经纪人列表
     */
    public Observable<BaseResponse> getLossAgentList(String type, String isSelfStore, int siteId, String token, int page, int pageSize) {
        // type and isSelfStore as Strings, siteId as an int, then token, page and pageSize.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getLossAgentList(type, isSelfStore, siteId, token, page, pageSize);
    }

    /**
     * 线下导购点击提交时间段并关注
     */
    public Observable<BaseResponse> commitSubcribeShop(Map<String,Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).commitSubcribeShop(map);
    }

    /**
     * 获取我的约看列表
     */
    public Observable<BaseResponse> getGetSubcribeList(String agentId, String token){
        return RetrofitNewService.getInstance().createApi(MineApis.class).getGetSubcribeList(agentId, token);
    }

    /**
     * 退回不需要了约看列表（线下导购）
     */
    public Observable<BaseResponse> deleteSubcribe(int id,String agentId, String token){
        // id as an int, then agentId and token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).deleteSubcribe(id, agentId, token);
    }

    /**
     * 获取行业数据
     */
    public Observable<BaseResponse> getIndustryData(){
        // Passes nothing to MineApis: no token, version or page.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getIndustryData();
    }

    /**
     * 品牌列表
     */
    public Observable<BaseResponse> loadBrandList(Map<String, Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).loadBrandList(map);
    }

    /**
     * 经纪人品牌详情列表
     */
    public Observable<BaseResponse> loadBrandDetailFollowList(Map<String, Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).loadBrandDetailFollowList(map);
    }

    /**
     * 经纪人品牌加速
     */
    public Observable<BaseResponse> loadBrandDetailLookFollowState(Map<String, Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).loadBrandDetailLookFollowState(map);
    }
    /**
     * 获取打卡用户数量
     */
    public Observable<BaseResponse> getClockUserNum(String totalTime, int storeId, String token) {
        // totalTime as a String, storeId as an int, then token; getAbnormalClockList takes the
        // same arguments.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getClockUserNum(totalTime, storeId, token);
    }

    /**
     * 获取打卡异常列表
     */
    public Observable<BaseResponse> getAbnormalClockList(String totalTime, int storeId, String token) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getAbnormalClockList(totalTime, storeId, token);
    }

    /**
     * 获取顾罚是否可以批量缴纳
     */
    public Observable<BaseResponse> getAmercementIsPlay(String agentId, String token) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getAmercementIsPlay(agentId, token);
    }

    /**
     * 批量缴纳顾问罚单
     */
    public Observable<BaseResponse> getBatchPayAmercementMergeId(String agentId, String ids, String money, int payeeId, int type, String token) {
        // ids and money go out as Strings, so the id list and the amount are sent in whatever text
        // form the caller built; payeeId and type are ints.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getBatchPayAmercementMergeId(agentId, ids, money, payeeId, type, token);
    }

    /**
     * 经纪人查询门店手机号
     */
    public Observable<BaseResponse> searchPhoneManage(String phone, String token) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).searchPhoneManage(phone, token);
    }

    /**
     * 经纪人添加电话号码
     */
    public Observable<BaseResponse> addPhoneNumber(String token, int agentId, String phone) {
        // token comes first, then the int agentId and phone.
        return RetrofitNewService.getInstance().createApi(MineApis.class).addPhoneNumber(token, agentId, phone);
    }
    /**
     * 删除手机号添加纪录。
     */
    public Observable<BaseResponse> deletePhone(String token, int agentId, String phone, String type) {
        // type is a String, last after phone.
        return RetrofitNewService.getInstance().createApi(MineApis.class).deletePhone(token, agentId, phone, type);
    }

    /**
     * 删除支付凭证
     */
    public Observable<BaseResponse> deletePayVoucher(String token, int voucherId) {
        // token then voucherId as an int.
        return RetrofitNewService.getInstance().createApi(MineApis.class).deletePayVoucher(token, voucherId);
    }
    /***同意上班*/
    public Observable<BaseResponse> commitWorkSure(Map<String,Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).commitWorkSure(map);
    }

    //经纪人需求跟进
    public Observable<BaseResponse> demandFollowUp(Map<String,Object> map){
        // The map is forwarded unchanged; demandFollowUpStore below takes the same map type for a
        // different MineApis method.
        return RetrofitNewService.getInstance().createApi(MineApis.class).demandFollowUp(map);
    }

    //门店需求跟进
    public Observable<BaseResponse> demandFollowUpStore(Map<String,Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).demandFollowUpStore(map);
    }

    /**
     * Each map-based call from here through bannerRecords forwards the caller's map unchanged to
     * the MineApis method of the same name and returns an untyped BaseResponse.
     */
    public Observable<BaseResponse> memberDocking(Map<String,Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).memberDocking(map);
    }

    public Observable<BaseResponse> pushUserMessage(Map<String,Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).pushUserMessage(map);
    }

    public Observable<BaseResponse> dailyVideoRecords(Map<String,Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).dailyVideoRecords(map);
    }

    public Observable<BaseResponse> saveBanner(Map<String,Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).saveBanner(map);
    }

    public Observable<BaseResponse> bannerRecords(Map<String,Object> map){
        return RetrofitNewService.getInstance().createApi(MineApis.class).bannerRecords(map);
    }

    /**
     * 居间协议列表
     * @param hashMap
     */
    public Observable<BaseResponse> getBrokerageAgreementList(HashMap<String,Object> hashMap) {
        // Declared as HashMap, not Map, so a caller holding only a Map reference has to cast or
        // copy before calling.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getBrokerageAgreementList(hashMap);
    }

    /**
     * 居间协议详情
     * @param id
     * @param userToken
     */
    public Observable<BaseResponse> loadBrokerageAgreementeDetails(int id, String userToken) {
        // id as an int, then userToken.
        return RetrofitNewService.getInstance().createApi(MineApis.class).loadBrokerageAgreementeDetails(id,userToken);
    }

    /**
     * 跟进确认
     * @param map
     */
    public Observable<BaseResponse> returnBrokerageAgreement(Map<String,Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).returnBrokerageAgreement(map);
    }

    /**
     * 跟进
     * @param map
     */
    public Observable<BaseResponse> requestBrokerageAgreement(Map<String,Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).requestBrokerageAgreement(map);
    }

    /**
     * 审批列表
     * @param token
     */
    public Observable<BaseResponse> getMyCheckWork(String token) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getMyCheckWork(token);
    }

    /**
     * 获取顾罚发送标签信息
     * @param token
     */
    public Observable<BaseResponse> getExecuteLabels(String token) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getExecuteLabels(token);
    }

    /**
     * 提交标签信息
     * @param map
     */
    public Observable<BaseResponse> cancelAmercementBySubmitAgentId(Map<String,Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).cancelAmercementBySubmitAgentId(map);
    }

    /**
     * 实名认证-检测设备号
     * @param device
     * @param token
     * @param pwd
     */
    public Observable<BaseResponse> checkDeviceToken(String device, String token, String pwd) {
        // Three Strings, device, token and pwd, forwarded in that order; a swap between them
        // compiles.
        return RetrofitNewService.getInstance().createApi(MineApis.class).checkDeviceToken(device,token,pwd);
    }

    /**
     * 上传客户统计记录
     * @param map
     */
    public Observable<BaseResponse> updataUseAppRecord(Map<String,Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).updataUseAppRecord(map);
    }

    /**
     * 获取实名认证的手机号
     * @param mobileType
     * @param agentId
     * @param token
     */
    public Observable<BaseResponse> getAuthPhone(int mobileType, String agentId, String token) {
        // mobileType is the leading int, then agentId and token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getAuthPhone(mobileType, agentId,token);
    }

    /**
     * 获取实名认证短信
     * @param hashMap
     */
    public Observable<BaseResponse> getAuthSmsCode(HashMap<String, Object> hashMap) {
        // Also declared as HashMap rather than Map, like getBrokerageAgreementList.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getAuthSmsCode(hashMap);
    }

    /**
     * 实名认证提交验证码
     * @param code
     * @param deviceId
     * @param token
     */
    public Observable<BaseResponse> vertifyAuthCode(String code, String deviceId, String token) {
        // Sends code, deviceId, token in declared order.
        return RetrofitNewService.getInstance().createApi(MineApis.class).vertifyAuthCode(code,deviceId,token);
    }

    /**
     * 公司人事通讯录模糊搜索
     * @param keyword
     * @param page
     * @param pageSize
     * @param token
     * @param isAll
     */
    public Observable<BaseResponse> searchAgentContact(String keyword, int page, int pageSize, String token, int isAll) {
        // isAll is an int that follows token.
        return RetrofitNewService.getInstance().createApi(MineApis.class).searchAgentContact(keyword,page,pageSize,token,isAll);
    }

    /**
     * 日程表
     * @param map
     */
    public Observable<BaseResponse> getScheduleList(Map<String,Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getScheduleList(map);
    }

    /**
     * 支付网络流量费
     * @param params
     */
    public Observable<BaseResponse> getMerIdByPayLog(Map<String,Object> params) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getMerIdByPayLog(params);
    }

    /**
     * 展示流程备注
     * @param params
     */
    public Observable<BaseResponse> commitRemark(Map<String, Object> params) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).commitRemark(params);
    }
    /**
     * The map is forwarded to demandFollowUpNoIntention without changes.
     */
    public Observable<BaseResponse> demandFollowUpNoIntention(Map<String, Object> hashMap) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).demandFollowUpNoIntention(hashMap);
    }

    /**
     * 获取议价中的银行卡
     * @param agentId
     * @param token
     */
    public Observable<BaseResponse> getAgentBankInfo(String agentId, String token) {
        // agentId then token, both Strings.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getAgentBankInfo(agentId,token);
    }

    /**
     * Takes an int id and userToken and returns an untyped BaseResponse. getBargainDetail takes a
     * map and returns a typed MyBargainRoleBean.
     */
    public Observable<BaseResponse> getBargainDetailMeaasge(int id, String userToken) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).getBargainDetailMeaasge(id,userToken);
    }

    /**
     * 删除凭证图片
     * @param token
     * @param id
     */
    public Observable<BaseResponse> deleteRevocatePic(String token, int id) {
        // token comes before the int id.
        return RetrofitNewService.getInstance().createApi(MineApis.class).deleteRevocatePic(token,id);
    }

    /**
     * 审批/取消发单
     * @param map
     */
    public Observable<BaseResponse> checkBargain(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).checkBargain(map);
    }

    /**
     * 获取经纪人挂名负责人
     * @param id
     * @param userToken
     */
    public Observable<BaseResponse> getSecondInCommand(int id, String userToken) {
        // id as an int, then userToken.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getSecondInCommand(id,userToken);
    }

    /**
     * 编辑经纪人 挂名负责人
     * @param params
     */
    public Observable<BaseResponse> editSecondInCommand(Map<String, Object> params) {
        return RetrofitNewService.getInstance().createApi(MineApis.class).editSecondInCommand(params);
    }

    /**
     * 获取电话手机卡
     * @param agentId
     * @param userToken
     */
    public Observable<BaseResponse> getAgentPhoneInfo(int agentId, String userToken) {
        // agentId as an int, then userToken.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getAgentPhoneInfo(agentId,userToken);
    }

    /**
     * 编辑手机信息
     * @param map
     */
    public Observable<BaseResponse> editPhoneConfirm(HashMap<String, Object> map) {
        // Declared as HashMap, like getBrokerageAgreementList and getAuthSmsCode.
        return RetrofitNewService.getInstance().createApi(MineApis.class).editPhoneConfirm(map);
    }

    /**
     * 模糊查询电话手机卡
     * @param keyword
     * @param page
     * @param pageSize
     * @param userToken
     */
    public Observable<BaseResponse> getSearchEditPhone(String keyword, int page, int pageSize, String userToken) {
        // Sends keyword, page, pageSize, userToken in declared order.
        return RetrofitNewService.getInstance().createApi(MineApis.class).getSearchEditPhone(keyword,page,pageSize,userToken);
    }
}
