/*
 * Wraps an OkHttp response body so that each read of its bytes reports the running total and the
 * declared length to a listener. The wrapped body still supplies the media type and length.
 * source() builds one buffered, counting source on first use and returns the same one afterwards,
 * so bytes are counted once however often it is called.
 */
package com.taltalio.commonsdk.appUpdate;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 包装下载的响应体，读取时通过OnDownLoadListener回报进度
 */
public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    private final OnDownLoadListener onDownLoadListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, OnDownLoadListener onDownLoadListener) {
        this.responseBody = responseBody;
        this.onDownLoadListener = onDownLoadListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Cached so repeated calls share one stream and one running total; a second wrapper would
        // start counting again at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            // Sum of bytes read so far through this wrapper.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // -1 marks the end of the stream, so it is neither added nor reported.
                if (bytesRead != -1) {
                    totalBytesRead += bytesRead;
                    if (onDownLoadListener != null) {
                        // E.g. a 1000-byte body read in chunks of 400 and 600 reports (400, 1000),
                        // then (1000, 1000); the length is -1 when the server sent none.
                        onDownLoadListener.onProgress(totalBytesRead, contentLength());
                    }
                }
                return bytesRead;
            }
        };
    }
}
