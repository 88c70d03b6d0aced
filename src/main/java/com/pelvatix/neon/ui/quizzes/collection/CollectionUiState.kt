/*
 * Snapshot of the collection screen: name, quizzes, starting quiz index, loading flags, the loaded
 * quiz id and failure details; isLoadingCollection starts as true.
 */
package com.pelvatix.neon.ui.quizzes.collection

import com.pelvatix.neon.ui.quizzes.model.Quiz

data class CollectionUiState(val collectionId: String, val name: String = "", val quizzes: List<Quiz> = listOf(), val initialQuizIndex: Int = 0, val isLoadingCollection: Boolean = true, val isLoadingQuiz: Boolean = false, val loadedQuizId: String? = null, val loadFailure: Boolean = false, val failureMessage: String = "")
