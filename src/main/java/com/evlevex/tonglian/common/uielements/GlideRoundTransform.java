/*
 * Glide transformation that first centre-crops the bitmap to the requested output size, then draws
 * it through a clamped shader as a rounded rectangle with a fixed corner radius. The radius is
 * given in dp and converted to pixels with the system display density at construction. Equality,
 * the hash and the disk-cache key all include the radius, so different radii keep separate cache
 * entries.
 */
package com.evlevex.tonglian.common.uielements;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide圆角变换：先居中裁剪，再切圆角，圆角半径以dp计
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.evlevex.tonglian.common.uielements.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    private final float mRadius;

    public GlideRoundTransform(int dp) {
        // Resources.getSystem supplies the device density without a Context. For example, 4 dp at
        // density 2.75 gives 11 px.
        this.mRadius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the bitmap exactly outWidth by outHeight, so the rounded corners
        // fall on the visible edges.
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, bitmap);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two instances are equal only when their pixel radii match, which is consistent with
        // hashCode and the disk key below.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(mRadius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius's four float bytes follow the id, giving each radius its own disk-cache key.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(mRadius).array());
    }
}
