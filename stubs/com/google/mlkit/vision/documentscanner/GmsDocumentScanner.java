// Stand-in for ML Kit's document scanner client (com.google.android.gms:play-services-mlkit-document-scanner,
// served only by Google's own repository, not Maven Central). Only the members that the app calls.
package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;

public interface GmsDocumentScanner {
    Task<IntentSender> getStartScanIntent(Activity activity);
}
