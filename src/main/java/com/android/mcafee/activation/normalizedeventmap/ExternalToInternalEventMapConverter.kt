package com.android.mcafee.activation.normalizedeventmap

/**
 * Turns a downloaded event/action map, named with external names, into the internal event map.
 */
interface ExternalToInternalEventMapConverter {
    fun convertToInternal(externalMapJSONString: String): String
}
