/*
 * Holds a weight, a ratio and an optional ScoreEntry list, which default to zeros and null.
 */
package com.telteno.ucf.deepfakedetection.a.e

data class ServiceSnapshot(
    val weight: Double = 0.0,
    val ratio: Double = 0.0,
    val services: List<ScoreEntry>? = null,
)
