/*
 * Value and type pair whose JSON keys match the property names.
 */
package com.minonia.android.nabretrofit.model.accountsummaryv4

data class UserId(

    var value: String? = null,

    var type: String? = null

)
