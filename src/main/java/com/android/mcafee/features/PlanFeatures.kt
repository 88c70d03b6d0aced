/*
 * Pairs a Feature with its limit string, made parcelable through @Parcelize for passing between
 * components.
 */
package com.android.mcafee.features

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class PlanFeatures( var feature: Feature,  var limit: String) : Parcelable
