package com.pelvatix.uafids.vault.documents.model

import com.google.gson.annotations.SerializedName

/**
 * sealed class to store vault meta data for different document types
 * currently supported document types - Only WebAccount document type
 */
sealed class VaultDocumentMetaData {

    /**
     * Every field is nullable with a null default, so a key absent from the JSON leaves its field
     * null; null means "not reported", not false or zero. Gson maps each field by its
     * SerializedName key.
     */
    data class WebAccount(
        @SerializedName("duplicateString")
        val duplicateString: String? = null,
        @SerializedName("isWeak")
        val isWeak: Boolean? = null,
        @SerializedName("isDuplicate")
        val isDuplicate: Boolean? = null,
        @SerializedName("isBreached")
        val isBreached: Boolean? = null,
        @SerializedName("isMonitored")
        val isMonitored: Boolean? = null,
        @SerializedName("passwordBreachCount")
        val passwordBreachCount: Int? = null,
        @SerializedName("personalInfoBreachCount")
        val personalInfoBreachCount: Int? = null
    ) : VaultDocumentMetaData()

}
