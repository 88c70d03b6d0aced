package com.zenrivio.wfp.scan

import com.zenrivio.wfp.result.WifiReputation

/**
 * Abstraction of ScanObserver
 */
interface ScanObserver {

    /**
     * Invoked when SDK enqueues and successfully prepares scan process. {#onScanned} will always
     * called after this callback.
     */
    fun onStart()

    /**
     * Invoked when SDK completes scan process of enqueued {#ScanObject}. The result of risk found will be
     * delivered to client via @scanned.
     *
     * @param wifiReputation Result of reputation check
     * @see WifiReputation for the details of scanned result
     */
    fun onScanned(wifiReputation: WifiReputation?)

    /**
     * Invoked when SDK completes scan process of all enqueued {#ScanObject}
     */
    fun onComplete()
}
