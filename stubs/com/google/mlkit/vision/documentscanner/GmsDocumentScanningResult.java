// Stand-in for ML Kit's document scanning result (com.google.android.gms:play-services-mlkit-document-scanner,
// served only by Google's own repository, not Maven Central). Only the members that the app calls: the result
// is read from the returned intent (data = the PDF's uri, extra "pageCount" = its pages).
package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;

public final class GmsDocumentScanningResult {
    public static final String EXTRA_PAGE_COUNT = "pageCount";

    private final Pdf pdf;

    private GmsDocumentScanningResult(Pdf pdf) {
        this.pdf = pdf;
    }

    public static GmsDocumentScanningResult fromActivityResultIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        Uri uri = intent.getData();
        return new GmsDocumentScanningResult(uri == null ? null : new Pdf(uri, intent.getIntExtra(EXTRA_PAGE_COUNT, 0)));
    }

    public Pdf getPdf() {
        return pdf;
    }

    public static final class Pdf {
        private final Uri uri;
        private final int pageCount;

        Pdf(Uri uri, int pageCount) {
            this.uri = uri;
            this.pageCount = pageCount;
        }

        public Uri getUri() {
            return uri;
        }

        public int getPageCount() {
            return pageCount;
        }
    }
}
