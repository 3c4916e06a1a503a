/*
 * Pins down three TimeTools behaviours: reading a date-time string with a given pattern into epoch
 * millis, deciding whether goods are near expiry, and showing an expiry value as a day only.
 */
package com.bradeza.yjd.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeToolsTest {

    /**
     * Builds a yyyy-MM-dd date relative to today, so the expiry cases hold on whatever day the
     * test runs; a negative count gives a past date.
     */
    private static String monthsFromNow(int months) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, months);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    @Test
    public void serverTimeParsesWithItsPattern() {
        Calendar c = Calendar.getInstance();
        // clear() also zeroes the milliseconds, so the expected value equals the parse of a string
        // that has only seconds precision.
        c.clear();
        c.set(2024, Calendar.MARCH, 5, 14, 30, 15);
        assertEquals(c.getTimeInMillis(), TimeTools.getStringToLong("2024-03-05 14:30:15", "yyyy-MM-dd HH:mm:ss"));
        // the flash-sale clock falls back to 0 on a bad value
        assertEquals(0, TimeTools.getStringToLong("soon", "yyyy-MM-dd HH:mm:ss"));
        assertEquals(0, TimeTools.getStringToLong(null, "yyyy-MM-dd HH:mm:ss"));
    }

    @Test
    public void goodsAreSoonWithinSixMonthsOfExpiry() {
        assertTrue(TimeTools.isGoodsSoon(monthsFromNow(2)));
        // An expiry date that has already passed still counts as soon, and a trailing time part is
        // accepted; a date seven months ahead does not count.
        assertTrue(TimeTools.isGoodsSoon(monthsFromNow(-1)));
        assertTrue(TimeTools.isGoodsSoon(monthsFromNow(2) + " 00:00:00"));
        assertFalse(TimeTools.isGoodsSoon(monthsFromNow(7)));
        assertFalse(TimeTools.isGoodsSoon(""));
        assertFalse(TimeTools.isGoodsSoon(null));
        // The test expects empty text, null and an impossible month or day all to give false
        // rather than throw.
        assertFalse(TimeTools.isGoodsSoon("2024-13-45"));
    }

    @Test
    public void expiryShowsAsDay() {
        assertEquals("2025-06-30", TimeTools.getDateTimeFormat("2025-06-30 00:00:00"));
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2025, Calendar.JUNE, 30, 12, 0, 0);
        // A string of digits is read as epoch millis and shown as its day.
        assertEquals("2025-06-30", TimeTools.getDateTimeFormat(String.valueOf(c.getTimeInMillis())));
        // Text that is neither a date nor a number comes back unchanged.
        assertEquals("长期", TimeTools.getDateTimeFormat("长期"));
    }
}
