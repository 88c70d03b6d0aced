/*
 * Callbacks that the quiz fragment uses for exit and load failure.
 */
package com.pelvatix.neon.ui.quizzes

internal interface QuizCollectionListener {
    fun onExit()
    fun onLoadFailure()
}
