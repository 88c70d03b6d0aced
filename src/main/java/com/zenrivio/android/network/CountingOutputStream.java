package com.zenrivio.android.network;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

/**
 * OutputStream that keeps track of total amount of data written.
 */
final class CountingOutputStream extends OutputStream {
	private final OutputStream stream;
	private final URL url;

	private long count = 0;

	/**
	 * Constructor.
	 * @param stream local output stream.
	 * @param url URL to track.
	 */
	public CountingOutputStream(final OutputStream stream, final URL url) {
		this.stream = stream;
		this.url = url;
	}

	@Override
	public final void write(final int i) throws IOException {
		stream.write(i);
		count += 1;
	}

	@Override
	public final void write(@NonNull final byte[] b) throws IOException {
		stream.write(b);
		count += b.length;
	}

	@Override
	public final void write(@NonNull final byte[] b,
							final int start, final int len) throws IOException {
		stream.write(b, start, len);
		// Counts the requested len, since the underlying write either writes all of it or throws.
		count += len;
	}

	@Override
	public final void close() throws IOException {
		stream.close();
		super.close();

		// Reported once on close with the total bytes written; nothing is reported if the stream
		// is never closed.
		NetworkUsageTracer.onRequest(url, count);
	}

}
