/*
 * Renders a hero article section as a full-width column holding an optional top image, a bold
 * headline and an optional sub-headline, all over the content's background colour. Image choice
 * and colour parsing are wrapped in remember, keyed on their source fields, so they rerun only
 * when those fields change. When the image or sub-headline value is null, that element is left
 * out.
 */
package com.pelvatix.neon.richtextmedia.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.pelvatix.neon.richtextmedia.models.ArticleContent
import com.pelvatix.neon.richtextmedia.utils.colorFromHex

/**
 * Composable for hero article sections.
 *
 * @param content Hero section content
 */
@Composable
fun HeroArticleSectionView(content: ArticleContent.Hero) {
    // Prefers the mobile image and falls back to the static one, so a null mobileImage with a set
    // staticImage yields the static URL; if both are null, no image is drawn.
    val imageUrl = remember(content.mobileImage, content.staticImage) { content.mobileImage ?: content.staticImage }
    // Used only to colour the sub-headline.
    val textColor = remember(content.textColor) { content.textColor.colorFromHex() }
    val backgroundColor = remember(content.backgroundColor) { content.backgroundColor.colorFromHex() }
    val headline = content.headline
    val subHeadline = content.subheadline

    // Zero spacing leaves every gap between children to their own padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor!!),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Hero image; the stored URL is protocol-relative
        if (imageUrl != null) {
            AsyncImage(
                model = "https:${imageUrl}",
                contentDescription = headline,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(220.dp)
                    .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                    .padding(horizontal = 16.dp),
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.FillBounds
            )
        }

        // Headline
        Text(
            text = headline,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, start = 16.dp, end = 16.dp)
                .padding(bottom = 24.dp),
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 36.sp,
            color = Color.Black
        )

        // Sub-headline
        subHeadline?.let {
            // Has no top padding because the headline's 24dp bottom padding already separates the
            // two lines of text.
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
                    .padding(bottom = 16.dp),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 28.sp,
                color = textColor!!
            )
        }
    }
}
