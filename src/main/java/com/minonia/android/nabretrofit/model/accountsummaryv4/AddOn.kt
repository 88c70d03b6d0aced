/*
 * One add-on entry made of three nullable strings, each null unless set.
 */
package com.minonia.android.nabretrofit.model.accountsummaryv4

data class AddOn(
    var feature: String? = null,
    var code: String? = null,
    var description: String? = null
)
