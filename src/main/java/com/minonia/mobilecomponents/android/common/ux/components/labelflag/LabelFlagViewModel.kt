/*
 * Holds the state of a label with a switch, with optional callbacks that the owner sets. A user
 * toggle goes through onCheckedChange, which updates checked and then notifies the owner.
 * setChecked changes only the state, so updates made by code never reach onCheckedChangeCallback.
 * Every action is logged under a fixed tag.
 */
package com.minonia.mobilecomponents.android.common.ux.components.labelflag

import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.ux.R

import javax.inject.Inject

/**
 * ViewModel holding the state of a label with a switch.
 */
public class LabelFlagViewModel
@Inject
constructor(
    private val log: Log,
) : ViewModel() {

    public val checked: MutableState<Boolean> = mutableStateOf(false)
    // Unlike checked and clickable, label and subLabel are plain fields, so changing them does not
    // by itself trigger recomposition.
    @StringRes
    public var label: Int = R.string.commonux_label_switch_label
    @StringRes
    public var subLabel: Int? = null
    public val clickable: MutableState<Boolean> = mutableStateOf(true)
    public var onCheckedChangeCallback: ((Boolean) -> Unit)? = null
    public var onLabelClickCallback: (() -> Unit)? = null

    public fun onCheckedChange(isChecked: Boolean) {
        log.d(LOG_TAG, "onCheckedChange($isChecked)")
        checked.value = isChecked
        // The state is set before the callback runs, so the callback already sees checked equal to
        // isChecked.
        onCheckedChangeCallback?.invoke(isChecked)
    }

    public fun onLabelClick() {
        log.d(LOG_TAG, "onLabelClick()")
        onLabelClickCallback?.invoke()
    }

    public fun setChecked(isChecked: Boolean) {
        log.d(LOG_TAG, "setChecked($isChecked)")
        checked.value = isChecked
    }

    public fun setClickable(isClickable: Boolean) {
        log.d(LOG_TAG, "setClickable($isClickable)")
        clickable.value = isClickable
    }

    public companion object {
        private const val LOG_TAG = "LabelFlagViewModel"
    }
}
