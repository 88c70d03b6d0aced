/*
 * Carries the version code and name reached by an upgrade in the event's data map, stored under
 * the two keys defined in the companion object.
 */
package com.android.mcafee.upgrade.event

import com.android.mcafee.eventsbus.Event

/**
 * Creates event with version related information
 */
class EventUpgraded : Event {

    constructor() : super()

    constructor(upgradedVersionCode: Long, upgradedVersionName: String) : this() {
        data[UPGRADED_VERSION_CODE] = upgradedVersionCode
        data[UPGRADED_VERSION_NAME] = upgradedVersionName
    }

    companion object {
        const val UPGRADED_VERSION_CODE = "upgraded_version_code"
        const val UPGRADED_VERSION_NAME = "upgraded_version_name"
    }
}
