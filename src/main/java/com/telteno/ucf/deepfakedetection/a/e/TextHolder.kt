/*
 * Wraps a single immutable text string that has a default value.
 */
package com.telteno.ucf.deepfakedetection.a.e

data class TextHolder(val text: String = "")
