/*
 * Lays out a media slide as a centred column with vertical padding, coloured from the section's
 * hex colour. The column holds an optional bold headline, the rich text body drawn by RTView and a
 * 300dp-wide image loaded by Coil. Both colours are parsed once per distinct hex string. The
 * column and the headline need those parses to succeed.
 */
package com.pelvatix.neon.richtextmedia.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.contentful.rich.android.AndroidProcessor
import com.pelvatix.neon.richtextmedia.models.ArticleContent
import com.pelvatix.neon.richtextmedia.utils.colorFromHex

/**
 * File-private processor instance; the rich text body itself is drawn through RTView, which uses
 * the processor declared beside it.
 */
private val viewProcessor = AndroidProcessor.creatingNativeViews()

/**
 * Renders a MediaSlideArticleSection including headline (optional), rich text content,
 * and image content with centered image display.
 */
@Composable
fun MediaSlideArticleSectionView(content: ArticleContent.MediaSlide) {
    // Nullable so a bad or absent hex string yields null rather than a default colour.
    val textColor = remember(content.textColor) { content.textColor?.colorFromHex() }
    // Kept nullable here; the column below asserts it non-null, so the section's background must
    // parse.
    val backgroundColor = remember(content.backgroundColor) { content.backgroundColor?.colorFromHex() }
    
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = backgroundColor!!)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Headline at the top (optional)
        content.headline?.let { headline ->
            Text(
                text = headline,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 24.dp),
                color = textColor!!,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 28.sp
            )
        }
        
        // Main content using RTView
        RTView(
            content = content.mainContent,
            textSize = 24,
            textColor = content.textColor,
            backgroundColor = content.backgroundColor
        )
        
        // Image using Coil
        AsyncImage(
            model = "https:${content.imageUrl}",
            contentDescription = content.headline ?: "Media image",
            modifier = Modifier
                .width(300.dp)
                .padding(bottom = 16.dp),
            contentScale = ContentScale.Fit
        )
    }
}
