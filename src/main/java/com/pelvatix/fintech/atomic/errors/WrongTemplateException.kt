package com.pelvatix.fintech.atomic.errors

/**
 * Thrown when a template's content does not fit its declared template type.
 */
class WrongTemplateException(message: String?) : Exception(message)
