/*
 * Holds one storage category's name, display colour and whole-number percentage share.
 */
package com.minonia.android.compose.views.dataclasses

import androidx.compose.ui.graphics.Color

data class StorageCategoryData(val categoryName: String,
                               val categoryColor: Color,
                               val percentage: Int)
