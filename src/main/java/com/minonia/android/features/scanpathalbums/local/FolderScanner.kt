package com.minonia.android.features.scanpathalbums.local

/**
 * True when this list holds any element of the given array; an empty array always gives false.
 */
fun List<String>.containsAtLeastOneElement(list: Array<String>): Boolean = list.any {
    this.contains(it)
}
