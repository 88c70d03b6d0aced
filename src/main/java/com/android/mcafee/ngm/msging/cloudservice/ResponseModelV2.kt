/*
 * Gson V2 response made of metadata and viewers; viewers defaults to an empty mutable list when
 * built in Kotlin without it.
 */
package com.android.mcafee.ngm.msging.cloudservice

import com.google.gson.annotations.SerializedName

data class ResponseModelV2(@SerializedName("metadata") var metadata: Metadata,
                           @SerializedName("viewers") var viewers: MutableList<Viewer> = mutableListOf())
