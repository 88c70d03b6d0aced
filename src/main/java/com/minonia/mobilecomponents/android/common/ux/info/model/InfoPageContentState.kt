/*
 * Maps document filenames to tile image ids and holds the info-screen visibility flag.
 */
package com.minonia.mobilecomponents.android.common.ux.info.model

import androidx.compose.runtime.MutableState

interface InfoPageContentState {
    fun getDocumentTileImage(filename: String) : Int
    var showInfoScreen: MutableState<Boolean>
}
