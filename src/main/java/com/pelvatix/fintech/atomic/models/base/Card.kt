/*
 * Contract for card-like models exposing a corner radius and fill color.
 */
package com.pelvatix.fintech.atomic.models.base

interface Card {
    var cornerRadius: Int?
    var fillColor: String?
}
