/*
 * Holds a nullable title and description, both null unless the data sets them.
 */
package com.minonia.android.nabretrofit.model.accountsummaryv4

data class Intro(
    var title: String? = null,
    var description: String? = null
)
