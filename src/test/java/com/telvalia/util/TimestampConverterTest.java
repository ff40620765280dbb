/*
 * Checks that TimestampConverter turns Dates into text that reads back to the same millisecond,
 * and that this text, compared as a string, sorts in the same order as the times; null passes
 * through unchanged in both directions.
 */
package com.telvalia.util;

import org.junit.Test;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class TimestampConverterTest {

    @Test
    public void storedTextSortsAsTimeDoesAndReadsBack() {
        // Across a digit-count change of the milliseconds and of the day, and across years.
        long[] times = {946684799999L, 946684800000L, 946684800001L, 1262304000000L, 1796000000000L};
        for (int i = 0; i < times.length; i++) {
            String text = TimestampConverter.dateToTimestamp(new Date(times[i]));
            assertEquals(times[i], TimestampConverter.fromTimestamp(text).getTime());
            // Each text is compared with the one before it, so the five times must stay in
            // ascending order.
            if (i > 0) {
                assertTrue(text + " sorts after the one before",
                        text.compareTo(TimestampConverter.dateToTimestamp(new Date(times[i - 1]))) > 0);
            }
        }
    }

    @Test
    public void nullStaysNull() {
        assertNull(TimestampConverter.dateToTimestamp(null));
        assertNull(TimestampConverter.fromTimestamp(null));
    }
}
