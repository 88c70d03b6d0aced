/*
 * Declares an event whose public constructor puts the key, value, scope, flow and transaction key
 * strings into its data map.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

class ResendOtp internal constructor(): Event() {
    constructor(key: String, value: String, scope: String, flow: String, transactionKey: String): this(){
        data["key"] = key
        data["value"] = value
        data["scope"] = scope
        data["flow"] = flow
        data["transaction_key"] = transactionKey
    }
}
