/*
 * Gson fills these four mutable box edges from JSON keys of the same names, and each edge defaults
 * to 0.0 when the box is built without arguments.
 */
package com.telteno.ucf.deepfakedetection.a.e

import com.google.gson.annotations.SerializedName

data class Bounds (
    @SerializedName(value = "bottom")
    var bottom: Double = 0.0,
    @SerializedName(value = "left")
    var left: Double = 0.0,
    @SerializedName(value = "right")
    var right: Double = 0.0,
    @SerializedName(value = "top")
    var top: Double = 0.0
)
