// Stand-in for the DJX widget factory.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

public interface IDJXWidgetFactory {
    IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params);

    IDJXWidget createDraw(DJXWidgetDrawParams params);
}
