/*
 * Contract for submitting and tracking device scans. A ScanRequest fixes the policies, object
 * scanners and content enumerators up front. Submitting it with a ScanCallback returns a
 * ScanHandle for reading progress and cancelling, and ScanFilter picks out handles. Device-scan
 * tasks and observers go through startScan, getScans and cancelScans with adapter types.
 */
package app.callback;

import android.content.Context;

import com.zenrivio.dsf.scan.core.ContentEnumerator;
import com.zenrivio.dsf.scan.core.InfectedObj;
import com.zenrivio.dsf.scan.core.ObjectScanner;
import com.zenrivio.dsf.scan.core.ProgressReport;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.core.ScanPolicy;
import com.zenrivio.sdk.devicescan.DeviceScanObserverAdapter;
import com.zenrivio.sdk.devicescan.ScanRequestTask;
import com.zenrivio.sdk.devicescan.ScanTaskFilterAdapter;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public interface ScanManager {

    public interface ScanHandle {
        public ScanRequest getRequest();
        public ProgressReport getProgressReport();
        public void cancel();
    }

    /**
     * onClean and onResults carry an int session id alongside the scanned objects; onAborted is
     * the alternative to onDone.
     */
    public interface ScanCallback {
        void onStarted();
        void onDone();
        void onDetected(InfectedObj o);
        void onClean(ScanObj co, int sessionId);
        void onResults(Context context, int sessionId, List proceededList);
        void onAborted();
    }

    public interface ScanFilter {
        boolean matches(ScanHandle handle, boolean isActive);
    }

    public static abstract class ScanRequest {
        public final List<ScanPolicy> types;
        public final LinkedList<ObjectScanner> scanners;
        public final LinkedList<ContentEnumerator> contents;

        public ScanRequest(List types, List scanners, List contents) {
            // Scanners and contents are required. Types may be null, and then become an empty,
            // unmodifiable list.
            if (scanners == null || contents == null) {
                throw new IllegalArgumentException("type, scanners and contents can not be null.");
            }
            if (types != null) {
                this.types = new LinkedList<ScanPolicy>(types);
            } else {
                this.types = Collections.emptyList();
            }
            // Copies into new lists, so later changes to the caller's lists do not reach the
            // request.
            this.scanners = new LinkedList<ObjectScanner>(scanners);
            this.contents = new LinkedList<ContentEnumerator>(contents);
        }
    }

    public void cancelScans(ScanTaskFilterAdapter taskFilterAdapter, boolean wait);

    public void registerObserver(DeviceScanObserverAdapter observerAdapter);

    public void removeObserver(DeviceScanObserverAdapter observerAdapter);

    public Collection getScans(ScanTaskFilterAdapter taskFilterAdapter);

    public ScanHandle startScan(ScanRequestTask submitRequestTask, DeviceScanObserverAdapter observerAdapter);

    public boolean isIdle();

    public ScanHandle submitScan(ScanRequest request, ScanCallback callback);

}
