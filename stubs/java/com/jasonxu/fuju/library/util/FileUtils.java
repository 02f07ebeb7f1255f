// Replaces com.jasonxu.fuju.library.util.FileUtils (fuju library, not served): file sizes, names, paths and re-compression.
package com.jasonxu.fuju.library.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public final class FileUtils {

    private FileUtils() {
    }

    /** The file's length in bytes, or -1 when it is not an existing file. */
    public static long getFileLength(File file) {
        return file != null && file.isFile() ? file.length() : -1;
    }

    public static long getFileLength(String filePath) {
        return filePath == null ? -1 : getFileLength(new File(filePath));
    }

    /** The file's size for reading, e.g. "512B", "20.50KB", "1.27MB"; "" when it is not an existing file. */
    public static String getFileSize(File file) {
        long length = getFileLength(file);
        return length == -1 ? "" : byte2FitMemorySize(length);
    }

    public static String getFileSize(String filePath) {
        return filePath == null ? "" : getFileSize(new File(filePath));
    }

    private static String byte2FitMemorySize(long bytes) {
        if (bytes < 1024) {
            return String.format(Locale.getDefault(), "%dB", bytes);
        } else if (bytes < 1024L * 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", bytes / 1024d);
        } else if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fMB", bytes / 1024d / 1024d);
        } else {
            return String.format(Locale.getDefault(), "%.2fGB", bytes / 1024d / 1024d / 1024d);
        }
    }

    /** The last part of a path, after the last separator. */
    public static String getFileName(String filePath) {
        if (filePath == null) {
            return "";
        }
        int index = filePath.lastIndexOf(File.separatorChar);
        return index == -1 ? filePath : filePath.substring(index + 1);
    }

    /**
     * The file system path behind a file: or content: uri (for content, the media store's
     * data column), or null when there is none.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index > -1) {
                        return cursor.getString(index);
                    }
                }
            } catch (RuntimeException ignored) {
                // a provider without a data column
            }
        }
        return null;
    }

    /**
     * Re-encodes an image file as JPEG, in place, until it is at most {@code targetKB}
     * kilobytes: the quality is lowered step by step down to 10, then the picture is scaled
     * down by 0.8 and the quality search starts again. A file that is already small enough,
     * or is no image, is left as it is. Returns the same file.
     */
    public static File compressBmpFileToTargetSize(File file, long targetKB) {
        long target = targetKB * 1024;
        if (getFileLength(file) <= target) {
            return file;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return file;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > target) {
            if (quality > 10) {
                quality -= 10;
            } else {
                int width = Math.max(1, (int) (bitmap.getWidth() * 0.8f));
                int height = Math.max(1, (int) (bitmap.getHeight() * 0.8f));
                if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
                    break;
                }
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
                bitmap.recycle();
                bitmap = scaled;
                quality = 90;
            }
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        File temp = new File(file.getParentFile(), file.getName() + ".tmp");
        try (FileOutputStream fos = new FileOutputStream(temp)) {
            out.writeTo(fos);
        } catch (IOException e) {
            temp.delete();
            return file;
        }
        if (!temp.renameTo(file)) {
            temp.delete();
        }
        return file;
    }
}
