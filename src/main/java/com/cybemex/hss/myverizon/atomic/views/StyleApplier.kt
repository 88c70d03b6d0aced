package com.cybemex.hss.myverizon.atomic.views

/**
 * Implemented by every atomic view: [applyStyle] binds the view to the model built from the page
 * JSON (texts, colours, actions, visibility).
 */
interface StyleApplier<T> {
    fun applyStyle(model: T)
}
