package com.pelvatix.neon.commands.clientparams.neon

/**
 * A section of call filter rows grouped under a date.
 */
data class CallFilterSectionViewData(var date: String, var rows: ArrayList<CallFilterDataItem>)
