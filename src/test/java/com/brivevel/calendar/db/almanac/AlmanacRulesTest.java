/*
 * Checks the date rules that the almanac pages rely on. The day pillar, the day officer, the
 * wealth direction and the month code are compared with the com.nlf.calendar library for five
 * dates from 2000 to 2031. A known day pins the first two outright. A date beyond the hour-detail
 * range must still get its hour 宜 from the separate hour lookup.
 */
package com.brivevel.calendar.db.almanac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.calendar.ads.CalendarUtils;
import app.calendar.ads.DateFormats;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;

import entity.Advice;
import entity.HourRecord;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the almanac pages rest on, against cn.6tail's almanac facts and the shipped calendar.db. */
@RunWith(RobolectricTestRunner.class)
public class AlmanacRulesTest {

    private static final String[] DATES = {"2000-01-01", "2015-04-11", "2024-02-05", "2026-03-10", "2031-12-31"};

    private static Date date(String text) throws Exception {
        return CalendarUtils.dateFormat.parse(text);
    }

    @Test
    public void dayPillarAndDayOfficerOfKnownDates() throws Exception {
        assertEquals("戊午", DateFormats.getDayPillar(date("2000-01-01")));
        assertEquals("破日", DateFormats.getDayOfficer(date("2000-01-01")));
        for (String text : DATES) {
            Lunar lunar = Solar.fromDate(date(text)).getLunar();
            assertEquals(text, lunar.getDayInGanZhi(), DateFormats.getDayPillar(date(text)));
            // The library gives the day officer without a suffix, so "日" is added before the
            // comparison with the app's text.
            assertEquals(text, lunar.getZhiXing() + "日", DateFormats.getDayOfficer(date(text)));
        }
    }

    @Test
    public void wealthDirectionOfEachStemAsCn6tailGivesIt() {
        for (int stem = 0; stem < 10; stem++) {
            // The library's stem-indexed arrays are read at stem + 1, so stem 0 uses index 1. The
            // app's method takes the zero-based stem and must return "财神" followed by that
            // direction.
            String direction = LunarUtil.POSITION_DESC.get(LunarUtil.POSITION_CAI[stem + 1]);
            assertEquals(LunarUtil.GAN[stem + 1], "财神" + direction, DateFormats.getWealthDirection(stem));
        }
    }

    @Test
    public void monthCodeOfAdvicesCountsFromTheYinMonth() throws Exception {
        String branches = "寅卯辰巳午未申酉戌亥子丑";
        for (String text : DATES) {
            Date day = date(text);
            // This maps the app's month index to a 1-based code that starts at 寅. For index 2, (2
            // + 10) % 12 + 1 = 1 (寅). Index 0 gives 11 (子) and index 1 gives 12 (丑). The expected
            // code is the position of the library's exact month branch in the string above, plus
            // one.
            int code = (DateFormats.monthIndex(day) + 10) % 12 + 1;
            assertEquals(text, branches.indexOf(Solar.fromDate(day).getLunar().getMonthZhiExact()) + 1, code);
            // Each checked date must have an advice row keyed by its month code and day pillar.
            Advice advice = AlmanacRepository.getInstance().findAdvices(code, DateFormats.getDayPillar(day));
            assertNotNull(text, advice);
        }
        // 2026-02-10 is past 立春: the 寅 month, code 1.
        assertEquals(1, (DateFormats.monthIndex(date("2026-02-10")) + 10) % 12 + 1);
    }

    @Test
    public void outsideTheSupportedRangeHoursComeFromShiChenYiJi() throws Exception {
        Date day = date("2035-06-01");
        // 2035-06-01 has no hour detail and no almanac row, so its hour data must come from the
        // lookup keyed by day pillar and hour name.
        assertFalse(DateFormats.hasHourDetail(day));
        assertNull(AlmanacRepository.getInstance().findAlmanacByDate("2035-06-01"));
        HourRecord hour = AlmanacRepository.getInstance().findHourYiJi(DateFormats.getDayPillar(day), "子时");
        assertNotNull(hour);
        assertNotNull(hour.yi);
    }
}
