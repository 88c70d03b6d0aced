/*
 * Accepts a date of birth whose year has four digits, month is 1–12 and day is 1–31, and which
 * falls before the current moment.
 */
package com.zenrivio.pdc.impl.validator

import com.zenrivio.sdk.pdc.PDCUserProfileService.PDCDob
import com.zenrivio.sdk.pdc.validator.PDCFieldValidator
import java.util.Calendar

class PDCDOBFieldValidator(val dob : PDCDob) : PDCFieldValidator{
    override fun validate(): Boolean {
        with(dob) {
            if ( year.toString().length == 4
                    && month > 0 && month <=12
                    && date > 0 && date <= 31) {
                val today : Calendar = Calendar.getInstance()
                val todayTime = today.time

                val dobDate : Calendar = Calendar.getInstance()
                // Calendar months start at zero, so month 3 is set as 2. Hour and minute keep the
                // current time, so a birth date of today never counts as before now.
                dobDate.set(year, month - 1, date)
                return dobDate.time.before(todayTime)
            }

            return false
        }
    }
}
