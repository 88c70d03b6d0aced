/*
 * Holds the coded reason that Gson reads from "@"-prefixed JSON keys; every property defaults to
 * null, so a missing key stays null.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

data class NoScoreReason(

	@field:SerializedName("@abbreviation")
	var abbreviation: String? = null,

	@field:SerializedName("@description")
	var description: String? = null,

	@field:SerializedName("@symbol")
	var symbol: String? = null,

	@field:SerializedName("@rank")
	var rank: String? = null
)
