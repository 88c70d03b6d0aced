package com.telteno.ufo.scanner;

import java.io.File;

/**
 * A file kept as a scanner test sample; each kind of sample names its type.
 */
public abstract class SampleFile {

    /** The kinds of test samples. */
    public enum Type {
        EICAR
    }

    private final File file;

    protected SampleFile(File file) {
        this.file = file;
    }

    public final File getFile() {
        return file;
    }

    public abstract Type getType();
}
