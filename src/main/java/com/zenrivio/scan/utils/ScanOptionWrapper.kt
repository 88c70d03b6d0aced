package com.zenrivio.scan.utils

import com.zenrivio.sdk.scan.ScanOption

/**
 * Typed access to the options of one scanner.
 */
open class ScanOptionWrapper(val scanOption: ScanOption) {

    /** The option as a Boolean, or null when it is missing or not a Boolean. */
    fun getBoolean(key: String): Boolean? = scanOption.getOption(key) as? Boolean

    fun getString(key: String): String? = scanOption.getOption(key) as? String
}
