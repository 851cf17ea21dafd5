// Stand-in for CoreProgress (io.github.lizhangqu.coreprogress): the members this app calls.
package io.github.lizhangqu.coreprogress;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public final class ProgressHelper {
    /** Wraps body so that the bytes it writes are reported to listener on the main thread. */
    public static RequestBody withProgress(RequestBody body, ProgressUIListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = contentLength(), start = SystemClock.elapsedRealtime();
                main.post(() -> listener.onUIProgressStart(total));
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        long n = written += byteCount;
                        float speed = n / (float) Math.max(1, SystemClock.elapsedRealtime() - start);
                        // Progress is posted after every chunk written, with no minimum gap
                        // between calls; CoreProgress instead reports only once its refresh
                        // interval has passed since the last report, or when all bytes are
                        // written.
                        main.post(() -> listener.onUIProgressChanged(n, total, total > 0 ? n / (float) total : 0, speed));
                    }
                });
                body.writeTo(counting);
                counting.flush();
                main.post(listener::onUIProgressFinish);
            }
        };
    }
}
