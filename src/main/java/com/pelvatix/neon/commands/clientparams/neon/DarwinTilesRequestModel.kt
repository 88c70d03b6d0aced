/*
 * Request body that the POST tile call sends, serialized by Gson.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.google.gson.annotations.SerializedName

data class DarwinTilesRequestModel(
    @SerializedName("id") val id: String,
    @SerializedName("contentId") val darwinTilesContentId: String
)
