/*
 * A composable that takes no parameters and has an empty body, so it draws nothing.
 */
package com.pelvatix.neon.common.ui.components.group

import androidx.compose.runtime.Composable

@Composable
fun SampleCommonComponentOne() {
}
