/*
 * Immutable bundle describing one API call: its endpoint, action model, optional headers,
 * parameters and body, a page-specific error predicate, the callback to notify, and a network flag
 * that defaults to true.
 */
package com.pelvatix.fintech.atomic.data.repository.api

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

class ApiRequest(
        val endPoint: String,
        val actionModel: ActionModel,
        val defaultHeaders: HashMap<String, String>? = null,
        val requestParams: HashMap<String, Any>? = null,
        val requestBody: Any? = null,
        val pageSpecificError:((String)->Boolean)? = null,
        val callback : ApiCallback,
        val isNetworkAvailable: Boolean = true
)
