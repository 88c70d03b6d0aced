package com.pelvatix.neon.richtextmedia.models

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.pelvatix.neon.richtextmedia.ui.views.CtaComponentSectionView
import com.pelvatix.neon.richtextmedia.ui.views.DisclaimerArticleSectionView
import com.pelvatix.neon.richtextmedia.ui.views.HeroArticleSectionView
import com.pelvatix.neon.richtextmedia.ui.views.IntroArticleSectionView
import com.pelvatix.neon.richtextmedia.ui.views.MediaSlideArticleSectionView
import com.pelvatix.neon.richtextmedia.ui.views.VideoArticleSectionView

// Renders the section view that matches this content's type
@Composable
fun ArticleContent.Render(
    onClick: ((ArticleContent.CtaComponent) -> Unit)? = null
) {
    // The when covers each listed subtype and has no else branch, so it only compiles while every
    // subtype is handled. Unknown shows its id as text instead of failing, and onClick is passed
    // only to CtaComponent; for other sections it is ignored.
    when (val content = this) {
        is ArticleContent.Hero -> HeroArticleSectionView(content)
        is ArticleContent.Video -> VideoArticleSectionView(content)
        is ArticleContent.CtaComponent -> CtaComponentSectionView(content, onClick)
        is ArticleContent.Disclaimer -> DisclaimerArticleSectionView(content)
        is ArticleContent.MediaSlide -> MediaSlideArticleSectionView(content)
        is ArticleContent.Intro -> IntroArticleSectionView(content)
        is ArticleContent.Unknown -> Text("Unknown content type encountered. ID: ${content.id}")
    }
}
