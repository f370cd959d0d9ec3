/*
 * Both tests work from the current clock, not fixed dates, so every expectation is relative to
 * today; TestHost is reset after each test.
 */
package com.eldaza.sychandroidapp.utils;

import com.eldaza.sychandroidapp.TestHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The date rules the report lists and patient creation rest on: the default report range and the
 * age from a birth date.
 */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    @Test
    public void defaultReportRangeIsTheLastMonthUpToToday() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String end = DateUtils.getTimeNowFormatNoTime();
        String begin = DateUtils.getTimeNowBeforeOneMonth();
        assertEquals(day.format(new Date()), end);
        assertTrue(begin, begin.matches("\\d{4}-\\d{2}-\\d{2}"));
        // The span is counted in hours and divided by 24, rounding down. Allowing 28 to 31 days
        // covers any month length, and also a lost daylight-saving hour: 719 hours gives 29.
        long days = TimeUnit.MILLISECONDS.toHours(day.parse(end).getTime() - day.parse(begin).getTime()) / 24;
        assertTrue(begin + " 至 " + end, days >= 28 && days <= 31);
    }

    @Test
    public void ageCountsOnlyTheBirthdaysReached() {
        // A birthday exactly 30 years ago today counts as reached. One day later in the month
        // (shift +1) is not reached yet, giving 29.
        assertEquals(30, DateGetAge.getAge(yearsAgo(30, Calendar.DAY_OF_MONTH, 0)));
        assertEquals(29, DateGetAge.getAge(yearsAgo(30, Calendar.DAY_OF_MONTH, 1)));
        // The same rule a month apart: a birth month one earlier has passed (30), one later has
        // not (29).
        assertEquals(30, DateGetAge.getAge(yearsAgo(30, Calendar.MONTH, -1)));
        assertEquals(29, DateGetAge.getAge(yearsAgo(30, Calendar.MONTH, 1)));
        // A null birth date gives 0 instead of throwing.
        assertEquals(0, DateGetAge.getAge(null));
    }

    private static Date yearsAgo(int years, int field, int shift) {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -years);
        // The shift is applied after the year step; for example, 30 years back and then one day of
        // the month forward.
        birth.add(field, shift);
        return birth.getTime();
    }
}
