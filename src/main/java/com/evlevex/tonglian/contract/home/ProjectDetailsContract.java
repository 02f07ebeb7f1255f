package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopDetailStates;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;
import java.util.Map;

/**
 * Pairs each Presenter request with a View callback. In ProjectDetailsPresenter a successful
 * request reaches the matching show method, and any failure reaches showNetErrorView instead. A
 * View must handle both outcomes for every request it sends, because a failure never reaches the
 * specific callback.
 */
public interface ProjectDetailsContract {

    /**
     * Some parameters are never sent to the server. They come back unchanged in the callback so
     * the View can tell results apart: phone in bindPhone, type in recommendJigong, position in
     * unRelateShop, and type, cancleId and position in getRelatePermission. getNearbyLists must
     * run before loadMore, because loadMore reuses the map that getNearbyLists stored.
     */
    interface Presenter extends BasePresenter {
        /**
         * 获取房源详情(新版)
         * @param id 详情id
         * @param token 用户鉴权
         * @param userId 用户id
         */
        void getHouseDetails(int id, String token, String userId, String deviceId);

        /**
         * 提交跟进
         * @param map
         */
        void commitGenjin(Map<String, Object> map);

        /**
         * 获取项目配售套数
         * @param id
         * @param token
         */
        void getHouseState(int id, String token);

        /**
         * 绑定/解绑手机号码
         * @param phone 电话号码
         * @param userId 用户id
         * @param token 用户鉴权
         * @param landlordId 房东id
         * @param houseId 房源id
         * @param bindType 绑定类型
         */
        void bindPhone(String phone, int userId, String token, String landlordId, int houseId, int bindType);

        /**
         * 获取是否是代理商
         * @param device 手机设备
         * @param token 用户鉴权
         * @param pwd 密码
         */
        void checkDeviceToken(String device, String token, String pwd);

        /**
         * 获取收藏状态
         * @param agentId 经纪人id
         * @param houseId 房产id
         * @param status 收藏状态
         * @param token 用户鉴权
         */
        void collect(String agentId, int houseId, String status, String token);

        /**
         * 推荐
         * @param type
         * @param shopId
         * @param token
         */
        void recommendJigong(int type, int shopId, String token);

        /**
         * 申请解绑
         * @param map
         */
        void commitUnBind(Map<String, Object> map);

        /**
         * 获取详情地址
         * @param id 房产id
         * @param device 手机设备
         * @param siteArea 站点地区,0:台湾/1:香港/2:大陆
         * @param authToken
         */
        void getDetailAddress(int id, String device, int siteArea, String authToken);

        /**
         * road_name  路线
         * is_mrt 是否捷地铁附近 1:是, 0:不是
         * is_match_kd 是否打包房
         * is_sale 是否在售 0 是, 1 否
         * payfor 付款条件参数
         * area 面积
         * bedroom 卧
         * purpose 用途
         * category 种类
         * s_price_eng 最低价格
         * e_price_eng 最高价格
         * @param mRequestMap
         */
        void getNearbyLists(Map<String, Object> mRequestMap);

        /**
         * 根据id解绑
         */
        void unRelateShop(int position, int houseId, int relatedHouseId, String authToken);

        /**
         * 加载更多
         */
        void loadMore();

        /**
         * 申请绑定楼盘
         * @param relatedHouseId
         * @param houseId
         * @param authToken
         */
        void relateShop(String relatedHouseId, int houseId, String authToken);

        /**
         * 获取绑定楼盘权限
         * @param id
         * @param type
         * @param cancleId
         * @param position
         */
        void getRelatePermission(int id, String type, int cancleId, int position);

        /**
         * 置顶
         * @param id 置顶id
         */
        void setTheDisc(int id);
    }

    /**
     * ProjectDetailsPresenter delivers every callback here on the Android main thread, so
     * implementations may update widgets directly. Requests run concurrently, so results can
     * arrive in a different order from the calls that caused them. A request cancelled through
     * unSubscribe produces no callback at all.
     */
    interface View extends BaseView {
        /**
         * 房产详情结果
         * @param response
         */
        void showProjectDetailsView(BaseResponse response);

        /**
         * 提交跟进结果返回
         * @param response
         */
        void showCommitGenjinResultView(BaseResponse response);

        /**
         * 项目可配售数量
         * @param response
         */
        void showGetStateResultView(BaseResponse<List<ShopDetailStates>> response);

        /**
         * 绑定返回结果
         * @param response
         * @param phone
         */
        void showBindPhoneResultView(BaseResponse response, String phone);

        /**
         * 获取是否是代理商状态
         * @param response
         */
        void showGetAgentStatus(BaseResponse response);

        /**
         * 获取收藏状态
         * @param response
         */
        void showCollectStatus(BaseResponse response);

        /**
         * 获取推荐状态返回
         * @param response
         */
        void showRecommendJigongResultView(BaseResponse response, int type);

        /**
         * 申请解绑返回
         * @param response
         */
        void showUnBindResultView(BaseResponse response);

        /**
         * 获取地址详情
         * @param response
         */
        void showDetailAddressResultView(BaseResponse response);

        /**
         * 请求附近楼盘
         * @param response
         */
        void showNearbyListView(BaseResponse response);

        /**
         * 申请绑定楼盘
         * @param response
         */
        void showRelateShopView(BaseResponse response);

        /**
         * 解绑
         * @param response
         * @param position
         */
        void showUnbindShopResultView(BaseResponse response, int position);

        /**
         * 申请绑定楼盘权限
         * @param response
         * @param type
         * @param cancleId
         */
        void showGetRelatePermissionView(BaseResponse response, String type, int cancleId, int position);

        /**
         * 置顶返回
         * @param response
         */
        void showSetDiscResultView(BaseResponse response);
    }
}
