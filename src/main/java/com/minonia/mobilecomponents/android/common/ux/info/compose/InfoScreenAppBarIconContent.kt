/*
 * Draws a white-tinted icon for a top app bar model. It paints the model's icon resource and
 * reuses the model's title as the content description, so accessibility services announce the same
 * text shown beside it.
 */
package com.minonia.mobilecomponents.android.common.ux.info.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.minonia.mobilecomponents.android.common.ux.info.model.InfoScreenTopAppBarModel

internal class InfoScreenAppBarIconContent(private val appBarModel: InfoScreenTopAppBarModel) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(appBarModel.icon),
            contentDescription = appBarModel.title,
            tint = Color.White
        )
    }
}
