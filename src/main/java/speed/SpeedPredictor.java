/*
 * Contract for a network speed predictor. It is fed byte counts with elapsed time, speed records,
 * or record strings with an integer map. It is queried for speeds and history by type, prediction
 * results, and average and maximum speed.
 */
package speed;

import com.bytedance.vcloud.networkpredictor.ISpeedRecordOld;
import com.bytedance.vcloud.networkpredictor.SpeedPredictorResultCollection;

import java.util.ArrayList;
import java.util.Map;

public interface SpeedPredictor {
    void update(long bytes, long timeMs);

    void update(ISpeedRecordOld record, Map<String, Integer> map);

    void update(String record, Map<String, Integer> map);

    float getSpeed(int type);

    ArrayList<String> getSpeedHistory(int type);

    SpeedPredictorResultCollection getPredictionResult();

    SpeedPredictorResultCollection getLastResult();

    float getAverageSpeed();

    float getMaxSpeed();
}
