/*
 * Request body that sets the archive flag on every breach whose id is listed under source_uuids.
 */
package com.telteno.ucf.identity.remote.model

import com.google.gson.annotations.SerializedName

data class BreachArchiveRequest(
		@SerializedName("archive")
		val archive: Boolean,
		@SerializedName("source_uuids")
		val breachIds: List<String>
)
