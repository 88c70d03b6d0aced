/*
 * Keeps the logo and top bar composables for the autofill unlock screen as single lambdas in an
 * object, built once on first use and reused across recompositions. The bar lambda draws the logo
 * lambda as its title.
 */
package com.pelvatix.neon.autofill.activity.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelvatix.neon.R

// Shared composable lambdas used by the autofill unlock screen.
internal object ComposableSingletonsAutofillUnlockScreenKt {
    internal val lambda1: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.verizon_wordmark),
            contentDescription = "Acme Logo"
        )
    }

    /**
     * Background is applied before border, so the 1 dp outline is painted over the white fill.
     * Zero radius on every corner keeps the outline rectangular.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    internal val lambda2: @Composable () -> Unit = {
        TopAppBar(
            title = ComposableSingletonsAutofillUnlockScreenKt.lambda1,
            modifier = Modifier.background(Color.White).border(
                1.dp,
                Color(0xFFD8DADA),
                RoundedCornerShape(0.dp, 0.dp, 0.dp, 0.dp)
            )
        )
    }
}
