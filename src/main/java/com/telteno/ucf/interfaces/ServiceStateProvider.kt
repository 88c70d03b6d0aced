package com.telteno.ucf.interfaces

import com.telteno.ucf.interfaces.accessibility.ServiceState
import kotlinx.coroutines.flow.Flow

/** Gives the state of the accessibility service as it changes; null while it is unknown. */
interface ServiceStateProvider {
    fun state(): Flow<ServiceState?>
}
