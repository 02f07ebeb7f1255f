/*
 * Process-wide wrapper around the system DownloadManager for fetching installer packages.
 * getInstance builds the single instance from the application context. startDownload removes a
 * leftover file of the same name, queues the request into the app's external Download folder and
 * returns the id that callers query through getDownloadManager.
 */
package com.evlevex.tonglian.common.versionupdate;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 系统 DownloadManager 的封装，用来下载安装包
 */
public class FileDownloadManager {

    private static FileDownloadManager sInstance;

    private final DownloadManager mDownloadManager;
    private final Context mContext;

    private FileDownloadManager(Context context) {
        // Holding the application context keeps the singleton from pinning an Activity that was
        // passed in.
        mContext = context.getApplicationContext();
        mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * synchronized, so two threads making the first call still create one instance; later calls
     * ignore their context.
     */
    public static synchronized FileDownloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FileDownloadManager(context);
        }
        return sInstance;
    }

    public DownloadManager getDownloadManager() {
        return mDownloadManager;
    }

    /**
     * 开始下载，文件放在应用外部文件目录的 Download/fileName。同名的旧文件先删掉。
     *
     * @return 下载任务 id
     */
    public long startDownload(String url, String fileName, String title, String description) {
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The external files dir can be null when storage is unavailable, and then the old-file
        // check is skipped.
        if (dir != null) {
            File old = new File(dir, fileName);
            if (old.exists()) {
                old.delete();
            }
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, fileName);
        return mDownloadManager.enqueue(request);
    }
}
