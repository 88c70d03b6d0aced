package com.telteno.ucf.interfaces.o

/** One on/off setting of a [FeatureConfig]; off by default. */
data class Switch(
        var enabled: Boolean = false
)
