/*
 * A parcelable pair of a key and an Int status, listed inside RemediationInfo.
 */
package com.zenrivio.sdk.dws.ids

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RemediationStatus(val key:String, val status: Int):Parcelable
