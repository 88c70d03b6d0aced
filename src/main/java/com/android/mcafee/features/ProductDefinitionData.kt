/*
 * Marked deprecated; it wraps a ProductDefinition under the JSON key product_definition.
 */
package com.android.mcafee.features

import com.google.gson.annotations.SerializedName

@Deprecated(message = "Not used after pre-Einstein")
data class ProductDefinitionData(@SerializedName("product_definition") var productDefinition: ProductDefinition)
