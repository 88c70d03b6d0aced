/*
 * Gives numeric logger codes for export and breach archive events.
 */
package com.pelvatix.uafids.utils

enum class LoggerCode(val code: Int) {
    GET_EXPORT_DOCUMENTS_DATA(2030),

    ARCHIVE_BREACH_SUCCESS(7034),
    ARCHIVE_BREACH_FAILED(7035),
    UNARCHIVE_BREACH_SUCCESS(7032),
    UNARCHIVE_BREACH_FAILED(7033);

    /**
     * Prints the number, e.g. ARCHIVE_BREACH_SUCCESS as 7034.
     */
    override fun toString(): String {
        return this.code.toString()
    }
}
