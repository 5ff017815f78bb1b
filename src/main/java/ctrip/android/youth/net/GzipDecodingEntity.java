/*
 * Wraps an HTTP entity whose body is gzip-compressed and hands readers a GZIPInputStream over the
 * wrapped content.
 */
package ctrip.android.youth.net;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

class GzipDecodingEntity extends HttpEntityWrapper {
    public GzipDecodingEntity(HttpEntity entity) {
        super(entity);
    }

    @Override
    public InputStream getContent() throws IOException {
        InputStream wrappedin = wrappedEntity.getContent();
        return new GZIPInputStream(wrappedin);
    }

    @Override
    public long getContentLength() {
        // The length is reported as -1, meaning unknown, because the decompressed size is not
        // known in advance.
        return -1;
    }
}
