// Stand-in for VasDolly's channel reader (com.tencent.vasdolly.helper.ChannelReaderUtil): this
// build's APK carries no channel block, so no channel is read. It answers "" (AppConfig.getChannel
// takes the length of the result, then falls back to its default channel).
package com.tencent.vasdolly.helper;

import android.content.Context;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        return "";
    }
}
