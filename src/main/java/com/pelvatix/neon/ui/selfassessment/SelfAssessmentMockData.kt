/*
 * Holds fixed Results states, one per security level, in rising order of score: 0.2 fair, 0.6 good
 * and 0.9 excellent. Each has ratingType "self", isSelfAssessmentCompleted false and questionsLeft
 * 0. Each also carries a title, a two-line message and a reason for display.
 */
package com.pelvatix.neon.ui.selfassessment

/**
 * As an object, each value is a single shared instance, built once when the object is first used.
 */
object SelfAssessmentMockData {
    /**
     * Lowest level, at score 0.2. Its reason text points the user toward help rather than praise.
     */
    val exposedResults = SelfAssessmentState.Results(
        results = Score(
            ratingType = "self",
            score = 0.2f,
            strength = "fair",
            title = "We're here to help",
            message = "Security level:\nExposed",
            reason = "Your current security practices leave you vulnerable. Example Guard can help you elevate your security knowledge.",
            isSelfAssessmentCompleted = false,
            questionsLeft = 0
        ),
        allowRetake = true
    )

    /**
     * The middle level. Like exposedResults it sets allowRetake to true; only shieldedResults
     * sets it to false.
     */
    val onGuardResults = SelfAssessmentState.Results(
        results = Score(
            ratingType = "self",
            score = 0.6f,
            strength = "good",
            title = "On the right track",
            message = "Security level:\nOn-guard",
            reason = "You protect yourself well against some security threats, but there's still room for improvement.",
            isSelfAssessmentCompleted = false,
            questionsLeft = 0
        ),
        allowRetake = true
    )

    /**
     * The "\n" in message puts the level name on its own line under the "Security level:"
     * label.
     */
    val shieldedResults = SelfAssessmentState.Results(
        results = Score(
            ratingType = "self",
            score = 0.9f,
            strength = "excellent",
            title = "Security pro",
            message = "Security level:\nShielded",
            reason = "You have strong security habits in place. Example Guard will keep you up-to-date on digital risks and best practices to fend off threats.",
            isSelfAssessmentCompleted = false,
            questionsLeft = 0
        ),
        allowRetake = false
    )
}
