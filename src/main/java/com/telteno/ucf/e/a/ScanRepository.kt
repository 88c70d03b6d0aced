package com.telteno.ucf.e.a

import androidx.lifecycle.LiveData
import com.telteno.ucf.e.a.d.ScanProgress
import com.telteno.ucf.interfaces.m.ScanResult
import com.telteno.ucf.interfaces.m.WindowEvent
import io.reactivex.observers.DisposableObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The antivirus scans: their state and progress, whether scanning is allowed, and their results. */
interface ScanRepository {
    /** Whether the user has scanning on; null until known. */
    val scanEnabled: LiveData<Boolean>

    /** Whether the device admin needed for removals is enabled. */
    val adminEnabled: LiveData<Boolean>

    /** The running scans by job id. */
    val activeScans: StateFlow<Map<Long, ScanProgress>>

    /** The progress of each scan job by id, on each change. */
    val progressMap: Flow<Map<Long, ScanProgress>>

    val windowEvents: Flow<WindowEvent>

    /** Subscribes [observer] to the scan status (a result of the scan state). */
    fun scanStatus(observer: DisposableObserver<Any>)

    /** Subscribes [observer] to the scan progress (a result of [ScanProgress]). */
    fun scanProgress(observer: DisposableObserver<Any>)

    fun saveResult(result: ScanResult)

    /** Whether the scan engine is ready to scan. */
    fun isAvailable(): Boolean

    /**
     * Schedules a scan and returns in how many milliseconds it starts ([forced] starts it at once);
     * 0 when it could not be scheduled.
     */
    fun nextDelay(forced: Boolean): Long
}
