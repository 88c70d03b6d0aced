/*
 * Holds the state of a call filter view: filter labels, an optional section list, spam and blocked
 * counts, and empty-history and API error flags, all defaulted so it can start empty.
 */
package com.pelvatix.neon.commands.clientparams.neon

import java.util.ArrayList

data class CallFilterData (
    var showFilter: Boolean = false,
    var filters: ArrayList<String> = arrayListOf(),
    var sections: ArrayList<CallFilterSectionViewData>? = arrayListOf(),
    var totalSpamCalls: Int = 0,
    var totalSpamCallsCount :Int = 0,
    var blockedCount: Int = 0,
    var identifiedSpamCount : Int = 0,
    var isEmptyCallHistrory: Boolean=false,
    var spammerCount:Int = 0,
    var spooferCount:Int = 0,
    var isApiError: Boolean = false)
