/*
 * Output counterpart of the registered object input stream: each instance adds itself to a
 * StreamOutputCollection on construction and removes itself on close, so the collection can shut
 * down all live writers together.
 */
package com.minonia.mobilecomponents.android.storage.io;

import java.io.IOException;
import java.io.OutputStream;

public class ObjectOutputStream extends java.io.ObjectOutputStream {

	private final StreamOutputCollection mStreamOutputCollection;

	public ObjectOutputStream(StreamOutputCollection streamOutputCollection, OutputStream out) throws IOException {
		// The superclass constructor writes the serialization header to out, so registration
		// happens only after that write succeeds.
		super(out);
		this.mStreamOutputCollection = streamOutputCollection;
		mStreamOutputCollection.add(this);
	}
	
    public void close() throws IOException {
        super.close();
        mStreamOutputCollection.remove(this);
    }
    
    /**
     * Used by the collection's sweep, which removes the entry itself.
     */
    public void closeWithoutRemove() {
        try {
            super.close();
        } catch (IOException e) {
            // Nothing to do
        }
    }
    
    @Override
    public void finalize() throws Throwable {
        try {
            close();
        } catch (IOException ioe) {
            // Nothing to do
        }

        super.finalize();
    }
}
