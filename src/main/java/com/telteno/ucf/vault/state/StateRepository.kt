package com.telteno.ucf.vault.state

import kotlinx.coroutines.flow.Flow

/** The request state of the device uuid: true while a request is pending. */
interface StateRepository {

    /** The state on each change. */
    fun updates(): Flow<Boolean>
}
