/*
 * Holds a single nullable title, left null when the data omits it.
 */
package com.minonia.android.nabretrofit.model.accountsummaryv4

data class Footer(
    var title: String? = null
)
