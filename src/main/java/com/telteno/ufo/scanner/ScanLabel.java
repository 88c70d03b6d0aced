/*
 * A ScannedFile subtype with a label string that always reports the ONLINE_PRECOGNIZED kind and
 * passes null to its superclass.
 */
package com.telteno.ufo.scanner;

public final class ScanLabel extends ScannedFile {
    private String label;
    private Boolean flag;
    public final String getLabel() {
        return label;
    }

    public final boolean isFlagged() {
        throw null;
    }

    @Override
    public final ScanKinds.Kind getFileType() {
        return ScanKinds.Kind.ONLINE_PRECOGNIZED;
    }

    protected ScanLabel() {
        super(null);
    }
}
