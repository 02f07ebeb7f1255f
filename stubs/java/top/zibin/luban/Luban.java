// Replaces top.zibin.luban.Luban (not served): image compression before upload.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses images: each is decoded at a reduced size (by a power of two chosen from its
 * longer side), turned upright as its EXIF orientation says, and written as JPEG at quality
 * 60 into the target folder (by default "luban_disk_cache" in the app's cache folder). An image
 * no larger than {@link Builder#ignoreBy(int)} kilobytes, and a file that is no decodable
 * image, is passed on as it is.
 */
public class Luban {

    private static final String DEFAULT_DISK_CACHE_DIR = "luban_disk_cache";

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int leastCompressSize = 100;
        private String targetDir;
        private OnCompressListener compressListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder load(File file) {
            paths.add(file.getAbsolutePath());
            return this;
        }

        /** Adds the images of a list of paths (String) or files (File). */
        public <T> Builder load(List<T> list) {
            for (T item : list) {
                if (item instanceof String) {
                    load((String) item);
                } else if (item instanceof File) {
                    load((File) item);
                } else {
                    throw new IllegalArgumentException("Luban loads paths and files, not " + item);
                }
            }
            return this;
        }

        /** Images of at most this many kilobytes are passed on uncompressed. */
        public Builder ignoreBy(int size) {
            leastCompressSize = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            compressListener = listener;
            return this;
        }

        /**
         * Compresses the loaded images on a background thread and reports to the listener on the
         * main thread: onStart, then onSuccess for each image, or onError once.
         */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final OnCompressListener listener = compressListener;
            final List<String> todo = new ArrayList<>(paths);
            if (listener != null) {
                main.post(listener::onStart);
            }
            new Thread(() -> {
                for (String path : todo) {
                    try {
                        final File result = compress(path);
                        if (listener != null) {
                            main.post(() -> listener.onSuccess(result));
                        }
                    } catch (final IOException | RuntimeException e) {
                        if (listener != null) {
                            main.post(() -> listener.onError(e));
                        }
                        return;
                    }
                }
            }, "luban").start();
        }

        /** Compresses the loaded images on the calling thread. */
        public List<File> get() throws IOException {
            List<File> results = new ArrayList<>();
            for (String path : paths) {
                results.add(compress(path));
            }
            return results;
        }

        /** Compresses one image on the calling thread. */
        public File get(String path) throws IOException {
            return compress(path);
        }

        private File compress(String path) throws IOException {
            File source = new File(path);
            if (!source.isFile()) {
                throw new IOException("no such image: " + path);
            }
            if (leastCompressSize > 0 && source.length() <= ((long) leastCompressSize << 10)) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return source;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return source;
            }
            int degrees = rotation(path);
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (rotated != bitmap) {
                    bitmap.recycle();
                    bitmap = rotated;
                }
            }
            File target = newTargetFile();
            try (FileOutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            } finally {
                bitmap.recycle();
            }
            return target;
        }

        /**
         * A power of two that brings the longer side near 1280 pixels: 1 up to 1664, 2 up to
         * 4990, 4 up to 10240, and beyond that one that brings it to about 1280.
         */
        private static int sampleSize(int width, int height) {
            int longSide = Math.max(width, height);
            if (longSide <= 1664) {
                return 1;
            }
            if (longSide <= 4990) {
                return 2;
            }
            if (longSide <= 10240) {
                return 4;
            }
            int sample = 1;
            while (longSide / sample > 1280) {
                sample *= 2;
            }
            return sample;
        }

        private static int rotation(String path) {
            try {
                return new ExifInterface(path).getRotationDegrees();
            } catch (IOException | RuntimeException e) {
                return 0;
            }
        }

        private File newTargetFile() throws IOException {
            File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), DEFAULT_DISK_CACHE_DIR);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            return File.createTempFile("luban_" + System.currentTimeMillis() + "_", ".jpg", dir);
        }
    }
}
