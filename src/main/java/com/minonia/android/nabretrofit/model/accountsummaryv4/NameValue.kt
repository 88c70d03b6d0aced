/*
 * Holds one name and value pair of strings, both nullable and null by default.
 */
package com.minonia.android.nabretrofit.model.accountsummaryv4

data class NameValue(
    var name: String? = null,
    var value: String? = null
)
