/*
 * Holds the security screen's state as one immutable value; its defaults, all false or null,
 * describe a screen with nothing loaded.
 */
package com.pelvatix.neon.securityrating.presentation.viewmodel

import com.pelvatix.neon.ui.selfassessment.Score

data class SecurityUiState(
    val isError: Boolean = false,
    val securityRatingResult: Score? = null,
    val isSelfAssessmentStarted: Boolean = false,
    val isSelfAssessmentCompleted: Boolean = false,
    val isLoading: Boolean = false,
    val assessmentQuestionsLeft: Int? = null,
)
