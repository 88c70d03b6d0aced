package com.pelvatix.neon.debug.logger

/**
 * Lets a string be repeated with the * operator, e.g. "-" * 3 gives "---".
 */
private operator fun String.times(count: Int): String = this.repeat(count)
