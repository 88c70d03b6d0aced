/*
 * Builds flat string maps for requests: each function copies caller entries first and then the
 * action's extraParameters, so an action key overwrites a caller key with the same name; header
 * merging works the same way, with custom headers winning over defaults.
 */
package com.pelvatix.fintech.atomic.network

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

/**
 * Returns a HashMap typed as Any; a body that is not a HashMap is ignored, and each value goes
 * through toString, so a null value becomes "null".
 */
fun ActionModel?.getRequestParamsMap(
    requestBody: Any?
): Any {
    val action = this
    val requestParams = hashMapOf<String, String>()
    requestBody?.let {
        if (requestBody is HashMap<*, *>) {
            requestBody.keys.forEach {
                requestParams[it.toString()] = requestBody[it].toString()
            }
        }
    }
    action?.extraParameters?.let {
        for (key in it.keys) {
            requestParams[key] = it[key].toString()
        }
    }
    return requestParams
}

fun ActionModel?.getRequestParamsMap(
    requestParams: HashMap<String, Any>? = null
): HashMap<String, String> {
    val action = this
    val finalRequestParams = HashMap<String, String>()

    requestParams?.keys?.forEach {
        finalRequestParams[it] = requestParams[it].toString()
    }

    action?.extraParameters?.let {
        for (key in it.keys) {
            finalRequestParams[key] = it[key].toString()
        }
    }

    return finalRequestParams
}

fun Map<String, String>?.prepareAPIHeaders(defaultHeaders: HashMap<String, String>? = null): HashMap<String, String> {
    val customHeaders = this
    val list = HashMap<String, String>()
    defaultHeaders?.let {
        list.putAll(it)
    }
    customHeaders?.let {
        list.putAll(it)
    }
    return list
}
