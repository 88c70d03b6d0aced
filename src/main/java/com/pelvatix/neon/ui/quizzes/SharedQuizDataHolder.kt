/*
 * Holds a single quiz result for the whole process so another screen can read it later.
 * setQuizResults stores it, getQuizResults fills in its display texts from the star count on each
 * read, and clearQuizResults drops it.
 */
package com.pelvatix.neon.ui.quizzes

import android.content.Context
import com.pelvatix.neon.R
import com.pelvatix.neon.ui.quizzes.quiz.QuizResults

object SharedQuizDataHolder {
    private var cachedQuizResults: QuizResults? = null

    fun clearQuizResults() {
        cachedQuizResults = null
    }

    fun setQuizResults(results: QuizResults) {
        cachedQuizResults = results
    }

    /**
     * Changes the stored object in place. Zero stars sets reason, mastery text and message, while
     * one to three stars set only reason. Any other count comes back unchanged, and with nothing
     * stored every safe call is skipped and null is returned.
     */
    fun getQuizResults(context: Context): QuizResults? {
        if (cachedQuizResults?.newNumStarsCompleted == 0) {
            cachedQuizResults?.reason =  context.resources.getString(R.string.quiz_failed_message)
            cachedQuizResults?.quizMasteryTxt =  context.resources.getString(R.string.quiz_not_passed)
            cachedQuizResults?.message =  context.resources.getString(R.string.quiz_ready_to_try_again)
        }else if(cachedQuizResults?.newNumStarsCompleted == 1){
            cachedQuizResults?.reason =  context.resources.getString(R.string.quiz_passed_with_one_star_message)
        }else if(cachedQuizResults?.newNumStarsCompleted == 2){
            cachedQuizResults?.reason =context.resources.getString(R.string.quiz_passed_with_two_star_message)

        }else if(cachedQuizResults?.newNumStarsCompleted == 3){
            cachedQuizResults?.reason = context.resources.getString(R.string.quiz_passed_with_three_star_message)

        }
        return cachedQuizResults
    }
}
