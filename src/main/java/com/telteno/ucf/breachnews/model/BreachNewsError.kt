package com.telteno.ucf.breachnews.model

/** Errors of the breach-news screens. */
sealed class BreachNewsError(message: String) : Exception(message) {
    sealed class Feature(message: String) : BreachNewsError(message) {
        /** The feature is off, so nothing is observed. */
        class FeatureInactiveError(message: String) : Feature(message)
    }
}
