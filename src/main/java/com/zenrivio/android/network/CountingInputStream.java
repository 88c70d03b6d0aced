/*
 * Wraps an InputStream for one URL and tallies the bytes that pass through reads and skips, then
 * on close reports the tally to NetworkUsageTracer.onResponse. Mark and reset rewind the tally
 * along with the stream, while maxCount remembers the furthest point reached, so bytes read again
 * after a reset are not counted twice.
 */
package com.zenrivio.android.network;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * InputStream that keeps track of total amount of data read.
 */
final class CountingInputStream extends InputStream {
	private final InputStream stream;
	private final URL url;

	private long maxCount = 0;
	private long count = 0;
	/**
	 * Count at the last mark, restored by reset.
	 */
	private long markCount = 0;

	/**
	 * Constructor.
	 * @param stream local input stream.
	 * @param url URL to track.
	 */
	public CountingInputStream(final InputStream stream, final URL url) {
		this.stream = stream;
		this.url = url;
	}

	@Override
	public final int read() throws IOException {
		final int result = stream.read();
		if (-1 != result) ++count;
		return result;
	}

	@Override
	public final int read(@NonNull final byte[] b) throws IOException {
		final int result = stream.read(b);
		if (-1 != result) count += result;
		return result;
	}

	@Override
	public final int read(@NonNull final byte[] b,
						  final int off, final int len) throws IOException {
		final int result = stream.read(b, off, len);
		if (-1 != result) count += result;
		return result;
	}

	@Override
	public final long skip(final long n) throws IOException {
		final long result = stream.skip(n);
		count += result;
		return result;
	}

	@Override
	public final int available() throws IOException {
		return stream.available();
	}

	@Override
	public final void close() throws IOException {
		stream.close();
		super.close();

		// Worked case: mark at 40 bytes, read to 100, reset (maxCount 100, count 40), then read 30
		// more to reach 70; close reports max(100, 70) = 100.
		maxCount = Math.max(maxCount, this.count);
		NetworkUsageTracer.onResponse(url, maxCount);
	}

	@Override
	public final void mark(final int readlimit) {
		stream.mark(readlimit);
		markCount = count;
	}

	@Override
	public final boolean markSupported() {
		return stream.markSupported();
	}

	@Override
	public final void reset() throws IOException {
		stream.reset();
		maxCount = Math.max(maxCount, count);
		count = markCount;
	}
}
