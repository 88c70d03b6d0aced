/*
 * Pairs a score's rating text with a color value.
 */
package com.android.mcafee.ui.dashboard.adapter

data class ScoreRenderingState(val rating: String, val colorScore: Int)
