/*
 * An event with an id, a type and a nullable list of NameValue attributes.
 */
package com.minonia.android.nabretrofit.model.accountsummaryv4

data class Event(
    var id: String? = null,
    var type: String? = null,
    var attributes: List<NameValue>? = null
)
