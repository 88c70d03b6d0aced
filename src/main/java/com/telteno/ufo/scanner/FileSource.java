package com.telteno.ufo.scanner;

import java.io.File;

/**
 * A source of files to scan, read one at a time until it returns null; {@link #stop()} ends it
 * early.
 */
public interface FileSource {
    /** The next file to scan, or null when there is none left. */
    File nextFile();

    void stop();
}
