package com.zenrivio.dsf.scan.core;

import java.util.List;

/**
 * A scan engine: scans objects of its content types and reports through its {@link ScanCB}.
 */
public interface ObjectScanner {

    /** Receives what a scanner finds. */
    interface ScanCB {
        void report(ObjectScanner scanner, ScanObj obj);

        void scanning(ObjectScanner scanner, ScanObj obj, String info, long progress);

        /** The scan of the object ended; infected tells whether infObj holds threats. */
        void finished(ObjectScanner scanner, ScanObj obj, InfectedObj infObj, boolean infected);

        void error(ObjectScanner scanner, ScanObj obj, String message);
    }

    String getScannerName();

    List<String> getSupportedContentTypes();

    /** Scanners of lower priority values run first. */
    int getPriority();

    /** How much the verdict of this scanner weighs. */
    int getWeight();

    /** Milliseconds the scanner may take for one object. */
    int getTimeOutVal();

    /** Whether the scan waits for this scanner (critical) or only uses it for reference. */
    boolean isCritical();

    /** Whether the scanner collects objects and scans them together. */
    boolean isBatchMode();

    void setScanCB(ScanCB callback);

    void open();

    void scan(ScanObj obj);

    /** Scans the objects collected in batch mode. */
    void flush();

    void abort();

    void close();
}
