/*
 * Takes a URL and opens the matching file if a copy with the same name is already in the project
 * folder; otherwise it downloads the file there with OkGo and opens it once the download succeeds.
 * Callers start it through startDownLoadFileService, which packs the URL into an explicit intent.
 * onHandleIntent runs on the IntentService worker thread, so every toast is posted to the main
 * looper through showToastByRunnable. The local file name, taken from the URL's last path segment,
 * doubles as the cache key, so two URLs ending in the same segment share one file.
 */
package com.evlevex.tonglian.common.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evlevex.tonglian.common.utils.FileManagerUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class DownLoadFileService extends IntentService {

    private static final String EXTRA_KEY_DOWNLOAD_URL = "download_url";
    private static final String ACTION_DOWNLOAD_FILE_SERVICE = "com.fujuhaofang.downLoadFileService";

    public DownLoadFileService() {
        super("DownLoadFileService");
    }


    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent == null) return;

        try {
            // Intents with no URL extra, or an empty one, are ignored without any message.
            if (intent.hasExtra(EXTRA_KEY_DOWNLOAD_URL) && !StringUtils.isEmpty(intent.getStringExtra(EXTRA_KEY_DOWNLOAD_URL))) {
                String downLoadUrl = intent.getStringExtra(EXTRA_KEY_DOWNLOAD_URL);

                /**
                 * 取文件保存的名字
                 */

                int startPos = downLoadUrl.lastIndexOf("/");
                String name = downLoadUrl.substring(startPos + 1, downLoadUrl.length());

                String filePath = FileManagerUtils.DEFAULT_PROJECT_FILE_PATH + name;
                LogUtils.e("name", name);
                LogUtils.e("filePath", filePath);

                // A file that is already present is opened straight away and is not downloaded
                // again.
                if (fileIsExists(filePath)) {

                    try {

                        showToastByRunnable(this, "正在打开文件", Toast.LENGTH_SHORT);

                        // Any exception thrown by openFile is reported to the user as an
                        // unsupported file format.
                        FileManagerUtils.openFile(DownLoadFileService.this, new File(filePath));

                    } catch (Exception e) {

                        showToastByRunnable(this, "文件格式不支持，无法打开文件", Toast.LENGTH_SHORT);

                        e.printStackTrace();
                    }

                } else {

                    showToastByRunnable(this, "后台正在下载", Toast.LENGTH_SHORT);

                    // OkGo runs the request asynchronously, so onHandleIntent returns before the
                    // download ends; FileCallback writes the body into the project folder under
                    // the same name checked above.
                    OkGo.<File>get(downLoadUrl)
                            .tag(DownLoadFileService.this)
                            .execute(new FileCallback(FileManagerUtils.DEFAULT_PROJECT_FILE_PATH, name) {

                                @Override
                                public void onSuccess(File file, Call call, Response response) {
                                    LogUtils.e("success", response.message() + "--filename--" + response.isSuccessful());

                                    // Only a successful HTTP response leads to opening the file;
                                    // otherwise nothing more happens.
                                    if (response.isSuccessful()) {

                                        try {

                                            showToastByRunnable(DownLoadFileService.this, "正在打开文件", Toast.LENGTH_SHORT);

                                            FileManagerUtils.openFile(DownLoadFileService.this, file);

                                        } catch (Exception e) {

                                            showToastByRunnable(DownLoadFileService.this, "文件格式不支持，无法打开文件", Toast.LENGTH_SHORT);

                                            e.printStackTrace();
                                        }

                                    }
                                }

                                @Override
                                public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                                    LogUtils.e("size+progress+netspeed", totalSize + "  " + progress + "  " + networkSpeed);
                                }

                                // Only defers to the base class, so a failed download shows no
                                // message beyond the earlier "downloading" toast.
                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                }
                            });


                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Also returns false when building or checking the File throws, for example on a null path, so
     * such a path is treated as a missing file.
     */
    public static boolean fileIsExists(String fileAbsolutePath) {

        try {
            File file = new File(fileAbsolutePath);
            if (!file.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }


    private void showToastByRunnable(final IntentService context, final CharSequence text, final int duration) {
        // Posting to the main looper shows the toast on the UI thread, whether this is called from
        // the service's worker thread or from an OkGo callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, duration).show();
            }
        });
    }

    public static void startDownLoadFileService(Context mContext, String downLoadUrl) {

        // The explicit class selects the service; the action string is set on the intent as well.
        Intent downLoadFileIntent = new Intent(mContext, DownLoadFileService.class);
        downLoadFileIntent.putExtra(EXTRA_KEY_DOWNLOAD_URL, downLoadUrl);
        downLoadFileIntent.setAction(ACTION_DOWNLOAD_FILE_SERVICE);
        mContext.startService(downLoadFileIntent);
    }

}
