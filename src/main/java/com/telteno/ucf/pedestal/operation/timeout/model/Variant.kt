package com.telteno.ucf.pedestal.operation.timeout.model

/** How a [ModeConfig] is presented; a ModeConfig is NORMAL when none is given. */
enum class Variant { NORMAL }
