/*
 * Fans each ScannerObservable callback out to a list of registered observers, so a scanner can
 * report to a single object. register adds an observer only if no equal one is already present,
 * and unregister removes every equal entry. Every access to the list locks on the list itself.
 * Callbacks therefore run in registration order while the lock is held, and a register or
 * unregister from another thread waits until every observer has returned.
 */
package com.minonia.mobilecomponents.android.assetscanner.observerstore

import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScanner
import com.minonia.mobilecomponents.android.assetscanner.observable.ScannerObservable
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

import javax.inject.Inject

/**
 * It's a CompositeObserver that encapsulates another observers and passes through
 * all updates and actions we have in [ScannerObservable],
 * so it can be used for grouping them in one observable, and used it in Asset Scanners
 */
class AssetObserverStore @Inject constructor() : ScannerObservable {

    /**
     * The list is internal, so other code in the module can reach it; that code should synchronize
     * on it, as every member here does.
     */
    internal val scannerObservers = mutableListOf<ScannerObservable>()

    fun register(scannerObservable: ScannerObservable) {
        synchronized(scannerObservers) {
            if (scannerObservers.none { observer -> observer == scannerObservable }) {
                scannerObservers.add(scannerObservable)
            }
        }
    }

    fun unregister(scannerObservable: ScannerObservable) {
        synchronized(scannerObservers) {
            scannerObservers.removeAll { observer -> observer == scannerObservable }
        }
    }

    override fun scanStarted(assetScanner: AssetScanner) {
        synchronized(scannerObservers) {
            scannerObservers.forEach { observer -> observer.scanStarted(assetScanner) }
        }
    }

    override fun scanCompleted(assetScanner: AssetScanner) {
        synchronized(scannerObservers) {
            scannerObservers.forEach { observer -> observer.scanCompleted(assetScanner) }
        }
    }

    override fun scanFailed(assetScanner: AssetScanner, error: Long) {
        synchronized(scannerObservers) {
            scannerObservers.forEach { observer -> observer.scanFailed(assetScanner, error) }
        }
    }

    override fun scanBatchCompleted(assetScanner: AssetScanner, folderItems: List<FolderItem>) {
        synchronized(scannerObservers) {
            scannerObservers.forEach { observer -> observer.scanBatchCompleted(assetScanner, folderItems) }
        }
    }
}
