/*
 * Contract for a sampler that is started, polled for values, stopped, averaged and released.
 */
package speed;

public interface SpeedSampler {
    void reset();

    void startSampling();

    double getSampleValue();

    void stopSampling();

    double getAverageValue();

    void release();
}
