package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

/**
 * Holds an origin code that Gson fills from "@"-prefixed JSON keys; each property is nullable and
 * stays null if absent.
 */
data class Origin(

	@field:SerializedName("@abbreviation")
	var abbreviation: String? = null,

	@field:SerializedName("@description")
	var description: String? = null,

	@field:SerializedName("@symbol")
	var symbol: String? = null,

	@field:SerializedName("@rank")
	var rank: String? = null
)
