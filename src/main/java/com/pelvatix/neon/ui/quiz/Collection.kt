package com.pelvatix.neon.ui.quiz

/**
 * A collection of quizzes of the knowledge hub with the user's progress. statusText,
 * statusTextColor, percentage and showProgress are filled on the device from the status.
 */
data class Collection(
    val collectionId: String,
    val title: String? = null,
    val status: String? = null,
    val numQuizzesCompleted: Int = 0,
    val numQuizzesTotal: Int = 0,
    var image: String? = null,
    var statusText: String? = null,
    var statusTextColor: String? = null,
    var percentage: Int = 0,
    var showProgress: Boolean = false
)
