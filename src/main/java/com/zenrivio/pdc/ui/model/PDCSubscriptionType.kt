/*
 * Maps each subscription type to the string value that identifies it.
 */
package com.zenrivio.pdc.ui.model

enum class PDCSubscriptionType(val pdcSubscriptionType: String) {
    PDC_MANUAL("pdc-manual"),
    PDC_AUTO("pdc-auto");

    companion object {
        /**
         * Returns true only when sType equals "pdc-auto"; "pdc-manual" or any other string yields
         * false.
         */
        fun pdfAutoRemediationOn(sType: String): Boolean {
            for (type in values()) {
                if (sType == PDCSubscriptionType.PDC_AUTO.pdcSubscriptionType)
                    return true
            }
            return false
        }
    }
}
