package com.pelvatix.neon

import android.content.Intent
import android.net.Uri
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * A quiz's QR code (smart link quizAppClip): after the launch chain, openQuizPage opens the first quiz for a
 * user who was not yet onboarded, on its cover page; the multiple-choice answers get their response sheet
 * and the knowledge backend scores them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class QrQuizJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `a quiz's QR code opens the quiz, whose answers the backend scores`() {
        HostRun(intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://securityapp.example/quizAppClip"))).use { run ->
            run.onboard()
            run.composeShowing("Next quiz", "Safe connections")
            run.composeTap("Start")
            run.composeTap("Cafe Wi-Fi option 1, Cafe Wi-Fi")
            run.composeTap("Continue")
            run.composeShowing("Not quite", "Correct answer: Mobile data")
            run.composeTap("Next question")
            run.composeTap("Encrypts your traffic option 1, Encrypts your traffic")
            run.composeTap("Continue")
            run.composeShowing("Right!")
            run.composeTap("Next question")
            run.composeTap("Type it in option 1, Type it in")
            run.composeTap("Continue")
            run.composeTap("Get my score")
            run.composeShowing("1 of 3 right", "Almost there")
        }
    }
}
