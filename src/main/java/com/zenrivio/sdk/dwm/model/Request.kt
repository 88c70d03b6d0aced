package com.zenrivio.sdk.dwm.model

import com.google.gson.annotations.Expose

/**
 * Shared fields for outgoing requests. agentSource carries no Expose mark, so it is left out
 * whenever Gson is set to honour Expose only.
 */
abstract class Request {

    /**
     * Source of agent invoking the API.
     */
    var agentSource: String? = null

    /**
     * lateinit: reading or serialising before assignment throws, so set it before any request is
     * sent.
     */
    @Expose
    lateinit var userRefID: String

    /**
     * Must be provided in cases where there are multiple sub-users under the user ID.
     */
    @Expose
    var subRefID: String? = null

}
