/*
 * Plain holder pairing a raw byte array with a map of entries. Neither field is initialized, so
 * both start null.
 */
package app.cache;

import java.util.HashMap;

public final class CacheBuffer
{
    public byte[] data;
    public HashMap entries;
}
