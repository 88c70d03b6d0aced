/*
 * Lays out one top app bar entry as an icon button that fires the model's click callback, followed
 * by the model's title drawn in the given font family and the model's title text style. Because
 * invoke is declared on RowScope, it can only be called where a RowScope receiver is available.
 */
package com.minonia.mobilecomponents.android.common.ux.info.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.minonia.mobilecomponents.android.common.ux.info.model.InfoScreenTopAppBarModel
import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.view.AutoResizeText

internal class InfoScreenAppBarRowContent(private val appBarModel: InfoScreenTopAppBarModel, private val fontFamily: FontFamily) {
    @Composable
    operator fun RowScope.invoke() {
        // wrapContent sizing keeps the entry only as large as its icon and title, with
        // standard_16dp padding at start and end and none vertically, so several entries can sit
        // side by side in the parent bar.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(
                    start = dimensionResource(R.dimen.standard_16dp), top = 0.dp,
                    end = dimensionResource(R.dimen.standard_16dp), bottom = 0.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The lambda calls onItemClick directly, doing the same forwarding as
            // InfoScreenAppBarItemClick without creating that adapter.
            IconButton(
                onClick = {
                    appBarModel.onItemClick.invoke()
                },
                modifier = Modifier
            ) {
                // A new icon content object is created on each recomposition; it reads its icon
                // and description from the same model as the title.
                InfoScreenAppBarIconContent(appBarModel)()
            }
            // Under Arrangement.Start the title follows the button, so it sits to the right of the
            // icon.
            AutoResizeText(
                text = appBarModel.title, fontFamily = fontFamily, style = appBarModel.titleTextStyle
            )
        }
    }
}
