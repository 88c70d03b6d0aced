package com.pelvatix.neon

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The knowledge hub ("Knowledge hub" on the home page, getKnowledgeHub): the line's progress from the
 * knowledge backend, the recommendation tiles (getDarwinTilesInfo) and an article of the rich-text media
 * template, whose content the page's data source asks of the backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class KnowledgeHubJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `the hub shows the line's progress and opens an article`() {
        HostRun().use { run ->
            run.onboard()
            run.tap("Knowledge hub")
            run.showing("Next quiz: Safe connections", "Get started: 0 of 3 quizzes (0%)")
            run.tap("Recommended for you")
            run.showing("Call filter plus")
            run.tap("Show me another") // the backend keeps the tile as seen and answers the next
            run.showing("Family locator")
            run.main.onBackPressedDispatcher.onBackPressed()
            run.tap("Read: How to spot a phishing message")
            run.composeShowing("How to spot a phishing message", "Three signs to look for")
        }
    }
}
