package com.zenrivio.pdc.impl.validator

/**
 * Shared checks of the profile field validators.
 */
object ValidatorUtils {

    /**
     * True when the value's length lies within [min, max] (both inclusive).
     */
    fun validateFieldLength(value: String, min: Int, max: Int): Boolean {
        return value.length in min..max
    }
}
