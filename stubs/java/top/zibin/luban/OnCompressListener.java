// Replaces top.zibin.luban.OnCompressListener of Luban (not served): progress of Luban.launch().
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** Before the first image is compressed. */
    void onStart();

    /** Once per image, with the compressed file (or the original when it was left as it is). */
    void onSuccess(File file);

    /** When an image cannot be read or written; the images after it are not compressed. */
    void onError(Throwable e);
}
