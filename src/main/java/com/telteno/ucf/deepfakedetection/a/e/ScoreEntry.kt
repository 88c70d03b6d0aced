/*
 * Pairs a ScoreLabel with its numeric score, and has no JSON mapping.
 */
package com.telteno.ucf.deepfakedetection.a.e

data class ScoreEntry(
    val label: ScoreLabel,
    val score: Double
)
