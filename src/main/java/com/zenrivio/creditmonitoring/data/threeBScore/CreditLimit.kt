package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

data class CreditLimit(@SerializedName("$") var `$`:String?=null) {
}
