/*
 * Reads a text file from the app's assets in full as UTF-8; getJson wraps loadJSONFromAsset and
 * turns its null on failure into an empty string.
 */
package com.evlevex.tonglian.common.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读取 assets 里的 json 文件
 */
public class JsonFileUtil {

    private JsonFileUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 读出 assets 文件的全部文字（UTF-8）。文件不存在或读失败时返回 ""。
     */
    public static String getJson(Context context, String fileName) {
        String json = loadJSONFromAsset(context, fileName);
        return json == null ? "" : json;
    }

    /**
     * 读出 assets 文件的全部文字（UTF-8）。文件不存在或读失败时返回 null。
     */
    public static String loadJSONFromAsset(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            // Copies the whole file into memory in 8 KB chunks before decoding, so a multi-byte
            // UTF-8 character split across two reads is still decoded correctly.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.e("JsonFileUtil", fileName + ": " + e.getMessage());
            return null;
        } finally {
            // The stream is closed on every path, and a close failure is ignored so it does not
            // replace the text or the null already chosen.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
