/*
 * Holds one shared five-byte ByteString, decoded from hex once when the class loads.
 */
package app.zip;

import okio.ByteString;

public final class ZlibConstants {

    public static final ByteString SYNC_FLUSH_TRAILER = ByteString.Companion.decodeHex("000000ffff");
}
