/*
 * Shows an article disclaimer as full-width 12sp text with 16dp padding on every side, leaving the
 * color and weight to theme defaults.
 */
package com.pelvatix.neon.richtextmedia.ui.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelvatix.neon.richtextmedia.models.ArticleContent

@Composable
fun DisclaimerArticleSectionView(disclaimer: ArticleContent.Disclaimer) {
    Text(
        text = disclaimer.disclaimer,
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        fontSize = 12.sp
    )
}
