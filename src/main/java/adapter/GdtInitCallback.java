/*
 * Reports the outcome of GDT SDK startup to the adapter configuration along with timing. The
 * creator captures the start timestamp, and the end timestamp is read when the SDK calls back.
 */
package adapter;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtInitCallback implements GDTAdSdk.OnStartListener {
    public final GdtAdapterConfiguration configuration;
    public final long startTime;

    public GdtInitCallback(GdtAdapterConfiguration gdtAdapterConfiguration, long startTime) {
        this.configuration = gdtAdapterConfiguration;
        this.startTime = startTime;
    }

    @Override
    public final void onStartFailed(Exception exception) {
        GdtAdapterConfiguration gdtAdapterConfiguration = this.configuration;
        // The end time is read at callback time, so a start of 1000 and a callback at 1250 pass
        // the pair 1000 and 1250.
        long currentTimeMillis = System.currentTimeMillis();
        long start = this.startTime;
        // Failure passes 0 and discards the exception, while success passes 1.
        gdtAdapterConfiguration.notifyInitTime(0, start, currentTimeMillis);
    }

    @Override
    public final void onStartSuccess() {
        GdtAdapterConfiguration gdtAdapterConfiguration = this.configuration;
        long currentTimeMillis = System.currentTimeMillis();
        long start = this.startTime;
        gdtAdapterConfiguration.notifyInitTime(1, start, currentTimeMillis);
    }
}
