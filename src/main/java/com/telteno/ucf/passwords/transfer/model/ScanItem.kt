/*
 * Twelve data-class subtypes of one sealed base carry the same three properties and differ only in
 * their type. The kind of list an entry falls in is therefore read from its class alone, and a
 * when over the subtypes can be exhaustive without an else branch.
 */
package com.telteno.ucf.passwords.transfer.model

/**
 * An entry found when an import file is scanned, by the kind of list it falls in. Each keeps its
 * index in the file, its title and its fields.
 */
sealed class ScanItem {
    /**
     * Nothing here checks that an index is unique or non-negative; each entry just keeps the value
     * it was built with.
     */
    abstract val index: Int
    abstract val title: String
    /**
     * Every subtype defaults this to an empty map, so an entry built with only index and title has
     * no fields rather than null.
     */
    abstract val fields: Map<String, String>

    /**
     * Data-class equality also compares the class: Value(1, "a") and Values(1, "a") are not equal,
     * though all their properties match.
     */
    data class Value(override val index: Int, override val title: String, override val fields: Map<String, String> = emptyMap()) : ScanItem()
    data class PasswordChanged(override val index: Int, override val title: String, override val fields: Map<String, String> = emptyMap()) : ScanItem()
    data class Accessibility(override val index: Int, override val title: String, override val fields: Map<String, String> = emptyMap()) : ScanItem()
    data class Create(override val index: Int, override val title: String, override val fields: Map<String, String> = emptyMap()) : ScanItem()
    data class DisableRequested(override val index: Int, override val title: String, override val fields: Map<String, String> = emptyMap()) : ScanItem()
    data class AdminAction(override val index: Int, override val title: String, override val fields: Map<String, String> = emptyMap()) : ScanItem()
    data class Values(override val index: Int, override val title: String, override val fields: Map<String, String> = emptyMap()) : ScanItem()
    data class Disabled(override val index: Int, override val title: String, override val fields: Map<String, String> = emptyMap()) : ScanItem()
    data class GlobalBackAction(override val index: Int, override val title: String, override val fields: Map<String, String> = emptyMap()) : ScanItem()
    data class Destroy(override val index: Int, override val title: String, override val fields: Map<String, String> = emptyMap()) : ScanItem()
    data class Enabled(override val index: Int, override val title: String, override val fields: Map<String, String> = emptyMap()) : ScanItem()
    data class Callback(override val index: Int, override val title: String, override val fields: Map<String, String> = emptyMap()) : ScanItem()
}
