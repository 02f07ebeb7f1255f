package com.evlevex.tonglian.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson 工具
 * <p>
 * The usual use is a round trip: an untyped response payload (maps, lists and Doubles as the
 * network layer's Gson reads them) is written with toJson(data, true) and read back as a typed
 * bean with fromJson. A whole-number Double is therefore written without its ".0" (12.0 becomes
 * 12), so String and int fields get "12" and 12 back, not "12.0".
 * <p>
 * A string that cannot be parsed gives null (the error is logged), as does a null or empty
 * string.
 */
public class GsonUtils {

    private static final JsonSerializer<Double> WHOLE_NUMBER_DOUBLE = new JsonSerializer<Double>() {
        @Override
        public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
            if (src == null) {
                return null;
            }
            if (!src.isInfinite() && !src.isNaN() && src == Math.rint(src) && Math.abs(src) < 9.0E15) {
                return new JsonPrimitive(src.longValue());
            }
            return new JsonPrimitive(src);
        }
    };

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Double.class, WHOLE_NUMBER_DOUBLE)
            .create();

    private static final Gson GSON_WITH_NULLS = new GsonBuilder()
            .registerTypeAdapter(Double.class, WHOLE_NUMBER_DOUBLE)
            .serializeNulls()
            .create();

    private GsonUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 对象转 json
     *
     * @param serializeNulls true 时 null 字段也写出（"key":null）
     */
    public static String toJson(Object src, boolean serializeNulls) {
        return serializeNulls ? GSON_WITH_NULLS.toJson(src) : GSON.toJson(src);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, classOfT);
        } catch (Exception e) {
            LogUtils.e("GsonUtils", "fromJson " + classOfT + ": " + e.getMessage());
            return null;
        }
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, typeToken.getType());
        } catch (Exception e) {
            LogUtils.e("GsonUtils", "fromJson " + typeToken.getType() + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * json 数组转 ArrayList。无法解析时返回空列表。
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        ArrayList<T> result = new ArrayList<>();
        List<JsonElement> elements = fromJson(json, new TypeToken<List<JsonElement>>() {
        });
        if (elements == null) {
            return result;
        }
        for (JsonElement element : elements) {
            try {
                result.add(GSON.fromJson(element, clazz));
            } catch (Exception e) {
                LogUtils.e("GsonUtils", "jsonToArrayList " + clazz + ": " + e.getMessage());
            }
        }
        return result;
    }
}
