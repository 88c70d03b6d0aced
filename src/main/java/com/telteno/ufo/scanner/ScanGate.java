package com.telteno.ufo.scanner;

/**
 * Decides when the resume job (type 10) may be built: it re-scans the files that earlier jobs left
 * over, which is only worth doing once this scanner has scanned files again since it started (so
 * the service and network are back). Every scanned file opens the gate.
 */
final class ScanGate {
    private volatile long scannedFiles = 0;

    final boolean isOpen() {
        return scannedFiles > 0;
    }

    final void onFileScanned() {
        scannedFiles++;
    }
}
