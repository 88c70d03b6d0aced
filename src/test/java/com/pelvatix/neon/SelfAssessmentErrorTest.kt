package com.pelvatix.neon

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The self assessment's error path: while the assessment service can't be reached, the questionnaire
 * offers "Try again", and after repeated failures only the way out ("Something's not right").
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SelfAssessmentErrorTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `failed loads offer a retry, then only the exit`() {
        HostRun().use { run ->
            run.tap("Accept and continue"); run.tap("Continue")
            run.showing("Check the Wi-Fi you use"); run.tap("Continue")
            run.showing("How secure are you?")
            System.setProperty("neon.server.url", "http://127.0.0.1:9")   // the assessment host, unreachable
            run.tap("Start")
            run.composeShowing("Oops", "The assessment failed to load properly.")
            var retries = 0
            while (run.waitFor { run.composeTexts().takeIf { "Try again" in it || "Something's not right" in it } }
                    .contains("Try again")) {
                assertTrue("still a retry after $retries", retries < 3)
                run.composeTap("Try again"); retries++
            }
            assertTrue(retries > 0)
        }
    }
}
