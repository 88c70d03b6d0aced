/*
 * Assembles the full-screen info dialog as a Scaffold. Its top bar is built from the fonts and
 * close callback, and its body is built from the folder item, its description map and the document
 * icon. Each slot creates a new content object during composition and invokes it at once, and the
 * body receives the scaffold's inner padding.
 */
package com.minonia.mobilecomponents.android.common.ux.info.compose

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily

import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel

import java.util.HashMap

internal class FullScreenDialogScaffoldContent(
    private val fonts: FontFamily,
    private val onClose: () -> Unit,
    private val folderItemViewModel: FolderItemViewModel,
    private val detailDescriptionItemMap: HashMap<String, String>,
    private val documentIcon: Int
) {
    @Composable
    operator fun invoke() {
        Scaffold(
            topBar = { FullScreenDialogTopBarContent(fonts, onClose).invoke() },
            content = { paddingValues ->
                FullScreenDialogBodyContent(
                    folderItemViewModel, detailDescriptionItemMap,
                    documentIcon
                ).invoke(
                    paddingValues
                )
            }
        )
    }
}
