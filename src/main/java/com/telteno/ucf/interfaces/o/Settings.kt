package com.telteno.ucf.interfaces.o

/** The named values of a [FeatureConfig]; empty by default. */
data class Settings(
        var values: MutableMap<String, String> = mutableMapOf()
)
