/*
 * Runnable that SSLStripScanner.scan submits to BackgroundWorker; on the worker thread it either
 * runs the scan and reports the risk, or reports a null result.
 */
package com.zenrivio.sdk.wifi.impl.scanner;

import com.zenrivio.sdk.wifi.content.ScanObject;

public final class ScanTask2 implements Runnable {

    public static final int TYPE_SCAN = 0;
    public static final int TYPE_NO_CONNECTION = 1;

    public final int mode;
    public final SSLStripScanner scanner;
    public final ScanObject object;

    public ScanTask2(SSLStripScanner sscanner, ScanObject scanObject, int pmode) {
        this.mode = pmode;
        this.scanner = sscanner;
        this.object = scanObject;
    }

    @Override
    public final void run() {
        // Only mode 0 (TYPE_SCAN) runs the scan; TYPE_NO_CONNECTION and any unknown mode fall to
        // default and report no result.
        switch (this.mode) {
            default:
                SSLStripScanner.notifyNotConnected(scanner, object);
                break;
            case 0x00:
                SSLStripScanner.scanAndNotify(scanner, object);
                break;
        }
    }
}
