package util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the stats site's dates. The pattern given to formatDay and formatDate is the one the
 * date is written in; the one given to format is the one to write. A date that does not parse is
 * returned as it is.
 */
public class DateFormatter {

    /** A date tab label, such as "Wed 16/12". */
    public static String formatDay(Context context, String date, String pattern) {
        return reformat(date, pattern, "EEE dd/MM");
    }

    /** A match row's date, such as "16/12/2026". */
    public static String formatDate(Context context, String date, String pattern) {
        return reformat(date, pattern, "dd/MM/yyyy");
    }

    /** A yyyy-MM-dd date written with the pattern. */
    public static String format(Context context, String date, String pattern) {
        return reformat(date, "yyyy-MM-dd", pattern);
    }

    private static String reformat(String date, String from, String to) {
        try {
            Date parsed = new SimpleDateFormat(from, Locale.US).parse(date);
            return new SimpleDateFormat(to, Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }
}
