/*
 * Injected singleton that hands its one StreamOutputCollection to every ObjectOutputStream it
 * creates, so all of them are tracked together; unlike the input factory, it leaves the checked
 * IOException to the caller.
 */
package com.minonia.mobilecomponents.android.storage.io;

import java.io.IOException;
import java.io.OutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ObjectOutputStreamFactoryImpl implements ObjectOutputStreamFactory {

	private final StreamOutputCollection streamOutputCollection;

	@Inject
	public ObjectOutputStreamFactoryImpl(StreamOutputCollection streamOutputCollection) {
		this.streamOutputCollection = streamOutputCollection;
	}

	public ObjectOutputStream create(OutputStream out) throws IOException {
		return new ObjectOutputStream(streamOutputCollection, out);
	}
}
