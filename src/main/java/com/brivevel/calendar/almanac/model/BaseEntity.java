package com.brivevel.calendar.almanac.model;

import android.os.Parcelable;

/**
 * Base for all almanac model objects. TabooEntity, YJParagraphEntity and Paragraph override getType
 * to return their own field instead of type.
 */
public abstract class BaseEntity implements Parcelable {

    public int type;

    public int getType() {
        return type;
    }
}
