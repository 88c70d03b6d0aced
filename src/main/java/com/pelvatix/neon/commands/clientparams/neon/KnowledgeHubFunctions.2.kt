package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.R
import com.pelvatix.neon.ui.quiz.Badge
import com.pelvatix.neon.ui.quiz.Collection
import timber.log.Timber

/**
 * Keyed by "quizId_status". A null status and an empty status share one entry. Entries are only
 * added, never removed.
 */
private val imageCache: MutableMap<String, String> = LinkedHashMap()
private val imageCacheForResourceID: MutableMap<String, Int> = LinkedHashMap()

/**
 * Returns the drawable name for a quiz or group id. A fixed per-quiz icon wins over any status.
 * Group ids pick a complete, locked or not-complete icon. Returns null for anything else.
 */
fun resources(quizId: String, status: String? = null): String? {
    // Must match the key format used in getDrawableResourcesForQuiz so both caches agree for the
    // same input.
    val cacheKey = "${quizId}_${status ?: ""}"

    // Return cached value if available
    imageCache[cacheKey]?.let { return it }

    val idConst = ResourceID.from(quizId)
    val statusConst = ResourceStatus.from(status)

    // -1 means the status is null or unrecognised. It takes the same path as 0 and gives the
    // not-complete icon.
    val statusType = statusConst?.let {
        when (it) {
            ResourceStatus.COMPLETED -> 1
            ResourceStatus.LOCKED -> 2
            else -> 0
        }
    } ?: -1

    // 0 covers recognised ids outside both groups. They only resolve if they appear in
    // resourceMap.
    val idType = when (idConst) {
        ResourceID.DIGITAL_DEFENSE_COLLECTION,
        ResourceID.DIGITAL_DEFENSE_BADGE -> 1

        ResourceID.IDENTITY_THEFT_COLLECTION,
        ResourceID.IDENTITY_PROTECTION_BADGE -> 2

        null -> -1
        else -> 0
    }

    val resourceMap = mapOf(
        // Static quiz icons
        ResourceID.DIGITAL_DEFENSE_Q1 to "ic_digital_defense_q1",
        ResourceID.DIGITAL_DEFENSE_Q2 to "ic_digital_defense_q2",
        ResourceID.DIGITAL_DEFENSE_Q3 to "ic_digital_defense_q3",
        ResourceID.IDENTITY_THEFT_Q1 to "ic_identity_theft_q1",
        ResourceID.IDENTITY_THEFT_Q2 to "ic_identity_theft_q2",
        ResourceID.IDENTITY_THEFT_Q3 to "ic_identity_theft_q3",
        ResourceID.QUIZZES_COMPLETED to "ic_completed_quiz"
    )

    // Resolve resource
    val drawableName = idConst?.let { resourceMap[it] } ?: when(idType) {
        // A per-quiz id from resourceMap never reaches this point, so its status is ignored.
        1 -> when(statusType) {
            1 -> "ic_digital_defense_complete"
            2 -> "ic_locked"
            else -> "ic_digital_defense_not_complete"
        }

        2 -> when(statusType) {
            1 -> "ic_identity_theft_complete"
            2 -> "ic_locked"
            else -> "ic_identity_theft_not_complete"
        }

        else -> {
            // Failures are not cached, so the same unknown id logs a warning on every call.
            Timber.tag("KnowledgeHubFunctions")
                .w("Unknown resource ID requested: $quizId")
            null
        }
    }

    // Cache result if we got one
    drawableName?.let { imageCache[cacheKey] = it }
    return drawableName
}

/**
 * Same resolution as resources(), but returns the R.drawable id instead of the name. Keep the two
 * mappings in step.
 */
fun getDrawableResourcesForQuiz(quizId: String, status: String? = null): Int? {
    val cacheKey = "${quizId}_${status ?: ""}"

    // Return cached value if available
    imageCacheForResourceID[cacheKey]?.let { return it }

    val idConst = ResourceID.from(quizId)
    val statusConst = ResourceStatus.from(status)

    val statusType = statusConst?.let {
        when (it) {
            ResourceStatus.COMPLETED -> 1
            ResourceStatus.LOCKED -> 2
            else -> 0
        }
    } ?: -1

    val idType = when (idConst) {
        ResourceID.DIGITAL_DEFENSE_COLLECTION,
        ResourceID.DIGITAL_DEFENSE_BADGE -> 1

        ResourceID.IDENTITY_THEFT_COLLECTION,
        ResourceID.IDENTITY_PROTECTION_BADGE -> 2

        null -> -1
        else -> 0
    }

    val resourceMap = mapOf(
        // Static quiz icons
        ResourceID.DIGITAL_DEFENSE_Q1 to R.drawable.ic_digital_defense_q1,
        ResourceID.DIGITAL_DEFENSE_Q2 to R.drawable.ic_digital_defense_q2,
        ResourceID.DIGITAL_DEFENSE_Q3 to R.drawable.ic_digital_defense_q3,
        ResourceID.IDENTITY_THEFT_Q1 to R.drawable.ic_identity_theft_q1,
        ResourceID.IDENTITY_THEFT_Q2 to R.drawable.ic_identity_theft_q2,
        ResourceID.IDENTITY_THEFT_Q3 to R.drawable.ic_identity_theft_q3,
        ResourceID.QUIZZES_COMPLETED to R.drawable.ic_completed_quiz
    )

    // Resolve resource
    val resId = idConst?.let { resourceMap[it] } ?: when(idType) {
        1 -> when(statusType) {
            1 -> R.drawable.ic_digital_defense_complete
            2 -> R.drawable.ic_locked
            else -> R.drawable.ic_digital_defense_not_complete
        }

        2 -> when(statusType) {
            1 -> R.drawable.ic_identity_theft_complete
            2 -> R.drawable.ic_locked
            else -> R.drawable.ic_identity_theft_not_complete
        }

        else -> {
            Timber.tag("KnowledgeHubFunctions")
                .w("Unknown resource ID requested: $quizId")
            null
        }
    }

    // Cache result if we got one
    resId?.let { imageCacheForResourceID[cacheKey] = it }
    return resId
}


/**
 * Updates the status text for a badge based on its status.
 * Uses the template string for the status if present, otherwise the status's default text.
 *
 * @param badge The Badge to update
 * @param templateViewModel The view model for obtaining status strings
 */
fun updateBadgeStatus(badge: Badge, templateViewModel: TemplateViewModel) {
    // Optional template map. If it is missing, or its entry is not a String, the status's own
    // statusText is used.
    val badgeStatusTemplates = templateViewModel.stringConstantsMap?.get("homepage_knowledgehub_badge_status")

    val status = QuizStatus.from(badge.status)

    if (status != null) {
        val templateValue = badgeStatusTemplates?.get(status.key) as? String ?: status.statusText
        badge.statusText = templateValue
    } else {
        // Log warning for unknown status
        Timber.tag("KnowledgeHubFunctions").w("Unknown status: ${badge.status}")
        // An unknown status blanks the text rather than keeping a stale value.
        badge.statusText = ""
    }
}

/**
 * Updates the percentage for a badge based on completed and total items.
 *
 * @param badge The Badge to update
 */
fun updateBadgePercentage(badge: Badge) {
    // A zero total gives 0 instead of dividing by zero.
    if (badge.numItemsTotal > 0) {
        // Integer division truncates: 2 of 3 items gives 66, not 67.
        badge.percentage = (badge.numItemsCompleted * 100) / badge.numItemsTotal
    } else {
        badge.percentage = 0
    }
}


/**
 * Updates the status text and color for a collection based on its status.
 * Uses the template string for the status if present, otherwise the status's default text.
 *
 * @param collection The Collection to update
 * @param templateViewModel The view model for obtaining status strings
 */
fun updateCollectionStatus(collection: Collection, templateViewModel: TemplateViewModel) {
    val collectionStatusTemplates =
        templateViewModel.stringConstantsMap?.get("homepage_knowledgehub_collectionscard_status")

    val status = QuizStatus.from(collection.status)

    if (status != null) {
        val templateValue = collectionStatusTemplates?.get(status.key) as? String ?: status.statusText
        collection.statusText = templateValue
        collection.statusTextColor = status.statusTextColor
    } else {
        // Log warning for unknown status
        Timber.tag("KnowledgeHubFunctions").w("Unknown status: ${collection.status}")
        collection.statusText = ""
        // An unknown status falls back to black text alongside the empty label.
        collection.statusTextColor = "#000000"
    }
}

/**
 * Updates the percentage for a collection based on completed and total quizzes.
 *
 * @param collection The Collection to update
 */
fun updateCollectionPercentage(collection: Collection) {
    if (collection.numQuizzesTotal > 0) {
        // Truncates like the badge version: 1 of 3 quizzes gives 33.
        collection.percentage = (collection.numQuizzesCompleted * 100) / collection.numQuizzesTotal
    } else {
        collection.percentage = 0
    }
}
