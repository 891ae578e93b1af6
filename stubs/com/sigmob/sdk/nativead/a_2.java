// Stand-in for the Sigmob SDK's native ad helper (com.sigmob.sdk.nativead.a_2): no ads are served,
// so extra ad info is dropped.
package com.sigmob.sdk.nativead;

public class a_2 {
    public static void e(a_2 ad, String key, String value, Object extra) {
    }
}
