package com.telteno.ucf.interfaces

import com.telteno.ucf.interfaces.config.ConfigState
import kotlinx.coroutines.flow.Flow

/** The SDK's service configuration as it changes. */
interface ConfigRepository {
    fun configState(): Flow<ConfigState>
}
