/*
 * Label for the no button, styled the same as the yes label but showing the sa_no string.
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
 * The var allows the content to be swapped, and the RowScope receiver lets it sit directly inside
 * a button's row-based content slot.
 */
internal var noButtonContent:
    @Composable
    RowScope.() -> Unit =
        {
            Text(
                text = stringResource(id = R.string.sa_no),
                modifier = Modifier.padding(4.dp),
                fontWeight = FontWeight.Bold,
                fontFamily = VdsNhgEdsFontFamily,
            )
        }
