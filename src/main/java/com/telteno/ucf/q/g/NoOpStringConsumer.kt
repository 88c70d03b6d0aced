package com.telteno.ucf.q.g

/**
 * No-op sink for strings.
 */
internal object NoOpStringConsumer : (String) -> Unit {
    /**
     * Accepts any string, including empty, and has no effect.
     */
    override fun invoke(value: String) {
        // Intentionally ignores the value.
    }
}
