package com.minonia.mobilecomponents.android.dvapi.model.dv.sync

/**
 * Command that stores a system attribute.
 */
class StoreAttribute(
    val systemAttribute: Pair<String, String>
) : Command()
