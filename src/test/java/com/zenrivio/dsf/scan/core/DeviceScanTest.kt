/*
 * Tests DeviceScan with one file object from SingleObjectEnumerator and fake Engine scanners that
 * answer on a shared single-thread executor. scan() registers the enumerator, the given scanners
 * and an observer, then starts scanAll. It waits up to 20 seconds for finished() to release a
 * latch. The observer collects the done state, the infected objects and the weight of each clean
 * report. These let the tests check which engine's verdict is kept when engines of different
 * weight disagree.
 */
package com.zenrivio.dsf.scan.core

import androidx.test.core.app.ApplicationProvider
import com.zenrivio.dsf.common.ContentType
import com.zenrivio.dsf.scan.impl.FileScanObj
import com.zenrivio.dsf.scan.impl.SingleObjectEnumerator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Malware scan: the device scan hands each enumerated object to every scanner of its type and keeps,
 * per object, the verdict of the heaviest scanner.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeviceScanTest {
    /** Stands for the native scan engine: answers on its own thread with the verdict it was given. */
    private class Engine(private val name: String, private val prio: Int, private val weight: Int,
                         private val threat: String?) : ObjectScanner {
        /**
         * Set through setScanCB before scanning; if scan answers before it is set, lateinit access
         * throws.
         */
        private lateinit var cb: ObjectScanner.ScanCB
        override fun getScannerName() = name
        /**
         * FILE only, so every engine is offered the one file object.
         */
        override fun getSupportedContentTypes() = listOf(ContentType.FILE.typeString)
        override fun getPriority() = prio
        override fun getWeight() = weight
        override fun getTimeOutVal() = 5
        override fun isCritical() = true
        override fun isBatchMode() = false
        override fun setScanCB(callback: ObjectScanner.ScanCB) { cb = callback }
        override fun open() {}
        override fun scan(obj: ScanObj) {
            // Answers after scan() has returned, as an engine on its own thread would. With one
            // shared thread, answers arrive in the order scan was called.
            engineThread.execute {
                // A null threat gives a null InfectedObj, which is a clean verdict. Otherwise the
                // engine reports one Trojan threat carrying its own weight.
                val infected = threat?.let {
                    InfectedObj.create(obj, arrayOf(Threat.create(obj.contentType, obj.id, Threat.Type.Trojan, it,
                        null, obj.displayName, weight, obj.displayName, "d", "s", "high")), weight)
                }
                cb.finished(this, obj, infected, true)
            }
        }
        override fun flush() {}
        override fun abort() {}
        override fun close() {}
    }

    /**
     * Written from DeviceScan's callback thread and read after await. Writes before countDown are
     * visible to the thread returning from await.
     */
    private class Result {
        val done = CountDownLatch(1)
        var state: DeviceScan.DoneState? = null
        var infected: List<InfectedObj> = emptyList()
        /**
         * Weights passed to clean(), one entry per clean report.
         */
        val cleaned = mutableListOf<Int>()
    }

    private fun scan(vararg engines: Engine): Result {
        val result = Result()
        val scan = DeviceScan(ApplicationProvider.getApplicationContext())
        scan.registerContentEnumerator(SingleObjectEnumerator(FileScanObj("/sdcard/Download/game.apk")))
        engines.forEach(scan::registerScanner)
        scan.addObserver(object : DeviceScan.ScanObserver {
            override fun started() {}
            override fun report(scanner: ObjectScanner, obj: ScanObj) {}
            override fun clean(cleanObj: ScanObj, weight: Int) { result.cleaned += weight }
            override fun detected(infectedObj: InfectedObj) {}
            override fun finished(doneState: DeviceScan.DoneState, infectedObjs: List<InfectedObj>) {
                result.state = doneState; result.infected = infectedObjs; result.done.countDown()
            }
        })
        assertTrue(scan.scanAll())
        // The 20 second bound makes a scan that never reports finished fail instead of hanging.
        assertTrue(result.done.await(20, TimeUnit.SECONDS))
        return result
    }

    @Test
    fun theHeavierScannersThreatStandsForTheFile() {
        // The weights are 1 and 5, so the threat of "engine" (weight 5) is kept and "Heur.Gen" is
        // dropped.
        val result = scan(Engine("heuristic", 0, 1, "Heur.Gen"), Engine("engine", 1, 5, "Trojan.Banker"))
        assertEquals(DeviceScan.DoneState.FINISHED, result.state)
        val infected = result.infected.single()
        assertEquals("/sdcard/Download/game.apk", infected.scanObj.id)
        assertEquals("Trojan.Banker", infected.threats.single().name)
    }

    @Test
    fun aLaterCleanVerdictDoesNotClearADetection() {
        // The weight 5 detection is answered first and the weight 1 clean verdict after it; the
        // detection stays.
        val result = scan(Engine("engine", 0, 5, "Trojan.Banker"), Engine("cloud", 1, 1, null))
        assertEquals("Trojan.Banker", result.infected.single().threats.single().name)
    }

    @Test
    fun aFileThatNoScannerFlagsIsReportedClean() {
        // A single clean verdict from a weight 5 engine gives one clean report of weight 5.
        val result = scan(Engine("engine", 0, 5, null))
        assertEquals(DeviceScan.DoneState.FINISHED, result.state)
        assertTrue(result.infected.isEmpty())
        assertEquals(listOf(5), result.cleaned)
    }

    private companion object {
        /**
         * One thread shared by every engine and every test in the class, so engine answers never
         * run at the same time.
         */
        val engineThread = Executors.newSingleThreadExecutor()
    }
}
