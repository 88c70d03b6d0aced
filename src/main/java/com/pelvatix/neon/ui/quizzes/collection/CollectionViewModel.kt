/*
 * Holds the screen state for one quiz collection as a StateFlow and does the network work on
 * viewModelScope. loadCollection calls startCollection before getCollection and replaces the whole
 * state on success. startQuiz marks a quiz as loading, then records the returned quizId. Either
 * call sets loadFailure when it throws, and the companion factory supplies the data store.
 */
package com.pelvatix.neon.ui.quizzes.collection

import android.content.Context
import android.util.Log
import androidx.compose.ui.text.intl.LocaleList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.ui.quizzes.quiz.QuizNetworkHelper
import java.util.HashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CollectionViewModel(
    private val dataStore: LocalDataStore,
    defaultHeaders: HashMap<String, String>,
    localeList: LocaleList,
    collectionId: String,
) : ViewModel() {
    private val networkHelper = QuizNetworkHelper.getInstance(defaultHeaders, localeList.getLanguageTag())

    private val _uiState = MutableStateFlow(CollectionUiState(collectionId))
    val uiState: StateFlow<CollectionUiState> = _uiState.asStateFlow()

    /**
     * Only the first locale counts: "es-MX" gives "es", while "fr-FR" or an empty list gives "en".
     */
    private fun LocaleList.getLanguageTag(): String {
        return if (isEmpty()) {
            "en"
        } else {
            val match = this[0].language.startsWith("es")
            if (match) "es" else "en"
        }
    }

    fun loadCollection(id: String, useCache: Boolean) {
        viewModelScope.launch {
            try {
                // If startCollection throws, getCollection is never called and the catch marks the
                // load as failed.
                networkHelper.startCollection(dataStore, id)
                val collection = networkHelper.getCollection(id, useCache)

                _uiState.update {
                    // This builds a new state rather than copying the old one, so fields not
                    // passed here, such as loadedQuizId or failureMessage, return to their
                    // constructor defaults.
                    CollectionUiState(
                        collectionId = id,
                        name = collection.title,
                        quizzes = collection.quizzes,
                        isLoadingCollection = false,
                        loadFailure = false
                    )
                }
            } catch (error: Exception) {
                // On this path only the two flags change, and failureMessage keeps its earlier
                // value.
                _uiState.update { it.copy(isLoadingCollection = false, loadFailure = true) }
            }
        }
    }

    fun startQuiz(id: String) {
        viewModelScope.launch {
            try {
                // Clears any earlier quiz id and failure before the request, so observers see only
                // the new attempt.
                _uiState.update {
                    it.copy(isLoadingCollection = false, isLoadingQuiz = true, loadedQuizId = null, loadFailure = false)
                }

                val response = networkHelper.startQuiz(id)

                _uiState.update {
                    it.copy(isLoadingCollection = false, isLoadingQuiz = false, loadedQuizId = response.quizId, loadFailure = false)
                }
            } catch (error: Exception) {
                error.localizedMessage?.let { Log.e("CollVM", it) }
                _uiState.update {
                    it.copy(
                        isLoadingQuiz = false,
                        loadedQuizId = null,
                        loadFailure = true,
                        failureMessage = error.message ?: "Request is not successful."
                    )
                }
            }
        }
    }

    companion object {
        private const val TAG = "CollectionVM"

        fun provideFactory(
            context: Context,
            defaultHeaders: HashMap<String, String>,
            localeList: LocaleList,
            collectionId: String
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The data store is looked up in create, when the view model is built, not when
                // the factory is built.
                val dataStore = LocalDataStore.Companion.getInstance(context)

                // The cast is unchecked, so a CollectionViewModel is returned whatever modelClass
                // asks for.
                return CollectionViewModel(dataStore, defaultHeaders, localeList, collectionId) as T
            }
        }
    }
}
