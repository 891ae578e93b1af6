/*
 * Holds one category of activity words: a title, its items, a red and a green icon resource, and
 * whether the full list is expanded.
 */
package com.brivevel.calendar.lucky.model;

import java.util.ArrayList;

public final class LuckyDayGroup {

    public String title;
    public ArrayList<LuckyDayItem> items;
    public int redIconRes;
    public int greenIconRes;
    public boolean expanded;

    public static final class LuckyDayItem {
        public String title;
    }
}
