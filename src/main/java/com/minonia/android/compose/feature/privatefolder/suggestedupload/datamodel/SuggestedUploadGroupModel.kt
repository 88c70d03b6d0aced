/*
 * Groups a list of suggested upload entries under one header string and one automation tag.
 */
package com.minonia.android.compose.feature.privatefolder.suggestedupload.datamodel

data class SuggestedUploadGroupModel(
    val suggestedItem: List<SuggestedUploadModel>,
    val suggestedItemHeader: String,
    val automationTagSuggestedFolder: String
)
