/*
 * Keeps composable lambdas for the alternative autofill screen as single instances in an object,
 * so each lambda is built once on first use and reused on every recomposition. The logo lambda
 * fills the title slot of the top bar lambda.
 */
package com.pelvatix.neon.autofill.activity.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelvatix.neon.R

// Shared composable lambdas used by the autofill alternative screen.
internal object ComposableSingletonsAutofillAltScreenKt {
    internal val lambda1: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.verizon_wordmark),
            contentDescription = "Acme Logo"
        )
    }

    /**
     * Background comes before border in the modifier chain, so the 1 dp outline is drawn over the
     * white fill. All four corner radii are 0 dp, which makes the outline a plain rectangle.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    internal val lambda2: @Composable () -> Unit = {
        TopAppBar(
            title = ComposableSingletonsAutofillAltScreenKt.lambda1,
            modifier = Modifier.background(
                Color.White
            ).border(
                1.dp,
                Color(0xFFD8DADA),
                RoundedCornerShape(0.dp, 0.dp, 0.dp, 0.dp)
            )
        )
    }

    /**
     * Each of the three spacer lambdas adds a 24 dp tall gap. Their LazyItemScope receiver means
     * they are invoked as item content inside a lazy list.
     */
    internal val lambda5: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(24.dp)
        )
    }

    internal val lambda3: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(24.dp)
        )
    }

    internal val lambda4: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(24.dp)
        )
    }
}
