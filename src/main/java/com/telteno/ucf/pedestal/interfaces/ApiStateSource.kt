package com.telteno.ucf.pedestal.interfaces

import com.telteno.ucf.pedestal.interfaces.api.ApiState
import kotlinx.coroutines.flow.Flow

/** The server API state: each new state as it comes, and the one that holds now (null while none is known). */
interface ApiStateSource {
    fun apiState(): Flow<ApiState?>

    fun currentState(): ApiState?
}
