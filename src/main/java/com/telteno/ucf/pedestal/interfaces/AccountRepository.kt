package com.telteno.ucf.pedestal.interfaces

import androidx.lifecycle.LiveData
import com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData
import kotlinx.coroutines.flow.Flow

/** The user's account and family group, and the requests that change them. */
interface AccountRepository {

    /** The family group as last loaded; null until it is loaded. */
    fun freaGroupData(): LiveData<FreaGroupData>

    /** Looks up [query] in the account; the flow ends with the answer. */
    fun lookup(query: String): Flow<Any?>

    /** Renames the device [deviceUuid] under the licence [licenseUuid]. */
    fun renameDevice(deviceUuid: String, licenseUuid: String, newDeviceName: String): Flow<Unit?>

    /** Frees the licence that the device [deviceUuid] holds. */
    fun releaseDeviceLicense(deviceUuid: String): Flow<Unit?>

    /** Turns the account setting on or off. */
    fun toggleSetting(enabled: Boolean): Flow<Unit>
}
