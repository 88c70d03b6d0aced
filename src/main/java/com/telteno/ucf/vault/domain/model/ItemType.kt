package com.telteno.ucf.vault.domain.model

/** The type of a vault item, as the SDK's field paths are named for it. */
typealias ItemType = com.telteno.ucf.vault.model.types.VaultItemType

/** The groups of characters a generated password may use. */
typealias CharacterGroup = com.telteno.ucf.vault.model.types.CharacterSet
