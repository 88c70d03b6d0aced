/*
 * Contract for opening a tracked input stream, with no checked exception declared.
 */
package com.minonia.mobilecomponents.android.storage.io;

import java.io.File;

public interface CustomFileInputStreamFactory {
    CustomFileInputStream create(File file);
}
