package com.android.mcafee.ngm.msging.cloudservice

import com.google.gson.Gson

/**
 * Writes the card list response back to JSON; that string is what the repository stores and
 * hands to the dashboard.
 */
object ResponseModelJSonConverter {

    private val gson = Gson()

    @JvmStatic
    fun toJSonString(responseModel: ResponseModel): String = gson.toJson(responseModel)

    @JvmStatic
    fun fromJSonString(json: String): ResponseModel = gson.fromJson(json, ResponseModel::class.java)
}
