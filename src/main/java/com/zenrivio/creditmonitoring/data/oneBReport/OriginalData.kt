package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

data class OriginalData(

	@field:SerializedName("$")
	var `$`: String? = null
)
