/*
 * Event whose email constructor stores the address under "updated_email"; the no-argument form
 * carries no data.
 */
package com.android.mcafee.identity.event

import com.android.mcafee.eventsbus.Event

class VZApplyMemberSettingEvent() : Event() {

    constructor(email: String) : this() {
        data.put("updated_email", email)
    }
}
