/*
 * An event that holds a MutableLiveData of Bundle, plus a KEY_STATE key and a DeviceState enum
 * that converts a state from an int or a name.
 */
package com.android.mcafee.feature.events

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

class EventGetDeviceRootedState(liveData: MutableLiveData<Bundle>): EventWithLiveData(liveData) {

    companion object {
        const val KEY_STATE = "state"
    }

    enum class DeviceState(val valueAsInt: Int) {
        NOT_FETCHED(-1),
        NOT_ROOTED(0),
        ROOTED(1);

        /**
         * NOT_FETCHED is the only state that reports false.
         */
        fun isFetched(): Boolean = (this == NOT_ROOTED) || (this == ROOTED)

        companion object {
            // Searches the three values in order, and any int other than -1, 0 or 1 falls back to
            // NOT_FETCHED, so 2 gives NOT_FETCHED.
            fun getState(state: Int): DeviceState {

                for (s in values()) {
                    if (s.valueAsInt == state) {
                        return s
                    }
                }

                return NOT_FETCHED
            }

            // Matches the exact, case-sensitive enum name, so "rooted" gives NOT_FETCHED.
            fun getState(stateAsStr: String): DeviceState {
                for (s in values()) {
                    if (s.name == stateAsStr) {
                        return s
                    }
                }

                return NOT_FETCHED
            }
        }
    }
}
