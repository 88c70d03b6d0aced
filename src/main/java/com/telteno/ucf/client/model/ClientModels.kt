package com.telteno.ucf.client.model

import com.google.gson.annotations.SerializedName

/** A group of items the client service lists (e.g. a category of apps). */
data class ItemGroup(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("count") val count: Int
)

/** Short form of an item. */
data class ItemSummary(
    @SerializedName("package_name") val packageName: String,
    @SerializedName("name") val name: String,
    @SerializedName("group_id") val groupId: String?
)

/** Details of one item, by its package name. */
data class ItemDetails(
    @SerializedName("package_name") val packageName: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
    @SerializedName("rating") val rating: Int?,
    @SerializedName("permissions") val permissions: List<String> = emptyList()
)
