/*
 * Carries exclusion keywords as a list; the default is an empty list.
 */
package com.telteno.sdk.fssdk

data class ExclusionRules(
    val keywords: List<String> = emptyList()
)
