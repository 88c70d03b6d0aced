/*
 * Renders a call-to-action block from an ArticleContent.CtaComponent as a full-width column with
 * an optional bold header, optional sub text and a rounded full-width button, all centered. Each
 * hex color string is converted once per value with colorFromHex inside remember. A null color
 * falls back to black for text, white for button text, black for the button and transparent for
 * the background. Tapping the button hands the whole component to onClick, and does nothing when
 * onClick is null.
 */
package com.pelvatix.neon.richtextmedia.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelvatix.neon.richtextmedia.models.ArticleContent
import com.pelvatix.neon.richtextmedia.utils.colorFromHex

@Composable
fun CtaComponentSectionView(content: ArticleContent.CtaComponent, onClick: ((ArticleContent.CtaComponent) -> Unit)? = null) {
    val subText = remember(content.subText) {
        // Whitespace-only sub text becomes null, so no empty Text and no 40dp gap is drawn; for
        // example "  " is dropped.
        content.subText.takeIf { it.trim().isNotEmpty() }
    }
    val textColor = remember(content.textColor) {
        content.textColor?.let { it.colorFromHex() } ?: Color.Black
    }
    val buttonTextColor = remember(content.buttonTextColor) {
        content.buttonTextColor?.let { it.colorFromHex() } ?: Color.White
    }

    val backgroundColor = remember(content.backgroundColor) {
        content.backgroundColor?.let { it.colorFromHex() } ?: Color.Transparent
    }

    // The padding calls add up: 16dp on the left and right, 16dp on top, and 24 + 16 = 40dp at the
    // bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(horizontal = 16.dp).padding(bottom= 24.dp)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Unlike the sub text, the header is not checked for blanks, so an empty non-null header
        // still takes up its 40dp bottom padding.
        content.header?.let {
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth().padding(bottom = 40.dp),
                color = textColor,
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }

        // Sub text
        subText?.let {
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth().padding(bottom = 40.dp),
                color = textColor,
                fontSize = 24.sp,
                textAlign = TextAlign.Center
            )
        }

        val buttonColor = remember(content.buttonColor) {
            content.buttonColor?.colorFromHex() ?: Color.Black
        }

        // CTA Button
        val onClickButton = remember(onClick, content) { { onClick?.invoke(content); Unit } }

        // The click handler remembered above is recreated only when onClick or content changes.
        // The button stays enabled even when onClick is null.
        Button(
            onClick = onClickButton,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            shape = MaterialTheme.shapes.extraLarge,
            colors = ButtonDefaults.buttonColors(
                containerColor = buttonColor,
                contentColor = buttonTextColor
            )
        ) {
            // The button label is always drawn, with no blank check.
            Text(text = content.buttonText, modifier = Modifier.padding(vertical = 8.dp), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
    }
}
