package app.callback;

import com.zenrivio.dsf.scan.core.ContentEnumerator;
import com.zenrivio.dsf.scan.core.InfectedObj;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.impl.FileScanObj;
import com.zenrivio.sdk.policy.McsPolicyProvider;

import java.util.List;

/**
 * Contract for a file scanner that reports start, per-item results and finish to its observers.
 */
public interface FileScanner {
    /**
     * Supplies scan contents, either all or only those of one type.
     */
    public interface ScanContentProvider2 {
        public List getContents();

        public List getContents(String type);
    }

    public interface ScanObserver2 {
        public void onScanStart(String content);

        public void onScanFinish(String content, String returnCode, List infectedList);

        public void onClean(ScanObj fileScanObj, int result);

        public void onInfected(InfectedObj infectedObj);
    }

    public ScanContentProvider2 getContentProvider();

    /**
     * The action value is passed on as the clean result for that object.
     */
    public void reportClean(final FileScanObj fileScanObj, final int action);

    public void setPolicyProvider(McsPolicyProvider policyProvider);

    public void startScan(String scanId, ContentEnumerator enumerator);

    public void addObserver(ScanObserver2 fileObserver);

    public void removeObserver(ScanObserver2 fileObserver);

}
