// Stand-in for the Kuaishou (kwad) ad SDK's AdWebViewActivity; the app only names it in the Umeng ad blacklist.
package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

public class AdWebViewActivity extends Activity {
}
