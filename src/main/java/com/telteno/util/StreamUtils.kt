package com.telteno.util

/** Reads whole streams: the io module's stream helpers. */
typealias StreamUtils = com.telteno.io.StreamUtils
