package com.telvalia.util;

import android.arch.persistence.room.TypeConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stores dates as fixed-width, year-first UTC text, so that the text sorts as time does: the post
 * queries ORDER BY it.
 */
public class TimestampConverter {
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    // SimpleDateFormat is not thread-safe, so each call makes its own.
    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    @TypeConverter
    public static String dateToTimestamp(Date date) {
        return date == null ? null : format().format(date);
    }

    /**
     * Text that is not in the stored form gives null.
     */
    @TypeConverter
    public static Date fromTimestamp(String timestamp) {
        if (timestamp == null) {
            return null;
        }
        try {
            return format().parse(timestamp);
        } catch (ParseException e) {
            return null;
        }
    }
}
