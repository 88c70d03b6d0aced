/*
 * Holds one entry's fixed id, value and detail text, with a label that can change after creation.
 */
package com.telteno.ucf.vault.model.types

data class EntryInfo(
    val id: Int,
    var label: String,
    val value: String,
    val detail: String)
{
    override fun toString(): String =
        "FsAccessibilityService(valueOf=$id, OnDeviceAdminActionReceiver=$label, values=$value, onEnabled=$detail)"

    companion object
}
