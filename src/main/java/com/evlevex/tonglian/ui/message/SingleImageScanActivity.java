/*
 * Shows one image full-screen in a zoomable PhotoView and picks its source from the launching
 * intent. An existing local file named by the "uri" extra comes first, served from EaseImageCache
 * or decoded in the background. Otherwise, if a "messageId" is given, the chat SDK downloads that
 * message's attachment to the "localUrl" path, with a progress dialog. If neither is given, a
 * default drawable is shown. initData then loads any non-empty "imageUrl" into the same view
 * through mImageManager, which is built in initView, so initView must run first.
 */
package com.evlevex.tonglian.ui.message;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.EaseImageCache;
import com.evlevex.tonglian.common.utils.EaseLoadLocalBigImgTask;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.github.chrisbanes.photoview.PhotoView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.ImageUtils;

import java.io.File;

/**
 * 下载显示大图
 */
public class SingleImageScanActivity extends BaseActivity {

    private static final String TAG = "ShowBigImage";
    /**
     * Spinner dialog that exists only once downloadImage starts a download; the SDK callbacks
     * update and dismiss it.
     */
    private ProgressDialog pd;
    /**
     * Most recent decoded image, taken either from the cache or from the downloaded file.
     */
    private Bitmap bitmap;
    /**
     * Set to true only when a downloaded attachment decodes to a non-null bitmap.
     */
    private boolean isDownloaded;

    /**
     * Fallback drawable, replaced in initView by the "default_image" extra when one is given; it
     * is shown when there is no source or when a download or decode fails.
     */
    private int default_res = R.drawable.ic_default_pic;

    @BindView(R.id.image_big)
    PhotoView mImage;

    @BindView(R.id.tv_title)
    TextView mTitleTv;

    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;

    private ImageManager mImageManager;

    /**
     * Destination of the downloaded attachment, read from the "localUrl" extra; downloadImage
     * derives its temp path from it.
     */
    private String localFilePath;

    @Override
    public void initView() {

        mImageManager = new ImageManager(this);

        ProgressBar loadLocalPb = (ProgressBar) findViewById(R.id.pb_load_local);
        default_res = getIntent().getIntExtra("default_image", R.drawable.ic_default_pic);
        Uri uri = getIntent().getParcelableExtra("uri");
        localFilePath = getIntent().getExtras().getString("localUrl");

        String msgId = getIntent().getExtras().getString("messageId");

        // A uri whose file exists on disk takes priority over the message id, so no download
        // starts when the image is already local.
        if (uri != null && new File(uri.getPath()).exists()) {
            // show the image if it exist in local path
            Log.d(TAG, "showbigimage file exists. directly show it");
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            bitmap = EaseImageCache.getInstance().get(uri.getPath());
            if (bitmap == null) {
                EaseLoadLocalBigImgTask task = new EaseLoadLocalBigImgTask(this, uri.getPath(), mImage, loadLocalPb, 640, 960);
                // From API 11 on, plain execute() runs tasks one after another, so the shared
                // thread pool keeps this load from waiting behind other AsyncTasks.
                if (Build.VERSION.SDK_INT > 10) {
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                } else {
                    task.execute();
                }

            } else {
                mImage.setImageBitmap(bitmap);

            }

        } else if (msgId != null) {
            // Reached only when there is no usable local file; localFilePath must be set, because
            // downloadImage builds a File from it.
            downloadImage(msgId);
        } else {
            mImage.setImageResource(default_res);
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mTitleTv.setVisibility(View.GONE);

        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The URL image goes into the same PhotoView, so it can replace whatever initView
        // displayed.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("imageUrl"))) {

            mImageManager.loadUrlImage(getIntent().getStringExtra("imageUrl"),mImage);
        }

    }

    /**
     * download image
     *
     * @param messageId
     */
    private void downloadImage(final String messageId) {
        EMLog.e(TAG, "download with messageId: " + messageId);

        // Touching outside the dialog does not close it; it starts at 0% and onProgress rewrites
        // its text.
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("下载中：0%");
        pd.show();


        final File file = new File(localFilePath);



        // The callbacks treat a temp_-prefixed file in the same folder as the partial download:
        // for example, /a/b/pic.jpg gives /a/b/temp_pic.jpg. Success renames it to localFilePath
        // and an error deletes it.
        final String tempPath = file.getParent() + "/temp_" + file.getName();


        // Each callback passes its view and dialog work to runOnUiThread, so widgets are changed
        // only on the main thread.
        EMCallBack callback = new EMCallBack() {

            @Override
            public void onSuccess() {
                EMLog.e(TAG, "onSuccess");

                SingleImageScanActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        new File(tempPath).renameTo(new File(localFilePath));

                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int screenWidth = metrics.widthPixels;
                        int screenHeight = metrics.heightPixels;
                        // The file is decoded scaled to the screen's pixel size rather than at
                        // full resolution. A null result falls back to default_res.
                        bitmap = ImageUtils.decodeScaleImage(localFilePath, screenWidth, screenHeight);


                        if (bitmap == null) {
                            mImage.setImageResource(default_res);
                        } else {
                            mImage.setImageBitmap(bitmap);
                            // Caching under localFilePath means a later open whose uri path equals
                            // that path hits the cache in initView.
                            EaseImageCache.getInstance().put(localFilePath, bitmap);
                            isDownloaded = true;
                        }

                        // The dialog is dismissed only while the activity is still alive, so no
                        // dismiss reaches a window that is already going away.
                        if (!SingleImageScanActivity.this.isFinishing() && !SingleImageScanActivity.this.isDestroyed() && pd != null) {
                            pd.dismiss();
                        }

                    }
                });
            }

            @Override
            public void onError(int error, String msg) {
                EMLog.e(TAG, "offline file transfer error:" + msg);
                File file = new File(tempPath);
                if (file.exists() && file.isFile())
                    file.delete();
                SingleImageScanActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (!SingleImageScanActivity.this.isFinishing() && !SingleImageScanActivity.this.isDestroyed()) {
                            mImage.setImageResource(default_res);
                            pd.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onProgress(final int progress, String status) {
                EMLog.d(TAG, "Progress: " + progress);
                SingleImageScanActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (!SingleImageScanActivity.this.isFinishing() && !SingleImageScanActivity.this.isDestroyed()) {
                            // A progress of 45, for example, shows "正在下载图片45%", which replaces the
                            // initial "下载中：0%".
                            pd.setMessage("正在下载图片" + progress + "%");
                        }
                    }
                });
            }
        };

        // The callback is attached to the stored message before downloadAttachment is called, so
        // the download's progress, success and error reach it.
        EMMessage msgObj = EMClient.getInstance().chatManager().getMessage(messageId);

        msgObj.setMessageStatusCallback(callback);
        EMLog.e(TAG, "downloadAttachement");
        EMClient.getInstance().chatManager().downloadAttachment(msgObj);
    }


    @Override
    public int getResLayoutId() {
        return R.layout.activity_image_scan_main;
    }
}
