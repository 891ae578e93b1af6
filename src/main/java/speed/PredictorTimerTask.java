/*
 * On each timer tick, asks the owning SpeedMonitor's sampler for a sample and discards the
 * returned value.
 */
package speed;

import java.util.TimerTask;

public final class PredictorTimerTask extends TimerTask {
    public final SpeedMonitor owner;

    public PredictorTimerTask(SpeedMonitor speedMonitor) {
        owner = speedMonitor;
    }

    @Override
    public void run() {
        owner.sampler.getSampleValue();
    }
}
