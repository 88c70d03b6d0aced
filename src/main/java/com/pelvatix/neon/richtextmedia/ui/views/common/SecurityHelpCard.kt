/*
 * Compose card that shows a bold title above a smaller subtitle, on a white background with a thin
 * grey border and rounded corners. A tap anywhere on the card is passed to the callback.
 */
package com.pelvatix.neon.richtextmedia.ui.views.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The card at the end of an article that offers help from a security expert; tapping it runs
 * onSecurityHelpCardClick.
 */
@Composable
fun SecurityHelpCard(
    title: String,
    subTitle: String,
    modifier: Modifier = Modifier,
    onSecurityHelpCardClick: () -> Unit = {}
) {
    // The whole card is clickable even with the default empty callback, so it shows touch feedback
    // when the caller passes none. The caller's modifier comes before fillMaxWidth in the chain.
    Card(
        modifier = modifier.fillMaxWidth().clickable { onSecurityHelpCardClick() },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, Color(0xFFD8DADA))
    ) {
        // The padding is inside the card, so the border and rounded shape enclose the text and its
        // spacing.
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = title, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text(text = subTitle, fontSize = 14.sp, modifier = Modifier.padding(top = 4.dp))
        }
    }
}
