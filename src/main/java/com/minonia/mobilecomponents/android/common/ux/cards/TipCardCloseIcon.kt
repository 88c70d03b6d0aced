/*
 * Draws the close drawable scaled to fit and tinted white. With a null contentDescription,
 * accessibility services get no label for it.
 */
package com.minonia.mobilecomponents.android.common.ux.cards

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.minonia.mobilecomponents.android.common.ux.R

@Composable
internal fun TipCardCloseIcon() {
    Image(
        painter = painterResource(R.drawable.commonux_asset_icon_close),
        contentDescription = null,
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(color = Color.White)
    )
}
