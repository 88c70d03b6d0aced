/*
 * Defines the content blocks of an article and the Compose dispatch that draws each one. JSON
 * decoding picks the subclass from the "contentModel" field, and each subclass reads the JSON "id"
 * into contentId and exposes it through the shared abstract id. Render then branches on the
 * decoded subclass and hands the optional click callback only to the call-to-action view. Rich
 * text fields in Intro and MediaSlide are decoded through RichTextDocumentSerializer.
 */
package com.pelvatix.neon.richtextmedia.models

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.pelvatix.neon.richtextmedia.ui.views.CtaComponentSectionView
import com.pelvatix.neon.richtextmedia.ui.views.DisclaimerArticleSectionView
import com.pelvatix.neon.richtextmedia.ui.views.HeroArticleSectionView
import com.pelvatix.neon.richtextmedia.ui.views.IntroArticleSectionView
import com.pelvatix.neon.richtextmedia.ui.views.MediaSlideArticleSectionView
import com.pelvatix.neon.richtextmedia.ui.views.VideoArticleSectionView
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

// Renders the section view that matches this content's type
@Composable
fun ArticleContent.Render(
    onClick: ((ArticleContent.CtaComponent) -> Unit)? = null
) {
    // The when is exhaustive over the sealed class, so adding a subclass fails compilation until
    // it gets a branch here; only CtaComponent receives onClick, which stays null unless the
    // caller supplies one.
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

@Serializable
@JsonClassDiscriminator("contentModel")
sealed class ArticleContent {

    /**
     * Subclasses implement this as a getter without a backing field, so it is not serialized a
     * second time beside contentId.
     */
    abstract val id: String

    @Serializable
    @SerialName("hero")
    data class Hero(
        @SerialName("id") val contentId: String,
        val headline: String,
        val subheadline: String? = null,
        val backgroundColor: String,
        val textColor: String,
        val staticImage: String? = null,
        val mobileImage: String? = null,
        @EncodeDefault val content: String = "Default Content"
    ) : ArticleContent() {
        override val id: String get() = contentId
    }

    /**
     * mainContent has no default, so input without it fails to decode.
     */
    @Serializable
    @SerialName("intro")
    data class Intro(
        @SerialName("id") val contentId: String,
        val introTitle: String,
        @Serializable(with = RichTextDocumentSerializer::class) val mainContent: RichTextDocument,
        val backgroundColor: String,
        val textColor: String
    ) : ArticleContent() {
        override val id: String get() = contentId
    }

    /**
     * imagePosition is an unchecked string; any value decodes.
     */
    @Serializable
    @SerialName("mediaSlide")
    data class MediaSlide(
        @SerialName("id") val contentId: String,
        val headline: String? = null,
        @Serializable(with = RichTextDocumentSerializer::class) val mainContent: RichTextDocument,
        val imagePosition: String,
        val imageUrl: String,
        val backgroundColor: String,
        val textColor: String
    ) : ArticleContent() {
        override val id: String get() = contentId
    }

    /**
     * The whole object is passed to onClick, so the handler can read buttonLink itself.
     */
    @Serializable
    @SerialName("ctaComponent")
    data class CtaComponent(
        @SerialName("id") val contentId: String,
        val header: String? = null,
        val subText: String,
        val textColor: String? = null,
        val buttonText: String,
        val buttonLink: String,
        val buttonColor: String,
        val buttonTextColor: String? = null,
        val backgroundColor: String? = null
    ) : ArticleContent() {
        override val id: String get() = contentId
    }

    /**
     * Every Brightcove id and link may be absent, so a Video can decode with no playable source.
     */
    @Serializable
    @SerialName("video")
    data class Video(
        @SerialName("id") val contentId: String,
        val name: String,
        val tags: List<String>,
        val brightcoveAccountId: String? = null,
        val brightcovePlayerId: String? = null,
        val brightcoveVideoId: String? = null,
        val link: String? = null
    ) : ArticleContent() {
        override val id: String get() = contentId
    }

    @Serializable
    @SerialName("disclaimer")
    data class Disclaimer(
        @SerialName("id") val contentId: String,
        val title: String,
        val disclaimer: String
    ) : ArticleContent() {
        override val id: String get() = contentId
    }

    /**
     * A singleton, so decoding "unknown" always yields this same instance with no fields.
     */
    @Serializable
    @SerialName("unknown")
    object Unknown : ArticleContent() {
        /**
         * Every Unknown entry shares this id, so it cannot tell several unknown blocks apart.
         */
        override val id: String = "unknown_type"
    }
}
