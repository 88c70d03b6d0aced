/*
 * Renders an inline error card for the security rating feature: an alert icon, a title and
 * description in a dark brown tone, a tappable "Try again" link, and a close icon. Both icons run
 * the same onDismiss callback and the link runs onTryAgain, so the owner of the card decides what
 * dismissing and retrying do. The class holds its callbacks and texts from construction and is
 * called as a composable taking a ColumnScope, like the other card contents in this package.
 */
package com.pelvatix.neon.securityrating.presentation.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelvatix.neon.R

/**
 * Content of the security rating API error card.
 */
class SecurityRatingAPIErrorCardContent(
    private val onDismiss: () -> Unit,
    private val title: String,
    private val description: String,
    private val onTryAgain: () -> Unit
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // padding(16.dp, 12.dp) is horizontal then vertical, giving 16dp at the left and right and
        // 12dp at the top and bottom. Top alignment keeps both icons level with the title when the
        // description wraps over several lines.
        Row(
            modifier = Modifier
                .padding(16.dp, 12.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Alert icon (left side), also dismisses the card
            Icon(
                painter = painterResource(id = R.drawable.ic_alert_diamond),
                contentDescription = "Dismiss error",
                modifier = Modifier
                    .height(20.dp)
                    .width(20.dp)
                    .clickable(onClick = onDismiss),
                tint = Color.DarkGray
            )

            // The text column's weight 1f takes whatever width remains after the 20dp alert icon,
            // this 12dp gap and the 20dp close icon. Long text therefore wraps instead of pushing
            // the close icon out of the row.
            Spacer(modifier = Modifier.width(12.dp))

            // Main error message (takes most space)
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = Color(0xFF732706),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = description,
                    color = Color(0xFF732706),
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.height(8.dp))

                // Only this text is clickable, so the retry tap target is the width of the words,
                // not the whole line.
                Text(
                    text = "Try again",
                    color = Color(0xFF732706),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textDecoration = androidx.compose.ui.text.style.TextDecoration.Underline,
                    modifier = Modifier.clickable(onClick = onTryAgain)
                )
            }

            // Close icon (right side)
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Dismiss error",
                modifier = Modifier
                    .height(20.dp)
                    .width(20.dp)
                    .clickable(onClick = onDismiss),
                tint = Color.DarkGray
            )
        }
    }
}
