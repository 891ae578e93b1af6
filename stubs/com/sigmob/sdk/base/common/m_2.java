// Stand-in for the Sigmob SDK's m_2 (c: adds an ad's extra data; with no ad served there is none).
package com.sigmob.sdk.base.common;

public class m_2 {
    public static void c(String key, String value, Object extra) {
    }
}
