/*
 * Contract for fields with a character limit and a message for it.
 */
package com.pelvatix.fintech.atomic.models.base

interface CharacterLimitField {
    var characterLimit: Int?
    var characterLimitMessage: String?
}
