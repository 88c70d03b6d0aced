package com.pelvatix.neon

import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.pelvatix.neon.broadcastrecievers.AppReceiver
import com.pelvatix.neon.services.BackgroundMcafeeWorker
import com.pelvatix.uafdgs.InitializeMcafeeCallback
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.zenrivio.stp.exception.Error
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * Restart after a reboot: AppReceiver queues the background worker, which the system's job scheduler
 * (HostJobs) runs once the phone is online: the infra setup, a new vendor token from the backend (1141), then
 * the engine's start, which is refused (1137), so the worker queues its own retry a minute later.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class RestartWorkerTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `after a reboot the worker gets a vendor token and, with the engine refused, queues its retry`() {
        HostRun().use { run ->
            run.onboard()
            run.showing("Home")
            val app = run.main.application
            fun works() = WorkManager.getInstance(app).getWorkInfosForUniqueWork(AppReceiver.WORK_NAME).get()
            fun logged(code: String) = synchronized(run.server.logger.entries) { run.server.logger.entries.any { it.toString().contains("\"$code\"") } }
            app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
            run.waitFor { works().singleOrNull()?.takeIf { it.state == WorkInfo.State.ENQUEUED } }
            // The launch's engine start is still pending (this host's engine never answers it): it ends with the
            // licence error, as the engine reports it, so the worker's own start is not held behind it.
            InitializeMcafeeCallback(0, UnifiedDigitalSecureImpl.getInstance(), run.main, "", "", false, {}, null, "", "")
                .onFailure(Error.CONFIG_ERROR)
            HostJobs.run(app)
            run.waitFor { BackgroundMcafeeWorker.attemptCount.takeIf { it == 1 } }
            assertTrue(logged("1141"))
            run.waitFor { logged("1137-10010").takeIf { it } }
            val retry = run.waitFor { works().singleOrNull { it.state == WorkInfo.State.ENQUEUED } }
            assertEquals(60_000L, retry.initialDelayMillis)
        }
    }
}
