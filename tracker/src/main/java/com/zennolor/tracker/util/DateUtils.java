/*
 * Date helpers in a lazily created singleton that holds one dd/MM/yyyy formatter, which stripTime
 * uses. The other formatting methods build a new formatter on each call. The ISO methods read and
 * write yyyy-MM-dd'T'HH:mm:ss.SSS'Z' in UTC. The day arithmetic adds fixed 24-hour spans in
 * milliseconds. formatRelativeTime picks a label by calendar day and, for today, by elapsed hours,
 * minutes or seconds.
 */
package com.zennolor.tracker.util;

import android.content.Context;

import com.zennolor.tracker.R;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static DateUtils instance;
    private SimpleDateFormat simpleDateFormat;

    private DateUtils() {
        // Uses the default locale and time zone, so stripTime truncates to local midnight.
        simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

    }

    public static DateUtils getInstance() {
        if (instance == null) {
            instance = new DateUtils();
        }
        return instance;
    }

    public String formatNowIso() {
        Date now = new Date();
        return formatIso(now);
    }

    /**
     * Formatting to day text and parsing it back drops the time, so 14:35 becomes 00:00 of the
     * same local day; on a ParseException the input is returned unchanged.
     */
    public Date stripTime(Date date) {
        try {
            return simpleDateFormat.parse(simpleDateFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public String formatDisplayDateTime(Date date) {

        DateFormat dateFormat;

        // When the token equals "IN", ignoring case, the default date-time style is used; any
        // other token gives SHORT date and time in the default locale.
        if (new UserRepositoryImpl().getToken().equalsIgnoreCase("IN")) {
            dateFormat = DateFormat.getDateTimeInstance();
        } else {
            dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault());
        }

        return dateFormat.format(date);
    }

    public Date parseIsoDate(String datetime) {
        // The 'Z' is a quoted literal, so no offset is parsed, and the UTC zone set in parseUtc
        // makes the digits be read as UTC.
        return parseUtc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", datetime);
    }

    /**
     * Returns null when parsing fails, including when the text does not match the pattern exactly.
     */
    private Date parseUtc(String format, String datetime) {

        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        DateFormat dateFormat = new SimpleDateFormat(format);
        dateFormat.setTimeZone(timeZone);
        Date date = null;
        try {
            date = dateFormat.parse(datetime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Writes the same pattern that parseIsoDate reads, so one method's output round-trips through
     * the other.
     */
    public String formatIso(Date date) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        df.setTimeZone(TimeZone.getTimeZone("UTC"));

        return df.format(date);
    }

    private String formatTimeOfDay(final long timeInMillis, final String format) {

        final DateFormat formatter = new SimpleDateFormat(format);
        // java.sql.Time only carries the millis here; the output uses the default time zone.
        final String time = formatter.format(new Time(timeInMillis));
        return time;
    }

    public Date endOfDay(Date date) {
        // Adds a day minus one second, so a midnight input gives 23:59:59 of that day; on a day
        // when daylight saving changes, the fixed 24-hour span lands an hour off.
        long endOfDay = date.getTime() + android.text.format.DateUtils.DAY_IN_MILLIS - android.text.format.DateUtils.SECOND_IN_MILLIS;
        return new Date(endOfDay);
    }

    public Date addDays(Date date, int days) {
        // DAY_IN_MILLIS is a long, so the product is computed in long, and a negative days value
        // moves backwards.
        Date ret = new Date(date.getTime() + days * android.text.format.DateUtils.DAY_IN_MILLIS);
        return ret;
    }

    /**
     * The swap makes argument order irrelevant, and the division truncates, so inputs 36 hours
     * apart give 1.
     */
    public long daysBetween(long t1, long t2) {

        if (t1 < t2) {
            long temp;
            temp = t1;
            t1 = t2;
            t2 = temp;
        }

        long diff = t1 - t2;
        long diffInSec = diff / 1000;
        long diffInMin = diff / 60000;
        long diffInHour = diff / 3600000;
        long diffInDay = diff / 86400000;
        return diffInDay;
    }

    public String formatRelativeTime(Context context, long timeInMillis) {

        Calendar callerDate = Calendar.getInstance();
        callerDate.setTimeInMillis(timeInMillis);
        Calendar rightNow = Calendar.getInstance();

        // The HH:mm time is computed up front and appended to most of the today labels.
        final String time = formatTimeOfDay(timeInMillis, "HH:mm");
        String dateTime;
        // The clone is moved back one calendar day, so the year and day-of-year check also handles
        // the day before January 1.
        Calendar yesterday = (Calendar) rightNow.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        // Branches on the calendar day. The same day gives relative text, the day before gives
        // "yesterday", and anything else gives MM/dd/yyyy.
        if (rightNow.get(Calendar.YEAR) == callerDate.get(Calendar.YEAR)
                && rightNow.get(Calendar.DAY_OF_YEAR) == callerDate.get(Calendar.DAY_OF_YEAR)) {

            // A time later today but in the future gives a negative difference here.
            final long millis = (rightNow.getTimeInMillis() - timeInMillis);
            dateTime = getRelativeTime(context, millis, time);

        } else if (yesterday.get(Calendar.YEAR) == callerDate.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == callerDate.get(Calendar.DAY_OF_YEAR)) {

            dateTime = context.getResources().getString(R.string.yesterday);

        } else {

            dateTime = formatMillis(timeInMillis, "MM/dd/yyyy");
        }
        return dateTime;
    }

    private String formatMillis(final long timeInMillis, final String format) {

        final DateFormat formatter = new SimpleDateFormat(format);
        final String time = formatter.format(new Date(timeInMillis));
        return time;
    }

    private String getRelativeTime(Context context, long millis, String time) {

        // 90 minutes gives hours 1, which returns "1" plus text_hour_at plus the time, while more
        // than 12 hours gives text_today_at plus the time.
        final long hours = millis / android.text.format.DateUtils.HOUR_IN_MILLIS;
        if (hours != 0) {
            if (hours > 12) {
                return context.getString(R.string.text_today_at) + time;
            }
            return hours + context.getString(R.string.text_hour_at) + time;
        }

        // Reached only when less than a whole hour has passed; 5 min 20 s gives min 5.
        final long min = (millis % android.text.format.DateUtils.HOUR_IN_MILLIS) / android.text.format.DateUtils.MINUTE_IN_MILLIS;
        if (min != 0) {
            if (min < 0) {
                return context.getString(R.string.text_moment_ago) + time;
            }
            return min + context.getString(R.string.text_minute_ago) + time;
        }

        // Under a minute, 45 s gives "45" plus text_sec_ago plus the time; an exact 0 ms falls
        // through to text_moment_ago.
        final long sec = (millis % android.text.format.DateUtils.MINUTE_IN_MILLIS) / android.text.format.DateUtils.SECOND_IN_MILLIS;
        if (sec != 0) {
            if (sec < 0) {
                return context.getString(R.string.text_now);
            }
            return sec + context.getString(R.string.text_sec_ago) + time;
        }

        return context.getString(R.string.text_moment_ago) + time;
    }
}
