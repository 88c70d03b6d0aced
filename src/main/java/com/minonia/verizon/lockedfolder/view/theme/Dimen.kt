package com.minonia.verizon.lockedfolder.view.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Dimension of the image placed at the Exit Locked Folder Screen.
 * This Dimension is an absolute value of 192 dp
 */
val LockedFolderExitScreenImageSize: Dp = 192.dp
