/*
 * Turns numbers into display strings with Extended Arabic-Indic digits. formatNumber converts a
 * long digit by digit. formatAmount first groups thousands in US style, then optionally swaps the
 * digits and optionally appends a currency word taken from string resources.
 */
package app.util;

import android.content.Context;

import com.peltavel.paksazan.customer.R;

import java.text.NumberFormat;
import java.util.Locale;

public class PersianNumberFormatter {
    /**
     * Index i holds the replacement for ASCII digit i.
     */
    public static String[] persianDigits =
            { "\u06F0", "\u06F1", "\u06F2", "\u06F3", "\u06F4",
                    "\u06F5", "\u06F6", "\u06F7", "\u06F8", "\u06F9" };

    public static String formatNumber(long number){
        return toPersianDigits("" +number);
    }


    public static String toPersianDigits(String text) {
        if (text == null || text.length() == 0)
            return "";
        String result = "";
        for (int i = 0, len = text.length(); i < len; i++) {
            char c = text.charAt(i);
            // Only ASCII 0 to 9 are replaced. A minus sign and grouping commas pass through, so
            // "-1,250" keeps its minus and comma.
            if ('0' <= c && c <= '9') {
                int number = Integer.parseInt(String.valueOf(c));
                result += persianDigits[number];
            } else if (c == '\u066B') {
                result += "\u060C";
            } else {
                result += c;
            }
        }
        return result;
    }


    public static String formatAmount(long amount, boolean toPersianDigits, boolean toman, Context context) {
        // Locale.US grouping turns 1234567 into "1,234,567" with ASCII commas, which
        // toPersianDigits then leaves in place.
        String result = NumberFormat.getIntegerInstance(Locale.US).format(amount);

        if (toPersianDigits){
            result = toPersianDigits(result);
        }
        if (toman){
            // context is read only here, so it can be null when toman is false.
            result += " " + context.getString(R.string.tooman);
        }

        return result;
    }
}
