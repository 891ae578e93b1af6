/*
 * Returns the position box for an index. For an index outside the list, it builds a box by
 * shifting the first or last box by whole box widths, so positions past either end still get
 * coordinates.
 */
package app.indicator;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.ArrayList;

import app.indicator.model.PositionData;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PositionDataUtils {
    public static PositionData extrapolatePositionData(ArrayList<PositionData> dataArrayList, int i) {
        final PositionData positionData;
        if (i < 0 || i > dataArrayList.size() - 1) {
            final PositionData positionData2 = new PositionData();
            // A negative i moves the first box left by that many widths. For example, i -1 shifts
            // it one width left. An empty list fails at get(0).
            if (i < 0) {
                positionData = dataArrayList.get(0);
            } else {
                final ArrayList<PositionData> list = dataArrayList;
                // Turns i into the number of steps past the last entry. With 5 entries, i 6
                // becomes 2, so the last box moves right by two of its widths.
                i = i - dataArrayList.size() + 1;
                positionData = (PositionData) android.support.v4.media.b_2.c(list, 1);
            }
            // Only the horizontal edges and content edges shift; top and bottom values are copied.
            positionData2.left = i * positionData.width() + positionData.left;
            positionData2.top = positionData.top;
            positionData2.right = i * positionData.width() + positionData.right;
            positionData2.bottom = positionData.bottom;
            positionData2.contentLeft = i * positionData.width() + positionData.contentLeft;
            positionData2.contentTop = positionData.contentTop;
            positionData2.contentRight = i * positionData.width() + positionData.contentRight;
            positionData2.contentBottom = positionData.contentBottom;
            return positionData2;
        }
        return dataArrayList.get(i);
    }
}
