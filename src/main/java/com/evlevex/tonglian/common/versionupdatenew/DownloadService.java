/*
 * Runs one installer download per bind and feeds its progress to the holder of the binder. onBind
 * derives a file name and queues the download. mPollTask then re-posts itself while queryProgress
 * reports the download as still going, and stopPolling ends the loop. Only a listener set through
 * DownloadBinder.getService() hears updates; updates made before it is set or after unbind are
 * dropped.
 */
package com.evlevex.tonglian.common.versionupdatenew;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.evlevex.tonglian.common.utils.FileManagerUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.versionupdate.FileDownloadManager;
import com.evlevex.tonglian.common.versionupdatenew.utils.LogUtil;
import com.evlevex.tonglian.common.versionupdatenew.utils.SPUtil;

/**
 * 下载安装包的服务
 * <p>
 * Binding it with the extra "download_url" starts the download through the system
 * DownloadManager. The download id is stored with SPUtil under
 * FileManagerUtils.DEFAULT_SAVE_FILE_PATH, where the update dialog looks it up to install the
 * file. While bound, the progress is polled every half second and reported on the main thread:
 * onProgress(fraction, id) with a fraction from 0 to 1, and once the file is complete
 * onProgress(2.0F, id), the value the dialog takes as "finished".
 */
public class DownloadService extends Service {

    public static final String EXTRA_DOWNLOAD_URL = "download_url";

    /**
     * 下载完成时回调的 fraction
     */
    public static final float FRACTION_COMPLETE = 2.0F;

    private static final long POLL_INTERVAL = 500L;

    private final DownloadBinder mBinder = new DownloadBinder();
    /**
     * Tied to the main looper, so polling, listener callbacks and toasts all run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnProgressListener mOnProgressListener;
    /**
     * -1 means nothing was queued, and queryProgress stops at once in that state.
     */
    private long mDownloadId = -1L;
    private boolean mPolling;

    private final Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            if (!mPolling) {
                return;
            }
            if (queryProgress()) {
                mHandler.postDelayed(this, POLL_INTERVAL);
            } else {
                mPolling = false;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // A null intent or a missing or empty extra binds without starting a download, and the
        // binder is still returned.
        String downloadUrl = intent == null ? null : intent.getStringExtra(EXTRA_DOWNLOAD_URL);
        if (!StringUtils.isEmpty(downloadUrl)) {
            startDownload(downloadUrl);
        }
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Drops the listener so no callback reaches a client that has unbound.
        stopPolling();
        mOnProgressListener = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Removes any pending poll so the main-looper queue keeps no task of the destroyed
        // service.
        stopPolling();
        super.onDestroy();
    }

    private void startDownload(String downloadUrl) {
        // For a/b/app.apk?t=1, the text after the last '/' is app.apk?t=1, and cutting at '?'
        // leaves app.apk. With no '/', lastIndexOf gives -1 and the whole string is kept.
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
        int query = fileName.indexOf('?');
        if (query >= 0) {
            fileName = fileName.substring(0, query);
        }
        // Any name not ending in .apk, ignoring case, is replaced. For example, download?id=3
        // first becomes download and is then replaced.
        if (!fileName.toLowerCase().endsWith(".apk")) {
            fileName = getPackageName() + ".apk";
        }
        // A failure while queueing ends here with a log and a toast. No id is stored and polling
        // never starts.
        try {
            mDownloadId = FileDownloadManager.getInstance(this)
                    .startDownload(downloadUrl, fileName, fileName, "正在下载新版本");
        } catch (Exception e) {
            LogUtil.e("DownloadService", "start download failed: " + e.getMessage());
            ToastUtils.showShort(this, "下载失败");
            return;
        }
        // The id is boxed to Long, so SPUtil.put stores it with putLong.
        SPUtil.put(FileManagerUtils.DEFAULT_SAVE_FILE_PATH, mDownloadId);
        mPolling = true;
        mHandler.post(mPollTask);
    }

    private void stopPolling() {
        mPolling = false;
        mHandler.removeCallbacks(mPollTask);
    }

    /**
     * 查询一次进度并回调
     *
     * @return 是否需要继续查询
     */
    private boolean queryProgress() {
        DownloadManager downloadManager = FileDownloadManager.getInstance(this).getDownloadManager();
        if (downloadManager == null || mDownloadId == -1L) {
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(new DownloadManager.Query().setFilterById(mDownloadId));
            // An id the DownloadManager no longer knows, for example a removed download, ends
            // polling with no callback.
            if (cursor == null || !cursor.moveToFirst()) {
                LogUtil.e("DownloadService", "download " + mDownloadId + " not found");
                return false;
            }
            int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            long soFar = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            // Success sends FRACTION_COMPLETE once and stops. A failure only logs and toasts, so
            // the listener gets no final call.
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                notifyProgress(FRACTION_COMPLETE);
                return false;
            }
            if (status == DownloadManager.STATUS_FAILED) {
                LogUtil.e("DownloadService", "download " + mDownloadId + " failed");
                ToastUtils.showShort(this, "下载失败");
                return false;
            }
            // While the total is not positive, no callback is made but polling continues. With
            // 1,048,576 of 4,194,304 bytes the fraction is 0.25, and min caps it at 1 if the count
            // passes the total.
            if (total > 0) {
                notifyProgress(Math.min(1f, (float) soFar / total));
            }
            return true;
        } catch (Exception e) {
            LogUtil.e("DownloadService", "query progress: " + e.getMessage());
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void notifyProgress(float fraction) {
        if (mOnProgressListener != null) {
            mOnProgressListener.onProgress(fraction, mDownloadId);
        }
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.mOnProgressListener = onProgressListener;
    }

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    public interface OnProgressListener {
        /**
         * @param fraction   已下载的比例，0 到 1；下载完成时为 2.0F
         * @param downloadId 下载任务 id
         */
        void onProgress(float fraction, long downloadId);
    }
}
