/*
 * Draws a full-width bar with one icon button for each capability, in list order. Tapping a button
 * passes that button's capability to onClickEvent.
 */
package com.minonia.composables.bottombar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.minonia.mobilecomponents.android.common.ux.capabilities.bottombar.BottomBarItemCapability

@Composable
fun GenericBottomAppBar(
    modifier: Modifier = Modifier,
    tintColor: Color = Color.Unspecified,
    bottomAppBarCapabilities: List<BottomBarItemCapability>,
    onClickEvent: (BottomBarItemCapability) -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
         // An empty list gives an empty row. Duplicate entries give duplicate buttons.
         for(bottomAppBarCapability in bottomAppBarCapabilities) {
             // With weight(1f) on every button, a bar of four items gives each button a quarter of
             // the width.
             IconButton(
                 onClick = {
                     onClickEvent(bottomAppBarCapability)
                 },
                 modifier = modifier.weight(1f)
             ) {
                 // The icon comes from the capability's resource. Its title serves as the
                 // accessibility description. The default Unspecified tint leaves the icon's own
                 // colours.
                 Icon(
                     painter = painterResource(bottomAppBarCapability.icon),
                     contentDescription = bottomAppBarCapability.title,
                     tint = tintColor
                 )
             }
         }
    }
}
