package com.pelvatix.neon.ui.selfassessment

/**
 * Fixed sample results, one per security level. The value rises with the level: 0.2 fair, 0.6
 * good, 0.9 excellent.
 */
object SelfAssessmentMockData {
    val exposedResults = SelfAssessmentState.Results(
        highScoreOption = Score(
            type = "self",
            value = 0.2f,
            category = "fair",
            subtextHeader = "We're here to help",
            subtextFirstRow = "Security level:\nExposed",
            subtextDescription = "Your current security practices leave you vulnerable. Example Guard can help you elevate your security knowledge.",
            valueHigh = false,
            quizScoreTotal = 0
        ),
        displayFirst = true
    )

    /**
     * The middle level. Like exposedResults it sets displayFirst to true; only shieldedResults
     * sets it to false.
     */
    val onGuardResults = SelfAssessmentState.Results(
        highScoreOption = Score(
            type = "self",
            value = 0.6f,
            category = "good",
            subtextHeader = "On the right track",
            subtextFirstRow = "Security level:\nOn-guard",
            subtextDescription = "You protect yourself well against some security threats, but there's still room for improvement.",
            valueHigh = false,
            quizScoreTotal = 0
        ),
        displayFirst = true
    )

    /**
     * The "\n" in subtextFirstRow puts the level name on its own line under the "Security level:"
     * label.
     */
    val shieldedResults = SelfAssessmentState.Results(
        highScoreOption = Score(
            type = "self",
            value = 0.9f,
            category = "excellent",
            subtextHeader = "Security pro",
            subtextFirstRow = "Security level:\nShielded",
            subtextDescription = "You have strong security habits in place. Example Guard will keep you up-to-date on digital risks and best practices to fend off threats.",
            valueHigh = false,
            quizScoreTotal = 0
        ),
        displayFirst = false
    )
}
