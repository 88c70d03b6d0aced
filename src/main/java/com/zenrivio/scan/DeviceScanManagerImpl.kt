/*
 * Runs a device scan as a sequence of scanner groups and keeps one DeviceScanReport that it
 * republishes after each change. startScan gets a strategy from the factory and gives each scanner
 * a share of 100 progress points based on its weight. It then wraps the grouped items in a
 * ScanStrategyIterator held by ScanContext. The scanners in a group start together; sub-scan
 * callbacks update their per-scanner reports, and when the running count drops to zero the next
 * group is scheduled. Once the iterator runs out, the scan completes. Completion and stopScan
 * publish the final report and then replace all state, so the manager returns to IDLE with a new
 * report and LiveData.
 */
package com.zenrivio.scan

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenrivio.android.concurrent.SnapshotArrayList
import com.zenrivio.android.debug.McLog
import com.zenrivio.scan.strategies.DeviceScanItemStrategy
import com.zenrivio.scan.strategies.DeviceScanStrategy
import com.zenrivio.scan.strategies.impl.DeviceScanStrategyFactory
import com.zenrivio.scan.subscan.SubScanListener
import com.zenrivio.sdk.scan.DeviceScanListener
import com.zenrivio.sdk.scan.DeviceScanManager
import com.zenrivio.sdk.scan.DeviceScanReport
import com.zenrivio.sdk.scan.DeviceScanState
import com.zenrivio.sdk.scan.DeviceScanThreat
import com.zenrivio.sdk.scan.ScanCompleteDetail
import com.zenrivio.sdk.scan.ScanOptions
import com.zenrivio.sdk.scan.ScanStrategy
import com.zenrivio.sdk.scan.Scanner
import com.zenrivio.sdk.scan.ScannerConfig
import com.zenrivio.sdk.scan.ScannerProgress
import com.zenrivio.sdk.scan.ScannerScanDetails

class DeviceScanManagerImpl(private val mContext: Context) : DeviceScanManager, SubScanListener,
    DeviceSubScanEventNotifyHandler {


    companion object {
        const val TAG = "DevScan.Manager"
    }

    /**
     * This report is replaced, not cleared, on each start and reset, so callers holding an older
     * instance keep seeing the old report.
     */
    private var deviceScanReport = DeviceScanReport(DeviceScanState.IDLE, mutableListOf())
    private var scanContext: ScanContext = ScanContext()
    /**
     * NONE means no scan owns the manager; startScan refuses to start while this holds any other
     * value.
     */
    private var scanStrategy = ScanStrategy.NONE
    /**
     * resetStates swaps in a new LiveData, so observers of the previous instance get nothing from
     * later scans and must call getLiveData again.
     */
    private var liveData: MutableLiveData<DeviceScanReport> = MutableLiveData(deviceScanReport)
    private var scanOptions:ScanOptions? = null
    /**
     * notifyListeners iterates over a snapshot of this list, so listeners can register or
     * unregister during a callback.
     */
    private val listeners =
        SnapshotArrayList<DeviceScanListener>()

    private fun applyScanConfig(
        strategies: List<DeviceScanItemStrategy>
    ) {
        //Apply the weightage
        val totalWeight = strategies.sumBy { it.scannerConfig.weight }
        // The segment is the integer 100 / totalWeight. For weights 1, 2 and 3 it is 16, giving
        // bandwidths 16, 32 and 48, which add up to 96, not 100. A total weight of zero throws
        // ArithmeticException, and a total above 100 gives a segment of 0.
        val weightConst = 100 / totalWeight
        McLog.d(
            TAG,
            "applyScanConfig: totalWeight:$totalWeight, SingleSegment:$weightConst"
        )
        // An empty report entry is created for each scanner here, because the progress, completion
        // and threat callbacks only update entries that already exist.
        strategies.forEach { strategy ->
            deviceScanReport.getScannerReport(
                strategy.subScanHandler.scanner, createOnNull = true
            )
            strategy.scannerConfig.bandwidth =
                strategy.scannerConfig.weight * weightConst
        }
    }

    private fun executeStrategy(deviceScanStrategy: DeviceScanStrategy,scanOptions: ScanOptions?) {
        scanStrategy = deviceScanStrategy.getScanStrategy()
        val strategies = deviceScanStrategy.getScanStrategies(scanOptions)
        applyScanConfig(strategies)
        // The iterator must be in place before scheduleNextScan runs. If it yields nothing, the
        // scan completes at once.
        scanContext.mScanStrategyIterator = ScanStrategyIterator(
            strategies
        )
        scheduleNextScan()
    }

    private fun executeNextScan(item: List<DeviceScanItemStrategy>) {
        McLog.d(TAG, "executeNextScan called")
        var count = 0
        item.forEach {
            if (startSubScan(it)) {
                count++
            }
        }
        // If no item in the group started, no callback will arrive to advance the scan, so the
        // manager moves on itself. With nothing running the count is 0, and the next group is
        // scheduled.
        if (count == 0) {
            moveToNextScan(scanContext.mCurrentRunningScannerCount.get())
        }
    }


    private fun scheduleNextScan() {
        // An exhausted iterator ends the scan. A null iterator falls through, the safe call gives
        // a null group, and the scan also completes below.
        if (
            scanContext.mScanStrategyIterator != null &&
            scanContext.mScanStrategyIterator?.hasNext() == false
        ) {
            completeScan()
            McLog.d(TAG, "No more scans to execute")
            return
        }
        val scansItems = scanContext.mScanStrategyIterator?.next()
        if (!scansItems.isNullOrEmpty()) {
            executeNextScan(scansItems)
        } else {
            completeScan()
            McLog.w(TAG, "No more scans items to execute. SHOULD NOT COME HERE")
        }
    }

    private fun handleSubScanCompleted(scanner: Scanner) {
        // Only the completion that brings the count to 0, meaning the last running scanner of the
        // group, schedules the next group; earlier completions just decrement.
        val count = scanContext.mCurrentRunningScannerCount.decrementAndGet()
        McLog.d(
            TAG, "handleSubScanCompletedState for $scanner, current scan count:$count"
        )
        moveToNextScan(count)

    }


    private fun moveToNextScan(count: Int) {
        McLog.d(TAG, "moveToNextScan: current scan count:$count")
        if (count == 0) {
            scheduleNextScan()
        }
    }

    private fun notifyListeners(report: DeviceScanReport) {
        val snapShot = listeners.getSnapshot()
        snapShot.forEach {
            it.onDeviceScanReport(report)
        }
    }

    private fun publishReport() {
        // postValue delivers on the main thread later and may merge rapid updates. The same
        // mutable report object is posted each time, so observers see its state at delivery, while
        // the listeners below are called at once on the current thread.
        liveData.postValue(
            deviceScanReport
        )
        notifyListeners(deviceScanReport)
    }

    private fun completeScan() {
        McLog.d(TAG, "Scan Completed")
        deviceScanReport.scanState = DeviceScanState.COMPLETED
        // Scanners that have progress are filled to their full bandwidth, and entries with null
        // progress stay null. This must run before resetStates, which drops the scanContext that
        // getScannerConfig reads.
        deviceScanReport.scannerReport.forEach {
            it.progress?.progress = getScannerConfig(it.scanner)?.bandwidth ?: 0
        }
        publishReport()
        // After publishing, the completed report is discarded and the manager is IDLE again, so
        // getDeviceScanReport no longer returns COMPLETED.
        resetStates()
    }

    private fun failScanner(
        item: DeviceScanItemStrategy
    ) {
        val report = deviceScanReport.getScannerReport(
            item.subScanHandler.scanner,
            createOnNull = true
        ) ?: return
        // A scanner that refused to start is marked FAILED with progress equal to its full
        // bandwidth, so its share still counts in the overall progress.
        report.progress = ScannerProgress(
            getScannerConfig(report.scanner)?.bandwidth ?: 0,
            ScannerScanDetails("", "", "")
        )
        report.state = DeviceScanState.FAILED
        publishReport()
    }

    private fun resetStates() {
        McLog.d(TAG,"resetAllStates called")
        deviceScanReport = DeviceScanReport(DeviceScanState.IDLE, mutableListOf())
        scanContext = ScanContext()
        scanStrategy = ScanStrategy.NONE
        liveData = MutableLiveData(deviceScanReport)
        scanOptions = null
    }

    private fun startDeviceScan(scanStrategy:ScanStrategy,scanOptions: ScanOptions?):Boolean{
        val factory = DeviceScanStrategyFactory(mContext)
        val deviceScanStrategy = factory.getDeviceScanStrategy(scanStrategy)
        // A strategy the factory cannot supply returns false before the report changes; startScan
        // has already set the new context and options by then.
        deviceScanStrategy?:let {
            McLog.d(TAG,"startDeviceScan: Null")
            return false
        }
        // The report goes to PROGRESS and is published before the first scanner starts, which also
        // lets getSubScanHandler hand out handlers during startup.
        deviceScanReport = DeviceScanReport(DeviceScanState.PROGRESS, mutableListOf())
        publishReport()
        executeStrategy(deviceScanStrategy,scanOptions)
        return true
    }

    private fun startSubScan(item: DeviceScanItemStrategy): Boolean {
        // The handler gets this manager as its SubScanListener and reports back through the
        // onSubScan callbacks. The running count and list change only when the start succeeds.
        if (item.subScanHandler.startScan(this)) {
            McLog.d(TAG, "Scan started for ${item.subScanHandler.scanner}")
            scanContext.mCurrentRunningScannerCount.incrementAndGet()
            scanContext.mCurrentScanners.add(item)
            McLog.d(
                TAG,
                "Current start scan count ${scanContext.mCurrentRunningScannerCount.get()}"
            )
            return true
        }
        McLog.d(TAG, "Scan Not started for ${item.subScanHandler.scanner}")
        failScanner(item)
        return false

    }

    override fun getDeviceScanReport(): DeviceScanReport {
        return deviceScanReport
    }

    override fun getLiveData(): LiveData<DeviceScanReport> {
        return liveData
    }

    override fun getScanOptions(): ScanOptions? {
        return scanOptions
    }

    override fun getScanState(): DeviceScanState {
        return deviceScanReport.scanState
    }

    override fun getScannerConfig(scanner: Scanner): ScannerConfig? {
        // This is a linear search over the current strategy list. It returns null when no scan is
        // set up, and callers then fall back to a progress of 0.
        scanContext.mScanStrategyIterator?.strategyList?.forEach {
            if(scanner == it.subScanHandler.scanner){
                return it.scannerConfig
            }
        }
        return null
    }

    override fun getScannersInProgress(): List<Scanner> {
        val scanners = mutableListOf<Scanner>()
        scanContext.mCurrentScanners.toMutableList().forEach {
            scanners.add(it.subScanHandler.scanner)
        }
        return scanners
    }

    override fun getSubScanHandler(scanner: Scanner): DeviceSubScanEventNotifier? {
        // Handlers are returned only while the scan is in PROGRESS, and only when they implement
        // DeviceSubScanEventNotifier.
        if(DeviceScanState.PROGRESS != getScanState()){
            return null
        }
        scanContext.mScanStrategyIterator?.strategyList?.forEach { result ->
            result.subScanHandler.apply {
                if(scanner == this.scanner && this is DeviceSubScanEventNotifier){
                    return this
                }
            }
        }
        return null
    }

    override fun onSubScanCompleted(scanner: Scanner, scanCompleteDetail: ScanCompleteDetail) {
        McLog.d(TAG, "onSubScanCompleted for $scanner")
        // The finished scanner's progress is set to its full bandwidth, creating a progress object
        // if none exists yet.
        deviceScanReport.getScannerReport(scanner)?.apply {
            state = DeviceScanState.COMPLETED
            val bandwidth = getScannerConfig(scanner)?.bandwidth
            bandwidth?.let {
                val currentProgress = progress
                if (currentProgress != null) {
                    currentProgress.progress = bandwidth
                } else {
                    progress = ScannerProgress(bandwidth, ScannerScanDetails("", "", ""))
                }
            }
        }
        // Publishing comes before handleSubScanCompleted because the last completion can lead to
        // completeScan, which replaces the report.
        publishReport()
        handleSubScanCompleted(scanner)
    }


    override fun onSubScanProgress(scanner: Scanner, scannerProgress: ScannerProgress) {
        // Progress and threat callbacks are ignored for a scanner with no report entry, because
        // they do not pass createOnNull.
        deviceScanReport.getScannerReport(scanner)?.also {
            it.state = DeviceScanState.PROGRESS
            it.progress = scannerProgress
            publishReport()
        }
    }

    override fun onSubScanStarted(scanner: Scanner) {
        // Unlike the other callbacks, a start creates a missing report entry.
        val report = deviceScanReport.getScannerReport(
            scanner,
            createOnNull = true
        )
        McLog.d(TAG, "onSubScanStarted for $scanner")
        report?.state = DeviceScanState.PROGRESS
        publishReport()
    }

    override fun onSubScanThreatDetected(scanner: Scanner, threat: DeviceScanThreat) {
        deviceScanReport.getScannerReport(scanner)?.also {
            it.threats.add(threat)
            publishReport()
        }
    }

    override fun register(deviceScanListener: DeviceScanListener) {
        listeners.add(deviceScanListener)
    }

    override fun reset() {
        // Reset is ignored while a scan is in PROGRESS; stopScan is the way to end a running scan.
        if(deviceScanReport.isIdle() || deviceScanReport.isCompleted()){
            McLog.d(TAG,"Reset called")
            resetStates()
        }

    }

    override fun startScan(
        scanStrategy: ScanStrategy,
        scanOptions: ScanOptions?
    ) :Boolean {
        // Both checks block a second concurrent scan. The strategy is set once executeStrategy
        // runs, and the report stays in PROGRESS from startDeviceScan until the scan ends.
        if(ScanStrategy.NONE != this.scanStrategy || deviceScanReport.isProgress()){
            McLog.d(TAG,"Scan cannot be started strategy:${this.scanStrategy}, or scan in progress")
            return false
        }
        scanContext = ScanContext()
        this.scanOptions = scanOptions
        return startDeviceScan(scanStrategy, scanOptions)
    }

    override fun stopScan() {
        scanContext.mScanStrategyIterator?.clear()
        // The iterator is cleared and the state set to CANCELLED before the handlers are stopped,
        // so the report published below shows the cancellation.
        deviceScanReport.scanState = DeviceScanState.CANCELLED
        val scanners = mutableListOf<DeviceScanItemStrategy>()
        // The running scanners are copied into a new list first, so the loop runs over a fixed
        // set.
        scanners.addAll(scanContext.mCurrentScanners)
        scanners.forEach {
            McLog.d(TAG, "Stopping scan for ${it.subScanHandler.scanner}")
            it.subScanHandler.stopScan()
        }
        publishReport()
        // As with completion, all state is replaced after publishing, which returns the manager to
        // IDLE.
        resetStates()
    }

    override fun unRegister(deviceScanListener: DeviceScanListener) {
        listeners.remove(deviceScanListener)
    }


}
