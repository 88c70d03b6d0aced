/*
 * Subclass of java.io.RandomAccessFile that records each open file in a
 * StreamRandomAccessCollection and drops it from there on close.
 */
package com.minonia.mobilecomponents.android.storage.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class RandomAccessFile extends java.io.RandomAccessFile {
	private final StreamRandomAccessCollection mStreamRandomAccessCollection;

	public RandomAccessFile(StreamRandomAccessCollection streamRandomAccessCollection, File file, String mode) throws FileNotFoundException {
		// The superclass opens the file first, so a FileNotFoundException leaves nothing
		// registered.
		super(file, mode);
		this.mStreamRandomAccessCollection = streamRandomAccessCollection;
		streamRandomAccessCollection.add(this);
	}

	@Override
	public void close() throws IOException {
		// Deregistration runs before the superclass close, so the entry is dropped even if closing
		// the file throws.
		mStreamRandomAccessCollection.remove(this);
		super.close();
	}

	@Override
	public void finalize() throws Throwable {
		try {
			close();
		} catch (IOException e) {
			//Nothing to do
		}

		super.finalize();
	}
}
