/*
 * Gathers the app's shared String and int constants into one outer class and many nested static
 * classes, grouped by screen or feature; most are map keys or short status codes. Every field is
 * public static final and set from a literal, so each is a compile-time constant that Java copies
 * into the classes that read it, and a changed value only reaches callers once they are
 * recompiled. Nothing here holds state or runs logic. No code ties one group to another, so
 * pairings such as a code and its display text exist only through matching field names. The same
 * digit or string often means different things in different groups, and a few names inside one
 * group share a value, so a value only means something next to the group or key it belongs with.
 */
package com.evlevex.tonglian.common.appglobal;

/**
 * There is no explicit constructor, so Java supplies a public no-argument one. An instance would
 * carry nothing, since every member is static and is reached through the class name, for example
 * Constants.UserLevel.LEVEL_INT_DIANZHANG.
 */
public class Constants {
    /**
     * The string "tag_from" appears nowhere else in this class, so this key cannot collide with
     * any other key defined here if they are written into the same map or bundle.
     */
    public static final String EXTRA_KEY_TAG_FROM = "tag_from";//告诉div 是发了召闻进来

    /**
     * Has the same text as LocationKey.address. If both are written into one map, the second write
     * replaces the first, because the map sees a single key "address".
     */
    public static final String ADDRESS = "address";
    public static final String APP_CACHE = "app_cache";
    public static final String APP_SERVER_VERSION = "app_server_version";
    public static final String APP_UPDATE = "app_update";
    public static final String APP_UPDATE_CANCEL = "app_update_cancel";
    public static final String BRAND_FILTER = "rand_filter";
    public static final String BRAND_INDUSTRY_INFO = "brand_industry_info";
    /**
     * OFFICECACHEFOLLOWSEARCH below holds this same value with "office_" in front of it. That
     * prefix keeps the shop entries and the office entries under separate keys.
     */
    public static final String CACHEFOLLOWSEARCH = "cacheClientFollow";
    public static final String CLIENT_FILTER = "client_filter";//客户筛选项
    public static final String CLIENT_INFO = "client_info";
    public static final String FEED_ID = "feed_id";
    public static final String FEED_OBJECT = "feed_object";
    public static final String FEED_SHARE_CONTENT = "feed_share_content";
    public static final String FEED_URL_LINK = "feed_url_link";
    public static final String GETUI_INFO = "getui_info";
    /**
     * Unlike the String keys around it, this one is an int. Because it is a constant variable, it
     * can appear directly as a case label in a switch on an int.
     */
    public static final int GPS_CODE = 8877;
    /**
     * Has the same text, "add_friend", as MineWebValue.ADD_FRIEND. Code that checks a received
     * string against one of the two will also match the other.
     */
    public static final String HOUSE_ADD_FRIEND = "add_friend";
    public static final String HOUSE_BANNER_KEY = "house_banner_key";
    public static final String HOUSE_FEED_CHENG_JIAO = "feed_chenjiao";
    public static final String HOUSE_FEED_GONGGAO = "feed_gonggao";
    public static final String HOUSE_FEED_NOTIFY = "feed_notify";
    public static final String HOUSE_ID = "house_id";
    public static final String HOUSE_KEY_DESCRIPTION = "banner_description";
    public static final String HOUSE_KEY_THUMP_IMG = "banner_thump_image";
    public static final String HOUSE_KEY_TITLE = "house_title";
    public static final String HOUSE_KEY_URL = "url_data";
    public static final String HOUSE_KEY_WHICH_URL = "url_witch";
    /**
     * This is the only uppercase value among its neighbours. String.equals and switch on String
     * are case-sensitive, so "vr" would not match it.
     */
    public static final String HOUSE_VALUE_BANNER_URL = "banner_url";
    public static final String HOUSE_VALUE_JIANG_TANG = "da_jiang_tang";
    public static final String HOUSE_VALUE_VR = "VR";
    public static final String HOUSE_VALUE_WEI_BOOK = "wei_book";
    public static final String LOCATION = "location";
    public static final String LOCATION_CACHE = "location_cache";
    /**
     * The constant names say NEWS, but the strings say headline. Only the string is stored or
     * compared, so renaming a constant is harmless, while editing a string changes which entries
     * match.
     */
    public static final String NEWS_ID = "headline_id";
    public static final String NEWS_IMAGE = "headline_image";
    public static final String NEWS_NAME = "headline_name";
    public static final String NOTIFICATION = "notification";
    public static final String OFFICECACHEFOLLOWSEARCH = "office_cacheClientFollow";
    public static final String OFFICE_CACHE_INFO_FIRST = "office_cache_info_first";
    /**
     * Both the name and the value spell "secong". Any comparison against this key has to use that
     * exact spelling. The same holds for PROJECT_CACHE_INFO_SECONG.
     */
    public static final String OFFICE_CACHE_INFO_SECONG = "office_cache_info_secong";
    public static final String OFFICE_FILTER = "office_filter";
    public static final String OFFICE_FILTER_INFO = "office_filter_info";
    public static final String PROJECT_CACHE_INFO_FIRST = "project_cache_info_first";
    public static final String PROJECT_CACHE_INFO_SECONG = "project_cache_info_secong";
    public static final String PROJECT_FILTER = "project_filter";
    public static final String PROJECT_FILTER_INFO = "project_filter_info";
    public static final String PUSH_TOKEN_HUAWEI = "push_token_huawei";
    public static final String PUSH_TOKEN_XIAOMI = "push_token_xiaomi";
    public static final String SECONDARY_HOUSE_INFO = "secondary_house_info";
    public static final String SMS_AND_H5 = "sms_url";
    /**
     * The key text ends with a dotted suffix that is part of the key itself. Any other suffix
     * makes a different key, so values stored under the old string would not be found under a new
     * one.
     */
    public static final String SP_KEY_HOME_MODULE = "SP_KEY_HOME_MODULE_3.9.3";
    public static final String USER_ADMIN_INFO = "admins";
    public static final String USER_AGENT_INFO = "agents";
    /**
     * Has the same text, "user_info", as NotificationMsgType.ClientMsg. A string that equals one
     * of them also equals the other.
     */
    public static final String USER_INFO = "user_info";
    public static final String UnLoginPreTag = "fragment_pre_tag";
    /**
     * Each of these four values repeats its field name exactly, unlike most keys in this class. A
     * text search for the string therefore finds both the declaration and any raw literal uses.
     */
    public static final String cacheAddOfficeFirst = "cacheAddOfficeFirst";
    public static final String cacheAddOfficeSecond = "cacheAddOfficeSecond";
    public static final String cacheAddProjectFirst = "cacheAddProjectFirst";
    public static final String cacheAddProjectSecond = "cacheAddProjectSecond";

    /**
     * Holds two parallel sets: six String tags and four int STATE_ codes. Only store, office,
     * secondary house and vip have an int; the two office list and collect tags have none.
     */
    public static class AddStoreEventTag {
        public static final String TAG_STORE = "store";//添加店铺
        public static final String TAG_OFFICE = "office";//添加写字楼
        public static final String TAG_VIP = "vip";//添加大客户
        public static final String TAG_SECONDARY_HOUSE = "secondary_house";// 内推
        public static final String TAG_OFFICE_LIST = "office_list";//写字楼列表
        public static final String TAG_OFFICE_COLLECT = "office_collect";//写字楼收藏


        /**
         * The numbering does not follow the tag order above. VIP is 4 and SECONDARY_HOUSE is 3, so
         * match by name, never by position. STATE_STORE 1 and STATE_OFFICE 2 also equal
         * Tuikuan.STATE_STORE and Tuikuan.STATE_OFFICE.
         */
        public static final int STATE_STORE = 1;
        public static final int STATE_OFFICE = 2;
        public static final int STATE_SECONDARY_HOUSE = 3;
        public static final int STATE_VIP = 4;
    }

    /**
     * Here yes is "0" and no is "1". That is the reverse of IsBusiness and DuJia, where YES is
     * "1". A stored digit cannot be read as a boolean without knowing which group wrote it.
     */
    public static class IsOpen {
        public static final String OpenYes = "0";
        public static final String OpenNo = "1";
    }

    //新添加的商铺，是否沟通过
    public static class HasGas {
        /**
         * Uses String codes with YES as "0" and NO as "1". The int groups below use YES = 1 and NO
         * = 0, so the two styles disagree on which digit means yes. Both styles use -1 for not yet
         * chosen.
         */
        public static final String NOT_SELECT = "-1";
        public static final String YES = "0";
        public static final String NO = "1";
    }

    //新添加的商铺，是否有烟道管测量
    public static class HasSmokePipe {
        /**
         * The -1 value keeps an unanswered field apart from an explicit 0 answer. A plain int
         * field defaults to 0 in Java, so it reads as NO until it is set to NOT_SELECT.
         */
        public static final int NOT_SELECT = -1;
        public static final int YES = 1;
        public static final int NO = 0;
    }

    //新添加的商铺，是否有顶铺测量
    public static class HasTopWater {
        /**
         * Holds the same three values as HasSmokePipe and HasDownWater. An int taken from one of
         * these groups equals the member of the same name in the other two.
         */
        public static final int NOT_SELECT = -1;
        public static final int YES = 1;
        public static final int NO = 0;
    }

    //添加商铺，携带参数类型
    public static class StorePhoneType {
        /**
         * All eleven type strings are distinct. They can be used together as case labels in one
         * switch on String without a duplicate-label compile error.
         */
        public static final String TYPE_DU_JIA = "du_jia";//添加商铺，有都家这个商铺
        public static final String TYPE_DU_JIA_SECONDARY_HOUSE = "dujia_secondary_house";//拒绝添加 都家商铺的理由
        public static final String TYPE_DU_JIA_OFFICAL = "dujia_offical";//都家店铺，谁是负责人
        public static final String TYPE_ADD_DU_JIA = "add_du_jia";//添加都家店铺，没有关联
        public static final String TYPE_PAN_FANG = "pan_fang";//店铺有房东
        public static final String TYPE_PANFANG_SECONDARY_HOUSE = "panfang_secondary_house";//确认添加盘房内推人
        public static final String TYPE_ADD_INVOICE_REQUEST = "add_invoice_request";//增加开票信息
        public static final String TYPE_SHARE_TONGLIAN = "share_tonglian";//店铺匹配成功，立即通联， 需要分享标题
        public static final String TYPE_ANCHANG_PERMISSION = "anchang_permission";//请求认领店铺的内容，查安才有权限
        public static final String TYPE_ANCHANG_PHONE = "anchang_phone";//请求认领店铺的内容，查安才有权限--电话流程
        public static final String TYPE_YAOSHI_SECONDARY_HOUSE = "yaoshi_secondary_house";//钥匙放点-->  添加商铺成果
    }

    /**
     * The values mix snake_case, camelCase and single words. Matching by equals or switch is
     * exact, so spelling and case must be identical. All 28 values are distinct, so any of them
     * can serve together as switch case labels.
     */
    public static class NotificationMsgType {
        public static final String Url = "url";//url 的内容
        public static final String Chat = "chat";//聊天消息
        /**
         * Has the same text as the outer USER_INFO constant, "user_info". It is not the same text
         * as CLIENT_INFO, whose value is "client_info".
         */
        public static final String ClientMsg = "user_info";//待定
        public static final String CLIENT_COLLECT = "collect_user_info";//客户转公客 通知
        public static final String Business = "business";//微信行业的内容
        public static final String HouseInfo = "house_info";//待定，弹出匹配的店铺
        /**
         * Only exact matching keeps this apart from HouseInfo above. With "house_info" as input, a
         * startsWith("house") or contains test would also accept House, so use equals.
         */
        public static final String House = "house";//待定，弹出匹配的根据店铺名称匹配
        public static final String Appointment = "appointment";//约看成功通知
        public static final String News = "news";//微聘-->招聘信息, 头条
        public static final String LookDetail = "timer_shaft";//我的客户直接进账单详情页面
        public static final String OffLine = "down_line";//被踢出异常，强制下线
        public static final String OPEN_SQUARE = "open_square";//群发消息， 开启广场， 通知
        public static final String OPEN_SQUARE_REPLY = "appraise_square";//给广场内容 点点赞 通知
        public static final String NEW_FINE = "punishment";//新的罚款上来，通知到被罚款人，服务器发的数据
        public static final String CHECK_VIDEO = "check_video";//审核 视频， 需要推送到对应的站点，大客户， 是否控制 审核用户的视频
        public static final String YEJI_DAILY = "performance_daily";//开业成功之后，员工需要推送 业绩日报
        public static final String BARGAIN = "bargain_to_one";//成交那条需要内容

        public static final String ZHUANDING = "house_transfer_time";//到时间的转定
        public static final String CONFIRM_SALARY = "confirmSalary";//工资条，确认工资
        public static final String NO_BANK_CARD = "not_bank_card";//未填写银行卡，一小时弹窗一次
        public static final String LEAVE = "oa_leave";
        public static final String CLOCK = "oa_click";
        public static final String RECOMMEND_COMPANY = "recommendCompany";//公司服务，信息推荐
        public static final String BARGAIN_WARNING = "bargain_warning";//成交警告通知
        public static final String SUPPLEMENT_CARD = "oa_supplement_card"; //补卡审批通知

        /**
         * The field name and the string use different wording. Only the string "store_fee" takes
         * part in comparisons, so searching the code for the field name will not find raw literal
         * uses.
         */
        public static final String BAOXIAO_REFUSE = "store_fee";//报销审批被拒绝
        public static final String OFFICE_BARGAIN_EDIT = "office_bargain_edit";//写字楼编辑撤回通知
        public static final String SHOP_BARGAIN_EDIT = "shop_bargain_edit";//店铺撤回通知
    }

    /**
     * Every action string begins with "com.notification.", which keeps them apart from the bare
     * type strings in NotificationMsgType. There are 16 actions and 28 message types, so the two
     * groups do not pair one to one by count.
     */
    public static class NotificationAction {
        // 用户自定义的通知消息监听action
        public static final String NOTIFICATION_URL = "com.notification.url";
        public static final String NOTIFICATION_CHAT = "com.notification.chat";
        public static final String NOTIFICATION_BUSINESS = "com.notification.business";
        public static final String NOTIFICATION_HOUSE = "com.notification.house";
        public static final String NOTIFICATION_APPOINTMENT = "com.notification.appointment";
        public static final String NOTIFICATION_NEWS = "com.notification.news";
        public static final String NOTIFICATION_LOOK_DETAIL = "com.notification.lookdetail";
        public static final String NOTIFICATION_OFF_LINE = "com.notification.offline";
        public static final String NOTIFICATION_SQUARE = "com.notification.square";
        public static final String NOTIFICATION_TASK = "com.notification.task";
        public static final String NOTIFICATION_BARGAIN_WARNING = "com.notification.bargain.warning";//成交警告通知

        public static final String NOTIFICATION_NO_BANK_CARD = "com.notification.nobancard";//没有填写银行卡
        public static final String NOTIFICATION_LEAVE = "com.notification.leave";//假条
        public static final String NOTIFICATION_CLOCK = "com.notification.clock";//补卡
        public static final String NOTIFICATION_REIMBURSEMENT = "com.notification.reimbursement";//报销
        public static final String NOTIFICATION_SALARY = "com.notification.salary";//工资
    }

    public static class LocationKey {
        public static final String lon = "lon";//经度
        public static final String lat = "lat";//纬度
        /**
         * This key is distinct from CACHE_LOCATION_TIME below, which holds "location_time". The
         * two keys never point at the same entry.
         */
        public static final String current_location_time = "current_location_time";//当前定位时间
        /**
         * The value is snake_case "site_id", the same text used by Tuikuan, Baoxiao,
         * BrokerageAgreement, BillingAward, NegotiationType and Acheivement. UserInfoKey.siteId is
         * camelCase "siteId", which is a different key.
         */
        public static final String site_id = "site_id";//城市id
        public static final String city = "city";
        public static final String area = "area";
        /**
         * Has the same text as the outer ADDRESS constant. Writing both into one map leaves a
         * single entry.
         */
        public static final String address = "address";//格式化地址
        public static final String province = "province";//省

        public static final String CACHE_LOCATION_TIME = "location_time";
    }

    public static class ClientKey {
        /**
         * The hyphenated "client-id" differs from UserInfoKey.clientId, which is "clientId".
         * Lookups under one key will not find values stored under the other.
         */
        public static final String clientId = "client-id";
    }

    public static class ForgetPwdTag {
        public static final String FORGET_USER_PHONE = "forget_user_phone";
        public static final String FORGET_USER_TYPE = "forget_user_type";
    }

    public static class ShopSearchCondition {//此处内容不能乱改，可能在cache中匹配，否则需要修改对应不
        /**
         * These labels are compared as whole strings. SHOP_NAME has the same text as
         * ClientSearchCondition.CONDITION_BY_HOUSE_NAME, and SHOP_FANGDONG_PHONE has the same text
         * as OfficeSearchCondition.OFFICE_FANGDONG_PHONE, so a label alone does not show which
         * list it came from.
         */
        public static final String SHOP_NUMBER = "商铺编号";
        public static final String SHOP_NAME = "商铺名称";
        public static final String SHOP_LABEL = "商铺标签";
        public static final String SHOP_EXCLUSIVE_NAME = "独家方姓名";
        public static final String SHOP_FIT_INDUSTRY = "适合业态";
        public static final String SHOP_FANGDONG_PHONE = "房东手机号";
        public static final String SHOP_ADDRESS = "商铺地址";
        public static final String SHOP_PANFANG_STORE = "盘方所属门店";
        public static final String SHOP_PANFANG_DEPARTMENT = "盘方所属部门";
        public static final String SHOP_PANFANG_NAME = "盘方姓名";
    }

    //写字楼
    public static class OfficeSearchCondition {
        public static final String OFFICE_FANGDONG_PHONE = "房东手机号";
        public static final String OFFICE_NAME = "楼盘名称";
        public static final String OFFICE_ADDRESS = "房源地址";
        public static final String OFFICE_ID = "房源编号";
    }



    /**
     * Two code sets both start at "0". The same digit means one thing among the TYPE_ values and
     * another among the PAY_ values, so a value has to be read together with the key it was stored
     * under.
     */
    public static class FineAccount {
        public static final String STATUS = "status";
        public static final String TYPE = "fine_type";
        public static final String TYPE_ACCOUNT = "0";//罚款账单
        public static final String TYPE_MINE_FINE = "1";//我的罚款  我罚出去的
        public static final String TYPE_ALL_FINE_SEARCH = "2";//罚款全查  点击详情， 新的查询条件


        /**
         * Uses the same digits as DailyOperation: 0 unpaid, 1 paid, 2 cancelled, 3 in progress.
         * In-progress is 3, numbered after cancelled, so the numbers do not follow the order in
         * which payment happens.
         */
        public static final String PAY_NO = "0";//等待支付
        public static final String PAY_OK = "1";//支付成功
        public static final String PAY_CANCLE = "2";//支付取消
        public static final String PAYING = "3";//支付中
    }


    /**
     * The codes skip 1 and 7 through 9, and they are declared out of numeric order. As Strings,
     * "10".compareTo("2") is negative, so parse the codes to int before any less-than or
     * greater-than test.
     */
    public static class ClientStatus {
        public static final String STATUS_BAO_BEI = "0";
        public static final String STATUS_REN_GOU = "2";
        public static final String STATUS_QIAN_YUE = "3";
        public static final String STATUS_DAI_KAN = "4";
        public static final String STATUS_DAI_QIN_YONG = "5";
        public static final String STATUS_JIE_YONG_ZHONG = "6";
        public static final String STATUS_YI_JIE_YONG = "10";
        public static final String STATUS_TUI_KUAN = "11";

    }

    /**
     * The codes run from "1" to "5". ProjectImageType reuses "1" through "4" for other image
     * kinds, so a code only means something together with its group.
     */
    public static class ImageType {//客户详情界面
        public static final String XIAO_GUO_TU = "1";// 效果图
        public static final String SHI_JING_TU = "2";//实景图
        public static final String YANG_BAN_TU = "3";//位置图
        public static final String HU_XIAN_TU = "4";//户型图
        public static final String JIAO_TONG_TU = "5";//交通圈图
    }


    public static class Network {
        public static final String TYPE = "network_type";
        public static final String STATUS = "status";
        //门店相关的， 一版  二版  三版
        public static final String STATUS_STORE_ALL = "-1";//全部市场
        public static final String STATUS_STORE_1 = "1";
        public static final String STATUS_STORE_2 = "3";
        public static final String STATUS_STORE_3 = "2";
        //我的相关，我申请四版
        public static final String STATUS_MINE_REQUEST_ALL = "4";// 待签约 2， 待打款3
        public static final String STATUS_MINE_REQUEST_1 = "1";// 待签约 2， 待打款3
        public static final String STATUS_MINE_REQUEST_2 = "2";// 待签约 2， 待打款3
        public static final String STATUS_MINE_REQUEST_3 = "3";// 待签约 2， 待打款3


        /**
         * Has the same text, "1", as STATUS_STORE_1 and STATUS_MINE_REQUEST_1. These three
         * constants are not separate case labels in one switch.
         */
        public static final String STATUS_USE_RECORD = "1";// 使用记录  统一3
    }

    /**
     * Here all is "1" and mine is "2". FengHong and LossAgent use "0" for all and "1" for mine, so
     * the digit for all depends on the group.
     */
    public static class Location {
        public static final String LOCATION_MINE = "2";
        public static final String LOCATION_ALL = "1";
        public static final String STATUS = "status";
    }

    /**
     * The named entries are numbered "1" to "9", with ALL as "0". KEY_GONGGAO and TYPE are keys,
     * not codes, and TYPE is the same "type" text used in several other groups.
     */
    public static class GongGao {
        public static final String KEY_GONGGAO = "gonggao";
        public static final String RENSHI = "1";
        public static final String XINGZHENG = "2";
        public static final String CAIWU = "3";
        public static final String YEWU = "4";
        public static final String PANAN = "5";
        public static final String HANGZHOU = "6";
        public static final String SHENZHEN = "7";
        public static final String GUANGZHOU = "8";
        public static final String BEIJING = "9";
        public static final String ALL = "0";
        public static final String TYPE = "type";
    }

    public static class FengHong {
        public static final String KEY_STATUS = "status";
        public static final String KEY_AGENT_ID = "agent_id";
        /**
         * Has the same text as DailyOperation.KEY_DAILT_OPERATION. Both names lead to one entry
         * wherever they are used as keys in the same map.
         */
        public static final String KEY_FENGHONG = "daily_operation_fine";

        public static final String ALL = "0";
        public static final String MINE = "1";

        /**
         * ISSUED has the same value as MINE, "1", so a stored "1" is only meaningful under the key
         * it was written with.
         */
        public static final String ISSUED = "1";
        public static final String SEQUESTR = "2";
    }

    public static class DailyOperation {
        public static final String KEY_STATUS = "status";//日常经营罚金我的 状态key

        /**
         * The scope codes are 0 mine, 1 store and 2 department. TaxesFee uses the same numbers as
         * ints, while Acheivement is shifted by one: PERSONAL is 1, STORE is 2 and DEPARTMENT is
         * 3.
         */
        public static final String DEPARTMENT = "2";
        public static final String STORE = "1";
        public static final String MINE = "0";

        public static final String PAY_ALREAD = "1";//已经支付
        public static final String NO_PAY = "0";//未支付
        public static final String PAYING = "3";//支付中
        public static final String CANCLED = "2";//支付取消


        /**
         * Has the same text, "agent_id", as FengHong.KEY_AGENT_ID and CheckOpen.AGENT_ID.
         */
        public static final String KEY_AGENT_ID = "agent_id";//日常经营罚金我的 员工经营id -->key
        public static final String KEY_DAILT_OPERATION = "daily_operation_fine";//日常经营罚金统计 封装参数key
    }


    /**
     * Each shop key has an office twin made by putting "office_" in front of it. For example,
     * "search_filter" pairs with "office_search_filter", which keeps the two lists' saved filters
     * and times apart.
     */
    public static class ClientFollowKey {
        public static final String search_filter = "search_filter";//跟近列表顶部筛选条件记录
        public static final String cacheSearchTime = "cache_search_time";//缓存请求service的时间
        public static final String office_search_filter = "office_search_filter";//写字楼 顶部筛选条件记录
        public static final String officeCacheSearchTime = "office_cache_search_time";//写字楼 缓存请求service的时间

    }

    public static class ChatMsgKey {
        public static final String USER_CHAT_INFO = "chat_info";//聊天信息，非官方推送，存储的聊天信息
        /**
         * cacheMsgId stores under its own name, but cacheSystemMsgId below stores under
         * "systemMsgId", without the prefix. When tracing stored data, search for the string, not
         * the field name.
         */
        public static final String cacheMsgId = "cacheMsgId";
        public static final String cacheSystemMsgId = "systemMsgId";
    }

    /**
     * Most values are camelCase copies of their field names. isLeave and isSupplement, however,
     * map to snake_case strings, so the field name does not predict the key that is written.
     */
    public static class UserInfoKey {
        public static final String userInfo = "userInfo";
        public static final String hxUserId = "hxUserId";
        public static final String userToken = "userToken";
        public static final String userId = "userId";
        public static final String siteId = "siteId";
        public static final String officeId = "officeId";
        public static final String storeName = "storeName";
        /**
         * The camelCase "clientId" is a different key from ClientKey.clientId, which is
         * "client-id".
         */
        public static final String clientId = "clientId";
        public static final String isLeave = "is_leave";//是否在离职中
        public static final String isSupplement = "is_supplement";//是否在补签中
        public static final String userType = "userType";//母公司用户类型
    }

    public static class RegisterKey {
        public static final String password = "password";
        public static final String phone = "phone";
        /**
         * The field is called name, but the key it writes is "realname". Only the string reaches
         * whatever reads the key.
         */
        public static final String name = "realname";
        public static final String shopId = "shop_id";//店铺id， 招聘引导
    }

    /**
     * Holds the same two strings as NotificationMsgType.House and NotificationMsgType.Url. A value
     * checked against one group also passes against the other.
     */
    public static class BannerLinkType {
        public static final String HOUSE = "house";
        public static final String URL = "url";
    }

    /**
     * Uses the same eight field names as ClientStatus, which lets a code and its display text be
     * paired by name. No code links the two groups, so adding a status means adding it to both.
     */
    public static class ClientStatusValue {//新版报备0 不做确定状态， 用于日志是否倒序进入动态
        public static final String STATUS_BAO_BEI = "已报备";
        public static final String STATUS_DAI_KAN = "已带看";
        public static final String STATUS_REN_GOU = "已下定";
        public static final String STATUS_QIAN_YUE = "已签约";
        public static final String STATUS_JIE_YONG_ZHONG = "结佣中";
        public static final String STATUS_YI_JIE_YONG = "已结佣";
        public static final String STATUS_TUI_KUAN = "已退款";
        public static final String STATUS_DAI_QIN_YONG = "待请佣";
    }

    public static class ClientWebValue {
        public static final String CLIENT_DETAILS = "client_details";//客户详情
        /**
         * The two detail values differ only by the suffix "_from_yeji". An exact match keeps them
         * apart, while a startsWith("client_details") test would accept both.
         */
        public static final String CLIENT_DETAILS2 = "client_details_from_yeji";//客户详情
        public static final String CLIENT_GENJIAN = "client_genjian";//添加跟近内容界面
        public static final String CLIENT_RENGOU = "client_rengou";//添加成交内容界面
        public static final String CLIENT_TUIKUN = "client_tuikuan";//添加退款内容界面

    }


    public static class ClientSearchCondition {//此处内容不能乱改，可能在cache中匹配，否则需要修改对应不
        /**
         * CONDITION_BY_CLIENT_NAME and CONDITION_BY_CLIENT_PHONE have the same text as
         * MyClientSearchCondition.CLIENT_NAME and CLIENT_PHONE. A stored label can therefore match
         * an entry in either search list.
         */
        public static final String CONDITION_BY_CLIENT_NAME = "客户姓名";
        public static final String CONDITION_BY_CLIENT_PHONE = "客户电话";
        public static final String CONDITION_BY_BAOBEI_NAME = "报备人姓名";
        public static final String CONDITION_BY_BAOBEI_PHONE = "报备人电话";
        public static final String CONDITION_BY_HOUSE_NAME = "商铺名称";
        public static final String CONDITION_BY_MENDIAN_NAME = "门店名称";
    }

    /**
     * Holds two scales: small role codes up to "6", and a level scale in steps of ten from 10 to
     * 40, given both as String and as int. The int twins allow rank tests such as level >=
     * LEVEL_INT_DIANZHANG.
     */
    public static class UserLevel {
//        1员工  0,, 2业务员 3部门经理 4主管  5店长 6 资深业务员   20店长  30 总监  40 高级经历

        public static final String NORMAL_USER = "0";
        public static final String YE_WU_YUAN = "2";
        public static final String DIAN_ZHANG = "5";
        public static final String ZU_YUAN = "4";//从section 来， 业务员和主管
        public static final String ZU_ZHANG = "6";//主管

        /**
         * Each LEVEL_ string is the decimal text of the int of the same rank. For example,
         * String.valueOf(LEVEL_INT_ZONGJIAN) gives "30", which equals LEVEL_ZONGJIAN, and
         * Integer.parseInt(LEVEL_DIANZHANG) gives 20.
         */
        public static final String LEVEL_YEWUYUAN = "10";
        public static final String LEVEL_DIANZHANG = "20";
        public static final String LEVEL_ZONGJIAN = "30";
        public static final String LEVEL_HIGH_ZONGJIAN = "40";
        public static final int LEVEL_INT_YEWUYUAN = 10;
        public static final int LEVEL_INT_DIANZHANG = 20;
        public static final int LEVEL_INT_ZONGJIAN = 30;
        public static final int LEVEL_INT_HIGH_ZONGJIAN = 40;
    }

    /**
     * Every value in this group is distinct, so any of them can be used together as case labels in
     * one switch on String. Some share a suffix, such as "gui_ze" and "service_gui_ze", and only
     * exact matching keeps them apart.
     */
    public static class MineWebValue {
        public static final String MY_CLIENT_DETIALS = "my_client_details";

        public static final String PROMOTION_RULES = "promotion_Rules";//推广规则
        public static final String ADD_FRIEND = "add_friend";//添加好友
        public static final String CODE_VERTIFY = "vertify";//二维码识别
        public static final String PERSONAL_DETAILS = "personal_details";//推广人详情


        public static final String LOGIN_PROTOCAL = "login_protocal";//注册协议
        /**
         * Several values here are not lowercase, such as "Privacy_policy", "promotion_Rules" and
         * "PAY_MONEY". Matching is case-sensitive, so "privacy_policy" would not match this one.
         */
        public static final String LOGIN_PRIVACY_POLICY = "Privacy_policy";//隐私协议

        public static final String CAIWU_REPORT = "caiwu_report";//看财务报表，在线考试
        public static final String FENHONG_DETAIL = "fenhong_detail";//房东分红详情
        public static final String CLIENT_COMMENT_RECORD = "client_comment_record";//客户通联记录
        public static final String PHONE_RECORD = "phone_record";//电话明细
        public static final String COLLECT_DETAIL = "collect_detail";//我的收藏详情

        public static final String PAY_VOUCHER_DATA_TIME = "pay_voucher_data_time";//给分店，  不是给总公司的

        //注册常用的 常量
        public static final String RELATION_TYPE = "relation_type";

        //个人每日成就，
        public static final String MY_DAILY_ACHIVEMRNT = "my_daily_achivement";
        public static final String MY_DAILY_ACHIVEMRNT_DETAIL = "my_daily_achivement_detail";
        public static final String JIAO_CHENG = "jiao_cheng";


        public static final String MONTH_DATA_USER = "month_data_user";//月数据分析，个人，, 总公司

        public static final String MONTH_DATA_STORE = "month_data_store";// 管理层下面的
        public static final String MONTH_DATA_DEPARTMENT = "month_data_department";// 总监下的查看 月数据分析。------> 放到上面 MONTH_DATA_STORE 里面


        public static final String ABOUT_FUJU = "about_fuju";//步入职场之后的引导，了解服聚
        public static final String SERVICE_GUI_ZE = "service_gui_ze";//服务规则引导
        public static final String GUI_ZE = "gui_ze";//入门的规则

        public static final String AGENT_DETIALS = "agent_details";//职场详情

        //公司服务使用----------------------------------
        public static final String MINE_TAOSHANGHAOKE = "taoshanghaoke";//套上好客
        public static final String READ_OVER_DAILY = "read_over_daily";//阅读日报

        public static final String MINE_PAY = "PAY_MONEY";//缴费
        public static final String YEJI_PK = "yeji_pk";//推荐收益Pk

        //业绩系列 ----------------------------------
        public static final String YE_JI_ZHOU_BAO = "ye_ji_zhou_bao";
        public static final String YE_JI_DAY_PAPER = "ye_ji_day_paper";
        public static final String MINE_YE_JI_DAY_PAPER = "mine_ye_ji_day_paper_list";



        //管理层 ----------------------------------
        public static final String MINE_MANAGER_YEWUYUAN= "yewuyuan_manager";//业务员管理
        public static final String MINE_MANAGER_DIANZXHANG = "dianzhang_manager";//主管部分管理
        public static final String MINE_MANAGER_ZONGJIAN = "zongjian_manager";//总监部分管理
        public static final String MINE_MANAGER_HIGH_ZONGJIAN = "high_zongjian_manager";//高级（区域）总监部分管理


        //个人能力分析 ----------------------------------
        public static final String MINE_QUALITY_ASSESSMENT = "quality_assessment";//综合能力
        public static final String MINE_POWER_ANALYSIS = "power_analysis";//五力分析
        public static final String MINE_LOYAL_AND_HONEST = "loyal_and_honest";//忠诚和老实
        public static final String MINE_ASSESSMENT_OF_VALUE = "assessment_of_value";//价值观
        /**
         * The value contains a space instead of an underscore, and its other_ twin below keeps
         * that space. Any string compared against it must include the space exactly.
         */
        public static final String MINE_METHOD_ANALYSIS = "method analysis";//方法论的运用


        /**
         * Four of the five other_ values are a value from above with "other_" in front.
         * other_work_week has no unprefixed counterpart, and power_analysis has no other_ twin.
         */
        public static final String MINE_OTHER_QUALITY_ASSESSMENT = "other_quality_assessment";//综合能力
        public static final String MINE_OTHER_WORK_WEEK = "other_work_week";//周数据
        public static final String MINE_OTHER_LOYAL_AND_HONEST = "other_loyal_and_honest";//忠诚和老实
        public static final String MINE_OTHER_ASSESSMENT_OF_VALUE = "other_assessment_of_value";//价值观
        public static final String MINE_OTHER_METHOD_ANALYSIS = "other_method analysis";//方法论的运用


        //数据分析
        public static final String MINE_DATA_ANALYSIS = "data_analysis";

        public static final String ADD_NEW_CLIENT = "add_new_client";//关联二维码

    }

    public static class UnLoginFragmentTag {
        public static final String FRAGMENT_HEADLINE = "headline_fragment";
        public static final String FRAGMENT_HOUSE = "house_fragment";
    }


    public static class MyClientSearchCondition {
        public static final String CIIENT_NICK = "客户昵称";
        public static final String CIIENT_LABLE = "客户标签";
        public static final String CIIENT_INDUSTRY = "具体业态";
        public static final String GEN_JIN = "跟进内容";
        /**
         * CLIENT_NAME and CLIENT_PHONE have the same text as ClientSearchCondition's client name
         * and phone labels. The other five labels in this group appear only here.
         */
        public static final String CLIENT_NAME = "客户姓名";
        public static final String CIIENT_NUMBER = "客户编号";
        public static final String CLIENT_PHONE = "客户电话";
    }

    /**
     * The statement codes run from "0" to "4", but DEAL_MY_STATEMENT and DEAL_NOT_STATEMENT are
     * both "1". A value cannot tell these two apart, and only one of them can be a case label in a
     * given switch.
     */
    public static class MyDeal {
        //第一级key，第二级key， 筛选条件
        public static final String DEAL_KEY = "deal_key";//第一等级key，保存我的成交， 我的退款
        public static final String DEAL_CHILD_KEY = "deal_child_key";//第二等级看，保存全部未报单，已报单。。。。

        public static final String DEAL_ALL_STATEMENT = "0";//全部状态
        public static final String DEAL_MY_STATEMENT = "1";
        public static final String DEAL_NOT_STATEMENT = "1";//未报单
        public static final String DEAL_HAS_STATEMENT = "2";//已报单
        public static final String DEAL_BACK_STATEMENT = "3";//已驳回
        public static final String DEAL_BACK_ALREADY_STATEMENT = "4";//已重报
    }

    public static class MyStore {
        /**
         * The two keys differ in case style: "myStore" is camelCase and "myoffice" is all
         * lowercase. Both must be written exactly as declared.
         */
        public static final String MY_STORE_KEY = "myStore";
        public static final String MY_OFFICE_KEY = "myoffice";
        public static final String SEARCH_TYPE = "search_type";
        public static final String ONLINE_STORE = "1";
        public static final String OFFLINE_STORE = "2";
    }

    /**
     * Two code sets share this class. One uses "-1", "0" and "1"; the other uses "1" for store and
     * "2" for office. So "1" is both YI_ZU and STORE.
     */
    public static class TotalClientType {
        public static final String WU_XIAO = "-1";
        public static final String QIU_ZU = "0";
        public static final String YI_ZU = "1";
        public static final String STORE = "1";
        public static final String OFFICE = "2";
    }

    /**
     * Five STATEMENT constants and LOOK_TYPE_ALL are all "1", and ENTER and ANCHANG are both "2".
     * They cannot sit side by side as switch case labels, and a received value alone does not show
     * which name was meant.
     */
    public static class LookType {
        //跟近动态中使用，，第一层状态全部、 我的   第二层状态 公司   区域， 未报单  已报单  已退单.......
        public static final String LOOK_TYPE = "look_type";
        public static final String LOOK_TYPE_CITY = "look_city";// a 按城市 查看
        public static final String LOOK_TYPE_SITE_AGENT = "site_agent_id";// 按区域 查看
        public static final String LOOK_TYPE_ALL = "1";// 按全部  查看
        public static final String MY_STATEMENT = "0";//全部状态
        public static final String ALL_STATEMENT = "1";//全部
        public static final String COMPANY_STATEMENT = "1";//公司
        public static final String ANCHANG_STATEMENT = "1";//安长
        public static final String DEPARTMENT_STATEMENT = "1";//部门
        public static final String STORE_STATEMENT = "1";//福利

        public static final String CLIENT_REPORT = "4";// 客户通联
        public static final String ENTER = "2";// 进场日志
        public static final String ANCHANG = "2";// 安场动态
        public static final String SHOU_KUAN = "3";// 收款动态
        public static final String TUIKUAN = "5";// 退款动态

        public static final String LOOK_PARENT_TYPE_KEY = "parent_look_type";
        public static final String LOOK_PARENT_STATE_KEY = "parent_look_state";
        public static final int TYPE_STORE = 0;
        public static final int TYPE_ANCHANG = 1;
        /**
         * TYPE_NULL is -1, which keeps it outside the 0 and 1 used by the two real types. A type
         * below 0 therefore marks the no-type case.
         */
        public static final int TYPE_NULL = -1;
    }

    public static class Chat {
        /**
         * The values are declared from 3 down to 1, so the values, not the order, define each chat
         * kind.
         */
        public static final int CHATTYPE_CHATROOM = 3;
        public static final int CHATTYPE_GROUP = 2;
        public static final int CHATTYPE_SINGLE = 1;


        public static final String CHAT_TYPE = "chatType";// 聊天类型 1单聊，2群聊，3.聊天室
        public static final String TARGET_USERID = "targetUserId";//目标聊天userid， 单聊targetId是用户id，群组targetId是群组id，聊天室targetId是聊天室id
        /**
         * Has the same text, "userId", as UserInfoKey.userId. If both are written into one bundle
         * or map, the later write replaces the earlier one.
         */
        public static final String CHAT_TO_USERID = "userId";// 单聊的时候，对方user所带的userid，非环信的id
        public static final String CHAT_FROM_USERID = "fromUserId";// 单聊的时候，自己user所带的userid，非环信的id
        public static final String CHAT_TO_USERNICK = "userNick";// 单聊的时候，对方user所带的用户昵称
        public static final String CHAT_TO_USERPHONE = "userPhone";// 单聊的时候，对方user所带的用户手机号

        /**
         * Message types are the Strings "1" to "5", while the chat kinds above are ints.
         * "1".equals(CHATTYPE_SINGLE) is false, because a String never equals an Integer, so
         * convert before comparing.
         */
        public static final String CHAT_MSG_TYPE_TXT = "1";//聊天文字消息
        public static final String CHAT_MSG_TYPE_IMAGE = "2";//聊天图片消息
        public static final String CHAT_MSG_TYPE_SHOP = "3";//聊天卡片消息
        public static final String CHAT_MSG_TYPE_CLIENT = "4";
        public static final String CHAT_MSG_TYPE_OFFICE = "5";//聊天卡片消息 --写字楼
    }

    /**
     * The codes "0" to "4" are contiguous, and none of them is shared with another name in this
     * group.
     */
    public static class ClientDetail {//客户信息状态
        public static final String FOLLOW_STATE = "0";
        public static final String LOOK_STATE = "1";
        public static final String CLIENT_MESSAGE = "2";
        public static final String CLIENT_LOOK_RECORD = "3";
        public static final String CLIENT_CALL = "4";
    }

    public static class UserSetting {
        public static final String NOTIFICATION_ALL = "notification_all";
        public static final String NOTIFICATION_SHAKE = "notification_shake";
        public static final String NOTIFICATION_VOICE = "notification_voice";
    }


    public static class VIP {
        /**
         * Uses the same YES 1 and NO 0 as ShowPic. An unset int field defaults to 0 in Java, so it
         * reads as NO.
         */
        public static final int YES = 1;
        public static final int NO = 0;
    }

    /**
     * The codes step by ten, from "10" to "40", the same Strings as UserLevel's LEVEL_ values. A
     * bare "20" is therefore ambiguous without its group.
     */
    public static class BargainType {
        public static final String BARGAIN_TYPE_RENT = "10";//成交类型  租金
        public static final String BARGAIN_TYPE_ZENGYONG = "20";//成交类型  赠逢
        public static final String BARGAIN_TYPE_DAILI = "30";//成交类型  房源代理
        public static final String BARGAIN_TYPE_FEE = "40";//代理费


    }

    public static class TimeTag {
        /**
         * The seven tags, 1 to 7, are distinct, so they can be used together as int switch case
         * labels. Each start tag is one less than its matching end tag: 4 and 5, and 6 and 7.
         */
        public static final int tag_business_time = 1;// 营业时间
        public static final int tag_zhaoshang_time = 2;//招商时间
        public static final int tag_opening_time = 3;//开业时间
        public static final int tag_dujia_start_time = 4;//都家店铺起始时间
        public static final int tag_dujia_end_time = 5;//都家店铺结束时间
        public static final int tag_start_time = 6;//招商区间 起始时间
        public static final int tag_end_time = 7;//招商区间 结束时间

    }

    public static class ProjectFilter {
        public static final String Tag = "more";
        public static final String Type = "yetai";
        /**
         * Has the same text, "area", as LocationKey.area. Putting both into one map would leave a
         * single entry.
         */
        public static final String District = "area";
        public static final String Rent = "money";
    }

    //新房源添加的类型
    public static class ProjectType {
        /**
         * Each type has a String code and an int twin with the same digit, for example "1" and 1.
         * BusinessStore is 0 even though it is declared after StreetStore.
         */
        public static final String StreetStore = "1";// 沿街商铺
        public static final int StreetStoreInt = 1;// 沿街商铺

        public static final String BusinessStore = "0";// 商业
        public static final int BusinessStoreInt = 0;// 商业

        public static final String FoodCourt = "2";// 美食广场
        public static final int FoodCourtInt = 2;// 美食广场
    }

    /**
     * The rent kinds 1 to 5 each appear as a String and an int with the same digit.
     * ProjectRentTypeText below reuses the String field names, which pairs each code with its
     * label by name only.
     */
    public static class ProjectRentType {
        public static final String TYPE_EVERY_MONTH = "1"; // 月租金
        public static final int TYPE_EVERY_MONTH_INT = 1; // 月租金
        public static final String TYPE_BUSINESS_DOT = "2"; // 营业额扣点
        public static final int TYPE_BUSINESS_DOT_INT = 2; // 营业额扣点
        public static final String TYPE_EVERY_RICE_DAY = "3";  //每平方米  日租金
        public static final int TYPE_EVERY_RICE_DAY_INT = 3;  //每平方米  日租金
        public static final String TYPE_EVERY_YEAR = "4"; // 年租金
        public static final int TYPE_EVERY_YEAR_INT = 4; // 年租金
        public static final String TYPE_EVERY_RICE_MONTH = "5"; // 每平方米月租金
        public static final int TYPE_EVERY_RICE_MONTH_INT = 5; // 每平方米月租金
    }

    public static class ProjectRentTypeText {
        public static final String TYPE_EVERY_MONTH = "月租金"; // 月租金
        public static final String TYPE_BUSINESS_DOT = "营业额扣点"; // 营业额扣点
        public static final String TYPE_EVERY_RICE_DAY = "每平方米日租金";  //每平方米  日租金
        public static final String TYPE_EVERY_YEAR = "年租金"; // 年租金
        public static final String TYPE_EVERY_RICE_MONTH = "每平方米月租金"; // 每平方米月租金
    }

    public static class ProjectImageType {
        /**
         * These codes "1" to "4" mean other image kinds than the same digits in ImageType.
         */
        public static final String COVER_IMAGE = "1"; //  封面
        public static final String SLIDE_IMAGE = "2";  // 室内
        public static final String HOUSE_IMAGE = "3"; //  户型
        public static final String DUJIA_IMAGE = "4"; //  独家
    }

    public static class IsBusiness {
        /**
         * Uses the same YES "1" and NO "0" as DuJia, and the reverse of IsOpen.
         */
        public static final String YES = "1";
        public static final String NO = "0";

    }

    public static class DuJia {
        public static final String YES = "1";
        public static final String NO = "0";
    }

    public static class ShowPic {
        public static final int YES = 1;
        public static final int NO = 0;
    }

    public static class HasDownWater {
        /**
         * Holds the same values as HasSmokePipe and HasTopWater, declared in a different order.
         * The order has no effect on the values.
         */
        public static final int NO = 0;
        public static final int NOT_SELECT = -1;
        public static final int YES = 1;
    }

    public static class Sex {
        /**
         * The codes are "0" to "2", with "0" for the unstated case. A String field defaults to
         * null, not "0", so a missing value matches none of these three.
         */
        public static final String MALE = "1";
        public static final String FEMALE = "2";
        public static final String SECRET = "0";
    }

    //    推送到店铺列表的状态显示
    public static class ShopStateStep {
        /**
         * Six of these values also appear in LookClientStep: march_in, follow_up_log, report,
         * bargain, pay_log and refund. A step string alone does not show which group it came from.
         */
        public static final String STEP_MARCHIN = "march_in";//转定
        public static final String STEP_FOLLOW = "follow_up_log";//跟近
        public static final String STEP_REPORT = "report";//报备
        public static final String STEP_BARGAIN = "bargain";//成交
        public static final String STEP_PAY_LOG = "pay_log";//交款日志
        public static final String STEP_REFUND = "refund";//退款
        public static final String STEP_SHOP_FOLLOW = "shop_follow_up";//店铺跟近
        public static final String STEP_FOLLOW_SECONDARY_HOUSE = "room_follow_up";//二手房跟近状态返回码
    }

    public static class Follow {
        public static final String FOLLOW_ALL = "follow_all";
        public static final String FOLLOW_MINE = "follow_mine";
        public static final String SHOP_FOLLOW = "shopFollow";//商铺跟近
        public static final String CLIENT_FOLLOW = "clientFollow";//客户跟近
    }

    public static class Check {//商铺审批跟近
        /**
         * Here "1" means the in-review state. In CheckOpen, "1" is a different stage, so the same
         * status digit reads differently in each group.
         */
        public static final String STATUS = "status";//搜索的审批状态
        public static final String CHECKING = "1";//审批中
        public static final String CHECKED = "2";//已经审批
    }

    public static class CheckOpen {//新房审批
        public static final String STATUS = "status";//搜索的审批状态
        public static final String AGENT_ID = "agent_id";
        /**
         * The stage codes are not in the order the names suggest. CHECK_ZONGJIAN is "1", before
         * CHECK_ONE "2" and CHECK_TWO "3", and "0" means none pending.
         */
        public static final String CHECK_ONE = "2";//待初审
        public static final String CHECK_TWO = "3";//待再审核
        public static final String CHECK_ZONGJIAN = "1";//主管待审核
        public static final String CHECK_NO = "0";//不待审核
    }

    public static class LookClientStep {
        /**
         * All eighteen step values are distinct. Some extend others, such as "refund" and
         * "refund_check" or "march_in" and "march_in_video", so compare with equals rather than
         * startsWith.
         */
        public static final String STEP_MARCHIN = "march_in";//转定
        public static final String STEP_FOLLOW = "follow_up_log";//跟近
        public static final String STEP_REPORT = "report";//报备
        public static final String STEP_APPOINT = "appoint";//预案
        public static final String STEP_BARGAIN = "bargain";//成交
        public static final String STEP_INVOICE = "invoicing_data";// 开票 资料
        public static final String STEP_FINANCIAL = "financial";// 封帐
        public static final String STEP_PAY_LOG = "pay_log";//交款日志
        public static final String STEP_GIFT = "gift_data";// 赠送 资料
        public static final String STEP_REFUND_CHECK = "refund_check";// 退款审批
        public static final String STEP_REFUND = "refund";//退款
        public static final String STEP_WARNING_DATA = "warning_data";//预警资料
        public static final String STEP_ADJUST = "adjustment";// 成交资料 调整
        public static final String STEP_CANCLE_REPORT = "order_cancel";//成交取消
        public static final String STEP_MARCHIN_VIDEO = "march_in_video";//转定审核
        public static final String STEP_ORDER_AGREE = "order_agree";//审批对应的状态码
        public static final String STEP_TRANSFER = "transfer_warning_type_zero";//转店
        public static final String STEP_CLIENT_NOT_COOLECT = "transfer_warning_type_three";//转店，立刻预警
    }

    public static class AttendanceRecordType {//记录状态：1审核；

        /**
         * The extra keys and the FROM_ values are all distinct strings. The ints below, however,
         * overlap: 0 and 1 appear in both TYPE_ and CHILD_TYPE_, and 1 also appears in
         * CHILD_CHECK_, so each int only has meaning with the key it is stored under.
         */
        public static final String EXTRA_KEY_RECORD_TYPE = "record_type_parent";// 进入到  审批列表只传递一个类型， 我发起的和， 我审核的。
        public static final String EXTRA_KEY_CHILD_TYPE = "child_type";// 进入到  审批列表只传递一个类型， 我发起的和， 我审核的。
        public static final String EXTRA_KEY_CHILD_LEVEL = "child_level";// 进入到  审批列表只传递一个类型， 我发起的和， 我审核的。
        public static final String EXTRA_KEY_RECORD_FROM = "record_from";//从补卡处， 和 请假处进入， 用过数据相同跳转条件进入
        public static final String FROM_CLOCKIN = "from_clock";
        public static final String FROM_LEAVE = "from_leave";

        //从组件来的key
        public static final int TYPE_MY_COMMIT = 0;//我发起的审批， 也就是我的记录
        public static final int TYPE_MY_CHECKED = 1;// 我审核的

        //审批的状态 0未审批，1已审批
        public static final int CHILD_TYPE_NO_CHECK = 0;// 根据status 区分我发的和我审核的， 审批列表和 申云列表的内容
        public static final int CHILD_TYPE_CHECKED = 1;//审批完成


        //未审批的状态1业务员2总监3经理主管
        public static final int CHILD_CHECK_YEWUYUAN = 1;// 未被审核的 业务员-->进入到  详情界面上面   【业务员】 审核 页面，完全不一样
        public static final int CHILD_CHECK_ZONGJIAN = 2;// 未被审核的 总监
        public static final int CHILD_CHECK_ZHUGUAN = 3;// 未被审核的 主管
    }

    public static class LeaveType {

        /**
         * The leave kinds are ints 21 to 28 with no gaps, eight in all. A range check 21 <= t && t
         * <= 28 accepts exactly the declared kinds, and EXTRA_KEY_LEAVE_TYPE is the key, not a
         * kind.
         */
        public static final int TYPE_NIANJIA = 21;///假条 枚举类型     21:年假
        public static final int TYPE_HUNJIA = 22;//假条 枚举类型     22:婚假
        public static final int TYPE_SHIJIA = 23;//假条 枚举类型     23:事假
        public static final int TYPE_BINGJIA = 24;//假条 枚举类型     病假
        public static final int TYPE_CHANJIA = 25;//假条 枚举类型     产假
        public static final int TYPE_PEICHANJIA = 26;//假条 枚举类型     陪产假
        public static final int TYPE_JIBINGJIA = 27;//假条 枚举类型     集病假
        public static final int TYPE_SANGJIA = 28;//假条 枚举类型     丧假


        public static final String EXTRA_KEY_LEAVE_TYPE = "leave_type";//有数据类型提醒
    }

    public static class Tuikuan {
        public static final int STATE_STORE = 1;//退款来自门店
        public static final int STATE_OFFICE = 2;//退款来自写字楼

        /**
         * The CHECK_ codes 1 to 6 are plain labels, and no ordering between them appears in this
         * code. Compare them with == rather than less-than or greater-than.
         */
        public static final int CHECK_XINGZHENG = 1;//主管审核
        public static final int CHECK_RETURN = 2;//驳回
        public static final int CHECK_OK = 3;//审核完成
        public static final int CHECK_TUIKUAN = 4;//待退款
        public static final int CHECK_CAIWU = 5;//待财务审批
        public static final int CHECK_THREE = 6;//待第三层审批

        public static final String KEY_STATUS = "status";//退款状态
        public static final String KEY_TUIKUAN = "tuikuan";//退款key
        public static final String SITE_ID = "site_id";

    }

    public static class Baoxiao {
        public static final String STATUS = "status";//报销状态
        public static final String TYPE = "type";//全部和我审核的两个tab
        public static final String KEY_BAOXIAO = "baoxiao";//报销key

        /**
         * TYPE_MY_COMMIT is "1" and TYPE_MY_CHECK is "0". That is the reverse of
         * AttendanceRecordType, where the commit type is 0 and the checked type is 1.
         */
        public static final String TYPE_MY_COMMIT = "1";//类型--我提交的
        public static final String TYPE_MY_CHECK = "0";//类型--我审批的

        public static final String CHECK_ZONGJIAN = "1";//总监审核
        public static final String CHECK_ONE = "2";//第一层审批
        public static final String CHECK_TWO = "3";//第二层审批
        public static final String CHECK_CHUNA = "4";//出纳审核
        public static final String CHECK_YICHUKUAN = "5";//已出款
        public static final String CHECK_XINGZHEN = "6";//行政审核--第三层
        public static final String CHECK_WEITONGGUO = "7";//未审核通过

        public static final String SITE_ID = "site_id";//城市id
    }


    public static class BrokerageAgreement {
        public static final String STATUS = "status";
        public static final String SITE_ID = "site_id";


        /**
         * The status ints run from 0 to 4 without gaps. STATUS_PROVIDE is 0, so an int field left
         * at Java's default of 0 reads as STATUS_PROVIDE.
         */
        public static final int STATUS_RETURN = 1;//提供材料
        public static final int STATUS_PROVIDE = 0;//提供材料
        public static final int STATUS_SURE1 = 2;//第一次确认
        public static final int STATUS_SURE2 = 3;//第二次确认
        public static final int STATUS_FINISH = 4;//完成

    }

    public static class BillingAward {
        public static final String STATUS = "status";
        public static final String TYPE = "type";
        public static final String SITE_ID = "site_id";
        public static final String BARGAIN_ID = "bargain_id";

        /**
         * The type ints are FANQIAN 1 and CAIWU 2. ZONGJIAN below is also 1, so the type set and
         * the status set overlap.
         */
        public static final int FANQIAN = 1;
        public static final int CAIWU = 2;

        /**
         * The status ints skip 3: PASSED is 4 and REBACK is 5. SUBMIT is 0, which is also the
         * value of an unset int field.
         */
        public static final int SUBMIT = 0;
        public static final int ZONGJIAN = 1;
        public static final int CHECK = 2;
        public static final int PASSED = 4;
        public static final int REBACK = 5;
    }

    public static class Task {
        public static final String TYPE = "type";
        /**
         * An int field left at its Java default of 0 reads as UNFINISH.
         */
        public static final int FINISHED = 1;
        public static final int UNFINISH = 0;
    }

    public static class LossAgent {
        public static final String TYPE = "type";
        /**
         * AGENT is "2" and STORE is "1". The STATUS_ pair below reuses "1" and "0", and
         * CHILD_STATUS holds the common key "status".
         */
        public static final String AGENT = "2";//员工
        public static final String STORE = "1";//门店

        public static final String CHILD_STATUS = "status";
        public static final String STATUS_MINE = "1";//我的
        public static final String STATUS_ALL = "0";//全部

    }

    public static class Interview {
        public static final String STATUS = "status";
        public static final String FINISHED = "1";//面试戓组织完成
        public static final String APPOINTMENTING = "0";//预约中
        public static final String CANCLED = "2";// 取消预约
        public static final String ALL = "";// 全部
        public static final String EXPIRED = "3";//过期
    }

    public static class PayVoucher {
        /**
         * Two value sets cover the same digits: NO_SIGN equals MINE_COMMIT at "0", NO_CHECK equals
         * MINE_CHECK at "1", and ALREADY_SEALED equals ALL at "2". Keep each value with its own
         * key.
         */
        public static final String KEY_STATUS = "status";
        public static final String KEY_TYPE = "type";

        public static final String NO_SIGN = "0";//未签收
        public static final String ALREADY_SEALED = "2";//已经封账
        public static final String NO_CHECK = "1";//待核对
        public static final String MINE_COMMIT = "0";//我的  我提交的账单
        public static final String MINE_CHECK = "1";//我的  我核对的账单

        public static final String ALL = "2";//我的 全部账单
    }

    public static class NegotiationType {
        /**
         * MINE is 1 and ALL is 2, while DujiaRequest uses 1 and 0. HOUSE_ID has the same text as
         * the outer HOUSE_ID constant.
         */
        public static final int MINE = 1;//我申请的
        public static final int ALL = 2;//管申请
        public static final String TYPE = "tye";//类型
        public static final String SITE_ID = "site_id";//城市id
        public static final String HOUSE_ID = "house_id";//店铺id
    }

    public static class DujiaRequest {
        public static final String STATUS = "status";
        public static final int MINE = 1;
        public static final int ALL = 0;
    }


    public static class TaxesFee {
        public static final String TYPE = "type";

        /**
         * Here MINE 0, STORE 1 and DEPARTMENT 2 match DailyOperation's scope digits, and ALL adds
         * 3. Acheivement instead starts PERSONAL at 1.
         */
        public static final int MINE = 0;//我的
        public static final int STORE = 1;//门店
        public static final int DEPARTMENT = 2;//部门
        public static final int ALL = 3;//全部
    }

    public static class Acheivement {
        public static final String TYPE = "type";
        /**
         * START_TIME and END_TIME are keys; the values they hold are not typed by these constants.
         * SITE_ID is the shared "site_id" text.
         */
        public static final String START_TIME = "start_time";
        public static final String END_TIME = "end_time";
        public static final String SITE_ID = "site_id";

        public static final int PERSONAL = 1;
        public static final int STORE = 2;
        public static final int DEPARTMENT = 3;
    }

}
