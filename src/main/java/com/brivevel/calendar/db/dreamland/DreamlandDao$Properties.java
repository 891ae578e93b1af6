package com.brivevel.calendar.db.dreamland;

import qa.e;

/**
 * Column order 0 to 7 fixes how rows are read. Casus maps to column case, an SQL keyword that must
 * be quoted when named in raw SQL.
 */
public class DreamlandDao$Properties {
    public static final e Category = new e(0, Integer.class, "category", false, "category");
    public static final e Dreamland = new e(1, String.class, "dreamland", false, "dreamland");
    public static final e Oneiromancy = new e(2, String.class, "oneiromancy", false, "oneiromancy");
    public static final e ZyOneiromancy = new e(3, String.class, "zyOneiromancy", false, "zy_oneiromancy");
    public static final e Stock = new e(4, String.class, "stock", false, "stock");
    public static final e ZgOneiromancy = new e(5, String.class, "zgOneiromancy", false, "zg_oneiromancy");
    public static final e Psychology = new e(6, String.class, "psychology", false, "psychology");
    public static final e Casus = new e(7, String.class, "casus", false, "case");
}
