package com.telteno.ucf.interfaces

import com.telteno.ucf.pedestal.interfaces.result.Resource
import kotlinx.coroutines.flow.Flow

/** The state of the SDK's accessibility service, and the switch that turns it on or off. */
interface AccessibilityRepository {

    /** Whether the service is enabled; null while it is not known yet. */
    fun isAccessibilityEnabled(): Boolean?

    /** Turns the service on or off; the flow ends with the result of the change. */
    fun setAccessibilityEnabled(enabled: Boolean): Flow<Resource<Unit>>
}
