package com.intel.asf;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An implementation of {@link Iterator} for reading a stream of file system
 * entries. Each entry is read as a length-prefixed parcel holding either a
 * {@link DirectoryEntry} or a {@link FilesystemException}.
 */
public class StreamingDirectoryEntryIterator implements Iterator<DirectoryEntry> {
	private static final String TAG = "StreamingDirectoryEntryIterator";

	/**
	 * The stream buffer is 256 KiB while a single entry may use at most half that, 128 KiB.
	 */
	private static final int BUFFER_SIZE = 256 * 1024;
	private static final int INT32_BYTES = 4;

	private static final int BUFFER_TYPE_DIRECTORYENTRY = 0;
	private static final int BUFFER_TYPE_FILESYSTEMEXCEPTION = 1;

	private static final int BINDER_REPLY_NULL = 0;
	private static final int BINDER_REPLY_NOT_NULL = 1;

	private DirectoryEntry mNextDirectoryEntry;
	private ParcelFileDescriptor mParcelFileDescriptor;
	private String mBasePath;
	private byte[] mLengthBuffer = new byte[INT32_BYTES];
	private byte[] mBuffer = new byte[BUFFER_SIZE/2];
	private InputStream mStream;

	StreamingDirectoryEntryIterator(ParcelFileDescriptor parcelFileDescriptor, String basePath) throws FilesystemException {
		mParcelFileDescriptor = parcelFileDescriptor;
		mStream = new BufferedInputStream(new FileInputStream(
				mParcelFileDescriptor.getFileDescriptor()), BUFFER_SIZE);
		mBasePath = basePath;
		try {
			// The first entry is read eagerly so hasNext can answer without I/O; a failure here
			// surfaces from the constructor.
			mNextDirectoryEntry = readEntry();
		} catch (FilesystemException e) {
			mNextDirectoryEntry = null;
			throw e;
		}
	}

	private DirectoryEntry deserializeBuffer(byte[] buffer, int size) throws FilesystemException {
		DirectoryEntry entry;
		Parcel parcel = Parcel.obtain();
		try {
			// deserialize the buffer to a parcel.
			parcel.unmarshall(buffer, 0, size);
			parcel.setDataPosition(0);

			// deserialize a DirectoryEntry from the parcel.
			switch (parcel.readInt()) {
				case BUFFER_TYPE_DIRECTORYENTRY:
					entry = (parcel.readInt() != BINDER_REPLY_NULL) ? DirectoryEntry.CREATOR.createFromParcel(parcel) : null;
					break;

				case BUFFER_TYPE_FILESYSTEMEXCEPTION:
					if (parcel.readInt() == BINDER_REPLY_NULL) {
						Log.e(TAG, "null FilesystemException encountered in traversal stream");
						throw new FilesystemException("null exception");
					} else {
						FilesystemException exception = FilesystemException.CREATOR.createFromParcel(parcel);
						// A well-formed exception record ends traversal by throwing it as its more
						// specific subtype.
						throw FilesystemException.specialize(exception);
					}

				default:
					Log.e(TAG, "unknown buffer type in traversal stream");
					throw new FilesystemException("unknown buffer type in traversal stream");
			}
		} finally {
			parcel.recycle();
		}

		return entry;
	}

	/*
	 * Attempts to read a buffer of a specifed size from the stream. Returns
	 * true if this was successful. Returns false if the end of stream was
	 * reached with no bytes read - behavior in the case of a partial read is not
	 * defined.
	 */
	private boolean read(byte[] buf, int size) throws IOException {
		int totalRead = 0;
		int lastRead;
		while (totalRead < size) {
			lastRead = mStream.read(buf, totalRead, size - totalRead);
			// Returns false only when end of stream comes before any byte is read.
			if ((lastRead == -1) && (totalRead == 0)) {
				return false;
			}
			totalRead += lastRead;
		}

		return true;
	}

	private DirectoryEntry readEntry() throws FilesystemException {
		try {
			int expectedLen;
			// A clean end of stream before the length prefix is the normal end of traversal and
			// yields null.
			if (!read(mLengthBuffer, INT32_BYTES)) {
				return null;
			}
			else {
				// parcel size is always stored as little endian
				expectedLen = ((0xff & mLengthBuffer[3]) << 24)
						| ((0xff & mLengthBuffer[2]) << 16)
						| ((0xff & mLengthBuffer[1]) << 8)
						| ((0xff & mLengthBuffer[0]) << 0);

				// Zero, negative or over 131072 lengths are rejected before reading so mBuffer can
				// never overflow.
				if (expectedLen <= 0) {
					throw new IOException("invalid directoryentry parcel size");
				} else if (expectedLen > mBuffer.length) {
					throw new IOException("max directoryentry parcel size exceeded");
				} else if (!read(mBuffer, expectedLen)) {
					throw new IOException("buffer underrun");
				}
			}

			DirectoryEntry entry = deserializeBuffer(mBuffer, expectedLen);
			if (entry != null) {
				String path = entry.getPath();
				// Relative paths are joined to the base path with the platform separator; absolute
				// paths are kept as sent.
				if (path.startsWith(File.separator)) {
					// don't modify
				} else {
					// concatenate relative paths with base path.
					entry.setPath(mBasePath + File.separator + path);
				}
			}

			return entry;

		} catch (IOException e) {
			throw new FilesystemException(e);
		}
	}

	/**
	 * Determines if there are entries remaining in the stream.
	 *
	 * @return true if a call to next() will return an object, otherwise false.
	 */
	public boolean hasNext() {
		return mNextDirectoryEntry != null;
	}

	/**
	 * Retrieves the next {@link DirectoryEntry} object in the stream.
	 *
	 * @return The next object in the stream.
	 * @throws NoSuchElementException
	 *             if there are no more items, or, with the
	 *             {@link FilesystemException} as its cause, if reading the
	 *             following entry failed; traversal ends in that case.
	 */
	public DirectoryEntry next() {
		// The entry is returned only after the following one is prefetched, so a read failure
		// loses the current entry and is reported as NoSuchElementException with the
		// FilesystemException as cause.
		DirectoryEntry entry = mNextDirectoryEntry;
		if (entry != null) {
			try {
				mNextDirectoryEntry = readEntry();
			} catch (FilesystemException e) {
				mNextDirectoryEntry = null;
				NoSuchElementException terminalException = new NoSuchElementException();
				terminalException.initCause(e);
				throw terminalException;
			}
		} else {
			throw new NoSuchElementException();
		}

		return entry;
	}

	/**
	 * This method is not supported by this {@link Iterator} implementation.
	 *
	 * @throws UnsupportedOperationException if this method is called.
	 */
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
