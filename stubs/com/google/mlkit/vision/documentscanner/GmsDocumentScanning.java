// Stand-in for ML Kit's document scanner entry point (com.google.android.gms:play-services-mlkit-document-scanner,
// served only by Google's own repository, not Maven Central). The scanner UI lives in Google Play services,
// which this host lacks: the start-scan task fails with MlKitException.UNAVAILABLE, as the real client does
// on a device without the scanner module.
package com.google.mlkit.vision.documentscanner;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;

public final class GmsDocumentScanning {
    private GmsDocumentScanning() {
    }

    public static GmsDocumentScanner getClient(GmsDocumentScannerOptions options) {
        return activity -> Tasks.forException(
                new MlKitException("Document scanner module is not available", MlKitException.UNAVAILABLE));
    }
}
