/*
 * Holds one validation error for a field, built from a backend FieldErrorEntry by toFieldError,
 * which replaces the raw path with the name PathNames gives for that item type. Equality, hashing
 * and toString all cover name, type and detail.
 */
package com.telteno.ucf.vault.domain.model

import com.backend.client.api.model.FieldErrorEntry
import com.telteno.ucf.vault.data.mapping.PathNames

public class FieldError(
    @JvmField public var name: String,
    @JvmField public var type: String,
    @JvmField public var detail: String?
) {
    internal companion object {
        // Путь поля заменяется его именем для данного типа записи, если оно известно
        fun FieldErrorEntry.toFieldError(itemType: ItemType): FieldError {
            val name = PathNames.namesFor(itemType)[path] ?: path
            return FieldError(name = name, type = type, detail = detail)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FieldError) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (detail != other.detail) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + type.hashCode()
        // A null detail contributes 0, so it hashes the same as a detail whose own hash is 0.
        result = 31 * result + (detail?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "values(valueOf=$name, values=$type, onDisableRequested=$detail)"
    }
}
