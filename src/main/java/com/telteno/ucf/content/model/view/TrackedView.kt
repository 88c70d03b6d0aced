/*
 * Models the twelve kinds of content-screen view whose state is kept. Each is a data class holding
 * its key plus its own state, and ViewState groups them by kind.
 */
package com.telteno.ucf.content.model.view

/**
 * A view of a content screen whose state is kept, by its unique [key].
 */
sealed class TrackedView(open val key: String) {
    data class Text(override val key: String, val text: String) : TrackedView(key)
    data class Image(override val key: String, val url: String?) : TrackedView(key)
    data class Button(override val key: String, val label: String, val enabled: Boolean = true) : TrackedView(key)
    data class Checkbox(override val key: String, val label: String, val checked: Boolean) : TrackedView(key)
    data class Radio(override val key: String, val label: String, val selected: Boolean) : TrackedView(key)
    /**
     * min and max default to a range of 0 to 1 when only key and value are given.
     */
    data class Slider(override val key: String, val value: Float, val min: Float = 0f, val max: Float = 1f) : TrackedView(key)
    data class Dropdown(override val key: String, val options: List<String>, val selected: String?) : TrackedView(key)
    data class Link(override val key: String, val label: String, val url: String) : TrackedView(key)
    data class Divider(override val key: String) : TrackedView(key)
    data class Badge(override val key: String, val label: String) : TrackedView(key)
    data class Toggle(override val key: String, val label: String, val on: Boolean) : TrackedView(key)
    /**
     * expanded defaults to false, so a panel starts collapsed unless the caller says otherwise.
     */
    data class Panel(override val key: String, val title: String, val expanded: Boolean = false) : TrackedView(key)
}
