/*
 * Abstract crash record carrying settings, session id, options, start time, process name and
 * attachments; subclasses implement write for a tagged payload.
 */
package app.crash4;

import config.CrashOptions;
import config.CrashSettings;

public abstract class CrashRecord {
    public abstract static class Options {

    }

    public CrashSettings settings;
    public String sessionId;
    public CrashOptions options;
    public long startTime;
    public String processName;

    public AttachmentStore attachments;

    public abstract boolean write(String tag, byte[] payload);
}
