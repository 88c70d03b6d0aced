/*
 * Parcelable record pairing a Plan with its product ids and contained PlanFeatures.
 */
package com.android.mcafee.features

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FeaturePurchase (
    var plan: Plan,
    var productId : List<String>,
    var planContainFeatures: List<PlanFeatures>
): Parcelable
