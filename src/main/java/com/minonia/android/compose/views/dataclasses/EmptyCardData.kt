/*
 * Content for an empty-state card; only subTitle is a MutableState, so only it can change and
 * recompose readers.
 */
package com.minonia.android.compose.views.dataclasses

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontFamily

data class EmptyCardData(
    val title: String,
    val subTitle: MutableState<String>,
    val iconId: Int,
    val bodyTitle: String,
    val detailedMessage: String,
    val fontFamily: FontFamily
)
