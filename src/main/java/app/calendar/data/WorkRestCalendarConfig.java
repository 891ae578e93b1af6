/*
 * Settings for marking calendar days: a fixed list of day strings, the separator used in them,
 * one-character work and rest labels, and an insertion-ordered cache of calendar entries keyed by
 * string.
 */
package app.calendar.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;

public final class WorkRestCalendarConfig {
    /**
     * Month and day are not zero-padded here, so any key compared against these strings must use
     * the same unpadded form.
     */
    public final ArrayList<String> dates = CollectionsKt.arrayListOf("2021-2-7", "2021-2-20", "2021-4-25", "2021-5-8", "2021-9-18", "2021-9-26", "2021-10-9", "2022-1-29", "2022-1-30", "2022-4-2", "2022-4-24", "2022-5-7", "2022-10-8", "2022-10-9", "2023-1-28", "2023-1-29", "2023-4-23", "2023-5-6", "2023-6-25", "2023-10-7", "2023-10-8", "2024-2-4", "2024-2-18", "2024-4-7", "2024-4-28", "2024-5-11", "2024-9-14", "2024-9-29", "2024-10-12", "2025-1-26", "2025-2-8", "2025-4-27", "2025-9-28", "2025-10-11");
    public final String separator = "-";
    public final String workLabel = "\u73ed";
    public final String restLabel = "\u4f11";
    public final LinkedHashMap<String, com.haibin.calendarview.Calendar> cache = new LinkedHashMap<>();
}
