/*
 * Holds weak references to open RandomAccessFile instances; files add themselves when opened and
 * call remove when closed. remove walks the list with an iterator and stops at the first entry
 * identical to the given file. Unlike the stream collections, it has no sweep that closes files
 * and no logging.
 */
package com.minonia.mobilecomponents.android.storage.io;

import androidx.camera.camera2.internal.a_2;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamRandomAccessCollection {

	List<WeakReference<RandomAccessFile>> mListRandomStream;

	@Inject
	public StreamRandomAccessCollection() {

		this.mListRandomStream = a_2.B();
	}

	public void add(RandomAccessFile stream) {

		mListRandomStream.add(new WeakReference<>(stream));
	}

	public void remove(RandomAccessFile stream) {

		Iterator<WeakReference<RandomAccessFile>> iterator = mListRandomStream.iterator();
		while (iterator.hasNext()) {
			WeakReference<RandomAccessFile> reference = iterator.next();

			// Null slots are skipped, so they stay in the list.
			if (reference == null) {
				continue;
			}

			RandomAccessFile randomAccessFile = reference.get();

			if (randomAccessFile != null && stream != null && randomAccessFile == stream) {
				mListRandomStream.remove(reference);
				break;
			} else if (randomAccessFile == null) {
				mListRandomStream.remove(reference);
			}
		}
	}
}
