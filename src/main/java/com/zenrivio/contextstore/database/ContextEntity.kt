package com.zenrivio.contextstore.database

import androidx.room.Entity
import androidx.room.Ignore

/**
 * The ContextEntity model stores information of an item when it is added, like time of creation and
 * time of modification
 */
@Entity(tableName = "tb_context", primaryKeys = ["key", "source"])
data class ContextEntity(
    val key: String,
    val source: String,
    val value: String?,
    val createdTime: String,
    val modifiedTime: String,
    val encrypted: Boolean,
    @Ignore val oldValue: String? = null
) {
    constructor(
        key: String,
        source: String,
        value: String?,
        createdTime: String,
        modifiedTime: String,
        encrypted: Boolean
    ) : this(key, source, value, createdTime, modifiedTime, encrypted, null)
}
