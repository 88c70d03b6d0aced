/*
 * Receives restore scan results, first as partial progress and then once the scan completes.
 */
package com.minonia.android.features.restore;

public interface RestoreScanListener {

    void onScanComplete(ContentRestoreScanResults results);

    void onScanProgress(ContentRestoreScanResults results);
}
