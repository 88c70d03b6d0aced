package com.minonia.android.compose.feature.privatefolder.suggestedupload.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import com.minonia.android.composables.vz.R

/**
 * Divider item shown between suggested upload groups.
 */
internal val suggestedUploadGroupDivider: @Composable LazyItemScope.() -> Unit = {
    val color = colorResource(id = R.color.suggested_upload_light_grey2)
    val thickness = dimensionResource(id = R.dimen.suggested_upload_group_divider)
    val paddingStart = dimensionResource(id = R.dimen.suggested_upload_group_item_padding_start)
    val paddingTop = dimensionResource(id = R.dimen.privateFolder_0dp_padding)
    val paddingEnd = dimensionResource(id = R.dimen.suggested_upload_group_item_padding_start)
    val paddingBottom = dimensionResource(id = R.dimen.privateFolder_11dp_padding)
    Divider(
        modifier = Modifier
        .padding(
            start = paddingStart,
            top = paddingTop,
            end = paddingEnd,
            bottom = paddingBottom,
        ),
        color = color,
        thickness = thickness)
}
