/*
 * Checks that FileChangeScanner watches only the folders marked watched and turns a burst of file
 * changes into one scan batch. It drives the scanner with a monitor that records its watches and a
 * scheduler that records each scheduled scan and each file reported clean. Each test must call
 * scanner() first, because it registers the monitor with the ActionCallback capability manager;
 * reset() drops that registration afterwards.
 */
package app.oas

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.callback.FileScanner
import com.zenrivio.capability.filesystemsecurity.FileChangeMonitorCapability
import com.zenrivio.dsf.scan.core.ContentEnumerator
import com.zenrivio.dsf.scan.impl.FileEnumerator
import com.zenrivio.dsf.scan.impl.FileScanObj
import com.zenrivio.sdk.monitor.FileMonitorUtils
import com.zenrivio.vsm.impl.ActionCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Real-time scan: new and changed files under the watched folders are gathered and scanned in one batch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FileChangeScannerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Paths the scanner currently watches. addWatch appends a path even if it is already present,
     * so watching a path twice would show as a second entry.
     */
    private val watches = mutableListOf<String>()
    /**
     * Scan id and queried directories of each scheduled scan. It is a blocking queue so a test can
     * wait up to 20 seconds in poll for a batch.
     */
    private val scans = LinkedBlockingQueue<Pair<String, List<String>>>()
    private val cleaned = mutableListOf<String>()

    /** Stands for the platform's file-change monitor. */
    private val monitor = object : FileChangeMonitorCapability {
        // scanner() hands this monitor out only for a request with exactly this name, and null for
        // any other name.
        override fun getName() = "mfe:FileChangeMonitorCapability"
        override fun isSupported() = true
        override fun addWatch(path: String, observer: FileChangeMonitorCapability.FileChangeObserver) { watches += path }
        override fun getWatchedPaths() = watches
        override fun removeAllWatches() = watches.clear()
        override fun removeWatch(path: String, observer: FileChangeMonitorCapability.FileChangeObserver) { watches -= path }
    }

    /** Stands for the scan scheduler of the virus-scan engine. */
    private val scheduler = object : FileScanner {
        override fun getPolicyProvider() = null
        override fun reportClean(fileScanObj: FileScanObj, action: Int) { cleaned += fileScanObj.getID() }
        override fun setPolicyProvider(policyProvider: FileScanner.ScanContentProvider2?) {}
        override fun scheduleScan(scanId: String, enumerator: ContentEnumerator) {
            // Only a FileEnumerator is expected; any other type fails with ClassCastException. Its
            // query directories are copied into a new list when recorded.
            scans += scanId to (enumerator as FileEnumerator).queryDirectories.toList()
        }
        override fun addObserver(fileObserver: FileScanner.ScanObserver2?) {}
        override fun removeObserver(fileObserver: FileScanner.ScanObserver2?) {}
    }

    private fun scanner(): FileChangeScanner {
        ActionCallback.getInstance().dependencyInjector.setCapabilityManager { name -> monitor.takeIf { name == it.name } }
        // Download is watched and Android is listed but not watched, so only Download should reach
        // addWatch.
        val watchList = FileMonitorUtils.parseConfig(
            """{"values":[{"path":"/sdcard/Download","isWatched":true},{"path":"/sdcard/Android","isWatched":false}]}""")
        return FileChangeScanner(context, scheduler, watchList, 150, 0)
    }

    @After
    fun reset() { ActionCallback.getInstance().dependencyInjector.setCapabilityManager(null) }

    @Test
    fun onlyTheWatchedFoldersAreWatchedWhileEnabled() {
        val scanner = scanner()
        scanner.enable()
        scanner.enable()
        // Enabling twice leaves a single entry, and the folder marked not watched is never added.
        assertEquals(listOf("/sdcard/Download"), watches)
        scanner.disable()
        assertEquals(emptyList<String>(), watches)
    }

    @Test
    fun aBurstOfChangesIsScannedOnceWithoutRepeatsOrMessageLogs() {
        val scanner = scanner()
        val apk = File.createTempFile("game", ".apk").path
        val pdf = File.createTempFile("bill", ".pdf").path
        scanner.onFileCreated(apk)
        // A .LOG file in a watched folder, which the batch checked below leaves out.
        scanner.onFileCreated("/sdcard/Download/mms12.LOG")
        scanner.onFileModified(pdf)
        // A second change to apk within the same burst; it appears only once in the batch.
        scanner.onFileModified(apk)
        val scan = scans.poll(20, TimeUnit.SECONDS)
        // One batch under the scan id OasScanFile, in order of first change: apk, then pdf.
        assertEquals("OasScanFile" to listOf(apk, pdf), scan)
        // the queue is empty again: the next change starts its own batch
        scanner.onFileCreated(pdf)
        assertEquals(listOf(pdf), scans.poll(20, TimeUnit.SECONDS)?.second)
        assertTrue(scans.isEmpty())
    }

    @Test
    fun aRemovedFileIsReportedClean() {
        scanner().onFileRemoved("/sdcard/Download/game.apk")
        // The removed path reaches reportClean as the id of the scanned object.
        assertEquals(listOf("/sdcard/Download/game.apk"), cleaned)
    }
}
