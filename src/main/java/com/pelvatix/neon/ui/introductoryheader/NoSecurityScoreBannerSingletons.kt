/*
 * Holds one composable lambda that draws bold 12sp text from a string resource, padded 4dp on each
 * side. Its RowScope receiver means it fits only a row-scoped content slot, such as a Material3
 * button's content.
 */
package com.pelvatix.neon.ui.introductoryheader

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelvatix.neon.R

/**
 * Because the lambda is a property of an object, it is built once and every caller shares that
 * same instance.
 */
internal object NoSecurityScoreBannerSingletons {
    // Label of the "start assessment" button in the banner
    val lambda1: @Composable RowScope.() -> Unit =  {
        Text(
            text = stringResource(R.string.sa_start_assessment),
            fontSize = 12.sp,
            modifier = Modifier.padding(horizontal = 4.dp),
            fontWeight = FontWeight.Bold
        )
    }
}
