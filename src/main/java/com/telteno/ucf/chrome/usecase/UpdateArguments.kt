package com.telteno.ucf.chrome.usecase

/**
 * The two values that [ApplyUpdateUseCase] hands to the repository, in order.
 */
class UpdateArguments(private val firstValue: String, private val secondValue: String) {
    fun first(): String = firstValue

    fun second(): String = secondValue
}
