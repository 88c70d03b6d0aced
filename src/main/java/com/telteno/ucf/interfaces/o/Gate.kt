package com.telteno.ucf.interfaces.o

/** The switch that lets a [FeatureConfig]'s feature run at all; closed by default. */
data class Gate(
        var open: Boolean = false
)
