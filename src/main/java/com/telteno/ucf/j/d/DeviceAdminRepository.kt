package com.telteno.ucf.j.d

import com.telteno.ucf.j.a.DeviceAdminRequest
import kotlinx.coroutines.flow.Flow

/** The device admin requests: asking for enabling or disabling, and the requests made so far. */
interface DeviceAdminRepository {
    /** The enable requests, as they are made. */
    fun observeEnabled(): Flow<DeviceAdminRequest>

    /** The disable requests, as they are made. */
    fun observeDisabled(): Flow<DeviceAdminRequest>

    /** Requests enabling [policy]; emits the request once it is made. */
    fun enableWith(policy: String, reason: String, deadline: Long): Flow<DeviceAdminRequest>

    /** Requests disabling [policy]; emits the request once it is made. */
    fun disableWith(policy: String, reason: String, deadline: Long): Flow<DeviceAdminRequest>

    fun setEnabled(enabled: Boolean)
}
