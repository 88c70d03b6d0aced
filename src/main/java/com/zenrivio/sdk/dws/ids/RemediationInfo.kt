/*
 * A parcelable record pairing one breach reference id with that breach's status entries.
 */
package com.zenrivio.sdk.dws.ids

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RemediationInfo (val breachRefId:String,val remediationStatusList: List<RemediationStatus>) : Parcelable
