// Stand-in for ML Kit's document scanner options (com.google.android.gms:play-services-mlkit-document-scanner,
// served only by Google's own repository, not Maven Central). Only the members that the app calls.
package com.google.mlkit.vision.documentscanner;

public class GmsDocumentScannerOptions {
    public static final int RESULT_FORMAT_JPEG = 101;
    public static final int RESULT_FORMAT_PDF = 102;
    public static final int SCANNER_MODE_FULL = 1;
    public static final int SCANNER_MODE_BASE_WITH_FILTER = 2;
    public static final int SCANNER_MODE_BASE = 3;

    private final int[] resultFormats;
    private final int scannerMode;

    private GmsDocumentScannerOptions(int[] resultFormats, int scannerMode) {
        this.resultFormats = resultFormats;
        this.scannerMode = scannerMode;
    }

    public int[] getResultFormats() {
        return resultFormats.clone();
    }

    public int getScannerMode() {
        return scannerMode;
    }

    public static class Builder {
        private int[] resultFormats = {RESULT_FORMAT_JPEG};
        private int scannerMode = SCANNER_MODE_FULL;

        public Builder setResultFormats(int resultFormat, int... additionalResultFormats) {
            int[] all = new int[additionalResultFormats.length + 1];
            all[0] = resultFormat;
            System.arraycopy(additionalResultFormats, 0, all, 1, additionalResultFormats.length);
            resultFormats = all;
            return this;
        }

        public Builder setScannerMode(int scannerMode) {
            this.scannerMode = scannerMode;
            return this;
        }

        public GmsDocumentScannerOptions build() {
            return new GmsDocumentScannerOptions(resultFormats, scannerMode);
        }
    }
}
