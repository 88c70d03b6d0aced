/*
 * A watched field that exposes regexText for RegexRule to match against.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

interface RegexField: WatcherField {
    var regex: String?
    val regexText: String
}
