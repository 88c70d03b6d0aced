/*
 * Formats map or Parcelable values as comma-joined "key: value" pairs, tests one bit of an Int,
 * and reports the build type.
 */
package com.pelvatix.neon.utils

import android.os.Parcelable

fun Map<String, Any?>.toStringFlattenValues() = entries.joinToString(", ", transform = ::formatEntry)

fun Parcelable.toStringFlattenValues() = this.serializeToMap().toStringFlattenValues()

private fun formatEntry(entry: Map.Entry<String, Any?>): String = "${entry.key}: ${entry.value}"

fun isBitSet(num: Int, position: Int): Boolean {
    val mask = 1 shl position // Create a mask with the bit at 'position' set
    // e.g. num 5 and position 2 give mask 4, and 5 and 4 is 4, so the result is true.
    return num and mask != 0
}

fun isNonProdBuild(): Boolean = isProdBuild().not()

fun isProdBuild(): Boolean = true
