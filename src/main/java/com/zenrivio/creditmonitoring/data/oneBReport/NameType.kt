/*
 * Holds one coded value that Gson reads from JSON keys prefixed "@"; unlike sibling classes, all
 * four strings are required constructor arguments.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

data class NameType(


	@field:SerializedName("@abbreviation")
	var abbreviation: String,

	@field:SerializedName("@description")
	var description: String,

	@field:SerializedName("@symbol")
	var symbol: String,

	@field:SerializedName("@rank")
	var rank: String
)
