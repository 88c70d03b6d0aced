/*
 * Holds one coded entry read by Gson: abbreviation, description, symbol and rank, each an optional
 * string under an "@"-prefixed key.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

data class Code(@SerializedName("@abbreviation") var abbreviation:String?=null,
                @SerializedName("@description")var description:String?=null,
                @SerializedName("@symbol")var symbol:String?=null,
                @SerializedName("@rank")var rank:String?=null){
}
