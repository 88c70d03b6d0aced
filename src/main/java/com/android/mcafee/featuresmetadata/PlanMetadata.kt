/*
 * Holds the id_restoration block of the plan metadata as an IdRestoration.
 */
package com.android.mcafee.featuresmetadata

import com.google.gson.annotations.SerializedName

data class PlanMetadata(@SerializedName("id_restoration") var idRestoration: IdRestoration)
