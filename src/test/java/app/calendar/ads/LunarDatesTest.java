/*
 * Checks lunar dates, month positions and the year boundary around the 2023 leap month against
 * fixed answers.
 */
package app.calendar.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;

import org.junit.Test;

import app.lunar.LunarMath;

/** Lunar conversion across the leap month of 2023 (闰二月, 2023-03-22 … 2023-04-19). */
public class LunarDatesTest {
    @Test
    public void datesAroundTheLeapMonthGetTheirLunarMonth() {
        // GregorianCalendar months are zero-based, so (2023, 2, 21) is 21 March, the last day of
        // the second month before the leap month begins.
        assertEquals("二月三十", CalendarUtils.formatLunarDate(new GregorianCalendar(2023, 2, 21).getTime()));
        assertEquals("闰二月初一", CalendarUtils.formatLunarDate(new GregorianCalendar(2023, 2, 22).getTime()));
        assertEquals("闰二月廿九", CalendarUtils.formatLunarDate(new GregorianCalendar(2023, 3, 19).getTime()));
        assertEquals("三月初一", CalendarUtils.formatLunarDate(new GregorianCalendar(2023, 3, 20).getTime()));
        // LunarMath takes a one-based month (3 is March) and returns year, month and day only, so
        // the leap month reads as 2 here.
        assertArrayEquals(new int[]{2023, 2, 1}, LunarMath.solarToLunar(2023, 3, 22));
    }

    @Test
    public void wheelPositionsCountTheLeapMonthInItsPlace() {
        // For 2023, position 2 is the second month, position 3 is the leap month given as -2, and
        // position 4 is the third month. In 2024 there is no leap month, so position 3 is the
        // third month.
        assertEquals(2, LunarUtil.getLunarMonthOfYear(2, 2023));
        assertEquals(-2, LunarUtil.getLunarMonthOfYear(3, 2023));
        assertEquals(3, LunarUtil.getLunarMonthOfYear(4, 2023));
        assertEquals(3, LunarUtil.getMonthValueByLeap(-2, 2));
        assertEquals("闰二月", LunarUtil.getLunarMonthNamesWithLeap(2)[2]);
        assertEquals(29, LunarUtil.getMonthDays(2023, 3, false));
        assertEquals(3, LunarUtil.getLunarMonthOfYear(3, 2024));
    }

    @Test
    public void lunarYearTurnsAtTheNewYear() {
        assertEquals(2022, DateFormats.lunarYear(new GregorianCalendar(2023, 0, 21).getTime()));
        assertEquals(2023, DateFormats.lunarYear(new GregorianCalendar(2023, 0, 22).getTime()));
        assertEquals("兔", DateFormats.zodiac(new GregorianCalendar(2023, 0, 22).getTime()));
        // 2000-01-01 is 戊午 (index 54), the base the almanac tables use.
        assertEquals("戊午", DateFormats.getDayGanZhi(new GregorianCalendar(2000, 0, 1).getTime()));
    }
}
