/*
 * SerializedName maps the digit-led JSON keys onto valid Kotlin property names.
 */
package com.zenrivio.creditmonitoring.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Each field defaults to a new empty instance, so a missing key gives an object, not null.
 */
@Parcelize
data class CreditReportResponse(

    @field:SerializedName("1B_SCORE") var oneBScore: OneBScore? = OneBScore(),

    @field:SerializedName("1B_REPORT") var oneBReport: OneBReport? = OneBReport(),

    @field:SerializedName("3B_REPORT") var threeBReport: ThreeBReport? = ThreeBReport(),

    @field:SerializedName("3B_SCORE") var threeBScore: ThreeBScore? = ThreeBScore()

) : Parcelable
