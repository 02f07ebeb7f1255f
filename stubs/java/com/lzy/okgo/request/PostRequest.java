// Part of the replacement for OkGo 2.x requests (com.lzy.okgo.request, not served): a POST request with a form, multipart or JSON body.
package com.lzy.okgo.request;

import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * The body is the JSON given with {@link #upJson(String)} if any; otherwise a multipart form
 * when there are file parameters or {@link #isMultipart(boolean)} asks for one; otherwise a
 * URL-encoded form. Sending the body reports {@link AbsCallback#upProgress}.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final long PROGRESS_INTERVAL_MS = 200;

    private boolean mMultipart;
    private String mJson;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest isMultipart(boolean isMultipart) {
        mMultipart = isMultipart;
        return this;
    }

    public PostRequest upJson(String json) {
        mJson = json;
        return this;
    }

    @Override
    protected Request buildRequest(AbsCallback<?> callback) {
        return new Request.Builder().url(url).tag(tag)
                .post(new ProgressBody(buildBody(), callback)).build();
    }

    private RequestBody buildBody() {
        if (mJson != null) {
            return RequestBody.create(JSON, mJson);
        }
        if (mMultipart || !fileParams.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : urlParams) {
                builder.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, File> param : fileParams) {
                File file = param.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                builder.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> param : urlParams) {
            builder.add(param.getKey(), param.getValue());
        }
        return builder.build();
    }

    /** Passes a body through and reports the bytes written, at most every 200 ms and at the end. */
    private static final class ProgressBody extends RequestBody {

        private final RequestBody mDelegate;
        private final AbsCallback<?> mCallback;

        ProgressBody(RequestBody delegate, AbsCallback<?> callback) {
            mDelegate = delegate;
            mCallback = callback;
        }

        @Override
        public MediaType contentType() {
            return mDelegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mDelegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            final long start = SystemClock.elapsedRealtime();
            ForwardingSink counting = new ForwardingSink(sink) {
                private long mWritten;
                private long mLastReport;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    mWritten += byteCount;
                    long now = SystemClock.elapsedRealtime();
                    if (now - mLastReport >= PROGRESS_INTERVAL_MS || mWritten == total) {
                        mLastReport = now;
                        final long current = mWritten;
                        final float fraction = total > 0 ? current * 1f / total : 0f;
                        final long speed = current * 1000 / Math.max(1, now - start);
                        OkGo.getInstance().getDelivery().post(
                                () -> mCallback.upProgress(current, total, fraction, speed));
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            mDelegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
