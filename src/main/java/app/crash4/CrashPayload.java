/*
 * Mutable holder for one crash payload: tag, bytes, size, sequence and timestamp.
 */
package app.crash4;

public final class CrashPayload {
    public String tag;
    public byte[] payload;
    public int size;
    public long sequence;
    public long timestamp;

    public CrashPayload() {}

    // The argument is not used.
    public CrashPayload(int unused) {}
}
