/*
 * Renders one saved web account as a tappable row inside a grouped list of autofill suggestions,
 * and builds the badge model for its icon. CardDocument picks corner rounding and the divider from
 * the caller's isFirst, isMiddle and isLast flags, so stacked cards read as one rounded block.
 * Tapping a card passes that account, the parser's match result and the inline request from
 * AutofillUIState to onCompleteAutofill. The icon and both labels are classic Android views hosted
 * through AndroidView, and getRoundImageModel supplies the icon's style.
 */
package com.pelvatix.neon.autofill.activity.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.telteno.sdk.fssdk.AutofillParserFillRequestResult
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgModel
import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgView
import com.pelvatix.neon.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.CommonPropModel
import com.cybemex.vds.ui.label.LabelView

/**
 * Callers set the position flags for each card. A card that is both first and last is the only one
 * in its group.
 */
@Composable
fun CardDocument(
    context: Context,
    isFirst: Boolean,
    isMiddle: Boolean,
    isLast: Boolean,
    document: VaultDocument.WebAccount,
    uiState: AutofillUIState,
    onCompleteAutofill: (FulfillResult) -> Unit
) {
    // The combined first-and-last case must be checked first. Otherwise a lone card would match
    // isLast and lose its top rounding. Middle cards get square corners so neighbouring cards join
    // flush.
    val cornerShape = when {
        isFirst && isLast -> {
            RoundedCornerShape(16.dp, 16.dp, 16.dp, 16.dp)
        }
        isLast -> {
            RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 16.dp, bottomStart = 16.dp)
        }
        isFirst -> {
            RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
        }
        else -> {
            RoundedCornerShape(0.dp, 0.dp, 0.dp, 0.dp)
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth()
            .clip(cornerShape)
            .background(Color.White)
            .clickable {
                // A tap acts only when the parser produced a Match. For any other result the click
                // does nothing.
                val result = uiState.autofillParserFillRequestResult
                if (result is AutofillParserFillRequestResult.Match)
                    // The tapped account is wrapped in a one-element list together with the match
                    // and the inline request.
                    onCompleteAutofill(FulfillResult(listOf(document),
                        result,
                        uiState.inlineRequest))

            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The factory creates the badge view once, and update reapplies a freshly built model
            // from the document on each recomposition.
            AndroidView(
                factory = {
                    FTBadgeImageWithRoundBgView(context)
                },
                update = { view ->
                    view.applyStyle(getRoundImageModel(document))
                }
            )

            Spacer(Modifier.width(16.dp))

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // The text is set in both factory and update, so the label shows on first layout
                // and follows a changed document. A null title falls back to the url.
                AndroidView(
                    factory = {
                        LabelView(context).apply {
                            applyVStyle("REGULARBODYLARGE")
                            setText(document.title ?: document.url)
                        }
                    },
                    update = { view ->
                        view.setText(document.title ?: document.url)
                    }
                )
                Spacer(Modifier.height(4.dp))
                AndroidView(
                    factory = {
                        LabelView(context).apply {
                            applyVStyle("REGULARBODYSMALL")
                            setText(document.username)
                            // The secondary colour is applied only in the factory, so update
                            // changes just the text.
                            setTextColor(context.resources.getColor(R.color.vds_color_elements_secondary_onlight))
                        }
                    },
                    update = { view ->
                        view.setText(document.username)
                    }
                )
            }

            Image(
                painter = painterResource(R.drawable.ic_right_arrow),
                contentDescription = "Right arrow",
                modifier = Modifier.size(16.dp)
                    .align(Alignment.CenterVertically)
            )
        }
        // Separator under every card except the last one of the list
        if ((isFirst || isMiddle) && !(isFirst && isLast)) {
            HorizontalDivider(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                color = colorResource(R.color.vds_color_interactive_scrollthumb_hover_ondark)
            )
        }
    }
}

/**
 * Builds the icon style for an account as a medium round badge. Its main image is a favicon
 * requested for the account's url, with a named fallback image.
 */
fun getRoundImageModel(document: VaultDocument.WebAccount): FTBadgeImageWithRoundBgModel =
    FTBadgeImageWithRoundBgModel().apply {
        moleculeName = "ftBadgeImageWithRoundBG"

        mainImage = ImageAtomModel().apply {
            moleculeName = "image"
            // The document url is inserted as-is as the domain query parameter of a public favicon
            // service, which is asked for a 64-pixel icon.
            image = "https://www.google.com/s2/favicons?sz=64&domain=${document.url}"
            fallbackImage = "ic_travel_keys"
            commonPropModel = CommonPropModel("#F6F6F6")
        }
        type = "medium"
    }
