/*
 * Thin extension wrappers over standard-library range helpers that clamp numbers into bounds or
 * ranges, pick a random element of an int or long range, and reverse or step an int progression.
 */
package kotlin.ranges

import kotlin.random.Random

fun Double.coerceAtLeastZero() = coerceAtLeast(0.0)

fun Double.coerceAtMostOne() = coerceAtMost(1.0)

/**
 * coerceIn throws IllegalArgumentException when the range is empty, e.g. 5..1.
 */
fun Int.clampToRange(range: IntRange): Int = coerceIn(range)

fun Long.clampToLongRange(range: LongRange): Long = coerceIn(range)

fun Float.clampToFloatRange(
    range: ClosedFloatingPointRange<Float>,
): Float = coerceIn(range)

/**
 * Throws NoSuchElementException when the range is empty.
 */
fun IntRange.randomInRange(random: Random.Default): Int = random(random)

fun LongRange.randomLongInRange(random: Random.Default): Long = random(random)

fun IntRange.reversedRange(): IntProgression = reversed()

/**
 * Step must be positive, or step throws IllegalArgumentException; e.g. step 2 over 1..6 gives 1,
 * 3, 5.
 */
fun stepRange(step: Int, range: IntRange): IntProgression = range.step(step)
