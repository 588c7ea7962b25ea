package alrelio.android.consumer.util;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the back end sends and takes them ("yyyy-MM-dd'T'HH:mm:ss.SSSZ", times "HH:mm:ss"),
 * formatted for display in the app's locale. A text that can't be parsed formats as "".
 */
public final class DateUtils {

    public static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    private static final long HOURS_72 = 72L * 60 * 60 * 1000;

    private DateUtils() {
    }

    private static SimpleDateFormat formatter(String pattern, Context context) {
        // Back-end patterns are written in English digits; display patterns follow the app locale.
        return new SimpleDateFormat(pattern, pattern.contains("'T'") || context == null ? Locale.ENGLISH : AppUtils.getAppLocale(context));
    }

    public static Date parseDate(String date, Context context) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return new SimpleDateFormat(ISO_FORMAT, Locale.ENGLISH).parse(date);
        } catch (ParseException e) {
            Logger.d("Date Parsing Error " + date);
            return null;
        }
    }

    public static Calendar toCalendar(String date, Context context) {
        Calendar calendar = Calendar.getInstance();
        Date parsed = parseDate(date, context);
        if (parsed != null) {
            calendar.setTime(parsed);
        }
        return calendar;
    }

    public static String formatDate(Calendar calendar, String pattern, Context context) {
        return calendar == null ? "" : formatter(pattern, context).format(calendar.getTime());
    }

    /** An ISO date text in another pattern. */
    public static String formatDate(String date, String pattern, Context context) {
        return formatDate(date, ISO_FORMAT, pattern, context);
    }

    public static String formatDate(String date, String fromPattern, String toPattern, Context context) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            Date parsed = new SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(date);
            return parsed == null ? "" : formatter(toPattern, context).format(parsed);
        } catch (ParseException e) {
            Logger.d("Date Parsing Error " + date);
            return "";
        }
    }

    /** A time "HH:mm:ss" (or "HH:mm") as "hh:mm a". */
    public static String formatTime(String time, Context context) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String fromPattern = time.length() > 5 ? "HH:mm:ss" : "HH:mm";
        return formatDate(time, fromPattern, "hh:mm a", context);
    }

    public static String getCurrentDate(Context context) {
        return formatDate(Calendar.getInstance(), "yyyy-MM-dd", null);
    }

    public static String getCurrentTime(Context context) {
        return formatDate(Calendar.getInstance(), "HH:mm:ss", null);
    }

    public static String getCurrentDateTime(Context context) {
        return formatDate(Calendar.getInstance(), ISO_FORMAT, context);
    }

    public static String getTimeZoneSuffix(Context context) {
        return new SimpleDateFormat("Z", Locale.ENGLISH).format(new Date());
    }

    /** The day of an ISO date (or "yyyy-MM-dd") at the time "HH:mm:ss", in the ISO pattern. */
    public static String combineDateAndTime(String date, String time, Context context) {
        String day = date.length() > 10 ? date.substring(0, 10) : date;
        return day + "T" + time + ".000" + getTimeZoneSuffix(context);
    }

    /** How long ago the time in milliseconds was, e.g. "5 minutes ago". */
    public static String getTimeAgo(Context context, long time) {
        return android.text.format.DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static boolean isWithin72Hours(Context context, long time) {
        return System.currentTimeMillis() - time < HOURS_72;
    }
}
