/*
 * Pairs an okio Buffer with an InflaterSource that decompresses the bytes held in that buffer as
 * they are read. Closing the helper closes the source.
 */
package app.zip;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Inflater;

import okio.Buffer;
import okio.InflaterSource;
import okio.Source;

public final class InflateHelper implements Closeable, AutoCloseable {
    public final Buffer buffer;
    public final Inflater inflater;

    public final boolean noWrap;
    public final InflaterSource source;

    public InflateHelper(boolean noWrap_) {
        noWrap = noWrap_;
        buffer = new Buffer();
        // true makes the Inflater expect raw deflate data with no zlib header or checksum.
        inflater = new Inflater(true);
       source = new InflaterSource((Source) buffer, inflater);
    }

    @Override
    public final void close() throws IOException {
        source.close();
    }
}
