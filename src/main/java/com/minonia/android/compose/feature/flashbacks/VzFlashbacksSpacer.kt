/*
 * Adds a square gap to a lazy list item, sized by the backup status card padding theme value on
 * both sides.
 */
package com.minonia.android.compose.feature.flashbacks

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.minonia.android.compose.feature.theme.VzBackupStatusCardPadding

/**
 * Declared on LazyItemScope, so it can only be called from inside a lazy list item block.
 */
@Composable
fun LazyItemScope.VzFlashbacksSpacer() {
    Spacer(Modifier.size(VzBackupStatusCardPadding))
}
