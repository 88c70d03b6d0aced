/*
 * Shared sizes for the app inbox layout: dp values for the image width, paddings and box, and sp
 * values for title and subtitle text.
 */
package com.minonia.android.analytics.service.localytics.appInbox

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal val ImageWidth = 50.dp
internal val Padding = 4.dp
internal val HorizontalPadding = 16.dp
internal val BoxSize = 6.dp
internal val BoxPadding = 6.dp
internal val FontTitleSize = 16.sp
internal val FontSubTitleSize = 16.sp
internal val RowPadding = 8.dp
