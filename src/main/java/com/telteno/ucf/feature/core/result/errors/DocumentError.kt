/*
 * Describes document operation failures as a sealed hierarchy: state and item problems, an
 * unsupported format, an empty collection and an UnknownError wrapper. Unlike the other error
 * types, the base accepts a nullable message, so the intermediate StateError group can pass null
 * while every concrete case still supplies its own key.
 */
package com.telteno.ucf.feature.core.result.errors

sealed class DocumentError(message: String?) : OperationError(message) {
    sealed class StateError : DocumentError(null) {
        // Extends DocumentError directly, not StateError.
        object NotActive : DocumentError("not_active") {
            override fun equals(other: Any?): Boolean = this === other || other is NotActive
            override fun hashCode(): Int = 1514014797
            override fun toString(): String = "OnDeviceAdminActionReceiver"
        }
    }

    /**
     * Item-level failures share the ItemError parent, so a single `is ItemError` branch catches
     * both DoesNotExist and Locked without listing them separately.
     */
    sealed class ItemError(message: String) : DocumentError(message) {
        object DoesNotExist : ItemError("does_not_exist") {
            override fun equals(other: Any?): Boolean = this === other || other is DoesNotExist
            override fun hashCode(): Int = 176963770
            override fun toString(): String = "valueOf"
        }
        object Locked : ItemError("locked") {
            override fun equals(other: Any?): Boolean = this === other || other is Locked
            override fun hashCode(): Int = -555725817
            override fun toString(): String = "values"
        }
    }

    object FormatNotSupported : DocumentError("format_not_supported") {
        override fun equals(other: Any?): Boolean = this === other || other is FormatNotSupported
        override fun hashCode(): Int = 415551085
        override fun toString(): String = "values"
    }

    object NoDocumentsExist : DocumentError("no_documents_exist") {
        override fun equals(other: Any?): Boolean = this === other || other is NoDocumentsExist
        override fun hashCode(): Int = -572229701
        override fun toString(): String = "valueOf"
    }

    /**
     * As a data class, two UnknownErrors are equal only when their causes are equal. The message
     * is always "unknown", whatever the cause is.
     */
    data class UnknownError(
        override val cause: Throwable
    ) : DocumentError("unknown")
}
