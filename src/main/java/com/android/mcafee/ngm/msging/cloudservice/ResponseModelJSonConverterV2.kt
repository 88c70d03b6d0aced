package com.android.mcafee.ngm.msging.cloudservice

import com.google.gson.Gson

/** JSON form of the v2 card list response (metadata and viewers), as stored and handed on. */
object ResponseModelJSonConverterV2 {

    private val gson = Gson()

    @JvmStatic
    fun toJSonString(responseModel: ResponseModelV2): String = gson.toJson(responseModel)

    @JvmStatic
    fun fromJSonString(json: String): ResponseModelV2 =
        gson.fromJson(json, ResponseModelV2::class.java)
}
