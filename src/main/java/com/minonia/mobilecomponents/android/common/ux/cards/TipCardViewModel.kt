/*
 * Holds a tip card's title, body and image resource IDs as Compose state and hands dismissal to a
 * callback supplied at construction.
 */
package com.minonia.mobilecomponents.android.common.ux.cards

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel

class TipCardViewModel(
    @StringRes title: Int,
    @StringRes body: Int,
    @DrawableRes imageRes: Int,
    private val onDismissCallback: () -> Unit,
) : ViewModel() {

    val titleText: MutableState<Int> = mutableIntStateOf(title)
    val bodyText: MutableState<Int> = mutableIntStateOf(body)
    val image: MutableState<Int> = mutableIntStateOf(imageRes)

    /**
     * Does nothing itself; whoever built the view model decides what dismissing the card means.
     */
    fun onDismiss() {
        onDismissCallback()
    }
}
