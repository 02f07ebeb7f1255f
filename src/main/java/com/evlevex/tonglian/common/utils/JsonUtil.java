package com.evlevex.tonglian.common.utils;

/**
 * json 解析
 */
public class JsonUtil {

    private JsonUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 解析成 clazz。json 为 null、空或格式不对时返回 null。
     */
    public static <T> T parseJson(String json, Class<T> clazz) {
        return GsonUtils.fromJson(json, clazz);
    }
}
