/*
 * Holds the SDK's initialization State, which update sets and observeState hands out as LiveData.
 */
package com.telteno.ucf.interfaces

import androidx.lifecycle.LiveData

/** Where the SDK's initialization is. */
interface InitStatus {

    enum class State {
        APPLICATION_INIT_NOT_STARTED,
        APPLICATION_INIT_ONGOING,
        APPLICATION_INIT_COMPLETED,
        APPLICATION_INIT_FAILED_GENERAL,
    }

    /**
     * The parameter named enabled carries the new State, not a flag.
     */
    fun update(enabled: State)

    fun observeState(): LiveData<State>
}
