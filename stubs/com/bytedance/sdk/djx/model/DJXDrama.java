// Stand-in for a DJX drama item.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title;
    public String type;
    public String desc;
}
