/*
 * Holds the clock's two persisted values, the offset of real time from the device clock and
 * whether NTP time is used, in a typed settings store whose defaults come from the constructor
 * flag. NtpClock reads both keys and writes the offset after each accepted sync.
 */
package com.telteno.ucf.services.fclock

import android.content.Context
import com.telteno.common.settings.SettingKey
import com.telteno.common.settings.TypedSettings

class ClockSettings(val context: Context,
                             useNtp: Boolean)
    : TypedSettings<ClockSettings.ClockKey>(
    context,
    SETTINGS_FILE,
    defaultValues(useNtp)) {

    companion object {
        private const val SETTINGS_FILE = "fcd02a82-32c3-4680-9c22-691e769dc299"

        /**
         * USE_NTP_CLOCK defaults to the constructor flag; the offset starts at zero, the device
         * clock, until an NTP answer sets it.
         */
        fun defaultValues(useNtp: Boolean): Map<ClockKey, Any> {
            val defaults = HashMap<ClockKey, Any>()

            defaults[ClockKey.USE_NTP_CLOCK] = useNtp
            defaults[ClockKey.CURRENT_SYSTEM_TIME_OFFSET_TO_REAL_TIME] = 0L

            return defaults
        }
    }

    /**
     * Each key reports its constructor code through getId, so the two codes must stay distinct or
     * the keys would report the same id.
     */
    enum class ClockKey(private val code: Int): SettingKey {
        CURRENT_SYSTEM_TIME_OFFSET_TO_REAL_TIME(0),
        USE_NTP_CLOCK(1);

        override fun getId(): Int {
            return code
        }

    }
}
