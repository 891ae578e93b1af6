// Stand-in for the GroMore ad SDK's TTTransparentActivity; the app only names it in the Umeng ad blacklist.
package com.bytedance.msdk.api.activity;

import android.app.Activity;

public class TTTransparentActivity extends Activity {
}
