/*
 * Pairs an okio Buffer with a DeflaterSink that compresses whatever is written to the sink into
 * that buffer. Closing the helper closes the sink.
 */
package app.zip;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Deflater;

import okio.Buffer;
import okio.DeflaterSink;
import okio.Sink;

public final class DeflateHelper implements Closeable, AutoCloseable {
    public final Buffer buffer;
    public final Deflater deflater;

    public final boolean noWrap;
    public final DeflaterSink sink;

    public DeflateHelper(boolean noWrap_) {
        noWrap = noWrap_;
        buffer = new Buffer();

        // Level -1 is Deflater's default compression level, and true gives raw deflate output with
        // no zlib header or checksum.
        deflater = new Deflater(-1, true);
        sink = new DeflaterSink((Sink) buffer, deflater);
    }

    @Override
    public final void close() throws IOException {
        sink.close();
    }
}
