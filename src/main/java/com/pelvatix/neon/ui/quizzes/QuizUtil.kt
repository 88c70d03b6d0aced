/*
 * Keeps a record of which quiz collections have been started, as one comma-joined string in
 * LocalDataStore, and maps quiz ids to the icons, illustrations, colours and answer-icon grids the
 * quiz screens draw. The three persistence functions share one storage key: the save and the check
 * both go through previouslyStartedCollectionIds, which reads and splits that string. The mapping
 * functions are pure lookups on the quiz id with a fallback branch, so any unknown id still yields
 * a drawable, a colour or an empty list rather than failing.
 */
package com.pelvatix.neon.ui.quizzes

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.R

/**
 * The persistence helpers are extensions declared inside this object, so callers need QuizUtil in
 * scope as a receiver, for example through with(QuizUtil) or by importing the member, before
 * calling them on a LocalDataStore.
 */
object QuizUtil {
    /**
     * Appends the id at the end while keeping earlier order, and writes only when it is new, so
     * saving the same id twice leaves storage untouched. For example, stored "a,b" plus "c"
     * becomes "a,b,c", while saving "b" does nothing. The whole list is read, rebuilt and
     * rewritten on each save.
     */
    suspend fun LocalDataStore.saveStartedCollectionId(id: String) {
        val alreadyStartedCollectionIds = previouslyStartedCollectionIds()
        if (!alreadyStartedCollectionIds.contains(id)) {
            val updatedList = alreadyStartedCollectionIds.toMutableList() + id
            val updatedString = updatedList.joinToString(",")
            // The key must match the one read in previouslyStartedCollectionIds exactly, or saved
            // ids would never be found again.
            setString("startedKnowledgeHubQuizCollectionIds", updatedString)
        }
    }

    /**
     * Exact, case-sensitive match against the split list, so an id counts as started only if
     * saveStartedCollectionId stored the identical string.
     */
    suspend fun LocalDataStore.isCollectionPreviouslyStarted(id: String): Boolean {
        return previouslyStartedCollectionIds().contains(id)
    }

    // Started collection ids are stored as a single comma-separated string.
    suspend fun LocalDataStore.previouslyStartedCollectionIds(): List<String> {
        // getString yields null when nothing has been saved yet, which the elvis below turns into
        // an empty list.
        val recentlyStartedIdsString = this.getString("startedKnowledgeHubQuizCollectionIds")

        // Ids must not contain a comma: one that did would come back as several separate entries
        // and never match on a later check.
        return recentlyStartedIdsString?.split(",") ?: emptyList()
    }

    /**
     * Composable because painterResource can only be called during composition.
     */
    @Composable
    fun quizBadgeCompletionImage(quizId: String): Painter {
        // Both branches resolve to the same drawable, so every quiz id gets this badge.
        val quizBadgeCompletionImage =
            when (quizId) {
                "COLL_ID_THFT_101" -> R.drawable.quiz_badge_completion_it
                else -> R.drawable.quiz_badge_completion_it
            }

        return painterResource(quizBadgeCompletionImage)
    }

    @Composable
    fun quizIcon(quizId: String): Painter {
        // Five quiz ids have their own icon, and any other id, QZ_ID_THFT_3 included, falls back
        // to the levers icon.
        val quizIconImage =
            when (quizId) {
                "QZ_ID_THFT_1" -> R.drawable.ic_quiz_map_inferred_identity
                "QZ_ID_THFT_2" -> R.drawable.ic_quiz_map_protection_score
                "QZ_DEV_DEF_1" -> R.drawable.ic_quiz_map_unmanaged_devices
                "QZ_DEV_DEF_2" -> R.drawable.ic_quiz_map_multiple_devices
                "QZ_DEV_DEF_3" -> R.drawable.ic_quiz_map_laptop_antivirus
                else -> R.drawable.ic_quiz_map_levers
            }
        return painterResource(quizIconImage)
    }

    @Composable
    fun quizBackgroundImage(quizId: String): Painter {
        // The same five ids have dedicated illustrations, and every other id gets the it_q3
        // illustration from the else branch.
        val quizBackgroundImage =
            when (quizId) {
                "QZ_ID_THFT_1" -> R.drawable.it_q1_illustration_360wx294h
                "QZ_ID_THFT_2" -> R.drawable.it_q2_illustration_360wx251h
                "QZ_DEV_DEF_1" -> R.drawable.dd_q1_illustration_360wx350h
                "QZ_DEV_DEF_2" -> R.drawable.dd_q2_illustration_360wx330h
                "QZ_DEV_DEF_3" -> R.drawable.dd_q3_illustration_360wx411h
                else -> R.drawable.it_q3_illustration_360wx316h
            }
        return painterResource(quizBackgroundImage)
    }

    /**
     * Not composable, unlike the image lookups, so it can be called outside composition. This map
     * lists QZ_ID_THFT_3, which the image lookups leave out, and the fallback is the same colour
     * as that entry.
     */
    fun quizBackgroundColor(quizId: String): Color {
        return when (quizId) {
            "QZ_ID_THFT_1" -> Color(0xFF8496FA)
            "QZ_ID_THFT_2" -> Color(0xFF59D186)
            "QZ_ID_THFT_3" -> Color(0xFFFFE797)
            "QZ_DEV_DEF_1" -> Color(0xFFFFA46D)
            "QZ_DEV_DEF_2" -> Color(0xFFB689F0)
            "QZ_DEV_DEF_3" -> Color(0xFF5AB3F3)
            else -> Color(0xFFFFE797)
        }
    }

    /**
     * Uses the same six ids as quizBackgroundColor, and unknown ids get the same value as
     * QZ_ID_THFT_3. Keep the two tables in step when adding a quiz.
     */
    fun quizCardHeaderColor(quizId: String): Color {
        return when (quizId) {
            "QZ_ID_THFT_1" -> Color(0xFF31359D)
            "QZ_ID_THFT_2" -> Color(0xFF00722B)
            "QZ_ID_THFT_3" -> Color(0xFF685106)
            "QZ_DEV_DEF_1" -> Color(0xFFA74815)
            "QZ_DEV_DEF_2" -> Color(0xFF572C8E)
            "QZ_DEV_DEF_3" -> Color(0xFF005B9E)

            else -> Color(0xFF685106)
        }
    }

    /**
     * For the three listed quizzes this returns five inner lists of four drawable ids each, read
     * by position. Any other quiz id gets an empty list, so a caller indexing into the result
     * needs a bounds check or getOrNull to avoid an IndexOutOfBoundsException.
     */
    fun multipleChoiceAnswerIconRefIds(quizId: String): List<List<Int>> =
        when (quizId) {
            "QZ_DEV_DEF_1" ->
                listOf(
                    listOf(
                        R.drawable.ic_quiz_mc_speed,
                        R.drawable.ic_quiz_mc_risky_connection,
                        R.drawable.ic_quiz_mc_safe_browsing,
                        R.drawable.ic_quiz_mc_security_wireless,
                    ),
                    listOf(
                        R.drawable.ic_quiz_mc_bug,
                        R.drawable.ic_quiz_mc_fire,
                        R.drawable.ic_quiz_mc_hackers,
                        R.drawable.ic_quiz_mc_visibility_off,
                    ),
                    listOf(
                        R.drawable.ic_quiz_mc_push_notification,
                        R.drawable.ic_quiz_mc_caller_id,
                        R.drawable.ic_quiz_mc_wallet,
                        R.drawable.ic_quiz_mc_gifted_data,
                    ),
                    listOf(
                        R.drawable.ic_quiz_mc_battery,
                        R.drawable.ic_quiz_mc_security_alert,
                        R.drawable.ic_quiz_mc_total_mobile_protection,
                        R.drawable.ic_quiz_mc_inventory,
                    ),
                    listOf(
                        R.drawable.ic_quiz_mc_total_mobile_protection,
                        R.drawable.ic_quiz_mc_audience_targeted_search,
                        R.drawable.ic_quiz_mc_security_alert,
                        R.drawable.ic_quiz_mc_push_notification,
                    ),
                )

            "QZ_DEV_DEF_3" ->
                listOf(
                    listOf(
                        R.drawable.ic_quiz_mc_research,
                        R.drawable.ic_quiz_mc_trash,
                        R.drawable.ic_quiz_mc_share,
                        R.drawable.ic_quiz_mc_no,
                    ),
                    listOf(
                        R.drawable.ic_quiz_mc_mobile_hotspot,
                        R.drawable.ic_quiz_mc_medium_business,
                        R.drawable.ic_quiz_mc_airport,
                        R.drawable.ic_quiz_mc_weights,
                    ),
                    listOf(
                        R.drawable.ic_quiz_mc_tech_laptop,
                        R.drawable.ic_quiz_mc_trusted_browser,
                        R.drawable.ic_quiz_mc_url_transparency,
                        R.drawable.ic_quiz_mc_international,
                    ),
                    listOf(
                        R.drawable.ic_quiz_mc_safe_browsing,
                        R.drawable.ic_quiz_mc_laptop_antivirus,
                        R.drawable.ic_quiz_mc_shopping,
                        R.drawable.ic_quiz_mc_decrease,
                    ),
                    listOf(
                        R.drawable.ic_quiz_mc_financial,
                        R.drawable.ic_quiz_mc_identity_restoration,
                        R.drawable.ic_quiz_mc_reports_and_alerts,
                        R.drawable.ic_quiz_mc_inventory,
                    ),
                )

            "QZ_ID_THFT_2" ->
                listOf(
                    listOf(
                        R.drawable.ic_quiz_mc_security_keyhole,
                        R.drawable.ic_quiz_mc_sync,
                        R.drawable.ic_quiz_mc_fingerprint_sensor,
                        R.drawable.ic_quiz_mc_travel_keys,
                    ),
                    listOf(
                        R.drawable.ic_quiz_mc_user_registration,
                        R.drawable.ic_quiz_mc_warning,
                        R.drawable.ic_quiz_mc_emoji,
                        R.drawable.ic_quiz_mc_certificate,
                    ),
                    listOf(
                        R.drawable.ic_quiz_mc_school_notebook,
                        R.drawable.ic_quiz_mc_set_gallery_image,
                        R.drawable.ic_quiz_mc_folder_locked,
                        R.drawable.ic_quiz_mc_email,
                    ),
                    listOf(
                        R.drawable.ic_quiz_mc_vpn,
                        R.drawable.ic_quiz_mc_group_family,
                        R.drawable.ic_quiz_mc_share,
                        R.drawable.ic_quiz_mc_feedback,
                    ),
                    listOf(
                        R.drawable.ic_quiz_mc_wifi_scan,
                        R.drawable.ic_quiz_mc_security_keyhole,
                        R.drawable.ic_quiz_mc_laptop_antivirus,
                        R.drawable.ic_quiz_mc_visibility_off,
                    ),
                )

            else -> emptyList()
        }
}
