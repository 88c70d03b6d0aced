/*
 * Bundles the next quiz with its collections and badges; isApiError flags a failed load, and every
 * field defaults to null, empty or false.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.neon.ui.quiz.Badge
import com.pelvatix.neon.ui.quiz.Collection
import com.pelvatix.neon.ui.quiz.NextQuiz

data class NextQuizData(
    var nextQuiz: NextQuiz? = null,
    var collections: ArrayList<Collection> = ArrayList(),
    var badges: ArrayList<Badge>? = arrayListOf(),
    var isApiError: Boolean = false
)
