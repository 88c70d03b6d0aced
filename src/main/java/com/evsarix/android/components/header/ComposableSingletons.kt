/*
 * Stores preset VDSHeaderOne setups as values in a nested object. They differ only in the integer
 * passed first and, in one case, the Compact variant, while each passes an empty lambda as the
 * second argument.
 */
package com.evsarix.android.components.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Nested objects are initialized on first access, so each lambda below is built once and the same
 * instance is reused afterwards.
 */
internal object ComposableSingletons {

    // Shared composable lambdas that show VDSHeaderOne on a black, full-size background.
    internal object VDSHeaderOneSamples {

        internal val lambda1: @Composable () -> Unit = {
            // Default variant
            Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
                VDSHeaderOne(4, {})
            }
        }

        internal val lambda2: @Composable () -> Unit = {
            // Compact variant
            Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
                // Only this sample names the variant argument; the others leave it out and take
                // whatever VDSHeaderOne declares as its default.
                VDSHeaderOne(
                    12,
                    {},
                    variant = VDSHeaderOneVariant.Compact,
                )
            }
        }

        internal val lambda3: @Composable () -> Unit = {
            // Default variant
            Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
                VDSHeaderOne(25, {})
            }
        }

        internal val lambda4: @Composable () -> Unit = {
            // Default variant with the right action turned off
            Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
                VDSHeaderOne(
                    0,
                    {},
                )
            }
        }
    }
}
