package com.pelvatix.neon.ui.quiz

/**
 * The quiz the knowledge hub suggests next. image and textColor are filled on the device from the
 * quiz's bundled artwork when there is some.
 */
data class NextQuiz(
    val quizId: String,
    val title: String? = null,
    val description: String? = null,
    var image: String? = null,
    var textColor: String? = null
)
