package com.pelvatix.neon.broadcastrecievers

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.Constants
import com.pelvatix.neon.HostKeyStore
import com.pelvatix.neon.services.BackgroundMcafeeWorker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Restart after reboot or upgrade: the system's broadcast reaches [AppReceiver], which queues the
 * background worker under [AppReceiver.WORK_NAME] only once a device id is stored.
 */
@RunWith(RobolectricTestRunner::class)
class AppReceiverJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = HostKeyStore.install()
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = LocalDataStore.getInstance(context)

    private fun broadcast(action: String) {
        context.sendBroadcast(Intent(action).setPackage(context.packageName))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun works(): List<WorkInfo> = WorkManager.getInstance(context).getWorkInfosForUniqueWork(AppReceiver.WORK_NAME).get()

    /** Polls [done] for up to [ms]; the receiver does its work in a coroutine of its own. */
    private fun waitFor(ms: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(20)
        return done()
    }

    @After
    fun clean() = runBlocking {
        store.clearPreference(Constants.DEVICE_ID) // the data store outlives the test in this JVM
        WorkManager.getInstance(context).cancelUniqueWork(AppReceiver.WORK_NAME).result.get()
        Unit
    }

    @Test
    fun theWorkerIsQueuedAfterARestartOnlyOnceADeviceIdIsStored() {
        runBlocking {
            store.clearPreference(Constants.DEVICE_ID)
            store.clearPreference("PREVIOUS_KNOWN_VERSION_CODE")
        }
        broadcast(Intent.ACTION_MY_PACKAGE_REPLACED)
        // the upgrade's version record is the receiver's last step before it looks for the device id
        assertTrue(waitFor { runBlocking { store.getString("PREVIOUS_KNOWN_VERSION_CODE") } != null })
        assertTrue(!waitFor(500) { works().isNotEmpty() })

        runBlocking { store.setString(Constants.DEVICE_ID, "device-4711") }
        broadcast(Intent.ACTION_BOOT_COMPLETED)
        assertTrue(waitFor { works().isNotEmpty() })
        val work = works().single()
        assertTrue(work.tags.toString(), BackgroundMcafeeWorker::class.java.name in work.tags)
        assertEquals(NetworkType.CONNECTED, work.constraints.requiredNetworkType)
    }
}
