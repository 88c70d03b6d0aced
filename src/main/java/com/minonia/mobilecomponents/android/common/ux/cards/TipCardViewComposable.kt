/*
 * Builds a Jetpack Compose tip card. The card is rounded and elevated, and holds a column with
 * three parts: a header row with a bold title and a close button, a body row with regular text
 * beside an image, and a slot below them that the caller fills. TipCardView reads the title, body
 * and image resource ids from the `.value` properties of TipCardViewModel and passes them to the
 * two row composables. It also wires the close button to the view model's onDismiss. All sizes,
 * colours and fonts come from resources, so most visual changes belong in resource files.
 */
package com.minonia.mobilecomponents.android.common.ux.cards

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.util.fontDimensionResource

/**
 * Both rows give their text this weight, so the text gets only the width left after the image or
 * close button is measured; long text then wraps instead of pushing that element out of the row.
 */
const val textWeight = 1f

@Composable
fun BodyCardRowView(@StringRes bodyText: Int, @DrawableRes imageRes: Int) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = R.dimen.commonux_tipcard_body_padding_start),
                top = dimensionResource(id = R.dimen.commonux_tipcard_body_padding_top),
                end = dimensionResource(id = R.dimen.commonux_tipcard_body_padding_end)
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The end padding keeps a gap between the text and the image. Line height is set outside
        // the TextStyle, using the same fontDimensionResource helper as the font size.
        Text(
            modifier = Modifier
                .weight(textWeight)
                .padding(
                    end = dimensionResource(id = R.dimen.commonux_tipcard_body_text_padding_end)
                ),
            text = stringResource(bodyText),
            style = TextStyle(
                color = Color.White,
                fontSize = fontDimensionResource(id = R.dimen.commonux_tipcard_body_text_font_size),
                fontFamily = FontFamily(
                    Font(R.font.nunito_sans_regular, FontWeight.W400)
                )
            ),
            lineHeight = fontDimensionResource(id = R.dimen.commonux_tipcard_body_text_line_height)
        )
        // The row top-aligns its children, but this modifier centres the image against the height
        // of the text block. A null contentDescription leaves the image unlabelled for
        // accessibility services.
        Image(
            modifier = Modifier.align(Alignment.CenterVertically),
            painter = painterResource(id = imageRes),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
fun HeaderWithCloseView(@StringRes titleText: Int, onDismissCallback: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = R.dimen.commonux_tipcard_header_padding_start),
                top = dimensionResource(id = R.dimen.commonux_tipcard_header_padding_top),
                end = dimensionResource(id = R.dimen.commonux_tipcard_header_padding_end)
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The extra top padding on the title only shifts the text down. The close button stays
        // aligned to the top of the row.
        Text(
            modifier = Modifier
                .weight(textWeight)
                .padding(
                    top = dimensionResource(id = R.dimen.commonux_tipcard_title_text_padding_top),
                    end = dimensionResource(id = R.dimen.commonux_tipcard_title_text_padding_end)
                ),
            text = stringResource(titleText),
            style = TextStyle(
                color = Color.White,
                fontSize = fontDimensionResource(id = R.dimen.commonux_tipcard_title_text_font_size),
                fontFamily = FontFamily(Font(R.font.nunito_sans_bold, FontWeight.W700))
            )
        )
        // Size is applied before padding, so the padding sits inside the fixed outer size instead
        // of adding to it. A click runs onDismissCallback.
        IconButton(
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.commonux_tipcard_close_size))
                .padding(dimensionResource(id = R.dimen.commonux_tipcard_close_padding)),
            onClick = onDismissCallback
        ) {}
    }
}

@Composable
fun TipCardView(
    tipCardViewModel: TipCardViewModel,
    actionView: @Composable (() -> Unit)
) {
    // The clip rounds the card's drawn corners using the radius from the dimension resource.
    Card(
        modifier = Modifier
            .clip(shape = RoundedCornerShape(dimensionResource(id = R.dimen.commonux_tipcard_card_rounded))),
        backgroundColor = colorResource(id = R.color.commonux_tipcard_background),
        elevation = dimensionResource(id = R.dimen.commonux_tipcard_card_elevation)
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A function reference is passed here, so the close button calls the view model's
            // onDismiss directly.
            HeaderWithCloseView(tipCardViewModel.titleText.value, tipCardViewModel::onDismiss)
            BodyCardRowView(tipCardViewModel.bodyText.value, tipCardViewModel.image.value)
            // The caller's action content comes last in the column, below the body row. It is
            // start-aligned and gets no padding from this composable.
            actionView.invoke()
        }
    }
}
