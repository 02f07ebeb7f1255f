/*
 * Reads, and in a few cases writes or clears, values the app keeps in several named
 * SharedPreferences files: the login record in "user_info", push ids, location, list filters,
 * two-part form drafts, chat message ids and the home module layout. Nothing is held in the class
 * itself; every call opens its preferences file by name and, for JSON values, parses the stored
 * string again. The "userInfo" key holds an AgentUserBean and the "agents" key holds an AgentInfo,
 * and each getter parses one of these to pull out a single field. When a key is absent, getters
 * return null, -1, 0, an empty string or a fixed default, and the cached city and site getters
 * fall back to the login record. The writers present here set the first-launch and chat flags, the
 * notification flags and the home modules, and blank the system message ids.
 */
package com.evlevex.tonglian.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.AgentUserBean;
import com.evlevex.tonglian.model.newentity.client.ClientFollowSearchCacheBean;
import com.evlevex.tonglian.model.newentity.message.ChatCacheMsgId;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.model.newentity.mine.EditProjectBean;
import com.evlevex.tonglian.model.newentity.office.EditOfficeBean;
import com.evlevex.tonglian.ui.home.modules.HomeModule;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class UserInfoUtils {

    /**
     * Throws even if reached through reflection, because every member is static and an instance
     * has no use.
     */
    private UserInfoUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获取当前token
     */
    public static String getUserToken(Context context) {
        // Parses the whole "userInfo" JSON on each call just to return the token. Only a missing
        // key yields null; a stored empty string is still handed to the parser.
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userInfo = sp.getString("userInfo", null);
        if (userInfo != null) {
            AgentUserBean user = GsonUtils.fromJson(userInfo, AgentUserBean.class);
            return user.getAuthToken();
        } else {
            return null;
        }
    }

    /**
     * 获取当前经纪人id
     */
    public static String getAgentId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userInfo = sp.getString("userInfo", null);
        if (userInfo != null) {
            AgentUserBean user = GsonUtils.fromJson(userInfo, AgentUserBean.class);
            // Formats with Locale.US so the id is written in ASCII digits whatever the device
            // language (id 1024 gives "1024"). This string is also the per-user key in
            // saveHomeModules and getHomeModules.
            return String.format(Locale.US, "%d", user.getId());
        } else {
            return null;
        }
    }

    /**
     * 获取当前site
     */
    public static int getSiteId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userInfo = sp.getString("userInfo", null);
        if (userInfo != null) {
            AgentUserBean user = GsonUtils.fromJson(userInfo, AgentUserBean.class);
            return user.getSite_id();
        } else {
            // -1 means there is no login record; getCacheCitySiteId passes this value through when
            // no site is cached.
            return -1;
        }
    }


    /**
     * 获取当前用户的类型
     */
    public static String getUserType(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userType = sp.getString("userType", null);
        // StringUtils.isEmpty folds a stored empty string into null, so callers see either null or
        // a non-empty type.
        if (!StringUtils.isEmpty(userType)) {
            return userType;
        } else {
            return null;
        }
    }

    /**
     * 获取当前用户信息
     */
    public static String getUserInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // Returns the raw "agents" JSON unparsed; getUserInfoBean below parses the same key into
        // an AgentInfo.
        String userInfo = sp.getString("agents", null);
        if (!StringUtils.isEmpty(userInfo)) {
            return userInfo;
        } else {
            return null;
        }
    }

    public static AgentInfo getUserInfoBean(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userInfo = sp.getString("agents", null);
        if (!StringUtils.isEmpty(userInfo)) {
            // Parses with a fresh Gson instance, not GsonUtils. Like getUserInfo, it returns null
            // for a missing or empty value.
            Gson gson = new Gson();
            return gson.fromJson(userInfo, AgentInfo.class);
        } else {
            return null;
        }
    }


    /**
     * 获取个推clientId
     */
    public static String getClientId(Context context) {
        // The push client id lives in its own "getui_info" file, so clearUserInfo leaves it in
        // place.
        SharedPreferences sp = context.getSharedPreferences("getui_info", Context.MODE_PRIVATE);
        String clientId = sp.getString("clientId", null);
        if (clientId != null) {
            return clientId;
        } else {
            // With no stored client id, the device id from CommonUtils is returned instead.
            return CommonUtils.getDeviceId(context);
        }
    }

    /**
     * 清空用户的sharedPreference里储存的登录信息
     */
    public static void clearUserInfo(Context context) {
        // Wipes every key in "user_info": the login record, agents, userType, hxUserId,
        // client_filter, the Huawei push token and all notification flags including FIRST_SET.
        // apply() updates the in-memory values at once and writes to disk in the background.
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * 清除用户在app中产生的缓存  除了登录信息
     */
    public static void clearAppCache(Context context) {
        // Clears only the "client_info" file, which holds the comma-separated "client-id" list
        // read by getCacheClientIdList. Other caches and the login data stay.
        SharedPreferences sp = context.getSharedPreferences("client_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * 判断是否是第一次启动app
     */
    public static boolean isFirstLaunch(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_cache", Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install or cleared app data reports a first launch until
        // updateFirstLaunch stores false. "app_cache" is not touched by clearUserInfo or
        // clearAppCache.
        return sp.getBoolean("isFirstLaunch", true);
    }

    public static void updateFirstLaunch(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_cache", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isFirstLaunch", false);
        editor.apply();
    }

    /**
     * 获取store id
     */
    public static int getStoreId(Context context) {
        // Store, office, level, supplement and leave ids come from the "agents" record, and each
        // returns -1 when it is absent.
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userInfo = sp.getString("agents", null);
        if (userInfo != null) {
            AgentInfo agentInfo = GsonUtils.fromJson(userInfo, AgentInfo.class);
            return agentInfo.getStore_id();
        } else {
            return -1;
        }
    }

    /**
     * 获取Office id
     */
    public static int getOfficeId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userInfo = sp.getString("agents", null);
        if (userInfo != null) {
            AgentInfo agentInfo = GsonUtils.fromJson(userInfo, AgentInfo.class);
            return agentInfo.getOffice_id();
        } else {
            return -1;
        }
    }


    /**
     * 获取当前经纪人DistinctId
     */
    public static int getDistrictId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userInfo = sp.getString("agents", null);
        if (userInfo != null) {
            AgentInfo agents = GsonUtils.fromJson(userInfo, AgentInfo.class);
            return agents.getDistrict_id();
        } else {
            // Unlike the neighbouring id getters, this returns 0, not -1, when there is no
            // "agents" record.
            return 0;
        }
    }

    /**
     * 获取当前经纪人的等级
     */
    public static int getUserLevel(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userInfo = sp.getString("agents", null);
        if (userInfo != null) {
            AgentInfo agents = GsonUtils.fromJson(userInfo, AgentInfo.class);
            return agents.getLevel();
        } else {
            return -1;
        }
    }

    /**
     * 获取当前用户名字
     */
    public static String getUserName(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userInfo = sp.getString("agents", null);
        if (userInfo != null) {
            AgentInfo agents = GsonUtils.fromJson(userInfo, AgentInfo.class);
            return agents.getName();
        } else {
            // Returns an empty string rather than null when absent, while getUserHead returns null
            // in the same case.
            return "";
        }
    }


    /**
     * 获取当前用户头像
     */
    public static String getUserHead(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userInfo = sp.getString("agents", null);
        if (userInfo != null) {
            AgentInfo agents = GsonUtils.fromJson(userInfo, AgentInfo.class);
            return agents.getImg();
        } else {
            return null;
        }
    }


    /**
     * 获取当前用户手机号
     */
    public static String getUserPhone(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // The phone number is read from the "userInfo" AgentUserBean, not from the "agents"
        // AgentInfo that holds the name and avatar.
        String userInfo = sp.getString("userInfo", null);
        if (userInfo != null) {
            AgentUserBean user = GsonUtils.fromJson(userInfo, AgentUserBean.class);
            return user.getPhone();
        } else {
            return null;
        }
    }


    /**
     * 获取当前用户密码
     */
    public static String getPassword(Context context) {
        // Reads the password field of the stored AgentUserBean. Returns null when there is no
        // login record.
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userInfo = sp.getString("userInfo", null);
        if (userInfo != null) {
            AgentUserBean user = GsonUtils.fromJson(userInfo, AgentUserBean.class);
            return user.getPassword();
        } else {
            return null;
        }
    }

    /**
     * 获取上次登录app版本号
     */
    public static String getLastLoginAppVersionName(Context context) {
        // The version string is the one recorded in the login record, not the version of the
        // running app.
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userInfo = sp.getString("userInfo", null);
        if (userInfo != null) {
            AgentUserBean user = GsonUtils.fromJson(userInfo, AgentUserBean.class);
            return user.getVersion();
        } else {
            return null;
        }
    }

    /**
     * 获取缓存的关于会话的信息列表
     */
    public static List<ChatCacheMsgId> getChatRelationMsgId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("chat_info", Context.MODE_PRIVATE);
        // "cacheMsgId" in "chat_info" holds a JSON array, which getJsonString turns into a list.
        // Returns null when the key is absent.
        String str = sp.getString("cacheMsgId", null);
        if (str != null) {
            return getJsonString(str);
        } else {
            return null;
        }
    }

    public static List<ChatCacheMsgId> getJsonString(String result) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type List<ChatCacheMsgId> at runtime,
        // so Gson builds ChatCacheMsgId elements instead of generic maps.
        List<ChatCacheMsgId> msgIds = gson.fromJson(result, new TypeToken<List<ChatCacheMsgId>>() {
        }.getType());
        return msgIds;
    }


    public static boolean isFirstInChatCache(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_cache", Context.MODE_PRIVATE);
        // Same first-time pattern as isFirstLaunch: missing means true until
        // updateFirstInChatCache stores false.
        return sp.getBoolean("isFirstCacheChat", true);
    }

    public static void updateFirstInChatCache(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_cache", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isFirstCacheChat", false);
        editor.apply();
    }

    /**
     * 获取第一部分提交缓存的信息
     */
    public static EditProjectBean getCacheProjectAddDataFirst(Context context) {
        // The draft is split across two files, "project_cache_info_first" and
        // "project_cache_info_secong". Each part is read and cleared on its own, so one part can
        // exist without the other.
        SharedPreferences sp = context.getSharedPreferences("project_cache_info_first", Context.MODE_PRIVATE);
        String userInfo = sp.getString("cacheAddProjectFirst", null);
        if (userInfo != null) {
            // The TypeToken overload of GsonUtils.fromJson is used here, not the Class overload
            // used elsewhere in this class.
            return GsonUtils.fromJson(userInfo, new TypeToken<EditProjectBean>() {
            });
        } else {
            return null;
        }
    }

    /**
     * 获取第二部分提交缓存的信息
     */
    public static EditProjectBean getCacheProjectAddDataFSecond(Context context) {
        SharedPreferences sp = context.getSharedPreferences("project_cache_info_secong", Context.MODE_PRIVATE);
        String userInfo = sp.getString("cacheAddProjectSecond", null);
        if (userInfo != null) {
            return GsonUtils.fromJson(userInfo, new TypeToken<EditProjectBean>() {
            });
        } else {
            return null;
        }
    }

    /**
     * 清除缓存的第一部分楼盘信息
     */
    public static void clearCacheProjectFirstInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences("project_cache_info_first", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Clearing the whole file removes the first-part draft, so getCacheProjectAddDataFirst
        // returns null afterwards.
        editor.clear();
        editor.apply();
    }

    /**
     * 清除缓存的第二部分楼盘信息
     */
    public static void clearCacheProjectSecondInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences("project_cache_info_secong", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }

    public static boolean getNotificationAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // All three notification flags default to false when never written. initNotification and
        // setNotification set the "all" and "voice" flags but not "shake".
        return sp.getBoolean("notification_all", false);
    }

    public static boolean getNotificationVoice(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return sp.getBoolean("notification_voice", false);
    }

    public static boolean getNotificationShake(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return sp.getBoolean("notification_shake", false);
    }

    public static void initNotification(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // FIRST_SET defaults to true, so the defaults are written only once per life of
        // "user_info". Because clearUserInfo erases FIRST_SET, the next call after that writes the
        // defaults again.
        if (sp.getBoolean("FIRST_SET", true)) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("FIRST_SET", false);
            editor.putBoolean("notification_all", true);
            editor.putBoolean("notification_voice", true);
            editor.apply();
        }
    }

    /**
     * Unlike initNotification, this writes the defaults every time, overwriting any stored false
     * for "all" or "voice".
     */
    public static void setNotification(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("FIRST_SET", false);
        editor.putBoolean("notification_all", true);
        editor.putBoolean("notification_voice", true);
        editor.apply();
    }

    public static String getProjectFilter(Context context) {
        // Filters are kept as raw strings, one file per list. Each clear method empties its whole
        // file.
        SharedPreferences sp = context.getSharedPreferences("project_filter_info", Context.MODE_PRIVATE);
        return sp.getString("project_filter", null);
    }

    public static void clearProjectFilter(Context context) {
        SharedPreferences sp = context.getSharedPreferences("project_filter_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }


    public static String getOfficeFilter(Context context) {
        SharedPreferences sp = context.getSharedPreferences("office_filter_info", Context.MODE_PRIVATE);
        return sp.getString("office_filter", null);
    }

    public static void clearOfficeFilter(Context context) {
        SharedPreferences sp = context.getSharedPreferences("office_filter_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }


    public static String getBrandFilter(Context context) {
        SharedPreferences sp = context.getSharedPreferences("brand_industry_info", Context.MODE_PRIVATE);
        // Reads the key "rand_filter" inside "brand_industry_info"; anything storing this filter
        // must use that exact key.
        return sp.getString("rand_filter", null);
    }

    public static void clearBrandFilter(Context context) {
        SharedPreferences sp = context.getSharedPreferences("brand_industry_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }


    /**
     * 获取聊天id
     */
    public static String getChatOnlyId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // Empty and missing both return null.
        String hxUserId = sp.getString("hxUserId", null);
        if (!StringUtils.isEmpty(hxUserId)) {
            return hxUserId;
        } else {
            return null;
        }
    }

    /**
     * 获取登录用户信息中的当前城市
     */
    public static String getLocationCity(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // The same key is read twice; the inner null check repeats the outer one. Any stored
        // string, even an empty one, is parsed.
        if (sp.getString("userInfo", null) != null) {
            String userInfo = sp.getString("userInfo", null);
            if (userInfo != null) {
                AgentUserBean user = GsonUtils.fromJson(userInfo, AgentUserBean.class);
                // The "" + concatenation logs a null city as the text "null" instead of throwing,
                // and the getter still returns that null.
                LogUtils.e("city", "" + user.getCity());
                return user.getCity();
            }
        }
        // Reached only when there is no login record; then the fixed city "上海市" is returned.
        return "上海市";
    }

    /**
     * 获取当前城市选择
     */
    public static String getCacheCity(Context context) {
        SharedPreferences sp = context.getSharedPreferences("location", Context.MODE_PRIVATE);
        // A chosen city in the "location" file wins. An empty one falls back to the login city,
        // and with no login record that gives "上海市".
        String cacheCity = sp.getString("city", "");
        if (!StringUtils.isEmpty(cacheCity)) {
            return cacheCity;
        } else {
            return getLocationCity(context);
        }
    }


    /**
     * 获取当前城市站点id
     */
    public static int getCacheCitySiteId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("location", Context.MODE_PRIVATE);
        int cacheSiteId = sp.getInt("site_id", 0);
        // 0 counts as no cached site. The fallback getSiteId returns the login site or -1, so with
        // neither, for example, the result is -1.
        if (cacheSiteId != 0) {
            return cacheSiteId;
        } else {
            return getSiteId(context);
        }
    }

    /**
     * 获取当前经度
     */
    public static String getLontitude(Context context) {
        SharedPreferences sp = context.getSharedPreferences("address", Context.MODE_PRIVATE);
        String longitude = sp.getString("lon", null);
        // An empty or missing stored longitude gives a fixed default string, so callers never get
        // null here.
        if (!StringUtils.isEmpty(longitude)) {
            return longitude;
        } else {
            return "121.463937";
        }
    }

    /**
     * 获取当前纬度
     */
    public static String getLatitude(Context context) {
        SharedPreferences sp = context.getSharedPreferences("address", Context.MODE_PRIVATE);
        String latitude = sp.getString("lat", null);
        // Same rule as getLontitude, with its own fixed default latitude string.
        if (!StringUtils.isEmpty(latitude)) {
            return latitude;
        } else {
            return "31.170661";
        }
    }

    /**
     * 获取当前具体地址
     */
    public static String getLacationAddress(Context context) {
        SharedPreferences sp = context.getSharedPreferences("address", Context.MODE_PRIVATE);
        String address = sp.getString("address", null);
        // Empty or missing gives "上海市", the same fallback text as getLocationCity.
        if (!StringUtils.isEmpty(address)) {
            return address;
        } else {
            return "上海市";
        }
    }

    /**
     * 获取上一次定位时间
     */
    public static long getLastLocationTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("address", Context.MODE_PRIVATE);
        // 0 means no time was stored. This reads "address", while getCacheLastLocationTime reads a
        // separate "location_cache" file.
        return sp.getLong("current_location_time", 0);
    }


    /**
     * 清除缓存中的地址
     */
    public static void clearCacheCitySiteInfo(Context context) {
        // Clears only "location" (city and site_id), so getCacheCity and getCacheCitySiteId fall
        // back to the login data. The "address" coordinates are kept.
        SharedPreferences sp = context.getSharedPreferences("location", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }


    public static List<String> getCacheClientIdList(Context context) {

        SharedPreferences sp = context.getSharedPreferences("client_info", Context.MODE_PRIVATE);
        String cacheClient = sp.getString("client-id", null);
        if (!StringUtils.isEmpty(cacheClient)) {
            LogUtils.e("cacheClient---->", cacheClient);
            // String.split drops trailing empty pieces but keeps leading ones: "12,34," gives [12,
            // 34], while ",12" gives ["", 12].
            String[] split = cacheClient.split(",");
            // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList that
            // callers can add to and remove from.
            return new ArrayList<String>(Arrays.asList(split));
        } else {
            return null;
        }
    }


    public static String getClientFilter(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // Kept in "user_info", so clearUserInfo erases it with the login data.
        return sp.getString("client_filter", null);
    }

    public static ClientFollowSearchCacheBean getCacheClientFollowSearch(Context context) {
        // The follow-up search filter and its timestamp share "cacheClientFollow", so
        // clearCacheClientFollowSearchFilter removes both together.
        SharedPreferences sp = context.getSharedPreferences("cacheClientFollow", Context.MODE_PRIVATE);
        String searchFilter = sp.getString("search_filter", null);
        if (!StringUtils.isEmpty(searchFilter)) {
            return GsonUtils.fromJson(searchFilter, ClientFollowSearchCacheBean.class);
        } else {
            return null;
        }
    }

    public static long getCacheClientFollowSearchTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("cacheClientFollow", Context.MODE_PRIVATE);
        // 0 when no search time has been stored.
        long searchCacheTime = sp.getLong("cache_search_time", 0);
        return searchCacheTime;
    }



    public static void clearCacheClientFollowSearchFilter(Context context) {
        SharedPreferences sp = context.getSharedPreferences("cacheClientFollow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }


    public static List<String> getCacheSystemMsgIdsList(Context context) {
        SharedPreferences sp = context.getSharedPreferences("chat_info", Context.MODE_PRIVATE);
        String systemMsgId = sp.getString("systemMsgId", null);
        // Same comma-split rules as getCacheClientIdList. An empty string, as left by
        // clearCacheSystemMsgIdsList, returns null.
        if (!StringUtils.isEmpty(systemMsgId)) {
            String[] split = systemMsgId.split(",");
            return new ArrayList<String>(Arrays.asList(split));
        } else {
            return null;
        }
    }

    public static void clearCacheSystemMsgIdsList(Context context) {
        SharedPreferences sp = context.getSharedPreferences("chat_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Stores "" instead of clearing the file, so the other "chat_info" key, cacheMsgId,
        // survives.
        editor.putString("systemMsgId", "");
        editor.apply();
    }

    /**
     * 获取第一部分提交缓存的信息
     */
    public static EditOfficeBean getCacheOfficeAddDataFirst(Context context) {
        // Office drafts mirror the project drafts: two separate files, each parsed through the
        // TypeToken overload and cleared on its own.
        SharedPreferences sp = context.getSharedPreferences("office_cache_info_first", Context.MODE_PRIVATE);
        String userInfo = sp.getString("cacheAddOfficeFirst", null);
        if (userInfo != null) {
            return GsonUtils.fromJson(userInfo, new TypeToken<EditOfficeBean>() {
            });
        } else {
            return null;
        }
    }

    /**
     * 获取第二部分提交缓存的信息
     */
    public static EditOfficeBean getCacheOfficeAddDataSecond(Context context) {
        SharedPreferences sp = context.getSharedPreferences("office_cache_info_secong", Context.MODE_PRIVATE);
        String userInfo = sp.getString("cacheAddOfficeSecond", null);
        if (userInfo != null) {
            return GsonUtils.fromJson(userInfo, new TypeToken<EditOfficeBean>() {
            });
        } else {
            return null;
        }
    }

    /**
     * 清除缓存的第一部分Office信息
     */
    public static void clearCacheOfficeFirstInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences("office_cache_info_first", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Empties the first-part office draft file; the second part is untouched.
        editor.clear();
        editor.apply();
    }

    /**
     * 清除缓存的第二部分Office信息
     */
    public static void clearCacheOfficeSecondInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences("office_cache_info_secong", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }

    public static long getOfficeCacheClientFollowSearchTime(Context context) {
        // The office follow search keeps its own "office_cacheClientFollow" file, so clearing it
        // leaves the client follow cache intact.
        SharedPreferences sp = context.getSharedPreferences("office_cacheClientFollow", Context.MODE_PRIVATE);
        long searchCacheTime = sp.getLong("office_cache_search_time", 0);
        return searchCacheTime;
    }

    public static ClientFollowSearchCacheBean getOfficeCacheClientFollowSearch(Context context) {
        SharedPreferences sp = context.getSharedPreferences("office_cacheClientFollow", Context.MODE_PRIVATE);
        String searchFilter = sp.getString("office_search_filter", null);
        // Empty or missing returns null; otherwise the JSON is parsed into the same
        // ClientFollowSearchCacheBean type as the client search.
        if (!StringUtils.isEmpty(searchFilter)) {
            return GsonUtils.fromJson(searchFilter, ClientFollowSearchCacheBean.class);
        } else {
            return null;
        }
    }

    public static void clearOfficeCacheClientFollowSearchFilter(Context context) {
        SharedPreferences sp = context.getSharedPreferences("office_cacheClientFollow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }

    public static long getCacheLastLocationTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("location_cache", Context.MODE_PRIVATE);
        // 0 when nothing stored; separate from the "address" timestamp read by
        // getLastLocationTime.
        return sp.getLong("location_time", 0);
    }

    public static int getIsSupplement(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userInfo = sp.getString("agents", null);
        if (userInfo != null) {
            AgentInfo agentInfo = GsonUtils.fromJson(userInfo, AgentInfo.class);
            // -1 marks a missing "agents" record; any other value is whatever is stored in
            // AgentInfo.
            return agentInfo.getIs_supplement();
        } else {
            return -1;
        }
    }

    public static int getIsLeave(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userInfo = sp.getString("agents", null);
        if (userInfo != null) {
            AgentInfo agentInfo = GsonUtils.fromJson(userInfo, AgentInfo.class);
            // Same -1 convention as getIsSupplement.
            return agentInfo.getIs_leave();
        } else {
            return -1;
        }
    }

    /**
     * 获取华为push token
     */
    public static String getHuaweiPushToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String pushToken = sp.getString("push_token_huawei", null);
        // Empty and missing both return null.
        if (!StringUtils.isEmpty(pushToken)) {
            return pushToken;
        } else {
            return null;
        }
    }

    /**
     * 存储首页模块
     */
    public static void saveHomeModules(Context context, List<HomeModule> list) {
        // A null context or a null or empty list writes nothing, so a stored layout is never
        // replaced by an empty one.
        if (context != null && list != null && !list.isEmpty()) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("SP_KEY_HOME_MODULE_3.9.3", Context.MODE_PRIVATE);
            // The key is the agent id string from getAgentId, so each account on the device keeps
            // its own layout in this file.
            sharedPreferences.edit().putString(getAgentId(context), GsonUtils.toJson(list, true)).apply();
        }
    }

    /**
     * 获取首页模块
     */
    public static List<HomeModule> getHomeModules(Context context) {
        // Starts empty, so any path that loads nothing ends in the default list below.
        List<HomeModule> list = new ArrayList<>();
        if (context != null) {
            String key = getAgentId(context);
            String jsonList = context.getSharedPreferences("SP_KEY_HOME_MODULE_3.9.3", Context.MODE_PRIVATE).getString(key, null);
            // The stored list is used only when both a logged-in agent id and saved JSON exist.
            if (key != null && jsonList != null) {
                list = GsonUtils.jsonToArrayList(jsonList, HomeModule.class);
            }
        }
        // An empty result, from no login, nothing saved or an empty stored array, is filled with
        // the fourteen default modules in this order.
        if (list.isEmpty()) {
            list.add(new HomeModule(R.drawable.ic_home_module_add_customer, "新增客户"));
            list.add(new HomeModule(R.drawable.ic_home_module_add_store, "新增商铺"));
            list.add(new HomeModule(R.drawable.ic_home_module_my_customer, "我的客户"));
            list.add(new HomeModule(R.drawable.ic_home_module_my_store, "我的商铺"));
            list.add(new HomeModule(R.drawable.ic_home_module_deal_report, "成交报告"));
            list.add(new HomeModule(R.drawable.ic_home_module_collect_customer, "收藏客户"));
            list.add(new HomeModule(R.drawable.ic_home_module_collect_store, "收藏商铺"));
            list.add(new HomeModule(R.drawable.ic_home_module_manager_daily, "日经营"));
            list.add(new HomeModule(R.drawable.ic_home_module_manager_fine_daily, "日经营罚款"));
            list.add(new HomeModule(R.drawable.ic_home_module_growth_fund, "成长基金"));
            list.add(new HomeModule(R.drawable.ic_home_module_business_school, "商学院"));
            list.add(new HomeModule(R.drawable.ic_home_module_work_report, "业绩日报"));
            list.add(new HomeModule(R.drawable.ic_home_module_customer_appoint, "客户预约"));
            list.add(new HomeModule(R.drawable.ic_home_module_yeji, "业绩榜"));
        }
        return list;
    }
}
