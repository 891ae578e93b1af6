/*
 * Declares eight greenDAO Property descriptors in ordinal order 0 to 7, each giving the Java type,
 * property name and SQL column name.
 */
package com.brivevel.calendar.db.dreamland;

import org.greenrobot.greendao.Property;

public class DreamlandDao$Properties {
    /**
     * category is the only Integer property, and none of the eight is flagged as a primary key.
     */
    public static final Property Category = new Property(0, Integer.class, "category", false, "category");
    public static final Property Dreamland = new Property(1, String.class, "dreamland", false, "dreamland");
    public static final Property Oneiromancy = new Property(2, String.class, "oneiromancy", false, "oneiromancy");
    public static final Property ZyOneiromancy = new Property(3, String.class, "zyOneiromancy", false, "zy_oneiromancy");
    public static final Property Stock = new Property(4, String.class, "stock", false, "stock");
    public static final Property ZgOneiromancy = new Property(5, String.class, "zgOneiromancy", false, "zg_oneiromancy");
    public static final Property Psychology = new Property(6, String.class, "psychology", false, "psychology");
    /**
     * Property casus maps to the column named case.
     */
    public static final Property Casus = new Property(7, String.class, "casus", false, "case");
}
