/*
 * Draws a full-width search field with a pill-shaped white fill, a thin coloured outline and no
 * underline. The field keeps no text of its own: the caller owns the TextFieldValue and gets each
 * edit through onValueChange. A keystroke only appears once the caller passes the new value back
 * in. The placeholder is a classic LabelView embedded through AndroidView, not a Compose Text.
 */
package com.pelvatix.neon.autofill.activity.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.pelvatix.neon.R
import com.cybemex.vds.ui.label.LabelView

@Composable
internal fun AutofillSearchBar(
    context: Context,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
) {
    // Background and border use the same 36.dp shape, so the outline traces the white fill
    // exactly. A transparent container lets that fill show through.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxWidth()
            .background(Color.White, shape = RoundedCornerShape(36.dp))
            .border(
                width = 1.dp,  // Border width
                color = colorResource(R.color.vds_color_interactive_scrollthumb_hover_ondark),  // Border color
                shape = RoundedCornerShape(36.dp)  // Match the shape with the search bar
            ),
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,  // Make background transparent to see the container background
            focusedIndicatorColor = Color.Transparent, // Hide the default underline
            unfocusedIndicatorColor = Color.Transparent
        ),
        placeholder = {
            AndroidView(
                factory = {
                    LabelView(context).apply {
                        // The factory block runs only when the view is first created. The style
                        // and text set here are therefore not refreshed on recomposition.
                        applyVStyle("REGULARBODYLARGE")
                        // The placeholder text is loaded from string resources, so it follows the
                        // device locale.
                        setText(context.resources.getString(R.string.search))
                    }
                }
            )
        },
        leadingIcon = {
            Icon(Icons.Filled.Search, contentDescription = null)
        },
        readOnly = false,
    )
}
