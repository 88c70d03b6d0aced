/*
 * Debug screen that shows this device's age verification state and lets a tester open the
 * age-blocked screen. Koin supplies the check use case and the repository. A one-time effect runs
 * the check, then fetches the raw age signals, and stores each result in its own state variable.
 * Each stored value makes the matching card switch from "Loading..." to its result. The Open
 * button works only while the screen is hosted in DebugMenuActivity.
 */
package com.pelvatix.neon.debug.fragments.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSButton
import com.evsarix.android.components.VDSBody
import com.evsarix.android.components.VDSCard
import com.evsarix.android.components.VDSLabel
import com.evsarix.android.components.VDSTextColor
import com.evsarix.android.components.VDSTitle
import com.pelvatix.neon.R
import com.pelvatix.neon.ageverification.data.model.AgeSignalsData
import com.pelvatix.neon.ageverification.domain.model.AgeVerificationResult
import com.pelvatix.neon.ageverification.domain.repository.AgeVerificationRepository
import com.pelvatix.neon.ageverification.domain.usecase.CheckAgeVerificationUseCase
import com.pelvatix.neon.ageverification.presentation.AgeVerificationBlockedFragment
import com.pelvatix.neon.debug.activity.DebugMenuActivity
import org.koin.compose.koinInject

@Composable
fun AgeVerificationTestingScreen() {
    val context = LocalContext.current

    val checkAgeVerificationUseCase = koinInject<CheckAgeVerificationUseCase>()
    val ageVerificationRepository = koinInject<AgeVerificationRepository>()

    // Null means the check has not finished yet. The value is kept across recompositions but not
    // across activity recreation, so the effect fetches it again after recreation.
    var ageResult by remember {
        mutableStateOf<AgeVerificationResult?>(null)
    }

    var ageData by remember {
        mutableStateOf<Result<AgeSignalsData>?>(null)
    }

    // The Unit key runs this block once, when the screen enters composition, and cancels it when
    // the screen leaves. The two calls run one after the other, so the device card can show its
    // result while the API card still reads "Loading...".
    LaunchedEffect(Unit) {
        ageResult = checkAgeVerificationUseCase()
        ageData = ageVerificationRepository.getAgeSignalsData()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        VDSTitle(
            text = "Age Verification Testing",
            modifier = Modifier.padding(bottom = 8.dp)
        )

        VDSCard(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                VDSBody(text = "Age Blocked Screen")
                VDSLabel(
                    text = "Open screen that tells user their age is not verified.",
                    color = VDSTextColor.Secondary
                )

                VDSButton(
                    text = "Open",
                    onClick = {
                        val activity = context as? DebugMenuActivity
                        activity?.supportFragmentManager?.beginTransaction()?.replace(
                            R.id.content,
                            AgeVerificationBlockedFragment()
                        )
                            ?.addToBackStack(null)
                            ?.commit()
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }

        VDSCard(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                VDSBody(text = "Check Age Verification For Device")
                VDSLabel(
                    text = "The current age verification result for this device.",
                    color = VDSTextColor.Secondary
                )

                // The null check is what chooses between the loading text and the result.
                if (ageResult == null) {
                    VDSLabel(
                        text = "Loading..."
                    )
                } else {
                    VDSLabel(
                        text = ageResult.toString()
                    )
                    // A delegated local variable cannot be smart-cast, so the null check above
                    // does not narrow ageResult here and a safe call is still needed. The method's
                    // result is joined to the prefix as text.
                    VDSLabel(
                        text = "Allowed into Protect: " + ageResult?.isVerifiedForProtectApp()
                    )
                }
            }
        }

        VDSCard(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                VDSBody(text = "Check Age Verification From Google API")
                VDSLabel(
                    text = "The current age signals data from Google Age Signals API.",
                    color = VDSTextColor.Secondary
                )

                // The repository's Result is held in a nullable state, so this card has three
                // cases: not fetched, fetched successfully, or fetched with an error.
                if (ageData == null) {
                    VDSLabel(
                        text = "Loading..."
                    )
                } else {
                    // On success, the label joins "SUCCESS: " with ageData.toString(), which is
                    // the whole Result's string form. On failure, it shows the exception's
                    // message, which Kotlin string concatenation prints as "null" when the message
                    // is absent.
                    ageData?.fold(
                        onSuccess = {
                            VDSLabel(
                                text = "SUCCESS: " + ageData.toString()
                            )
                        },
                        onFailure = {
                            VDSLabel(
                                text = "FAILURE: " + it.message
                            )
                        }
                    )
                }
            }
        }
    }
}
