/*
 * Event that stores a trigger string under "trigger" when given one; the no-argument form carries
 * no data.
 */
package com.android.mcafee.identity.event

import com.android.mcafee.eventsbus.Event

class VZEventShowUpgradePostBasicScan() : Event() {
    constructor(trigger: String) : this() {
        data.put("trigger", trigger)
    }
}
