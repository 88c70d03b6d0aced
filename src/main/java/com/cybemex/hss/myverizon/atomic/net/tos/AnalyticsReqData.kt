/*
 * Holds the settings for an analytics request as nullable properties that all default to null, so
 * callers can name only the ones they need.
 */
package com.cybemex.hss.myverizon.atomic.net.tos

import org.apache.commons.lang3.builder.ToStringBuilder

open class AnalyticsReqData(
    var name: String? = null,
    var defaultContent: String? = null,
    var analyticsReq: String? = null,
    var timeout: String? = null,
    var at_property: String? = null,
    var profileParameters:Map<String,String>? = null,
    var orderParameters:Map<String,String>? = null,
    var mboxParameters:Map<String,String>? = null,
    var requestLocationPrameters:Map<String,String>? = null)
{

    /**
     * Uses reflection to list every field, so new properties show up in the output with no change
     * here.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

}
