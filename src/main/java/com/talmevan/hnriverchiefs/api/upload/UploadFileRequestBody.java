/*
 * Streams a file as an application/octet-stream request body. After each chunk of up to 2048 bytes
 * it calls the listener with the bytes written so far and the file's length.
 */
package com.talmevan.hnriverchiefs.api.upload;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class UploadFileRequestBody extends RequestBody {
    private final File file;
    private final ProgressListener listener;

    public UploadFileRequestBody(File file, ProgressListener listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        byte[] buffer = new byte[2048];
        // Each writeTo call reopens the file and counts from zero, so if the body is written
        // again, progress starts over.
        InputStream in = new FileInputStream(file);
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                written += read;
                // Example: a 5000-byte file gives calls at 2048, 4096 and 5000, with done true
                // only on the last. An empty file gives no call at all.
                listener.onProgress(written, total, written == total);
            }
        } finally {
            in.close();
        }
    }
}
