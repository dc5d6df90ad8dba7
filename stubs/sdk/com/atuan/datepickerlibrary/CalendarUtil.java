// Stands in for the atuan date-picker library's com.atuan.datepickerlibrary.CalendarUtil (the members the app calls):
// formats the picker's "yyyy-M-d" dates and counts the days between two of them.
package com.atuan.datepickerlibrary;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CalendarUtil {

    private static Date parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a yyyy-M-d date: " + date, e);
        }
    }

    /** "2019-9-5" → "2019年9月5日" */
    public static String FormatDateYMD(String date) {
        return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(parse(date));
    }

    /** "2019-9-5" → "2019-09-05" */
    public static String FormatDateYMD1(String date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(parse(date));
    }

    /** Days from start to end (negative when end is earlier), as text. */
    public static String getTwoDay(String end, String start) {
        long ms = parse(end).getTime() - parse(start).getTime();
        return String.valueOf(Math.round(ms / (double) TimeUnit.DAYS.toMillis(1)));
    }
}
