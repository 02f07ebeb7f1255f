// Replaces com.jasonxu.fuju.library.util.ImageUtils (fuju library, not served): bitmap conversions, view captures and scaling.
package com.jasonxu.fuju.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtils {

    /** The texture size every OpenGL ES 2 device supports at least; used when the real one cannot be read. */
    private static final int DEFAULT_RENDER_LIMIT = 2048;

    private static int sRenderLimit;

    private ImageUtils() {
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }

    public static Bitmap bytes2Bitmap(byte[] bytes) {
        return bytes == null || bytes.length == 0 ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Draws a view, as it is laid out now, on white into a new bitmap. Null when the view has
     * no size yet.
     */
    public static Bitmap view2Bitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Draws a view on white into a new bitmap. A view that has no size yet (e.g. one that
     * is not attached) is first measured at the screen's width with its full height and laid
     * out.
     */
    public static Bitmap convertViewToBitmap(View view) {
        return convertViewToBitmap(view, 0);
    }

    /**
     * Like {@link #convertViewToBitmap(View)}, with {@code extraBottom} pixels of white added
     * below the view's content.
     */
    public static Bitmap convertViewToBitmap(View view, int extraBottom) {
        if (view == null) {
            return null;
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0 || view.getParent() == null) {
            int width = view.getWidth() > 0 ? view.getWidth()
                    : view.getResources().getDisplayMetrics().widthPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        int width = view.getWidth();
        int height = view.getHeight() + Math.max(0, extraBottom);
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The largest bitmap side the device's OpenGL renderer can show (GL_MAX_TEXTURE_SIZE),
     * read once through a small off-screen EGL context.
     */
    public static synchronized int getOpenglRenderLimitValue() {
        if (sRenderLimit == 0) {
            try {
                sRenderLimit = readMaxTextureSize();
            } catch (RuntimeException | LinkageError e) {
                // no EGL here (e.g. on a plain JVM)
                sRenderLimit = DEFAULT_RENDER_LIMIT;
            }
        }
        return sRenderLimit;
    }

    private static int readMaxTextureSize() {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (display == null || display == EGL14.EGL_NO_DISPLAY) {
            return DEFAULT_RENDER_LIMIT;
        }
        int[] version = new int[2];
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            return DEFAULT_RENDER_LIMIT;
        }
        try {
            int[] configAttrs = {EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            if (!EGL14.eglChooseConfig(display, configAttrs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
                return DEFAULT_RENDER_LIMIT;
            }
            int[] contextAttrs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
            EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, contextAttrs, 0);
            int[] surfaceAttrs = {EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE};
            EGLSurface surface = EGL14.eglCreatePbufferSurface(display, configs[0], surfaceAttrs, 0);
            int[] size = new int[1];
            if (EGL14.eglMakeCurrent(display, surface, surface, context)) {
                GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, size, 0);
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            }
            EGL14.eglDestroySurface(display, surface);
            EGL14.eglDestroyContext(display, context);
            return size[0] > 0 ? size[0] : DEFAULT_RENDER_LIMIT;
        } finally {
            EGL14.eglTerminate(display);
        }
    }

    /**
     * Scales a bitmap to {@code width} x {@code height} (with filtering) and, when
     * {@code saveTo} is given, also writes the result there as JPEG at quality 80.
     * Returns the scaled bitmap, or null when the source is null or the size is empty.
     */
    public static Bitmap mixCompress(Context context, Bitmap src, File saveTo, int height, int width) {
        if (src == null || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(src, width, height, true);
        if (saveTo != null) {
            try (FileOutputStream out = new FileOutputStream(saveTo)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } catch (IOException ignored) {
                // the scaled bitmap is still returned
            }
        }
        return scaled;
    }
}
