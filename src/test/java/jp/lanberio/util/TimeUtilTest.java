/*
 * Checks TimeUtil's preset and pattern-based date formats and its day count, which includes both
 * end days.
 */
package jp.lanberio.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

public class TimeUtilTest {
    // Wednesday 5 January 2000, 13:04:09
    private final Calendar cal_ = new GregorianCalendar(2000, Calendar.JANUARY, 5, 13, 4, 9);

    @Test
    public void getStringWithTypePrintsMonthFromOne() {
        // January prints as 1 although Calendar numbers months from 0, and no field gets a leading
        // zero.
        assertEquals("2000/1/5", TimeUtil.getString(cal_, TimeUtil.YYYYMMDD));
        assertEquals("13:4:9", TimeUtil.getString(cal_, TimeUtil.HHMMSS));
        assertEquals("2000/1/5 13:4:9", TimeUtil.getString(cal_, TimeUtil.YYYYMMDD_HHMMSS));
        assertEquals("2000-1-5 13-4-9", TimeUtil.getString(cal_, TimeUtil.YYYYMMDD_HHMMSS_BAR));
    }

    @Test
    public void getStringWithFormatFillsEveryField() {
        // In a pattern, {0} to {5} are year, month, day, hour, minute and second, and {6} is the
        // weekday name.
        assertEquals("2000-1-5 13:4:9 Wednesday", TimeUtil.getString(cal_, "{0}-{1}-{2} {3}:{4}:{5} {6}"));
        // The third argument picks the weekday style: 0 upper case, 1 capitalised, 2 the
        // three-letter short form.
        assertEquals("WEDNESDAY", TimeUtil.getString(cal_, "{6}", 0));
        assertEquals("Wednesday", TimeUtil.getString(cal_, "{6}", 1));
        assertEquals("Wed", TimeUtil.getString(cal_, "{6}", 2));
    }

    @Test
    public void getDaysCountsBothEnds() {
        // Both ends count: 30 January to 1 March of 2000, a leap year, is 2 + 29 + 1 = 32 days.
        assertEquals(32, TimeUtil.getDays(new GregorianCalendar(2000, Calendar.JANUARY, 30),
                new GregorianCalendar(2000, Calendar.MARCH, 1)));
        TimeZone zone = TimeZone.getDefault();
        // New York's clocks move forward between these two days, so the span is an hour short of
        // two full days and must still count as 3; the default zone is restored so later tests are
        // not affected.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            assertEquals(3, TimeUtil.getDays(new GregorianCalendar(2024, Calendar.MARCH, 9),
                    new GregorianCalendar(2024, Calendar.MARCH, 11)));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
