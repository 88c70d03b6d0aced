package com.pelvatix.neon.richtextmedia.ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelvatix.neon.richtextmedia.models.ArticleContent

/**
 * A video of an article: its name and a link that plays it in the browser. The link is the
 * content's own, or else the video player page built from the Brightcove ids; without either only
 * the name is shown.
 */
@Composable
fun VideoArticleSectionView(video: ArticleContent.Video) {
    val url = video.link ?: run {
        val account = video.brightcoveAccountId
        val player = video.brightcovePlayerId
        val videoId = video.brightcoveVideoId
        if (account != null && player != null && videoId != null) {
            "https://players.brightcove.net/$account/${player}_default/index.html?videoId=$videoId"
        } else {
            null
        }
    }
    val uriHandler = LocalUriHandler.current
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = video.name, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        if (url != null) {
            Text(
                text = "▶ ${video.name}",
                color = Color(0xFF0077B4),
                textDecoration = TextDecoration.Underline,
                fontSize = 14.sp,
                modifier = Modifier.padding(top = 8.dp).clickable { uriHandler.openUri(url) }
            )
        }
    }
}
