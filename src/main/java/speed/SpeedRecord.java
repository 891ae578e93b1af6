/*
 * Mutable received and sent byte counts, usable wherever an ISpeedRecordOld is expected.
 */
package speed;

import com.bytedance.vcloud.networkpredictor.ISpeedRecordOld;

public final class SpeedRecord implements ISpeedRecordOld {
    public long rxBytes;
    public long txBytes;
}
