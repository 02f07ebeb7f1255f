/*
 * Storage folders and file actions: builds the app's folders, saves bitmaps as JPEG either to the
 * cache for upload or to the public Pictures album, and opens a file in another app. The two path
 * constants are computed once, when the class loads; if it loads before the application object
 * exists, they keep the external-storage fallback for the life of the process. Album saving uses
 * MediaStore from Android 10, and before that writes a file and broadcasts a scan.
 */
package com.evlevex.tonglian.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.evlevex.tonglian.AppApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 文件目录与文件保存、打开
 * <p>
 * The folders live in the app's own external files folder (no storage permission needed), or in
 * the external storage root when the application object is not there yet.
 */
public class FileManagerUtils {

    private static final String APP_FOLDER = "tonglian";
    private static final String FILE_PROVIDER_AUTHORITY = "com.evlevex.tonglian.fileprovider";

    /**
     * 下载的项目文件（合同、附件等）保存目录，以 "/" 结尾，直接拼文件名使用。
     */
    public static final String DEFAULT_PROJECT_FILE_PATH = baseFolder() + "file" + File.separator;

    /**
     * 保存图片、安装包等的目录，以 "/" 结尾。
     */
    public static final String DEFAULT_SAVE_FILE_PATH = baseFolder() + "save" + File.separator;

    private FileManagerUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Fallback order is the app's external files folder, then its internal files folder, then
     * APP_FOLDER under the external storage root; the result ends with a separator so callers can
     * append names.
     */
    private static String baseFolder() {
        File root = null;
        AppApplication app = AppApplication.getInstance();
        if (app != null) {
            root = app.getExternalFilesDir(null);
            if (root == null) {
                root = app.getFilesDir();
            }
        }
        if (root == null) {
            root = new File(Environment.getExternalStorageDirectory(), APP_FOLDER);
        }
        return root.getAbsolutePath() + File.separator;
    }

    /**
     * 图片压缩（Luban）输出目录，不存在时创建。
     */
    public static String getLuBanPath() {
        // Calls baseFolder again on every call rather than using a stored value; the returned path
        // has no trailing separator.
        File dir = new File(baseFolder() + "luban");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 把 Bitmap 存成 JPEG 文件，用于之后上传。
     *
     * @return 文件的绝对路径；保存失败时返回 ""
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        // Uses the external cache, or the internal cache when external storage is unavailable, and
        // names the file by the current millisecond time.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File file = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The return value of compress does not affect the result; only an IOException gives
            // "".
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e("FileManagerUtils", "saveBitmap: " + e.getMessage());
            return "";
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * 把 Bitmap 以 fileName 保存到系统相册（Pictures/tonglian），保存后相册里就能看到。
     *
     * @return 是否保存成功
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String fileName) {
        if (context == null || bitmap == null || StringUtils.isEmpty(fileName)) {
            return false;
        }
        // From Android 10 the image becomes a MediaStore row under Pictures/tonglian and is
        // written through that row's output stream, with no direct file path involved.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + APP_FOLDER);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            OutputStream out = null;
            try {
                out = resolver.openOutputStream(uri);
                if (out == null) {
                    return false;
                }
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                LogUtils.e("FileManagerUtils", "saveBitmap to album: " + e.getMessage());
                // Deletes the row created above, so a failed write leaves no empty entry in the
                // album.
                resolver.delete(uri, null, null);
                return false;
            } finally {
                closeQuietly(out);
            }
        }
        // Older versions write straight into the public Pictures folder, and a file with the same
        // name is overwritten.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), APP_FOLDER);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, fileName);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // 通知相册刷新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return result;
        } catch (IOException e) {
            LogUtils.e("FileManagerUtils", "saveBitmap to album: " + e.getMessage());
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * 用能处理该文件类型的应用打开文件。没有应用能打开时抛出异常，由调用方提示“文件格式不支持”。
     */
    public static void openFile(Context context, File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String extension = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            mimeType = "*/*";
        }
        Uri uri;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // NEW_TASK lets a non-Activity context start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, mimeType);
        context.startActivity(intent);
    }

    /**
     * Close errors are swallowed so they cannot replace a result already decided.
     */
    private static void closeQuietly(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
