/*
 * Label for the yes button: the sa_yes string in bold, in VdsNhgEdsFontFamily, with 4dp padding.
 */
package com.pelvatix.neon.ui.selfassessment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pelvatix.neon.R

/**
 * The RowScope receiver matches the content slot of Material buttons, and stringResource is read
 * during composition, so the label follows the current locale.
 */
internal var yesButtonContent:
    @Composable
    RowScope.() -> Unit =
        {
            Text(
                text = stringResource(id = R.string.sa_yes),
                modifier = Modifier.padding(4.dp),
                fontWeight = FontWeight.Bold,
                fontFamily = VdsNhgEdsFontFamily,
            )
        }
