// Stand-in for the CSJ ad SDK's Stub_Standard_Portrait_Activity; the app only names it in the Umeng ad blacklist.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

public class Stub_Standard_Portrait_Activity extends Activity {
}
