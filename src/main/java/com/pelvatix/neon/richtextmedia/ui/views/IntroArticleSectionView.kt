/*
 * Renders Contentful rich text in Compose by parsing a document's raw JSON into a map, resolving
 * it into a rich node with RichTextFactory and turning that node into native Android views through
 * a shared AndroidProcessor. IntroArticleSectionView paints a full-width column in the section
 * colour and hands the body to RTView. RTView builds the first view through getRichTextView for
 * the AndroidView factory, and each update re-resolves the same map and swaps the LinearLayout's
 * children. When parsing fails, an error is logged and nothing is drawn.
 */
package com.pelvatix.neon.richtextmedia.ui.views

import android.view.View
import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.contentful.java.cda.rich.RichTextFactory
import com.contentful.rich.android.AndroidContext
import com.contentful.rich.android.AndroidProcessor
import com.google.gson.reflect.TypeToken
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.neon.richtextmedia.models.ArticleContent
import com.pelvatix.neon.richtextmedia.models.RichTextDocument
import com.pelvatix.neon.richtextmedia.utils.colorFromHex
import java.lang.reflect.Type
import timber.log.Timber

/**
 * UI implementation for IntroArticleSection that displays rich text content
 * using the RTView approach with contentful-java-rich library.
 */

// Global processor for converting rich text to native views
private val viewProcessor = AndroidProcessor.creatingNativeViews()

/**
 * Renders an IntroArticleSection with rich text content and background color.
 */
@Composable
fun IntroArticleSectionView(
    content: ArticleContent.Intro
) {
    // Keyed on the hex string, so parsing reruns only when the string changes; a null string or a
    // null parse result falls back to white.
    val backgroundColor = remember(content.backgroundColor) {
        content.backgroundColor?.colorFromHex() ?: Color.White
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The same hex background is passed on, so the rich text area matches the column; if it
        // fails to parse, RTView goes transparent and the white column shows through.
        RTView(
            content = content.mainContent,
            textSize = 24,
            textColor = content.textColor,
            backgroundColor = content.backgroundColor
        )
    }
}

/**
 * Renders a rich text view (RTView) using Jetpack Compose.
 */
@Composable
fun RTView(
    content: RichTextDocument,
    @Suppress("UNUSED_PARAMETER") textSize: Int,
    @Suppress("UNUSED_PARAMETER") textColor: String,
    backgroundColor: String
) {
    // Falls back to transparent rather than white, so the enclosing container's colour shows
    // through.
    val bgColor = remember(backgroundColor) {
        backgroundColor?.colorFromHex() ?: Color.Transparent
    }

    val context = LocalContext.current
    // The document is turned back into a string and re-parsed because resolveRichNode works from a
    // map. This is not remembered, so it runs on every recomposition.
    val richTextJson = content.rawJson.toString()
    val map = getMapFromJsonString(richTextJson)

    val rtTagString = "RichTextAtomView"

    if (map != null) {
        Timber.tag(rtTagString).d("RTView: Successfully converted JSON to Map: $map")

        // Returns null when the map resolves to no node or the processor yields no view.
        val rtView = getRichTextView(map = map)
        val composeModifier = Modifier
            .fillMaxWidth()
            .background(color = bgColor)

        // The factory supplies the first view; update renders the map again into that view.
        AndroidView(
            factory = { rtView!! },
            modifier = composeModifier,
            update = { view ->
                val richTextContent = RichTextFactory.resolveRichNode(map)?.let {
                    // Each update produces a fresh native view tree bound to the current Context.
                    viewProcessor.process(AndroidContext(context), it)
                }

                if (view is LinearLayout) {
                    // Clearing first keeps repeated updates from stacking copies of the content.
                    view.removeAllViews()
                    // A null result leaves the layout empty instead of keeping stale content.
                    if (richTextContent != null) {
                        view.addView(richTextContent)
                    }
                }
            }
        )
    } else {
        Timber.tag(rtTagString).e("Failed to convert JSON to Map: ${content.rawJson}")
    }
}

/**
 * Converts a JSON string to a Map<String, Any> using the FTModelSupplier GSON instance.
 */
fun getMapFromJsonString(jsonString: String): Map<String, Any>? {
    // The TypeToken keeps the generic Map type that erasure would otherwise drop when it is passed
    // to Gson.
    val type: Type = object : TypeToken<Map<String, Any>>() {}.type
    val map = try {
        // Any parse error lands in the catch and becomes null. JSON text of null also makes the
        // cast throw, which ends in null too.
        FTModelSupplier.GSON().fromJson<Any>(jsonString, type) as Map<String, Any>
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    return map
}

/**
 * Converts a map to a rich text view using the contentful-java-rich processor.
 */
@Composable
private fun getRichTextView(map: Map<String, Any>): View? {
    // Null when the map does not describe a node type the factory recognises.
    val richTextNode = RichTextFactory.resolveRichNode(map)
    val tagString = "RichTextAtomView"

    if (richTextNode == null) {
        val message = "Unable to resolve rich text node. Map: $map"
        Timber.tag(tagString).e(message)
        return null
    }

    val context = LocalContext.current
    // The processor may produce no view for a node, so the result is checked before it is
    // returned.
    val processedView = viewProcessor.process(AndroidContext(context), richTextNode)
    
    if (processedView == null) {
        val message = "Unable to get view for rich text node. Node: $richTextNode"
        Timber.tag(tagString).e(message)
        return null
    }

    return processedView
}
