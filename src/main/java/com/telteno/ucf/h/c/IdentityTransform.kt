package com.telteno.ucf.h.c

/** Identity transform — returns the input unchanged. */
internal object IdentityTransform : (String) -> String {
    /**
     * Default transform, so stripping alone decides the value returned on success.
     */
    override fun invoke(value: String): String {
        return value;
    }
}
