/*
 * Converts a RecurrencePattern to and from a space-separated rule: a type code with its interval,
 * then weekday or number tokens, then an end token. The end token is "#0", "#" plus a count, or a
 * Versit date handled by VersitDateFormat. Weekdays are kept as a bitmask with bit 0 for SU
 * through bit 6 for SA. For example, "W2 MO WE #5" decodes to type 2, interval 2, days 10 and 5
 * occurrences, and encodes back to the same string.
 */
package com.torsavio.syncml.sdk.utils;

import androidx.constraintlayout.core.motion.utils.a_2;

import com.torsavio.syncml.sdk.database.RecurrencePattern;

public final class VersitCodecRecurrence {
    private VersitCodecRecurrence() {

    }

    /**
     * Each weekday takes a three-character slot, so day n starts at index n * 3.
     */
    private static final String DAYS = "SU MO TU WE TH FR SA ";

    public static RecurrencePattern decode(String value) {
        RecurrencePattern out = new RecurrencePattern();
        StringTokenizerStrict tokenizer = new StringTokenizerStrict(value, ' ');
        int offset = 1;
        String recurTypeString = tokenizer.nextToken();
        // The first token picks the type: D is 1, W is 2, MD is 3, MP is 4, and any token starting
        // with Y is 5. Two-letter codes set offset to 2 so the interval is parsed after them.
        switch (recurTypeString.charAt(0)) {
            case 'D':
                out.setType(1);
                break;

            case 'M':
                if (recurTypeString.charAt(1) == 'D') {
                    out.setType(3);
                } else if (recurTypeString.charAt(1) == 'P') {
                    out.setType(4);
                } else {
                    throw new IllegalArgumentException("unknown recurrence type:" + recurTypeString);
                }
                offset = 2;
                break;

            case 'W':
                out.setType(2);
                break;

            case 'Y':
                out.setType(5);
                offset = 2;
                break;

            default:
                throw new IllegalArgumentException("unknown recurrence type:" + recurTypeString);
        }
        out.setInterval(Integer.parseInt(recurTypeString.substring(offset)));
        for (;tokenizer.hasMoreTokens();) {
            String token = tokenizer.nextToken();
            // Tokens of at most three characters not starting with '#' are weekday or number
            // tokens. Any token starting with '#' is an end count, and every other token is an end
            // date.
            if (3 >= token.length() && '#' != token.charAt(0)) {
                if ('A' <= token.charAt(0) && 'Z' >= token.charAt(0)) {
                    for (int day = 0; 7 > day; day++) {
                        if (token.charAt(0) != "SU MO TU WE TH FR SA ".charAt(day * 3)
                                || token.charAt(1) != "SU MO TU WE TH FR SA ".charAt((day * 3) + 1)) {
                            continue;
                        }
                        // Sets bit day, so MO then WE gives 2 | 8 = 10; an uppercase token
                        // matching no slot is ignored.
                        out.setDayOfWeek(out.getDayOfWeek() | (1 << day));
                        break;
                    }

                } else {
                    // The '-' branch drops the final character and negates, '+' drops it without
                    // negating, and otherwise the whole token is parsed.
                    int monthInstance = 0;
                    if ('-' == a_2.a(1, token)) {
                        monthInstance = Integer.parseInt(token.substring(0, token.length() - 1))
                                * -1;
                    } else if ('+' == a_2.a(1, token)) {
                        monthInstance = Integer.parseInt(token.substring(0, token.length() - 1));
                    } else {
                        monthInstance = Integer.parseInt(token);
                    }
                    // For type 4 the number is the instance; for every other type it is the day of
                    // month.
                    if (4 == out.getType()) {
                        out.setInstance(monthInstance);
                    } else {
                        out.setDayOfMonth(monthInstance);
                    }
                }
            } else if ('#' == token.charAt(0)) {
                // Only the second character is checked, so "#0" gives end type 0, and "#5" gives
                // end type 2 with 5 occurrences.
                if ('0' == token.charAt(1)) {
                    out.setEndType(0);
                } else {
                    out.setEndType(2);
                    out.setOccurrences(Integer.parseInt(token.substring(1)));
                }
            } else {
                out.setEndType(1);
                out.setEndDate(VersitDateFormat.versitToDate(token, false));
            }
        }

        return out;
    }

    /**
     * Types 4 and 6 both write MP, with type 6 always using interval 12. Any type outside 1 to 6
     * throws.
     */
    public static String encode(RecurrencePattern value) {
        StringBuilder out = new StringBuilder();
        switch (value.getType()) {
            case 6:
            case 4:
                out.append("MP").append(6 != value.getType() ? value.getInterval() : 12).append(' ')
                        .append(value.getInstance()).append("+ ")
                        .append(encodeWeekdays(value.getDayOfWeek()));
                break;

            case 1:
                out.append('D').append(value.getInterval()).append(' ');
                break;

            case 2:
                out.append('W').append(value.getInterval()).append(' ')
                        .append(encodeWeekdays(value.getDayOfWeek()));
                break;

            case 3:
                out.append("MD").append(value.getInterval()).append(' ').append(value.getDayOfMonth())
                        .append(' ');
                break;

            case 5:
                out.append("YM").append(value.getInterval()).append(' ');
                break;

            default:
                throw new IllegalArgumentException("unknown recurrence type");
        }
        // End type 0 writes "#0" and 2 writes "#" with the count. Any other value writes the end
        // date using that date's own UTC flag.
        if (value.getEndType() == 0)
            out.append("#0");
        else if (2 == value.getEndType())
            out.append('#').append(value.getOccurrences());
        else
            out.append(VersitDateFormat.dateTimeToVersit(value.getEndDate(),
                    value.getEndDate().isUTC()));
        return out.toString();
    }

    private static String encodeWeekdays(int days) {
        StringBuilder out;
        out = new StringBuilder();
        for (int dayCount = 0; 7 > dayCount; dayCount++) {
            if (0 != (days >> dayCount & 1))
                out.append("SU MO TU WE TH FR SA ".substring(dayCount * 3, (dayCount * 3) + 3));
        }

        return out.toString();
    }


}
