package com.pelvatix.uafinfra.tpdApis.model.insights

import com.google.gson.annotations.SerializedName

/**
 * Category of a call in the call filter history. The key is the server's category text, which is
 * also the key of the history filter drop-down ("all" stands for every category).
 */
enum class CategoryType(val key: String) {
    @SerializedName("all")
    CATEGORY_ALL("all"),

    @SerializedName("blocked")
    CATEGORY_BLOCKED("blocked"),

    @SerializedName("identified-spam")
    CATEGORY_IDENTIFIED_SPAM("identified-spam"),

    @SerializedName("not-spam")
    CATEGORY_NOT_SPAM("not-spam"),

    @SerializedName("spammer")
    CATEGORY_SPAMMER("spammer"),

    @SerializedName("spoofer")
    CATEGORY_SPOOFER("spoofer");

    companion object {
        /** The category of a key, or null for an unknown key. */
        fun fromKeyValue(key: String?): CategoryType? = values().firstOrNull { it.key == key }
    }
}
