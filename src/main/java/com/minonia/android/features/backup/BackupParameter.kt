package com.minonia.android.features.backup

/**
 * flags is a bit set: setManual ORs in 1 and setFromAlarm ORs in 4, so both together give 5.
 */
open class BackupParameter(val flags: Int) {

    open class Builder {
        // The setter's JVM name differs from setFlags below, so Java callers get the chaining one.
        @set:JvmName("setFlagsValue")
        var flags: Int = 0
        /**
         * Replaces every bit, so call it before setManual or setFromAlarm.
         */
        open fun setFlags(flags: Int): Builder = this.apply { this.flags = flags }
        open fun build() = BackupParameter(flags)

        // Flag bit marking a backup started from an alarm
        open fun setFromAlarm(): Builder {
            flags = flags or 4
            return this
        }

        // Flag bit marking a manually started backup
        open fun setManual(): Builder {
            flags = flags or 1
            return this
        }
    }
}
