// Stand-in for the Baidu mobads ad SDK's MobRewardVideoActivity; the app only names it in the Umeng ad blacklist.
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class MobRewardVideoActivity extends Activity {
}
