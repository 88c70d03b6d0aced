/*
 * Sample file that reports the EICAR type and otherwise behaves as SampleFile.
 */
package com.telteno.ufo.scanner;

import java.io.File;

public final class EicarScan extends SampleFile {

    public EicarScan(File file) {
        super(file);
    }

    @Override
    public final SampleFile.Type getType() {
        return SampleFile.Type.EICAR;
    }
}
