/*
 * Holds three status values parsed by Gson; each field is nullable and defaults to null, so a
 * missing key stays null rather than becoming false or empty.
 */
package com.zenrivio.creditmonitoring.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CreditMonitoringStatus(

	@field:SerializedName("authentication_status") var authenticationStatus: String? = null,

	@field:SerializedName("credit_monitoring_status") var creditMonitoringStatus: Boolean? = null,

	@field:SerializedName("credit_lock_status") var creditLockStatus: Boolean? = null

) : Parcelable
