/*
 * Unchecked exception for cellular-switching errors, built from a message, a cause or both; its
 * companion holds a write-settings permission message.
 */
package com.pelvatix.uafidentity.athm.cellular

class CellularException : RuntimeException {

    constructor(message: String) : super(message)

    constructor(message: String, throwable: Throwable) : super(message, throwable)

    constructor(throwable: Throwable) : super(throwable)

    companion object {
        internal val NO_WRITE_SETTING_PERMISSION =
            "Application does not have Settings.ACTION_MANAGE_WRITE_SETTINGS permission"
    }
}
