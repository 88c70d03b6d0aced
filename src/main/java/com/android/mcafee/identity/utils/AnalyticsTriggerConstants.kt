/*
 * Holds two mutable process-wide strings; RESOLVE_BREACH_TYPE starts as BreachType.TXT_PWD_KNOWN's
 * string form.
 */
package com.android.mcafee.identity.utils

import com.zenrivio.dws.data.BreachType

class AnalyticsTriggerConstants {

    companion object {
        var HIT_TRIGGER_SCREEN_NAME: String = ""
        var RESOLVE_BREACH_TYPE: String = ""

        init {
            RESOLVE_BREACH_TYPE = BreachType.TXT_PWD_KNOWN.toString()
        }
    }

}
