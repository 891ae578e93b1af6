/*
 * Checks two of the repository's lookups. The first check runs for a whole year: each day's date
 * lookup must agree with the per-date mapping record on both compared fields. The second check
 * runs the date lookup over and over on a background thread while the main thread keeps formatting
 * dates with the shared CalendarUtils formatter. Every answer must match the one computed with no
 * other thread active.
 */
package com.brivevel.calendar.db.almanac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.calendar.ads.CalendarUtils;

import entity.Fortune;
import entity.MappingRecord;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The day officer index (jx) computed from a date agrees with the shipped per-date mapping. */
@RunWith(RobolectricTestRunner.class)
public class AlmanacRepositoryTest {

    @Test
    public void fortuneByDateMatchesTheMappingForAYear() throws Exception {
        AlmanacRepository repository = AlmanacRepository.getInstance();
        Calendar day = CalendarUtils.toCalendar(CalendarUtils.dateFormat.parse("2026-01-01"));
        // 2026 is not a leap year, so 365 steps cover 2026-01-01 through 2026-12-31. The calendar
        // moves on one day only after each iteration's checks.
        for (int i = 0; i < 365; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            MappingRecord mapping = repository.findMappingByDate(CalendarUtils.dateFormat.format(day.getTime()));
            Fortune byDate = repository.findFortuneByDate(day.getTime());
            assertNotNull(byDate);
            // The date string is the failure message, so a mismatch names the day on which it
            // happened.
            assertEquals(CalendarUtils.dateFormat.format(day.getTime()), mapping.jx, byDate.jx);
            assertEquals(mapping.ganZhi, byDate.ganZhi);
        }
    }

    /** The home almanac card: the day's first 宜/忌, looked up in the background while the main thread formats dates. */
    @Test
    public void lookupsStayOnTheirDayWhileTheMainThreadFormats() throws Exception {
        AlmanacRepository repository = AlmanacRepository.getInstance();
        Date day = CalendarUtils.dateFormat.parse("2026-10-03");
        Fortune alone = repository.findFortuneByDate(day);
        ExecutorService background = Executors.newSingleThreadExecutor();
        // Collects each distinct suit/taboo pair from 300 lookups of the same day. A null lookup
        // adds null to the set, which also breaks the single-value check at the end.
        Future<Set<String>> answers = background.submit(() -> {
            Set<String> seen = new HashSet<>();
            for (int i = 0; i < 300; i++) {
                Fortune fortune = repository.findFortuneByDate(day);
                seen.add(fortune == null ? null : fortune.suit + "/" + fortune.taboo);
            }
            return seen;
        });
        // The main thread keeps formatting a new day for as long as the background task runs. Each
        // step is 86,400,000 ms, one day, counting from the epoch instant.
        for (long t = 0; !answers.isDone(); t += 86_400_000L) {
            CalendarUtils.dateFormat.format(new Date(t));
        }
        background.shutdown();
        // The set must hold exactly one value, the pair from the lookup done alone. Any answer for
        // another day or a null result during the overlap fails the test.
        assertEquals(Collections.singleton(alone.suit + "/" + alone.taboo), answers.get());
    }
}
