/*
 * Carries a knowledge hub status and a quiz collection, either null when absent, plus a mutable
 * flag marking an API error.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.neon.ui.quiz.Collection

data class StatusQuizData(
    val knowledgeHubStatus: String? = null,
    val collection: Collection? = null,
    var isApiError: Boolean = false
) {
    override fun toString(): String =
        "StatusQuizData(" +
        "knowledgeHubStatus=$knowledgeHubStatus," +
        " collection=$collection," +
        " isApiError=$isApiError)"


}
