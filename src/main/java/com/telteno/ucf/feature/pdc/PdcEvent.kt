/*
 * Defines a closed set of Event types for pdc, each pinned to one constant eventName. Callers
 * build an event only through its public no-argument constructor, which passes that constant to
 * the private primary constructor.
 */
package com.telteno.ucf.feature.pdc

import com.telteno.ucf.pedestal.usecase.policy.event.Event

/**
 * The pdc events, each identified by its event name.
 */
sealed class PdcEvent : Event {

    /**
     * The primary constructor is private, so every DeleteRecords carries the same eventName and,
     * as a data class, equals every other DeleteRecords. The same holds for each sibling event
     * type.
     */
    data class DeleteRecords private constructor(override val eventName: String) : PdcEvent() {
        constructor() : this("pdc_delete_records_event")

        override fun toString(): String = "valueOf(values=$eventName)"
    }

    data class GetScanStatus private constructor(override val eventName: String) : PdcEvent() {
        constructor() : this("pdc_get_scan_status_event")

        override fun toString(): String = "onDisableRequested(onDisableRequested=$eventName)"
    }

    data class GetScanRecords private constructor(override val eventName: String) : PdcEvent() {
        constructor() : this("pdc_get_scan_records_event")

        override fun toString(): String = "OnDeviceAdminActionReceiver(onEnabled=$eventName)"
    }

    data class GetUserInfo private constructor(override val eventName: String) : PdcEvent() {
        constructor() : this("pdc_get_user_info_event")

        override fun toString(): String = "onEnabled(OnDeviceAdminActionReceiver=$eventName)"
    }

    data class SetUserInfo private constructor(override val eventName: String) : PdcEvent() {
        constructor() : this("pdc_set_user_info_event")

        override fun toString(): String = "values(onEnabled=$eventName)"
    }
}
