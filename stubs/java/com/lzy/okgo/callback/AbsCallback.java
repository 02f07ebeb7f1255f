// Part of the replacement for OkGo 2.x callbacks (com.lzy.okgo.callback, not served): the base of StringCallback and FileCallback.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives the outcome of a request on the main thread. {@link #convertSuccess(Response)}
 * turns a successful (2xx) response into the result on a background thread; then
 * {@link #onSuccess} gets it. A failed connection, a response that is not 2xx, and a failed
 * conversion go to {@link #onError}.
 */
public abstract class AbsCallback<T> {

    /** Reads the result from a successful response; runs on a background thread. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** @param response null when no response arrived */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Upload progress of a request body: bytes sent, bytes in all, the fraction sent and bytes per second. */
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    /** Download progress of a response body: bytes read, bytes in all (-1 if unknown), the fraction read and bytes per second. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
