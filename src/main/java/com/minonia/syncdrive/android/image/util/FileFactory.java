/*
 * Builds File objects from a path, or from a parent and child name, through an injectable instance
 * instead of calling the constructor directly.
 */
package com.minonia.syncdrive.android.image.util;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileFactory {

    @Inject
    public FileFactory() {
        // Nothing to do here
    }

    public File create(String filePath){
        return new File(filePath);
    }

    public File create(File parent, String child){
        return new File(parent, child);
    }

}
