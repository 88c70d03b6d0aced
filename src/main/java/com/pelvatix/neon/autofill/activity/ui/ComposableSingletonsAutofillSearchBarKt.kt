/*
 * Holds the search icon composable as one shared lambda in an object, created when the object is
 * first used and then passed as the same instance each time.
 */
package com.pelvatix.neon.autofill.activity.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelvatix.neon.R

// Shared composable lambdas used by the autofill search bar.
internal object ComposableSingletonsAutofillSearchBarKt {

    /**
     * The size modifier fixes the icon at 16 dp square, whatever the drawable's own size.
     */
    internal val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_autofill_search),
            contentDescription = "Search Icon",
            modifier = Modifier.size(16.dp)
        )
    }
}
