package com.telteno.ucf.instantmessageprotection.data.settings

import com.telteno.ucf.instantmessageprotection.api.model.InstantMessageProtectionOptions

/**
 * The settings that a verdict request of the background check is made with.
 */
object ProtectionSettings {

    /** The protection options that apply when the host sets none. */
    val options: InstantMessageProtectionOptions = InstantMessageProtectionOptions()
}
