/*
 * Fetches a security rating through the use cases, converts it into UI models (overall score,
 * per-category summaries, tabs, and details for the selected tab) and publishes them as one
 * immutable state on a StateFlow. The last successful response is cached, so switching tabs
 * rebuilds details from memory without a new request. No init block starts a load, so
 * refreshSecurityRating or retry must be called before the state holds data. Any failure during a
 * load is passed through ApiExceptionHandler and stored in the error fields of the same state.
 */
package com.pelvatix.neon.securityrating.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvatix.neon.securityrating.domain.model.Category
import com.pelvatix.neon.securityrating.domain.model.SecurityRatingResponse
import com.pelvatix.neon.securityrating.domain.usecase.SecurityRatingUseCases
import com.pelvatix.neon.utils.ApiExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * stringConstantsMap is never read here; it is handed unchanged, possibly null, to the use case on
 * every load.
 */
class SecurityRatingViewModel(
    private val securityRatingUseCases: SecurityRatingUseCases,
    private val stringConstantsMap: HashMap<String, HashMap<String, Any?>>? = null
) : ViewModel() {

    /**
     * Every update copies the current value, so fields a copy does not name (such as selectedTab)
     * survive reloads and errors.
     */
    private val _uiState = MutableStateFlow(SecurityRatingUiState())
    val uiState: StateFlow<SecurityRatingUiState> = _uiState.asStateFlow()

    /**
     * Written only after a non-null response and never cleared on error, so onTabSelected keeps
     * working from the last good data after a failed refresh.
     */
    private var cachedResponse: SecurityRatingResponse? = null


    /**
     * Identity, Online, Device and Network map to fixed IDs, and a Category tab carries its own;
     * All returns null early. Matching ignores case, so Network ("C2") also finds a category whose
     * ID is "c2".
     */
    private fun findCategoryByTab(
        tab: SecurityTab,
        categories: List<Category>
    ): Category? {
        val categoryId = when (tab) {
            SecurityTab.All -> null
            is SecurityTab.Category -> tab.categoryIdentifier
            SecurityTab.Identity -> "C4"
            SecurityTab.Online -> "C1"
            SecurityTab.Device -> "C3"
            SecurityTab.Network -> "C2"
        } ?: return null

        return categories.find { category ->
            category.categoryId.equals(categoryId, ignoreCase = true)
        }
    }

    private fun loadSecurityRating() {
        viewModelScope.launch {
            // Only isLoading changes here, so the previous data stays visible while the request
            // runs.
            _uiState.value = _uiState.value.copy(isLoading = true)

            try {
                // A null response is turned into an exception so it takes the same catch path as a
                // failed request.
                val response = securityRatingUseCases.getSecurityRatingFromApi(stringConstantsMap)
                    ?: throw IllegalStateException("No security rating in the response")
                cachedResponse = response

                // Strength is lower-cased before matching, so "Good" scores 75; any other text,
                // empty included, scores 50, while ratingText keeps the original casing.
                val overallRating = OverallRating(
                    score = when(response.securityRating.strength.lowercase()) {
                        "good" -> 75f
                        "excellent" -> 90f
                        "poor" -> 25f
                        else -> 50f
                    },
                    ratingText = response.securityRating.strength
                )

                // One summary per response category, in response order, with integer scores
                // widened to Float.
                val categorySummaries = response.categories.map { category ->
                    CategorySummary(
                        type = CategoryType.fromCategoryId(category.categoryId),
                        name = category.categoryName,
                        score = category.categoryScore.toFloat(),
                        maxScore = category.categoryScoreMax.toFloat(),
                        completedActions = category.completedActions,
                        totalActions = category.totalActions
                    )
                }

                // Generate tabs
                val tabs = buildList {
                    // All is always the first tab, followed by one Category tab per response
                    // category; the fixed Identity/Online/Device/Network tabs are never built
                    // here.
                    add(SecurityTab.All)
                    response.categories.forEach { category -> add(SecurityTab.Category(category.categoryName,category.categoryId)) }
                }

                // Details for the currently selected tab, unless it is the "All" tab
                val initialCategoryDetails = when (val selectedTab = _uiState.value.selectedTab) {
                    SecurityTab.All -> null
                    is SecurityTab.Category -> {
                        response.categories.find {
                            it.categoryId == selectedTab.categoryIdentifier
                        }?.let { transformToCategoryDetails(it) }
                    }
                    SecurityTab.Identity -> {
                        response.categories.find {
                            it.categoryId == "C4"
                        }?.let { transformToCategoryDetails(it) }
                    }
                    SecurityTab.Online -> {
                        response.categories.find {
                            it.categoryId == "C1"
                        }?.let { transformToCategoryDetails(it) }
                    }
                    SecurityTab.Device -> {
                        response.categories.find {
                            it.categoryId == "C3"
                        }?.let { transformToCategoryDetails(it) }
                    }
                    SecurityTab.Network -> {
                        response.categories.find {
                            it.categoryId == "C2"
                        }?.let { transformToCategoryDetails(it) }
                    }
                }

                // A success clears both error fields, so a stale error is not shown alongside new
                // data.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    tabs = tabs,
                    overallRating = overallRating,
                    categories = categorySummaries,
                    selectedCategoryDetails = initialCategoryDetails,
                    error = null,
                    apiException = null
                )

            } catch (exception: Exception) {
                // The catch keeps the previous tabs, categories and details, and only turns off
                // loading and records the error.
                val apiExceptionInfo = ApiExceptionHandler.handleException(exception)
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = apiExceptionInfo.message,
                    apiException = apiExceptionInfo
                )
            }
        }
    }

    /**
     * Copies the domain category field by field, mapping each service and each recommendation
     * while keeping their list order.
     */
    private fun transformToCategoryDetails(category: Category): CategoryDetails {
        val categoryType = CategoryType.fromCategoryId(category.categoryId)
        return CategoryDetails(
            type = categoryType,
            name = category.categoryName,
            score = category.categoryScore.toFloat(),
            maxScore = category.categoryScoreMax.toFloat(),
            completedActions = category.completedActions,
            totalActions = category.totalActions,
            header = category.header,
            reason = category.reason,
            rating = category.rating,
            services = category.services.map { service ->
                ServiceDetails(
                    id = service.serviceId,
                    name = service.serviceName,
                    isLocked = service.isLocked,
                    subscriptionName = service.subscriptionName,
                    completedActions = service.completedActions,
                    totalActions = service.totalActions,
                    recommendations = service.recommendations.map { rec ->
                        RecommendationDetails(
                            id = rec.id,
                            title = rec.title,
                            copyText = rec.copyText,
                            isComplete = rec.isComplete,
                            iconResource = rec.iconResource
                        )
                    }
                )
            }
        )
    }

    /**
     * Runs synchronously from the cache with no network call; All, an empty cache or an unmatched
     * tab all give null details, but selectedTab is always updated.
     */
    fun onTabSelected(tab: SecurityTab) {
        val categoryDetails = if (tab != SecurityTab.All) {
            cachedResponse?.let { response ->
                findCategoryByTab(tab, response.categories)?.let { category ->
                    transformToCategoryDetails(category)
                }
            }
        } else null

        _uiState.value = _uiState.value.copy(
            selectedTab = tab,
            selectedCategoryDetails = categoryDetails
        )
    }

    fun refreshSecurityRating() {
        // Each call launches an independent coroutine; if two overlap, whichever finishes last
        // writes the final state.
        loadSecurityRating()
    }

    fun retry() {
        // Clears the old error before loading so the UI does not show it together with the loading
        // indicator.
        _uiState.value = _uiState.value.copy(error = null, apiException = null)
        loadSecurityRating()
    }
}
