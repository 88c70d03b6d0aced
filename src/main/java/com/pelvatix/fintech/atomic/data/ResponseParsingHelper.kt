/*
 * Shared singleton that turns raw JSON into models. parseResponse reads page.template, uses
 * NOTEMPLATE when that name is empty, and passes the whole JSON to the converter chosen for that
 * name. parseAPIErrorResponse first tries the flat error shape and, when there is no request id,
 * falls back to the ResponseInfo/errorInfo wrapper. Parse exceptions in the template and error
 * lookups are printed and swallowed, so those methods return "" or null instead of throwing.
 */
package com.pelvatix.fintech.atomic.data

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.pelvatix.fintech.atomic.converters.base.AtomicTemplateConverter
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.utils.AtomicTemplateTypes
import com.pelvatix.fintech.atomic.utils.SingletonHolder

class ResponseParsingHelper private constructor(context: Context?) {
    companion object: SingletonHolder<ResponseParsingHelper, Context?>(::ResponseParsingHelper)

    val GSON: Gson = FTModelSupplier.GSON()

    fun getTemplateNameFromResponseJson(json: String): String {
        var templateName = ""

        try {
            val response = GSON.fromJson(json, Response::class.java)
            // A missing page or template leaves the name as "", which parseResponse then maps to
            // NOTEMPLATE.
            response.page?.let {
                templateName = it.template ?: ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return templateName
    }

    fun parseAPIErrorResponse(json: String?): APIErrorResponse? {
        var apiErrorResponse: APIErrorResponse? = null

        try {

            val parsedResponse = GSON.fromJson(json, APIErrorResponse::class.java)
            // without a request id, fall back to the wrapped error format
            if (parsedResponse?.reqId == null) {
                val errorResponse = GSON.fromJson(json, ErrorResponse::class.java)
                // If the wrapper is absent too, the method returns null.
                if (errorResponse != null && errorResponse.responseInfo != null) {
                    apiErrorResponse = errorResponse.responseInfo!!.apiErrorResponse
                }
            } else {
                apiErrorResponse = parsedResponse
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return apiErrorResponse
    }

    fun parseResponse(json: String): AtomicBaseResponseModel {
        var templateName = getTemplateNameFromResponseJson(json)
        if (TextUtils.isEmpty(templateName)) {
            templateName = AtomicTemplateTypes.NOTEMPLATE.toString()
        }
        val convertor = AtomicTemplateConverter.instance(templateName)
        // The converter's result is asserted to be non-null.
        return convertor.convert(json)!!
    }

    /**
     * Wraps the cached page JSON under a "Page" key so it matches the Response shape; for example,
     * {"template":"x"} becomes {"Page":{"template":"x"}}.
     */
    fun parseResponseFromCache(json: String) =
        parseResponse("{\"Page\":$json}")
}
