/*
 * Event that reports an account reactivation status, stored by enum name under STATUS. The nested
 * enum parses such names back.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

class EventAccountReactivation : Event {
    enum class ReActivationAccountStatus {
        NEW, SAME, DIFFERENT;

        companion object {
            /**
             * Matches names ignoring case, so "same" gives SAME, and any string matching no
             * constant falls back to NEW.
             */
            fun getReActivationAccountStatus(status: String): ReActivationAccountStatus {
                values().forEach {
                    if (it.name.equals(status, true)) {
                        return it
                    }
                }
                return NEW
            }
        }
    }


    constructor() : super()

    constructor(status: ReActivationAccountStatus) : this() {
        data[STATUS] = status.name
    }

    companion object {
        const val STATUS = "status"
    }
}
