/*
 * Network task bundling a content token, a recipe and a configuration; data-class equality
 * compares all three.
 */
package com.minonia.salt.configuration.modules

import com.minonia.android.network.interfaces.NetworkTask
import com.minonia.salt.recipe.Recipe

data class GetAlternate(val contentToken: String, val recipe: Recipe, val saltConfigurable: SaltConfigurable) : NetworkTask
