/*
 * Validator contract; validateWithSpecific maps validate() true to VALIDATION_OK (0) and false to
 * -1.
 */
package com.zenrivio.sdk.pdc.validator

interface PDCFieldValidator {

    companion object {
        const val VALIDATION_OK = 0
    }

    fun validate(): Boolean

    fun validateWithSpecific(): Int {
        if (validate()) return VALIDATION_OK else return -1
    }
}
