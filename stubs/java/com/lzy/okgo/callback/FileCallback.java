// Replaces com.lzy.okgo.callback.FileCallback of OkGo 2.x (not served): writes a download to a file.
package com.lzy.okgo.callback;

import android.os.SystemClock;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Writes the body of a successful response to the named file in the named folder (created
 * when missing; an existing file is replaced), reports the progress with
 * {@link #downloadProgress} and hands the file to {@link #onSuccess}. Without a file name the
 * last part of the URL's path is used.
 */
public abstract class FileCallback extends AbsCallback<File> {

    private static final long PROGRESS_INTERVAL_MS = 200;

    private final String mDestFileDir;
    private final String mDestFileName;

    public FileCallback(String destFileDir, String destFileName) {
        mDestFileDir = destFileDir;
        mDestFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        String name = mDestFileName;
        if (name == null || name.isEmpty()) {
            String path = response.request().url().encodedPath();
            name = path.substring(path.lastIndexOf('/') + 1);
        }
        File dir = new File(mDestFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, name);
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty response");
        }
        final long total = body.contentLength();
        long current = 0;
        long start = SystemClock.elapsedRealtime();
        long lastReport = 0;
        long reported = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= PROGRESS_INTERVAL_MS || current == total) {
                    lastReport = now;
                    reported = current;
                    postProgress(current, total, Math.max(1, now - start));
                }
            }
        }
        if (reported != current) {
            postProgress(current, total, Math.max(1, SystemClock.elapsedRealtime() - start));
        }
        return file;
    }

    private void postProgress(final long current, final long total, long elapsedMs) {
        final float fraction = total > 0 ? current * 1f / total : 0f;
        final long speed = current * 1000 / elapsedMs;
        OkGo.getInstance().getDelivery().post(() -> downloadProgress(current, total, fraction, speed));
    }
}
