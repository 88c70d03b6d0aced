package com.pelvatix.neon

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The self assessment of the onboarding step ("Start" on "How secure are you?"): the questionnaire comes from
 * the assessment backend, each answer is posted, and the result page shows the level that the backend computes
 * from the answers; the home page's security rating card then recommends what the weak answers call for.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SelfAssessmentJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    /** The second that the questionnaire holds its answer buttons after an answer (PAUSE_DURATION). */
    private fun pause() = ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)

    @Test
    fun `the answers give the score and the home card's recommendations`() {
        HostRun().use { run ->
            run.tap("Accept and continue"); run.tap("Continue")
            run.showing("Check the Wi-Fi you use"); run.tap("Continue")
            run.tap("Start")
            // an unanswered question offers only its answers and "Finish later"
            assertFalse("Next question" in run.composeShowing("Question 1 of 4", "Finish later"))
            listOf("Yes, always 1 of 3 Yes, always", "Now and then 2 of 3 Now and then",
                "No, I reuse them 3 of 3 No, I reuse them").forEach { run.composeTap(it); pause(); run.composeTap("Next question") }
            run.composeTap("Yes, in the last year 1 of 3 Yes, in the last year"); pause()
            run.composeTap("Complete assessment")
            run.composeShowing("On the right track", "On-guard")
            assertTrue(run.server.assessment.isComplete("5551234567"))
            run.composeTap("Go to homepage")
            val home = run.composeShowing("Use a different password for each account", "Avoid public Wi-Fi without a VPN")
            assertFalse("a best answer recommended", "Lock your phone" in home)
        }
    }
}
