/*
 * Large-image loader run as an AsyncTask. The progress bar is shown on the UI thread,
 * decodeScaleImage decodes on a worker thread, and onPostExecute returns to the UI thread to hide
 * the bar and then either cache and show the bitmap or show the default picture.
 */
package com.evlevex.tonglian.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.evlevex.tonglian.R;

/**
 * 在后台解码本地大图并显示。解码时按 reqWidth x reqHeight 取样缩小，成功后放进 EaseImageCache，
 * 失败时显示默认图。进度条在解码期间可见。
 */
public class EaseLoadLocalBigImgTask extends AsyncTask<Void, Void, Bitmap> {

    private final String mPath;
    private final ImageView mImageView;
    private final ProgressBar mProgressBar;
    private final int mWidth;
    private final int mHeight;

    public EaseLoadLocalBigImgTask(Context context, String path, ImageView imageView,
                                   ProgressBar progressBar, int width, int height) {
        this.mPath = path;
        this.mImageView = imageView;
        this.mProgressBar = progressBar;
        this.mWidth = width;
        this.mHeight = height;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return decodeScaleImage(mPath, mWidth, mHeight);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        if (mProgressBar != null) {
            // INVISIBLE rather than GONE keeps the bar's space in the layout.
            mProgressBar.setVisibility(View.INVISIBLE);
        }
        if (result != null) {
            // The file path is the cache key, so later lookups by the same path find this bitmap.
            EaseImageCache.getInstance().put(mPath, result);
            mImageView.setImageBitmap(result);
        } else {
            mImageView.setImageResource(R.drawable.ic_default_pic);
        }
    }

    /**
     * 按不小于目标尺寸的最大 2 的幂取样解码。例如 4000x3000 的图、目标 640x960 时取样 2。
     */
    static Bitmap decodeScaleImage(String path, int reqWidth, int reqHeight) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels; a missing or
        // undecodable file leaves outWidth or outHeight non-positive and ends here with null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Keeps doubling while the halved size divided by the sample still meets both targets:
        // 1200x800 with target 300x200 halves to 600x400, goes 1, 2, 4, and stops at 4 because
        // 600/4=150 is below 300, giving a 300x200 bitmap; a non-positive target keeps 1.
        if (reqWidth > 0 && reqHeight > 0) {
            int halfWidth = options.outWidth / 2;
            int halfHeight = options.outHeight / 2;
            while (halfWidth / sampleSize >= reqWidth && halfHeight / sampleSize >= reqHeight) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // Only OutOfMemoryError is caught; it is logged and turned into null, so onPostExecute
        // shows the default picture.
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            LogUtils.e("EaseLoadLocalBigImgTask", "decode " + path + ": " + e.getMessage());
            return null;
        }
    }
}
