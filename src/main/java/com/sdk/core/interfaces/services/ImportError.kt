package com.sdk.core.interfaces.services

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class to store import error information.
 *
 * @property index The index of the import entry that caused the error.
 * @property type The type of the import error.
 * @property message The detailed error message.
 * @property code The code representing the type of error that occurred.
 */
@Serializable
@SerialName("com.saferpass.sdk.interfaces.services.ImportError")
data class ImportError(
   val index:Int,
   val type:String,
   val message:String,
   val code:String,
) {
    /**
     * This replaces the default data class text. Output starts with "onAccessibilityEvent("
     * instead of the class name, so searching logs for "ImportError" will not find these entries.
     */
    override fun toString(): String =
        "onAccessibilityEvent(index=$index, type=$type, message=$message, code=$code)"
}
