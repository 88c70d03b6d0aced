package com.zenrivio.billingui

import com.google.gson.Gson

/**
 * Turns the submit parameters into the JSON string sent to the ISP, under the serialized names of
 * [SubmitParamData] and [TrackingParams].
 */
object SubmitParamJsonConverter {

    fun toJSonString(submitParamData: SubmitParamData): String = Gson().toJson(submitParamData)
}
