package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

/**
 * Holds an open or closed code read by Gson from "@"-prefixed keys; all four nullable strings
 * default to null when absent.
 */
data class OpenClosed(

	@field:SerializedName("@abbreviation")
	var abbreviation: String? = null,

	@field:SerializedName("@description")
	var description: String? = null,

	@field:SerializedName("@symbol")
	var symbol: String? = null,

	@field:SerializedName("@rank")
	var rank: String? = null
)
