/*
 * Declares one read-write Boolean property, floatButtonState, for implementations to hold.
 */
package com.minonia.android.compose.feature.privatefolder.suggestedupload.state

interface VzPrivateFolderHomeScreenState {

    var floatButtonState: Boolean
}
