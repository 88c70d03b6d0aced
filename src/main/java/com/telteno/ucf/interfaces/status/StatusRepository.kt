package com.telteno.ucf.interfaces.status

import androidx.lifecycle.LiveData
import java.util.Date

/** Protection status as the status screens observe it. */
interface StatusRepository {
    /** Whether protection is on. */
    val status: LiveData<Boolean>

    /** Whether the permission protection needs was lost; only [updatePermissionLostState] sets it. */
    val permissionLostState: LiveData<Boolean>

    fun updatePermissionLostState(lost: Boolean)

    /** Time of the last status update, null before the first. */
    fun lastUpdateTime(): LiveData<Date?>

    fun serviceState(): LiveData<ServiceState>
}
