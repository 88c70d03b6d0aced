/*
 * Converts date strings into epoch milliseconds, Date objects or strings in another layout, and
 * formats Date values back into strings, all through java.time. The auto-detecting path tests the
 * input against a set of precompiled regexes and picks the DateTimeFormatter paired with the one
 * that fully matches. It then parses either a LocalDateTime placed in the given zone or a
 * LocalDate taken at the start of that day. Explicit-format methods build a formatter from the
 * caller's pattern and take the same two routes. Every java.time parse goes through one try/catch
 * helper that logs through the injected Log and rethrows as ParseException.
 */
package com.minonia.android.util

import java.text.ParseException
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoField
import java.time.temporal.TemporalAccessor
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Injectable singleton whose only dependency is the Log used to report parse failures before they
 * are rethrown; every other field is an immutable Pattern or DateTimeFormatter, so calls share no
 * mutable state.
 */
@Singleton
class StringToDateConverter @Inject constructor(
    private val log: Log,
) {
    companion object {
        /**
         * Tag passed to log.e; simpleName is nullable in Kotlin reflection, hence String?.
         */
        val LOG_TAG: String? = StringToDateConverter::class.simpleName

        const val YYYY_MM_DD_HH_MM_SS_SLASH_FORMAT = "yyyy/MM/dd' 'HH:mm:ss"

        const val YYYY_MM_DD_HH_MM_SS_HYPHEN_FORMAT = "yyyy-MM-dd' 'HH:mm:ss"

        const val YYYY_MM_DD_HYPHEN_FORMAT = "yyyy-MM-dd"

        const val YYYY_MM_DD_SLASH_FORMAT = "yyyy/MM/dd"

        const val MM_DD_YYYY_HYPHEN_FORMAT = "MM-dd-yyyy"

        const val MM_DD_YYYY_SLASH_FORMAT = "MM/dd/yyyy"

        /**
         * hh is the 1 to 12 clock hour and a the AM/PM marker; LocalDateTime can resolve the hour
         * only when both are present.
         */
        const val DD_MM_YYYY_HH_MM_A_HYPHEN_FORMAT = "dd-MM-yyyy hh:mm a"

        const val DD_MM_YYYY_HH_MM_A_SLASH_FORMAT = "dd/MM/yyyy hh:mm a"

        const val YYYY_MM_DD_T_HH_MM_SS_SSS_HYPHEN_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'.'SSS"

        const val YYYY_MM_DD_T_HH_MM_SS_SSS_SLASH_FORMAT = "yyyy/MM/dd'T'HH:mm:ss'.'SSS"

        /**
         * The quoted 'Z' matches the letter Z as plain text and carries no offset, so the zone
         * always comes from the ZoneId argument: 2024-01-02T03:04:05Z parsed with zoneOffset
         * +02:00 gives 01:04:05 UTC.
         */
        const val YYYY_MM_DD_T_HH_MM_SS_Z_HYPHEN_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"

        const val YYYY_MM_DD_T_HH_MM_SS_Z_SLASH_FORMAT = "yyyy/MM/dd'T'HH:mm:ss'Z'"

        const val YYYY_MM_DD_T_HH_MM_SS_SS_Z_HYPHEN_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'.'SS'Z'"

        const val YYYY_MM_DD_T_HH_MM_SS_SS_Z_SLASH_FORMAT = "yyyy/MM/dd'T'HH:mm:ss'.'SS'Z'"

        const val YYYY_MM_DD_T_HH_MM_SS_SSS_Z_HYPHEN_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'"

        const val YYYY_MM_DD_T_HH_MM_SS_SSS_Z_SLASH_FORMAT = "yyyy/MM/dd'T'HH:mm:ss'.'SSS'Z'"

        /**
         * MMM and MMMM are month names and E a day name, so these patterns depend on the
         * formatter's locale; every formatter here except eMmmDdHMmSsZYyyyDateTimeFormatter is
         * built with Locale.US.
         */
        const val MMM_DD_YYYY_H_MM_A_FORMAT = "MMM dd, yyyy h:mm a"

        /**
         * With the DAY_OF_MONTH default of 1 that the explicit-format parsers add, a year-month
         * text such as March 2024 resolves to 2024-03-01.
         */
        const val MMMM_YYYY_FORMAT = "MMMM yyyy"

        const val YYYY_MM_HYPHEN_FORMAT = "yyyy-MM"

        const val YYYY_MM_SLASH_FORMAT = "yyyy/MM"

        /**
         * H is the 0 to 23 hour, read as one or two digits, and z is a zone name; the matching
         * regex accepts one or two hour digits for the same reason.
         */
        const val E_MMM_DD_H_MM_SS_Z_YYYY_FORMAT = "E MMM dd H:mm:ss z yyyy"
    }

    /**
     * Each regex below is applied with Matcher.matches(), so it must cover the whole string; it
     * checks only the shape (digits and separators) and leaves range checks, such as month 13, to
     * the paired formatter.
     */
    private val yyyyMmDdTHhMmSsSssZHyphenPattern = Pattern.compile("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{3}Z")

    /**
     * Formatters are immutable and thread-safe, so one instance per shape is built once and
     * reused; Locale.US keeps parsing independent of the device's default locale.
     */
    private val yyyyMmDdTHhMmSsSssZHyphenDateTimeFormatter = DateTimeFormatter.ofPattern(
        YYYY_MM_DD_T_HH_MM_SS_SSS_Z_HYPHEN_FORMAT,
        Locale.US,
    )

    private val yyyyMmDdTHhMmSsSssZSlashPattern = Pattern.compile("\\d{4}/\\d{2}/\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{3}Z")

    private val yyyyMmDdTHhMmSsSssZSlashDateTimeFormatter = DateTimeFormatter.ofPattern(
        YYYY_MM_DD_T_HH_MM_SS_SSS_Z_SLASH_FORMAT,
        Locale.US,
    )

    private val yyyyMmDdTHhMmSsSssHyphenPattern = Pattern.compile("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{3}")

    private val yyyyMmDdTHhMmSsSssHyphenDateTimeFormatter = DateTimeFormatter.ofPattern(
        YYYY_MM_DD_T_HH_MM_SS_SSS_HYPHEN_FORMAT,
        Locale.US,
    )

    private val yyyyMmDdTHhMmSsSssSlashPattern = Pattern.compile("\\d{4}/\\d{2}/\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{3}")

    private val yyyyMmDdTHhMmSsSssSlashDateTimeFormatter = DateTimeFormatter.ofPattern(
        YYYY_MM_DD_T_HH_MM_SS_SSS_SLASH_FORMAT,
        Locale.US,
    )

    /**
     * The two shapes with two fraction digits have no formatter of their own; their branches reuse
     * the whole-second Z formatters and add the fraction separately.
     */
    private val yyyyMmDdTHhMmSsSsZHyphenPattern = Pattern.compile("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{2}Z")

    private val yyyyMmDdTHhMmSsSsZSlashPattern = Pattern.compile("\\d{4}/\\d{2}/\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{2}Z")

    /**
     * Same fields as the T shapes, but with a space between date and time and no trailing Z.
     */
    private val yyyyMmDdHhMmSsHyphenPattern = Pattern.compile("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")

    private val yyyyMmDdHhMmSsHyphenDateTimeFormatter = DateTimeFormatter.ofPattern(
        YYYY_MM_DD_HH_MM_SS_HYPHEN_FORMAT,
        Locale.US,
    )

    private val yyyyMmDdHhMmSsSlashPattern = Pattern.compile("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}")

    private val yyyyMmDdHhMmSsSlashDateTimeFormatter = DateTimeFormatter.ofPattern(
        YYYY_MM_DD_HH_MM_SS_SLASH_FORMAT,
        Locale.US,
    )

    private val yyyyMmDdTHhMmSsZHyphenPattern = Pattern.compile("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}Z")

    private val yyyyMmDdTHhMmSsZHyphenDateTimeFormatter = DateTimeFormatter.ofPattern(
        YYYY_MM_DD_T_HH_MM_SS_Z_HYPHEN_FORMAT,
        Locale.US,
    )

    private val yyyyMmDdTHhMmSsZSlashPattern = Pattern.compile("\\d{4}/\\d{2}/\\d{2}T\\d{2}:\\d{2}:\\d{2}Z")

    private val yyyyMmDdTHhMmSsZSlashDateTimeFormatter = DateTimeFormatter.ofPattern(
        YYYY_MM_DD_T_HH_MM_SS_Z_SLASH_FORMAT,
        Locale.US,
    )

    /**
     * [a-zA-Z]{2} accepts the AM/PM marker in any case; the formatter is built with
     * parseCaseInsensitive, so am and PM both parse.
     */
    private val ddMmYyyyHhMmAHyphenPattern = Pattern.compile("\\d{2}-\\d{2}-\\d{4} \\d{2}:\\d{2} [a-zA-Z]{2}")

    private val ddMmYyyyHhMmAHyphenDateTimeFormatter = DateTimeFormatterBuilder()
        .parseCaseInsensitive()
        .appendPattern(DD_MM_YYYY_HH_MM_A_HYPHEN_FORMAT)
        .toFormatter(Locale.US)

    private val ddMmYyyyHhMmASlashPattern = Pattern.compile("\\d{2}/\\d{2}/\\d{4} \\d{2}:\\d{2} [a-zA-Z]{2}")

    private val ddMmYyyyHhMmASlashDateTimeFormatter = DateTimeFormatterBuilder()
        .parseCaseInsensitive()
        .appendPattern(DD_MM_YYYY_HH_MM_A_SLASH_FORMAT)
        .toFormatter(Locale.US)

    /**
     * Month first; dd-MM-yyyy text without a time also lands here and is read as MM-dd, so
     * 05-03-2024 becomes 3 May.
     */
    private val mmDdYyyyHyphenPattern = Pattern.compile("\\d{2}-\\d{2}-\\d{4}")

    private val mmDdYyyyHyphenDateTimeFormatter = DateTimeFormatter.ofPattern(MM_DD_YYYY_HYPHEN_FORMAT, Locale.US)

    private val mmDdYyyySlashPattern = Pattern.compile("\\d{2}/\\d{2}/\\d{4}")

    private val mmDdYyyySlashDateTimeFormatter = DateTimeFormatter.ofPattern(MM_DD_YYYY_SLASH_FORMAT, Locale.US)

    /**
     * Year first and ten characters long; it cannot collide with the month-first shape, whose
     * hyphens sit at positions 2 and 5.
     */
    private val yyyyMMddHyphenPattern = Pattern.compile("\\d{4}-\\d{2}-\\d{2}")

    private val yyyyMMddHyphenDateTimeFormatter = DateTimeFormatter.ofPattern(
        YYYY_MM_DD_HYPHEN_FORMAT,
        Locale.US,
    ).withZone(ZoneOffset.UTC)

    private val yyyyMMddSlashPattern = Pattern.compile("\\d{4}/\\d{2}/\\d{2}")

    private val yyyyMMddSlashDateTimeFormatter = DateTimeFormatter.ofPattern(
        YYYY_MM_DD_SLASH_FORMAT,
        Locale.US,
    ).withZone(ZoneOffset.UTC)

    /**
     * Year and month only; the formatter below defaults DAY_OF_MONTH to 1 so LocalDate can
     * resolve. For example, 2024-03 at UTC gives 1709251200000.
     */
    private val yyyyMmHyphenPattern = Pattern.compile("\\d{4}-\\d{2}")

    private val yyyyMmHyphenDateTimeFormatter = DateTimeFormatterBuilder()
        .append(DateTimeFormatter.ofPattern(YYYY_MM_HYPHEN_FORMAT, Locale.US))
        .parseDefaulting(ChronoField.DAY_OF_MONTH, 1)
        .toFormatter()

    private val yyyyMmSlashPattern = Pattern.compile("\\d{4}/\\d{2}")

    private val yyyyMmSlashDateTimeFormatter = DateTimeFormatterBuilder()
        .append(DateTimeFormatter.ofPattern(YYYY_MM_SLASH_FORMAT, Locale.US))
        .parseDefaulting(ChronoField.DAY_OF_MONTH, 1)
        .toFormatter()

    /**
     * Day name, month name, a one- or two-digit hour, zone text made of up to three word
     * characters plus a signed hh:mm offset, then the year; \w also admits digits, so this shape
     * check is loose.
     */
    private val eMmmDdHMmSsZYyyyPattern = Pattern.compile("\\w{1,3} \\w{3} \\d{2} \\d{1,2}:\\d{2}:\\d{2} \\w{1,3}[+,-]\\d{2}:\\d{2} \\d{4}")

    /**
     * No locale is given, so E, MMM and z are parsed against the JVM's default locale.
     */
    private val eMmmDdHMmSsZYyyyDateTimeFormatter = DateTimeFormatter.ofPattern(E_MMM_DD_H_MM_SS_Z_YYYY_FORMAT)

    /**
     * LocalDateTime route: the text must resolve to both a date and a time, which are then placed
     * in zoneId; a local time that falls in a gap is moved forward by atZone.
     */
    private fun parseStringDateTimeToDateMillis(
        dateTimeFormatter: DateTimeFormatter,
        str: String,
        pattern: String,
        zoneId: ZoneId,
    ): Long = parseStringDateTimeToDateMillis(dateTimeFormatter = dateTimeFormatter, str = str, pattern = pattern) {
        LocalDateTime.parse(str, dateTimeFormatter)
            .atZone(zoneId)
    }

    /**
     * Shared error wrapper: runs the parser and turns the ZonedDateTime into epoch millis. It maps
     * DateTimeParseException and NumberFormatException to ParseException after logging; other
     * exceptions pass through unchanged.
     */
    private fun parseStringDateTimeToDateMillis(dateTimeFormatter: DateTimeFormatter, str: String, pattern: String, parser: () -> ZonedDateTime) = try {
        parser.invoke()
            .toInstant()
            .toEpochMilli()
    } catch (e1: DateTimeParseException) {
        // Reached when the regex accepted the shape but the formatter rejects the values:
        // 2024-13-01 passes \d{4}-\d{2}-\d{2}, but month 13 fails. The logged pattern is whatever
        // string the caller passed, a regex or a format.
        log.e(
            LOG_TAG,
            "ERROR in stringDateToDate(), the regex couldn't match properly the date format, pattern=%s, date string=%s",
            pattern,
            str,
            e1,
        )
        // The error offset is always 1, not the position of the bad character.
        throw ParseException("Couldn't parse the string date properly", 1)
    } catch (e2: NumberFormatException) {
        log.e(
            LOG_TAG,
            "ERROR in stringDateToDate(), date string=%s couldn't be parsed properly, SimpleDateFormat pattern=%s",
            str,
            dateTimeFormatter.toString(),
            e2,
        )
        throw ParseException("Couldn't parse the string date properly", 1)
    }

    /**
     * Converts the input to a Date in one zone, reads that instant back as local fields in the
     * same zone, and formats them. Because parsing and reading use the same zone, wall-clock
     * fields come back unchanged unless the zone's rules move that local time.
     */
    private fun stringDateToStringInOtherFormat(
        desiredFormat: String,
        locale: Locale? = null,
        zoneOffset: ZoneId? = null,
        stringDateToDateConverter: (ZoneId) -> Date,
        temporalAccessorProvider: (Instant, ZoneId) -> TemporalAccessor,
    ): String {
        // The branches differ only in locale, which controls month and day names in the output;
        // parseDefaulting plays no part when formatting.
        val desiredDateTimeFormatter: DateTimeFormatter = if (locale == null) {
            DateTimeFormatterBuilder()
                .append(DateTimeFormatter.ofPattern(desiredFormat, Locale.US))
                .parseDefaulting(ChronoField.DAY_OF_MONTH, 1)
                .toFormatter()
        } else {
            DateTimeFormatterBuilder()
                .append(DateTimeFormatter.ofPattern(desiredFormat, locale))
                .parseDefaulting(ChronoField.DAY_OF_MONTH, 1)
                .toFormatter()
        }

        // The accessor returned by temporalAccessorProvider decides which fields exist. Both
        // callers supply a LocalDateTime, so a desiredFormat containing zone or offset letters
        // throws at format time.
        val temporalAccessor: TemporalAccessor = if (zoneOffset != null) {
            desiredDateTimeFormatter.withZone(zoneOffset)
            // The converter receives the same zone that is used on the next lines to read the
            // instant back.
            val dateFromString: Date = stringDateToDateConverter.invoke(zoneOffset)
            val instant: Instant = dateFromString.toInstant()
            temporalAccessorProvider.invoke(instant, zoneOffset)
        } else {
            // Without a zone, UTC is used
            val dateFromString: Date = stringDateToDateConverter.invoke(ZoneOffset.UTC)
            val instant: Instant = dateFromString.toInstant()
            temporalAccessorProvider.invoke(instant, ZoneOffset.UTC)
        }
        // Example: 2024-03-15 with incomingFormat yyyy-MM-dd and desiredFormat dd/MM/yyyy gives
        // 15/03/2024 in any zone, since the midnight instant is read back in the zone it was made
        // in.
        return desiredDateTimeFormatter.format(temporalAccessor)
    }

    /**
     * Takes the LocalDateTime route at UTC, so format must name both date and time fields;
     * yyyy-MM-dd alone throws ParseException here, while the LocalDate-based stringDateToDate
     * accepts it.
     */
    fun stringDateTimeToDate(date: String, format: String): Date = Date(stringDateTimeToDateMillis(date, format))

    /**
     * Same as above with a chosen zone; a call that omits zoneOffset resolves to the two-argument
     * overload, which gives the same UTC result.
     */
    fun stringDateTimeToDate(date: String, format: String, zoneOffset: ZoneId = ZoneOffset.UTC): Date = Date(stringDateTimeToDateMillis(date, format, zoneOffset))

    /**
     * Takes a string date-time in IS08601 format, and converts it to
     * a Date instance.
     *
     * @param str a date-time in IS08601 format
     * @return a Date instance
     * @throws ParseException
     */
    fun stringDateToDate(str: String): Date = Date(stringDateToDateMillis(str, ZoneOffset.UTC))

    /**
     * Takes a string date-time in IS08601 format, and converts it to
     * milliseconds.
     *
     * @param str a date-time in IS08601 format
     * @return milliseconds value
     * @throws ParseException
     */
    fun stringDateToDateMillis(str: String): Long = stringDateToDateMillis(str, ZoneOffset.UTC)

    /**
     * Takes a string date in the incoming format, and converts it to
     * another string date in the desired format, using the specified locale. If the locale is null then
     * a default instance of Locale is being used (Locale.US).
     *
     * @param incomingFormat the format of the date string
     * @param date a date-time string in IS08601 format
     * @param desiredFormat the desired format to converted to
     * @return String date in the desired format
     * @throws ParseException
     */
    fun stringDateToStringInOtherFormat(date: String, incomingFormat: String, desiredFormat: String, locale: Locale? = null, zoneOffset: ZoneId? = null): String =
        stringDateToStringInOtherFormat(desiredFormat = desiredFormat, locale = locale, zoneOffset = zoneOffset, stringDateToDateConverter = {
            zoneOffsetIntern ->
            stringDateToDate(date = date, format = incomingFormat, zoneOffset = zoneOffsetIntern)
        }) { instant, zoneOffsetIntern ->
            instant.atZone(zoneOffsetIntern)
                .toLocalDateTime()
        }

    /**
     * Returns epoch millis despite the name; the shapes that carry a time of day route here.
     */
    private fun parseStringDateTimeToDate(dateTimeFormatter: DateTimeFormatter, str: String, pattern: String, zoneId: ZoneId) = parseStringDateTimeToDateMillis(dateTimeFormatter, str, pattern, zoneId)

    /**
     * Date-only shapes route here; this also returns epoch millis.
     */
    private fun parseStringDateToDate(dateTimeFormatter: DateTimeFormatter, str: String, pattern: String, zoneId: ZoneId) = parseStringDateToDateMillis(dateTimeFormatter, str, pattern, zoneId)

    /**
     * LocalDate route: any time or zone fields in the text are dropped, and the result is the
     * first instant of that date in zoneId.
     */
    private fun parseStringDateToDateMillis(dateTimeFormatter: DateTimeFormatter, str: String, pattern: String, zoneId: ZoneId) = parseStringDateTimeToDateMillis(dateTimeFormatter, str, pattern) {
        LocalDate.parse(str, dateTimeFormatter)
            .atStartOfDay(zoneId)
    }

    /**
     * Takes a string date-time in IS08601 format, and converts it to
     * a Date instance.
     *
     * @param str a date-time in IS08601 format
     * @param zoneOffset ZoneId
     * @return a Date instance
     * @throws ParseException is thrown if the string does not match a known pattern
     */
    @Suppress("MagicNumber")
    fun stringDateToDate(str: String, zoneOffset: ZoneId = ZoneOffset.UTC): Date = Date(stringDateToDateMillis(str, zoneOffset))

    /**
     * Auto-detecting parse. The regexes differ in separators, length, the T or the trailing Z, so
     * a string fully matches at most one branch and branch order does not change the result; a
     * string matching none throws ParseException. Example: 2024-01-02 03:04:05 at UTC takes the
     * hyphen date-time branch and yields 1704164645000.
     */
    @Suppress("MagicNumber")
    fun stringDateToDateMillis(str: String, zoneOffset: ZoneId = ZoneOffset.UTC): Long {
        when {
            yyyyMmDdTHhMmSsSssZHyphenPattern.matcher(str)
                .matches() -> {
                return parseStringDateTimeToDate(
                    dateTimeFormatter = yyyyMmDdTHhMmSsSssZHyphenDateTimeFormatter,
                    str = str,
                    pattern = yyyyMmDdTHhMmSsSssZHyphenPattern.pattern(),
                    zoneId = zoneOffset,
                )
            }

            yyyyMmDdTHhMmSsSssZSlashPattern.matcher(str)
                .matches() -> {
                return parseStringDateTimeToDate(
                    dateTimeFormatter = yyyyMmDdTHhMmSsSssZSlashDateTimeFormatter,
                    str = str,
                    pattern = yyyyMmDdTHhMmSsSssZSlashPattern.pattern(),
                    zoneId = zoneOffset,
                )
            }

            yyyyMmDdTHhMmSsSssHyphenPattern.matcher(str)
                .matches() -> {
                return parseStringDateTimeToDate(
                    dateTimeFormatter = yyyyMmDdTHhMmSsSssHyphenDateTimeFormatter,
                    str = str,
                    pattern = yyyyMmDdTHhMmSsSssHyphenPattern.pattern(),
                    zoneId = zoneOffset,
                )
            }

            yyyyMmDdTHhMmSsSssSlashPattern.matcher(str)
                .matches() -> {
                return parseStringDateTimeToDate(
                    dateTimeFormatter = yyyyMmDdTHhMmSsSssSlashDateTimeFormatter,
                    str = str,
                    pattern = yyyyMmDdTHhMmSsSssSlashPattern.pattern(),
                    zoneId = zoneOffset,
                )
            }

            yyyyMmDdTHhMmSsSsZHyphenPattern.matcher(str)
                .matches() -> {
                // Splitting on the dot gives the whole-second part and the fraction with its Z:
                // 2024-01-02T03:04:05.12Z becomes 2024-01-02T03:04:05 and 12Z. The regex allows
                // exactly one dot, and dropLastWhile strips only trailing empty pieces.
                val splitArray: Array<String> = str.split("\\.".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                // Z is appended again so the text fits the whole-second Z formatter; the SS regex
                // string is passed only for the log message.
                val parsedDateInMilliseconds = parseStringDateTimeToDateMillis(
                    dateTimeFormatter = yyyyMmDdTHhMmSsZHyphenDateTimeFormatter,
                    str = "${splitArray[0]}Z",
                    pattern = yyyyMmDdTHhMmSsSsZHyphenPattern.pattern(),
                    zoneId = zoneOffset,
                )
                // The regex guarantees two digits here, so toLong cannot fail; hundredths times 10
                // gives milliseconds, so 12 becomes 120.
                val hundredthsOfSecondsInMilliseconds = splitArray[1].substring(0, 2)
                    .toLong() * 10
                // For the example above at UTC: 1704164645000 + 120 = 1704164645120.
                return parsedDateInMilliseconds + hundredthsOfSecondsInMilliseconds
            }

            yyyyMmDdTHhMmSsSsZSlashPattern.matcher(str)
                .matches() -> {
                // Slash variant of the hundredths handling above, with the same split and the same
                // arithmetic.
                val splitArray: Array<String> = str.split("\\.".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val parsedDateInMilliseconds = parseStringDateTimeToDateMillis(
                    dateTimeFormatter = yyyyMmDdTHhMmSsZSlashDateTimeFormatter,
                    str = "${splitArray[0]}Z",
                    pattern = yyyyMmDdTHhMmSsSsZSlashPattern.pattern(),
                    zoneId = zoneOffset,
                )
                val hundredthsOfSecondsInMilliseconds = splitArray[1].substring(0, 2)
                    .toLong() * 10
                return parsedDateInMilliseconds + hundredthsOfSecondsInMilliseconds
            }

            yyyyMmDdHhMmSsHyphenPattern.matcher(str)
                .matches() -> {
                return parseStringDateTimeToDate(
                    dateTimeFormatter = yyyyMmDdHhMmSsHyphenDateTimeFormatter,
                    str = str,
                    pattern = yyyyMmDdHhMmSsHyphenPattern.pattern(),
                    zoneId = zoneOffset,
                )
            }

            yyyyMmDdHhMmSsSlashPattern.matcher(str)
                .matches() -> {
                return parseStringDateTimeToDate(
                    dateTimeFormatter = yyyyMmDdHhMmSsSlashDateTimeFormatter,
                    str = str,
                    pattern = yyyyMmDdHhMmSsSlashPattern.pattern(),
                    zoneId = zoneOffset,
                )
            }

            yyyyMmDdTHhMmSsZHyphenPattern.matcher(str)
                .matches() -> {
                return parseStringDateTimeToDate(
                    dateTimeFormatter = yyyyMmDdTHhMmSsZHyphenDateTimeFormatter,
                    str = str,
                    pattern = yyyyMmDdTHhMmSsZHyphenPattern.pattern(),
                    zoneId = zoneOffset,
                )
            }

            yyyyMmDdTHhMmSsZSlashPattern.matcher(str)
                .matches() -> {
                return parseStringDateTimeToDate(
                    dateTimeFormatter = yyyyMmDdTHhMmSsZSlashDateTimeFormatter,
                    str = str,
                    pattern = yyyyMmDdTHhMmSsZSlashPattern.pattern(),
                    zoneId = zoneOffset,
                )
            }

            // Parsed case-insensitively with hh and a, so 02-01-2024 03:04 pm is 15:04 on 2
            // January.
            ddMmYyyyHhMmAHyphenPattern.matcher(str)
                .matches() -> {
                return parseStringDateTimeToDate(
                    dateTimeFormatter = ddMmYyyyHhMmAHyphenDateTimeFormatter,
                    str = str,
                    pattern = ddMmYyyyHhMmAHyphenPattern.pattern(),
                    zoneId = zoneOffset,
                )
            }

            ddMmYyyyHhMmASlashPattern.matcher(str)
                .matches() -> {
                return parseStringDateTimeToDate(
                    dateTimeFormatter = ddMmYyyyHhMmASlashDateTimeFormatter,
                    str = str,
                    pattern = ddMmYyyyHhMmASlashPattern.pattern(),
                    zoneId = zoneOffset,
                )
            }

            // From this branch on, the LocalDate route is used, so the result is midnight in
            // zoneOffset.
            mmDdYyyyHyphenPattern.matcher(str)
                .matches() -> {
                return parseStringDateToDate(
                    dateTimeFormatter = mmDdYyyyHyphenDateTimeFormatter,
                    str = str,
                    pattern = mmDdYyyyHyphenPattern.pattern(),
                    zoneId = zoneOffset,
                )
            }

            mmDdYyyySlashPattern.matcher(str)
                .matches() -> {
                return parseStringDateToDate(
                    dateTimeFormatter = mmDdYyyySlashDateTimeFormatter,
                    str = str,
                    pattern = mmDdYyyySlashPattern.pattern(),
                    zoneId = zoneOffset,
                )
            }

            // The formatters use the default SMART resolver, which clamps a day of 29 to 31 to the
            // month's length, so 2024-02-31 reads as 2024-02-29 instead of failing.
            yyyyMMddHyphenPattern.matcher(str)
                .matches() -> {
                return parseStringDateToDate(
                    dateTimeFormatter = yyyyMMddHyphenDateTimeFormatter,
                    str = str,
                    pattern = yyyyMMddHyphenPattern.pattern(),
                    zoneId = zoneOffset,
                )
            }

            yyyyMMddSlashPattern.matcher(str)
                .matches() -> {
                return parseStringDateToDate(
                    dateTimeFormatter = yyyyMMddSlashDateTimeFormatter,
                    str = str,
                    pattern = yyyyMMddSlashPattern.pattern(),
                    zoneId = zoneOffset,
                )
            }

            // The day defaults to 1, so 2024/03 and 2024-03 give the same instant.
            yyyyMmHyphenPattern.matcher(str)
                .matches() -> {
                return parseStringDateToDate(
                    dateTimeFormatter = yyyyMmHyphenDateTimeFormatter,
                    str = str,
                    pattern = yyyyMmHyphenPattern.pattern(),
                    zoneId = zoneOffset,
                )
            }

            yyyyMmSlashPattern.matcher(str)
                .matches() -> {
                return parseStringDateToDate(
                    dateTimeFormatter = yyyyMmSlashDateTimeFormatter,
                    str = str,
                    pattern = yyyyMmSlashPattern.pattern(),
                    zoneId = zoneOffset,
                )
            }

            // Takes the LocalDate route, so the hour, minutes, seconds and zone text are parsed
            // but discarded; the result is the start of that calendar date in zoneOffset, not the
            // instant the string names. The day name must agree with the date, or parsing fails.
            eMmmDdHMmSsZYyyyPattern.matcher(str)
                .matches() -> {
                return parseStringDateToDate(
                    dateTimeFormatter = eMmmDdHMmSsZYyyyDateTimeFormatter,
                    str = str,
                    pattern = eMmmDdHMmSsZYyyyPattern.pattern(),
                    zoneId = zoneOffset,
                )
            }

            else -> throw ParseException("No date format could match the string date", 1)
        }
    }

    /**
     * Takes a string date in the format specified, and converts it to
     * a Date instance based on the default date format.
     *
     * @param date
     * @param format
     * @return a Date instance
     */
    fun stringDateToDate(date: String, format: String): Date = Date(stringDateToDateMillis(date, format))

    /**
     *
     * Obtain the local date in the specified format and zoneOffset, and convert it to millis in UTC timezone
     */
    fun stringDateToDate(date: String, format: String, zoneOffset: ZoneId = ZoneOffset.UTC): Date = Date(stringDateToDateMillis(date, format, zoneOffset))

    /**
     *
     * Obtain the local date in the specified format, and convert it to millis in UTC timezone
     */
    fun stringDateToDateMillis(date: String, format: String): Long = parseStringDateToDate(
        dateTimeFormatter = DateTimeFormatterBuilder()
            .append(DateTimeFormatter.ofPattern(format, Locale.US))
            .parseDefaulting(ChronoField.DAY_OF_MONTH, 1)
            .toFormatter(),
        str = date,
        pattern = format,
        zoneId = ZoneOffset.UTC,
    )

    /**
     * Builds a fresh formatter per call, with DAY_OF_MONTH defaulting to 1, then takes the
     * LocalDate route. An invalid format makes ofPattern throw IllegalArgumentException outside
     * the try, so it is not turned into ParseException. Time fields are read but dropped:
     * 2024-03-15 10:30 with yyyy-MM-dd HH:mm gives midnight of 15 March.
     */
    fun stringDateToDateMillis(date: String, format: String, zoneOffset: ZoneId = ZoneOffset.UTC) = parseStringDateToDate(
        dateTimeFormatter = DateTimeFormatterBuilder()
            .append(DateTimeFormatter.ofPattern(format, Locale.US))
            .parseDefaulting(ChronoField.DAY_OF_MONTH, 1)
            .toFormatter(),
        str = date,
        pattern = format,
        zoneId = zoneOffset,
    )

    /**
     * Reads the Date's instant as a local date-time in zoneOffset and formats it, so format may
     * use date and time fields but no zone or offset letters. For example, 1704164645120 with
     * yyyy-MM-dd HH:mm gives 2024-01-02 03:04 at UTC and 2024-01-02 05:04 at +02:00.
     */
    fun dateTimeToStringFormat(date: Date, format: String, zoneOffset: ZoneId = ZoneOffset.UTC) =
        DateTimeFormatterBuilder()
            .append(DateTimeFormatter.ofPattern(format, Locale.US))
            .parseDefaulting(ChronoField.DAY_OF_MONTH, 1)
            .toFormatter()
            .format(date.toInstant().atZone(zoneOffset).toLocalDateTime())

    /**
     * Formats only the local date in zoneOffset, so a time field such as HH in format throws; the
     * zone still picks the day, so 23:30 UTC on 1 March prints 2 March at +02:00.
     */
    fun dateToStringFormat(date: Date, format: String, zoneOffset: ZoneId = ZoneOffset.UTC) =
        DateTimeFormatterBuilder()
            .append(DateTimeFormatter.ofPattern(format, Locale.US))
            .parseDefaulting(ChronoField.DAY_OF_MONTH, 1)
            .toFormatter()
            .format(date.toInstant().atZone(zoneOffset).toLocalDate())

    /**
     *
     * Obtain the date time from a local date time in the specified format and convert it to millis in UTC timezone
     */
    fun stringDateTimeToDateMillis(date: String, format: String, zoneOffset: ZoneId = ZoneOffset.UTC) = parseStringDateTimeToDate(
        DateTimeFormatter.ofPattern(format, Locale.US),
        date,
        format,
        zoneOffset,
    )

    /**
     * Takes a string date-time in the incoming format, and converts it to
     * another string date-time in the desired format, using the specified locale. If the locale is null then
     * a default instance of Locale is being used (Locale.US).
     *
     * @param incomingFormat the format of the date string
     * @param date a date-time string in IS08601 format
     * @param desiredFormat the desired format to converted to
     * @return String date-time in the desired format
     * @throws ParseException
     */
    fun stringDateTimeToStringInOtherFormat(date: String, incomingFormat: String, desiredFormat: String, locale: Locale? = null, zoneOffset: ZoneId? = null): String =
        stringDateToStringInOtherFormat(desiredFormat = desiredFormat, locale = locale, zoneOffset = zoneOffset, stringDateToDateConverter = {
            zoneOffsetIntern ->
            stringDateTimeToDate(date = date, format = incomingFormat, zoneOffset = zoneOffsetIntern)
        }) { instant, zoneOffsetIntern ->
            instant.atZone(zoneOffsetIntern)
                .toLocalDateTime()
        }
}
