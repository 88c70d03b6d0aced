package com.zenrivio.scan.scanners.vsm.builder

/**
 * Runs [block] with this list when it holds at least one item; an empty list does nothing.
 */
internal inline fun <T> List<T>.ifFilledTo(block: (List<T>) -> Unit) {
    if (isNotEmpty()) block(this)
}
