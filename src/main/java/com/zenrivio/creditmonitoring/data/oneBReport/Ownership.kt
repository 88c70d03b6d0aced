package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

/**
 * Holds an ownership code that Gson reads from "@"-prefixed JSON keys; all four fields default to
 * null when the key is missing.
 */
data class Ownership(

	@field:SerializedName("@abbreviation")
	var abbreviation: String? = null,

	@field:SerializedName("@description")
	var description: String? = null,

	@field:SerializedName("@symbol")
	var symbol: String? = null,

	@field:SerializedName("@rank")
	var rank: String? = null
)
