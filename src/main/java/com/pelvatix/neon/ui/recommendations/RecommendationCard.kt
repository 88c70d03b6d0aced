/*
 * Mutable record for one recommendation card, with every field nullable and defaulting to null.
 */
package com.pelvatix.neon.ui.recommendations

data class RecommendationCard(var category: String? = null,
                          var id: String? = null,
                          var priority: Int? = null,
                          var categoryName: String? = null,
                          var categoryId: String? = null)
