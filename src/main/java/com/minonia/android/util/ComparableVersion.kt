package com.minonia.android.util

/**
 * A version string that compares part by part: numbers numerically, other parts as text, with
 * missing trailing parts counting as 0. For example "1.10" > "1.9" and "2.0" == "2".
 */
class ComparableVersion(private val version: String) : Comparable<ComparableVersion> {

    private val parts: List<String> = version.trim().split('.', '-', '_').filter { it.isNotEmpty() }

    override fun compareTo(other: ComparableVersion): Int {
        val size = maxOf(parts.size, other.parts.size)
        for (i in 0 until size) {
            val result = comparePart(parts.getOrElse(i) { "0" }, other.parts.getOrElse(i) { "0" })
            if (result != 0) {
                return result
            }
        }
        return 0
    }

    /**
     * A number sorts after text (so "1.0" > "1.0-beta"'s "beta" part), numbers compare by value and
     * text parts alphabetically ignoring case.
     */
    private fun comparePart(first: String, second: String): Int {
        val firstNumber = first.toBigIntegerOrNull()
        val secondNumber = second.toBigIntegerOrNull()
        return when {
            firstNumber != null && secondNumber != null -> firstNumber.compareTo(secondNumber)
            firstNumber != null -> 1
            secondNumber != null -> -1
            else -> first.compareTo(second, ignoreCase = true)
        }
    }

    override fun equals(other: Any?): Boolean = other is ComparableVersion && compareTo(other) == 0

    override fun hashCode(): Int = parts.map { it.toBigIntegerOrNull()?.toString() ?: it.lowercase() }
        .dropLastWhile { it == "0" }.hashCode()

    override fun toString(): String = version
}
