/*
 * Contract for a file scanner: callers set a provider of scan policies and per-type object
 * scanners, register observers, then schedule a scan by id over an enumerator of content.
 * Observers hear the start and finish of each content item, along with clean and detected results.
 * Clean objects can also be passed back through reportClean together with an int action.
 */
package app.callback;

import com.zenrivio.dsf.scan.core.ContentEnumerator;
import com.zenrivio.dsf.scan.core.InfectedObj;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.impl.FileScanObj;

import java.util.List;

public interface FileScanner {
    /**
     * Supplies what a scan uses: the scan policies, and the object scanners for one scan type.
     */
    public interface ScanContentProvider2 {
        public List getScanPolicies();

        public List getScanners(String type);
    }

    /**
     * Callbacks for one scan: onScanFinished delivers the return code and the list of infected
     * objects for that content string.
     */
    public interface ScanObserver2 {
        public void onScanStarted(String content);

        public void onScanFinished(String content, String returnCode, List infectedList);

        public void onClean(ScanObj fileScanObj, int result);

        public void onDetected(InfectedObj infectedObj);
    }

    public ScanContentProvider2 getPolicyProvider();

    public void reportClean(final FileScanObj fileScanObj, final int action);

    public void setPolicyProvider(ScanContentProvider2 policyProvider);

    public void scheduleScan(String scanId, ContentEnumerator enumerator);

    public void addObserver(ScanObserver2 fileObserver);

    public void removeObserver(ScanObserver2 fileObserver);

}
