/*
 * Holds one suggestion's title, an Int image value and an automation tag.
 */
package com.minonia.android.compose.feature.privatefolder.suggestedupload.datamodel

data class SuggestedUploadModel(
    val title: String,
    val image: Int,
    val automationTagSuggestedFile: String
)
