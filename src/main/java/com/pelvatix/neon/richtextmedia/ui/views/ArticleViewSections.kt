/*
 * Shows an article as a full-screen scrolling list with two entries: a white card holding every
 * content block in order, then a security help card. ArticleViewSections keeps the incoming blocks
 * in remembered state and hands it, with the click callbacks, to populateLazyColumn, which adds
 * both entries to the LazyColumn scope. Call-to-action clicks go to each block's Render, and
 * help-card clicks go to onSecurityHelpCardClick.
 */
package com.pelvatix.neon.richtextmedia.ui.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.pelvatix.neon.models.atoms.SecurityHelpModel
import com.pelvatix.neon.richtextmedia.models.ArticleContent
import com.pelvatix.neon.richtextmedia.models.Render
import com.pelvatix.neon.richtextmedia.ui.views.common.SecurityHelpCard

private const val TAG = "ArticleViewSections"

@Composable
fun ArticleViewSections(
        list: List<com.pelvatix.neon.richtextmedia.models.ArticleContent> = emptyList(),
        model: SecurityHelpModel? = null,
        onSecurityHelpCardClick: () -> Unit = {},
        onClickCTAComponent: ((com.pelvatix.neon.richtextmedia.models.ArticleContent.CtaComponent) -> Unit)? = null
) {
        // The state is built from list on first composition only, because remember has no key, so
        // later list arguments do not replace it.
        val state = remember { mutableStateOf(list) }
        LazyColumn(
                modifier = Modifier.fillMaxSize(),
        ) {
                // The LazyColumn receiver is passed in as scope, so the helper can add items
                // outside the lambda.
                populateLazyColumn(state, onClickCTAComponent, model, onSecurityHelpCardClick, this)
        }
}

private fun populateLazyColumn(
        state: MutableState<List<ArticleContent>>,
        onClickCTAComponent: ((ArticleContent.CtaComponent) -> Unit)?,
        model: SecurityHelpModel?,
        onSecurityHelpCardClick: () -> Unit,
        scope: LazyListScope
) {

        scope.apply {
                // The whole article is a single lazy item, so all its blocks are composed together
                // instead of one by one as they scroll in.
                item {
                        Card(
                                modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 8.dp, horizontal = 16.dp),
                                shape = RoundedCornerShape(12.dp),
                                colors = CardDefaults.cardColors(containerColor = Color.White),
                                elevation = CardDefaults.cardElevation(2.dp),
                        ) {
                                Column(
                                        modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(horizontal = 16.dp, vertical = 16.dp),
                                ) {
                                        // Each block draws itself through Render and gets the
                                        // optional call-to-action callback, which may be null.
                                        state.value.forEachIndexed { index, content ->
                                                content.Render(onClickCTAComponent)
                                                // Adds a gap only between blocks: with three blocks,
                                                // indexes 0 and 1 get a spacer and index 2 does not.
                                                // An empty list leaves the card with no content.
                                                if (index < state.value.size - 1) {
                                                        Spacer(modifier = Modifier.height(16.dp))
                                                }
                                        }
                                }
                        }
                }
                item {
                        // The title and subtitle each fall back to fixed text on their own when
                        // model or that field is null.
                        SecurityHelpCard(
                                title = model?.title
                                        ?: "Do you need help with security?",
                                subTitle = model?.subTitle
                                        ?: "Our experts can help",
                                modifier = Modifier.padding(16.dp),
                                onSecurityHelpCardClick
                        )
                        // Adds 50dp of empty space after the help card at the end of the list.
                        Spacer(modifier = Modifier.height(50.dp))

                }
        }
}
