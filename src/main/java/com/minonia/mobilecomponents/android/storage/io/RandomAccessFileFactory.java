/*
 * Abstraction for opening registered RandomAccessFile instances from a file and an access mode
 * string.
 */
package com.minonia.mobilecomponents.android.storage.io;

import java.io.File;
import java.io.FileNotFoundException;

public interface RandomAccessFileFactory {

	RandomAccessFile create(File file, String mode) throws FileNotFoundException;


}
