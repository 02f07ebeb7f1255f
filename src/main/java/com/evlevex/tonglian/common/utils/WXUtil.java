/*
 * Encodes a Bitmap as full-quality PNG bytes for a share thumbnail, optionally recycling the
 * bitmap after encoding.
 */
package com.evlevex.tonglian.common.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 微信分享
 */
public class WXUtil {

    private WXUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Bitmap 转成 PNG 字节数组（用作分享缩略图 thumbData）
     *
     * @param needRecycle 转换后是否回收 bmp
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress because a recycled bitmap can no longer be read; callers
        // must not use bmp again when needRecycle is true.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
