/*
 * Formats whole numbers in a short form with K, M, B or T suffixes. formatCompact,
 * formatCompactText, formatSuffix and formatDefault all reach formatWithSuffixes with the same
 * suffix list.
 */
package com.ixnevan.utils;

import java.text.DecimalFormat;

public final class NumberFormatter {
    public static final String[] SUFFIXES = { "K", "M", "B", "T" };

    public static String formatCompact(final long value) {
        return "" + formatDefault(value);
    }

    public static String formatCompactText(final long value) {
        return "" + formatWithSuffixes(value, SUFFIXES);
    }

    public static String formatSuffix(final long value) {
        return formatWithSuffixes(value, SUFFIXES);
    }

    /**
     * Picks the largest suffix whose digit threshold the number exceeds and keeps the leading
     * digits. It then appends one or two following digits after a comma and drops trailing zeros.
     * For example, 1234567 has 7 digits, which is more than 6, so it gives "1,23M"; 1500 gives
     * "1,5K"; and 1000 gives "1K".
     */
    public static String formatWithSuffixes(final long val, final String[] suffixes) {
        String result = "";
        String pre = "";
        // The sign is held apart and prefixed at the end, so all digit work uses the absolute
        // value.
        if (val < 0) {
            pre = "-";
        }
        String abs = String.valueOf(Math.abs(val));

        DecimalFormat decimalFormat = new DecimalFormat("###");
        // A number of three digits or fewer keeps this plain rendering; for example, 999 stays
        // "999".
        result = decimalFormat.format(Math.abs(val));

        // Going from the largest suffix down makes the first match the biggest one that applies.
        for (int i = suffixes.length - 1; i >= 0; i--) {
            if (abs.length() > 3 * (i + 1)) {
                result = "";
                int j = 0;
                for (; j < abs.length() - 3 * (i + 1); j++) {
                    result += abs.charAt(j);
                }
                // When the second digit after the kept part is zero, at most one digit is shown,
                // and none if that digit is also zero.
                if (abs.charAt(j + 1) == '0') {
                    if (abs.charAt(j) != '0') {
                        result += "," + abs.charAt(j);
                    }
                } else {
                    result += "," + abs.charAt(j) + abs.charAt(++j);
                }
                result += suffixes[i];
                break;
            }
        }

        return pre + result;
    }

    public static String formatDefault(final long val) {
        return formatWithSuffixes(val, SUFFIXES);
    }
}
