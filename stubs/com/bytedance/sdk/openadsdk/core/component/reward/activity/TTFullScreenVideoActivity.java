// Stand-in for the CSJ ad SDK's TTFullScreenVideoActivity; the app only names it in the Umeng ad blacklist.
package com.bytedance.sdk.openadsdk.core.component.reward.activity;

import android.app.Activity;

public class TTFullScreenVideoActivity extends Activity {
}
