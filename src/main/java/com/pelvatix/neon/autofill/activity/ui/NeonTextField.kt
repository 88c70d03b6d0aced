/*
 * Draws a labelled, single-line text input that edits a MutableState<String> owned by the caller:
 * the field shows state.value, and each edit writes the new text back into it so the next
 * recomposition shows that text. One isError flag switches the outer border, the background, the
 * field's own indicator and container colors, the trailing icon and the helper line all together.
 * In the normal state the indicators are transparent, so the 1.dp border from the modifier is the
 * only outline the user sees.
 */
package com.pelvatix.neon.autofill.activity.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelvatix.neon.R

/**
 * Keyphrase text field.
 *
 * When [isError] is set, the field uses error colors, shows an alert icon and
 * displays [helperText] below it.
 */

@Composable
fun NeonTextField(state: MutableState<String>, isError:Boolean=false, helperText:String=""){
    // The 16.dp side and 24.dp vertical padding wrap the label, the field and the helper line, so
    // every part shares the same inset.
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){
        // The label text and its size are fixed here, so each use of this field shows the same
        // caption.
        Text(text = "Keyphrase", color = Color.Black, fontSize = 16.sp)
        Spacer(Modifier.height(4.dp))
        // The field keeps no text of its own; if the caller's onValueChange path stops updating
        // state, typed characters are not shown.
        OutlinedTextField(
            value = state.value,
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    1.dp,
                    color = if (isError) colorResource(id = R.color.vds_color_palette_orange41) else colorResource(
                        id = R.color.vds_color_elements_secondary_onlight
                    ),
                    RoundedCornerShape(4.dp)
                )
                .background(
                    if (isError) colorResource(id = R.color.vds_color_feedback_error_background_onlight) else Color.White
                ),
            onValueChange = { newText -> state.value = newText },
            singleLine = true,
            textStyle = LocalTextStyle.current.copy(fontSize = 16.sp),
            trailingIcon = {
                if (isError) {
                    // Without isError the trailing slot stays empty, so no space is kept for the
                    // icon.
                    Icon(painter = painterResource(id = R.drawable.ic_alerts),
                        contentDescription = "Alert indicator",tint = Color.Black)
                }
            },
            shape = RoundedCornerShape(size = 4.dp),
            colors = if (isError) TextFieldDefaults.colors(
                focusedIndicatorColor = colorResource(id = R.color.vds_color_palette_orange41),
                unfocusedIndicatorColor = colorResource(id = R.color.vds_color_palette_orange41),
                cursorColor = Color.Black,
                focusedContainerColor = colorResource(id = R.color.vds_color_feedback_error_background_onlight),
                unfocusedContainerColor = colorResource(id = R.color.vds_color_feedback_error_background_onlight)
            ) else TextFieldDefaults.colors(
                cursorColor = Color.Black,
                unfocusedContainerColor = Color.White,
                focusedContainerColor = Color.White,
                unfocusedIndicatorColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
            )
        )
        // helperText is shown only in the error state; a non-empty helperText passed with isError
        // false is never drawn.
        if(isError){
            Spacer(Modifier.height(8.dp))
            // An empty helperText still draws a blank Text after the 8.dp spacer.
            Text(text = helperText, color = Color.Black, fontSize = 16.sp)
        }

    }

}
