/*
 * Holds the backup status shown in the UI, mostly as Compose state holders, so composables that
 * read them update when their values change. Actions are sent through actionRequested, which does
 * nothing here and is meant to be overridden. Only this class can change isBackingUp; subclasses
 * cannot set it.
 */
package com.minonia.mobilecomponents.android.common.ux.components.backup.model

import androidx.annotation.DrawableRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

import com.minonia.mobilecomponents.android.common.service.Capability

/**
 * View model class for back up status.
 */
public open class BackUpStatusViewModel {
    public var isBackingUp: Boolean = false
        private set

    public val isScanning: MutableState<Boolean> = mutableStateOf(false)
    public val titleText: MutableState<String> = mutableStateOf("")
    public val buttonText: MutableState<String> = mutableStateOf("")

    // -1 means no icon has been set yet
    @DrawableRes
    public val statusIcon: MutableState<Int> = mutableIntStateOf(-1)

    /**
     * The capability defaults to null, so an override must also handle calls that pass no
     * capability.
     */
    public open fun actionRequested(capability: Capability? = null) {
    }

    public companion object {
        /**
         * This is always the base class's simple name, even when a subclass logs with it.
         */
        public val LOG_TAG: String = BackUpStatusViewModel::class.java.simpleName
    }
}
