package com.pelvatix.neon

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * A true/false quiz of the knowledge hub's collection (openKnowledgeHubQuizCollection, QuizRoute): each
 * answer's response sheet, and the score that the knowledge backend computes from the answers given.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class QuizJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `a quiz's answers give the score the knowledge backend computes`() {
        HostRun().use { run ->
            run.onboard()
            run.tap("Knowledge hub")
            run.tap("Open Identity theft")
            run.composeTap("Start")
            run.composeTap("Option 2 True") // wrong: a bank never asks for the password
            run.composeShowing("Not quite", "Correct answer: False")
            run.composeTap("Next question")
            run.composeTap("Option 2 True")
            run.composeShowing("Right!")
            run.composeTap("Get my score")
            run.composeShowing("1 of 2 right", "Almost there")
        }
    }
}
