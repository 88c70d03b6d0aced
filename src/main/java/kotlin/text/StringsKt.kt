/*
 * One-line wrappers over standard-library string and char-sequence functions, each passing its
 * arguments through with fixed options such as exact case, a missing-delimiter fallback or a
 * literal delimiter. Four functions take a defaultMask whose bits choose the library default
 * instead of the passed argument. The functions are independent and share no state.
 */
package kotlin.text

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentCollection
import androidx.compose.ui.text.AnnotatedString
import kotlin.random.Random
import kotlin.ranges.IntRange

// defaultMask: bit 2 selects the default start index, bit 4 the default case handling
fun CharSequence.indexOfText(
    value: String,
    startIndex: Int,
    ignoreCase: Boolean,
    defaultMask: Int,
): Int = indexOf(
    value,
    if ((defaultMask and 2) != 0) 0 else startIndex,
    if ((defaultMask and 4) != 0) false else ignoreCase,
)

/**
 * Matching is case-sensitive, a negative startIndex acts as 0, and -1 means no char was found.
 */
fun String.indexOfAnyChars(
    chars: CharArray,
    startIndex: Int,
): Int = indexOfAny(chars, startIndex, ignoreCase = false)

// defaultMask: bit 2 selects the default start index (the last index)
fun CharSequence.lastIndexOfChar(
    char: Char,
    startIndex: Int,
    defaultMask: Int,
): Int = lastIndexOf(char, if ((defaultMask and 2) != 0) lastIndex else startIndex, ignoreCase = false)

/**
 * Returns -1 when value is absent; e.g. "a/b/c" with "/" gives 3.
 */
fun String.lastIndexOfText(value: String): Int = lastIndexOf(value)

fun String.lastIndexOfAnyChars(chars: CharArray): Int =
    lastIndexOfAny(chars)

/**
 * Splits on \r\n, \n or \r; a trailing newline yields an empty last element.
 */
fun String.linesOf(): List<String> = lines()

/**
 * Pads with spaces; a length at or below the current length returns the string unchanged, and a
 * negative length throws.
 */
fun String.padEndText(length: Int): String = padEnd(length)

/**
 * Every char in the alphabet appears once, so each is equally likely.
 */
fun randomChar(random: Random): Char = "23456789abcdefghjkmnpqrstvwxyz".random(random)

/**
 * Compares len chars of text from thisOffset with the start of "Infinity", ignoring case; e.g.
 * "-inf" with offset 1, len 3 is true, and an out-of-range offset or a len above 8 gives false.
 */
fun regionMatchesInfinity(
    thisOffset: Int,
    len: Int,
    text: String,
): Boolean = text.regionMatches(thisOffset, "Infinity", 0, len, ignoreCase = true)

/**
 * Out-of-range offsets or lengths give false rather than throwing.
 */
fun String.regionMatchesAt(
    thisOffset: Int,
    other: String,
    otherOffset: Int,
    len: Int,
): Boolean = regionMatches(thisOffset, other, otherOffset, len, ignoreCase = false)

fun String.removePrefixText(prefix: String): String = removePrefix(prefix)

/**
 * E.g. "abcdef" with 1 and 3 gives "adef"; an endIndex below startIndex throws.
 */
fun removeRangeText(
    startIndex: Int,
    endIndex: Int,
    text: String,
): CharSequence = text.removeRange(startIndex, endIndex)

/**
 * Returns a new sequence; the builder itself keeps its "&".
 */
fun StringBuilder.removeAmpersandSuffix(): CharSequence = removeSuffix("&")

fun String.removeSuffixText(suffix: String): String = removeSuffix(suffix)

/**
 * Needs a quote at both ends: "\"a\"" gives "a", while a lone "\"" stays unchanged.
 */
fun String.removeQuotes(): String =
    removeSurrounding("\"")

fun String.repeatText(times: Int): String = repeat(times)

fun String.removeWwwPrefix(): String =
    replace(oldValue = "www.", newValue = "", ignoreCase = true)

fun String.replaceChar(oldChar: Char, newChar: Char): String =
    replace(oldChar, newChar, ignoreCase = false)

fun String.replaceText(
    oldValue: String,
    newValue: String,
): String = replace(oldValue, newValue, ignoreCase = false)

/**
 * Keeps the slash itself: "a/b/c" gives "a/b/"; without a slash the string is returned whole.
 */
fun String.removeAfterLastSlash(): String =
    replaceAfterLast(delimiter = "/", replacement = "")

fun String.replaceFirstText(
    oldValue: String,
    newValue: String,
): String = replaceFirst(oldValue, newValue, ignoreCase = false)

/**
 * E.g. "hello" with 1, 3 and "X" gives "hXlo".
 */
fun String.replaceRangeAnnotated(
    startIndex: Int,
    endIndex: Int,
    replacement: AnnotatedString,
): CharSequence = replaceRange(startIndex, endIndex, replacement)

/**
 * Throws unless the string holds exactly one char.
 */
fun String.singleChar(): Char = single()

// defaultMask: bit 2 selects the default case handling, bit 4 the default limit
fun CharSequence.splitByAny(
    delimiters: Array<String>,
    limit: Int,
    ignoreCase: Boolean,
    defaultMask: Int,
): List<String> = split(
    *delimiters,
    ignoreCase = if ((defaultMask and 2) != 0) false else ignoreCase,
    limit = if ((defaultMask and 4) != 0) 0 else limit,
)

fun String.splitByChars(delimiters: CharArray): List<String> = split(*delimiters)

fun String.splitToSequenceStrings(delimiters: Array<String>): Sequence<String> = splitToSequence(*delimiters)

/**
 * Out-of-range startIndex gives false.
 */
fun startsWithIgnoreCaseAt(startIndex: Int, text: String, prefix: String): Boolean = text.startsWith(prefix, startIndex, ignoreCase = true)

/**
 * E.g. "; Boundary=x" at index 2 is true.
 */
fun CharSequence.startsWithBoundary(startIndex: Int): Boolean = startsWith("boundary=", startIndex, ignoreCase = true)

fun String.startsWithIgnoreCase(prefix: String): Boolean = startsWith(prefix, ignoreCase = true)

fun startsWithAt(startIndex: Int, text: String, prefix: String): Boolean = text.startsWith(prefix, startIndex)

fun CharSequence.startsWithMultipart(): Boolean = startsWith("multipart/")

fun String.startsWithChar(char: Char): Boolean = startsWith(char)

fun String.startsWithText(prefix: String): Boolean = startsWith(prefix)

/**
 * Gives "" when the delimiter is missing, whereas substringAfterChar gives the whole string.
 */
fun String.substringAfterCharEmpty(
    delimiter: Char,
): String = substringAfter(delimiter, missingDelimiterValue = "")

fun String.substringAfterChar(
    delimiter: Char,
): String = substringAfter(delimiter)

fun String.substringAfterText(
    delimiter: String,
): String = substringAfter(delimiter)

/**
 * "a:b:c" gives "c"; no colon gives "".
 */
fun String.substringAfterLastColon(): String =
    substringAfterLast(delimiter = ":", missingDelimiterValue = "")

fun String.substringAfterLastCharEmpty(
    delimiter: Char,
): String = substringAfterLast(delimiter, missingDelimiterValue = "")

fun StringBuilder.appendAll(vararg values: String) {
    append(*values)
}

fun String.substringAfterLastChar(
    delimiter: Char,
): String = substringAfterLast(delimiter)

/**
 * Sets the length to 0 so the builder can be reused.
 */
fun StringBuilder.clearBuilder() {
    clear()
}

fun String.substringAfterLastText(
    delimiter: String,
): String = substringAfterLast(delimiter)

/**
 * Negative, zero or positive as this sorts before, equal to or after other.
 */
fun String.compareIgnoreCase(other: String): Int = compareTo(other, ignoreCase = true)

/**
 * "name{x}" gives "name"; no brace gives "".
 */
fun String.substringBeforeBraceEmpty(): String =
    substringBefore('{', missingDelimiterValue = "")

fun CharSequence.containsIgnoreCase(other: CharSequence): Boolean = contains(other, ignoreCase = true)

fun String.substringBeforeChar(
    delimiter: Char,
): String = substringBefore(delimiter)

fun CharSequence.containsChar(char: Char): Boolean = contains(char)

fun String.substringBeforeText(
    delimiter: String,
): String = substringBefore(delimiter)

fun CharSequence.containsText(other: CharSequence): Boolean = contains(other)

/**
 * "f(a)(b)" gives "f(a)"; no paren gives "".
 */
fun String.substringBeforeLastParenEmpty(): String =
    substringBeforeLast(delimiter = '(', missingDelimiterValue = "")

/**
 * "A.CLASS" matches, since case is ignored.
 */
fun String.endsWithClass() = endsWith(suffix = ".class", ignoreCase = true)

/**
 * "a.tar.gz" gives "a.tar"; no dot gives "".
 */
fun String.substringBeforeLastDotEmpty(): String =
    substringBeforeLast(delimiter = ".", missingDelimiterValue = "")

fun CharSequence.endsWithXml(): Boolean = endsWith(suffix = ".xml")

fun String.substringBeforeLastChar(
    delimiter: Char,
): String = substringBeforeLast(delimiter)

fun CharSequence.endsWithChar(char: Char): Boolean = endsWith(char)

fun String.substringBeforeLastText(
    delimiter: String,
): String = substringBeforeLast(delimiter)

fun String.endsWithText(suffix: String): Boolean = endsWith(suffix)

/**
 * Adds each char to the builder in order.
 */
fun CharSequence.toCollectionInto(
    destination: PersistentCollection.Builder<Char>,
) {
    toCollection(destination)
}

fun String.equalsExact(other: String): Boolean = equals(other, ignoreCase = false)

fun String.toCharList(): List<Char> = toList()

/**
 * Throws NoSuchElementException on an empty string.
 */
fun String.firstChar(): Char = first()

/**
 * Strips leading whitespace and "|" from each line and drops a blank first and last line.
 */
fun String.trimMarginText(): String = trimMargin()

/**
 * An empty string gives the empty range 0..-1.
 */
fun String.indicesOf(): IntRange = indices

fun String.trimStartText(): CharSequence = trimStart()

// defaultMask: bit 2 selects the default start index
fun CharSequence.indexOfChar(
    char: Char,
    startIndex: Int,
    defaultMask: Int,
): Int = indexOf(char, if ((defaultMask and 2) != 0) 0 else startIndex, ignoreCase = false)

/**
 * Step 1, no partial windows: "abcd" with size 2 gives windows "ab", "bc", "cd"; a size above the
 * length gives an empty list.
 */
fun <R> windowedStrings(
    size: Int,
    text: String,
    transform: (CharSequence) -> R,
): List<R> = text.windowed(size, transform = transform)
