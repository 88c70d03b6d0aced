/*
 * Carries the JSON "alerts" array parsed by Gson, and is Parcelable so it can pass between Android
 * components.
 */
package com.zenrivio.creditmonitoring.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CreditAlertListResponse(

	@field:SerializedName("alerts")	var alerts: ArrayList<Alerts> = arrayListOf()

) : Parcelable
