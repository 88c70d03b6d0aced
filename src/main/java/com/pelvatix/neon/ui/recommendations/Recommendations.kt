/*
 * Wraps a list of Recommendation objects as one immutable value.
 */
package com.pelvatix.neon.ui.recommendations

data class Recommendations(val recommendations: List<Recommendation>)
