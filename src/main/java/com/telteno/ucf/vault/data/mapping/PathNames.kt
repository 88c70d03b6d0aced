package com.telteno.ucf.vault.data.mapping

import com.telteno.ucf.vault.model.types.VaultItemType
import com.telteno.ucf.vault.sdk.mapping.FieldMappings

/** The app names of the SDK's field paths of each item type. */
object PathNames {
    fun namesFor(type: VaultItemType): Map<String, String> = FieldMappings.mappingsFor(type)
}
