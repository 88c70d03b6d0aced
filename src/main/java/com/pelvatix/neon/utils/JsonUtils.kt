package com.pelvatix.neon.utils

/**
 * Holds no members.
 */
object JsonUtils
