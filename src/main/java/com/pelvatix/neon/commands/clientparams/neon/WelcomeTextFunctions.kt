/*
 * Builds a home page greeting title. The current local time is mapped to a period key, and that
 * key is looked up in the template's string constants under homepage_welcome_text. The suspend
 * overload gets the TemplateViewModel through the activity's factory, stores the looked-up text as
 * title in the result map, and also keeps the result in requestResult.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import java.time.LocalTime

class WelcomeTextFunctions {
    private lateinit var requestResult: RequestResult

    suspend fun getWelcomeText(
        context: Context,
        model: NeonClientParameterModel,
    ): RequestResult {
        val resultMap = HashMap<String, Any>()
        // The context has to be an AppCompatActivity, and the view model comes from
        // AtomicBaseActivity's shared factory.
        val templateViewModel =
            ViewModelProvider(
                (context as AppCompatActivity),
                AtomicBaseActivity.ftAtomicViewModelFactory,
            ).get(
                TemplateViewModel::class.java,
            )

        val welcomeText: String = getWelcomeText()

        val stringConstantsMap =
            templateViewModel.getStringConstantsMap()
                ?.get("homepage_welcome_text")

        // If either map or the key is missing, toString on the null gives the text "null", which
        // then becomes the title.
        var strWelcomeText: String = stringConstantsMap?.get(welcomeText).toString()
        Log.d("exe", "getWelcomeText ${stringConstantsMap?.get(welcomeText)}")
        Log.d("exe", "getWelcomeText $strWelcomeText")

        resultMap["title"] = strWelcomeText
        val result =
            RequestResult.success(
                resultMap,
            )

        requestResult = result
        return result
    }

    fun getWelcomeText(): String {
        val now = LocalTime.now()

        // Morning: 6 AM to 12 PM
        val morningStart = LocalTime.of(6, 0)
        val morningEnd = LocalTime.of(12, 0)

        // Afternoon: 12 PM to 6 PM
        val afternoonStart = LocalTime.of(12, 0)
        val afternoonEnd = LocalTime.of(18, 0)

        // Evening: 6 PM to 11:59 PM
        val eveningStart = LocalTime.of(18, 0)
        val eveningEnd = LocalTime.of(23, 59, 59, 999999999) // covers until 23:59:59.999999999

        // Night: 12 AM to 6 AM
        val nightStart = LocalTime.of(0, 0)
        val nightEnd = LocalTime.of(6, 0)

        // Both ends of each range are exclusive. For example, 09:30 is after 06:00 and before
        // 12:00, so it returns morning.
        return when {
            now.isAfter(morningStart) && now.isBefore(morningEnd) -> "morning"
            now.isAfter(afternoonStart) && now.isBefore(afternoonEnd) -> "afternoon"
            now.isAfter(eveningStart) && now.isBefore(eveningEnd) -> "evening"
            now.isAfter(nightStart) && now.isBefore(nightEnd) -> "night"
            else -> ""
        }
    }
}
