/*
 * Top-level Gson wrapper that reads the plan_metadata object into PlanMetadata.
 */
package com.android.mcafee.featuresmetadata

import com.google.gson.annotations.SerializedName

data class FeaturesPlanMetadata(@SerializedName("plan_metadata") var planMetadata: PlanMetadata)
