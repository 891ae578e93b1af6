package com.brivevel.calendar.db.almanac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.calendar.ads.CalendarUtils;

import entity.Fortune;
import entity.MappingRecord;

import java.util.Calendar;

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
        for (int i = 0; i < 365; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            MappingRecord mapping = repository.findMappingByDate(CalendarUtils.dateFormat.format(day.getTime()));
            Fortune byDate = repository.findFortuneByDate(day.getTime());
            assertNotNull(byDate);
            assertEquals(CalendarUtils.dateFormat.format(day.getTime()), mapping.jx, byDate.jx);
            assertEquals(mapping.ganZhi, byDate.ganZhi);
        }
    }
}
