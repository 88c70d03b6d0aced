/*
 * Injected singleton factory that passes its one StreamRandomAccessCollection to every
 * RandomAccessFile it opens, so all of them are tracked together. The mode string goes unchanged
 * to java.io.RandomAccessFile, which rejects modes it does not accept.
 */
package com.minonia.mobilecomponents.android.storage.io;

import java.io.File;
import java.io.FileNotFoundException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RandomAccessFileFactoryImpl implements RandomAccessFileFactory {

	private final StreamRandomAccessCollection mStreamRandomAccessCollection;

	@Inject
	public RandomAccessFileFactoryImpl(StreamRandomAccessCollection streamRandomAccessCollection) {
		this.mStreamRandomAccessCollection = streamRandomAccessCollection;
	}

	@Override
	public RandomAccessFile create(File file, String mode) throws FileNotFoundException {
		return new RandomAccessFile(mStreamRandomAccessCollection, file, mode);
	}
}
