/*
 * Static text helpers: an email format check, HTML-to-Spanned conversion that uses the call suited
 * to the running API level, sentence casing after ., ? and !, and a lookup from a field-type name
 * to a validation regex.
 */
package alrelio.android.consumer.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHelper {
    public static boolean isValidEmail(String target) {
        Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
        Matcher mMatch = pattern.matcher(target);
        return mMatch.matches();
    }

    public static Spanned toHtmlText(String htmlText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(htmlText);
        }
    }

    /**
     * Example: "hELLO. wORLD!" becomes "Hello. World!". The first character is upper-cased, the
     * first non-space character after a delimiter is upper-cased, spaces keep the flag set, and
     * everything else is lower-cased. Empty input returns "".
     */
    public static String toSentenceCase(String inputString) {
        StringBuilder sb = new StringBuilder();
        if (inputString.length() == 0) {
            return sb.toString();
        }
        sb.append(Character.toUpperCase(inputString.charAt(0)));
        boolean precededByPeriod = false;
        final char periodChar = '.';
        final char questionChar = '?';
        final char exclamationChar = '!';
        final char spaceChar = ' ';
        char[] delimiterList = {periodChar, questionChar, exclamationChar};
        for (int i = 1; i < inputString.length(); i++) {
            char c = inputString.charAt(i);
            if (precededByPeriod) {
                if (c != spaceChar) {
                    sb.append(Character.toUpperCase(c));
                    precededByPeriod = false;
                } else {
                    sb.append(c);
                }
            } else {
                sb.append(Character.toLowerCase(c));
            }
            for (char ch : delimiterList) {
                if (c == ch) {
                    precededByPeriod = true;
                    break;
                }
            }
        }
        return sb.toString();
    }

    /**
     * Alphanumeric uses lookaheads to require at least one digit and one letter and allows only
     * letters and digits, so "abc1" matches and "abc" does not. Any other type returns null, and a
     * null type throws on the switch.
     */
    public static String getRegexForType(String type) {
        String regex = null;
        switch (type) {
            case "Alphanumeric":
                regex = "((?=.*\\d)(?=.*[a-zA-z])(^[a-zA-Z0-9]+$))";
                break;
            case "Numeric":
                regex = "[0-9]+";
                break;
        }

        return regex;
    }
}
